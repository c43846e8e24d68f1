// Stands in for media3 DefaultLoadErrorHandlingPolicy.
package androidx.media3.exoplayer.upstream;

/**
 * Only stores the count, without media3's retry decisions.
 */
public class DefaultLoadErrorHandlingPolicy {
    public final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
