/*
 * Posts a login form to the account's player_api.php on a worker thread and parses the JSON reply
 * into userInfo, serverInfo and formats. onPreExecute tells the listener the login has begun.
 * doInBackground yields "1" or "0". onPostExecute then hands that status and every parsed value to
 * listener.onLoginSaved on the main thread. The three result fields are written only in the
 * background step and read only after it, an order AsyncTask enforces.
 */
package tasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.player.listeners.LoginListener;
import okhttp3.RequestBody;
import utils.AppUtils;

/**
 * Logs in to an Xtream-style account: posts the login body to the account's player API and hands
 * the user_info and server_info values to the listener. The status is "1" only when auth is 1.
 */
public final class LoginTask extends AsyncTask<String, String, String> {

    public final LoginListener listener;
    public final String url;
    public final RequestBody body;
    /**
     * Starts empty, so if the reply never arrives every opt* read in onPostExecute gets its
     * default instead of a null.
     */
    public JSONObject userInfo = new JSONObject();
    public JSONObject serverInfo = new JSONObject();
    public String formats = "";

    public LoginTask(LoginListener listener, String url, RequestBody body) {
        this.listener = listener;
        this.url = url;
        this.body = body;
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
        super.onPreExecute();
    }

    @Override
    public final String doInBackground(String... strings) {
        try {
            String api = url.endsWith("/") ? url + "player_api.php" : url + "/player_api.php";
            // An empty reply (postRequest gives "" on any failure) or a non-JSON one throws here
            // and ends in the catch with "0".
            JSONObject json = new JSONObject(AppUtils.postRequest(api, body));
            userInfo = json.getJSONObject("user_info");
            // A missing auth counts as 0. userInfo keeps the parsed object, so a refused login
            // still forwards the server's message and status.
            if (userInfo.optInt("auth", 0) != 1) {
                return "0";
            }
            // Replaced only when present, otherwise the empty default remains.
            if (json.optJSONObject("server_info") != null) {
                serverInfo = json.getJSONObject("server_info");
            }
            // TypedDispatcher reads the formats as text and looks for "m3u8" in it.
            JSONArray allowed = userInfo.optJSONArray("allowed_output_formats");
            // An array becomes its JSON text, e.g. ["m3u8","ts"]. A plain string is used as is,
            // and an absent key gives "".
            formats = allowed != null ? allowed.toString() : userInfo.optString("allowed_output_formats", "");
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(String status) {
        // Arguments are positional, so their order must match LoginListener's parameter list. Each
        // opt call supplies a default when a key is absent: empty text, 0, false, or "http" for
        // server_protocol.
        listener.onLoginSaved(status, userInfo.optString("username"), userInfo.optString("password"), userInfo.optString("message"),
                userInfo.optInt("auth", 0), userInfo.optString("status"), userInfo.optString("exp_date"), userInfo.optString("is_trial"),
                userInfo.optString("active_cons"), userInfo.optString("created_at"), userInfo.optString("max_connections"), formats,
                serverInfo.optBoolean("xui", false), serverInfo.optString("version"), serverInfo.optInt("revision", 0),
                serverInfo.optString("url"), serverInfo.optString("port"), serverInfo.optString("https_port"),
                serverInfo.optString("server_protocol", "http"), serverInfo.optString("rtmp_port"), serverInfo.optInt("timestamp_now", 0),
                serverInfo.optString("time_now"), serverInfo.optString("timezone"));
        super.onPostExecute(status);
    }
}
