/*
 * Holds a Monday-to-Sunday window of days around an anchor date and keeps one DayCell per day.
 * Construction and each one-week shift rebuild the cells. Those shifts are refused when the
 * window's edge already reaches the min or max date. Selecting a date inside the window marks
 * exactly that cell as selected and the selector as active. Deselecting clears every cell. While
 * rebuilding, each cell is flagged when its date's ISO string appears in any list held in
 * CompetitionFragment.listCache.
 */
package ui.calendar.range;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.peldario.lrjc.client.fragment.CompetitionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * Selects days within a range of seven days, keeping one cell per day.
 */
public class DayRangeSelector extends RangeSelector {

    /**
     * After each rebuild this holds seven cells, Monday at index 0 and Sunday at index 6, which
     * the canExtend checks index directly.
     */
    @NonNull
    private final List<DayCell> days = new ArrayList<>(7);

    public DayRangeSelector(@NonNull LocalDate anchor,
                            @NonNull LocalDate selectedDay,
                            @Nullable LocalDate minDate,
                            @Nullable LocalDate maxDate) {
        // In Joda's ISO chronology, day 1 is Monday and day 7 is Sunday, so a Wednesday anchor
        // yields the Monday before it and the Sunday after it.
        super(anchor.withDayOfWeek(1),
                anchor.withDayOfWeek(7),
                selectedDay,
                minDate,
                maxDate);

        // This must run after super() has set start and end, and before any canExtend call, which
        // reads the days list.
        rebuildDays();
    }

    @Override
    public boolean canExtendEnd() {
        LocalDate earliestDate = getMaxDate();
        // The window can move forward only if the max date falls strictly after the current
        // Sunday.
        return earliestDate == null || earliestDate.isAfter(days.get(6).getDay());
    }

    @Override
    public boolean canExtendStart() {
        LocalDate latestDate = getMinDate();
        // The window can move backward only if the min date falls strictly before the current
        // Monday.
        return latestDate == null || latestDate.isBefore(days.get(0).getDay());
    }

    @Override
    public boolean shiftForward() {
        boolean didMove = false;
        if (canExtendEnd()) {
            // Both ends move together, so the window stays a Monday-to-Sunday week, and the cells
            // are rebuilt to match.
            setStart(getStart().plusWeeks(1));
            setEnd(getEnd().plusWeeks(1));
            rebuildDays();
            didMove = true;
        }
        return didMove;
    }

    @Override
    public boolean shiftBackward() {
        boolean didMove = false;
        if (canExtendStart()) {
            setStart(getStart().minusWeeks(1));
            setEnd(getEnd().minusWeeks(1));
            rebuildDays();
            didMove = true;
        }
        return didMove;
    }

    @Override
    public int getSelectionType() {
        return 1;
    }

    @Override
    public void deselectDay(@NonNull LocalDate date) {
        // A date outside start..end (inclusive) changes nothing. Any date inside clears all cells,
        // not only the one that matches.
        if (date != null
                && getStart().compareTo(date) <= 0
                && getEnd().compareTo(date) >= 0) {
            setActive(false);

            for (DayCell day: days) {
                day.setSelected(false);
            }
        }
    }

    /**
     * Marks the cell matching the given date as selected and clears the others.
     *
     * @param date the selected date to test with
     * @return if the selection was successful.
     */
    @Override
    public boolean selectRange(@NonNull LocalDate date) {
        boolean didSelect = false;
        if (date != null
                && getStart().compareTo(date) <= 0
                && getEnd().compareTo(date) >= 0) {
            setActive(true);

            for (DayCell day: days) {
                // Compares dates with isEqual, so only the cell for that date is marked and every
                // other cell is cleared.
                day.setSelected(day.getDay().isEqual(date));
            }

            didSelect = true;
        }
        return didSelect;
    }

    @NonNull
    public List<DayCell> getDays() {
        return days;
    }

    @Override
    public void rebuildDays() {
        List switchDates =  new ArrayList();
        // Flattens the values of every cache entry into one list. The keys are ignored.
        for(Map.Entry<String, List<String>> entry : CompetitionFragment.listCache.entrySet()){
            switchDates.addAll(entry.getValue());

        }

        days.clear();
        DayCell day;
        for (LocalDate date = getStart(); date.compareTo(getEnd()) <= 0; date = date.plusDays(1)) {
            // LocalDate.toString gives the ISO yyyy-MM-dd form, so a match requires the cached
            // strings to use that exact format.
            if(switchDates.contains(date.toString()))
                day = new DayCell(date,date.equals(getAnchor()),true);
            else
                day = new DayCell(date,date.equals(getAnchor()),false);
            // Each cell's selectable flag comes from the min and max bounds, not from whether the
            // date falls inside the week.
            day.setSelectable(isSelectable(date));

            days.add(day);
        }
    }

    private boolean isSelectable(@NonNull LocalDate date) {
        boolean isSelectable = false;
        LocalDate latestDate = getMinDate();
        // Both bounds are inclusive, so a date equal to the min or the max date is selectable, and
        // a null bound imposes no limit.
        if (latestDate == null || !date.isBefore(latestDate)) {
            LocalDate earliestDate = getMaxDate();
            if (earliestDate == null || !date.isAfter(earliestDate)) {
                isSelectable = true;
            }
        }
        return isSelectable;
    }

    @Override
    @Nullable LocalDate findEquivalentDay(@NonNull LocalDate date) {
        // Ignores the year, so a date with the same day and month in another year matches the
        // window's date.
        LocalDate match = null;
        if (date != null) {
            // Returns the first in-range date whose day of month and month both match, or null when none
            // does or date is null.
            int day = date.getDayOfMonth();
            int month = date.getMonthOfYear();
            LocalDate testDate;
            for (testDate = getStart(); testDate.compareTo(getEnd()) <= 0; testDate = testDate.plusDays(1)) {
                int testDay = testDate.getDayOfMonth();
                int testMonth = testDate.getMonthOfYear();
                if (day == testDay && month == testMonth) {
                    match = testDate;
                    break;
                }
            }
        }
        return match;
    }
}
