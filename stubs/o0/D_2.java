// Stands in for media3 DeviceInfo (R8-renamed).
package o0;

public class D_2 {
}
