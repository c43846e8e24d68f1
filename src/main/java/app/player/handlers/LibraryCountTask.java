/*
 * Reads three stored library counts off the UI thread and shows them once done. doInBackground
 * fills the three count fields from activity.streamboxPrefs. onPostExecute then runs on the UI
 * thread and formats those same fields with AppUtils.formatCount into the activity's three count
 * views.
 */
package app.player.handlers;

import android.os.AsyncTask;

import melvenor.player.activity.UI.OneUIActivity;
import utils.AppUtils;

/**
 * Reads the stored series, movie and live counts and shows them
 * in the dashboard count views.
 */
public final class LibraryCountTask extends AsyncTask<String, String, String> {

    public final OneUIActivity activity;
    public int seriesCount;
    public int movieCount;
    public int liveCount;

    public LibraryCountTask(OneUIActivity activity) {
        this.activity = activity;
        seriesCount = 0;
        movieCount = 0;
        liveCount = 0;
    }

    @Override
    public final String doInBackground(String... params) {
        String result;
        OneUIActivity a = activity;
        try {
            // A missing key yields 0. If a read throws, the counts read before it keep their value
            // and the rest stay 0. onPostExecute still shows them, because it does not look at the
            // result string.
            seriesCount = a.streamboxPrefs.prefs.getInt("series_size_all", 0);
            movieCount = a.streamboxPrefs.prefs.getInt("movie_size_all", 0);
            liveCount = a.streamboxPrefs.prefs.getInt("live_size_all", 0);
            result = "1";
        } catch (Exception e) {
            e.printStackTrace();
            result = "0";
        }
        return result;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        OneUIActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.seriesCountView.setText(AppUtils.formatCount(Integer.valueOf(seriesCount)));
        a.movieCountView.setText(AppUtils.formatCount(Integer.valueOf(movieCount)));
        a.liveCountView.setText(AppUtils.formatCount(Integer.valueOf(liveCount)));
    }
}
