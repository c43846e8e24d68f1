/*
 * Runs a finishing progress animation for one of a GlossyActivity's three bars, reposting itself
 * on that bar's handler about every 10 ms. Kind 0 is TV, 1 is movies and any other value is
 * series, an order unlike GlossySyncListener, where 1 is series. Each run adds 1 to the matching
 * counter and hides the card and bar at 99. It then records the sync date and refreshes the sync
 * status before posting again, until the counter reaches 100.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.GlossyActivity;

public final class GlossyProgressTicker implements Runnable {

    public final int kind;
    public final GlossyActivity activity;

    public GlossyProgressTicker(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        GlossyActivity activity = this.activity;
        switch (this.kind) {
            case 0 -> {
                int progress = activity.tvProgress;
                // The climb starts from the counter's current value. From 0 it takes 100 runs,
                // about a second. From 100 or above, the run does nothing and the loop ends at
                // once.
                if (progress < 100) {
                    ++progress;
                    activity.tvProgress = progress;
                    activity.tvProgressBar.setProgress(progress);
                    // At 99 the four TV views and the bar are hidden. The next run takes the
                    // counter to 100, and the run after that ends the loop without reposting.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.card_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.iv_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.tvl).setVisibility(View.GONE);
                        activity.findViewById(R.id.txttv).setVisibility(View.GONE);
                        activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    // setSyncDate and updateSyncStatus run on every tick, not once at the end. A run from 0
                    // calls them 100 times.
                    activity.prefs.setSyncDate("date_tv");
                    // The first argument is read after setSyncDate, so it reflects the key as just
                    // written.
                    activity.updateSyncStatus(activity.prefs.getSyncDate("date_tv").isEmpty(), "date_tv", false);
                    activity.tvHandler.postDelayed(this, 10L);
                }

            }
            // Movies branch, taking the same steps with the movies card, bar, handler and key.
            case 1 -> {
                int progress = activity.moviesProgress;
                if (progress < 100) {
                    ++progress;
                    activity.moviesProgress = progress;
                    activity.moviesProgressBar.setProgress(progress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.cardcontinuewatchingmovies).setVisibility(View.GONE);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    activity.prefs.setSyncDate("date_movies");
                    activity.updateSyncStatus(activity.prefs.getSyncDate("date_movies").isEmpty(), "date_movies", false);
                    activity.moviesHandler.postDelayed(this, 10L);
                }

            }
            // Series branch, reached by any kind other than 0 or 1.
            default -> {
                int progress = activity.seriesProgress;
                if (progress < 100) {
                    ++progress;
                    activity.seriesProgress = progress;
                    activity.seriesProgressBar.setProgress(progress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.cardcontinuewatchingseries).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    activity.prefs.setSyncDate("date_series");
                    activity.updateSyncStatus(activity.prefs.getSyncDate("date_series").isEmpty(), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10L);
                }

            }
        }

    }
}
