// Stands in for media3 MediaCodecAudioRenderer (compile-only).
package audio;

import com.google.android.gms.internal.measurement.G1_2;

import player.BaseRenderer;
import player.WakeupHandle;

public class CodecAudioRenderer extends BaseRenderer {
    public G1_2 eventDispatcher;
    public WakeupHandle wakeupHandle;
    public boolean flagD;
    public boolean flagJ;
}
