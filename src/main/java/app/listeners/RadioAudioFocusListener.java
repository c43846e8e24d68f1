/*
 * Responds to audio focus loss, whether transient or permanent, by calling togglePlayPause only
 * while the static player reports that it is playing. Focus gains and duckable losses are ignored,
 * and exceptions are logged.
 */
package app.listeners;

import android.media.AudioManager;

import melvenor.player.activity.RadioActivity;

public final class RadioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final RadioActivity activity;

    public RadioAudioFocusListener(RadioActivity radioActivity) {
        this.activity = radioActivity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        RadioActivity radioActivity = this.activity;
        radioActivity.getClass();
        // Pause while another app holds audio focus.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            try {
                if (RadioActivity.player.isPlaying()) {
                    radioActivity.togglePlayPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
