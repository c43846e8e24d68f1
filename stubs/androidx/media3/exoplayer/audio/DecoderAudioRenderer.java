// Stands in for media3 DecoderAudioRenderer (compile-only); what its two flags d0 and j0 mean is not known.
package androidx.media3.exoplayer.audio;

public class DecoderAudioRenderer {
    public AudioRendererEventListener.EventDispatcher eventDispatcher;
    public boolean d0;
    public boolean j0;
}
