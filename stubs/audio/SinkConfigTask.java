// Stands in for a media3 audio event lambda (compile-only: nothing listens).
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class SinkConfigTask implements Runnable {
    public SinkConfigTask(AudioRendererEventListener.EventDispatcher events, SinkConfig config, int kind) {
    }

    @Override
    public void run() {
    }
}
