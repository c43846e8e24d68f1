// Stands in for media3 Log: hands on to android.util.Log.
package androidx.media3.common.util;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
