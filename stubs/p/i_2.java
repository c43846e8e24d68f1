// Stand-in for AppCompat's MenuBuilder.Callback (obfuscated name).
package p;

import android.view.MenuItem;

public interface i_2 {
    /** onMenuModeChange. */
    void k(k menu);

    /** onMenuItemSelected. */
    boolean o(k menu, MenuItem item);
}
