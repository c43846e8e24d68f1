// Stands in for media3 MediaMetadata (R8-renamed).
package o0;

public class B_2 {
    public CharSequence title;
}
