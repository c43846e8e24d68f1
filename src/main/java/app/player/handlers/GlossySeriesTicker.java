/*
 * Moves the series progress bar of a GlossyActivity one step per run and reposts itself on
 * seriesHandler until it reaches a limit. Kind 0 creeps toward 50 during a sync. Any other kind
 * finishes at 100 and hides the series card. The count is the activity's seriesProgress field,
 * which every series ticker running at the same time also reads and writes.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.GlossyActivity;

public final class GlossySeriesTicker implements Runnable {

    public final int kind;
    public final GlossySyncListener owner;

    public GlossySeriesTicker(GlossySyncListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                GlossyActivity activity = this.owner.activity;
                int progress = activity.seriesProgress;
                // The loop ends when this run does not repost. From 0 that takes 50 ticks, about
                // one second at 20 ms each.
                if (progress < 50) {
                    ++progress;
                    activity.seriesProgress = progress;
                    activity.seriesProgressBar.setProgress(progress);
                    this.owner.activity.seriesHandler.postDelayed(this, 20L);
                }

            }

            default -> {
                GlossyActivity activity = this.owner.activity;
                int progress = activity.seriesProgress;
                if (progress < 100) {
                    ++progress;
                    activity.seriesProgress = progress;
                    activity.seriesProgressBar.setProgress(progress);
                    activity = this.owner.activity;
                    // The card hides at 99, not 100. The next tick still raises the counter to
                    // 100, and the tick after that ends the loop.
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.cardcontinuewatchingseries).setVisibility(View.GONE);
                        this.owner.activity.seriesProgressBar.setVisibility(View.GONE);
                    }

                    this.owner.activity.seriesHandler.postDelayed(this, 10L);
                }

            }
        }

    }
}
