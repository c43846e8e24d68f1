// Stands in for media3 AudioSink.AudioTrackConfig (compile-only).
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    class AudioTrackConfig {
    }
}
