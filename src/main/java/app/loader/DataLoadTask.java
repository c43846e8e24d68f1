package app.loader;

import app.screen.MainScreen;

import okhttp3.MultipartBody;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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
import callbacks.LoadingDialogListener;

import config.AppConstants;

import database.DatabaseHelper;

import dialog.LoadingDialog;

import app.epg.EpgLoadListener;


import app.listeners.SearchLoadListener;

import app.network.ApiClient;
import app.network.DownloadHelper;
import app.store.PrefsStore;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.Dispatcher;

import app.model.EpgListing;
import model.RecentItem;
import app.items.StreamItem2;

// Runs one of several background jobs chosen by taskType:
// 0 recent items, 1 EPG listings, 2 live categories and streams, 3 server message, 4 stream icon download.
@SuppressWarnings("deprecation")
public final class DataLoadTask
        extends AsyncTask<String, Void, String> {
    /**
     * The meaning of the four Object fields depends on taskType, and each constructor fills them
     * in its own way. The callbacks cast them back using that same layout, so a constructor and
     * its callback branches must be changed together.
     */
    public final int taskType;
    public final Object empty;
    public Object helper;
    public final Object param;
    public Object result;

    public DataLoadTask(Context ctx, String categoryId, SearchLoadListener listener) {
        taskType = 0;
        empty = listener;
        helper = categoryId;
        param = new PrefsStore(ctx, 21);
        result = new ArrayList<RecentItem>();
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
        param = new PrefsStore(ctx, 21);
        result = new SettingsStore(ctx);
    }

    public DataLoadTask(DownloadHelper downloadHelper, StreamItem2 item, String fileName) {
        taskType = 4;
        empty = fileName;
        param = item;
        result = downloadHelper;
    }

    public DataLoadTask(Dispatcher dispatcher, MultipartBody params) {
        taskType = 3;
        empty = dispatcher;
        // This is preset to "0", so the server message toast is shown only when the response sets
        // "success" to "1".
        helper = "0";
        param = params;
        result = "";
    }

    @Override
    public void onPreExecute() {
        // Case 4 has no setup work.
        switch (taskType) {
            case 0 -> {
                LoadingDialogListener cb0 = (LoadingDialogListener) empty;
                cb0.onStart();
            }
            case 1 -> {
                EpgLoadListener cb1 = (EpgLoadListener) helper;
                cb1.onStart();
            }
            case 2 -> {
                PrefsStore prefs2 = (PrefsStore) param;
                ((SharedPreferences.Editor) prefs2.editor).putInt("live_size_all", 0)
                        .putString("json_live", null)
                        .putString("json_live_cat", null)
                        .apply();
                LoadListener cb2 = (LoadListener) helper;
                cb2.onStart();
            }
            case 3 -> {
                Dispatcher dispatcher3 = (Dispatcher) empty;
                ((LoadingDialog) ((MainScreen) dispatcher3.target).loadingDialog).show();
            }
            default -> {
            }
        }
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... voidsList) {
        // Status codes are "1" for success or no error, "0" for an exception, and "2" for an empty
        // live category response.
        String status = "1";
        switch (taskType) {
            case 0 -> {
                try {
                    String category_id0 = (String) helper;
                    PrefsStore prefs0 = (PrefsStore) param;
                    ArrayList<RecentItem> temp_recent = new ArrayList<RecentItem>(prefs0.getRecentItems(category_id0));
                    // This reverses the stored order and then keeps the first 20 items. With 35
                    // stored items, stored positions 34 down to 15 are returned.
                    Collections.reverse(temp_recent);
                    ArrayList<RecentItem> resultLiveList = (ArrayList<RecentItem>) result;
                    int lastRecentIndex = Math.min(20, temp_recent.size());
                    for (int i = 0; i < lastRecentIndex; i++) {
                        resultLiveList.add(temp_recent.get(i));
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            case 1 -> {
                try {
                    MultipartBody params1 = (MultipartBody) empty;
                    ArrayList<EpgListing> resultList = (ArrayList<EpgListing>) result;
                    SettingsStore sess1 = (SettingsStore) param;
                    String jsonStr1 = AppUtils.request(sess1.getApiUrl(), params1);
                    JSONObject jsonObject1 = new JSONObject(jsonStr1);
                    if (jsonObject1.has("epg_listings")) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("epg_listings");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                            // These values are read only so that a listing without "start" or
                            // "end" throws. That sets status "0" and leaves earlier listings
                            // already in the list.
                            jsonObject2.getString("start");
                            jsonObject2.getString("end");
                            String title_ts = jsonObject2.getString("title");
                            String start_admin = jsonObject2.getString("start_timestamp");
                            String end_admin = jsonObject2.getString("stop_timestamp");
                            EpgListing epgListing2 = new EpgListing(title_ts, start_admin, end_admin);
                            resultList.add(epgListing2);
                        }
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            case 2 -> {
                ApiClient api = (ApiClient) empty;
                SettingsStore sess = (SettingsStore) result;
                try {
                    String url_live_cat = AppUtils.request(sess.getApiUrl(), api.buildParams("get_live_categories", sess.getUsername(), sess.getPassword()));
                    if (url_live_cat.isEmpty()) {
                        status = "2";
                        // With arrow cases, break leaves the whole switch, so status keeps the
                        // value set just above.
                        break;
                    }
                    int jLiveCategory = new JSONArray(url_live_cat).length();
                    PrefsStore prefs = (PrefsStore) param;
                    // Categories are cached only when the array has at least one entry. An empty
                    // array still goes on to request the streams.
                    if (jLiveCategory > 0) {((SharedPreferences.Editor) prefs.editor).putString("json_live_cat", url_live_cat).apply();}

                    String url_live = AppUtils.request(sess.getApiUrl(), api.buildParams("get_live_streams", sess.getUsername(), sess.getPassword()));
                    // An empty streams response exits with status "1" even though no streams were
                    // cached.
                    if (url_live.isEmpty()) {break;}

                    JSONArray jLiveAll = new JSONArray(url_live);
                    // An empty streams array leaves json_live unset and still returns status "1".
                    if (jLiveAll.length() > 0) {((SharedPreferences.Editor) prefs.editor).putInt("live_size_all", jLiveAll.length()).apply();} else {
                        break;
                    }
                    ((SharedPreferences.Editor) prefs.editor).putString("json_live", url_live).apply();
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            case 3 -> {
            try {
                int version = AppConstants.version;
                String url2 = "https://update-server.example/api.php";
                String jsonString2 = AppUtils.request(url2, (MultipartBody) param);

                JSONObject json2 = new JSONObject(jsonString2);
                JSONArray jsonArray2 = json2.getJSONArray("NEMOSOFTS_APP");
                    // If the array has several entries, only the last entry's values are kept.
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject c = jsonArray2.getJSONObject(i);
                        helper = c.getString("success");
                        result = c.getString("MSG");
                    }
                } catch (Exception e) {
                    status = "0";
                    e.printStackTrace();
                }
            }
            default -> {

                StreamItem2 item = (StreamItem2) param;
            String filepath = (String) empty;
            DownloadHelper downloadHelper = (DownloadHelper) result;
            // An empty icon string becomes "null", which fails URL parsing. That failure is caught
            // below and gives status "0".
            String url = (item.streamIcon != null && item.streamIcon.equals("")) ? "null" : item.streamIcon;
            try {
                URL mUrl = new URL(url);
                URLConnection connection = url.contains("https://")
                        ? (HttpsURLConnection) mUrl.openConnection()
                        : (HttpURLConnection) mUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                Bitmap myBitmap;
                try (InputStream in = connection.getInputStream()) {
                    myBitmap = BitmapFactory.decodeStream(in);
                }
                // A body that is no image (an error page) decodes to null: the icon fails as "0".
                if (myBitmap == null) throw new IOException("not an image: " + url);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
                File wallpaperDirectory = new File(
                        ((Context) downloadHelper.context).getExternalFilesDir("").getAbsolutePath()
                                + File.separator + "/tempim/");
                    // The directory is created on first use. The file name is the given name plus
                    // ".jpg", and an existing file is overwritten.
                    if(!wallpaperDirectory.exists()){wallpaperDirectory.mkdirs();}
                    File f1 = new File(wallpaperDirectory, filepath + ".jpg");
                    f1.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(f1)) {
                        fo.write(bytes.toByteArray());
                    }
                // On success the icon path now points to the saved local file.
                helper = f1.getAbsolutePath();
            } catch (IOException e) {helper = "0";}

            // helper holds either the saved file path or "0", and the status is derived from it.
            status = ((String) helper).equals("0") ? "0" : "1";
            }
        }
        return status;
    }

    @Override
    public final void onPostExecute(final String status) {
        switch (taskType) {
            case 0 -> {
                ArrayList<RecentItem> resultList = (ArrayList<RecentItem>) result;
                LoadingDialogListener cb0 = (LoadingDialogListener) empty;
                cb0.onLoadFinished(status, resultList);
            }
            case 1 -> {
                EpgLoadListener cb1 = (EpgLoadListener) helper;
                ArrayList<EpgListing> resultList = (ArrayList<EpgListing>) result;
                cb1.onListLoaded(resultList);
            }
            case 2 -> {
                LoadListener cb2 = (LoadListener) helper;
                cb2.onSyncResult(status);
            }
            case 3 -> {
                Dispatcher dispatcher3 = (Dispatcher) empty;
                MainScreen screen3 = (MainScreen) dispatcher3.target;
                Context ctx3 = (Activity) screen3.activity;
                if(status.equals("1")){//IF JSON RESPONSE CONNECTION SUCCESS
                    if (((String) helper).equals("1")) {Toast.makeText(ctx3, (String) result, Toast.LENGTH_SHORT).show();}
                } else {Toast.makeText(ctx3, ctx3.getString(R.string.cannot_connect_to_the_server), Toast.LENGTH_SHORT).show();}
            // The loading dialog is hidden whatever the status was.
            screen3.hideLoading();
            }
            default -> {

                // On failure the icon is stored as the literal text "null" instead of a file path.
                if (!status.equals("1")) {
                    helper = "null";
                }
                String iconPath = (String) helper;
            ((StreamItem2) param).streamIcon = iconPath;
            ((StreamItem2) param).tempName = (String) empty;

            DatabaseHelper sdb = (DatabaseHelper) ((DownloadHelper) result).database;
            Dispatcher dispatcher = sdb.dispatcher;

            final String TABLE_NAME = "download_movie";
            final String STREAM_ID = "stream_id";
            final String NAME = "name";
            final String STREAM_ICON = "stream_icon";
            final String VIDEO_URL = "video_url";
            final String CONTAINER = "container";
            final String TEMP_NAME = "temp_name";

            try {
                StreamItem2 item = (StreamItem2) param;
                // single quotes in the name are stored URL-encoded
                String safeName = item.name.replace("'", "%27");
                // The icon and video URL are encrypted before they are stored in the
                // download_movie table.
                String safeStreamIcon = dispatcher.encrypt(item.streamIcon);
                String safeVideoUrl = dispatcher.encrypt(item.videoUrl);
                String container = item.container;
                String tempName = item.tempName;

                ContentValues values = new ContentValues();
                values.put(STREAM_ID, item.streamId);values.put(NAME, safeName);values.put(STREAM_ICON, safeStreamIcon);values.put(VIDEO_URL, safeVideoUrl);values.put(CONTAINER, container);values.put(TEMP_NAME, tempName);sdb.db.insert(TABLE_NAME, null, values);
            } catch (Exception e) {e.printStackTrace();}
            }
        }
        super.onPostExecute(status);
    }

    @Override
    public void onCancelled(String status) {
        // Only the live load reports cancellation to its listener. Other task types just cancel.
        switch (taskType) {
            case 2 -> {
                LoadListener cb2 = (LoadListener) helper;
                cb2.onSyncError(status);
                super.onCancelled(status);
            }
            default -> {
                super.onCancelled(status);
            }
        }
    }
}
