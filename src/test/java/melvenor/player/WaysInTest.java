/*
 * Covers the ways into the app before the home screen: the notice dialog, the source choice, the
 * xtream sign-in, device sign-in, playlist and single-URL import, and the saved-users list. setUp
 * starts a fresh server before each test. Each test opens a screen with a from extra and drives it
 * through its views. next then waits for the screen it starts, and the test checks the preferences
 * or database rows the step leaves behind.
 */
package melvenor.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.player.model.DnsItem;
import database.DatabaseHelper;
import melvenor.player.activity.AddPlaylistActivity;
import melvenor.player.activity.AddSingleURLActivity;
import melvenor.player.activity.DialogActivity;
import melvenor.player.activity.SelectPlayerActivity;
import melvenor.player.activity.SignInActivity;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UI.OneUIActivity;
import melvenor.player.activity.UI.PlaylistActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import melvenor.player.activity.UsersListActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class WaysInTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server before every test; only the tests that call Host.signIn also have an
        // account stored.
        server = Host.start();
    }

    private static <T extends Activity> T open(Class<T> screen, String from) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("from", from)).setup().get();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        // The screens go on after a delay (2 s, 500 ms): let the clock run too.
        Host.until(() -> {
            // Each poll advances the main looper's clock by 100 ms and then takes the next started
            // intent. If none arrives, null is returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    private static String screen(Intent intent) {
        // A null intent gives null, so an assertion compares against no screen instead of
        // throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The clickable view holding a text that ends with {@code text}, or null. */
    private static View find(View view, String text) {
        // Matches by suffix, so a label reading ID - demo is found by demo.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(text)) {
            View v = view;
            // Walks up from the label to the first ancestor that has a click listener or is
            // long-clickable. A match with no such ancestor yields null, and the loop in its
            // parent goes on with later children.
            while (v != null && !v.hasOnClickListeners() && !v.isLongClickable()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view reads " + text, v);
        v.performClick();
        return v;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void dialogActivityShowsTheNoticeOrGoesOnToTheLogin() throws Exception {
        DialogActivity maintenance = open(DialogActivity.class, "maintenance");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clicking this view in the notice dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(2131428375).performClick();
        assertTrue(maintenance.isFinishing());

        // No saved login: the source choice after 2 s.
        DialogActivity fresh = open(DialogActivity.class, "");
        assertEquals(SelectPlayerActivity.class.getName(), screen(next(fresh)));

        // Upgrade notice: closing it goes on to the login; a saved auto-login opens the home at once.
        Host.signIn(RuntimeEnvironment.getApplication(), server);
        DialogActivity upgrade = open(DialogActivity.class, "upgrade");
        ShadowDialog.getLatestDialog().findViewById(2131427797).performClick();
        assertEquals(OneUIActivity.class.getName(), screen(next(upgrade)));
    }

    @Test
    public void selectPlayerHidesSwitchedOffSourcesAndOpensTheChosenOne() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_streambox", 0).edit()
                .putBoolean("select_single", false).apply();
        SelectPlayerActivity select = open(SelectPlayerActivity.class, "");
        // With select_single off, no clickable view reads this source's label.
        assertNull(find(select.getWindow().getDecorView(), select.getString(2131952091)));
        assertEquals("1.0", ((TextView) select.findViewById(2131428372)).getText().toString());
        tap(select, select.getString(2131951945));
        Intent intent = next(select);
        assertEquals(SignInActivity.class.getName(), screen(intent));
        // The chosen source travels on as the from extra.
        assertEquals("xtream", intent.getStringExtra("from"));
    }

    @Test
    public void signInSavesTheAccountAndOpensTheHome() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, "xtream");
        type(signIn, R.id.host_field, "Home");
        type(signIn, R.id.password_field, server.base);
        type(signIn, R.id.port_field, "demo");
        type(signIn, R.id.confirm_password_field, "demo123");
        signIn.findViewById(R.id.btn_account).performClick();
        assertEquals(OneUIActivity.class.getName(), screen(next(signIn)));
        // A successful sign-in records one_ui as the login type and saves one user row.
        assertEquals("one_ui", signIn.getSharedPreferences("setting_streambox", 0).getString("login_type", ""));
        assertEquals(1, new DatabaseHelper(signIn).loadUsers().size());
    }

    @Test
    public void signInRefusesAWrongPasswordAndAnEmptyField() throws Exception {
        SignInActivity signIn = open(SignInActivity.class, "xtream");
        type(signIn, R.id.host_field, "Home");
        type(signIn, R.id.password_field, server.base);
        type(signIn, R.id.port_field, "demo");
        signIn.findViewById(R.id.btn_account).performClick();
        // Submitting with confirm_password_field empty sets an error on it; the eye button then
        // switches that field to plain text.
        assertNotNull(((EditText) signIn.findViewById(R.id.confirm_password_field)).getError());

        type(signIn, R.id.confirm_password_field, "wrong");
        signIn.findViewById(R.id.eye_button).performClick();
        assertTrue(((EditText) signIn.findViewById(R.id.confirm_password_field)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        signIn.findViewById(R.id.btn_account).performClick();
        // A wrong password ends in the error toast, with the button's outer view shown again and
        // no screen started.
        assertTrue(Host.until(() -> signIn.getString(2131951773).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.btn_account_outer).getVisibility());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void signInDeviceListsTheBoundAccountsAndLogsIn() throws Exception {
        SignInDeviceActivity device = open(SignInDeviceActivity.class, "");
        assertEquals("ID - standin-device", ((TextView) device.findViewById(R.id.device_id)).getText().toString());
        // The bound accounts arrive in the background, so the list is waited for before the
        // reload.
        assertTrue(Host.until(() -> find(device.getWindow().getDecorView(), "demo") != null));
        // Reload fills the list afresh: one row per bound account.
        device.findViewById(R.id.btn_login).performClick();
        Host.drain();
        // Host.drain lets the reload finish before the rows are counted.
        assertEquals(1, device.devices.size());
        assertEquals(1, device.deviceList.holders.size());
        tap(device, "demo");
        assertEquals(OneUIActivity.class.getName(), screen(next(device)));
    }

    @Test
    public void addPlaylistImportsTheEntriesAndOpensThePlaylistHome() throws Exception {
        AddPlaylistActivity add = open(AddPlaylistActivity.class, "");
        add.findViewById(R.id.rd_file).performClick();
        type(add, R.id.edt_title, "My list");
        // The address asks the server for an m3u playlist of the demo account; the import stores
        // it as JSON under json_playlist.
        type(add, R.id.edt_url, server.base + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts");
        add.findViewById(R.id.card_submit).performClick();
        assertEquals(PlaylistActivity.class.getName(), screen(next(add)));
        String json = add.getSharedPreferences("json_streambox", 0).getString("json_playlist", "");
        // Passing json as the message prints the stored text if a channel name or its stream path
        // is missing.
        assertTrue(json, json.contains("World News") && json.contains("/live/demo/demo123/101"));
        assertEquals("playlist", add.getSharedPreferences("setting_streambox", 0).getString("login_type", ""));
    }

    @Test
    public void addSingleUrlSavesTheStreamAndOpensItsHome() throws Exception {
        AddSingleURLActivity add = open(AddSingleURLActivity.class, "");
        type(add, R.id.edt_title, "Clip");
        type(add, R.id.edt_url, server.base + "/movie/demo/demo123/1001.mp4");
        add.findViewById(R.id.card_submit).performClick();
        // The loader is checked right after the tap, before next lets the delayed move to the next
        // screen happen.
        assertEquals(View.VISIBLE, add.findViewById(R.id.pd_loader).getVisibility());
        assertEquals(SingleStreamActivity.class.getName(), screen(next(add)));
        assertEquals(1, new DatabaseHelper(add).loadSingleStreams().size());
        assertEquals("single_stream", add.getSharedPreferences("setting_streambox", 0).getString("login_type", ""));
    }

    @Test
    public void usersListLogsInAgainAndDeletesOnLongPress() throws Exception {
        // Signed in through the panel's DNS row: the account keeps the server that the login used.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_streambox", 0).edit().putBoolean("is_xui_dns", true).apply();
        // The DNS row named Main server points at the server's base. Tapping it in the sign-in
        // form supplies the server, so no address is typed.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addDns("tbl_dns_xui", new DnsItem("Main server", server.base));
        SignInActivity signIn = open(SignInActivity.class, "xtream");
        type(signIn, R.id.host_field, "Home");
        type(signIn, R.id.port_field, "demo");
        type(signIn, R.id.confirm_password_field, "demo123");
        tap(signIn, "Main server");
        signIn.findViewById(R.id.btn_account).performClick();
        assertEquals(OneUIActivity.class.getName(), screen(next(signIn)));
        UsersListActivity users = open(UsersListActivity.class, "");
        assertTrue(Host.until(() -> find(users.getWindow().getDecorView(), "Home") != null));
        View row = find(users.getWindow().getDecorView(), "Home");
        // Tapping the row signs in again with the saved account and opens the home screen.
        row.performClick();
        assertEquals(OneUIActivity.class.getName(), screen(next(users)));

        UsersListActivity again = open(UsersListActivity.class, "");
        assertTrue(Host.until(() -> find(again.getWindow().getDecorView(), "Home") != null));
        // A long press must not start any screen. It opens a confirm dialog whose positive button
        // deletes the user, and the wait then checks that in the database.
        Host.longPress(find(again.getWindow().getDecorView(), "Home"));
        assertNull(shadowOf(again).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(Host.until(() -> new DatabaseHelper(again).loadUsers().isEmpty()));
    }
}
