/*
 * Moves the TV progress bar of a BlackPantherActivity one step per run and reposts itself on
 * tvHandler until it reaches a limit. Kind 0 creeps toward 50 while a sync is under way. Any other
 * kind finishes at 100 and then hides the TV card, its three companion views and the bar. The
 * count is the activity's tvProgress field, which any other TV ticker running at the same time
 * also reads and writes.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.BlackPantherActivity;

public final class BlackPantherTvTicker implements Runnable {

    public final int kind;
    public final BlackPantherSyncListener owner;

    public BlackPantherTvTicker(BlackPantherSyncListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                BlackPantherActivity activity = this.owner.activity;
                int progress = activity.tvProgress;
                // The loop ends when this run does not repost. From 0 that takes 50 ticks, about
                // one second at 20 ms each.
                if (progress < 50) {
                    ++progress;
                    activity.tvProgress = progress;
                    activity.tvProgressBar.setProgress(progress);
                    this.owner.activity.tvHandler.postDelayed(this, 20L);
                }

            }

            default -> {
                BlackPantherActivity activity = this.owner.activity;
                int progress = activity.tvProgress;
                if (progress < 100) {
                    ++progress;
                    activity.tvProgress = progress;
                    activity.tvProgressBar.setProgress(progress);
                    activity = this.owner.activity;
                    // The views hide at 99, not 100. The next tick still raises the counter to
                    // 100, and the tick after that stops the loop. These are the four views that
                    // BlackPantherSyncListener.onStart made visible.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.card_tv).setVisibility(View.GONE);
                        this.owner.activity.findViewById(R.id.iv_tv).setVisibility(View.GONE);
                        this.owner.activity.findViewById(R.id.tvl).setVisibility(View.GONE);
                        this.owner.activity.findViewById(R.id.txttv).setVisibility(View.GONE);
                        this.owner.activity.tvProgressBar.setVisibility(View.GONE);
                    }

                    this.owner.activity.tvHandler.postDelayed(this, 10L);
                }

            }
        }

    }
}
