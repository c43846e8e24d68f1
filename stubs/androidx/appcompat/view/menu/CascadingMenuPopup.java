// Stand-in for AppCompat's CascadingMenuPopup: its hover handler and open menus, and the delayed opening of a hovered sub-menu.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingMenuPopup {
    /** Delays the opening of hovered sub-menus. */
    public final Handler mSubMenuHoverHandler = new Handler(Looper.getMainLooper());
    /** The open menus, as CascadingMenuInfo. */
    public final ArrayList mShowingMenus = new ArrayList();

    public static class CascadingMenuInfo {
        /** The menu shown. */
        public MenuBuilder menu;
    }

    /** The runnable the hover listener posts (anonymous in the library). */
    public static class SubMenuHoverRunnable implements Runnable {
        public final Object owner;
        public final CascadingMenuInfo next;
        public final MenuItemImpl item;
        public final MenuBuilder menu;
        public final int kind;

        public SubMenuHoverRunnable(Object owner, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu, int kind) {
            this.owner = owner;
            this.next = next;
            this.item = item;
            this.menu = menu;
            this.kind = kind;
        }

        @Override
        public void run() {
            // Closes the menus opened after the hovered one; no sub-menu of this stand-in opens.
            if (next != null && next.menu != null) {
                next.menu.close(false);
            }
        }
    }
}
