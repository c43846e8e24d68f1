/*
 * Click handler for the filter screen: kind 0 closes the activity, and any other kind opens a sort
 * dialog.
 */
package app.listeners;

import android.view.View;

import app.core.SortOrderDialog;
import melvenor.player.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {

    public final int kind;
    public final FilterActivity activity;

    public FilterClickListener(FilterActivity activity, int kind) {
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
                // Code 1 is passed as is, and the FilterItemListener handed over re-selects the
                // current category when reloaded.
                new SortOrderDialog(activity, 1, new FilterItemListener(activity, 0));
                break;
        }
    }
}
