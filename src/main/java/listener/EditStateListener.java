package listener;

/**
 * Told when an edit page's input changes whether it can be saved or sent.
 */
public interface EditStateListener {

    /**
     * changed is true when the input now allows saving or sending.
     */
    void onEditStateChanged(boolean changed);
}
