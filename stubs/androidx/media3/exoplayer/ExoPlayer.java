// Stands in for media3 ExoPlayer and its Builder (the code constructs the player as Builder.build()
// does). A renderer stand-in: it decodes and draws nothing, but opens the stream (HTTP GET off the
// main thread, or the local file) and reports ready or an error to its listeners on the main
// thread, so the screens' states, retries and controls run.
package androidx.media3.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.http.HostRedirect;
import androidx.media3.common.Player;
import okhttp3.Request;
import okhttp3.Response;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

public class ExoPlayer {
    // Player.STATE_*
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;

    public final List<Player.Listener> listeners = new ArrayList<>();
    // The current media metadata
    public MediaMetadata mediaMetadata = new MediaMetadata();

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    MediaItem item;
    AudioAttributes audioAttributes;
    TrackSelectionParameters selection = new TrackSelectionParameters();
    Tracks tracks;
    final Format videoFormat = new Format();
    int state = STATE_IDLE;
    boolean playWhenReady;
    boolean playing;
    // Position: base plus wall-clock time since playing started
    long basePositionMs;
    long playingSinceMs;
    // Bumped by each prepare/stop/release so a late answer for an old stream is dropped.
    int generation;

    public ExoPlayer(Builder builder, Object wrappingPlayer) {
        this.context = builder.context;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
        for (Player.Listener listener : snapshot()) {
            listener.onAudioAttributesChanged(audioAttributes);
        }
    }

    public void setMediaSource(MediaSource source) {
        setMediaItem(source.item);
    }

    public void setMediaItem(MediaItem item) {
        this.item = item;
        this.basePositionMs = 0;
        this.playingSinceMs = SystemClock.elapsedRealtime();
        for (Player.Listener listener : snapshot()) {
            listener.onMediaItemTransition(item, 3);
        }
    }

    public void prepare() {
        // With no item nothing changes, while media3 moves to STATE_ENDED; and media3 ignores
        // prepare outside STATE_IDLE, while each call here opens the stream again.
        if (item == null) {
            return;
        }
        final int gen = ++generation;
        final Uri uri = item.uri;
        tracks = null;
        setState(STATE_BUFFERING);
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final PlaybackException error = open(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == generation) {
                            opened(error);
                        }
                    }
                });
            }
        });
    }

    // Opens the stream as a decoder would and closes it again; null when it answers.
    PlaybackException open(Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        try {
            if (scheme.equals("http") || scheme.equals("https")) {
                Request request = new Request.Builder().url(uri.toString()).build();
                try (Response response = HostRedirect.client().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        return new PlaybackException("Response code: " + response.code(), "ERROR_CODE_IO_BAD_HTTP_STATUS");
                    }
                }
                return null;
            }
            if (scheme.isEmpty() || scheme.equals("file")) {
                File file = new File(uri.getPath() == null ? uri.toString() : uri.getPath());
                return file.isFile() ? null : new PlaybackException(file.getPath() + ": open failed: ENOENT (No such file or directory)", "ERROR_CODE_IO_FILE_NOT_FOUND");
            }
            if (scheme.equals("content") && context != null) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    return new PlaybackException("Unable to open " + uri, "ERROR_CODE_IO_FILE_NOT_FOUND");
                }
                in.close();
                return null;
            }
            return new PlaybackException("Unsupported scheme: " + scheme, "ERROR_CODE_IO_UNSPECIFIED");
        } catch (IOException e) {
            return new PlaybackException(String.valueOf(e.getMessage()), "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED");
        } catch (RuntimeException e) {
            return new PlaybackException(String.valueOf(e.getMessage()), "ERROR_CODE_IO_UNSPECIFIED");
        }
    }

    void opened(PlaybackException error) {
        if (error == null) {
            // Always an empty group list, while media3 lists the stream's track groups.
            tracks = new Tracks(new ArrayList());
            for (Player.Listener listener : snapshot()) {
                listener.onTracksChanged(tracks);
                listener.onMediaMetadataChanged(mediaMetadata);
            }
            setState(STATE_READY);
            return;
        }
        setState(STATE_IDLE);
        for (Player.Listener listener : snapshot()) {
            listener.onPlayerErrorChanged(error);
            listener.onPlayerError(error);
        }
    }

    void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (Player.Listener listener : snapshot()) {
            listener.onPlaybackStateChanged(newState);
            listener.onPlayerStateChanged(newState, playWhenReady);
        }
        updatePlaying();
    }

    void updatePlaying() {
        boolean now = playWhenReady && state == STATE_READY;
        if (now == playing) {
            return;
        }
        if (now) {
            playingSinceMs = SystemClock.elapsedRealtime();
        } else {
            basePositionMs = getCurrentPosition();
        }
        playing = now;
        for (Player.Listener listener : snapshot()) {
            listener.onIsPlayingChanged(now);
        }
    }

    List<Player.Listener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (Player.Listener listener : snapshot()) {
            listener.onPlayerStateChanged(state, playWhenReady);
        }
        updatePlaying();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long positionMs) {
        // Only moves the clock; media3 also reports a position discontinuity and buffers again.
        basePositionMs = Math.max(0, positionMs);
        playingSinceMs = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        if (playing) {
            // Grows with wall-clock time without end: no duration is read, so STATE_ENDED is never
            // reached, unlike media3.
            return basePositionMs + SystemClock.elapsedRealtime() - playingSinceMs;
        }
        return basePositionMs;
    }

    public void stop() {
        generation++;
        tracks = null;
        setState(STATE_IDLE);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    // The format of the stream; null until it has opened.
    public Format getVideoFormat() {
        // The same empty Format for any stream, where media3 gives the format of the video being
        // rendered.
        return tracks == null ? null : videoFormat;
    }

    // The caller passes no mode and nothing is drawn, so there is nothing to scale.
    public void setVideoScalingMode() {
    }

    // Every command is available.
    public boolean isCommandAvailable(int command) {
        // media3 answers from the player's current state instead.
        return true;
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return selection;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        selection = parameters;
        // Notifies even when the parameters are unchanged, a case media3 skips.
        for (Player.Listener listener : snapshot()) {
            listener.onTrackSelectionParametersChanged(parameters);
        }
    }

    public static class Builder {
        public final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
