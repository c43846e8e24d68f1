// Stand-in for AppCompat's Toolbar; its menu item click path is merged into app.dispatch.TypedDispatcher.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.core.view.MenuHostHelper;

public class Toolbar extends ViewGroup {
    /** The menu host: its menu providers. */
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    /** The menu item click listener. */
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public interface OnMenuItemClickListener {
    }

    /** The listener the Toolbar gives its ActionMenuView (anonymous in the library). */
    public static class MenuViewItemClickListener implements ActionMenuView.OnMenuItemClickListener {
        public Toolbar toolbar;
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
