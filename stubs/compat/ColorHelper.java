// Stands in for androidx.core ContextCompat.getColor.
package compat;

import android.content.Context;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
