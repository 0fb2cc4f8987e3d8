package ui.calendar.range;

import android.support.annotation.NonNull;

import org.joda.time.LocalDate;

/**
 * One day of a calendar range: whether it is the current (anchor) day, whether it has matches,
 * and whether it is selected and may be selected.
 */
public class DayCell {

    @NonNull
    private final LocalDate day;
    /**
     * current and hasMatches are fixed per cell; only selected and selectable change after
     * construction.
     */
    private final boolean current;
    private final boolean hasMatches;
    private boolean selected;
    /**
     * New cells are selectable and unselected until set otherwise.
     */
    private boolean selectable = true;

    public DayCell(@NonNull LocalDate day, boolean current, boolean hasMatches) {
        this.day = day;
        this.current = current;
        this.hasMatches = hasMatches;
    }

    @NonNull
    public LocalDate getDay() {
        return day;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean hasMatches() {
        return hasMatches;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
