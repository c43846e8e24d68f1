/*
 * Callbacks for the series screen. Kind 1 opens the details screen for a tapped series. Other
 * kinds treat a tap as choosing a category and select it only when it differs from the current
 * one. reload re-selects the current category even when unchanged, and notifySuccess reloads the
 * series for every kind.
 */
package app.listeners;

import android.content.Intent;

import app.player.adapter.ItemListener;
import app.ui.handlers.PasswordCheckListener;
import app.player.adapter.ItemClickCallback;
import app.ui.handlers.Reloadable;
import model.SeriesItem;
import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.SeriesActivity;

public final class SeriesItemListener implements ItemClickCallback, ItemListener, Reloadable, PasswordCheckListener {

    public final int kind;
    public final SeriesActivity activity;

    public SeriesItemListener(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (kind) {
            case 1:
                Intent intent = new Intent(activity, DetailsSeriesActivity.class);
                // position indexes activity.items, which must hold a SeriesItem there.
                intent.putExtra("series_id", ((SeriesItem) activity.items.get(position)).id);
                intent.putExtra("series_name", ((SeriesItem) activity.items.get(position)).name);
                intent.putExtra("series_rating", ((SeriesItem) activity.items.get(position)).rating);
                intent.putExtra("series_cover", ((SeriesItem) activity.items.get(position)).cover);
                activity.startActivity(intent);
                break;
            default:
                // selectedIndex must reflect the category shown, since it alone decides whether
                // selectItem runs.
                if (activity.selectedIndex != position) {
                    activity.selectItem(position);
                }
                break;
        }
    }

    @Override
    public void notifySuccess() {
        switch (kind) {
            case 0:
            default:
                // Case 0 and default share this body, so the kind has no effect here.
                activity.loadSeries();
                break;
        }
    }

    @Override
    public void reload() {
        activity.selectItem(activity.selectedIndex);
    }
}
