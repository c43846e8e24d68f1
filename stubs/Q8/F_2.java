// Stands in for OkHttp's ResponseBody (under the name the licence check calls it by); wraps the real okhttp3 body.
package Q8;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class F_2 {
    public final ResponseBody body;

    public F_2(ResponseBody body) {
        this.body = body;
    }

    // string()
    public String o() throws IOException {
        return body.string();
    }

    // source()
    public BufferedSource f() {
        return body.source();
    }

    // contentLength()
    public long a() {
        return body.contentLength();
    }
}
