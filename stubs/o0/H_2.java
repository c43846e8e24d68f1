// Stands in for media3 Player.Commands (R8-renamed).
package o0;

public class H_2 {
}
