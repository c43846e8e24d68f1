// Stands in for the media3 EventDispatcher lambda that reports the position advancing (compile-only:
// nothing listens).
package androidx.media3.exoplayer.audio;

public class PositionTask implements Runnable {
    public PositionTask(AudioRendererEventListener.EventDispatcher events, long playoutStartSystemTimeMs) {
    }

    @Override
    public void run() {
    }
}
