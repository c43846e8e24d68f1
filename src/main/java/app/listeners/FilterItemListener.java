/*
 * Callback for the filter screen's lists. Kind 1 serves the category list and switches category on
 * a new tap. Other kinds treat a tap as picking a channel, return its stream id as the activity
 * result and close the screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.player.adapter.ItemClickCallback;
import app.ui.handlers.Reloadable;
import app.model.ChannelItem;
import melvenor.player.activity.FilterActivity;

public final class FilterItemListener implements Reloadable, ItemClickCallback {

    public final int kind;
    public final FilterActivity activity;

    public FilterItemListener(FilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 1:
                // A tap on the category already selected does nothing. reload below forces a
                // re-select of the same index.
                if (activity.selectedIndex != position) {
                    activity.selectItem(position);
                }
                break;
            default:
                // Return the chosen stream to the caller
                Intent intent = new Intent();
                // position indexes activity.items, which must hold a ChannelItem there or the cast
                // throws.
                intent.putExtra("stream_id", ((ChannelItem) activity.items.get(position)).streamId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    @Override
    public void reload() {
        activity.selectItem(activity.selectedIndex);
    }
}
