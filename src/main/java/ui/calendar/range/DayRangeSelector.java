package ui.calendar.range;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.peldario.lrjc.client.fragment.CompetitionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.r_2;

/**
 * Selects days within a range of seven days, keeping one cell per day.
 */
public class DayRangeSelector extends RangeSelector {

    /**
     * One cell per date in the range; the extend checks read indexes 0 and 6, so the range must
     * yield seven cells.
     */
    @NonNull
    private final List<DayCell> days = new ArrayList<>(7);

    public DayRangeSelector(@NonNull r_2 anchor,
                            @NonNull r_2 selectedDay,
                            @Nullable r_2 minDate,
                            @Nullable r_2 maxDate) {
        super(anchor.t(1),
                anchor.t(7),
                selectedDay,
                minDate,
                maxDate);

        rebuildDays();
    }

    @Override
    public boolean canExtendEnd() {
        r_2 earliestDate = getMaxDate();
        return earliestDate == null || earliestDate.c(days.get(6).getDay());
    }

    @Override
    public boolean canExtendStart() {
        r_2 latestDate = getMinDate();
        return latestDate == null || latestDate.d(days.get(0).getDay());
    }

    @Override
    public boolean shiftForward() {
        boolean didMove = false;
        if (canExtendEnd()) {
            // Cells are rebuilt after the bounds move; when extending is refused, nothing changes
            // and false is returned.
            setAnchor(getStart().d(1));
            setStart(getEnd().d(1));
            rebuildDays();
            didMove = true;
        }
        return didMove;
    }

    @Override
    public boolean shiftBackward() {
        boolean didMove = false;
        if (canExtendStart()) {
            setAnchor(getStart().h(1));
            setStart(getEnd().h(1));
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
    public void deselectDay(@NonNull r_2 date) {
        // A null date, or one failing the start and end checks, leaves every cell untouched.
        if (date != null
                && getStart().a(date) <= 0
                && getEnd().a(date) >= 0) {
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
    public boolean selectRange(@NonNull r_2 date) {
        boolean didSelect = false;
        if (date != null
                && getStart().a(date) <= 0
                && getEnd().a(date) >= 0) {
            setActive(true);

            // Every cell is rewritten, so any earlier selection is cleared.
            for (DayCell day: days) {
                day.setSelected(day.getDay().e(date));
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
        // Merges strings from all cache entries; a cell is flagged only when date.toString()
        // equals one of them exactly.
        for(Map.Entry<String, List<String>> entry : CompetitionFragment.listCache.entrySet()){
            switchDates.addAll(entry.getValue());

        }

        // Cleared first so no cell from the previous range survives.
        days.clear();
        DayCell day;
        for (r_2 date = getStart(); date.a(getEnd()) <= 0; date = date.e(1)) {
            if(switchDates.contains(date.toString()))
                day = new DayCell(date,date.equals(getAnchor()),true);
            else
                day = new DayCell(date,date.equals(getAnchor()),false);
            day.setSelectable(isSelectable(date));

            days.add(day);
        }
    }

    private boolean isSelectable(@NonNull r_2 date) {
        boolean isSelectable = false;
        r_2 latestDate = getMinDate();
        // A null limit rejects nothing.
        if (latestDate == null || !date.d(latestDate)) {
            r_2 earliestDate = getMaxDate();
            if (earliestDate == null || !date.c(earliestDate)) {
                isSelectable = true;
            }
        }
        return isSelectable;
    }

    @Override
    @Nullable r_2 findEquivalentDay(@NonNull r_2 date) {
        r_2 match = null;
        if (date != null) {
            // Returns the first in-range date whose o and q values both match, or null when none
            // does or date is null.
            int day = date.o();
            int month = date.q();
            r_2 testDate;
            for (testDate = getStart(); testDate.a(getEnd()) <= 0; testDate = testDate.e(1)) {
                int testDay = testDate.o();
                int testMonth = testDate.q();
                if (day == testDay && month == testMonth) {
                    match = testDate;
                    break;
                }
            }
        }
        return match;
    }
}
