// Stand-in for AppCompat's SearchView (obfuscated members); only its own text watcher, merged into FilterTextWatcher, reads it.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    /** The query text as last typed. */
    public CharSequence t0;
    /** The query box. */
    public EditText K;
    /** Submit button enabled. */
    public boolean s0;
    /** Iconified. */
    public boolean l0;
    /** The submit area. */
    public View P;
    /** The close button. */
    public View R;
    /** The voice button. */
    public View V;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        K = new EditText(context);
        P = new ImageView(context);
        R = new ImageView(context);
        V = new ImageView(context);
        addView(K, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(R);
        addView(P);
        addView(V);
    }

    /** updateSubmitButton: shows the submit area when submitting is on and there is text. */
    public void x(boolean hasText) {
        P.setVisibility(s0 && hasText && !l0 ? View.VISIBLE : View.GONE);
    }

    /** updateCloseButton: the close button shows while there is text. */
    public void t() {
        R.setVisibility(TextUtils.isEmpty(K.getText()) ? View.GONE : View.VISIBLE);
    }

    /** updateVoiceButton: no voice search here, so it stays hidden. */
    public void w() {
        V.setVisibility(View.GONE);
    }
}
