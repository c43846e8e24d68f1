// Stands in for media3 AudioAttributes.
package media;

public class AudioSettings {
    // contentType and usage
    public final int a;
    public final int b;

    public AudioSettings(int contentType, int usage) {
        this.a = contentType;
        this.b = usage;
    }
}
