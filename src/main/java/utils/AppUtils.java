/*
 * Static helpers for the screens, grouped by concern. Window set-up, navigation and the screenshot
 * rule read the private "setting_streambox" preferences. Theme choices come from ThemeEngine's
 * page number, and openHomeScreen uses the same page numbering. HTTP calls go through
 * HostRedirect's shared client and turn any failure into "". The formatting helpers never throw on
 * bad numeric text, falling back to a fixed word or the input. The class holds no state of its
 * own.
 */
package utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.nemosofts.theme.ThemeEngine;

import app.http.HostRedirect;
import melvenor.player.R;
import melvenor.player.activity.UI.BlackPantherActivity;
import melvenor.player.activity.UI.GlossyActivity;
import melvenor.player.activity.UI.MovieUIActivity;
import melvenor.player.activity.UI.OneUIActivity;
import melvenor.player.activity.UI.PlaylistActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Static helpers every screen shares.
 */
public final class AppUtils {

    // M3U types offered to the file picker.
    public static final String[] mimeTypes = {"audio/x-mpegurl", "audio/mpegurl", "application/x-mpegurl",
            "application/vnd.apple.mpegurl", "application/octet-stream"};

    /**
     * Every preference read here uses this one file name, which the tests also open directly, so
     * it must not change on one side only.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE);
    }

    // ---- screen set-up ----

    // Right-to-left layout when the panel says so (is_rtl, saved by SettingsStore.setPanelFlags).
    public static void applyLayoutDirection(Activity activity) {
        // A key never saved reads as false, giving left-to-right.
        boolean rtl = prefs(activity).getBoolean("is_rtl", false);
        activity.getWindow().getDecorView().setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    // Screenshots are blocked unless the panel allows them (is_screenshot).
    public static void applySecureFlag(Activity activity) {
        // A missing key reads as true, so only an explicit false adds FLAG_SECURE. The flag is
        // only ever added, so a screen keeps it until recreated.
        if (!prefs(activity).getBoolean("is_screenshot", true)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // Full screen: status and navigation bars hidden, back on a swipe.
    public static void setupSystemUi(Activity activity) {
        hideBars(activity.getWindow());
    }

    // Input screens: the keyboard waits for a tap on a field and pans the screen.
    public static void setupKeyboard(Activity activity) {
        // Combined in one call because setSoftInputMode replaces the whole mode, state and adjust
        // bits together.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    static void hideBars(Window window) {
        // IMMERSIVE_STICKY with HIDE_NAVIGATION and FULLSCREEN hides both bars and lets a swipe
        // show them briefly. The LAYOUT flags keep content laid out as if the bars were gone, so
        // it does not jump when they appear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // A shown dialog's window gets the same bar hiding and screenshot rule as the screens.
    public static void setupDialogWindow(Window window) {
        hideBars(window);
        // Reads the preference through the dialog window's own context, so no Activity is needed.
        if (!prefs(window.getContext()).getBoolean("is_screenshot", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    // ---- device and screen ----

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Either check suffices. The leanback feature test covers devices whose current mode is
        // not reported as television.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits. LARGE and XLARGE both pass because the size constants rise with
        // screen size.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // Width in px of one grid cell.
    public static int getColumnWidth(Context context, int columns) {
        // Integer division truncates: 1920 px over 7 columns gives 274, leaving 2 px. Zero columns
        // throws ArithmeticException.
        return context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    // Screen background of the chosen theme page (0..3).
    public static int getBackgroundResource(Context context) {
        // Pages outside 1 to 3 fall back to the first theme, matching the fallback in
        // openHomeScreen.
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_theme_2;
            case 2:
                return R.drawable.bg_theme_3;
            case 3:
                return R.drawable.bg_theme_4;
            default:
                return R.drawable.bg_theme_1;
        }
    }

    // Header strip of the chosen theme page.
    public static int getHeaderBackground(Context context) {
        switch (new ThemeEngine(context).getThemePage()) {
            case 1:
                return R.drawable.bg_header_2;
            case 2:
                return R.drawable.bg_header_3;
            case 3:
                return R.drawable.bg_header_4;
            default:
                return R.drawable.bg_header_1;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getBatteryIcon(int status, int level, int scale) {
        // Rejecting a scale of 0 or less here also guards the division at 341.
        if (level < 0 || scale <= 0) {
            return R.drawable.ic_battery_unknown;
        }
        // Charging or full wins over the level, so a plugged-in device at 5% still shows the
        // charging icon.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            return R.drawable.ic_battery_charging;
        }
        // Integer percent: level 45 of scale 50 gives 90, which is full; 59 of 100 falls through
        // to half.
        int percent = level * 100 / scale;
        if (percent >= 90) {
            return R.drawable.ic_battery_full;
        } else if (percent >= 60) {
            return R.drawable.ic_battery_high;
        } else if (percent >= 30) {
            return R.drawable.ic_battery_half;
        } else if (percent >= 10) {
            return R.drawable.ic_battery_low;
        }
        return R.drawable.ic_battery_empty;
    }

    // The app's version name, shown on the select screen.
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null, which is shown as "N/A" like a lookup failure.
            return name != null ? name : "N/A";
        } catch (Exception e) {
            return "N/A";
        }
    }

    // ---- navigation ----

    // The home screen of the saved login: one of the four themes for server accounts.
    public static void openHomeScreen(Activity activity) {
        Class<?> home;
        // Any value other than the two named types, including the "none" default, is treated as a
        // server account and routed by theme page.
        switch (prefs(activity).getString("login_type", "none")) {
            case "playlist":
                home = PlaylistActivity.class;
                break;
            case "single_stream":
                home = SingleStreamActivity.class;
                break;
            default:
                switch (new ThemeEngine(activity).getThemePage()) {
                    case 1:
                        home = GlossyActivity.class;
                        break;
                    case 2:
                        home = BlackPantherActivity.class;
                        break;
                    case 3:
                        home = MovieUIActivity.class;
                        break;
                    default:
                        home = OneUIActivity.class;
                        break;
                }
                break;
        }
        Intent intent = new Intent(activity, home);
        // CLEAR_TOP removes any copy of the home screen above in the task. finish then closes the
        // calling screen so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---- network ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    // POSTs the form (a MultipartBody from ApiClient) and returns the body text whatever the status; "" when there is no answer.
    public static String postRequest(String url, okhttp3.RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // try-with-resources closes the response. Any exception, including a missing body or a bad
        // URL, becomes "", which callers must treat as failure.
        try (Response response = HostRedirect.client().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // TMDb cast of a movie.
    public static String fetchCredits(String tmdbId, String apiKey) {
        // A plain GET with the id and key joined into the query. It returns the JSON text, or ""
        // on any error, like postRequest.
        Request request = new Request.Builder()
                .url("https://api.themoviedb.org/3/movie/" + tmdbId + "/credits?api_key=" + apiKey).build();
        try (Response response = HostRedirect.client().newCall(request).execute()) {
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Display name of a picked content Uri (the path itself for file Uris).
    public static String getFilePath(Context context, Uri uri) {
        // File Uris carry their own path. Content Uris are asked for their display name instead.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A null cursor is allowed in try-with-resources and skips to the fallback.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the query fails, returns no row, or lacks DISPLAY_NAME.
        return uri.getLastPathSegment();
    }

    // ---- content tests and formatting ----

    // Adult categories sit behind the password dialog.
    public static boolean isRestricted(String categoryName) {
        if (categoryName == null) {
            return false;
        }
        // Locale.ROOT keeps lower-casing independent of the device language. "Adults Only", "XXX
        // Movies" and "Kids 18+" all match.
        String name = categoryName.toLowerCase(Locale.ROOT);
        return name.contains("adult") || name.contains("xxx") || name.contains("18+");
    }

    public static void showPlayerMessage(View playerView, String message) {
        Toast.makeText(playerView.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // The bars show with the player's controller and hide with it.
    public static void onControllerVisibilityChanged(Activity activity, View playerView, boolean visible) {
        if (visible) {
            // Only LAYOUT_STABLE remains, which clears the hide flags so the bars reappear.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            setupSystemUi(activity);
        }
    }

    // File suffix of a download, e.g. "mkv" gives ".mkv".
    public static String getFileExtension(String container) {
        // Null or empty falls back to ".mp4", and ".mkv" is kept as given.
        if (container == null || container.isEmpty()) {
            return ".mp4";
        }
        return container.startsWith(".") ? container : "." + container;
    }

    public static CharSequence formatError(String message) {
        SpannableString text = new SpannableString(message);
        // Colours the whole message red, so message must not be null.
        text.setSpan(new ForegroundColorSpan(Color.RED), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String formatDuration(int hours, int minutes) {
        // Minutes are not padded: 1 and 5 give "1h 5m"; 0 and 45 give "45m".
        return hours > 0 ? hours + "h " + minutes + "m" : minutes + "m";
    }

    // Epoch seconds as a date; "0", empty or null means no end date.
    public static String formatDate(String epochSeconds, String pattern) {
        try {
            // Non-numeric text, empty text and null all throw here and end as "Unlimited". The
            // seconds are multiplied by 1000 for Date and shown in the device's time zone.
            long seconds = Long.parseLong(epochSeconds);
            if (seconds <= 0) {
                return "Unlimited";
            }
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            return "Unlimited";
        }
    }

    // EPG timestamps (epoch seconds) as "HH:mm"; other text is shown as it is.
    public static String formatTime(String timestamp) {
        try {
            long seconds = Long.parseLong(timestamp);
            // Shown in the device's default time zone. Non-numeric input is returned unchanged.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            return timestamp;
        }
    }

    public static String formatCount(Integer count) {
        if (count == null) {
            return "0";
        }
        if (count >= 1000) {
            // One decimal: 1500 gives "1.5K", 999 stays "999", and 1000000 gives "1000.0K".
            return String.format(Locale.ROOT, "%.1fK", count / 1000.0);
        }
        return String.valueOf(count);
    }

    // An episode row's duration: the server's text (00:52:00) as it comes.
    public static String formatDuration(String duration) {
        return duration;
    }

    public static String formatSize(long bytes) {
        // Binary units: 1.5 GiB gives "1.5 GB". Anything smaller is shown in MB, so 512 KiB gives
        // "0.5 MB".
        if (bytes >= 1024L * 1024L * 1024L) {
            return String.format(Locale.ROOT, "%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0));
        }
        return String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    public static String formatSpeed(long kbPerSecond) {
        // 1536 gives "1.5 MB/s", while 1023 stays "1023 KB/s".
        if (kbPerSecond >= 1024) {
            return String.format(Locale.ROOT, "%.1f MB/s", kbPerSecond / 1024.0);
        }
        return kbPerSecond + " KB/s";
    }

    // Five stars for a rating out of outOf (5, or a server's 10): a whole star per fifth, a half
    // star for any rest, so 6.8 of 10 shows three and a half.
    public static void setRatingStars(String rating, double outOf, ImageView s1, ImageView s2, ImageView s3, ImageView s4, ImageView s5) {
        double value;
        try {
            // Scales to 0 to 5, so "6.8" of 10 gives 3.4. Unparseable or null text gives 0, which
            // leaves all stars empty.
            value = Double.parseDouble(rating) * 5 / outOf;
        } catch (Exception e) {
            value = 0;
        }
        ImageView[] stars = {s1, s2, s3, s4, s5};
        for (int i = 0; i < stars.length; i++) {
            // Star i is full once value reaches i + 1 and half for any part above i. With 3.4,
            // stars 0 to 2 are full, star 3 is half and star 4 is empty.
            if (value >= i + 1) {
                stars[i].setImageResource(R.drawable.ic_star_full);
            } else if (value > i) {
                stars[i].setImageResource(R.drawable.ic_star_half);
            } else {
                stars[i].setImageResource(R.drawable.ic_star_empty);
            }
        }
    }
}
