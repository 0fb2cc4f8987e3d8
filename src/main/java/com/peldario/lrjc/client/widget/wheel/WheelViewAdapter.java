package com.peldario.lrjc.client.widget.wheel;

/**
 * The rows of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * A null result leaves that row blank. index runs from 0 to getItemsCount() - 1.
     */
    CharSequence getItemText(int index);
}
