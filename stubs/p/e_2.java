// Stand-in for AppCompat's CascadingMenuPopup (obfuscated name).
package p;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class e_2 {
    /** Delays the opening of hovered sub-menus. */
    public final Handler B = new Handler(Looper.getMainLooper());
    /** The open menus, as p.d_2. */
    public final ArrayList D = new ArrayList();
}
