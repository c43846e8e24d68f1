/*
 * Runs one background job per instance on the AsyncTask life cycle. Each constructor fixes
 * taskType and decides what the four shared Object fields hold. onPreExecute notifies the job's
 * listener, clears cached data or shows a dialog on the main thread. doInBackground does the
 * network, storage or file work and returns a status string ("1" success, "0" failure, "2" empty
 * category reply). onPostExecute hands the collected result or status back on the main thread.
 * Because the fields change type per job, every phase casts them according to taskType, and the
 * icon and server message jobs overwrite helper and result during the background step for
 * onPostExecute to read.
 */
package app.loader;

import app.screen.ReportDialog;

import okhttp3.MultipartBody;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import app.store.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;

import melvenor.player.R;

import app.player.listeners.LoadListener;
import callbacks.ListLoadListener;

import database.DatabaseHelper;

import dialog.LoadingDialog;

import app.epg.EpgLoadListener;


import app.listeners.SearchLoadListener;

import app.network.ApiClient;
import app.network.DownloadHelper;
import app.store.JsonCacheStore;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.Dispatcher;

import app.model.EpgListing;
import model.SeriesItem;
import app.items.DownloadItem;

// Runs one of several background jobs chosen by taskType:
// 0 recent items, 1 EPG listings, 2 live categories and streams, 3 server message, 4 stream icon download.
@SuppressWarnings("deprecation")
public final class DataLoadTask
        extends AsyncTask<String, Void, String> {
    /**
     * doInBackground and onPostExecute send every value other than 0 to 3 to the icon download
     * branch, not only 4.
     */
    public final int taskType;
    /**
     * Job-dependent slot: search listener, EPG request body, ApiClient, icon file name or
     * Dispatcher, depending on the constructor.
     */
    public final Object empty;
    /**
     * Job-dependent and mutable: search query, EPG or live listener, the server's success flag, or
     * the saved icon path ("0" or "null" on failure).
     */
    public Object helper;
    /**
     * Job-dependent input: JsonCacheStore, SettingsStore, DownloadItem or the server message
     * request body.
     */
    public final Object param;
    /**
     * Job-dependent output or dependency: the search or EPG list being filled, the SettingsStore
     * for the live sync, the server message text, or the DownloadHelper.
     */
    public Object result;

    /**
     * Search job: result starts as an empty list that doInBackground fills with at most 20
     * matches.
     */
    public DataLoadTask(Context ctx, String query, SearchLoadListener listener) {
        taskType = 0;
        empty = listener;
        helper = query;
        param = new JsonCacheStore(ctx, 21);
        result = new ArrayList<SeriesItem>();
    }

    public DataLoadTask(Context ctx, EpgLoadListener listener, MultipartBody params) {
        taskType = 1;
        empty = params;
        helper = listener;
        param = new SettingsStore(ctx);
        result = new ArrayList<EpgListing>();
    }

    public DataLoadTask(Context ctx, LoadListener listener) {
        taskType = 2;
        empty = new ApiClient(ctx, 21);
        helper = listener;
        param = new JsonCacheStore(ctx, 21);
        result = new SettingsStore(ctx);
    }

    /**
     * helper stays null here and is set to the icon path or "0" in doInBackground.
     */
    public DataLoadTask(DownloadHelper downloadHelper, DownloadItem item, String fileName) {
        taskType = 4;
        empty = fileName;
        param = item;
        result = downloadHelper;
    }

    /**
     * helper "0" and result "" are defaults, so no message toast appears if the reply has no
     * entries.
     */
    public DataLoadTask(Dispatcher dispatcher, MultipartBody params) {
        taskType = 3;
        empty = dispatcher;
        helper = "0";
        param = params;
        result = "";
    }

    @Override
    public void onPreExecute() {
        switch (taskType) {
            case 0 -> {
                ListLoadListener listener = (ListLoadListener) empty;
                listener.onStart();
            }
            case 1 -> {
                EpgLoadListener listener = (EpgLoadListener) helper;
                listener.onStart();
            }
            case 2 -> {
                JsonCacheStore prefs = (JsonCacheStore) param;
                // Clears the cached live count and JSON before the request, so a failed sync
                // leaves no earlier live data in the cache.
                prefs.editor.putInt("live_size_all", 0)
                        .putString("json_live", null)
                        .putString("json_live_cat", null)
                        .apply();
                LoadListener listener = (LoadListener) helper;
                listener.onStart();
            }
            case 3 -> {
                // The dialog shown here is hidden in onPostExecute through screen.hideLoading().
                Dispatcher dispatcher = (Dispatcher) empty;
                ((LoadingDialog) ((ReportDialog) dispatcher.target).loadingDialog).show();
            }
            default -> {
            }
        }
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... args) {
        // Stays "1" unless a branch records a failure or an empty reply.
        String status = "1";
        switch (taskType) {
            case 0 -> {
                try {
                    String query = (String) helper;
                    JsonCacheStore prefs = (JsonCacheStore) param;
                    // Copies the matches so reversing changes only this list, then takes the first
                    // 20 after reversing; 30 matches give matches 30 down to 11.
                    ArrayList<SeriesItem> found = new ArrayList<SeriesItem>(prefs.searchSeries(query));
                    Collections.reverse(found);
                    ArrayList<SeriesItem> results = (ArrayList<SeriesItem>) result;
                    int count = Math.min(20, found.size());
                    for (int i = 0; i < count; i++) {
                        results.add(found.get(i));
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            // Parsing stops at the first bad entry; entries added before it remain in the list.
            case 1 -> {
                try {
                    MultipartBody params = (MultipartBody) empty;
                    ArrayList<EpgListing> resultList = (ArrayList<EpgListing>) result;
                    SettingsStore settings = (SettingsStore) param;
                    String json = AppUtils.postRequest(settings.getApiUrl(), params);
                    JSONObject response = new JSONObject(json);
                    if (response.has("epg_listings")) {
                        JSONArray listings = response.getJSONArray("epg_listings");
                        for (int i = 0; i < listings.length(); i++) {
                            JSONObject entry = listings.getJSONObject(i);
                            // Their values are discarded, but getString throws if either key is
                            // missing, ending the loop and setting status "0".
                            entry.getString("start");
                            entry.getString("end");
                            String title = entry.getString("title");
                            String start = entry.getString("start_timestamp");
                            String end = entry.getString("stop_timestamp");
                            EpgListing listing = new EpgListing(title, start, end);
                            resultList.add(listing);
                        }
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            case 2 -> {
                ApiClient api = (ApiClient) empty;
                SettingsStore settings = (SettingsStore) result;
                try {
                    String categoriesJson = AppUtils.postRequest(settings.getApiUrl(), api.buildParams("get_live_categories", settings.getUsername(), settings.getPassword()));
                    // An empty categories reply gives status "2"; break leaves the switch, so
                    // streams are not requested and the cache stays cleared.
                    if (categoriesJson.isEmpty()) {
                        status = "2";
                        break;
                    }
                    int categoryCount = new JSONArray(categoriesJson).length();
                    JsonCacheStore prefs = (JsonCacheStore) param;
                    // Categories are cached only when at least one exists; the streams are
                    // requested either way.
                    if (categoryCount > 0) {prefs.editor.putString("json_live_cat", categoriesJson).apply();}

                    String streamsJson = AppUtils.postRequest(settings.getApiUrl(), api.buildParams("get_live_streams", settings.getUsername(), settings.getPassword()));
                    // An empty streams reply keeps status "1" with no streams cached.
                    if (streamsJson.isEmpty()) {break;}

                    JSONArray streams = new JSONArray(streamsJson);
                    // The count is written before the JSON; zero streams keeps status "1" and
                    // caches neither.
                    if (streams.length() > 0) {prefs.editor.putInt("live_size_all", streams.length()).apply();} else {
                        break;
                    }
                    prefs.editor.putString("json_live", streamsJson).apply();
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            case 3 -> {
            try {
                String url = "https://update-server.example/api.php";
                String json = AppUtils.postRequest(url, (MultipartBody) param);

                JSONObject response = new JSONObject(json);
                // Each entry overwrites helper and result, so only the last entry's success flag
                // and message reach onPostExecute.
                JSONArray entries = response.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        helper = entry.getString("success");
                        result = entry.getString("MSG");
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            default -> {

                DownloadItem item = (DownloadItem) param;
            String fileName = (String) empty;
            DownloadHelper downloadHelper = (DownloadHelper) result;
            // An empty icon string becomes the text "null", which new URL rejects with a
            // MalformedURLException, an IOException, so the job records "0".
            String url = (item.streamIcon != null && item.streamIcon.equals("")) ? "null" : item.streamIcon;
            try {
                URL iconUrl = new URL(url);
                // The cast follows the scheme text; both are used only through the URLConnection
                // interface.
                URLConnection connection = url.contains("https://")
                        ? (HttpsURLConnection) iconUrl.openConnection()
                        : (HttpURLConnection) iconUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // A body that is no image (an error page) decodes to null: the icon fails as "0".
                if (bitmap == null) throw new IOException("not an image: " + url);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Re-encodes the downloaded image as JPEG at quality 80, matching the .jpg name
                // used below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                // The folder lies in the app-specific external files directory and is created on
                // first use.
                File iconDirectory = new File(
                        downloadHelper.context.getExternalFilesDir("").getAbsolutePath()
                                + File.separator + "/tempim/");
                    if(!iconDirectory.exists()){iconDirectory.mkdirs();}
                    File iconFile = new File(iconDirectory, fileName + ".jpg");
                    // createNewFile returns false for an existing file; the stream below then
                    // overwrites it.
                    iconFile.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(iconFile)) {
                        out.write(bytes.toByteArray());
                    }
                helper = iconFile.getAbsolutePath();
            } catch (IOException e) {helper = "0";}

            // Success is read back from helper, which holds the file path or "0" after the try.
            status = ((String) helper).equals("0") ? "0" : "1";
            }
        }
        return status;
    }

    @Override
    public final void onPostExecute(final String status) {
        switch (taskType) {
            case 0 -> {
                ArrayList<SeriesItem> resultList = (ArrayList<SeriesItem>) result;
                ListLoadListener listener = (ListLoadListener) empty;
                // Called on failure as well, with whatever matches were added before the error.
                listener.onLoadFinished(status, resultList);
            }
            case 1 -> {
                EpgLoadListener listener = (EpgLoadListener) helper;
                ArrayList<EpgListing> resultList = (ArrayList<EpgListing>) result;
                // Receives only the list, not the status; after a failure it may hold a partial
                // list.
                listener.onListLoaded(resultList);
            }
            case 2 -> {
                LoadListener listener = (LoadListener) helper;
                listener.onSyncResult(status);
            }
            case 3 -> {
                Dispatcher dispatcher = (Dispatcher) empty;
                ReportDialog screen = (ReportDialog) dispatcher.target;
                // A toast with the server message needs both a successful request and the success
                // flag "1"; a failed request shows the connection error text instead.
                Context context = (Activity) screen.activity;
                if(status.equals("1")){//IF JSON RESPONSE CONNECTION SUCCESS
                    if (((String) helper).equals("1")) {Toast.makeText(context, (String) result, Toast.LENGTH_SHORT).show();}
                } else {Toast.makeText(context, context.getString(R.string.cannot_connect_to_the_server), Toast.LENGTH_SHORT).show();}
            // Runs in every outcome, closing the dialog opened in onPreExecute.
            screen.hideLoading();
            }
            default -> {

                // A failed download stores the text "null" as the icon path instead of a file
                // path.
                if (!status.equals("1")) {
                    helper = "null";
                }
                String iconPath = (String) helper;
            ((DownloadItem) param).streamIcon = iconPath;
            ((DownloadItem) param).tempName = (String) empty;

            // The database and the Dispatcher used for encryption both come from the
            // DownloadHelper passed to the constructor.
            DatabaseHelper database = ((DownloadHelper) result).database;
            Dispatcher dispatcher = database.cipher;

            // Table and column names of the download record inserted below.
            final String TABLE_NAME = "download_movie";
            final String STREAM_ID = "stream_id";
            final String NAME = "name";
            final String STREAM_ICON = "stream_icon";
            final String VIDEO_URL = "video_url";
            final String CONTAINER = "container";
            final String TEMP_NAME = "temp_name";

            try {
                DownloadItem item = (DownloadItem) param;
                // single quotes in the name are stored URL-encoded
                String safeName = item.name.replace("'", "%27");
                // The icon and video URL are encrypted before they are stored in the
                // download_movie table.
                String safeStreamIcon = dispatcher.encrypt(item.streamIcon);
                String safeVideoUrl = dispatcher.encrypt(item.videoUrl);
                String container = item.container;
                String tempName = item.tempName;

                // Any exception from encryption or the insert is only logged, so the row can be
                // missing without the caller being told.
                ContentValues values = new ContentValues();
                values.put(STREAM_ID, item.streamId);values.put(NAME, safeName);values.put(STREAM_ICON, safeStreamIcon);values.put(VIDEO_URL, safeVideoUrl);values.put(CONTAINER, container);values.put(TEMP_NAME, tempName);database.db.insert(TABLE_NAME, null, values);
            } catch (Exception e) {e.printStackTrace();}
            }
        }
        super.onPostExecute(status);
    }

    @Override
    public void onCancelled(String status) {
        // Only the live sync reports cancellation to its listener, via onSyncError with the
        // status.
        switch (taskType) {
            case 2 -> {
                LoadListener listener = (LoadListener) helper;
                listener.onSyncError(status);
                super.onCancelled(status);
            }
            default -> {
                super.onCancelled(status);
            }
        }
    }
}
