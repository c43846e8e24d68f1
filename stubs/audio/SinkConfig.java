// Stands in for media3 AudioSink.AudioTrackConfig (compile-only).
package audio;

public class SinkConfig {
}
