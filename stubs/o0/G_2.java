// Stands in for media3 Format (R8-renamed).
package o0;

public class G_2 {
}
