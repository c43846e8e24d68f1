/*
 * Click handler for the series screen: kind 0 closes it, kind 1 opens the sort dialog, and any
 * other kind opens SearchActivity for series.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.core.SortOrderDialog;
import melvenor.player.activity.SearchActivity;
import melvenor.player.activity.SeriesActivity;

public final class SeriesClickListener implements View.OnClickListener {

    public final int kind;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Code 3 is passed as is. SeriesItemListener kind 2 falls to the select branch for
                // taps and re-selects the current category on reload.
                new SortOrderDialog(activity, 3, new SeriesItemListener(activity, 2));
                break;
            default:
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
                break;
        }
    }
}
