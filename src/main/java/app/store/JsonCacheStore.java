/*
 * Reads the JSON lists cached in the json_streambox preferences and turns them into model lists
 * for the screens. Every getter goes through array(), which parses the stored string again on each
 * call. Category, search and rank getters share items(), which filters by category and by name and
 * only then builds models. The playlist getters share playlist(), which splits entries into movies
 * and live channels by URL.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

import app.model.ChannelItem;
import app.model.MovieItem;
import model.CategoryItem;
import model.SeriesItem;

/**
 * The cache file "json_streambox": the raw Xtream answers (json_live_cat, json_live,
 * json_movie_cat, json_movie, json_series_cat, json_series) and the saved M3U playlist
 * (json_playlist), parsed into fresh lists on every call.
 */
public class JsonCacheStore {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    // kind is always 21.
    public JsonCacheStore(Context context, int kind) {
        this.prefs = context.getSharedPreferences("json_streambox", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public Boolean getLiveOrder() {
        // Defaults to false when the flag was never saved; getSeriesOrder below does the same.
        return prefs.getBoolean("live_order", false);
    }

    public Boolean getSeriesOrder() {
        return prefs.getBoolean("series_order", false);
    }

    // A missing or unreadable list reads as empty.
    private JSONArray array(String key) {
        try {
            String json = prefs.getString(key, null);
            // Example: a stored "" and a missing key both give an empty array, and a stored object
            // such as "{}" throws JSONException and also ends as empty.
            return json == null || json.isEmpty() ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    private ArrayList<CategoryItem> categories(String key) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        JSONArray array = array(key);
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for array elements that are not objects, such as numbers
            // or strings, so those are skipped instead of throwing.
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            // optString turns a missing key into an empty string, so id and name are never null.
            list.add(new CategoryItem(object.optString("category_id"), object.optString("category_name")));
        }
        return list;
    }

    public ArrayList<CategoryItem> getLiveCategories() {
        return categories("json_live_cat");
    }

    public ArrayList<CategoryItem> getMovieCategories() {
        return categories("json_movie_cat");
    }

    public ArrayList<CategoryItem> getSeriesCategories() {
        return categories("json_series_cat");
    }

    // Live streams of json_live; null category or query means all of them, radioOnly keeps the
    // radio streams.
    private ArrayList<ChannelItem> live(String categoryId, String query, boolean radioOnly) {
        // Example: with radioOnly true, only entries whose stream_type is exactly "radio_streams"
        // are kept; the lambda returns null for the rest, and items() drops them.
        return items("json_live", categoryId, query,
                object -> !radioOnly || object.optString("stream_type").equals("radio_streams") ? new ChannelItem(object.optString("name"),
                        object.optString("stream_id"), object.optString("stream_icon"), object.optString("category_id")) : null);
    }

    private ArrayList<MovieItem> movies(String categoryId, String query) {
        return items("json_movie", categoryId, query, object -> new MovieItem(object.optString("name"), object.optString("stream_id"),
                object.optString("stream_icon"), object.optString("rating"), object.optString("category_id")));
    }

    private ArrayList<SeriesItem> series(String categoryId, String query) {
        // Series take their id from series_id and their image from cover, where live and movie
        // entries use stream_id and stream_icon.
        return items("json_series", categoryId, query, object -> new SeriesItem(object.optString("name"), object.optString("series_id"),
                object.optString("cover"), object.optString("rating")));
    }

    // The entries of a cached list in the category (null: all) whose name matches the query (null: all),
    // as models; the model function returns null to leave an entry out.
    private <T> ArrayList<T> items(String key, String categoryId, String query, java.util.function.Function<JSONObject, T> model) {
        ArrayList<T> list = new ArrayList<>();
        JSONArray array = array(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            // Category ids compare as exact strings. A null category or query turns that filter
            // off, so with both null every object entry passes.
            if ((categoryId == null || categoryId.equals(object.optString("category_id")))
                    && (query == null || matches(object.optString("name"), query))) {
                // The model is built only after both filters pass, so rejected entries create no
                // objects.
                T item = model.apply(object);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private static boolean matches(String name, String query) {
        // Both sides are lowercased with Locale.ROOT, so the result does not depend on the device
        // language. For example, "news" matches "BBC News HD", and an empty query matches every
        // name.
        return name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    // Category "0" is Live TV's "All" row: every channel.
    public ArrayList<ChannelItem> getLiveStreamsByCategory(String categoryId, Boolean radioOnly) {
        // Example: category "0" becomes null, which means all categories, and a null radioOnly
        // counts as false.
        return live("0".equals(categoryId) ? null : categoryId, null, Boolean.TRUE.equals(radioOnly));
    }

    public ArrayList<MovieItem> getMoviesByCategory(String categoryId) {
        return movies(categoryId, null);
    }

    public ArrayList<SeriesItem> getSeriesByCategory(String categoryId) {
        return series(categoryId, null);
    }

    public ArrayList<ChannelItem> getLiveStreamsToRank() {
        // The rank getters return every entry unfiltered and in stored order, leaving the sorting
        // to the caller.
        return live(null, null, false);
    }

    public ArrayList<MovieItem> getMoviesToRank() {
        return movies(null, null);
    }

    public ArrayList<SeriesItem> getSeriesToRank() {
        return series(null, null);
    }

    public ArrayList<ChannelItem> searchLiveStreams(String query) {
        // Live search covers all categories and never restricts results to radio.
        return live(null, query, false);
    }

    public ArrayList<MovieItem> searchMovies(String query) {
        return movies(null, query);
    }

    public ArrayList<SeriesItem> searchSeries(String query) {
        return series(null, query);
    }

    // Playlist entries (json_playlist: name, logo, group, url). A URL under /movie/ or ending in a
    // video file extension is a movie, anything else a live channel.
    private ArrayList<JSONObject> playlist(boolean movies) {
        ArrayList<JSONObject> list = new ArrayList<>();
        JSONArray array = array("json_playlist");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            String url = object.optString("url").toLowerCase(Locale.ROOT);
            // Example: "/movie/1/2.ts" and "/film.mkv?t=1" count as movies and "/live/1.m3u8" as
            // live. The URL is lowercased first, so ".MP4" matches too.
            boolean movie = url.contains("/movie/") || url.matches(".*\\.(mp4|mkv|avi|mov|m4v|wmv|flv|webm)(\\?.*)?$");
            if (movie == movies) {
                list.add(object);
            }
        }
        return list;
    }

    public ArrayList<ChannelItem> getLiveStreams() {
        ArrayList<ChannelItem> list = new ArrayList<>();
        for (JSONObject entry : playlist(false)) {
            // Playlist channels put the stream URL in the id slot and the group in the category
            // slot, so category ids here are group names.
            list.add(new ChannelItem(entry.optString("name"), entry.optString("url"), entry.optString("logo"), entry.optString("group")));
        }
        return list;
    }

    public ArrayList<MovieItem> getMovies() {
        ArrayList<MovieItem> list = new ArrayList<>();
        for (JSONObject entry : playlist(true)) {
            // The rating is fixed at "0" because playlist entries carry none; the URL again fills
            // the id slot.
            list.add(new MovieItem(entry.optString("name"), entry.optString("url"), entry.optString("logo"), "0", entry.optString("group")));
        }
        return list;
    }

    // mode 4 live, 5 movies: one category per entry, named by its group (ItemLoadTask drops repeats).
    public ArrayList<CategoryItem> getCategories(int mode) {
        ArrayList<CategoryItem> list = new ArrayList<>();
        ArrayList<JSONObject> entries = playlist(mode == 5);
        for (int i = 0; i < entries.size(); i++) {
            // Ids are positions in the filtered list, so they shift when the playlist changes.
            // Example: movie entries in groups A, A and B give categories 0 A, 1 A and 2 B. Any
            // mode other than 5 gives live entries.
            list.add(new CategoryItem(String.valueOf(i), entries.get(i).optString("group")));
        }
        return list;
    }
}
