/*
 * Runs one of two background jobs on an AsyncTask, chosen by which constructor built it. In
 * license mode it reads a stored purchase key from private preferences. It then either accepts a
 * locally stored activation key or posts a Base64-encoded form to a licensing server, checks the
 * returned product id and package name against AppConstants, saves the result, and reports back to
 * the listener on the UI thread. In series mode it posts a prepared body to the configured API,
 * parses info, seasons and episodes into three lists, and fills the details activity's views and
 * season list, retrying a failed load up to twice. The same fields hold different types in each
 * mode, so every callback branches on mode before casting them.
 */
package app.series.loader;

import A8.i_2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.MultipartBody;
import Q8.x_2;
import Q8.y_2;

import R8.b;


import app.player.adapter.SelectableAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.store.SettingsStore;
import androidx.nemosofts.envato.interfaces.EnvatoListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ToastUtils;

import config.AppConstants;

import app.dispatch.TypedDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.listeners.ActionClickListener;
import app.listeners.BackdropImageCallback;
import app.listeners.SeriesEpisodeListener;

import model.Episode;
import model.SeriesItem;
import app.player.model.SeasonItem;
import app.player.model.SeriesInfo;

import n5.m_2;
import n5.n_2;
import n5.r_2;

import org.json.JSONArray;
import org.json.JSONObject;

import melvenor.player.R;
import melvenor.player.activity.DetailsSeriesActivity;

import utils.AppUtils;

/**
 * AsyncTask whose fields change meaning with mode: a String status and SharedPreferences in mode
 * 0, result lists in mode 1.
 */
public final class SeriesLicenseTask extends AsyncTask<String, String, String> {

    /**
     * 0 means license validation and 1 means series loading; it is fixed by the constructor and
     * checked first in every callback.
     */
    public final int mode;
    /**
     * The license listener in mode 0, or a TypedDispatcher in mode 1 whose target is cast to
     * DetailsSeriesActivity.
     */
    public final Object listener;
    /**
     * In mode 0, the last "success" string seen, where "0" means refused; in mode 1, the list that
     * receives the parsed SeriesInfo.
     */
    public Serializable status;
    /**
     * An Android Context in mode 0; in mode 1, a SettingsStore that supplies the API URL.
     */
    public final Object context;
    /**
     * In mode 0, the message later passed to onUnauthorized; in mode 1, the request body posted to
     * the API.
     */
    public Object message;
    /**
     * SharedPreferences in mode 0; the list of parsed SeasonItem objects in mode 1.
     */
    public final Object prefs;
    /**
     * In mode 0, one editor shared by every write, so a single apply commits them together; in
     * mode 1, the list of parsed Episode objects.
     */
    public final Object editor;

    /**
     * Constructor for license validation task.
     */
    public SeriesLicenseTask(Context wrapContext, EnvatoListener envatoListener) {
        // Status starts at "0", so a response with an empty entry array still parses, returns "1"
        // and ends in onUnauthorized with the empty message.
        this.mode = 0;
        this.message = "";
        this.status = "0";
        this.listener = envatoListener;
        this.context = wrapContext;
        // Every key used by this task lives in the preference file named by the nemosofts_pref
        // resource.
        this.prefs = wrapContext.getSharedPreferences(wrapContext.getString(R.string.nemosofts_pref), Context.MODE_PRIVATE);
        this.editor = ((SharedPreferences) this.prefs).edit();
    }

    /**
     * Creates a license validation request with encoded data.
     */
    public static MultipartBody createLicenseRequest(String helperKey) {
        n_2 builder;
        builder = new n_2();
        builder.b();
        m_2 created = builder.a();
        // The JSON carries two fields: a fixed helper_name and the supplied helper key, which may
        // be empty when no key is stored.
        r_2 json = new r_2(new com.google.gson.JsonObject());
        json.c("helper_name", "android_app");
        json.c("helper_key", helperKey);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // Flag 0 is Base64.DEFAULT, which wraps long output and appends a newline; the encoded
        // text is sent as the single "data" form field.
        byte[] encode = Base64.encode(json.toString().getBytes(), 0);
        bodyBuilder.addFormDataPart("data", new String(encode));
        return bodyBuilder.build();
    }

    /**
     * Sends a license validation request to the server.
     */
    public static String sendRequest(MultipartBody requestBody) {
        // Any exception makes this return "", which new JSONObject rejects in doInBackground, so
        // that run returns "0" and the listener gets onError.
        try {
            x_2 clientBuilder = new x_2();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            i_2.e(unit, "unit");
            clientBuilder.t = b.b(unit);
            clientBuilder.u = b.b(unit);
            y_2 client = new y_2(clientBuilder);
            C4.x_2 requestBuilder = new C4.x_2();
            // The form is posted as multipart to a fixed licensing endpoint.
            requestBuilder.v("https://api.licensing.example/v5/api.php");
            requestBuilder.p("POST", requestBody);
            // This executes synchronously and reads the whole body as a string, so it must run off
            // the main thread, as doInBackground does.
            return new U8.i_2(client, requestBuilder.j(), false).e().B.o();
        } catch (Exception e8) {
            return "";
        }
    }

    /**
     * Checks if the stored key matches the activation key.
     */
    public Boolean isStoredKeyMatching() {
        SharedPreferences.Editor edit = ((SharedPreferences.Editor) this.editor);
        SharedPreferences sharedPreferences = ((SharedPreferences) this.prefs);
        Context context = (Context) this.context;
        try {
            // Example: if pref_key and activation_key both hold "ABC", the result is true; if
            // either is empty, it is false, even when both are empty.
            String string = sharedPreferences.getString(context.getString(R.string.pref_key), "");
            String string2 = sharedPreferences.getString(context.getString(R.string.activation_key), "");
            boolean equals = (string.isEmpty() || string2.isEmpty()) ? false : string.equals(string2);
            if (!equals) {
                // On a mismatch pref_first is set back to true, so the next validation takes the
                // full first-run path and contacts the server.
                edit.putBoolean(context.getString(R.string.pref_first), true);
                edit.apply();
            }
            return equals;
        } catch (Exception e8) {
            // A failure reading preferences counts as no match, which sends the caller to the
            // server check.
            return Boolean.FALSE;
        }
    }

    /**
     * Background work: license validation (mode 0) or loading the series details (mode 1).
     */
    @Override
    public final String doInBackground(String[] strArr) {
        // Mode 1 branch: result stays "0" unless every parsing step below completes.
        if (this.mode != 0) {
            String result = "0";
            try {
                // The API URL comes from the SettingsStore built in the mode 1 constructor, and
                // the body is the one it stored in message.
                String response = AppUtils.postRequest(((SettingsStore) this.context).getApiUrl(), (okhttp3.RequestBody) this.message);
                JSONObject json = new JSONObject(response);

                // Each missing info field becomes "", so one absent key does not fail the whole
                // load.
                if (json.has("info")) {
                    JSONObject infoObj = json.getJSONObject("info");
                    String name = infoObj.has("name") ? infoObj.getString("name") : "";
                    String cover = infoObj.has("cover") ? infoObj.getString("cover") : "";
                    String plot = infoObj.has("plot") ? infoObj.getString("plot") : "";
                    String director = infoObj.has("director") ? infoObj.getString("director") : "";
                    String genre = infoObj.has("genre") ? infoObj.getString("genre") : "";
                    String releaseDate = infoObj.has("releaseDate") ? infoObj.getString("releaseDate") : "";
                    String rating = infoObj.has("rating") ? infoObj.getString("rating") : "";
                    String ratingFive = infoObj.has("rating_5based") ? infoObj.getString("rating_5based") : "";
                    String youtubeTrailer = infoObj.has("youtube_trailer") ? infoObj.getString("youtube_trailer") : "";
                    SeriesInfo seriesInfo = new SeriesInfo(name, cover, plot, director, genre, releaseDate, ratingFive, youtubeTrailer);
                    // The plain rating is not a constructor argument here, so it is assigned after
                    // construction.
                    seriesInfo.rating = rating;
                    ((ArrayList)this.status).add(seriesInfo);
                }

                if (json.has("seasons")) {
                    JSONArray seasons = json.getJSONArray("seasons");
                    for (int i = 0; i < seasons.length(); i++) {
                        JSONObject seasonJson = seasons.getJSONObject(i);
                        // A season's name and season_number are required; a missing one throws and
                        // the whole load returns "0".
                        String seasonName = seasonJson.getString("name");
                        String seasonNumber = seasonJson.getString("season_number");
                        SeasonItem season = new SeasonItem(seasonName, seasonNumber);
                        ((ArrayList)this.prefs).add(season);
                    }
                }

                if (json.has("episodes")) {
                    JSONObject episodesJson = json.getJSONObject("episodes");
                    // Only episode keys "0" through "19" are read, in numeric order; an episode
                    // group keyed "20" or higher is ignored.
                    for (int seasonIndex = 0; seasonIndex < 20; seasonIndex++) {
                        String key = String.valueOf(seasonIndex);
                        if (episodesJson.has(key)) {
                            JSONArray seasonEpisodes = episodesJson.getJSONArray(String.valueOf(seasonIndex));
                            for (int j = 0; j < seasonEpisodes.length(); j++) {
                                JSONObject episodeJson = seasonEpisodes.getJSONObject(j);
                                String episodeId = episodeJson.getString("id");
                                String episodeTitle = episodeJson.getString("title");
                                String containerExtension = episodeJson.getString("container_extension");
                                String season = episodeJson.getString("season");
                                // Each episode needs an info object; inside it, plot and
                                // movie_image default to "", and duration and rating default to
                                // "0".
                                JSONObject info = episodeJson.getJSONObject("info");
                                String plot = info.has("plot") ? info.getString("plot") : "";
                                String duration = info.has("duration") ? info.getString("duration") : "0";
                                String movieImage = info.has("movie_image") ? info.getString("movie_image") : "";
                                String episodeRating = info.has("rating") ? info.getString("rating") : "0";
                                Episode episode = new Episode(episodeId, episodeTitle, containerExtension, season, plot, duration, episodeRating, movieImage);
                                ((ArrayList)this.editor).add(episode);
                            }
                        }
                    }
                }

                // After a failure the lists may be partly filled, but onPostExecute reads them
                // only when the result is "1".
                result = "1";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        boolean isFirstRun;
        try {
            // pref_first defaults to true, so a device with no stored state always takes the
            // first-run server path.
            isFirstRun = Boolean.TRUE.equals(((SharedPreferences) this.prefs).getBoolean(((Context) this.context).getString(R.string.pref_first), true));
        } catch (Exception e) {
            return "0";
        }
        SharedPreferences.Editor edit = (SharedPreferences.Editor) this.editor;
        // First run: always asks the server, because no stored activation has been confirmed yet.
        if (isFirstRun) {
            SharedPreferences sharedPreferences2 = ((SharedPreferences) this.prefs);
            Context context2 = (Context) this.context;
            try {
                // The key sent is whatever pref_key holds, or "" when nothing is stored.
                MultipartBody request = createLicenseRequest(sharedPreferences2.getString(context2.getString(R.string.pref_key), ""));
                String sendRequest = sendRequest(request);
                // The response must be an object holding an array under that key; anything else
                // throws, and the catch below returns "0".
                JSONArray jSONArray3 = new JSONObject(sendRequest).getJSONArray("nemosofts");
                for (int i10 = 0; i10 < jSONArray3.length(); i10++) {
                    JSONObject jSONObject7 = jSONArray3.getJSONObject(i10);
                    // Each entry overwrites status and message, so the last entry in the array
                    // decides the outcome.
                    this.status = jSONObject7.getString("success");
                    this.message = jSONObject7.getString("MSG");
                    if (this.status.equals("1")) {
                        String string7 = jSONObject7.getString("product_id");
                        String apiKey = jSONObject7.getString("api_key");
                        String packageName = jSONObject7.getString("package_name");
                        // The license counts as extended only when license_type is exactly
                        // "Extended License".
                        boolean isLicenseExtended = jSONObject7.getString("license_type").equals("Extended License");
                        // The product id is checked first, then the package name; failing either
                        // one downgrades a successful entry to status "0" with a local message.
                        if (!AppConstants.productId.equals(string7)) {
                            this.status = "0";
                            this.message = context2.getString(R.string.product_id_invalid);
                        } else if (!AppConstants.packageName.equals(packageName)) {
                            this.status = "0";
                            this.message = context2.getString(R.string.invalid_package_name);
                        } else {
                            try {
                                // Marks pairing as done and stores the server's api_key as
                                // activation_key; later runs skip the network only while it equals
                                // the pref_key value.
                                edit.putBoolean(context2.getString(R.string.pref_first), false);
                                edit.putString(context2.getString(R.string.purchase_key), string7);
                                edit.putString(context2.getString(R.string.activation_key), apiKey);
                                edit.putString(context2.getString(R.string.pref_package), packageName);
                                edit.putBoolean(context2.getString(R.string.pref_extended), isLicenseExtended);
                            } catch (Exception e2) {
                                // If any write throws, the same keys are reset so the next run
                                // pairs again.
                                try {
                                    edit.putBoolean(context2.getString(R.string.pref_first), true);
                                    edit.putString(context2.getString(R.string.purchase_key), "");
                                    edit.putString(context2.getString(R.string.activation_key), "");
                                    edit.putString(context2.getString(R.string.pref_package), "");
                                    edit.putBoolean(context2.getString(R.string.pref_extended), false);
                                    e2.printStackTrace();
                                } catch (Exception e3) {
                                    // If resetting also fails, the continue skips apply for this
                                    // entry, leaving earlier writes unapplied.
                                    e3.printStackTrace();
                                    // nothing is applied when resetting failed as well
                                    continue;
                                }
                            }
                            try {
                                // apply persists asynchronously; a failure here is only logged.
                                edit.apply();
                            } catch (Exception e6) {
                                e6.printStackTrace();
                            }
                        }
                    }
                }
                // "1" means only that the response parsed; whether the license was accepted is
                // carried by status.
                return "1";
            } catch (Exception e) {
                return "0";
            }
        } else {
            EnvatoListener envatoListener2 = (EnvatoListener) this.listener;
            SharedPreferences sharedPreferences3 = ((SharedPreferences) this.prefs);
            Context context3 = (Context) this.context;
            try {
                // A matching stored key sets status to "1" and returns without any network call.
                if (Boolean.TRUE.equals(this.isStoredKeyMatching())) {
                    this.status = "1";
                    return "1";
                }
                // onReconnect is called on the background thread, before the server request is
                // made.
                envatoListener2.onReconnect();
                MultipartBody request2 = createLicenseRequest(sharedPreferences3.getString(context3.getString(R.string.pref_key), ""));
                String sendRequest2 = sendRequest(request2);
                JSONObject jSONObject2 = new JSONObject(sendRequest2);
                JSONArray jSONArray4 = jSONObject2.getJSONArray("nemosofts");
                // Same processing as the first-run branch: the last entry wins, and product and
                // package must match before anything is saved.
                for (int i11 = 0; i11 < jSONArray4.length(); i11++) {
                    JSONObject jSONObject8 = jSONArray4.getJSONObject(i11);
                    this.status = jSONObject8.getString("success");
                    this.message = jSONObject8.getString("MSG");
                    if (this.status.equals("1")) {
                        String string10 = jSONObject8.getString("product_id");
                        String string11 = jSONObject8.getString("api_key");
                        String string12 = jSONObject8.getString("package_name");
                        boolean equals2 = jSONObject8.getString("license_type").equals("Extended License");
                        if (!AppConstants.productId.equals(string10)) {
                            this.status = "0";
                            this.message = context3.getString(R.string.product_id_invalid);
                        } else if (!AppConstants.packageName.equals(string12)) {
                            this.status = "0";
                            this.message = context3.getString(R.string.invalid_package_name);
                        } else {
                            try {
                                edit.putBoolean(context3.getString(R.string.pref_first), false);
                                edit.putString(context3.getString(R.string.purchase_key), string10);
                                edit.putString(context3.getString(R.string.activation_key), string11);
                                edit.putString(context3.getString(R.string.pref_package), string12);
                                edit.putBoolean(context3.getString(R.string.pref_extended), equals2);
                            } catch (Exception e8) {
                                try {
                                    edit.putBoolean(context3.getString(R.string.pref_first), true);
                                    edit.putString(context3.getString(R.string.purchase_key), "");
                                    edit.putString(context3.getString(R.string.activation_key), "");
                                    edit.putString(context3.getString(R.string.pref_package), "");
                                    edit.putBoolean(context3.getString(R.string.pref_extended), false);
                                    e8.printStackTrace();
                                } catch (Exception e9) {
                                    e9.printStackTrace();
                                    // nothing is applied when resetting failed as well
                                    continue;
                                }
                            }
                            try {
                                edit.apply();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // As in the first-run path, "1" means the response parsed; status decides between
                // connected and unauthorized.
                return "1";
            } catch (Exception e10) {
                return "0";
            }
        }
    }

    /**
     * Handles the result: notifies the license listener (mode 0) or fills the series screen (mode 1).
     */
    @Override
    public final void onPostExecute(String str) {
        String str2 = str;
        // Mode 0 maps the result to a single listener call.
        if (this.mode == 0) {
            EnvatoListener envatoListener = (EnvatoListener) this.listener;
            try {
                if (str2.equals("1")) {
                    // Example: result "1" with status "1" calls onConnected, and status "0" calls
                    // onUnauthorized with the message. Any status other than "0" counts as
                    // connected.
                    if (!this.status.equals("0")) {
                        envatoListener.onConnected();
                    } else {
                        envatoListener.onUnauthorized((String) this.message);
                    }
                } else {
                    // Result "0" means the request or its parsing failed.
                    envatoListener.onError();
                }
            } catch (Exception e) {
                envatoListener.onError();
            }
            // Mode 0 returns here so the series code below never casts the license fields.
            super.onPostExecute(str2);
            return;
        }
        // In mode 1 these fields hold the lists filled in doInBackground.
        ArrayList<SeriesInfo> infos = (ArrayList<SeriesInfo>) this.status;
        ArrayList<SeasonItem> seasons = (ArrayList<SeasonItem>) this.prefs;
        ArrayList<Episode> episodes = (ArrayList<Episode>) this.editor;
        DetailsSeriesActivity activity = (DetailsSeriesActivity) ((TypedDispatcher) this.listener).target;
        // Nothing is touched when the activity is finishing, and no retry starts either.
        if (!activity.isFinishing()) {
            if (str2.equals("1")) {
                if (!infos.isEmpty()) {
                    // Only the first parsed info is used; doInBackground adds at most one.
                    SeriesInfo info = infos.get(0);

                    // Favorite stuff
                    try {
                        // The favourite layout's click handler receives this info; a failure only
                        // skips the handler.
                        activity.findViewById(R.id.series_favorite_layout).setOnClickListener(new ActionClickListener(activity, 0, info));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    activity.seriesTitleView.setText(info.name);
                    String rating = info.rating;
                    // An empty rating or the literal text "null" is shown as "N/A"; the year below
                    // follows the same rule.
                    activity.seriesRatingView.setText((rating.isEmpty() || rating.equals("null")) ? "N/A" : rating);
                    activity.seriesGenreView.setText(info.director);
                    String yearStr = info.releaseDate;
                    activity.seriesYearView.setText((yearStr.isEmpty() || yearStr.equals("null")) ? "N/A" : yearStr);
                    activity.seriesPlotView.setText(info.plot);

                    // Favorite stuff
                    activity.favButton.setImageResource(Boolean.TRUE.equals(activity.database.isFavorite("fav_series", activity.seriesId)) ? R.drawable.ic_favorite_24 : R.drawable.ic_un_favorite);
                    Picasso imageLoader = Picasso.get();
                    String cover = info.cover;
                    // Picasso rejects an empty path, so an empty cover becomes a non-empty string
                    // whose load fails and leaves the placeholder visible.
                    cover = (!cover.isEmpty()) ? cover : "null";
                    RequestCreator request = imageLoader.load(cover);
                    request.placeholder(R.drawable.default_poster);
                    request.into(activity.coverImageView, null);

                    // Fills the five star views from the five-based rating, with 5 as the scale.
                    AppUtils.setRatingStars(info.rating5Based, 5, activity.ivRating1, activity.ivRating2, activity.ivRating3, activity.ivRating4, activity.ivRating5);

                    // Background image: loaded into a target kept on the view's tag
                    String seriesCover = activity.seriesCover;
                    // The backdrop uses the activity's own seriesCover, not the cover returned by
                    // the API.
                    ImageView backgroundView = (ImageView) activity.findViewById(R.id.series_detail_background);
                    try {
                        BackdropImageCallback target = new BackdropImageCallback(activity, backgroundView, 1);
                        // Picasso holds a Target only weakly, so storing it on the view's tag
                        // keeps it alive until the image arrives.
                        backgroundView.setTag(target);
                        RequestCreator backgroundRequest = Picasso.get().load(seriesCover);
                        backgroundRequest.placeholder(activity.placeholderResId);
                        backgroundRequest.into(target);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // If starting the load throws, the view shows the placeholder directly.
                        backgroundView.setImageResource(activity.placeholderResId);
                    }

                    // An empty trailer id hides the trailer container.
                    if (info.youtubeTrailer.isEmpty()) {
                        activity.findViewById(R.id.series_watch_trailer_container).setVisibility(View.GONE);
                    } else {
                        activity.findViewById(R.id.series_watch_trailer_container).setVisibility(View.VISIBLE);
                        // The watch URL is built by appending the trailer id; the series name
                        // becomes the trailer title.
                        activity.trailerUrl = "https://www.youtube.com/watch?v=" + info.youtubeTrailer;
                        activity.trailerTitle = info.name;
                    }

                    try {
                        // The recent entry is built from the activity's fields, and movie_limit
                        // from settings, default 20, is passed to insertItem.
                        SeriesItem recentItem = new SeriesItem(activity.seriesName, activity.seriesId, activity.seriesCover, activity.seriesRating);
                        activity.database.insertItem("recent_series", recentItem, activity.settings.w.getInt("movie_limit", 20));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                if (!episodes.isEmpty()) {
                    // Episodes are appended to the activity's full list, which updateEpisodeList
                    // later filters by season.
                    activity.allEpisodes.addAll(episodes);
                }

                if (!seasons.isEmpty()) {
                    activity.seasons.addAll(seasons);
                } else if (!episodes.isEmpty()) {
                    // With no seasons but some episodes, one season numbered "0" is added.
                    // Example: 12 episodes give "Episodes (12)".
                    activity.seasons.add(new SeasonItem("Episodes (" + episodes.size() + ")", "0"));
                }

                // The seasons container becomes visible and the ad container is hidden on every
                // successful load, even when nothing was parsed.
                activity.seasonsContainer.setVisibility(View.VISIBLE);
                DetailsSeriesActivity.hideAdContainer(activity);

                RecyclerView seasonsRecycler = (RecyclerView) activity.findViewById(R.id.recycler_view_series_season);
                seasonsRecycler.setHasFixedSize(true);
                seasonsRecycler.setLayoutManager(new LinearLayoutManager(0));
                seasonsRecycler.setNestedScrollingEnabled(false);
                // The first season becomes the selected filter before updateEpisodeList runs, so
                // the episode list opens on it.
                if (!activity.seasons.isEmpty()) {
                    SelectableAdapter seasonAdapter = new SelectableAdapter(activity, activity.seasons, new SeriesEpisodeListener(activity));
                    seasonsRecycler.setAdapter(seasonAdapter);
                    activity.selectedSeasonFilter = ((SeasonItem) activity.seasons.get(0)).seasonNumber;
                    activity.updateEpisodeList();
                    // On TV devices focus moves to the season row for remote navigation.
                    if (AppUtils.isTvDevice(activity)) {
                        seasonsRecycler.requestFocus();
                    }
                } else {
                    // A toast is shown when no seasons were parsed and none could be built from
                    // episodes.
                    ToastUtils.showToast(activity, activity.getString(R.string.err_episodes_not_found), Toast.LENGTH_SHORT);
                }
            } else {
                // Example: the first failure sets the count to 1 and reloads, and the second sets
                // it to 2 and reloads; the third failure finds 2, resets the count to 0 and shows
                // the error, so at most three requests are made.
                if (activity.retryCount < 2) {
                    activity.retryCount++;

                    Toast.makeText(activity, "Checking error - " + activity.retryCount + "/" + 2, Toast.LENGTH_SHORT).show();

                    activity.loadSeriesInfo();
                } else {
                    DetailsSeriesActivity.hideAdContainer(activity);
                    activity.retryCount = 0;
                    ToastUtils.showToast(activity, activity.getString(R.string.err_series_fetching), Toast.LENGTH_SHORT);
                }
            }
        }
        super.onPostExecute(str2);
    }

    /**
     * Prepares for the task execution.
     */
    @Override
    public final void onPreExecute() {

        // Runs on the UI thread before doInBackground.
        if (this.mode != 0) {
            // With the shimmer setting on, seasons are hidden and a placeholder layout is shown;
            // otherwise the loading dialog is shown instead.
            boolean showShimmer = Boolean.TRUE.equals( ((DetailsSeriesActivity) ((TypedDispatcher) this.listener).target).settings.isDetailsShimmer());
            if (showShimmer) {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) ((TypedDispatcher) this.listener).target;
                activity.seasonsContainer.setVisibility(View.GONE);
                activity.adContainer.setVisibility(View.VISIBLE);
                activity.adContainer.removeAllViews();
                // Inflates layout_native_ad_item into the cleared container while loading;
                // onPostExecute hides the container again.
                View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_native_ad_item, null);
                activity.adContainer.addView(view);
            } else {
                ((DetailsSeriesActivity) ((TypedDispatcher) this.listener).target).seasonsContainer.setVisibility(View.VISIBLE);
                // The dialog is shown only if it is not already showing.
                if (!((DetailsSeriesActivity) ((TypedDispatcher) this.listener).target).loadingDialog.isShowing()) {
                    ((DetailsSeriesActivity) ((TypedDispatcher) this.listener).target).loadingDialog.show();
                }
            }
        } else {
            ((EnvatoListener) this.listener).onStartPairing();
        }
        // Mode 0 only notifies onStartPairing, before validation begins.
        super.onPreExecute();
    }

    /**
     * Series-mode constructor: creates three empty result lists, keeps the dispatcher whose target
     * is the details activity, stores the body to post, and wraps the context in a SettingsStore
     * that supplies the API URL.
     */
    public SeriesLicenseTask(Context context, TypedDispatcher typedDispatcher, MultipartBody requestBody) {
        this.mode = 1;
        this.status = new ArrayList();
        this.prefs = new ArrayList();
        this.editor = new ArrayList();
        this.listener = typedDispatcher;
        this.message = requestBody;
        this.context = new SettingsStore(context);
    }
}
