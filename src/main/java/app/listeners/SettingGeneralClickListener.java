/*
 * Opens the matching limit picker for each SettingGeneralActivity control, or closes the screen in
 * mode 0. Each picker gets a fresh SettingLimitCallback whose mode decides which preference key
 * the chosen limit is saved under.
 */
package app.listeners;

import android.view.View;

import app.selection.LimitPickerDialog;
import melvenor.player.activity.SettingGeneralActivity;

public final class SettingGeneralClickListener
        implements View.OnClickListener 
{

    public final int mode;
    public final SettingGeneralActivity activity;

    public SettingGeneralClickListener(SettingGeneralActivity settinggeneralactivity, int mode)
    {
        this.mode = mode;
        activity = settinggeneralactivity;
    }

    public final void onClick(View view)
    {
        switch(mode)
        {
        case 0:
            activity.finish();
            return;

        case 1:
            SettingGeneralActivity settinggeneralactivity1 = activity;
            settinggeneralactivity1.getClass();
            new LimitPickerDialog(settinggeneralactivity1, "movie", new SettingLimitCallback(settinggeneralactivity1, 0));
            return;

        case 2:
            SettingGeneralActivity settinggeneralactivity = activity;
            settinggeneralactivity.getClass();
            // Callback mode 2 falls into SettingLimitCallback's default branch and so saves
            // live_limit.
            new LimitPickerDialog(settinggeneralactivity, "live", new SettingLimitCallback(settinggeneralactivity, 2));
            return;

        default:
            SettingGeneralActivity settinggeneralactivity2 = activity;
            settinggeneralactivity2.getClass();
            // This picker is built without a key string. Its callback mode 1 also saves to
            // live_limit, as mode 2 does.
            new LimitPickerDialog(settinggeneralactivity2, new SettingLimitCallback(settinggeneralactivity2, 1));
            return;
        }
    }
}
