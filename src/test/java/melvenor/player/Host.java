/*
 * Prepares what every Robolectric test here needs and pumps the main looper for it. start installs
 * the in-memory key store and a fixed ANDROID_ID before the local server starts. signIn reads that
 * server's port, so it must follow start. until is the shared wait: it idles the main looper and
 * polls in real time. drain and longPress use it, or the looper directly, so that results from
 * background threads reach the main thread before a test asserts.
 */
package melvenor.player;

import android.content.Context;
import android.os.Looper;

import app.store.SettingsStore;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server and key store, and running the main looper while background work ends. */
public final class Host {

    private Host() {
    }

    public static StandInServer start() throws Exception {
        // install adds the provider only once, so every test may call start.
        KeyStoreStandIn.install();
        // Robolectric's device has no ANDROID_ID: a device has one, the one the stand-in panel binds accounts to.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "standin-device");
        // Port 0 lets the server take any free port; signIn reads the chosen port back from the
        // base address.
        return StandInServer.start(0);
    }

    /** The preferences that a good Xtream sign-in of demo/demo123 on the stand-in server writes (TypedDispatcher onLoginSaved). */
    public static SettingsStore signIn(Context context, StandInServer server) {
        // Takes everything after the last colon, so a base ending in ":41235" gives "41235".
        String port = server.base.substring(server.base.lastIndexOf(':') + 1);
        SettingsStore prefs = new SettingsStore(context);
        // One field is the current time in seconds, so each call records a fresh value.
        prefs.saveLogin("demo", "demo123", "Welcome", 1, "Active", "1893456000", "0", "0", "1735689600", "2", true, "", 0,
                "127.0.0.1", port, "", "http", "", (int) (System.currentTimeMillis() / 1000), "", "UTC");
        prefs.setLoginType("one_ui");
        prefs.setLiveFormat(2);
        prefs.setAnyName("127.0.0.1");
        prefs.editor.putBoolean("first_open", false).putBoolean("islogged", true).putBoolean("autologin", true).apply();
        return prefs;
    }

    /** Lets the background tasks a test started end and deliver, so that none lands in the next test. */
    public static void drain() throws InterruptedException {
        // The serial executor runs tasks one at a time in order, so once this countdown has run,
        // every task queued before it has run too.
        java.util.concurrent.CountDownLatch serial = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(serial::countDown);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        // The thread pool keeps no order, so its active count is polled until it reaches zero
        // while until idles the main looper.
        until(() -> serial.getCount() == 0 && pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real long press: finger down, held past the long-press timeout, up; then the looper runs. */
    public static void longPress(android.view.View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the looper one second while the finger is down lets the pending long-press
        // callback fire before the up event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 10 s pass; returns the condition's last value. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Uses real time and real sleeps, because background threads do not follow the paused
        // looper clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // One last idle and check after the deadline, so a result that came during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
