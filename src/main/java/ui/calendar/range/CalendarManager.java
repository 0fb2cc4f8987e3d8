package ui.calendar.range;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * State of the collapsible calendar: the selected day, the shown week (a DayRangeSelector around
 * the selected day, with today as its current day) and the bounds it may move between.
 */
public class CalendarManager {

    public enum CalendarMode {
        WEEK, MONTH
    }

    private final CalendarMode mode;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selectedDate;
    private DayRangeSelector week;

    public CalendarManager(LocalDate selected, CalendarMode mode, LocalDate minDate, LocalDate maxDate) {
        this.selectedDate = selected;
        this.mode = mode;
        this.minDate = minDate;
        this.maxDate = maxDate;
        // The week is built around the selected day with today as its current day; selectRange
        // then marks the selected cell.
        week = new DayRangeSelector(selected, LocalDate.now(), minDate, maxDate);
        week.selectRange(selected);
    }

    public CalendarMode getMode() {
        return mode;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    /** The day the shown range was built around: the selected day, or the start of the week shown since. */
    public LocalDate getCurrentDate() {
        boolean shown = !selectedDate.isBefore(week.getStart()) && !selectedDate.isAfter(week.getEnd());
        return shown ? selectedDate : week.getStart();
    }

    public List<DayCell> getDays() {
        return week.getDays();
    }

    /** Selects a day of the shown week; false when it lies outside it. */
    public boolean selectDay(LocalDate date) {
        if (week.selectRange(date)) {
            selectedDate = date;
            return true;
        }
        return false;
    }

    /**
     * Asks whether the shown range may move later, as far as the maximum date allows.
     */
    public boolean hasNextMonth() {
        return week.canExtendEnd();
    }

    public boolean hasPrevMonth() {
        return week.canExtendStart();
    }

    /**
     * The selected day is marked again after the shift, so its cell shows as selected whenever the
     * new week contains it; the result only says whether the week moved.
     */
    public boolean next() {
        boolean moved = week.shiftForward();
        week.selectRange(selectedDate);
        return moved;
    }

    public boolean prev() {
        boolean moved = week.shiftBackward();
        week.selectRange(selectedDate);
        return moved;
    }

    /** Rebuilds the day cells, e.g. after the days with matches were loaded. */
    public void refresh() {
        week.rebuildDays();
        // The selection is marked again on the rebuilt cells.
        week.selectRange(selectedDate);
    }
}
