/*
 * Syncs either the movie or the series catalogue from the API into JsonCacheStore, chosen by
 * taskType. onPreExecute clears that catalogue's cached JSON and count and notifies the listener.
 * doInBackground fetches categories and then items using the stored URL and credentials.
 * onPostExecute passes the status string to listener.onSyncResult: "1" done, "2" empty category
 * reply, "0" error.
 */
package app.loader;

import app.store.SettingsStore;

import android.content.Context;
import android.os.AsyncTask;

import app.network.ApiClient;
import app.store.JsonCacheStore;

import utils.AppUtils;

import org.json.JSONArray;

import app.player.listeners.LoadCallback;

// taskType 0 loads movie categories and streams, any other value loads series.
public final class VodSeriesLoadTask extends AsyncTask<String, Void, String> {
    public final LoadCallback listener;
    public final SettingsStore session;
    public final ApiClient api;
    public final JsonCacheStore prefs;
    /**
     * 0 selects movies; every other value selects series.
     */
    public final int taskType;



    /**
     * Both branches set the same fields, so taskType only matters in the later phases.
     */
    public VodSeriesLoadTask(Context ctx, LoadCallback listener, int taskType) {
        this.taskType = taskType;
        switch (taskType) {
            case 1 -> {
                this.listener = listener;
                this.session = new SettingsStore(ctx);
                this.api = new ApiClient(ctx, 21);
                this.prefs = new JsonCacheStore(ctx, 21);
            }
            default -> {
                this.listener = listener;
                this.session = new SettingsStore(ctx);
                this.api = new ApiClient(ctx, 21);
                this.prefs = new JsonCacheStore(ctx, 21);
            }
        }
    }

    @Override
    public final String doInBackground(String... strings) {
        return switch (taskType) {
            case 0 -> {
                String movieCategoriesJson;
                int length;
                try {
                    movieCategoriesJson = AppUtils.postRequest(session.getApiUrl(), api.buildParams("get_vod_categories", session.getUsername(), session.getPassword()));
                    // An empty reply yields "2" before any parsing; the movie cache stays cleared.
                    if (movieCategoriesJson.isEmpty()) {
                        yield "2";
                    } else {
                        JSONArray jsonArray = new JSONArray(movieCategoriesJson);
                        length = jsonArray.length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    yield "0";
                }
                try {
                    // Categories are cached only when non-empty, but the streams are still
                    // requested.
                    if (length > 0) prefs.editor.putString("json_movie_cat", movieCategoriesJson).apply();
                    String moviesJson = AppUtils.postRequest(session.getApiUrl(), api.buildParams("get_vod_streams", session.getUsername(), session.getPassword()));
                    // An empty reply or an empty array still yields "1" with no movies cached.
                    if (!moviesJson.isEmpty()){
                        JSONArray movies = new JSONArray(moviesJson);
                        if (movies.length() > 0){
                            prefs.editor.putInt("movie_size_all", movies.length()).apply();
                            prefs.editor.putString("json_movie", moviesJson).apply();
                        }
                    }
                    yield "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    yield "0";
                }
            }
            default -> {try {
                String seriesCategoriesJson = AppUtils.postRequest(session.getApiUrl(), api.buildParams("get_series_categories", session.getUsername(), session.getPassword()));
                // There is no empty-string check here: an empty reply fails to parse and yields
                // "0", while an empty array yields "2".
                if (new JSONArray(seriesCategoriesJson).length() == 0) {
                    yield "2";
                }
                prefs.editor.putString("json_series_cat", seriesCategoriesJson).apply();

                String seriesJson = AppUtils.postRequest(session.getApiUrl(), api.buildParams("get_series", session.getUsername(), session.getPassword()));
                JSONArray series = new JSONArray(seriesJson);
                // Zero series caches nothing and falls through to the final "1".
                if (series.length() != 0) {
                    prefs.editor.putInt("series_size_all", series.length()).apply();
                    prefs.editor.putString("json_series", seriesJson).apply();
                    yield "1";
                }
            } catch (Exception e) {
                e.printStackTrace();
                yield "0";
            }
                // Reached only when the series list is empty.
                yield "1";
            }
        };
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0 -> {
                // Clears the cached movie data before the request, so a failed sync leaves no
                // earlier movie data behind.
                prefs.editor.putInt("movie_size_all", 0)
                        .putString("json_movie", null)
                        .putString("json_movie_cat", null)
                        .apply();
                listener.onStart();
                super.onPreExecute();
            }
            default -> {
                // Clears the cached series data the same way for any non-zero taskType.
                prefs.editor.putInt("series_size_all", 0)
                        .putString("json_series", null)
                        .putString("json_series_cat", null)
                        .apply();
                listener.onStart();
                super.onPreExecute();
            }
        }
    }

    @Override
    public final void onPostExecute(String result) {
        // Both branches forward the status unchanged; the listener tells the three values apart.
        switch (taskType) {
            case 0 -> {
                listener.onSyncResult(result);
                super.onPostExecute(result);
            }
            default -> {
                listener.onSyncResult(result);
                super.onPostExecute(result);
            }
        }
    }
}
