// Stands in for media3 MediaCodecAudioRenderer (compile-only); which of its flags flagD and flagJ
// are is not known.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.WakeupListener;

public class MediaCodecAudioRenderer extends BaseRenderer {
    public AudioRendererEventListener.EventDispatcher eventDispatcher;
    public WakeupListener wakeupListener;
    public boolean flagD;
    public boolean flagJ;
}
