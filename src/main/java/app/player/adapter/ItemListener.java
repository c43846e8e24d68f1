/*
 * A callback with one method, and the implementer decides what a tapped position opens.
 */
package app.player.adapter;

/**
 * Receives the position of a tapped tile in a recent or series grid.
 */
public interface ItemListener {
    void onItemClick(int position);
}
