// Stands in for ExoPlayerImpl's component listener (R8-renamed, compile-only).
package w0;

public class u_2 {
    public app.media.AudioPlayer v;
}
