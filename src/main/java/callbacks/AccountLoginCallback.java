/*
 * Turns the result of a saved-account login or playlist load into a signed-in state on the owner
 * activity. onStart and hideProgress show and hide a loading dialog only when the owner is the
 * device sign-in screen. onLoginSaved writes the account into SettingsStore, resets the shared
 * session fields and opens the home screen. onLoadFinished stores the playlist as JSON and moves
 * on to PlaylistActivity, and onSuccess and onError serve the poster-load form.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.store.SettingsStore;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.player.listeners.LoginListener;
import app.store.JsonCacheStore;
import config.AppConstants;
import com.squareup.picasso.Callback;
import melvenor.player.R;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UI.PlaylistActivity;
import models.DeviceItem;
import models.UserItem;
import utils.AppUtils;

/**
 * Result callback of a saved or device-bound account. kind 17: the login of a DeviceItem
 * (SignInDeviceActivity) or a UserItem (UsersListActivity), or the playlist load of a saved
 * playlist user, item being its name. kind 18: a DeviceAdapter poster load (item is the
 * EpisodeCardViewHolder).
 */
public class AccountLoginCallback implements LoginListener, ListLoadListener, Callback {
    /**
     * Both result handlers cast this to Activity, so kind 17 needs an Activity here.
     */
    public final Object owner;
    public final Object item;
    public final int kind;
    public final boolean flag;

    public AccountLoginCallback(Object owner, Object item, int kind, boolean flag) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onStart() {
        if (owner instanceof SignInDeviceActivity) {
            ((SignInDeviceActivity) owner).loadingDialog.show();
        }
    }

    private void hideProgress() {
        if (owner instanceof SignInDeviceActivity) {
            ((SignInDeviceActivity) owner).loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoginSaved(String status, String username, String password, String message, int auth, String accountStatus, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, String allowedFormats, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        Activity act = (Activity) owner;
        // The dialog is dismissed before the finishing check, so it is closed even when the screen
        // is going away.
        hideProgress();
        if (act.isFinishing()) {
            return;
        }
        // Any status other than "1" shows the failure toast and stays on this screen; a null
        // status throws here.
        if (!status.equals("1")) {
            Toast.makeText(act, act.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String type;
            String name;
            // Any item that is not a DeviceItem is cast to UserItem; a wrong type throws
            // ClassCastException, which the catch below swallows.
            if (item instanceof DeviceItem) {
                type = ((DeviceItem) item).type;
                name = ((DeviceItem) item).userName;
            } else {
                type = ((UserItem) item).type;
                name = ((UserItem) item).name;
            }
            SettingsStore prefs = new SettingsStore(act);
            prefs.saveLogin(username, password, message, auth, accountStatus, expDate, isTrial, activeCons, createdAt, maxConnections, xui, version, revision, url, port, httpsPort, serverProtocol, rtmpPort, timestampNow, timeNow, timezone);
            // The match is exact: "xui" becomes "one_ui", and every other type, "XUI" included,
            // becomes "stream".
            prefs.setLoginType(type.equals("xui") ? "one_ui" : "stream");
            // The allowed output formats: m3u8 gives 2, any other 1, none 0.
            prefs.setLiveFormat(allowedFormats.isEmpty() ? 0 : allowedFormats.contains("m3u8") ? 2 : 1);
            prefs.setAnyName(name);
            // These flags go straight onto the store's editor and are saved by the apply that
            // follows.
            prefs.editor.putBoolean("first_open", false);
            prefs.editor.putBoolean("islogged", true);
            prefs.editor.putBoolean("autologin", true);
            prefs.editor.apply();
            // Each sign-in starts the session fields afresh: counter 0, limit 15.
            AppConstants.sessionFlag = Boolean.FALSE;
            AppConstants.sessionCounter = 0;
            AppConstants.sessionLimit = 15;
            Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the home screen opens even after a caught exception, but not after
        // the early returns.
        AppUtils.openHomeScreen(act);
    }

    // The playlist of a saved playlist user, as TypedDispatcher saves a new one.
    @Override
    public void onLoadFinished(String status, ArrayList items) {
        Activity act = (Activity) owner;
        if (act.isFinishing()) {
            return;
        }
        // An empty list decides the message: empty gives err_playlist_file whatever the status,
        // while a non-empty list with a status other than "1" gives err_playlist_url.
        if (!status.equals("1") || items.isEmpty()) {
            Toast.makeText(act, act.getString(items.isEmpty() ? R.string.err_playlist_file : R.string.err_playlist_url), Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = new JsonCacheStore(act, 21).editor;
        editor.putString("json_playlist", new Gson().toJson(items));
        editor.apply();
        SettingsStore prefs = new SettingsStore(act);
        prefs.setLoginType("playlist");
        // item must be the playlist name as a String here, or the cast throws.
        prefs.setAnyName((String) item);
        Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(act, PlaylistActivity.class);
        // CLEAR_TOP drops any screens above an existing PlaylistActivity, and finish closes this
        // one so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
        act.finish();
    }

    @Override
    public void onSuccess() {
    }

    // A poster that fails to load leaves the placeholder in place.
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
