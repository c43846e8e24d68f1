/*
 * Applies a user's choice on click. A track picked in the player's settings popup goes into the
 * ExoPlayer's track selection parameters. The general settings form goes to shared preferences,
 * and then a delayed task is posted. Mode 0 needs the ExoPlayer, the chosen TrackGroup and its
 * TrackInformation, while the other mode needs the SettingGeneralActivity and its three input
 * views.
 */
package app.player.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.TrackSelectionParameters;
import java.util.Collections;

import tasks.DelayedTask;

import melvenor.player.R;
import melvenor.player.activity.SettingGeneralActivity;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.ui.PlayerControlView;

/**
 * Mode 0 selects the clicked track, and any other mode saves general settings. The four Object
 * fields are cast differently per mode, so constructor argument order must match those casts.
 */
public final class SettingsSaveListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object source;
    public final Object extra;
    public final Object holder;

    /**
     * For mode 0 pass the TrackSelectionAdapter, ExoPlayer, TrackGroup and TrackInformation. For
     * any other mode pass the SettingGeneralActivity, the agent name EditText, the autoplay
     * CheckBox and the splash CheckBox.
     */
    public SettingsSaveListener(Object owner, Object source, Object extra, Object holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PlayerControlView.TrackSelectionAdapter adapter = (PlayerControlView.TrackSelectionAdapter) this.owner;
                // Throws NullPointerException here when owner is null, before any player state
                // changes.
                adapter.getClass();
                ExoPlayer player = (ExoPlayer) this.source;
                // If the player does not support 29, the click does nothing and the dialog stays
                // open.
                if (player.isCommandAvailable(29)) {
                    // Starting from the current parameters keeps all other selections. addOverride
                    // replaces any override already set for the same group, so only trackIndex in
                    // that group is forced.
                    TrackSelectionParameters.Builder editor = new TrackSelectionParameters.Builder(player.getTrackSelectionParameters());
                    TrackInformation track = (TrackInformation) this.holder;
                    editor.addOverride(new TrackSelectionOverride((TrackGroup) this.extra, Collections.singletonList(track.trackIndex)));
                    // Clears any earlier disabling of this track type, since tracks of a disabled
                    // type are not selected even when an override names them.
                    editor.setTrackTypeDisabled(track.trackGroup.mediaTrackGroup.type, false);
                    player.setTrackSelectionParameters(editor.build());
                    // Updates the adapter's shown selection with the track name before the popup
                    // closes.
                    adapter.onTrackSelection(track.trackName);
                    adapter.controlView.settingsWindow.dismiss();
                    break;
                }
                break;
            default:
                SettingGeneralActivity generalActivity = (SettingGeneralActivity)this.owner;
                EditText agentNameText = (EditText)this.source;
                CheckBox autoplayCheckBox = (CheckBox)this.extra;
                CheckBox splashCheckBox = (CheckBox)this.holder;
                SharedPreferences.Editor prefsEditor = generalActivity.prefs.editor;
                prefsEditor.putString("agent_name", agentNameText.getText().toString());
                prefsEditor.apply();
                // The autoplay flag is written only when the login type is not "playlist", so
                // playlist logins keep whatever value was stored before.
                if (!generalActivity.prefs.getLoginType().equals("playlist")) {
                    prefsEditor = generalActivity.prefs.editor;
                    prefsEditor.putBoolean("is_autoplay_epg", autoplayCheckBox.isChecked());
                    prefsEditor.apply();
                }
                prefsEditor = generalActivity.prefs.editor;
                prefsEditor.putBoolean("splash_audio", splashCheckBox.isChecked());
                prefsEditor.apply();
                generalActivity.findViewById(R.id.lay_agent_name).setVisibility(View.GONE);
                generalActivity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                // Handler() binds to the calling thread's looper, which for a click is the main
                // thread. After 500 ms it runs DelayedTask code 15 with the activity, while the
                // form stays hidden and the progress bar shows.
                new Handler().postDelayed(new DelayedTask(15, generalActivity), 500);
        }
    }
}
