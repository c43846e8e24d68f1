// Stands in for media3 MediaMetadata.
package androidx.media3.common;

public class MediaMetadata {
    public CharSequence title;
}
