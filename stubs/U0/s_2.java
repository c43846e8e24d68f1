// Stands in for media3 SeekMap.Unseekable (R8-renamed).
package U0;

public class s_2 {
    public final long durationUs;

    public s_2(long durationUs) {
        this.durationUs = durationUs;
    }
}
