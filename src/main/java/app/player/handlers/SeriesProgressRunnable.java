/*
 * Each run is one step of the series ramp: seriesProgress goes up by one, the bar follows, and the
 * runnable reposts itself on seriesHandler unless the limit is reached. The ramp stops only by not
 * reposting, so a second ramp on the same row shares and advances the same counter.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;

// Series loading ramp: kind 0 runs to 50, otherwise runs to 100 and hides the series loading views
public final class SeriesProgressRunnable implements Runnable {
    public final int kind;
    public final MovieUiCallbacks owner;

    public SeriesProgressRunnable(MovieUiCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MovieUIActivity activity = owner.activity;
                // The limit is checked before the step, so from 0 this ramp makes 50 steps of 20
                // ms, at least one second.
                if (activity.seriesProgress < 50) {
                    activity.seriesProgress++;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    owner.activity.seriesHandler.postDelayed(this, 20L);
                }
                break;
            }
            default: {
                MovieUIActivity activity = owner.activity;
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress++;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    if (owner.activity.seriesProgress == 99) {
                        owner.activity.findViewById(R.id.series_logo).setVisibility(View.GONE);
                        owner.activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    owner.activity.seriesHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
