// Stands in for media3 DecoderAudioRenderer as R8 left it (compile-only).
package androidx.media3.decoder.ffmpeg;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public class c_2 {
    public AudioRendererEventListener.EventDispatcher M;
    public boolean d0;
    public boolean j0;
}
