/*
 * Runs one of five background jobs in one AsyncTask, chosen by the constructor that sets mode:
 * live-channel search (0), movie search (1), startup panel settings (2), movie details (3) and M3U
 * playlist parsing (4, handled by every default branch). The six Object fields are reused by each
 * mode and cast back in doInBackground, onPreExecute and onPostExecute, so each field's type
 * depends on which constructor ran. doInBackground fills the lists in items or holder and returns
 * "1" or "0". onPostExecute then runs on the main thread and either hands that code and list to a
 * callback or applies the results to the splash or details activity. As with any AsyncTask, each
 * instance can be executed only once.
 */
package app.loader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import Q8.A_2;
import Q8.D_2;
import Q8.F_2;
import okhttp3.MultipartBody;
import Q8.x_2;
import Q8.y_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import app.store.SettingsStore;
import androidx.nemosofts.Envato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callbacks.ListLoadListener;
import config.AppConstants;
import app.listeners.AsyncActionTask;
import app.network.ApiClient;
import app.store.JsonCacheStore;
import database.DatabaseHelper;
import app.dispatch.TypedDispatcher;
import app.listeners.BackdropImageCallback;
import app.listeners.ListLoadTask;
import app.listeners.MovieDetailsClickListener;
import app.listeners.SearchLoadListener;
import app.listeners.SplashHolder;
import app.player.model.DnsItem;
import app.model.ChannelItem;
import app.model.MovieInfo;
import app.model.MovieStream;
import app.model.NotificationItem;
import app.model.PlaylistEntry;
import app.model.MovieItem;
import app.series.loader.SeriesLicenseTask;
import app.common.ToastUtils;
import utils.AppUtils;
import app.util.HttpSetup;

import org.json.JSONArray;
import org.json.JSONObject;

import melvenor.player.R;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.SplashActivity;

/**
 * The six final fields are set once by the chosen constructor. The lists they point to are filled
 * in the background and read afterwards on the main thread.
 */
public final class MultiModeTask extends AsyncTask<String, String, String> {
    /**
     * Modes 0–3 match their switch cases, and the value 4 falls to the default branch of every
     * switch.
     */
    public final int mode;
    /**
     * Modes 0, 1, 3 and 4 use it as the result list (channels, movies, movie info, playlist
     * entries); mode 2 keeps the ApiClient that builds its request here.
     */
    public final Object items;
    /**
     * This is the result callback in modes 0, 1 and 4, the dispatcher whose target is the details
     * activity in mode 3, and the object that receives the key in mode 2.
     */
    public final Object listener;
    /**
     * This is a Boolean flag in modes 0, 1 and 4, the stream list in mode 3 and the splash holder
     * in mode 2.
     */
    public final Object holder;
    /**
     * This is the search text in modes 0 and 1, the playlist location in mode 4, the posted
     * request body in mode 3 and the SettingsStore in mode 2.
     */
    public final Object query;
    /**
     * This is the JsonCacheStore in modes 0 and 1, the Context used to open a local file in mode
     * 4, the SettingsStore that gives the API URL in mode 3, and the DatabaseHelper for the DNS
     * tables in mode 2.
     */
    public final Object helper;

    // ═══════════════════════════════════════════════════════════════════
    // Mode 4 — M3U playlist entries from a local file or a URL
    // ═══════════════════════════════════════════════════════════════════
    public MultiModeTask(Context cntx, Boolean local, String url, ListLoadListener callback) {
        // local goes to holder and url to query. When local is true the string is opened as a
        // content Uri through the Context kept in helper; otherwise it is requested through the
        // client chain in doInBackground.
        this.mode = 4;
        this.items = new ArrayList<PlaylistEntry>();
        this.helper = cntx;
        this.listener = callback;
        this.holder = local;
        this.query = url;
    }

    // ═══════════════════════════════════════════════════════════════════
    // Mode 3 — Movie Details
    // ═══════════════════════════════════════════════════════════════════
    public MultiModeTask(@NonNull Context cntx, @NonNull TypedDispatcher dispatcher, @NonNull MultipartBody requestBody) {
        // Each of the two lists receives at most one element, from the info and movie_data objects
        // of a single response. That response comes from posting requestBody to the
        // SettingsStore's API URL.
        this.mode = 3;
        this.items = new ArrayList<MovieInfo>();
        this.holder = new ArrayList<MovieStream>();
        this.listener = dispatcher;
        this.query = requestBody;
        this.helper = new SettingsStore(cntx);
    }

    // ═══════════════════════════════════════════════════════════════════
    // Mode 2 — Splash / Startup app details
    // ═══════════════════════════════════════════════════════════════════
    public MultiModeTask(@NonNull Context cntx, @NonNull SplashHolder holder) {
        // In mode 2, items builds the request, query is the settings store, listener
        // receives the API key, and helper holds the DNS tables.
        this.mode = 2;
        this.holder = holder;
        this.items = new ApiClient(cntx, 21);
        this.query = new SettingsStore(cntx);
        this.listener = new Envato(cntx);
        this.helper = new DatabaseHelper(cntx);
    }

    // ═══════════════════════════════════════════════════════════════════
    // Mode 1 — Stream item search
    // ═══════════════════════════════════════════════════════════════════
    public MultiModeTask(Context cntx, Boolean isFilter, String query, SearchLoadListener listener, byte variant) {
        // The byte parameter only selects this overload over the mode 0 one; its value is never
        // read. Here helper is the JsonCacheStore searched, holder is the in-memory flag, and query is
        // the search text.
        this.mode = 1;
        // The result list starts empty, and doInBackground adds at most 20 entries to it.
        this.items = new ArrayList<MovieItem>();
        this.listener = listener;
        this.holder = isFilter;
        this.query = query;
        this.helper = new JsonCacheStore(cntx, 21);
    }

    // ═══════════════════════════════════════════════════════════════════
    // Mode 0 — Filter item search
    // ═══════════════════════════════════════════════════════════════════
    public MultiModeTask(Context cntx, Boolean isFilter, String query, SearchLoadListener listener) {
        // Here helper is the JsonCacheStore searched, holder chooses in-memory filtering versus the
        // store's own search, and query is the search text.
        this.mode = 0;
        // Each task gets its own list, so every new search needs a new task instance.
        this.items = new ArrayList<ChannelItem>();
        this.listener = listener;
        this.holder = isFilter;
        this.query = query;
        this.helper = new JsonCacheStore(cntx, 21);
    }

    @Override
    public final String doInBackground(String... strings) {
        // Every case except the default returns from inside its own block. Only the playlist
        // branch reaches the final return, after its finally block has run.
        switch (mode) {
            case 0:
                try {
                    List<ChannelItem> fullList = new ArrayList<>();
                    // When holder is true the filtering happens here in memory, name and query both
                    // lower-cased. A null name throws, and the catch returns "0" with items empty.
                    if (Boolean.TRUE.equals((Boolean) holder)) {
                        // The cached streams are copied into a new list first, so the loop walks
                        // that copy and not the store's own list.
                        List<ChannelItem> all = new ArrayList<>(((JsonCacheStore) helper).getLiveStreams());
                        for (int i = 0; i < all.size(); i++) {
                            ChannelItem item = all.get(i);
                            String name = item.name;
                            if (name.toLowerCase().contains(((String) query).toLowerCase())) {
                                fullList.add(item);
                            }
                        }
                    } else {
                        // Otherwise the store's searchLiveStreams does the matching, and its
                        // results are copied in their order.
                        fullList.addAll(((JsonCacheStore) helper).searchLiveStreams((String) query));
                    }
                    // Only the first 20 matches are kept. For example, 35 matches give 20 items
                    // and 3 matches give 3. No matches give an empty list, yet the result is still
                    // "1".
                    for (int i = 0; i < Math.min(20, fullList.size()); i++) {
                        ((ArrayList<ChannelItem>) items).add(fullList.get(i));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }

            case 1:
                try {
                    List<MovieItem> fullList = new ArrayList<>();
                    // This is the same in-memory filter as mode 0, except that null entries are
                    // skipped instead of ending the search. A null name still throws, so the
                    // result becomes "0".
                    if (Boolean.TRUE.equals((Boolean) holder)) {
                        List<MovieItem> all = new ArrayList<>(((JsonCacheStore) helper).getMovies());
                        for (int i = 0; i < all.size(); i++) {
                            MovieItem item = all.get(i);
                            if (item != null) {
                                String name = item.name;
                                if (name.toLowerCase().contains(((String) query).toLowerCase())) {
                                    fullList.add(item);
                                }
                            }
                        }
                    } else {
                        fullList.addAll(((JsonCacheStore) helper).searchMovies((String) query));
                    }
                    // This is capped at 20 entries, as in mode 0.
                    for (int i = 0; i < Math.min(20, fullList.size()); i++) {
                        ((ArrayList<MovieItem>) items).add(fullList.get(i));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }

            case 2:
                try {
                    int currentVersionNumber = AppConstants.appVersion;

                    // The request comes from the ApiClient in items, and the reply is parsed as
                    // one JSON object. A failed request or a failed parse falls to the outer catch
                    // and returns "0".
                    String json = AppUtils.postRequest("https://panel.example/api.php",
                            ((ApiClient) items).buildRequest("app_details", "", "", "", ""));

                    JSONObject response = new JSONObject(json);

                    // The inner try expects the top-level key to hold an object. If anything
                    // inside it throws, the catch rereads that key as an array and reads success
                    // and MSG from its first element, then returns "0". If the key holds neither
                    // form, the outer catch also returns "0". Settings written before the failure
                    // stay written.
                    try {
                        JSONObject mainJson = response.getJSONObject("NEMOSOFTS_APP");
                        if (mainJson.has("details")) {

                            // The elements of details are applied in order, so when there are
                            // several the last one's values win, both in the preferences and in
                            // the static fields.
                            JSONArray dataArray = mainJson.getJSONArray("details");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.getJSONObject(i);

                                String app_email = dataObj.getString("app_email");
                                String app_author = dataObj.getString("app_author");
                                String app_contact = dataObj.getString("app_contact");
                                String app_website = dataObj.getString("app_website");
                                String app_description = dataObj.getString("app_description");
                                String app_developed_by = dataObj.getString("app_developed_by");
                                // The SettingsStore's editor is reused for every write below. Each
                                // apply() commits the pending batch without blocking the worker.
                                SharedPreferences.Editor editor = (SharedPreferences.Editor) ((SettingsStore) query).editor;
                                editor.putString("app_email", app_email);
                                editor.putString("app_author", app_author);
                                editor.putString("app_contact", app_contact);
                                editor.putString("app_website", app_website);
                                editor.putString("app_description", app_description);
                                editor.putString("app_developedBy", app_developed_by);
                                editor.apply();

                                // A non-empty key goes to the object held in listener. An empty
                                // key sets is_about to false, and onPostExecute reads that value
                                // when a later run fails.
                                String str_envato_key = dataObj.getString("envato_api_key");
                                if (!str_envato_key.isEmpty()) {
                                    ((Envato) listener).setEnvatoKEY(str_envato_key);
                                } else {
                                    editor.putBoolean("is_about", false);
                                    editor.apply();
                                }

                                // Boolean.parseBoolean is true only for "true" in any letter case,
                                // so "1", "yes" or an empty string all give false.
                                Boolean str_rtl = Boolean.parseBoolean(dataObj.getString("is_rtl"));
                                Boolean str_maintenance = Boolean.parseBoolean(dataObj.getString("is_maintenance"));
                                Boolean str_screenshot = Boolean.parseBoolean(dataObj.getString("is_screenshot"));
                                Boolean str_apk = Boolean.parseBoolean(dataObj.getString("is_apk"));
                                Boolean str_vpn = Boolean.parseBoolean(dataObj.getString("is_vpn"));
                                Boolean str_xuidns = Boolean.parseBoolean(dataObj.getString("is_xui_dns"));
                                Boolean str_xuiradio = Boolean.parseBoolean(dataObj.getString("is_xui_radio"));
                                Boolean str_streamdns = Boolean.parseBoolean(dataObj.getString("is_stream_dns"));
                                Boolean str_streamradio = Boolean.parseBoolean(dataObj.getString("is_stream_radio"));
                                ((SettingsStore) query).setPanelFlags(str_rtl, str_maintenance, str_screenshot, str_apk, str_vpn, str_xuidns, str_xuiradio, str_streamdns, str_streamradio);

                                Boolean str_select_xui = Boolean.parseBoolean(dataObj.getString("is_select_xui"));
                                Boolean str_select_stream = Boolean.parseBoolean(dataObj.getString("is_select_stream"));
                                Boolean str_select_playlist = Boolean.parseBoolean(dataObj.getString("is_select_playlist"));
                                Boolean str_select_device_id = Boolean.parseBoolean(dataObj.getString("is_select_device_id"));
                                Boolean str_select_single = Boolean.parseBoolean(dataObj.getString("is_select_single"));
                                ((SettingsStore) query).setSelectOptions(str_select_xui, str_select_stream, str_select_playlist, str_select_device_id, str_select_single);

                                // These values go to static fields in AppConstants, shared with
                                // the rest of the app, and not to preferences.
                                AppConstants.isAppUpdate = Boolean.parseBoolean(dataObj.getString("app_update_status"));
                                String app_new_version = dataObj.getString("app_new_version");
                                // An empty version keeps the previous appNewVersion. Non-numeric
                                // text throws NumberFormatException, which ends the run with "0".
                                if (!app_new_version.equals("")) {
                                    AppConstants.appNewVersion = Integer.parseInt(app_new_version);
                                }
                                String app_update_desc = dataObj.getString("app_update_desc");
                                // appRedirectUrl and isCustomAds are overwritten on each pass.
                                // isCustomAds decides in onPostExecute whether the ad task starts.
                                AppConstants.appRedirectUrl = dataObj.getString("app_redirect_url");
                                AppConstants.isCustomAds = Boolean.parseBoolean(dataObj.getString("custom_ads"));
                                String str_custom_ads_count = dataObj.getString("custom_ads_clicks");
                                // The same rule as for the version applies: empty text keeps the
                                // old count, and non-numeric text fails the run.
                                if (!str_custom_ads_count.equals("")) {
                                    AppConstants.customAdsClicks = Integer.parseInt(str_custom_ads_count);
                                }

                                // is_theme is optional. When it is missing or empty the stored
                                // theme is left alone; otherwise its text must parse as an int.
                                if (dataObj.has("is_theme")) {
                                    if (!dataObj.getString("is_theme").isEmpty()) {
                                        editor.putInt("is_theme", Integer.parseInt(dataObj.getString("is_theme")));
                                        editor.apply();
                                    }
                                }
                                // is_download and tmdb_key are written only when present, so a
                                // response without them leaves the earlier stored values in place.
                                if (dataObj.has("is_download")) {
                                    editor.putBoolean("is_download", Boolean.parseBoolean(dataObj.getString("is_download")));
                                    editor.apply();
                                }
                                if (dataObj.has("tmdb_key")) {
                                    editor.putString("tmdb_key", dataObj.getString("tmdb_key"));
                                    editor.apply();
                                }
                            }
                        }
                        // All rows are deleted before the table is refilled, so after a successful
                        // delete it holds exactly the response's entries. A failed delete is only
                        // logged and insertion still goes on. An empty array leaves the table
                        // empty.
                        if (mainJson.has("xui_dns")) {
                            DatabaseHelper dbHelper = (DatabaseHelper) helper;
                            try {
                                dbHelper.db.delete("tbl_dns_xui", null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JSONArray dataArray = mainJson.getJSONArray("xui_dns");
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String server_title = dataObj.getString("dns_title");
                                    String server_url = dataObj.getString("dns_base");
                                    dbHelper.addDns("tbl_dns_xui", new DnsItem(server_title, server_url));
                                }
                            }
                        }
                        // The stream table gets the same delete-then-insert treatment as the XUI
                        // table above.
                        if (mainJson.has("stream_dns")) {
                            DatabaseHelper dbHelper = (DatabaseHelper) helper;
                            try {
                                dbHelper.db.delete("tbl_dns_stream", null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JSONArray dataArray = mainJson.getJSONArray("stream_dns");
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String server_title = dataObj.getString("dns_title");
                                    String server_url = dataObj.getString("dns_base");
                                    dbHelper.addDns("tbl_dns_stream", new DnsItem(server_title, server_url));
                                }
                            }
                        }
                        // blockedDns is only added to here and is not cleared by this class, so
                        // each run appends its entries. Only dns_base is read, so the titles stay
                        // empty.
                        if (mainJson.has("xui_dns_block")) {
                                JSONArray dataArray = mainJson.getJSONArray("xui_dns_block");
                                if (dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataObj = dataArray.getJSONObject(i);
                                        String server_url = dataObj.getString("dns_base");
                                        AppConstants.blockedDns.add(new DnsItem("", server_url));
                                    }
                                }
                        }

                        // Each element overwrites the same four static fields, so only the last
                        // popup entry remains.
                        if (mainJson.has("popup_ads")) {
                            JSONArray interfaceArray = mainJson.getJSONArray("popup_ads");
                            for (int i = 0; i < interfaceArray.length(); i++) {
                                JSONObject dataObj = interfaceArray.getJSONObject(i);
                                AppConstants.adsTitle = dataObj.getString("ads_title");
                                AppConstants.adsImage = dataObj.getString("ads_image");
                                AppConstants.adsRedirectType = dataObj.getString("ads_redirect_type");
                                AppConstants.adsRedirectUrl = dataObj.getString("ads_redirect_url");
                            }
                        }

                        // Entries are appended to the list that onPreExecute emptied at the start
                        // of this run. The id is read, but only title, message, description and
                        // the notification_on value go into each item.
                        if (mainJson.has("notification_data")) {
                            JSONArray dataArray = mainJson.getJSONArray("notification_data");
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String str_id = dataObj.getString("id");
                                    String notification_title = dataObj.getString("notification_title");
                                    String notification_msg = dataObj.getString("notification_msg");
                                    String notification_description = dataObj.getString("notification_description");
                                    String notification_on = dataObj.getString("notification_on");
                                    AppConstants.notifications.add(new NotificationItem(notification_title, notification_msg, notification_description, notification_on));
                                }
                            }
                        }
                        // This is reached only when every section parsed without throwing.
                        // onPostExecute then starts the follow-up tasks.
                        return "1";
                    } catch (Exception e) {
                        JSONArray mainArray = response.getJSONArray("NEMOSOFTS_APP");
                        JSONObject mainJson = mainArray.getJSONObject(0);
                        mainJson.getString("success");
                        mainJson.getString("MSG");
                        e.printStackTrace();
                        return "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }

            case 3:
                String jsonData;
                try {
                    // Mode 3 posts the multipart body to the URL read from the SettingsStore. The
                    // reply must be a JSON object, or the catch returns "0".
                    jsonData = AppUtils.postRequest(((SettingsStore) helper).getApiUrl(), (okhttp3.RequestBody) query);

                    JSONObject response = new JSONObject(jsonData);

                    // Every info field is optional and defaults to "", so even a sparse info
                    // object yields one MovieInfo. Without an info key, items stays empty and
                    // onPostExecute builds its own MovieInfo instead.
                    if (response.has("info")) {
                        JSONObject infoObj = response.getJSONObject("info");

                        String tmdb_id = infoObj.has("tmdb_id") ? infoObj.getString("tmdb_id") : "";
                        String name = infoObj.has("name") ? infoObj.getString("name") : "";
                        String movie_image = infoObj.has("movie_image") ? infoObj.getString("movie_image") : "";
                        String release_date = infoObj.has("release_date") ? infoObj.getString("release_date") : "";
                        String episode_run_time = infoObj.has("episode_run_time") ? infoObj.getString("episode_run_time") : "";
                        String youtube_trailer = infoObj.has("youtube_trailer") ? infoObj.getString("youtube_trailer") : "";
                        String director = infoObj.has("director") ? infoObj.getString("director") : "";
                        String cast = infoObj.has("cast") ? infoObj.getString("cast") : "";
                        String str_plot = infoObj.has("plot") ? infoObj.getString("plot") : "";
                        String genre = infoObj.has("genre") ? infoObj.getString("genre") : "";
                        String rating = infoObj.has("rating") ? infoObj.getString("rating") : "";

                        ((ArrayList<MovieInfo>) items).add(new MovieInfo(tmdb_id, name, movie_image, release_date, episode_run_time, youtube_trailer, director, cast, str_plot, genre, rating));
                    }

                    // Unlike the info fields, these three keys are required. A missing one throws
                    // and returns "0", and holder stays empty even if items already received its
                    // entry.
                    if (response.has("movie_data")) {
                        JSONObject movieObj = response.getJSONObject("movie_data");

                        String str_stream_id = movieObj.getString("stream_id");
                        String str_name = movieObj.getString("name");
                        String str_container_extension = movieObj.getString("container_extension");
                        ((ArrayList<MovieStream>) holder).add(new MovieStream(str_stream_id, str_name, str_container_extension));
                    }
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }

            default:
                String line;
                String attributes;
                // Both are declared outside the try so the finally block can close whichever of
                // them was opened.
                InputStream inputStream = null;
                BufferedReader bufferedReader = null;
                try {
                    // A null holder counts as false and takes the remote branch.
                    boolean local = Boolean.TRUE.equals((Boolean) holder);
                    String url = (String) query;
                    if (local) {
                            // The query string is parsed as a Uri and opened through the
                            // ContentResolver of the Context in helper.
                            inputStream = ((Context) helper).getContentResolver().openInputStream(Uri.parse((String) query));
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    } else {
                        // In the remote branch the URL goes through the request chain built here.
                        // A null response body ends the task with "0" before any line is read, and
                        // the finally block still runs.
                        HttpSetup.init();
                        y_2 client = new y_2(new x_2());
                        C4.x_2 requestBuilder = new C4.x_2();
                        requestBuilder.v(url);
                        A_2 request = requestBuilder.j();
                        D_2 response = new U8.i_2(client, request, false).e();
                        F_2 entity = response.B;
                        if (entity == null) return "0";
                        bufferedReader = new BufferedReader(new InputStreamReader(entity.f().inputStream()));
                    }

                    // Attributes of an #EXTINF line belong to the URL line that follows it
                    String name = null;
                    String logo = null;
                    String group = null;
                    // The whole playlist is read line by line. A line that matches neither branch,
                    // such as the header or another tag, is ignored and leaves the pending
                    // attributes unchanged.
                    while ((line = bufferedReader.readLine()) != null) {
                        // Only lines starting with "#EXTINF:-1" start an entry; other durations
                        // such as "#EXTINF:0" are ignored. substring(10) drops the ten-character
                        // prefix and trim() the separator, so `#EXTINF:-1 tvg-name="A",A` becomes
                        // `tvg-name="A",A`, and a line that is exactly "#EXTINF:-1" gives "".
                        if (line.startsWith("#EXTINF:-1")) {
                            attributes = line.substring(10).trim();
                            try {
                                // Each attribute is matched on its own with a lazy group, so the
                                // first quoted value wins. A missing attribute becomes "" rather
                                // than null, so the entry can still be added.
                                Pattern nameRegex = Pattern.compile("tvg-name=\"(.*?)\"");
                                Matcher nameMatcher = nameRegex.matcher(attributes);
                                if (nameMatcher.find()) {
                                    name = nameMatcher.group(1);
                                } else {
                                    name = "";
                                }
                            } catch (Exception e) {
                                name = "";
                            }

                            try {
                                Pattern logoPattern = Pattern.compile("tvg-logo=\"(.*?)\"");
                                Matcher logoMatcher = logoPattern.matcher(attributes);
                                if (logoMatcher.find()) {
                                    logo = logoMatcher.group(1);
                                } else {
                                    logo = "";
                                }
                            } catch (Exception e) {
                                logo = "";
                            }

                            try {
                                Pattern groupPattern = Pattern.compile("group-title=\"(.*?)\"");
                                Matcher groupMatcher = groupPattern.matcher(attributes);
                                if (groupMatcher.find()) {
                                    group = groupMatcher.group(1);
                                } else {
                                    group = "";
                                }
                            } catch (Exception e) {
                                group = "";
                            }

                        } else if ((line.startsWith("http")
                                || line.startsWith("https")) && name != null && logo != null && group != null) {
                            ((ArrayList<PlaylistEntry>) items).add(new PlaylistEntry(name, logo, group, line));
                            // All three values are reset after each entry, so a second URL line
                            // without its own #EXTINF line is skipped. For example, `#EXTINF:-1
                            // tvg-name="A" group-title="News",A` followed by a line starting with
                            // http gives the entry (A, "", News, that line).
                            name = null;
                            logo = null;
                            group = null;
                        }
                    }

                    // The streams are closed here on the normal path and again in the finally
                    // block.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                } finally {
                    // Closed on every path; closing the reader closes the response body under it.
                    try {
                        if (bufferedReader != null) bufferedReader.close();
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
        }
        // Only the playlist branch gets here, after reading finished without an exception.
        return "1";
    }

    @Override
    public final void onPreExecute() {
        // This runs on the main thread before doInBackground starts.
        switch (mode) {
            // Modes 0, 1 and 4 only tell the callback that loading has started.
            case 0:
                ((ListLoadListener) listener).onStart();
                super.onPreExecute();
                break;
            case 1:
                ((ListLoadListener) listener).onStart();
                super.onPreExecute();
                break;
            // Emptying the notifications here means the list afterwards holds only the entries
            // this run adds in doInBackground.
            case 2:
                ((SplashHolder) holder).activity.loadingView.setVisibility(View.VISIBLE);
                if (!AppConstants.notifications.isEmpty()) {
                    AppConstants.notifications.clear();
                }
                super.onPreExecute();
                break;
            case 3:
                // The dispatcher's target is cast to the details activity. The shimmer setting
                // chooses between a freshly inflated shimmer layout with the content hidden, or
                // visible content with the progress dialog shown if it isn't already.
                DetailsMovieActivity activity = (DetailsMovieActivity) ((TypedDispatcher) listener).target;
                if (Boolean.TRUE.equals(activity.sharedPref.isDetailsShimmer())) {
                    activity.layoutContent.setVisibility(View.GONE);
                    activity.shimmerContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first stops repeated loads from stacking shimmer
                    // layouts.
                    activity.shimmerContainer.removeAllViews();
                    @SuppressLint("InflateParams")
                    View v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_main_shimmer, null);
                    activity.shimmerContainer.addView(v);
                } else {
                    activity.layoutContent.setVisibility(View.VISIBLE);
                    if (!activity.progressDialog.isShowing()) {
                        activity.progressDialog.show();
                    }
                }
                super.onPreExecute();
                break;
            default:
                ((ListLoadListener) listener).onStart();
                super.onPreExecute();
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onPostExecute(String result) {
        // Modes 0, 1 and 4 pass the result code and list straight to the callback, even when the
        // code is "0" and the list may be empty or partly filled.
        switch (mode) {
            case 0:
                ((ListLoadListener) listener).onLoadFinished(result, (ArrayList) items);
                super.onPostExecute(result);
                break;
            case 1:
                ((ListLoadListener) listener).onLoadFinished(result, (ArrayList) items);
                super.onPostExecute(result);
                break;
            case 2:
                // The loading view is hidden whatever the result.
                SplashActivity holderActivity = ((SplashHolder) holder).activity;
                holderActivity.loadingView.setVisibility(View.GONE);
                if (result.equals("1")) {
                    // With custom ads on, the panel's interstitial (image and link) is fetched for the tap gate.
                    if (Boolean.TRUE.equals(AppConstants.isCustomAds)) {
                        new AsyncActionTask(6, holderActivity).execute();
                    }
                    // The next startup step, SeriesLicenseTask, runs on success whether or not the
                    // ad task was started.
                    new SeriesLicenseTask(holderActivity, holderActivity).execute();
                } else {
                    // On failure, a stored is_about of true still lets startup go on; otherwise an
                    // error dialog is shown. When is_about was never written, it counts as false.
                    if (Boolean.TRUE.equals(((SharedPreferences) holderActivity.sharedPref.w).getBoolean("is_about", false))) {
                        new SeriesLicenseTask(holderActivity, holderActivity).execute();
                    } else {
                        holderActivity.showErrorDialog(holderActivity.getString(R.string.err_verify), holderActivity.getString(R.string.err_msg));
                    }
                }
                super.onPostExecute(result);
                break;
            case 3:
                // When the activity is already finishing nothing is touched, though super is still
                // called.
                DetailsMovieActivity activity = (DetailsMovieActivity) ((TypedDispatcher) listener).target;
                if (!activity.isFinishing()) {
                    if (result.equals("1")) {
                        // An empty items list means the response had no info object. In that case
                        // a MovieInfo is built from the activity's own stream name, icon and
                        // rating, with "N/A" and "0" for the other fields.
                        activity.movieInfo = ((ArrayList<MovieInfo>) items).isEmpty()
                                ? new MovieInfo("", activity.streamName, activity.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", "N/A", activity.streamRating)
                                : ((ArrayList<MovieInfo>) items).get(0);

                        // movieStream is replaced only when movie_data came back; otherwise any
                        // earlier value on the activity is kept.
                        if (!((ArrayList<MovieStream>) holder).isEmpty()) {
                            activity.movieStream = ((ArrayList<MovieStream>) holder).get(0);
                        }
                        activity.layoutContent.setVisibility(View.VISIBLE);
                        DetailsMovieActivity.finishLoading(activity);

                        // With a stream, the download icon reflects whether this stream id and
                        // container extension are already downloaded. Without a stream, the
                        // download card is hidden.
                        if (activity.movieStream != null) {
                            if (Boolean.FALSE.equals(activity.dbHelper.checkDownload(activity.streamId, AppUtils.getFileExtension(activity.movieStream.container)))) {
                                activity.ivDownload.setImageResource(R.drawable.ic_item_download_load);
                            } else {
                                activity.ivDownload.setImageResource(R.drawable.ic_item_download);
                            }
                        } else {
                            activity.findViewById(R.id.cv_download_video).setVisibility(View.GONE);
                        }

                        // This check runs after the one above, so the download setting or the
                        // ui_download preference can hide the card even when a stream exists.
                        if (!activity.sharedPref.isDownloadEnabled() || !activity.sharedPref.w.getBoolean("ui_download", true)) {
                            activity.findViewById(R.id.cv_download_video).setVisibility(View.GONE);
                        }

                        activity.onDetailsLoaded();

                        // An empty image path is replaced by the literal "null", and the movie
                        // placeholder shows while the image loads.
                        RequestCreator posterRequest = Picasso.get().load(!activity.movieInfo.image.isEmpty() ? activity.movieInfo.image : "null");
                        posterRequest.placeholder(R.drawable.placeholder_movie);
                        posterRequest.into(activity.ivPoster, null);

                        AppUtils.setRatingStars(
                                activity.movieInfo.rating, 10,
                                activity.ivRating1,
                                activity.ivRating2,
                                activity.ivRating3,
                                activity.ivRating4,
                                activity.ivRating5
                        );

                        // Favourite
                        activity.favButton.setImageResource(Boolean.TRUE.equals(activity.dbHelper.isFavorite("fav_movie", activity.streamId))
                                ? R.drawable.ic_item_fav : R.drawable.ic_item_like);
                        activity.tvTitle.setText(activity.movieInfo.name);
                        // An empty director, or the text "null", is shown as "N/A".
                        activity.tvDirector.setText(!activity.movieInfo.director.isEmpty() && !activity.movieInfo.director.equals("null") ? activity.movieInfo.director : "N/A");
                        activity.tvDate.setText(activity.movieInfo.releaseDate);
                        activity.tvGenre.setText(activity.movieInfo.genre);
                        activity.tvCast.setText(activity.movieInfo.cast);

                        // runTime is read as minutes, so "125" gives formatDuration(2, 5). Empty
                        // text keeps "0", and non-numeric text is logged and also keeps "0".
                        String time = "0";
                        try {
                            if (!activity.movieInfo.runTime.isEmpty()) {
                                int mins = Integer.parseInt(activity.movieInfo.runTime);
                                time = AppUtils.formatDuration(mins / 60, mins % 60);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.tvDuration.setText(time);

                        activity.tvPlot.setText(activity.movieInfo.plot);
                        // The ll_genre view is shown only when a trailer id exists.
                        activity.findViewById(R.id.ll_genre).setVisibility(activity.movieInfo.trailerId.isEmpty() ? View.GONE : View.VISIBLE);

                        activity.findViewById(R.id.cv_download_video).setOnClickListener(new MovieDetailsClickListener(activity, 6));

                        ImageView backdropView = activity.findViewById(R.id.iv_poster_mov);
                        if (activity.movieInfo.image != null && !activity.movieInfo.image.isEmpty()) {
                            try {
                                // Picasso holds a Target only weakly, so the callback is kept as
                                // the view's tag to stop it being collected before the image
                                // arrives.
                                BackdropImageCallback listener = new BackdropImageCallback(activity, backdropView, 0);
                                backdropView.setTag(listener);
                                String imageUrl = !activity.movieInfo.image.isEmpty() ? activity.movieInfo.image : "null";
                                RequestCreator backdropRequest = Picasso.get().load(imageUrl);
                                backdropRequest.placeholder(activity.placeholderResId);
                                backdropRequest.into(listener);
                            } catch (Exception e) {
                                e.printStackTrace();
                                backdropView.setImageResource(activity.placeholderResId);
                            }
                        } else {
                            backdropView.setImageResource(activity.placeholderResId);
                        }

                        // Cast is loaded only when the ui_cast preference allows it and a TMDB id
                        // exists, and the list handed to ListLoadTask starts empty. Otherwise the
                        // three cast views are hidden.
                        if (activity.sharedPref.w.getBoolean("ui_cast", true) && !activity.movieInfo.tmdbId.isEmpty()) {
                            final ArrayList videoCasts = new ArrayList<>();
                            new ListLoadTask(activity, activity.movieInfo.tmdbId, videoCasts).execute();
                        } else {
                            activity.findViewById(R.id.tv_cast).setVisibility(View.GONE);
                            activity.findViewById(R.id.llm_cast).setVisibility(View.GONE);
                            activity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                        }
                    } else {
                        // On failure, loadData is called again while retryCount is below 3. From a
                        // count of 1, the next two failures show 2/3 and 3/3; the one after that
                        // resets the count to 1, shows an error toast and ends loading.
                        if (activity.retryCount < 3) {
                            activity.retryCount++;
                            Toast.makeText(activity, activity.getString(R.string.err_retrying) + activity.retryCount + "/3", Toast.LENGTH_SHORT).show();
                            activity.loadData();
                        } else {
                            activity.retryCount = 1;
                            ToastUtils.showToast(activity, activity.getString(R.string.err_msg), Toast.LENGTH_SHORT);
                            DetailsMovieActivity.finishLoading(activity);
                        }
                    }
                }
                super.onPostExecute(result);
                break;
            default:
                ((ListLoadListener) listener).onLoadFinished(result, (ArrayList) items);
                super.onPostExecute(result);
        }
    }
}
