// Stands in for OkHttp's RealCall (under the name the licence check calls it by); runs the call on the real okhttp3 client.
package U8;

import java.io.IOException;

import okhttp3.Call;

public final class i_2 {
    public final Call call;
    // Canceled
    public boolean K;

    public i_2(Q8.y_2 client, Q8.A_2 request, boolean forWebSocket) {
        this.call = client.client.newCall(request.request);
    }

    // execute()
    public Q8.D_2 e() throws IOException {
        return new Q8.D_2(call.execute());
    }
}
