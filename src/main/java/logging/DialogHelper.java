package logging;

import android.util.Log;

public final class DialogHelper {

    public static void logException(Exception e) {
        Log.e("DialogHelper", "keystore", e);
    }
}
