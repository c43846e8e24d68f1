// Stands in for media3 DefaultLoadErrorHandlingPolicy.
package policy;

public class LoadErrorPolicy {
    public final int minRetryCount;

    public LoadErrorPolicy(int minRetryCount) {
        this.minRetryCount = minRetryCount;
    }
}
