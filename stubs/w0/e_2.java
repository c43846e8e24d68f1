// Stands in for media3 DecoderCounters (R8-renamed, compile-only).
package w0;

public class e_2 {
    public int g;
    public int e;
}
