package androidx.fragment.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.Dispatcher;

/**
 * The settings file "setting_streambox": the signed-in session (credentials, server info, login
 * type) and the user's settings. Every read goes to the file and every write is applied at once.
 * Secret strings are stored as v.decrypt(plain) and read back with v.encrypt(stored), as
 * ProfileActivity and PasswordSaveClickListener do.
 */
public class g_2 {
    public final SharedPreferences w;
    public final SharedPreferences.Editor x;
    public final Dispatcher v;

    public g_2(Context context) {
        this.w = context.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
        this.x = this.w.edit();
        this.v = new Dispatcher(context, 9);
    }

    // The Xtream endpoint that actions are posted to.
    public String t() {
        return M() + "player_api.php";
    }

    // Server URL: base of the user's server, ending in "/", from the server_info of the login answer.
    public String M() {
        String protocol = w.getString("server_protocol", "");
        if (protocol.isEmpty()) {
            protocol = "http";
        }
        String port = protocol.equals("https") ? w.getString("https_port", "") : w.getString("port", "");
        String url = w.getString("url", "");
        return protocol + "://" + url + (port.isEmpty() ? "" : ":" + port) + "/";
    }

    // User name
    public String N() {
        return v.encrypt(w.getString("username", ""));
    }

    // Password
    public String L() {
        return v.encrypt(w.getString("password", ""));
    }

    // Source type: "one_ui", "stream", "playlist", "single_stream", or "none" before any sign-in.
    public String K() {
        return w.getString("login_type", "none");
    }

    // TRUE: the details screens show a placeholder layout instead of the loading dialog.
    public Boolean H() {
        return w.getBoolean("ui_shimmer_details", false);
    }

    // The same for the home screens.
    public boolean I() {
        return w.getBoolean("ui_shimmer_home", false);
    }

    public boolean J() {
        return w.getBoolean("splash_audio", false);
    }

    // Downloads offered (panel flag).
    public boolean F() {
        return w.getBoolean("is_download", true);
    }

    public boolean P() {
        return w.getBoolean("islogged", false);
    }

    // Forgets the account; the settings stay.
    public void W() {
        x.putBoolean("islogged", false);
        x.putBoolean("autologin", false);
        x.putString("login_type", "none");
        // The caller wipes the cached lists, so the next account syncs them again.
        x.putString("date_tv", "").putString("date_movies", "").putString("date_series", "");
        x.apply();
    }

    // The player's user agent.
    public String x() {
        return w.getString("agent_name", "");
    }

    // The adult-lock password.
    public String w() {
        // Nothing stored reads as no password (the cipher turns "" into "null").
        String stored = w.getString("adult_password", "");
        return stored.isEmpty() ? "" : v.encrypt(stored);
    }

    // Last successful sync of "date_tv", "date_movies" or "date_series"; "" when unset or failed.
    public String A(String key) {
        return w.getString(key, "");
    }

    public void a0(String key) {
        x.putString(key, new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(new Date()));
        x.apply();
    }

    public void b0(String key) {
        x.putString(key, "");
        x.apply();
    }

    // Display name of the account or playlist.
    public void Z(String name) {
        x.putString("any_name", v.decrypt(name));
        x.apply();
    }

    public void h0(String type) {
        x.putString("login_type", type);
        x.apply();
    }

    // 0 none, 1 ts, 2 m3u8
    public void f0(int format) {
        x.putInt("live_format", format);
        x.apply();
    }

    // user_info, then server_info, of an Xtream login answer (allowed_output_formats goes to f0).
    public void g0(String username, String password, String message, int auth, String status, String expDate, String isTrial, String activeCons, String createdAt, String maxConnections, boolean xui, String version, int revision, String url, String port, String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow, String timezone) {
        x.putString("username", v.decrypt(username));
        x.putString("password", v.decrypt(password));
        x.putString("message", message);
        x.putInt("auth", auth);
        x.putString("status", status);
        x.putString("exp_date", expDate);
        x.putString("is_trial", isTrial);
        x.putString("active_cons", activeCons);
        x.putString("created_at", createdAt);
        x.putString("max_connections", maxConnections);
        x.putBoolean("is_xui", xui);
        x.putString("version", version);
        x.putInt("revision", revision);
        x.putString("url", url);
        x.putString("port", port);
        x.putString("https_port", httpsPort);
        x.putString("server_protocol", serverProtocol);
        x.putString("rtmp_port", rtmpPort);
        x.putInt("timestamp_now", timestampNow);
        x.putString("time_now", timeNow);
        x.putString("timezone", timezone);
        x.apply();
    }

    public void e0(Boolean isRtl, Boolean isMaintenance, Boolean isScreenshot, Boolean isApk, Boolean isVpn, Boolean isXuiDns, Boolean isXuiRadio, Boolean isStreamDns, Boolean isStreamRadio) {
        x.putBoolean("is_rtl", isRtl);
        x.putBoolean("is_maintenance", isMaintenance);
        x.putBoolean("is_screenshot", isScreenshot);
        x.putBoolean("is_apk", isApk);
        x.putBoolean("is_vpn", isVpn);
        x.putBoolean("is_xui_dns", isXuiDns);
        x.putBoolean("is_xui_radio", isXuiRadio);
        x.putBoolean("is_stream_dns", isStreamDns);
        x.putBoolean("is_stream_radio", isStreamRadio);
        x.apply();
    }

    public void d0(Boolean selectXui, Boolean selectStream, Boolean selectPlaylist, Boolean selectDeviceId, Boolean selectSingle) {
        x.putBoolean("select_xui", selectXui);
        x.putBoolean("select_stream", selectStream);
        x.putBoolean("select_playlist", selectPlaylist);
        x.putBoolean("select_device_id", selectDeviceId);
        x.putBoolean("select_single", selectSingle);
        x.apply();
    }
}
