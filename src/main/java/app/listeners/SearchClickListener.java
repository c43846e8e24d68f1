/*
 * Click handler for the search screen: kind 0 closes it, and any other kind runs the search
 * through startSearch.
 */
package app.listeners;

import android.view.View;

import melvenor.player.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // This reaches the same startSearch as the keyboard search action of
                // EditorActionListener kind 6, but leaves the keyboard as it is.
                activity.startSearch();
                break;
        }
    }
}
