/*
 * Callback that receives the list position of the row to open.
 */
package app.callback;

/**
 * Opens the item at a position once the tap gate has let it through.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
