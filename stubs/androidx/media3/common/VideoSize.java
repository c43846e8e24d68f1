// Stands in for media3 VideoSize.
package androidx.media3.common;

public class VideoSize {
}
