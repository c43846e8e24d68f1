// Stands in for OkHttp's Request.Builder (under the name the licence check calls it by); wraps the real okhttp3 builder.
package C4;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class x_2 {
    public final Request.Builder builder = new Request.Builder();

    public x_2() {
    }

    // url(String)
    public void v(String url) {
        builder.url(url);
    }

    // method(String, RequestBody)
    public void p(String method, RequestBody body) {
        builder.method(method, body);
    }

    // build()
    public Q8.A_2 j() {
        return new Q8.A_2(builder.build());
    }
}
