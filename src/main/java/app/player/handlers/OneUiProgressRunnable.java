/*
 * Self-reposting tick for OneUIActivity's three loading rows, picked by kind: 0 is tv, 1 is movies
 * and anything else is series. Each run raises that row's counter by one, mirrors it on the bar,
 * records the row's sync date and refreshes its date state. It then reposts itself every 10 ms
 * until the counter reaches 100. Unlike the MovieUIActivity ramps, there is no half-way stop, so a
 * run from 0 takes 100 ticks, at least a second.
 */
package app.player.handlers;

import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.UI.OneUIActivity;

// date_tv + date_movies + date_series
public final class OneUiProgressRunnable implements Runnable {
    public final int kind;
    public final OneUIActivity activity;

    public OneUiProgressRunnable(OneUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OneUIActivity a = this.activity;
        switch (this.kind) {
            case 0: {
                // At 100 or above nothing is done and nothing is reposted, which is the only way
                // the ramp ends.
                if (a.tvProgress < 100) {
                    a.tvProgress++;
                    a.tvProgressBar.setProgress(a.tvProgress);
                    // Hidden at 99 rather than 100, so the final tick sets 100 on a bar that is
                    // already gone.
                    if (a.tvProgress == 99) {
                        a.findViewById(R.id.tv_living_room_txt).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_living_room_txt2).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_cut).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_gradient).setVisibility(View.GONE);
                        a.tvProgressBar.setVisibility(View.GONE);
                    }
                    // setSyncDate and updateDateState run on every tick, so a ramp from 0 calls them 100
                    // times. The counter is shared with other ramps on the same row.
                    a.settings.setSyncDate("date_tv");
                    a.updateDateState(a.settings.getSyncDate("date_tv").isEmpty(), "date_tv", false);
                    a.tvHandler.postDelayed(this, 10L);
                    break;
                }
                break;
            }
            case 1: { // date_movies
                if (a.moviesProgress < 100) {
                    a.moviesProgress++;
                    a.moviesProgressBar.setProgress(a.moviesProgress);
                    if (a.moviesProgress == 99) {
                        a.findViewById(R.id.movies_logo).setVisibility(View.GONE);
                        a.moviesProgressBar.setVisibility(View.GONE);
                    }
                    a.settings.setSyncDate("date_movies");
                    // These are the same per-tick date writes as on the tv row; a ramp starting at
                    // 60 makes 40 of them.
                    a.updateDateState(a.settings.getSyncDate("date_movies").isEmpty(), "date_movies", false);
                    a.moviesHandler.postDelayed(this, 10L);
                    break;
                }
                break;
            }
            default: { // date_series
                if (a.seriesProgress < 100) {
                    a.seriesProgress++;
                    a.seriesProgressBar.setProgress(a.seriesProgress);
                    // As with movies, the series logo and bar go one tick before the counter ends
                    // at 100.
                    if (a.seriesProgress == 99) {
                        a.findViewById(R.id.series_logo).setVisibility(View.GONE);
                        a.seriesProgressBar.setVisibility(View.GONE);
                    }
                    a.settings.setSyncDate("date_series");
                    a.updateDateState(a.settings.getSyncDate("date_series").isEmpty(), "date_series", false);
                    a.seriesHandler.postDelayed(this, 10L);
                    break;
                }
                break;
            }
        }
    }
}
