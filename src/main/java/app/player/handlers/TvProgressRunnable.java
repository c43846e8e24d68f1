/*
 * Advances tvProgress one step per run and reposts itself on tvHandler, the slow kind every 20 ms
 * and the other every 10 ms. The limit is tested before each step, so a counter that starts below
 * the limit ends exactly on it. A ramp that finds the counter already at its limit returns without
 * reposting.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;

// Live-TV loading ramp: kind 0 runs to 50, otherwise runs to 100 and hides the TV loading views
public final class TvProgressRunnable implements Runnable {
    public final int kind;
    public final MovieUiCallbacks owner;

    public TvProgressRunnable(MovieUiCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MovieUIActivity activity = owner.activity;
                if (activity.tvProgress < 50) {
                    activity.tvProgress++;
                    activity.tvProgressBar.setProgress(activity.tvProgress);
                    owner.activity.tvHandler.postDelayed(this, 20L);
                }
                break;
            }
            default: {
                MovieUIActivity activity = owner.activity;
                if (activity.tvProgress < 100) {
                    activity.tvProgress++;
                    activity.tvProgressBar.setProgress(activity.tvProgress);
                    // At 99 the two text views, tv_cut, tv_gradient and the bar are all hidden.
                    // The next tick still sets 100 on the hidden bar.
                    if (owner.activity.tvProgress == 99) {
                        owner.activity.findViewById(R.id.tv_living_room_txt).setVisibility(View.GONE);
                        owner.activity.findViewById(R.id.tv_living_room_txt2).setVisibility(View.GONE);
                        owner.activity.findViewById(R.id.tv_cut).setVisibility(View.GONE);
                        owner.activity.findViewById(R.id.tv_gradient).setVisibility(View.GONE);
                        owner.activity.tvProgressBar.setVisibility(View.GONE);
                    }
                    owner.activity.tvHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
