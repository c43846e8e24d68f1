// Stands in for Play services GoogleApiClientImpl (R8-renamed).
package p3;

import java.util.Set;

public class t_2 {
    public Set p;

    public boolean d() {
        return false;
    }

    public static void g(t_2 session) {
    }
}
