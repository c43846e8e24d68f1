// Stands in for media3 DrmSessionManager.
package androidx.media3.exoplayer.drm;

public class DrmSessionManager {
    public static final DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager();
}
