/*
 * Callback that receives the position of a clicked row.
 */
package app.player.adapter;

public interface ItemClickCallback {
    void onItemClick(int position);
}
