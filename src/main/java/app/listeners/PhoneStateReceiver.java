/*
 * Pauses the shared RadioActivity player when a call rings or is answered, by clearing
 * play-when-ready while it is playing. Any exception, such as a missing state extra or an absent
 * player, is caught and logged.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import melvenor.player.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra("state");
        try {
            if (RadioActivity.player.isPlaying() && (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                RadioActivity.player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
