/*
 * Drives the settings screens, and several screens reached from them or from home, on a landscape
 * screen. Each test taps through rows or dialogs, then reads back the shared preferences,
 * SettingsStore, AppConstants fields, started intents or what the server recorded. open signs in
 * once per test and builds screens through their full lifecycle. row, find and tap locate views by
 * their visible text, so the tests follow labels rather than row positions.
 */
package melvenor.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.nemosofts.theme.ThemeEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.dialog.DialogHelper;
import app.listeners.AsyncActionTask;
import config.AppConstants;
import melvenor.player.activity.*;
import melvenor.player.activity.UI.OneUIActivity;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingsTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /**
     * Null until the first open in a test. JUnit makes a fresh instance for each test, so every
     * test gets its own server and sign-in.
     */
    private StandInServer server;

    private <T extends Activity> T open(Class<T> screen) throws Exception {
        // Only the first call starts the server and signs in; later calls in the same test reuse
        // that account.
        if (server == null) {
            server = Host.start();
            Host.signIn(RuntimeEnvironment.getApplication(), server);
        }
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_streambox", 0);
    }

    /** Taps the settings tile with this title and returns the screen it started. */
    private static Intent row(SettingActivity s, String title) throws Exception {
        // Every tile whose title matches is clicked. If none matches, nothing is clicked and the
        // returned intent may be null.
        for (int i = 0; i < s.settingItems.size(); i++) {
            if (s.settingItems.get(i).title.equals(title)) s.recyclerView.holders.get(i).itemView.performClick();
        }
        // The condition holds at once and the result is ignored; the call sits between the taps
        // and the read of the started intent.
        Host.until(() -> true);
        return shadowOf(s).getNextStartedActivity();
    }

    private static View find(View v, String text) {
        // A depth-first search for an exact text match. Buttons and EditTexts count as TextViews,
        // and the first match in child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void tap(Dialog d, String text) throws Exception {
        // If no view reads the text, find returns null and performClick throws a
        // NullPointerException, which fails the test.
        find(d.getWindow().getDecorView(), text).performClick();
        Host.until(() -> true);
    }

    @Test
    public void settingRowsOpenTheirScreens() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        // Each pair holds the tile title and what the tile must start: a short class name for the
        // app's own screens, an action for system intents.
        String[][] rows = {{"General settings", "SettingGeneralActivity"}, {"UI settings", "SettingUIActivity"},
                {"Stream format", "SettingFormatActivity"}, {"Multi-screen", "SettingMultiScreenActivity"},
                {"Notifications", "NotificationsActivity"}, {"Account info", "ProfileActivity"}, {"Speed test", "NetworkSpeedActivity"},
                {"Wi-Fi settings", Settings.ACTION_WIFI_SETTINGS}, {"Share app", Intent.ACTION_CHOOSER}, {"Website", Intent.ACTION_VIEW}};
        for (String[] r : rows) {
            Intent next = row(s, r[0]);
            // getShortClassName drops the package and leaves, for example,
            // .activity.SettingGeneralActivity. substring(10) then cuts the ten characters of
            // .activity. and leaves SettingGeneralActivity. The title serves as the failure
            // message.
            assertEquals(r[0], r[1], next.getComponent() != null ? next.getComponent().getShortClassName().substring(10) : next.getAction());
        }
    }

    @Test
    public void generalSettingsAreStored() throws Exception {
        SettingGeneralActivity g = open(SettingGeneralActivity.class);
        g.findViewById(2131427937).performClick();
        // Choosing 40 in the dialog and saving stores movie_limit 40; the same steps with 10 h
        // store add_data 10.
        tap(ShadowDialog.getLatestDialog(), "40");
        tap(ShadowDialog.getLatestDialog(), "Save");
        g.findViewById(2131427914).performClick();
        tap(ShadowDialog.getLatestDialog(), "10 h");
        tap(ShadowDialog.getLatestDialog(), "Save");
        ((EditText) g.findViewById(2131427607)).setText("MyAgent");
        g.findViewById(2131427917).performClick();
        // This condition can never hold, so the call is made only for the wait before the
        // preferences are read.
        Host.until(() -> false);
        assertEquals(40, prefs().getInt("movie_limit", 0));
        assertEquals(10, prefs().getInt("add_data", 0));
        assertEquals("MyAgent", prefs().getString("agent_name", ""));
        // After saving, the screen shows the stored 40 again.
        assertNotNull(find(g.getWindow().getDecorView(), "40"));
    }

    @Test
    public void streamFormatAndMultiScreenAreStored() throws Exception {
        SettingFormatActivity f = open(SettingFormatActivity.class);
        f.findViewById(2131428148).performClick();
        f.findViewById(2131427917).performClick();
        Host.until(() -> false);
        assertEquals(1, prefs().getInt("live_format", 0));
        // Built directly, because the account from open is already signed in for this test.
        SettingMultiScreenActivity m = Robolectric.buildActivity(SettingMultiScreenActivity.class).setup().get();
        ((android.widget.CheckBox) m.findViewById(2131427489)).setChecked(false);
        m.findViewById(2131427917).performClick();
        // With a default of true, a missing key would fail, so this proves the unchecked box was
        // written.
        assertFalse(prefs().getBoolean("is_screen", true));
    }

    @Test
    public void themeChoiceRedrawsSettings() throws Exception {
        prefs().edit().putInt("is_theme", 1).apply();
        // The controller is built before open and set up after it, so this settings screen starts
        // signed in with theme 1 and can be paused and resumed later. The screen that open returns
        // is not used.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class);
        open(SettingActivity.class);
        settings.setup();
        SettingUIActivity ui = Robolectric.buildActivity(SettingUIActivity.class).setup().get();
        ui.findViewById(R.id.bnt_theme_2).performClick();
        // Choosing the second theme only flags a pending recreate. The earlier settings screen
        // acts on the flag when it resumes: it clears the flag and sets recreated.
        assertEquals(Boolean.TRUE, AppConstants.pendingRecreate);
        settings.pause().resume();
        assertEquals(Boolean.FALSE, AppConstants.pendingRecreate);
        assertEquals(Boolean.TRUE, AppConstants.recreated);
        assertEquals(2, new ThemeEngine(ui).getThemePage());
    }

    @Test
    public void clearCacheEmptiesItAndShowsZero() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // A 4096-byte file makes the cache non-empty, so the size shown before clearing is not 0
        // MB.
        try (FileOutputStream out = new FileOutputStream(junk)) { out.write(new byte[4096]); }
        SettingActivity s = open(SettingActivity.class);
        assertNotEquals("0 MB", s.cacheSizeText);
        row(s, "Clear cache");
        assertTrue(Host.until(() -> !junk.exists() && "0 MB".equals(s.cacheSizeText)));
        // The new size appears both in the field and in a view of the settings list.
        assertNotNull(find(s.recyclerView, "0 MB"));
    }

    /** Opens the parental row's dialog, types old/new/confirm and taps save; returns the form. */
    private static ViewGroup password(SettingActivity s, String... fields) throws Exception {
        row(s, s.getString(2131951658));
        // The form's children are, in order, the old, new and confirm fields, with the save view
        // at index 3. fields must hold at least three strings.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 3; i++) ((EditText) form.getChildAt(i)).setText(fields[i]);
        form.getChildAt(3).performClick();
        return form;
    }

    @Test
    public void parentalPasswordSetThenChanged() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        ViewGroup form = password(s, "", "1234", "1235");
        // With no password stored yet, the old-password field is hidden and its empty value goes
        // unchecked.
        assertEquals(View.GONE, form.getChildAt(0).getVisibility());
        // 1234 against 1235 fails the match, so the error sits on the confirm field and nothing is
        // stored.
        assertEquals(s.getString(2131951791), ((EditText) form.getChildAt(2)).getError().toString());
        ((EditText) form.getChildAt(2)).setText("1234");
        form.getChildAt(3).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1234", new SettingsStore(s).getAdultPassword());

        form = password(s, "9999", "5678", "5678");
        // A wrong old password puts the error on the first field and leaves 1234 stored. Only the
        // right old password lets 5678 replace it.
        assertEquals(s.getString(2131951788), ((EditText) form.getChildAt(0)).getError().toString());
        assertEquals("1234", new SettingsStore(s).getAdultPassword());
        ((EditText) form.getChildAt(0)).setText("1234");
        form.getChildAt(3).performClick();
        assertEquals("5678", new SettingsStore(s).getAdultPassword());
    }

    @Test
    public void profileShowsTheStoredAccount() throws Exception {
        ProfileActivity p = open(ProfileActivity.class);
        assertEquals("demo", ((TextView) p.findViewById(R.id.user_name)).getText().toString());
        // These values come from the account the server returned at sign-in.
        assertEquals("0 / 2", ((TextView) p.findViewById(R.id.active_connections)).getText().toString());
        assertEquals("January 01, 2030", ((TextView) p.findViewById(R.id.expiration_date)).getText().toString());
        assertEquals(View.VISIBLE, p.findViewById(R.id.active_status).getVisibility());
    }

    @Test
    public void speedTestShowsTheDownloadSpeed() throws Exception {
        NetworkSpeedActivity n = open(NetworkSpeedActivity.class);
        assertTrue(Host.until(() -> n.speedText.getVisibility() == View.VISIBLE));
        // The speed value varies, so only the prefix and a non-empty rest are checked; the loader
        // and the retry button must both be hidden.
        assertTrue(n.speedText.getText().toString().matches("Download Speed: .+"));
        assertEquals(View.GONE, n.findViewById(R.id.loader).getVisibility());
        assertEquals(View.GONE, n.retryButton.getVisibility());
    }

    @Test
    public void reportRefusesEmptyTextThenSendsAndShowsTheAnswer() throws Exception {
        SettingActivity s = open(SettingActivity.class);
        row(s, "Report a problem");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Report a problem", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        EditText text = d.findViewById(R.id.et_report);
        d.findViewById(R.id.btn_submit).performClick();
        // Submitting with empty text sets an error on the field and records nothing on the server,
        // since reports.get(0) below holds the second submission.
        assertEquals(s.getString(2131952097), text.getError().toString());
        text.setText("Channel 3 freezes");
        d.findViewById(R.id.btn_submit).performClick();
        assertTrue(Host.until(() -> "Report sent, thank you".equals(ShadowToast.getTextOfLatestToast())));
        // The server receives the dialog title, a colon and the typed text: Channel 3 freezes
        // arrives as Report a problem: Channel 3 freezes.
        assertEquals("Report a problem: Channel 3 freezes", server.reports.get(0));
        assertFalse(d.isShowing());
    }

    @Test
    public void notificationsFromThePanelListedAndOpened() throws Exception {
        open(SettingActivity.class);
        // The splash screen fills AppConstants.notifications; the list screen is built only after
        // the wait.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.until(() -> !AppConstants.notifications.isEmpty()));
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        View card = ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv_notifications)).holders.get(0).itemView;
        assertNotNull(find(card, "Welcome"));
        card.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        NotificationsWebActivity page = Robolectric.buildActivity(NotificationsWebActivity.class, next).setup().get();
        assertEquals("Welcome", ((TextView) page.findViewById(R.id.tv_page_title)).getText().toString());
    }

    @Test
    public void interstitialFromThePanelOpensItsLinkAndResets() throws Exception {
        open(SettingActivity.class);
        new AsyncActionTask(6, RuntimeEnvironment.getApplication()).execute();
        assertTrue(Host.until(() -> !AppConstants.adsImage.isEmpty()));
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        Host.until(() -> ad.progressBar.getVisibility() == View.GONE);
        ad.findViewById(R.id.img_interstitial).performClick();
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals("https://panel.example/offer", next.getDataString());
        // Tapping the image opens its link, finishes the screen and empties adsImage.
        assertTrue(ad.isFinishing());
        assertEquals("", AppConstants.adsImage);
    }

    @Test
    public void webPageShowsTitleAndLoadsItsUrl() throws Exception {
        open(SettingActivity.class);
        Intent i = new Intent().putExtra("web_url", "https://panel.example/offer").putExtra("page_title", "Offer");
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        assertEquals("Offer", ((TextView) w.findViewById(R.id.tv_page_title)).getText().toString());
        // The WebView's shadow records the last URL passed to it, which must be the web_url extra.
        assertEquals("https://panel.example/offer", shadowOf((android.webkit.WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void homeLogoutAndRefreshButtons() throws Exception {
        OneUIActivity home = open(OneUIActivity.class);
        home.findViewById(R.id.tile_logout).performClick();
        // DialogHelper.dialog holds the dialog the tile opened. Its positive button leads to a
        // data refresh that writes date_tv, while the negative button below logs out.
        DialogHelper.dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(Host.until(() -> !prefs().getString("date_tv", "").isEmpty()));
        home.findViewById(R.id.tile_logout).performClick();
        DialogHelper.dialog.findViewById(R.id.tv_dialog_negative).performClick();
        assertEquals(SignInDeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears islogged; with a default of true, a missing key would fail.
        assertFalse(prefs().getBoolean("islogged", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void sortDialogStoresTheOrderAndReloads() throws Exception {
        LiveTvActivity live = open(LiveTvActivity.class);
        // Another wait that cannot succeed, which lets the live screen finish loading before the
        // sort dialog is opened.
        Host.until(() -> false);
        live.findViewById(R.id.btn_category_expand).performClick();
        tap(ShadowDialog.getLatestDialog(), "Newest first");
        tap(ShadowDialog.getLatestDialog(), "Save");
        // The order is kept in the json_streambox file, not in setting_streambox.
        assertTrue(live.getSharedPreferences("json_streambox", 0).getBoolean("live_order", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
