// Stands in for media3 VideoSize (R8-renamed).
package o0;

public class c0_2 {
}
