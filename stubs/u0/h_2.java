// Stands in for media3 DecoderOutputBuffer.Owner (R8-renamed).
package u0;

public interface h_2 {
    void a(i_2 buffer);
}
