package app.listener;

/**
 * Told which game of the selection list was picked.
 */
public interface GameClickListener {

    /**
     * position is the index of the picked game in the list.
     */
    void onItemClick(int position);
}
