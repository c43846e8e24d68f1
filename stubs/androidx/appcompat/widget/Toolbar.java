// Stand-in for AppCompat's Toolbar (obfuscated members); its menu item click path is merged into app.dispatch.TypedDispatcher.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends ViewGroup {
    /** The menu host: its menu providers. */
    public final MenuHost e0 = new MenuHost();
    /** The menu item click listener. */
    public app.ui.m1_2 g0;

    public static final class MenuHost {
        public final Collection b = new CopyOnWriteArrayList();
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
