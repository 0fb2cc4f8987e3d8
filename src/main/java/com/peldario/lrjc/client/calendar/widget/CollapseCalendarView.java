/*
 * Builds its header and day row in code, then draws one row of day views from a CalendarManager
 * given through applyManager. Before that the row is empty and the arrow buttons do nothing. The
 * arrows move the manager back or forward and redraw, and they call the month listener only when
 * the current date's month changed. Tapping a selectable day asks the manager to select it and, if
 * the manager accepts, redraws before telling the date listener. Each redraw throws away and
 * recreates every day view.
 */
package com.peldario.lrjc.client.calendar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.LocalDate;

import java.util.List;

import ui.calendar.range.CalendarManager;
import ui.calendar.range.DayCell;
import ui.calendar.range.PullRefreshListener;

/**
 * Calendar strip of one week: a title with buttons to the previous and next week, and a row of
 * seven day cells from the CalendarManager. Tapping a selectable day selects it and tells the
 * listener; days with matches are shown in red.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface CalendarListener {
        void onDateSelected(LocalDate date);
    }

    /**
     * Null until applyManager; getSelectedDate reads it without a check, so it may be called only
     * after a manager is set.
     */
    private CalendarManager manager;
    private CalendarListener listener;
    private PullRefreshListener monthChangeListener;
    private final TextView titleView;
    private final LinearLayout daysRow;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prevButton = new Button(context);
        prevButton.setText("<");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button nextButton = new Button(context);
        nextButton.setText(">");
        header.addView(prevButton);
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(nextButton);
        addView(header);
        daysRow = new LinearLayout(context);
        addView(daysRow);
        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shift(false);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shift(true);
            }
        });
    }

    public void applyManager(CalendarManager manager) {
        this.manager = manager;
        refreshLayout();
    }

    public CalendarManager getManager() {
        return manager;
    }

    public LocalDate getSelectedDate() {
        return manager.getSelectedDate();
    }

    public void setListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setMonthChangeListener(PullRefreshListener listener) {
        this.monthChangeListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void shift(boolean forward) {
        if (manager == null) {
            return;
        }
        // Taken before moving so a change of month can be seen: a current date going from a day in
        // January to one in February compares 1 with 2 and fires onNextMonth with the new date.
        int month = manager.getCurrentDate().getMonthOfYear();
        boolean moved = forward ? manager.next() : manager.prev();
        // next and prev report whether they moved; when they did not, nothing is redrawn and no
        // listener is called.
        if (moved) {
            refreshLayout();
            LocalDate shown = manager.getCurrentDate();
            if (monthChangeListener != null && shown.getMonthOfYear() != month) {
                if (forward) {
                    monthChangeListener.onNextMonth(shown);
                } else {
                    monthChangeListener.onPreviousMonth(shown);
                }
            }
        }
    }

    /** Rebuilds the day cells from the manager (e.g. after the days with matches changed). */
    public void refreshLayout() {
        // Cleared before the null check, so without a manager the row ends up empty rather than
        // showing old cells.
        daysRow.removeAllViews();
        if (manager == null) {
            return;
        }
        manager.refresh();
        List<DayCell> days = manager.getDays();
        for (final DayCell cell : days) {
            DayView dayView = new DayView(getContext());
            dayView.setGravity(Gravity.CENTER);
            dayView.setPadding(0, 16, 0, 16);
            dayView.setText(String.valueOf(cell.getDay().getDayOfMonth()));
            dayView.setCurrent(cell.isCurrent());
            dayView.setSelected(cell.isSelected());
            dayView.setEnabled(cell.isSelectable());
            // A selected day gets a red background with white text; otherwise red text marks a day
            // with matches and dark grey marks any other day.
            if (cell.isSelected()) {
                dayView.setBackgroundColor(Color.parseColor("#E2302F"));
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setTextColor(cell.hasMatches() ? Color.parseColor("#E2302F") : Color.parseColor("#333333"));
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selectability is checked again here besides setEnabled, and the redraw runs
                    // first so the new selection is already drawn when the listener runs.
                    if (cell.isSelectable() && manager.selectDay(cell.getDay())) {
                        refreshLayout();
                        if (listener != null) {
                            listener.onDateSelected(cell.getDay());
                        }
                    }
                }
            });
            // Weight 1 with zero width gives every day cell an equal share of the row.
            daysRow.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
