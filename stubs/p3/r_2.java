// Stands in for a Play services GoogleApiClient connecting state (R8-renamed).
package p3;

import java.util.concurrent.locks.Lock;

public class r_2 {
    public r_2(w_2 manager, Object a, Object b, Object c, Object d, Lock lock, Object e) {
    }

    public void g() {
    }
}
