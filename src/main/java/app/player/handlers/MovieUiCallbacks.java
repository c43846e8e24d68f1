/*
 * Drives one row's loading display in MovieUIActivity around a sync, and also reacts to a saved
 * login and to the ad view's load outcome. onStart shows the loading dialog and the row's views,
 * zeroes the row's counter and starts a slow ramp toward 50. Later, onSyncResult or onSyncError
 * dismisses the dialog and either ramps on to 100 and records the sync date, or clears the date
 * and hides the bar. This class and the ramps share the activity's per-row counters and handlers,
 * so onStart has to come before the result for the bar to start from 0.
 */
package app.player.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import app.player.listeners.LoadCallback;
import app.player.listeners.LoadListener;
import app.player.listeners.LoginListener;
import melvenor.player.R;
import melvenor.player.activity.UI.MovieUIActivity;

public final class MovieUiCallbacks implements LoadListener, LoginListener, LoadCallback, Callback {

    /**
     * Picks the row: 0 is tv, 4 is series and any other value is movies. The exception is 3, which
     * makes onStart do nothing while onSyncResult still treats it as movies.
     */
    public final int kind;
    public final MovieUIActivity activity;

    public MovieUiCallbacks(MovieUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void doNothing() {
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            case 0: {
                MovieUIActivity a = this.activity;
                a.loadingDialog.show();
                a.findViewById(R.id.tv_living_room_txt).setVisibility(View.VISIBLE);
                a.findViewById(R.id.tv_living_room_txt2).setVisibility(View.VISIBLE);
                a.findViewById(R.id.tv_cut).setVisibility(View.VISIBLE);
                a.findViewById(R.id.tv_gradient).setVisibility(View.VISIBLE);
                a.tvProgressBar.setVisibility(View.VISIBLE);
                // Reset before posting so the ramp counts from 0 even when an earlier sync left
                // the counter at 100. At one step per 20 ms the ramp needs at least a second to
                // reach 50.
                a.tvProgress = 0;
                a.tvProgressBar.setProgress(a.tvProgress);
                a.tvHandler.postDelayed(new TvProgressRunnable(this, 0), 20L);
                break;
            }
            case 3: {
                break;
            }
            case 4: { // date_series
                MovieUIActivity a = this.activity;
                a.loadingDialog.show();
                a.findViewById(R.id.series_logo).setVisibility(View.VISIBLE);
                a.seriesProgressBar.setVisibility(View.VISIBLE);
                a.seriesProgress = 0;
                a.seriesProgressBar.setProgress(a.seriesProgress);
                a.seriesHandler.postDelayed(new SeriesProgressRunnable(this, 0), 20L);
                break;
            }
            default: { // date_movies
                MovieUIActivity a = this.activity;
                a.loadingDialog.show();
                a.findViewById(R.id.movies_logo).setVisibility(View.VISIBLE);
                a.moviesProgressBar.setVisibility(View.VISIBLE);
                a.moviesProgress = 0;
                a.moviesProgressBar.setProgress(a.moviesProgress);
                a.moviesHandler.postDelayed(new MoviesProgressRunnable(this, 0), 20L);
                break;
            }
        }
    }

    /**
     * "1" means success: setSyncDate marks the date, a kind-1 ramp carries the bar from its current value
     * to 100, and "on" is shown. Any other string runs clearSyncDate, hides the bar at once and shows "off".
     */
    @Override
    public void onSyncResult(String status) {
        switch (this.kind) {
            case 0: {
                MovieUIActivity a = this.activity;
                a.loadingDialog.dismiss();
                // Checked after the dismiss so the dialog is closed even when the activity is
                // leaving; nothing else is touched then.
                if (a.isFinishing()) {
                    return;
                }
                String statusMessage;
                // status must not be null, since equals is called on it. If the result arrives
                // while the kind-0 ramp is still below 50, both ramps step the shared counter
                // until it reaches 50, and after that only the finishing ramp continues.
                if (status.equals("1")) {
                    // Only the tv row pushes the current counter to the bar before its finishing
                    // ramp. The ramp continues from that value, so 37 goes to 100 in 63 ticks of
                    // 10 ms.
                    a.tvProgressBar.setProgress(a.tvProgress);
                    a.tvHandler.postDelayed(new TvProgressRunnable(this, 1), 10L);
                    a.settings.setSyncDate("date_tv");
                    // The first argument is whether a date is stored after setSyncDate. The last
                    // flag is false on success and true on failure in every branch.
                    a.updateDateState(a.settings.getSyncDate("date_tv").isEmpty(), "date_tv", false);
                    statusMessage = a.getString(R.string.on);
                } else {
                    a.settings.clearSyncDate("date_tv");
                    a.updateDateState(a.settings.getSyncDate("date_tv").isEmpty(), "date_tv", true);
                    a.tvProgressBar.setVisibility(View.GONE);
                    statusMessage = a.getString(R.string.off);
                }
                Toast.makeText(a, statusMessage, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: { // date_series
                MovieUIActivity a = this.activity;
                a.loadingDialog.dismiss();
                if (a.isFinishing()) {
                    return;
                }
                String statusMessage;
                if (status.equals("1")) {
                    a.seriesHandler.postDelayed(new SeriesProgressRunnable(this, 1), 10L);
                    a.settings.setSyncDate("date_series");
                    a.updateDateState(a.settings.getSyncDate("date_series").isEmpty(), "date_series", false);
                    statusMessage = a.getString(R.string.on);
                } else {
                    a.settings.clearSyncDate("date_series");
                    a.updateDateState(a.settings.getSyncDate("date_series").isEmpty(), "date_series", true);
                    a.seriesProgressBar.setVisibility(View.GONE);
                    statusMessage = a.getString(R.string.off);
                }
                Toast.makeText(a, statusMessage, Toast.LENGTH_SHORT).show();
                break;
            }
            default: { // date_movies
                MovieUIActivity a = this.activity;
                a.loadingDialog.dismiss();
                if (a.isFinishing()) {
                    return;
                }
                String statusMessage;
                if (status.equals("1")) {
                    a.moviesHandler.postDelayed(new MoviesProgressRunnable(this, 1), 10L);
                    a.settings.setSyncDate("date_movies");
                    a.updateDateState(a.settings.getSyncDate("date_movies").isEmpty(), "date_movies", false);
                    statusMessage = a.getString(R.string.on);
                } else {
                    a.settings.clearSyncDate("date_movies");
                    a.updateDateState(a.settings.getSyncDate("date_movies").isEmpty(), "date_movies", true);
                    a.moviesProgressBar.setVisibility(View.GONE);
                    statusMessage = a.getString(R.string.off);
                }
                Toast.makeText(a, statusMessage, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Every error is applied to the tv row, whatever this callback's kind. date_tv goes through clearSyncDate
     * and the tv bar is hidden.
     */
    @Override
    public void onSyncError(String error) {
        MovieUIActivity a = this.activity;
        // As in onSyncResult, the dialog that onStart showed is dismissed first.
        a.loadingDialog.dismiss();
        if (a.isFinishing()) {
            return;
        }
        a.settings.clearSyncDate("date_tv");
        a.updateDateState(a.settings.getSyncDate("date_tv").isEmpty(), "date_tv", true);
        // error must not be null. An empty string still reaches the toast, which then shows no
        // text.
        if (error.isEmpty()) {
            error = "";
        }
        Toast.makeText(a, error, Toast.LENGTH_SHORT).show();
        // A kind-0 ramp already posted is not removed, so it keeps stepping the hidden bar until
        // the counter reaches 50.
        a.tvProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSaved(String status, String username, String password, String message, int auth, String accountStatus, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String allowedFormats, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        MovieUIActivity a = this.activity;
        // isFinishing is tested first, so status is not read at all while the activity is
        // finishing. Any status other than "1" saves nothing.
        if (!a.isFinishing() && status.equals("1")) {
            // Every parameter except status and allowedFormats goes to saveLogin, in the same
            // order.
            a.settings.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial, activeCons, createdAt, maxConnections, xui, version, revision, url, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
            // islogged goes through the editor held in settings.editor. apply() writes it in the
            // background.
            SharedPreferences.Editor editor = a.settings.editor;
            editor.putBoolean("islogged", true);
            editor.apply();
        }
    }

    @Override
    public void onError(Exception exc) {
        // The ad view is hidden here on failure, and onSuccess hides it too, so it ends hidden
        // either way.
        this.activity.findViewById(R.id.adView).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        MovieUIActivity a = this.activity;
        MovieUIActivity.refreshAll(a);
        a.findViewById(R.id.adView).setVisibility(View.GONE);
    }

}
