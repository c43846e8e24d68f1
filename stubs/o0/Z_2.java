// Stands in for media3 PlaybackParameters (R8-renamed).
package o0;

public class Z_2 {
}
