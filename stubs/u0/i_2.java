// Stands in for media3 DecoderOutputBuffer (R8-renamed, compile-only).
package u0;

public class i_2 {
    public void clear() {
    }
}
