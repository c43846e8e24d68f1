/*
 * Maps each settings button kind to finish, or to applyTheme with TRUE and a theme page. Kind
 * numbers and page numbers differ, and this switch is the only place that pairs them.
 */
package listeners;

import android.view.View;

import melvenor.player.activity.SettingUIActivity;

/**
 * SettingUIActivity's buttons: kind 0 back, 1 to 4 the theme buttons, which pick theme pages
 * 0, 2, 3 and 1 (the order onCreate highlights them in).
 */
public final class OptionClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final int kind;

    public OptionClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.applyTheme(Boolean.TRUE, 0);
                break;
            case 2:
                activity.applyTheme(Boolean.TRUE, 2);
                break;
            case 3:
                activity.applyTheme(Boolean.TRUE, 3);
                break;
            // Kind 4, and any unknown kind, picks page 1.
            default:
                activity.applyTheme(Boolean.TRUE, 1);
                break;
        }
    }
}
