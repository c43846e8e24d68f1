// Stands in for media3 DrmSessionManager.
package drm;

public class DrmManager {
    // DRM_UNSUPPORTED
    public static final DrmManager NONE = new DrmManager();
}
