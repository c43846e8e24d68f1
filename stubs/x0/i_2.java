// Stands in for the media3 media-metrics collector (R8-renamed, compile-only).
package x0;

import androidx.media3.common.Format;

public class i_2 {
    public Format n;
    public int x;
    public int y;
    public int v;
}
