/*
 * Saves a limit chosen in a picker into the activity's shared preferences and then refreshes the
 * settings screen. Mode 0 writes movie_limit and every other mode writes live_limit.
 */
package app.listeners;

import android.content.SharedPreferences;

import melvenor.player.activity.SettingGeneralActivity;

public final class SettingLimitCallback
{

    public final int mode;
    public final SettingGeneralActivity activity;

    public SettingLimitCallback(SettingGeneralActivity settinggeneralactivity, int mode)
    {
        this.mode = mode;
        activity = settinggeneralactivity;
    }

    public void saveLimit(int limit)
    {
        switch(mode)
        {
            case 0:
                SettingGeneralActivity settinggeneralactivity = activity;
                // Both branches write through the editor stored on activity.prefs rather than a
                // fresh edit() call.
                SharedPreferences.Editor editor = settinggeneralactivity.prefs.editor;
                editor.putInt("movie_limit", limit);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so refreshValues can already read the new limit.
                editor.apply();
                settinggeneralactivity.refreshValues();
                break;

            default:
                SettingGeneralActivity settinggeneralactivity1 = activity;
                SharedPreferences.Editor editor1 = settinggeneralactivity1.prefs.editor;
                editor1.putInt("live_limit", limit);
                editor1.apply();
                settinggeneralactivity1.refreshValues();
                break;
        }
    }
}
