package ui.calendar.range;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.joda.time.LocalDate;

/**
 * A range of days shown by the calendar, between optional minimum and maximum dates, with the
 * anchor day that its cells mark as current and whether a day of it is selected.
 */
public abstract class RangeSelector {

    /**
     * start, end and anchor are never null; a null minDate or maxDate means no bound on that side.
     */
    @NonNull
    private LocalDate start;
    @NonNull
    private LocalDate end;
    @NonNull
    private LocalDate anchor;
    @Nullable
    private final LocalDate minDate;
    @Nullable
    private final LocalDate maxDate;
    private boolean active;

    /**
     * Stores the dates as given; nothing checks start, end and anchor against each other or
     * against the bounds.
     */
    public RangeSelector(@NonNull LocalDate start, @NonNull LocalDate end, @NonNull LocalDate anchor,
                         @Nullable LocalDate minDate, @Nullable LocalDate maxDate) {
        this.start = start;
        this.end = end;
        this.anchor = anchor;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @NonNull
    public LocalDate getStart() {
        return start;
    }

    /**
     * No check here: a caller can set a start after end or before minDate.
     */
    public void setStart(@NonNull LocalDate start) {
        this.start = start;
    }

    @NonNull
    public LocalDate getEnd() {
        return end;
    }

    public void setEnd(@NonNull LocalDate end) {
        this.end = end;
    }

    @NonNull
    public LocalDate getAnchor() {
        return anchor;
    }

    @Nullable
    public LocalDate getMinDate() {
        return minDate;
    }

    @Nullable
    public LocalDate getMaxDate() {
        return maxDate;
    }

    /** Whether a day of this range is selected. */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public abstract boolean canExtendEnd();

    public abstract boolean canExtendStart();

    /** Moves the range one step later; false when the maximum date forbids it. */
    public abstract boolean shiftForward();

    /** Moves the range one step earlier; false when the minimum date forbids it. */
    public abstract boolean shiftBackward();

    public abstract int getSelectionType();

    public abstract void deselectDay(@NonNull LocalDate date);

    /**
     * Returns false when date lies outside this range; CalendarManager.selectDay relies on that to
     * keep its selected day.
     */
    public abstract boolean selectRange(@NonNull LocalDate date);

    public abstract void rebuildDays();

    /** The day of this range with the same day and month as date, or null. */
    @Nullable
    abstract LocalDate findEquivalentDay(@NonNull LocalDate date);
}
