// Stands in for media3 DeviceInfo.
package androidx.media3.common;

public class DeviceInfo {
}
