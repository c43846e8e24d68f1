/*
 * Moves MovieUIActivity's movies counter by one step per run and reposts itself on moviesHandler
 * until the counter hits its limit. The ramp ends only by not reposting. The slow kind waits 20 ms
 * between steps and the other waits 10 ms, so finishing from 50 takes 50 ticks, at least half a
 * second.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;

// Movies loading ramp: kind 0 runs to 50, otherwise runs to 100 and hides the movies loading views
public final class MoviesProgressRunnable implements Runnable {
    public final int kind;
    public final MovieUiCallbacks owner;

    public MoviesProgressRunnable(MovieUiCallbacks owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MovieUIActivity activity = owner.activity;
                if (activity.moviesProgress < 50) {
                    activity.moviesProgress++;
                    activity.moviesProgressBar.setProgress(activity.moviesProgress);
                    owner.activity.moviesHandler.postDelayed(this, 20L);
                }
                break;
            }
            default: {
                MovieUIActivity activity = owner.activity;
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress++;
                    activity.moviesProgressBar.setProgress(activity.moviesProgress);
                    // The views go at 99, one tick before the last step, which then sets 100 on
                    // the hidden bar.
                    if (owner.activity.moviesProgress == 99) {
                        owner.activity.findViewById(R.id.movies_logo).setVisibility(View.GONE);
                        owner.activity.moviesProgressBar.setVisibility(View.GONE);
                    }
                    owner.activity.moviesHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }
}
