/*
 * Acts on a broadcast only when its action is ACTION_AUDIO_BECOMING_NOISY and the static
 * RadioActivity.player exists and is playing; it then calls togglePlayPause on the activity it was
 * built with. Checking isPlaying first means the toggle can only pause, never start a player that
 * is already paused.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import melvenor.player.activity.RadioActivity;

/**
 * Pauses the radio when the headphones are unplugged (AUDIO_BECOMING_NOISY).
 */
public final class BecomingNoisyReceiver extends BroadcastReceiver {

    public final int kind;
    public final RadioActivity activity;
    public final boolean flag;

    public BecomingNoisyReceiver(int kind, RadioActivity activity, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The static player is null once the screen has been torn down.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())
                && RadioActivity.player != null && RadioActivity.player.isPlaying()) {
            activity.togglePlayPause();
        }
    }
}
