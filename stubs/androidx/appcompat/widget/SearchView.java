// Stand-in for AppCompat's SearchView; only its own text watcher, merged into FilterTextWatcher, reads it.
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
    public CharSequence mUserQuery;
    /** The query box. */
    public EditText mSearchSrcTextView;
    public boolean mSubmitButtonEnabled;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    /** The submit area, holding the go and voice buttons. */
    public View mSubmitArea;
    public View mGoButton;
    public View mCloseButton;
    public View mVoiceButton;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mSearchSrcTextView = new EditText(context);
        mCloseButton = new ImageView(context);
        LinearLayout submitArea = new LinearLayout(context);
        mGoButton = new ImageView(context);
        mVoiceButton = new ImageView(context);
        submitArea.addView(mGoButton);
        submitArea.addView(mVoiceButton);
        mSubmitArea = submitArea;
        addView(mSearchSrcTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mCloseButton);
        addView(mSubmitArea);
    }

    /** The go button shows when submitting is on and there is text (or no voice button to offer). */
    public void updateSubmitButton(boolean hasText) {
        mGoButton.setVisibility(mSubmitButtonEnabled && !mIconified && (hasText || !mVoiceButtonEnabled) ? View.VISIBLE : View.GONE);
    }

    /** The close button shows while there is text. */
    public void updateCloseButton() {
        mCloseButton.setVisibility(TextUtils.isEmpty(mSearchSrcTextView.getText()) ? View.GONE : View.VISIBLE);
    }

    /** The submit area shows while its go or voice button does. */
    public void updateSubmitArea() {
        mSubmitArea.setVisibility(mGoButton.getVisibility() == View.VISIBLE || mVoiceButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
