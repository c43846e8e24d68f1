// Stand-in for a theme colour helper R8 placed under this name: the theme's normal text colour.
package android.support.v4.media.session;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public final class b {
    public static int f(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            return a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }
}
