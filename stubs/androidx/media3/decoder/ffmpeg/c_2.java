// Stands in for media3 DecoderAudioRenderer as R8 left it (compile-only).
package androidx.media3.decoder.ffmpeg;

import com.google.android.gms.internal.measurement.G1_2;

public class c_2 {
    public G1_2 M;
    public boolean d0;
    public boolean j0;
}
