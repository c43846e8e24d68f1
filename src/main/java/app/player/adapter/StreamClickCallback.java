/*
 * A callback with one method; the position is the adapter index of the tapped tile.
 */
package app.player.adapter;

/**
 * Receives the position of a tapped tile in a StreamAdapter mode-0 grid (movies, search results).
 */
public interface StreamClickCallback {
    void onItemClick(int position);
}
