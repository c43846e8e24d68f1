// Stands in for OkHttp's Response (under the name the licence check calls it by); wraps the real okhttp3 response.
package Q8;

import okhttp3.Response;

public final class D_2 {
    public final Response response;
    // The body, null when the response has none.
    public final F_2 B;

    public D_2(Response response) {
        this.response = response;
        this.B = response.body() == null ? null : new F_2(response.body());
    }
}
