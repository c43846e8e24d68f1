/*
 * Thin wrapper that builds a Toast and shows it at once, so callers need one call instead of two.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    // duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
