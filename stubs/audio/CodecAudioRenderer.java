// Stands in for media3 MediaCodecAudioRenderer (compile-only).
package audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import player.BaseRenderer;
import player.WakeupHandle;

public class CodecAudioRenderer extends BaseRenderer {
    public AudioRendererEventListener.EventDispatcher eventDispatcher;
    public WakeupHandle wakeupHandle;
    public boolean flagD;
    public boolean flagJ;
}
