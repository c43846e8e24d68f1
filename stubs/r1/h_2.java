// Stands in for a media3 decoder output buffer (R8-renamed, compile-only).
package r1;

public class h_2 extends u0.i_2 {
}
