package ui.calendar.range;

import org.joda.time.LocalDate;

/**
 * Told by the calendar view when its shown range moves into the previous or the next month.
 */
public interface PullRefreshListener {
    /**
     * Distinct from app.listener.PullRefreshListener, which the list pages use for load-more.
     */
    void onPreviousMonth(LocalDate date);

    void onNextMonth(LocalDate date);
}
