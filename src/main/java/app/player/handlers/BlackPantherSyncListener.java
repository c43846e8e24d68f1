/*
 * Drives one content type's sync display on a BlackPantherActivity, with the type chosen by kind.
 * onStart shows the loading dialog, reveals the card and bar, zeroes the counter and posts a slow
 * kind-0 ticker that creeps to 50. onSyncResult dismisses the dialog. On result "1" it posts a
 * kind-1 ticker that runs on to 100 and hides the card, stores the sync date, refreshes the status
 * and shows a toast. This class and the tickers share the activity's counters, handlers, views and
 * prefs. onLoginSaved is separate and stores login details.
 */
package app.player.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.player.listeners.LoadCallback;
import app.player.listeners.LoadListener;
import app.player.listeners.LoginListener;
import melvenor.player.R;
import melvenor.player.activity.UI.BlackPantherActivity;

/**
 * One listener per sync target, picked by kind: 1 is series, 2 is movies, any other value is TV.
 * onStart does nothing for kind 0, yet onSyncResult sends 0 down the TV branch.
 */
public final class BlackPantherSyncListener implements LoginListener, LoadCallback, LoadListener {

    /**
     * Fixed at construction, so each content type needs its own listener instance.
     */
    public final int kind;
    /**
     * Every view, handler, counter and prefs object used here belongs to this activity. The
     * tickers reach it through this field.
     */
    public final BlackPantherActivity activity;

    public BlackPantherSyncListener(BlackPantherActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void noOp() {}

    @Override
    public final void onStart() {
        switch (kind) {
            case 0 -> {
                // nothing is shown for this kind
            }

            case 1 -> {
                BlackPantherActivity activity = this.activity;
                activity.loadingDialog.show();
                activity.findViewById(R.id.cardcontinuewatchingseries).setVisibility(View.VISIBLE);
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                // The counter is zeroed before the ticker is posted, so the slow climb starts from
                // 0. A ticker still pending from an earlier sync would keep stepping the same
                // counter.
                activity.seriesProgress = 0;
                activity.seriesProgressBar.setProgress(0);
                // The first tick runs about 20 ms later. Each later tick is posted by the ticker
                // itself.
                activity.seriesHandler.postDelayed(new BlackPantherSeriesTicker(this, 0), 20L);
            }

            case 2 -> {
                BlackPantherActivity activity = this.activity;
                activity.loadingDialog.show();
                activity.findViewById(R.id.cardcontinuewatchingmovies).setVisibility(View.VISIBLE);
                activity.moviesProgressBar.setVisibility(View.VISIBLE);
                activity.moviesProgress = 0;
                activity.moviesProgressBar.setProgress(0);
                activity.moviesHandler.postDelayed(new BlackPantherMovieTicker(this, 0), 20L);
            }

            // Any kind other than 0, 1 or 2 also lands here and drives the TV views.
            default -> {
                BlackPantherActivity activity = this.activity;
                activity.loadingDialog.show();
                // TV has four views to reveal rather than one card. BlackPantherTvTicker hides the
                // same four when its counter reaches 99.
                activity.findViewById(R.id.card_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.iv_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.tvl).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.txttv).setVisibility(View.VISIBLE);
                activity.tvProgressBar.setVisibility(View.VISIBLE);
                activity.tvProgress = 0;
                activity.tvProgressBar.setProgress(0);
                activity.tvHandler.postDelayed(new BlackPantherTvTicker(this, 0), 20L);
            }
        }
    }

    @Override
    public void onSyncResult(String result) {
        BlackPantherActivity activity = this.activity;
        switch (this.kind) {
            case 1 -> {
                // The dialog is dismissed before the isFinishing check, so it closes even while
                // the activity is going away. The view and toast work below is skipped in that
                // case.
                activity.loadingDialog.dismiss();
                if (!activity.isFinishing()) {
                    String message;
                    if (result.equals("1")) {
                        // The finishing ticker continues from wherever the slow ticker left the
                        // counter. After a full slow run that is 50, so 49 ticks of about 10 ms
                        // reach 99 and hide the card.
                        activity.seriesHandler.postDelayed(new BlackPantherSeriesTicker(this, 1), 10L);
                        activity.prefs.setSyncDate("date_series");
                        // getSyncDate is read after setSyncDate has run, so updateSyncStatus sees the key as it
                        // stands after that call. The last argument is false on success and true
                        // on failure.
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_series").isEmpty(), "date_series", false);
                        message = activity.getString(R.string.sync_data_completed_message);
                    } else {
                        activity.prefs.clearSyncDate("date_series");
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_series").isEmpty(), "date_series", true);
                        // On failure only the bar is hidden at once. The card stays as onStart
                        // left it.
                        activity.seriesProgressBar.setVisibility(View.GONE);
                        message = activity.getString(R.string.sync_data_issue_message);
                    }

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
            // These are the same steps as the series branch, applied to the movies key, handler
            // and bar.
            case 2 -> {
                activity.loadingDialog.dismiss();
                if (!activity.isFinishing()) {
                    String message;
                    if (result.equals("1")) {
                        activity.moviesHandler.postDelayed(new BlackPantherMovieTicker(this, 1), 10L);
                        activity.prefs.setSyncDate("date_movies");
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_movies").isEmpty(), "date_movies", false);
                        message = activity.getString(R.string.sync_data_completed_message);
                    } else {
                        activity.prefs.clearSyncDate("date_movies");
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_movies").isEmpty(), "date_movies", true);
                        activity.moviesProgressBar.setVisibility(View.GONE);
                        message = activity.getString(R.string.sync_data_issue_message);
                    }

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
            default -> {
                activity.loadingDialog.dismiss();
                if (!activity.isFinishing()) {
                    String message;
                    if (result.equals("1")) {
                        // This re-applies the current counter to the bar before the finishing
                        // ticker carries on from that value.
                        activity.tvProgressBar.setProgress(activity.tvProgress);
                        activity.tvHandler.postDelayed(new BlackPantherTvTicker(this, 1), 10L);
                        activity.prefs.setSyncDate("date_tv");
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_tv").isEmpty(), "date_tv", false);
                        message = activity.getString(R.string.sync_data_completed_message);
                    } else {
                        activity.prefs.clearSyncDate("date_tv");
                        activity.updateSyncStatus(activity.prefs.getSyncDate("date_tv").isEmpty(), "date_tv", true);
                        activity.tvProgressBar.setVisibility(View.GONE);
                        message = activity.getString(R.string.sync_data_issue_message);
                    }

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onSyncError(String error) {
        BlackPantherActivity activity = this.activity;
        // As in onSyncResult, the dialog that onStart showed is dismissed first.
        activity.loadingDialog.dismiss();
        if (!activity.isFinishing()) {
            activity.prefs.clearSyncDate("date_tv");
            activity.updateSyncStatus(activity.prefs.getSyncDate("date_tv").isEmpty(), "date_tv", true);
            Toast.makeText(activity, error.isEmpty() ? "" : error, Toast.LENGTH_SHORT).show();
            activity.tvProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Nothing is stored unless status is "1". islogged is set only after saveLogin has run.
     */
    @Override
    public void onLoginSaved(String status, String username, String password, String message, int auth, String accountStatus, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String allowedFormats, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        BlackPantherActivity activity = this.activity;
        // Nothing is stored while the activity is finishing. status must not be null, because
        // equals is called on it.
        if (!activity.isFinishing()) {
            if (status.equals("1")) {
                activity.prefs.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial, activeCons, createdAt, maxConnections, xui, version, revision, url, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
                // apply writes in the background without blocking the UI thread.
                SharedPreferences.Editor editor = activity.prefs.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }

        }
    }
}
