// Stands in for Okio's Okio (R8-renamed): source(InputStream) and buffer(Source).
package y3;

import java.io.InputStream;

import okio.Okio;
import okio.Source;

public final class e_2 {
    public static Source b0(InputStream in) {
        return Okio.source(in);
    }

    public static e9.s_2 f(Source source) {
        return new e9.s_2(Okio.buffer(source));
    }
}
