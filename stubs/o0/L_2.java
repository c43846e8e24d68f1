// Stands in for media3 Player.PositionInfo (R8-renamed).
package o0;

public class L_2 {
}
