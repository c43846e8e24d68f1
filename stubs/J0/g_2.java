// Stands in for media3 MediaLoadData (R8-renamed).
package J0;

public class g_2 {
    public int a_3;
}
