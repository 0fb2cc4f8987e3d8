package listener;

/**
 * Receives the clicks that a page hands on: the id of the clicked view and a position (0 where the
 * page has none).
 */
public interface OnViewClickListener {

    /**
     * Pages with no position to give pass 0, as the title bar buttons do.
     */
    void onViewClick(int viewId, int position);
}
