package app.listener;

/**
 * Lets the game and chat tabs of a period hide the detail header or the title.
 */
public interface ChatListener {

    void onHideHeader();

    /**
     * Called when the period finishes, including when it loads already finished.
     */
    void onHideTitle();
}
