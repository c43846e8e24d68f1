// Stands in for media3 LongArray (R8-renamed, compile-only).
package F0;

public class A_2 {
    public A_2(int capacity) {
    }

    // add(long)
    public void j(long value) {
    }
}
