// Stands in for media3 Metadata.
package androidx.media3.common;

public class Metadata {
}
