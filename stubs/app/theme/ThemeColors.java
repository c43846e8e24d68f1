// Stand-in for an unidentified library helper: the theme's normal text colour.
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public final class ThemeColors {
    public static int textColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            return a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }
}
