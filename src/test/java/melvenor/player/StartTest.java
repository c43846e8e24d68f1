/*
 * Runs the splash screen against a server that is started but never signed in to, and checks that
 * start-up stops at the licence refusal. The refusal shows as an alert dialog with its message,
 * and no next screen is started. The splash finishes once the dialog's positive button is pressed.
 */
package melvenor.player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import melvenor.player.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /** The start: the panel's settings are loaded, the licence server refuses, and the app stops at its error. */
    @Test
    public void splashLoadsPanelSettingsThenStopsAtTheLicenceRefusal() throws Exception {
        Host.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after background checks, hence the wait.
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("This copy is not licensed: the purchase code could not be verified.", message.getText().toString());
        // The panel's app details were stored before the licence check ran.
        assertEquals("support@panel.example", splash.getSharedPreferences("setting_streambox", 0).getString("app_email", ""));
        // Nothing was started: the refusal keeps the app from going past the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The finish can come after the click returns, so the wait comes before the assertion.
        Host.until(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }
}
