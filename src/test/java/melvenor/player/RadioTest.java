/*
 * Drives RadioActivity through the OneUIActivity home: it signs in with is_xui_radio on, syncs the
 * live list, opens the Radio tile, and then taps channels and uses the player buttons. Some of the
 * state is static, in RadioActivity.player and the AppConstants radio fields. clearStatics resets
 * the AppConstants fields after every test. playing checks the shared player, the title, the
 * hidden loading bar and the held wake lock together.
 */
package melvenor.player;

import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.store.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.player.adapter.ImageViewHolder;
import config.AppConstants;
import melvenor.player.activity.RadioActivity;
import melvenor.player.activity.UI.OneUIActivity;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RadioTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /**
     * radio() sets this, so the failing-stream test can change the stored password in the middle
     * of the test.
     */
    private SettingsStore prefs;

    @After
    public void clearStatics() {
        // These static radio fields outlive the activity, so without this reset one test's
        // channels and position would carry into the next.
        AppConstants.radioPlaying = Boolean.FALSE;
        AppConstants.radioStreams.clear();
        AppConstants.radioPosition = 0;
    }

    /** Signs in with the panel's radio flag on, syncs the live list from the Live card, opens the Radio tile. */
    private RadioActivity radio() throws Exception {
        StandInServer server = Host.start();
        prefs = Host.signIn(RuntimeEnvironment.getApplication(), server);
        // The flag is set before the home is built, because the tile's visibility is asserted
        // right after.
        prefs.editor.putBoolean("is_xui_radio", true).apply();
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tile_radio).getVisibility());
        home.findViewById(R.id.card_live).performClick();
        // A non-empty date_tv is taken as the sign that the live sync has finished.
        assertTrue(Host.until(() -> !prefs.w.getString("date_tv", "").isEmpty()));
        home.findViewById(R.id.tile_radio).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), next.getComponent().getClassName());
        RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, next).setup().get();
        // Two channels are expected. The tests rely on position 0 being Jazz Radio and position 1
        // being Rock Radio.
        assertTrue(Host.until(() -> radio.channelList.holders.size() == 2));
        return radio;
    }

    private void tap(RadioActivity radio, int position) {
        ((ImageViewHolder) radio.channelList.holders.get(position)).rootView.performClick();
    }

    private String title(RadioActivity radio) {
        return ((TextView) radio.findViewById(R.id.radio_title)).getText().toString();
    }

    /**
     * Only isPlaying is waited for; the title, loading bar and wake lock are checked once
     * afterwards.
     */
    private void playing(RadioActivity radio, String name) throws Exception {
        assertTrue(Host.until(() -> RadioActivity.player.isPlaying()));
        assertEquals(name, title(radio));
        assertEquals(View.INVISIBLE, radio.loadingBar.getVisibility());
        assertTrue(radio.wakeLock.isHeld());
    }

    /** Radio: the tile opens the radio channels; a tap plays one; next/previous wrap; play pauses and resumes. */
    @Test
    public void radioTilePlaysChannelsWithItsControls() throws Exception {
        RadioActivity radio = radio();
        tap(radio, 1);
        playing(radio, "Rock Radio");

        // With two channels, next from Rock Radio at 1 wraps to Jazz Radio at 0, and previous
        // wraps back to 1.
        radio.nextButton.performClick();
        playing(radio, "Jazz Radio");
        radio.prevButton.performClick();
        playing(radio, "Rock Radio");

        // playButton toggles: the first press pauses and releases the wake lock, and the second
        // resumes.
        radio.playButton.performClick();
        assertTrue(Host.until(() -> !RadioActivity.player.isPlaying()));
        assertFalse(radio.wakeLock.isHeld());
        radio.playButton.performClick();
        playing(radio, "Rock Radio");
    }

    /** A call, an audio-focus loss and a headphone unplug each pause the radio. */
    @Test
    public void radioPausesOnCallFocusLossAndUnplug() throws Exception {
        RadioActivity radio = radio();
        tap(radio, 0);
        playing(radio, "Jazz Radio");

        radio.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertTrue(Host.until(() -> !RadioActivity.player.isPlaying()));

        radio.playButton.performClick();
        playing(radio, "Jazz Radio");
        AudioManager audio = (AudioManager) radio.getSystemService(AudioManager.class);
        // The focus listener is called directly, so the pause is synchronous and asserted without
        // waiting.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(RadioActivity.player.isPlaying());

        radio.playButton.performClick();
        playing(radio, "Jazz Radio");
        // ACTION_AUDIO_BECOMING_NOISY is the broadcast for unplugged headphones.
        radio.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertTrue(Host.until(() -> !RadioActivity.player.isPlaying()));
    }

    /** A failing stream is tried 5 times, then the error toast; Play then loads the channel afresh. */
    @Test
    public void failingStreamRetriesFiveTimesThenGivesUp() throws Exception {
        RadioActivity radio = radio();
        tap(radio, 0);
        playing(radio, "Jazz Radio");

        // The password is stored encrypted through prefs.cipher, so the next stream request
        // carries a wrong password.
        prefs.editor.putString("password", prefs.cipher.encrypt("wrong")).apply();
        // Toasts are counted from here, since earlier steps may already have shown some.
        int toasts = ShadowToast.shownToastCount();
        radio.nextButton.performClick();
        String giveUp = radio.getString(2131951855);
        assertTrue(Host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(giveUp)));
        // Five more toasts follow the failing next press, and the last is the give-up text.
        assertEquals(toasts + 5, ShadowToast.shownToastCount());
        assertEquals(View.INVISIBLE, radio.loadingBar.getVisibility());
        assertFalse(RadioActivity.player.isPlaying());

        // With the right password back, play loads Rock Radio afresh, the channel that next had
        // moved to.
        prefs.editor.putString("password", prefs.cipher.encrypt("demo123")).apply();
        radio.playButton.performClick();
        playing(radio, "Rock Radio");
    }
}
