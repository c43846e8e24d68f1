/*
 * Copies the seven check boxes into the activity's shared preferences editor under fixed ui_ keys,
 * applies the changes, then closes the screen. The editor is the activity's own, reached through
 * preferences.editor, so any edits already pending on it are applied together with these. apply
 * writes in the background, so finish does not wait for the disk.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import melvenor.player.activity.SettingUIActivity;

/**
 * Save button of SettingUIActivity: stores every UI toggle, then closes the screen.
 */
public final class UiSettingsClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cardTitle;
    public final CheckBox download;
    public final CheckBox cast;
    public final CheckBox shimmerHome;
    public final CheckBox shimmerDetails;
    public final CheckBox subtitle;
    public final CheckBox vr;

    public UiSettingsClickListener(SettingUIActivity activity, CheckBox cardTitle, CheckBox download, CheckBox cast, CheckBox shimmerHome, CheckBox shimmerDetails, CheckBox subtitle, CheckBox vr) {
        this.activity = activity;
        this.cardTitle = cardTitle;
        this.download = download;
        this.cast = cast;
        this.shimmerHome = shimmerHome;
        this.shimmerDetails = shimmerDetails;
        this.subtitle = subtitle;
        this.vr = vr;
    }

    @Override
    public final void onClick(View v) {
        // Each key must match the one its reader uses. A renamed key here would leave the reader
        // never finding the saved value.
        SharedPreferences.Editor editor = activity.preferences.editor;
        editor.putBoolean("ui_card_title", cardTitle.isChecked());
        editor.putBoolean("ui_download", download.isChecked());
        editor.putBoolean("ui_cast", cast.isChecked());
        // The keys SettingsStore.isHomeShimmer() and isDetailsShimmer() read.
        editor.putBoolean("ui_shimmer_home", shimmerHome.isChecked());
        editor.putBoolean("ui_shimmer_details", shimmerDetails.isChecked());
        editor.putBoolean("ui_player_subtitle", subtitle.isChecked());
        editor.putBoolean("ui_player_vr", vr.isChecked());
        editor.apply();
        activity.finish();
    }
}
