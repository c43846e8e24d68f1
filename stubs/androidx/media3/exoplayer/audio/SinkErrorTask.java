// Stands in for the media3 EventDispatcher lambda that reports an audio sink error (compile-only:
// nothing listens).
package androidx.media3.exoplayer.audio;

public class SinkErrorTask implements Runnable {
    public SinkErrorTask(AudioRendererEventListener.EventDispatcher events, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
