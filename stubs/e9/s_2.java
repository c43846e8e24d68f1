// Stands in for Okio's BufferedSource (R8-renamed); wraps the real okio source.
package e9;

import java.io.InputStream;

import okio.BufferedSource;

public final class s_2 {
    public final BufferedSource source;

    public s_2(BufferedSource source) {
        this.source = source;
    }

    // inputStream()
    public InputStream X() {
        return source.inputStream();
    }
}
