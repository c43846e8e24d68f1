// Stand-in for AppCompat's toolbar action bar menu listener (obfuscated name): hands items to the window callback.
package j;

import android.view.Window;

public class J_2 implements app.ui.m1_2 {
    /** Holds the window callback that receives the selected items. */
    public final Holder v = new Holder();

    public static final class Holder {
        public Window.Callback b;
    }
}
