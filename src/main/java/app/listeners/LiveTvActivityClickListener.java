/*
 * Maps LiveTvActivity's toolbar buttons to back, sort and search by the kind fixed at
 * construction, creating a new dialog or intent on every tap.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.core.SortOrderDialog;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.SearchActivity;

/**
 * LiveTvActivity's buttons: kind 0 back, 1 sort order, 2 search.
 */
public final class LiveTvActivityClickListener implements View.OnClickListener {

    public final LiveTvActivity activity;
    public final int kind;

    public LiveTvActivityClickListener(LiveTvActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The dialog gets a kind 3 LiveTvActivityCallbacks, so any onItemClick it makes
                // takes that class's category-selection branch.
                new SortOrderDialog(activity, 1, new LiveTvActivityCallbacks(activity, 3));
                break;
            default:
                Intent intent = new Intent(activity, SearchActivity.class);
                // Kinds other than 0 and 1 all open search, each carrying this page extra.
                intent.putExtra("page", "Live");
                activity.startActivity(intent);
                break;
        }
    }
}
