/*
 * Runs one of three list loads off the main thread and shows the result on the owning screen;
 * which constructor was used fixes taskType. doInBackground fetches JSON, adds parsed entries to
 * items, and returns "1" only when the whole response parsed, otherwise "0". onPreExecute shows
 * the loading state first. onPostExecute, which AsyncTask runs on the main thread, checks that the
 * activity is still alive and then fills the cast row, the shared slider list or the account list.
 */
package app.listeners;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.common.ListOwner;
import config.AppConstants;
import app.dispatch.TypedDispatcher;
import models.DeviceItem;
import app.player.model.CastItem;
import app.model.PosterItem;
import okhttp3.MultipartBody;
import app.player.adapter.SimpleListAdapter;
import app.player.adapter.DeviceAdapter;
import app.player.handlers.MovieUiCallbacks;
import app.common.ToastUtils;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UI.MovieUIActivity;

/**
 * One task serves three screens, chosen by taskType: 0 loads cast for DetailsMovieActivity, 1
 * loads slider posters for MovieUIActivity, 2 loads accounts for SignInDeviceActivity. What target
 * and argument hold depends on taskType.
 */
public final class ListLoadTask extends AsyncTask {
    /**
     * Only the constructors set it, to 0, 1 or 2; every switch treats any value other than 0 and 1
     * as the account load.
     */
    public final int taskType;
    /**
     * For taskType 0 this is the caller's own list, so parsed cast is added straight into it. The
     * other constructors start with an empty list.
     */
    public final ArrayList items;
    /**
     * Type 0 holds the DetailsMovieActivity, type 1 a MovieUiCallbacks whose activity is used, and
     * type 2 a TypedDispatcher whose target must be a SignInDeviceActivity.
     */
    public final Object target;
    /**
     * The movie id string for type 0, or the multipart request body posted for types 1 and 2.
     */
    public final Object argument;

    // for details movie activity
    public ListLoadTask(DetailsMovieActivity activity , String vodId , ArrayList items) {
        super();
        this.taskType = 0;
        this.target = activity;
        this.argument = vodId;
        this.items = items;
    }

    // for movie UI activity
    public ListLoadTask(MovieUiCallbacks movieUiCallbacks, MultipartBody request) {
        // Type 1 starts with its own empty list; posters reach the screen only by being copied
        // into AppConstants.sliderItems.
        super();
        this.taskType = 1;
        this.items = new ArrayList<>();
        this.target = movieUiCallbacks;
        this.argument = request;
    }

    // for sign in activity
    public ListLoadTask(TypedDispatcher sessionDispatcher, MultipartBody request) {
        // Type 2 also starts empty; the accounts are later copied into signInActivity.devices.
        super();
        this.taskType = 2;
        this.items = new ArrayList<>();
        this.target = sessionDispatcher;
        this.argument = request;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The result stays "0" unless parsing gets all the way through. Entries parsed before an
        // exception stay in items, but onPostExecute shows nothing unless the result is "1".
        String res = "0";

        // taskType is fixed, so a given task always runs the same branch here and in both
        // callbacks.
        switch (this.taskType) {
            case 0:
                try {
                    // The key stored under "tmdb_key" is passed with the movie id to
                    // AppUtils.fetchCredits.
                    String apiKey = ((DetailsMovieActivity)target).sharedPref.w.getString("tmdb_key","");
                    String json = AppUtils.fetchCredits(((String)argument), apiKey);
                    // A response that is not a JSON object throws here and leaves the result at
                    // "0".
                    JSONObject object = new JSONObject(json);
                    // getJSONArray throws if "cast" is missing, so the whole load counts as
                    // failed.
                    JSONArray array = object.getJSONArray("cast");
                    // Entries are added in array order, so the cast row keeps the response's
                    // order.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String id        = jsonObject.getString("id");
                        String name        = jsonObject.getString("name");
                        String image        = jsonObject.getString("profile_path");
                        // Every cast entry needs "id", "name" and "profile_path". If any of them
                        // is missing, parsing stops and the result stays "0".
                        items.add(new CastItem(name, image));
                    }
                    // Reached only when every entry has parsed.
                    res = "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    // The request body built by the caller is posted as is; any network or parse
                    // exception is caught below and leaves the result at "0".
                    String json = AppUtils.postRequest("https://panel.example/api.php", ((MultipartBody) argument));
                    JSONObject object = new JSONObject(json);
                    // The entries sit under this single top-level key; without it the load fails
                    // before any poster is added.
                    JSONArray array = object.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // An entry with a "success" key adds no poster. If it lacks "MSG",
                        // getString throws and the load counts as failed.
                        if (!jsonObject.has("success")) {
                            // A poster entry without "poster_image" also ends the load as failed.
                            String poster_image = jsonObject.getString("poster_image");
                            items.add(new PosterItem(poster_image));
                        } else {
                            jsonObject.getString("success");
                            jsonObject.getString("MSG");
                        }
                    }
                    res = "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                try {
                    // Same request and top-level key as the poster load, posted with the caller's
                    // sign-in body.
                    String json = AppUtils.postRequest("https://panel.example/api.php", ((MultipartBody) argument));
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // Same rule as the poster load: an entry with "success" adds no account,
                        // and a missing field ends the load as failed.
                        if (!jsonObject.has("success")) {
                            String id                            = jsonObject.getString("id");
                            String user_type                     = jsonObject.getString("user_type");
                            String user_name                     = jsonObject.getString("user_name");
                            String user_password                 = jsonObject.getString("user_password");
                            String dns_base                      = jsonObject.getString("dns_base");
                            String device_id                     = jsonObject.getString("device_id");
                            items.add(new DeviceItem(user_type, user_name, user_password, dns_base));
                        } else {
                            jsonObject.getString("success");
                            jsonObject.getString("MSG");
                        }
                    }
                    res = "1";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // AsyncTask hands this string to onPostExecute on the main thread.
        return res;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList items = this.items;
        String res = (String) result;
        switch (this.taskType) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.target;
                // The view is only touched if the activity is still alive.
                if (!detailsMovieActivity.isFinishing()) {
                    // The spinner is hidden on success and failure alike.
                    detailsMovieActivity.findViewById(R.id.progressBar_cast).setVisibility(View.GONE);
                    // On failure, layout_cast stays visible from onPreExecute and the list stays
                    // hidden.
                    if (res.equals("1")) {
                        // The null check covers a caller that passed no list.
                        if (items != null && !items.isEmpty()) {
                            RecyclerView vCastList = detailsMovieActivity.findViewById(R.id.listView_cast);
                            // Orientation 0 is LinearLayoutManager.HORIZONTAL.
                            vCastList.setLayoutManager(new LinearLayoutManager(detailsMovieActivity, 0, false));
                            vCastList.setItemAnimator(new DefaultItemAnimator());
                            // The adapter and its ListOwner get the same items list that the task
                            // filled.
                            SimpleListAdapter vAdapter = new SimpleListAdapter(items, new ListOwner(detailsMovieActivity, 20, items), 0);
                            vCastList.setAdapter(vAdapter);

                            // Both views are set visible because onPreExecute hid the list.
                            detailsMovieActivity.findViewById(R.id.layout_cast).setVisibility(View.VISIBLE);
                            detailsMovieActivity.findViewById(R.id.listView_cast).setVisibility(View.VISIBLE);
                        } else {
                            // A successful load with no cast hides the whole section, not just the
                            // list.
                            detailsMovieActivity.findViewById(R.id.layout_cast).setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case 1:
                // The activity comes from the callbacks object, because target is a
                // MovieUiCallbacks for this type.
                MovieUIActivity homeActivity = ((MovieUiCallbacks)target).activity;
                // Unlike the other cases, the progress bar is hidden before the isFinishing check.
                homeActivity.findViewById(R.id.progressBar_top).setVisibility(View.GONE);
                if (!homeActivity.isFinishing()) {
                    if (res.equals("1")) {
                        // With no posters, neither the delayed runnable nor startSlider runs.
                        if (!items.isEmpty()) {
                            // The shared slider list is replaced only when new posters arrived. A
                            // failed or empty load keeps the previous slides.
                            if (!AppConstants.sliderItems.isEmpty()) {
                                AppConstants.sliderItems.clear();
                            }
                            AppConstants.sliderItems.addAll(items);
                            // The first delayed sliderRunnable fires after 20000 ms, that is 20 s.
                            homeActivity.sliderHandler.postDelayed(homeActivity.sliderRunnable, 20000L);
                            // startSlider runs at once, in addition to the delayed sliderRunnable
                            // posted above.
                            homeActivity.startSlider();
                        }
                    }
                }
                break;

            default:
                // The TypedDispatcher's target is cast to SignInDeviceActivity, so this type needs
                // a dispatcher built for that screen.
                SignInDeviceActivity signInActivity = (SignInDeviceActivity) ((TypedDispatcher) target).target;
                // A finishing activity gets neither a toast nor a refresh.
                if (!signInActivity.isFinishing()) {
                    if (res.equals("1")) {
                        // A successful load with no accounts is reported as an already-registered
                        // device.
                        if (items.isEmpty()) {
                            ToastUtils.showToast(signInActivity, signInActivity.getString(R.string.device_already_registred), Toast.LENGTH_SHORT);
                            // refreshDeviceList is called on every outcome that reaches a live
                            // activity: empty, filled or failed.
                            signInActivity.refreshDeviceList();
                        } else {
                            // The list is filled afresh, and a new adapter is built on every load.
                            signInActivity.devices.clear();
                            signInActivity.devices.addAll(items);
                            // The adapter is given TaggedCallback kind 6 for its rows.
                            DeviceAdapter adapter = new DeviceAdapter(signInActivity, signInActivity.devices, new TaggedCallback(6, signInActivity));
                            // setAdapter replaces any previous adapter on deviceList.
                            signInActivity.deviceList.setAdapter(adapter);

                            // On TV devices, focus moves to the list so it can be reached with a
                            // remote.
                            if (AppUtils.isTvDevice(signInActivity)) {
                                signInActivity.deviceList.requestFocus();
                            }
                            signInActivity.refreshDeviceList();
                        }
                    } else {
                        // Failure here means any result other than "1", including a response
                        // without the expected top-level key.
                        ToastUtils.showToast(signInActivity, signInActivity.getString(R.string.msg_failed_to_load), Toast.LENGTH_SHORT);
                        signInActivity.refreshDeviceList();
                    }
                }
                break;
        }
        // AsyncTask's own onPostExecute does nothing, so calling it last changes no behaviour.
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground, so the loading views appear before any
        // request is sent.
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                DetailsMovieActivity detailsActivity = (DetailsMovieActivity) this.target;
                // The section is shown with only the spinner until results arrive.
                detailsActivity.findViewById(R.id.layout_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.progressBar_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.listView_cast).setVisibility(View.GONE);
                return;

            // The top progress bar shown here stays visible until onPostExecute hides it, which it
            // does on every outcome.
            case 1:
                ((MovieUiCallbacks)this.target).activity.findViewById(R.id.progressBar_top).setVisibility(View.VISIBLE);
                super.onPreExecute();
                return;

            default:
                // Needs the same dispatcher cast as onPostExecute.
                SignInDeviceActivity signInActivity = (SignInDeviceActivity) ((TypedDispatcher) this.target).target;
                // The loading bar replaces the list only while no devices are shown, so a reload
                // keeps an existing list visible.
                if (signInActivity.devices.isEmpty()) {
                    signInActivity.deviceList.setVisibility(View.GONE);
                    signInActivity.loadingBar.setVisibility(View.VISIBLE);
                    signInActivity.emptyContainer.setVisibility(View.GONE);
                }
                super.onPreExecute();
        }
    }
}
