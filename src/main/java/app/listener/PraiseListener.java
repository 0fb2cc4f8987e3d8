package app.listener;

/**
 * Praise or withdraw the praise of the list item at a position.
 */
public interface PraiseListener {

    /**
     * Both methods take the position of the item in the list.
     */
    void onPraise(int position);

    void onDispraise(int position);
}
