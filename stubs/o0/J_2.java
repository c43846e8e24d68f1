// Stands in for media3 Metadata (R8-renamed).
package o0;

public class J_2 {
}
