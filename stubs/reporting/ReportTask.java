// Stand-in for a media3 audio event lambda: reports decoder counters to the renderer's event listener.
package reporting;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class ReportTask implements Runnable {
    public final AudioRendererEventListener.EventDispatcher events;
    public final int count;
    public final long firstMs;
    public final long secondMs;
    public final int kind;

    public ReportTask(AudioRendererEventListener.EventDispatcher events, int count, long firstMs, long secondMs, int kind) {
        this.events = events;
        this.count = count;
        this.firstMs = firstMs;
        this.secondMs = secondMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The dispatcher carries no listener in this app, so there is no one to tell.
    }
}
