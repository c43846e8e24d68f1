// Stands in for the media3 EventDispatcher lambdas that report an AudioTrack initialized or released
// (one class for both; kind picks the event; compile-only: nothing listens).
package androidx.media3.exoplayer.audio;

public class SinkConfigTask implements Runnable {
    public SinkConfigTask(AudioRendererEventListener.EventDispatcher events, AudioSink.AudioTrackConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}
