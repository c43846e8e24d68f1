// Stands in for media3 ParsableByteArray (R8-renamed, compile-only).
package r0;

public class o_2 {
    public byte[] a_3 = new byte[0];

    public void E(int size) {
    }

    public void H(int position) {
    }

    public long x() {
        return 0;
    }
}
