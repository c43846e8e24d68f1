/*
 * Runs one of several background jobs, chosen by an integer type, each tied to the screen held as
 * target: saving a single stream, loading categories, matching downloaded files, clearing caches,
 * loading saved users or streams, fetching ad settings, or timing a test download. AsyncTask calls
 * onPreExecute on the main thread to prepare that screen's views, then doInBackground on a worker
 * thread to fill the screen's lists or produce a "0"/"1" result, then onPostExecute on the main
 * thread to bind adapters or report the outcome. target must be the class that the type's branches
 * cast to, otherwise the first cast throws ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.player.adapter.CategoryAdapter;
import app.player.adapter.DownloadAdapter;
import config.AppConstants;
import database.DatabaseHelper;
import app.dispatch.TypedDispatcher;
import app.common.ToastUtils;
import okhttp3.MultipartBody;
import app.items.SingleStreamItem;
import app.items.DownloadItem;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.storage.CacheUtils;
import utils.AppUtils;
import common.SavedListAdapter;

import melvenor.player.R;
import melvenor.player.activity.AddSingleURLActivity;
import melvenor.player.activity.CategoriesActivity;
import melvenor.player.activity.DownloadActivity;
import melvenor.player.activity.NetworkSpeedActivity;
import melvenor.player.activity.SettingActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import melvenor.player.activity.UsersListActivity;

public final class AsyncActionTask extends AsyncTask {
    // Last measured download speed in KB/s
    public static long speed;
    /**
     * Picks the branch in all three lifecycle methods: 0 to 6 have their own cases, and any other
     * value runs the download speed test.
     */
    public final int type;
    /**
     * For types 0 to 6 this is the activity itself; for the speed test it is a TypedDispatcher
     * whose own target field holds the NetworkSpeedActivity.
     */
    public final Object target;

    /**
     * Takes the type first and accepts any object as target, which is how the speed test passes
     * its TypedDispatcher.
     */
    public AsyncActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Builds the form body carrying the Base64-encoded JSON request
    public MultipartBody buildRequest() {
        // Only the ad settings job (type 6) calls this, so target must be a Context here for
        // getPackageName to work.
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.disableHtmlEscaping();
        Gson converter = jsonBuilder.create();
        JsonObject jsonObject = new JsonObject();
        // The JSON gets the helper name and this app's package name.
        jsonObject.addProperty("helper_name", "get_interstitial");
        jsonObject.addProperty("application_id", ((Context) target).getPackageName());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The JSON text is encoded as bytes and then Base64 with DEFAULT flags, so the "data" part
        // holds wrapped Base64 text and not raw JSON.
        byte[] encoded = Base64.encode(jsonObject.toString().getBytes(), Base64.DEFAULT);
        builder.addFormDataPart("data", new String(encoded));
        return builder.build();
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Each case catches its own exceptions, so a failure leaves the default "0" or null result
        // and no exception reaches onPostExecute.
        switch (this.type) {
            case 0 : {
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) target;
                // The result stays "0" unless addSingleStream returns without throwing;
                // onPostExecute branches on this value.
                String result = "0";
                try {
                    // The title and URL are read from the activity's input fields and stored with
                    // an empty first field.
                    addSingleURLActivity.database.addSingleStream(new SingleStreamItem("", addSingleURLActivity.titleInput.getText().toString(), addSingleURLActivity.urlInput.getText().toString()));
                    result = "1";
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
            case 1: {
                try {
                    CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                    // Fills the activity's own categories list, which onPostExecute then reads to
                    // decide whether to attach an adapter.
                    categoriesActivity.categories.addAll(categoriesActivity.jsonStore.getLiveCategories());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 2: {
                DownloadActivity downloadActivity = (DownloadActivity) target;
                try {
                    ArrayList downloads = downloadActivity.database.loadDownloads();
                    // Scans the "temp" folder under the app's external files directory; listFiles
                    // returns null when the folder is missing, and then no downloads are listed.
                    File[] listFiles = new File(downloadActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                    if (listFiles != null) {
                        int length = listFiles.length;
                        for (int i = 0; i < length; i++) {
                            File file = listFiles[i];
                            // For each file, the first stored download whose tempName appears in
                            // the file name wins, and the loop breaks so that file is listed once;
                            // files with no match are skipped.
                            for (int i2 = 0; i2 < downloads.size(); i2++) {
                                if (new File(file.getAbsolutePath()).getName().contains(((DownloadItem) downloads.get(i2)).tempName)) {
                                    DownloadItem item = (DownloadItem) downloads.get(i2);
                                    // The stored item gets the real path of the file that matched,
                                    // so the list points at what exists on disk.
                                    item.filePath = file.getAbsolutePath();
                                    downloadActivity.downloadsList.add(item);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 3: {
                Context context = (SettingActivity) target;
                File externalCacheDir;
                try {
                    // Each delete step has its own catch, so a failure on the internal cache still
                    // lets the external cache be cleared.
                    File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                CacheUtils.deleteDir(cacheDir);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            cacheDir.delete();
                        } catch (Exception ignored) {
                        }
                    }
                    // A null external cache directory, for example when no external storage is
                    // available, ends the job after the internal cache has been handled.
                    externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                try {
                    if (externalCacheDir.isDirectory()) {
                        CacheUtils.deleteDir(externalCacheDir);
                    }
                } catch (Exception ignored) {
                }
                try {
                    externalCacheDir.delete();
                } catch (Exception ignored) {
                }
                return null;
            }
            case 4: {
                UsersListActivity usersListActivity = (UsersListActivity) target;
                try {
                    usersListActivity.usersList.addAll(new DatabaseHelper(usersListActivity).loadUsers());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 5: {
                try {
                    SingleStreamActivity singleStreamActivity = (SingleStreamActivity) target;
                    singleStreamActivity.streamsList.addAll(singleStreamActivity.dbHelper.loadSingleStreams());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            case 6: {
                String result = "0";
                try {
                    String response = AppUtils.postRequest("https://panel.example/api.php", buildRequest());
                    // The response must be a JSON object with this array; a missing key or invalid
                    // JSON throws and the result stays "0".
                    JSONArray entries = new JSONObject(response).getJSONArray("NEMOSOFTS_APP");
                    // Every entry overwrites the same three AppConstants fields, so the last entry
                    // wins; an empty array leaves them unchanged but still returns "1".
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        AppConstants.adsImage = entry.getString("ads_image");
                        AppConstants.adsRedirectType = entry.getString("ads_redirect_type");
                        AppConstants.adsRedirectUrl = entry.getString("ads_redirect_url");
                    }
                    result = "1";
                    return result;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
            default: {
                String result = "0";
                try {
                    long downloadTime;
                    long startTime;
                    long fileSize = 0;
                    // speed is cleared before timing starts, so a failed run leaves 0 and not the
                    // previous measurement.
                    speed = 0;
                    startTime = System.currentTimeMillis();
                    URL url = new URL("https://download.example/sample.txt");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = null;
                    try {
                        connection.connect();

                        inputStream = new BufferedInputStream(connection.getInputStream());
                        byte[] buffer = new byte[1024];
                        int bytesRead = 0;

                        // The body is only counted, never kept; fileSize ends as the total number
                        // of bytes read.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileSize += bytesRead;
                        }
                    } finally {
                        // Closed and disconnected also when the read throws.
                        if (inputStream != null) inputStream.close();
                        connection.disconnect();
                    }

                    downloadTime = System.currentTimeMillis() - startTime;
                    // Kilobytes divided by seconds gives KB/s: 1,048,576 bytes read in 2000 ms is
                    // 1024 KB / 2 s = 512. A zero elapsed time makes the divisor 0.0, so the cast
                    // yields Long.MAX_VALUE for a non-empty body and 0 for an empty one.
                    speed = (long) ((fileSize / 1024.0) / (downloadTime / 1000.0));
                    result = "1";
                    return result;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Types 1 to 5 return null, which casts without error; only type 0 and the speed test call
        // equals on the result, and their background steps always return a non-null string.
        String result = (String) object;
        switch (this.type) {
            case 0:
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) target;
                // The loader is dismissed before the finishing check, so it is closed even when
                // the activity is going away.
                addSingleURLActivity.loader.dismiss();
                if (!addSingleURLActivity.isFinishing()) {
                    if (result.equals("1")) {
                        addSingleURLActivity.settings.setLoginType("single_stream");
                        // On success the login type is stored and the follow-up runnable is posted
                        // 500 ms later on the main thread's Handler.
                        new Handler().postDelayed(new AddSingleUrlRunnable(addSingleURLActivity, 0), 500);
                    } else {
                        // A failed insert shows the form again.
                        AddSingleURLActivity.toggleLoading(addSingleURLActivity, false);
                        ToastUtils.showToast(addSingleURLActivity, addSingleURLActivity.getString(R.string.failed_to_connect_to_the_server), Toast.LENGTH_SHORT);
                    }
                }
                super.onPostExecute(result);
                return;
            case 1: {
                super.onPostExecute(result);
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                categoriesActivity.progressDialog.dismiss();
                if (!categoriesActivity.isFinishing()) {
                    // The adapter is attached only when categories were loaded; refreshView is
                    // called in both cases so the screen can update its empty or filled state.
                    if (!categoriesActivity.categories.isEmpty()) {
                        CategoryAdapter categoryAdapter = new CategoryAdapter(categoriesActivity.categories, new CategoryClickListener(categoriesActivity), 1);
                        categoriesActivity.categoryList.setAdapter(categoryAdapter);
                        categoriesActivity.refreshView();
                    } else {
                        categoriesActivity.refreshView();
                    }
                }
                return;
            }
            case 2: {
                DownloadActivity downloadActivity = (DownloadActivity) target;
                downloadActivity.progressDialog.dismiss();
                if (!downloadActivity.isFinishing()) {
                    if (!downloadActivity.downloadsList.isEmpty()) {
                        // The adapter gets a TypedDispatcher of type 4 bound to the activity as
                        // its callback.
                        DownloadAdapter downloadAdapter = new DownloadAdapter(downloadActivity, downloadActivity.downloadsList, new TypedDispatcher(4, downloadActivity));
                        downloadActivity.downloadsRecycler.setAdapter(downloadAdapter);
                        if (AppUtils.isTvDevice(downloadActivity)) {
                            downloadActivity.downloadsRecycler.requestFocus();
                        }
                        downloadActivity.refreshDownloadsView();
                    } else {
                        downloadActivity.refreshDownloadsView();
                    }
                }
                return;
            }
            case 3: {
                SettingActivity settingActivity = (SettingActivity) target;
                settingActivity.dialog.dismiss();
                // The displayed cache size is set to "0 MB" without measuring again, whatever the
                // background step managed to delete, and the settings list is rebuilt to show it.
                settingActivity.cacheSizeText = "0 MB";
                settingActivity.loadSettingItems();
                if (settingActivity.settingAdapter != null) {
                    settingActivity.settingAdapter.notifyDataSetChanged();
                }
                super.onPostExecute(result);
                return;
            }
            case 4:
                super.onPostExecute(result);
                UsersListActivity usersListActivity = (UsersListActivity) target;
                if (!usersListActivity.isFinishing()) {
                    // usersList is null-checked here, unlike the other list cases, before deciding
                    // whether to attach an adapter.
                    if (usersListActivity.usersList != null && !usersListActivity.usersList.isEmpty()) {
                        SavedListAdapter listAdapter = new SavedListAdapter(usersListActivity, usersListActivity.usersList, new TaggedCallback(7, usersListActivity));
                        usersListActivity.usersRecycler.setAdapter(listAdapter);
                        if (AppUtils.isTvDevice(usersListActivity)) {
                            usersListActivity.usersRecycler.requestFocus();
                        }
                        usersListActivity.refreshUsersView();
                    } else {
                        usersListActivity.refreshUsersView();
                    }
                }
                return;
            case 5: {
                super.onPostExecute(result);
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) target;
                if (!singleStreamActivity.isFinishing()) {
                    if (!singleStreamActivity.streamsList.isEmpty()) {
                        // Same pattern as the users list, but the callback is a TaggedCallback of
                        // type 9 instead of 7.
                        SavedListAdapter listAdapter = new SavedListAdapter(singleStreamActivity, singleStreamActivity.streamsList, new TaggedCallback(9, singleStreamActivity));
                        singleStreamActivity.streamsRecycler.setAdapter(listAdapter);
                        if (AppUtils.isTvDevice(singleStreamActivity)) {
                            singleStreamActivity.streamsRecycler.requestFocus();
                        }
                        singleStreamActivity.refreshStreamsView();
                    } else {
                        singleStreamActivity.refreshStreamsView();
                    }
                }
                return;
            }
            case 6:
                // Type 6 has no UI step: its results are already written into AppConstants by the
                // background job.
                super.onPostExecute(result);
                return;
            default: {
                // The text is built from the static speed that the background job just wrote.
                String speedText = "Download Speed: " + AppUtils.formatSpeed(speed);
                // The activity is reached through the TypedDispatcher stored as target, matching
                // the cast in onPreExecute.
                NetworkSpeedActivity activity = (NetworkSpeedActivity) ((TypedDispatcher) target).target;
                if (!activity.isFinishing()) {
                    // Success shows the speed text and hides the retry button; failure shows the
                    // fail view, the retry button and a toast, and the loader is hidden in both
                    // cases.
                    if (result.equals("1")) {
                        activity.speedText.setText(speedText);
                        activity.speedText.setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.loader).setVisibility(View.GONE);
                        activity.retryButton.setVisibility(View.GONE);
                    } else {
                        activity.speedText.setVisibility(View.GONE);
                        activity.findViewById(R.id.fail_view).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.loader).setVisibility(View.GONE);
                        activity.retryButton.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT);
                    }
                }
                super.onPostExecute(result);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.type) {
            case 0: {
                AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) target;
                // The form is switched to its loading state before the background insert;
                // onPostExecute switches it back only on failure.
                AddSingleURLActivity.toggleLoading(addSingleURLActivity, true);
                addSingleURLActivity.loader.show();
                super.onPreExecute();
                return;
            }
            case 1:
                ((CategoriesActivity) target).progressDialog.show();
                super.onPreExecute();
                return;
            case 2: {
                DownloadActivity downloadActivity = (DownloadActivity) target;
                // The list is cleared here because doInBackground only appends to it; without
                // this, running the task again would show each download twice.
                downloadActivity.downloadsList.clear();
                downloadActivity.emptyContainer.setVisibility(View.GONE);
                downloadActivity.downloadsRecycler.setVisibility(View.GONE);
                downloadActivity.progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 3:
                ((SettingActivity) target).dialog.show();
                super.onPreExecute();
                return;
            case 4:
                super.onPreExecute();
                return;
            case 5:
                super.onPreExecute();
                return;
            case 6: {
                super.onPreExecute();
                return;
            }
            default:
                // Clears the shared speed and any previous result or failure view, and shows the
                // loader for the new measurement.
                speed = 0;
                NetworkSpeedActivity activity = (NetworkSpeedActivity) ((TypedDispatcher) target).target;
                activity.speedText.setText("");
                activity.speedText.setVisibility(View.GONE);
                activity.findViewById(R.id.fail_view).setVisibility(View.GONE);
                activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
                super.onPreExecute();
        }
    }

    /**
     * Same two fields as the other constructor, with the arguments in the opposite order and the
     * target typed as an activity.
     */
    public AsyncActionTask(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }
}
