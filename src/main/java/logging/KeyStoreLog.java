/*
 * Writes a keystore exception and its stack trace to the error log.
 */
package logging;

import android.util.Log;

public final class KeyStoreLog {

    public static void logException(Exception e) {
        Log.e("DialogHelper", "keystore", e);
    }
}
