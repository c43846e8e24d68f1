// Stands in for ExoPlayerImpl's component listener (R8-renamed, compile-only).
package w0;

import androidx.media3.exoplayer.ExoPlayer;

public class u_2 {
    public ExoPlayer v;
}
