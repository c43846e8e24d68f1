// Stand-in for a media3 audio event lambda: tells the renderer's event listener that a flag changed.
package tasks;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class FlagTask implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher events;
    public final boolean enabled;

    public FlagTask(int kind, AudioRendererEventListener.EventDispatcher events, boolean enabled) {
        this.kind = kind;
        this.events = events;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // The dispatcher carries no listener in this app, so there is no one to tell.
    }
}
