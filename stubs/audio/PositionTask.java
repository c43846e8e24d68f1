// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class PositionTask implements Runnable {
    public PositionTask(AudioRendererEventListener.EventDispatcher events, long positionUs) {
    }

    @Override
    public void run() {
    }
}
