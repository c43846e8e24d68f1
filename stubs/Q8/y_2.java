// Stands in for OkHttp's OkHttpClient (under the name the licence check calls it by); wraps the real okhttp3 client.
package Q8;

import java.util.concurrent.TimeUnit;

import app.http.HostRedirect;
import okhttp3.OkHttpClient;

public final class y_2 {
    public final OkHttpClient client;

    public y_2(x_2 builder) {
        OkHttpClient.Builder b = HostRedirect.client().newBuilder();
        if (builder.t > 0) {
            b.connectTimeout(builder.t, TimeUnit.MILLISECONDS);
        }
        if (builder.u > 0) {
            b.readTimeout(builder.u, TimeUnit.MILLISECONDS);
        }
        this.client = b.build();
    }
}
