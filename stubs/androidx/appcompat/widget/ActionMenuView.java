// Stand-in for AppCompat's ActionMenuView (obfuscated members); its menu callbacks are merged into app.dispatch.TypedDispatcher.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    /** The menu builder callback. */
    public p.i_2 Q;
    /** The item click listener. */
    public q.l_2 V;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
