// Stand-in for AppCompat's ActionMenuPresenter.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class ActionMenuPresenter {
    /** The presenter's menu. */
    public MenuBuilder mMenu;
    /** The presenter callback. */
    public MenuPresenter.Callback mCallback;
}
