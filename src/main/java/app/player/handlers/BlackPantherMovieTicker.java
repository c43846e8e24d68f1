/*
 * Moves the movies progress bar of a BlackPantherActivity one step per run and reposts itself on
 * moviesHandler until it reaches a limit. Kind 0 creeps toward 50 while a sync is under way. Any
 * other kind finishes at 100 and hides the movies card. The count is the activity's moviesProgress
 * field, which any other movies ticker running at the same time also reads and writes.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.BlackPantherActivity;

public final class BlackPantherMovieTicker implements Runnable {

    public final int kind;
    public final BlackPantherSyncListener owner;

    public BlackPantherMovieTicker(BlackPantherSyncListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                BlackPantherActivity activity = this.owner.activity;
                int progress = activity.moviesProgress;
                // The loop ends when this run does not repost. From 0 that takes 50 ticks, about
                // one second at 20 ms each.
                if (progress < 50) {
                    ++progress;
                    activity.moviesProgress = progress;
                    activity.moviesProgressBar.setProgress(progress);
                    this.owner.activity.moviesHandler.postDelayed(this, 20L);
                }

            }

            default -> {
                BlackPantherActivity activity = this.owner.activity;
                int progress = activity.moviesProgress;
                if (progress < 100) {
                    ++progress;
                    activity.moviesProgress = progress;
                    activity.moviesProgressBar.setProgress(progress);
                    activity = this.owner.activity;
                    // The card hides at 99, not 100. The next tick still raises the counter to
                    // 100, and the tick after that stops the loop.
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.cardcontinuewatchingmovies).setVisibility(View.GONE);
                        this.owner.activity.moviesProgressBar.setVisibility(View.GONE);
                    }

                    this.owner.activity.moviesHandler.postDelayed(this, 10L);
                }

            }
        }

    }
}
