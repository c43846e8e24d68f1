/*
 * Serves three separate roles, and the constructor and methods a caller uses decide which one;
 * started, lastValue, baseValue, owner and helper mean different things in each. As a MediaClock,
 * baseValue is the position at the last rebase in microseconds, and lastValue is the
 * elapsedRealtime when that position was taken. As a download reporter, owner is a TypedDispatcher
 * whose target is a DownloadRunnable, and helper is a ProgressHandler created when first needed;
 * baseValue is the last report time in ms and lastValue the bytes at that report. As a stored
 * long, owner is a PreferenceStore and helper the key, and the value is loaded once and then
 * cached.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.media3.common.util.Assertions;
import app.dispatch.TypedDispatcher;
import app.download.ProgressHandler;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.common.PlaybackParameters;
import app.prefs.PreferenceStore;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import melvenor.player.activity.DownloadService;
import app.download.DownloadRunnable;

// Shared state holder: playback clock, download progress reporter and a stored long preference.
public final class DownloadProgressTracker implements MediaClock {

    /**
     * Set when the clock starts, when the first progress callback arrives, or when the preference
     * is first loaded.
     */
    public boolean started;

    public long lastValue;

    /**
     * Holds the PlaybackParameters for the clock, the TypedDispatcher for progress, or the
     * PreferenceStore for the stored preference.
     */
    public Object owner;

    /**
     * Holds the Clock, the ProgressHandler, or the preference key.
     */
    public Object helper;

    public long baseValue;

    /**
     * Preference role: Assertions.checkNotEmpty throws for a null or empty key, and defaultValue
     * is returned while the key is absent.
     */
    public DownloadProgressTracker(PreferenceStore store, String key, long defaultValue) {
        this.owner = store;
        Assertions.checkNotEmpty(key);
        this.helper = key;
        this.baseValue = defaultValue;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    /**
     * The unlocked check skips locking once the handler exists. The second check under the class
     * lock stops two threads from each creating one. The handler is bound to the main looper.
     */
    public void ensureHandler() {
        if (((ProgressHandler) this.helper) != null) {
            return;
        }
        synchronized (DownloadProgressTracker.class) {
            if (((ProgressHandler) this.helper) == null) {
                this.helper = new ProgressHandler(this, Looper.getMainLooper(), 3);
            }
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters speed) {
        // A running clock is first rebased at its current position, so the new speed only applies
        // to time from now on.
        if (this.started) {
            resetPosition(getPositionUs());
        }
        this.owner = speed;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) this.owner;
    }

    @Override
    public long getPositionUs() {
        long position = this.baseValue;
        if (this.started) {
            ((Clock) this.helper).getClass();
            long elapsed = SystemClock.elapsedRealtime() - this.lastValue;
            PlaybackParameters speed = (PlaybackParameters) this.owner;
            // At speed 1.0 the elapsed milliseconds convert straight to microseconds; otherwise
            // scaledUsPerMs scales them. Example: 2000 ms at speed 1.0 adds 2,000,000 us.
            position += speed.speed == 1.0f ? Util.msToUs(elapsed) : elapsed * speed.scaledUsPerMs;
        }
        return position;
    }

    public void onProgress(long bytesRead, long totalBytes, float percent) {
        // The first callback also announces the start. On the main thread it goes to the service's
        // uiHandler with what 0; on other threads it goes to the ProgressHandler with what 1,
        // carrying totalBytes.
        if (!this.started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TypedDispatcher dispatcher = (TypedDispatcher) this.owner;
                DownloadService service =
                        ((DownloadRunnable) dispatcher.target).service;
                Message message = service.uiHandler.obtainMessage();
                message.what = 0;
                ((DownloadRunnable) dispatcher.target).service
                        .uiHandler.sendMessage(message);
            } else {
                ensureHandler();
                Message message = ((ProgressHandler) this.helper).obtainMessage();
                message.what = 1;
                Bundle data = new Bundle();
                data.putLong("totalBytes", totalBytes);
                message.setData(data);
                ((ProgressHandler) this.helper).sendMessage(message);
            }
            this.started = true;
        }
        // When all three arguments are -1 they are forwarded at once as -1 values, skipping the
        // 100 ms throttle and the finish message.
        if (bytesRead == totalBytes && totalBytes == -1 && percent == -1.0f) {
            postProgress(-1L, -1L, -1.0f, -1.0f);
            return;
        }
        long now = System.currentTimeMillis();
        // baseValue starts at 0, so the first call always passes the 100 ms test. Speed is whole
        // bytes per millisecond: 50,000 new bytes over 200 ms gives 250.
        long elapsed = now - this.baseValue;
        // Report at most every 100 ms, but always report completion.
        if (elapsed >= 100 || bytesRead == totalBytes || percent >= 1.0f) {
            postProgress(bytesRead, totalBytes, percent, (bytesRead - this.lastValue) / (elapsed == 0 ? 1L : elapsed));
            this.baseValue = System.currentTimeMillis();
            this.lastValue = bytesRead;
        }
        // When a transfer completes off the main thread, a what 3 message follows the final
        // progress report.
        if ((bytesRead == totalBytes || percent >= 1.0f) && Looper.myLooper() != Looper.getMainLooper()) {
            ensureHandler();
            Message finishMessage = ((ProgressHandler) this.helper).obtainMessage();
            finishMessage.what = 3;
            ((ProgressHandler) this.helper).sendMessage(finishMessage);
        }
    }

    public void postProgress(long numBytes, long totalBytes, float percent, float speed) {
        // On the main thread progress goes straight to updateProgress. Elsewhere it is packed into
        // a what 2 message for the ProgressHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateProgress(percent);
            return;
        }
        ensureHandler();
        Message message = ((ProgressHandler) this.helper).obtainMessage();
        message.what = 2;
        Bundle data = new Bundle();
        data.putLong("numBytes", numBytes);
        data.putLong("totalBytes", totalBytes);
        data.putFloat("percent", percent);
        data.putFloat("speed", speed);
        message.setData(data);
        ((ProgressHandler) this.helper).sendMessage(message);
    }

    public void updateProgress(float percent) {
        // Updates are dropped unless the service's stopped flag is exactly FALSE, so a null flag
        // also drops them. The percent is sent as a truncated whole number, for example 0.456
        // becomes "45".
        if (Boolean.FALSE.equals(
                ((DownloadRunnable) ((TypedDispatcher) this.owner).target).service.stopped)) {
            DownloadRunnable wrapper = (DownloadRunnable) ((TypedDispatcher) this.owner).target;
            Message message = wrapper.service.uiHandler.obtainMessage();
            message.what = 1;
            message.obj = "" + (int) (percent * 100.0f);
            message.getData().putString("name", wrapper.name);
            wrapper.service.uiHandler.sendMessage(message);
        }
    }

    /**
     * Rebases the clock: the position always changes, and the start time moves to now only while
     * the clock is running.
     */
    public void resetPosition(long position) {
        this.baseValue = position;
        if (this.started) {
            ((Clock) this.helper).getClass();
            this.lastValue = SystemClock.elapsedRealtime();
        }
    }

    /**
     * A second start keeps the first start time.
     */
    public void start() {
        if (this.started) {
            return;
        }
        ((Clock) this.helper).getClass();
        this.lastValue = SystemClock.elapsedRealtime();
        this.started = true;
    }

    public long getValue() {
        // Reads the preference only on the first call. Later calls return the cached value, even
        // if the stored preference changes elsewhere.
        if (!this.started) {
            this.started = true;
            this.lastValue = ((PreferenceStore) this.owner).preferences().getLong((String) this.helper, this.baseValue);
        }
        return this.lastValue;
    }

    /**
     * Saves with apply() and updates the cache at once. started is not set here, so a first
     * getValue after this still reads the preference, which already holds the new value in memory.
     */
    public void setValue(long value) {
        SharedPreferences.Editor editor = ((PreferenceStore) this.owner).preferences().edit();
        editor.putLong((String) this.helper, value);
        editor.apply();
        this.lastValue = value;
    }

    /**
     * Used for the clock and progress roles. owner must be set by the caller before use, and for
     * the clock role helper must be a Clock.
     */
    public DownloadProgressTracker() {}
}
