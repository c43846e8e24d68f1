/*
 * Handles the buttons of the series details screen, chosen by buttonType: 0 closes the screen, 1
 * toggles the series in the fav_series table and swaps the favourite button icon, and any other
 * value starts trailer loading. Everything it touches (database helper, series fields, favourite
 * button, loading dialog, views) is read from the DetailsSeriesActivity it was built with.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import melvenor.player.R;
import melvenor.player.activity.DetailsSeriesActivity;
import database.DatabaseHelper;
import app.common.ToastUtils;
import model.SeriesItem;

public final class SeriesDetailsClickListener implements View.OnClickListener {
    public final int buttonType;
    public final DetailsSeriesActivity activity;

    public SeriesDetailsClickListener(DetailsSeriesActivity detailsSeriesActivity , int buttonType) {
        this.buttonType = buttonType;
        this.activity = detailsSeriesActivity;
    }
    @Override
    public final void onClick(View view) {
        DetailsSeriesActivity activity = this.activity;
        switch (this.buttonType) {
            case 0:
                activity.finish();
                return;
            case 1:
                int message;
                Boolean trueValue = true;
                // Comparing through trueValue.equals means only a true result counts as favourite;
                // any other result falls to the insert branch.
                if (trueValue.equals(activity.database.isFavorite("fav_series", activity.seriesId))) {
                    DatabaseHelper databaseHelper = activity.database;
                    String seriesId = activity.seriesId;
                    try {
                        // Favourite status is checked again before deleting, and a failed delete
                        // is only logged, so the icon and toast still switch to removed.
                        if (trueValue.equals(databaseHelper.isFavorite("fav_series", seriesId))) {
                            databaseHelper.db.delete("fav_series", "series_id=?", new String[]{seriesId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favButton.setImageResource(R.drawable.ic_fav_border);
                    message = R.string.series_removed_from_wishlist;
                } else {
                    // The new favourite row is built from the name, id, cover and rating the
                    // activity holds at the time of the tap.
                    SeriesItem series = new SeriesItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
                    activity.database.insertItem("fav_series", series, 0);
                    activity.favButton.setImageResource(R.drawable.ic_fav);
                    message = R.string.series_added_to_wishlist;
                }
                Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show();
                return;
            default:
                // While the progress view is visible, further taps do nothing, so a second trailer
                // load cannot start on top of the first.
                if (activity.findViewById(R.id.exo_progress).getVisibility() == View.GONE) {
                    activity.loadingDialog.show();
                    // Playback controls are swapped for the progress view while the trailer is
                    // looked up.
                    activity.findViewById(R.id.lin_exo_control).setVisibility(View.GONE);
                    activity.findViewById(R.id.exo_progress).setVisibility(View.VISIBLE);
                    // The bare prefix (ending in "=") means no trailer id was loaded.
                    if (activity.trailerUrl != null && !activity.trailerUrl.endsWith("=")) {
                        // On this path the dialog and progress view are left showing; only the
                        // else branch restores the idle controls here.
                        new SeriesTrailerExtractor(activity, activity).extract(activity.trailerUrl, true, true);
                    } else {
                        // Undoes the three loading steps above so the screen returns to its normal
                        // controls before the toast.
                        activity.loadingDialog.dismiss();
                        activity.findViewById(R.id.lin_exo_control).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.exo_progress).setVisibility(View.GONE);
                        ToastUtils.showToast(activity, "No YouTube trailer available", Toast.LENGTH_SHORT);
                    }
                }
        }
    }
}
