package app.player.adapter;

/**
 * Receives the position of a long-pressed row.
 */
public interface ItemLongClickCallback {
    void onItemClick(int position);
}
