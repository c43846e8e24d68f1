/*
 * Reads and writes the session and settings in setting_streambox. The server pieces saved by
 * saveLogin are joined by getServerUrl and getApiUrl. logout clears the flag that isLogged reads
 * and blanks the dates that the sync-date methods keep.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.Dispatcher;

/**
 * The settings file "setting_streambox": the signed-in session (credentials, server info, login
 * type) and the user's settings. Every read goes to the file and every write is applied at once.
 * Secret strings are stored as cipher.encrypt(plain) and read back with cipher.decrypt(stored), as
 * ProfileActivity and PasswordSaveClickListener do.
 */
public class SettingsStore {
    public final SharedPreferences w;
    /**
     * One shared editor: every setter applies right after its puts, so no change waits on a later
     * commit.
     */
    public final SharedPreferences.Editor editor;
    public final Dispatcher cipher;

    public SettingsStore(Context context) {
        this.w = context.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        this.editor = this.w.edit();
        this.cipher = new Dispatcher(context, 9);
    }

    // The Xtream endpoint that actions are posted to.
    public String getApiUrl() {
        return getServerUrl() + "player_api.php";
    }

    // Server URL: base of the user's server, ending in "/", from the server_info of the login answer.
    public String getServerUrl() {
        String protocol = w.getString("server_protocol", "");
        if (protocol.isEmpty()) {
            protocol = "http";
        }
        // The port key follows the protocol: https reads https_port, and anything else, including
        // the http fallback, reads port. An empty port leaves out the colon.
        String port = protocol.equals("https") ? w.getString("https_port", "") : w.getString("port", "");
        String url = w.getString("url", "");
        return protocol + "://" + url + (port.isEmpty() ? "" : ":" + port) + "/";
    }

    // User name
    public String getUsername() {
        return cipher.decrypt(w.getString("username", ""));
    }

    // Password
    public String getPassword() {
        return cipher.decrypt(w.getString("password", ""));
    }

    // Source type: "one_ui", "stream", "playlist", "single_stream", or "none" before any sign-in.
    public String getLoginType() {
        return w.getString("login_type", "none");
    }

    // TRUE: the details screens show a placeholder layout instead of the loading dialog.
    public Boolean isDetailsShimmer() {
        return w.getBoolean("ui_shimmer_details", false);
    }

    // The same for the home screens.
    public boolean isHomeShimmer() {
        return w.getBoolean("ui_shimmer_home", false);
    }

    public boolean isSplashAudio() {
        return w.getBoolean("splash_audio", false);
    }

    // Downloads offered (panel flag).
    public boolean isDownloadEnabled() {
        // Unlike the other flags here, this defaults to true, so downloads are offered until a
        // false value is stored.
        return w.getBoolean("is_download", true);
    }

    public boolean isLogged() {
        return w.getBoolean("islogged", false);
    }

    // Forgets the account; the settings stay.
    public void logout() {
        // Only session keys change; username, password and server details stay stored until a
        // later saveLogin overwrites them.
        editor.putBoolean("islogged", false);
        editor.putBoolean("autologin", false);
        editor.putString("login_type", "none");
        // The caller wipes the cached lists, so the next account syncs them again.
        editor.putString("date_tv", "").putString("date_movies", "").putString("date_series", "");
        editor.apply();
    }

    // The player's user agent.
    public String getAgentName() {
        return w.getString("agent_name", "");
    }

    // The adult-lock password.
    public String getAdultPassword() {
        // Nothing stored reads as no password (the cipher turns "" into "null").
        String stored = w.getString("adult_password", "");
        return stored.isEmpty() ? "" : cipher.decrypt(stored);
    }

    // Last successful sync of "date_tv", "date_movies" or "date_series"; "" when unset or failed.
    public String getSyncDate(String key) {
        return w.getString(key, "");
    }

    public void setSyncDate(String key) {
        // Stored as day, short month name, year and 24-hour time in the device locale, as display
        // text that is not parsed back.
        editor.putString(key, new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date()));
        editor.apply();
    }

    public void clearSyncDate(String key) {
        // Writes an empty string rather than removing the key, which getSyncDate reads back the
        // same as unset.
        editor.putString(key, "");
        editor.apply();
    }

    // Display name of the account or playlist.
    public void setAnyName(String name) {
        // Encrypted like the credentials; no getter in this class reads it back.
        editor.putString("any_name", cipher.encrypt(name));
        editor.apply();
    }

    public void setLoginType(String type) {
        editor.putString("login_type", type);
        editor.apply();
    }

    // 0 none, 1 ts, 2 m3u8
    public void setLiveFormat(int format) {
        editor.putInt("live_format", format);
        editor.apply();
    }

    // user_info, then server_info, of an Xtream login answer (allowed_output_formats goes to setLiveFormat).
    public void saveLogin(String username, String password, String message, int auth, String status, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        // Only username and password are encrypted; the account and server details below are
        // stored as plain values.
        editor.putString("username", cipher.encrypt(username));
        editor.putString("password", cipher.encrypt(password));
        editor.putString("message", message);
        editor.putInt("auth", auth);
        editor.putString("status", status);
        editor.putString("exp_date", expDate);
        editor.putString("is_trial", isTrial);
        editor.putString("active_cons", activeCons);
        editor.putString("created_at", createdAt);
        editor.putString("max_connections", maxConnections);
        editor.putBoolean("is_xui", xui);
        editor.putString("version", version);
        editor.putInt("revision", revision);
        // url, port, https_port and server_protocol are the pieces getServerUrl joins into the
        // server address.
        editor.putString("url", url);
        editor.putString("port", port);
        editor.putString("https_port", httpsPort);
        editor.putString("server_protocol", serverProtocol);
        editor.putString("rtmp_port", rtmpPort);
        editor.putInt("timestamp_now", timestampNow);
        editor.putString("time_now", timeNow);
        editor.putString("timezone", timezone);
        editor.apply();
    }

    public void setPanelFlags(Boolean isRtl, Boolean isMaintenance, Boolean isScreenshot, Boolean isApk, Boolean isVpn, Boolean isXuiDns, Boolean isXuiRadio, Boolean isStreamDns, Boolean isStreamRadio) {
        // putBoolean takes a primitive, so each Boolean is unboxed and a null argument throws
        // NullPointerException.
        editor.putBoolean("is_rtl", isRtl);
        editor.putBoolean("is_maintenance", isMaintenance);
        editor.putBoolean("is_screenshot", isScreenshot);
        editor.putBoolean("is_apk", isApk);
        editor.putBoolean("is_vpn", isVpn);
        editor.putBoolean("is_xui_dns", isXuiDns);
        editor.putBoolean("is_xui_radio", isXuiRadio);
        editor.putBoolean("is_stream_dns", isStreamDns);
        editor.putBoolean("is_stream_radio", isStreamRadio);
        editor.apply();
    }

    public void setSelectOptions(Boolean selectXui, Boolean selectStream, Boolean selectPlaylist, Boolean selectDeviceId, Boolean selectSingle) {
        // The same unboxing applies here, and all five select flags are written together in one
        // apply.
        editor.putBoolean("select_xui", selectXui);
        editor.putBoolean("select_stream", selectStream);
        editor.putBoolean("select_playlist", selectPlaylist);
        editor.putBoolean("select_device_id", selectDeviceId);
        editor.putBoolean("select_single", selectSingle);
        editor.apply();
    }
}
