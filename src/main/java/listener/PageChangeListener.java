package listener;

/**
 * Told which tab or page a view has switched to.
 */
public interface PageChangeListener {

    /**
     * position is the index of the tab or page now shown.
     */
    void onPageChanged(int position);
}
