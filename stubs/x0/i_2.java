// Stands in for the media3 media-metrics collector (R8-renamed, compile-only).
package x0;

public class i_2 {
    public o0.G_2 n;
    public int x;
    public int y;
    public int v;
}
