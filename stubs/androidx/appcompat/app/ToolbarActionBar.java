// Stand-in for AppCompat's ToolbarActionBar: the window callback its Toolbar menu clicker hands items to.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar {
    /** Receives the selected items. */
    public Window.Callback mWindowCallback;

    /** The action bar's Toolbar menu item click listener (anonymous in the library). */
    public static class MenuClicker implements Toolbar.OnMenuItemClickListener {
        public final ToolbarActionBar actionBar = new ToolbarActionBar();
    }
}
