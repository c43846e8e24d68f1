/*
 * Pairs a kind code with an activity, so a button listener can pick its behaviour by kind and
 * still reach the activity.
 */
package app.holder;

import android.app.Activity;

/**
 * Carries the activity that owns a dialog to the dialog's button listeners. Kind 27 is the
 * DialogActivity upgrade notice, read by DialogActivityClickListener.
 */
public final class ActivityHolder {
    public final int kind;
    public final Object activity;

    public ActivityHolder(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
