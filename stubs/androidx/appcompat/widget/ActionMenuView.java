// Stand-in for AppCompat's ActionMenuView; its menu callbacks are merged into app.dispatch.TypedDispatcher.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends LinearLayout {
    /** The menu builder callback. */
    public MenuBuilder.Callback mMenuBuilderCallback;
    /** The item click listener. */
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnMenuItemClickListener {
    }
}
