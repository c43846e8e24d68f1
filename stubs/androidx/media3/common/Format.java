// Stands in for media3 Format.
package androidx.media3.common;

public class Format {
}
