// Stands in for OkHttp's OkHttpClient.Builder (under the name the licence check calls it by): the two timeouts the code sets.
package Q8;

public final class x_2 {
    // Connect and read timeouts in ms; 0 keeps OkHttp's default.
    public int t;
    public int u;

    public x_2() {
    }
}
