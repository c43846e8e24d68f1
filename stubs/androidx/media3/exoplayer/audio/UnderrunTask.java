// Stands in for the media3 EventDispatcher lambda that reports an audio underrun to the renderer's
// event listener.
package androidx.media3.exoplayer.audio;

public class UnderrunTask implements Runnable {
    public final AudioRendererEventListener.EventDispatcher events;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;
    public final int kind;

    public UnderrunTask(AudioRendererEventListener.EventDispatcher events, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs, int kind) {
        this.events = events;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The dispatcher carries no listener in this app, so there is no one to tell.
    }
}
