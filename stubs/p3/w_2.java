// Stands in for the Play services GoogleApiClient state holder (R8-renamed).
package p3;

import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public class w_2 {
    public Lock c;
    public Condition d;
    // Values are o3.b clients
    public Map h;
    public r_2 m;
    public t_2 o;
    public Object j, k, f, l, e;
}
