/*
 * Every request body from buildRequest takes one of two shapes, chosen by isPanelAction, and
 * buildParams and buildLoginBody are shortcuts for common cases. handleItemClick needs the
 * three-argument constructor, because it casts listener to ItemSelectListener and the two-argument
 * form leaves listener null. The tap counter is static, so all ApiClient instances share it.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import app.callback.ItemSelectListener;
import config.AppConstants;
import melvenor.player.activity.InterstitialActivity;

/**
 * Builds the POST bodies for the user's Xtream server and the maker's panel, and gates list taps
 * behind the panel's custom interstitial ads.
 * Panel actions carry one field "data", the Base64 of a JSON object with helper_name and
 * application_id. Xtream actions are plain form fields: username, password, action and
 * key=value.
 */
public class ApiClient {
    // Taps counted across screens for the interstitial.
    public static int clicks;
    public final Context context;
    public final Object listener;

    // kind is always 21.
    public ApiClient(Context context, int kind) {
        // kind is accepted but not stored.
        this(context, kind, null);
    }

    public ApiClient(Context context, int kind, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is fixed: any action not named here, including a misspelled panel action, takes the
     * Xtream form path.
     */
    private static boolean isPanelAction(String action) {
        switch (action) {
            case "app_details":
            case "get_device_user":
            case "get_interstitial":
            case "get_slider":
            case "post_report":
                return true;
            default:
                return false;
        }
    }

    public MultipartBody buildRequest(String action, String key, String value, String user, String pass) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if (isPanelAction(action)) {
            JsonObject json = new JsonObject();
            json.addProperty("helper_name", action);
            json.addProperty("application_id", context.getPackageName());
            switch (action) {
                case "post_report":
                    json.addProperty("report_title", key);
                    json.addProperty("report_msg", value);
                    json.addProperty("username", user);
                    json.addProperty("password", pass);
                    break;
                case "get_device_user":
                    // The device id comes in the password slot.
                    json.addProperty("device_id", pass);
                    break;
                default:
                    // Other panel actions add key and value as one extra JSON property, and an
                    // empty key adds nothing.
                    if (!key.isEmpty()) {
                        json.addProperty(key, value);
                    }
            }
            // Base64.DEFAULT inserts line breaks every 76 characters and ends with a newline, so a
            // long field value spans lines. getBytes uses the platform default charset.
            builder.addFormDataPart("data", new String(Base64.encode(json.toString().getBytes(), Base64.DEFAULT)));
        } else {
            builder.addFormDataPart("username", user);
            builder.addFormDataPart("password", pass);
            builder.addFormDataPart("action", action);
            // An empty key again means no extra field; a key k with value v adds k=v after the
            // three standard fields.
            if (!key.isEmpty()) {
                builder.addFormDataPart(key, value);
            }
        }
        return builder.build();
    }

    public MultipartBody buildParams(String action, String user, String pass) {
        // With an empty key, panel actions carry only helper_name and application_id, except
        // get_device_user, which adds device_id, and post_report, which sends its report fields
        // empty.
        return buildRequest(action, "", "", user, pass);
    }

    // The Xtream login body: credentials only, no action.
    public MultipartBody buildLoginBody(String user, String pass) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("username", user);
        builder.addFormDataPart("password", pass);
        return builder.build();
    }

    /**
     * The tap is passed on in every case; every customAdsClicks-th tap then shows the interstitial
     * over what it opened, when the panel turned custom ads on.
     */
    public void handleItemClick(int position) {
        ((ItemSelectListener) listener).onItemSelected(position);
        // For example, with customAdsClicks 3, the first two taps only raise clicks to 1 and 2.
        // The third tap reaches 3, resets clicks to 0 and opens InterstitialActivity. A value of 0
        // or less turns counting off entirely.
        if (Boolean.TRUE.equals(AppConstants.isCustomAds) && AppConstants.customAdsClicks > 0) {
            clicks++;
            if (clicks >= AppConstants.customAdsClicks) {
                clicks = 0;
                context.startActivity(new Intent(context, InterstitialActivity.class));
            }
        }
    }
}
