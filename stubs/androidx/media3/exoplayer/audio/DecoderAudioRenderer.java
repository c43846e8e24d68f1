// Stands in for media3 DecoderAudioRenderer (compile-only); R8 left its two flags d0 and j0 unnamed.
package androidx.media3.exoplayer.audio;

public class DecoderAudioRenderer {
    public AudioRendererEventListener.EventDispatcher eventDispatcher;
    public boolean d0;
    public boolean j0;
}
