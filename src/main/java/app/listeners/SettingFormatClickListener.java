/*
 * Handles clicks on SettingFormatActivity. Mode 0 closes the screen, and every other mode only
 * records a live format choice in activity.liveFormat without writing anything else.
 */
package app.listeners;

import android.view.View;

import melvenor.player.activity.SettingFormatActivity;

public final class SettingFormatClickListener
        implements View.OnClickListener
{

    public final int mode;
    public final SettingFormatActivity activity;

    public SettingFormatClickListener(SettingFormatActivity settingformatactivity, int mode)
    {
        this.mode = mode;
        activity = settingformatactivity;
    }

    public final void onClick(View view)
    {
        switch(mode)
        {
            // Listed first but still matches only modes other than 0, 1 and 2, so mode 3 sets
            // liveFormat to 2. Each case ends in break, so none falls through.
            default:
                activity.liveFormat = 2;
                break;

            case 0:
                activity.finish();
                break;

            case 1:
                activity.liveFormat = 0;
                break;

            case 2:
                activity.liveFormat = 1;
                break;
        }
    }
}
