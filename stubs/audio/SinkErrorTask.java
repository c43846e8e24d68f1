// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class SinkErrorTask implements Runnable {
    public SinkErrorTask(AudioRendererEventListener.EventDispatcher events, Exception error, int kind) {
    }

    @Override
    public void run() {
    }
}
