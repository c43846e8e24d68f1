// Stands in for media3 CueGroup.
package androidx.media3.common.text;

public class CueGroup {
}
