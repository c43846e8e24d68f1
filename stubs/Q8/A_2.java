// Stands in for OkHttp's Request (under the name the licence check calls it by); wraps the real okhttp3 request.
package Q8;

import okhttp3.Request;

public final class A_2 {
    public final Request request;

    public A_2(Request request) {
        this.request = request;
    }
}
