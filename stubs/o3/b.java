// Stands in for Play services Api.Client (R8-renamed).
package o3;

public class b {
    // disconnect()
    public void o() {
    }
}
