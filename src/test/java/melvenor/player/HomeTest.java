/*
 * Robolectric tests of the home screens against a local server that Host starts and signs in to
 * before each test. Screens sync a list on the first tap of a card, and the tests wait on the sync
 * date saved in the "setting_streambox" preferences. Cached lists are checked in "json_streambox".
 * AppConstants fields are static and outlive each activity, so the teardown drains pending work
 * and resets the promo and slider values one test sets for the next.
 */
package melvenor.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.items.SingleStreamItem;
import config.AppConstants;
import database.DatabaseHelper;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.SettingActivity;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UsersListActivity;
import melvenor.player.activity.UI.BlackPantherActivity;
import melvenor.player.activity.UI.GlossyActivity;
import melvenor.player.activity.UI.MovieUIActivity;
import melvenor.player.activity.UI.OneUIActivity;
import melvenor.player.activity.UI.PlaylistActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landscape 960 by 540 dp configuration fixes which layout resources the home screens inflate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeTest {

    private StandInServer server;
    private Context ctx;
    private SharedPreferences prefs;

    @Before
    public void signIn() throws Exception {
        // A fresh server for every test, so list sizes and replies start the same each time.
        server = Host.start();
        ctx = RuntimeEnvironment.getApplication();
        Host.signIn(ctx, server);
        // Mode 0 is MODE_PRIVATE, the same file that AppUtils.prefs opens.
        prefs = ctx.getSharedPreferences("setting_streambox", 0);
    }

    @After
    public void clearStatics() throws Exception {
        // Pending work is drained before the statics are cleared, so nothing still running writes
        // them back afterwards.
        Host.drain();
        AppConstants.adsImage = "";
        AppConstants.adsTitle = "";
        AppConstants.adsRedirectUrl = "";
        AppConstants.sliderItems.clear();
    }

    /** Taps a card, waits for its sync and lets the progress ramp end. */
    private void sync(Activity home, int card, String dateKey) throws Exception {
        home.findViewById(card).performClick();
        // assertTrue fails the test if the wait ends without a saved date.
        assertTrue(Host.until(() -> !prefs.getString(dateKey, "").isEmpty()));
        // Advances the main looper by 3 s of virtual time, so delayed posts run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** OneUI: each card's first tap syncs its list (bar, date, toast, count); the next tap opens it. */
    @Test
    public void oneUiSyncsEachListThenOpensIt() throws Exception {
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        assertEquals("Tap to load", text(home, R.id.tv_date_tv));
        home.findViewById(R.id.card_live).performClick();
        // Halfway right after the tap, and 100 only after the sync and the idle below.
        assertEquals(50, home.tvProgressBar.getProgress());
        assertTrue(Host.until(() -> !prefs.getString("date_tv", "").isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(100, home.tvProgressBar.getProgress());
        assertEquals("Data synced successfully", ShadowToast.getTextOfLatestToast());
        // The label shows the saved date at its end, whatever text precedes it.
        assertTrue(text(home, R.id.tv_date_tv).endsWith(prefs.getString("date_tv", "")));
        sync(home, R.id.card_movies, "date_movies");
        sync(home, R.id.card_series, "date_series");
        // Counts match what the server serves: 8 live, 3 movies and 2 series. Series is polled
        // because its label may update after the date is saved.
        assertTrue(Host.until(() -> text(home, R.id.tv_count_series).equals("2")));
        assertEquals("8", text(home, R.id.tv_count_live));
        assertEquals("3", text(home, R.id.tv_count_movies));

        // The card is synced now, so this tap opens the screen instead of syncing again.
        home.findViewById(R.id.card_live).performClick();
        assertEquals(LiveTvActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Glossy: a long press asks only once the list is synced; Refresh syncs that list again. */
    @Test
    public void glossyLongPressResyncsAList() throws Exception {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        home.findViewById(R.id.card_movies).performLongClick();
        // An unsynced card shows no dialog on long press.
        assertNull(ShadowDialog.getLatestDialog());
        sync(home, R.id.card_movies, "date_movies");
        // Overwriting the date with a marker lets the wait below detect a new sync. commit writes
        // it at once.
        prefs.edit().putString("date_movies", "old").commit();
        int toasts = ShadowToast.shownToastCount();

        home.findViewById(R.id.card_movies).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Host.until(() -> !prefs.getString("date_movies", "").equals("old")));
        // Exactly one more toast means the resync announced itself once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(3, ctx.getSharedPreferences("json_streambox", 0).getInt("movie_size_all", 0));
    }

    /** BlackPanther: a sync the server refuses clears the date and says so. */
    @Test
    public void blackPantherFailedSyncSaysSo() throws Exception {
        new SettingsStore(ctx).saveLogin("demo", "wrong", "", 1, "Active", "", "", "", "", "", true, "", 0, "127.0.0.1",
                server.base.substring(server.base.lastIndexOf(':') + 1), "", "http", "", 0, "", "UTC");
        BlackPantherActivity home = Robolectric.buildActivity(BlackPantherActivity.class).setup().get();
        home.findViewById(R.id.card_series).performClick();
        assertTrue(Host.until(() -> "Sync failed, try again".equals(ShadowToast.getTextOfLatestToast())));
        // The date stays empty, so the card still counts as unsynced.
        assertEquals("", prefs.getString("date_series", ""));
        assertEquals(ctx.getString(R.string.home_sync_failed), text(home, R.id.tv_date_series));
        home.findViewById(R.id.card_series).performClick();
        // An unsynced card does not open its screen, even on a second tap.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Logout wipes the cached lists and the sync dates and goes back to sign-in. */
    @Test
    public void oneUiLogoutClearsTheCache() throws Exception {
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        sync(home, R.id.card_live, "date_tv");
        home.findViewById(R.id.tile_logout).performClick();
        // On this dialog the negative button confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        SharedPreferences cache = ctx.getSharedPreferences("json_streambox", 0);
        // Defaults are chosen so only a real write passes: -1 proves 0 was stored, true proves
        // false was stored, and "x" proves "" was stored.
        assertNull(cache.getString("json_live", null));
        assertEquals(0, cache.getInt("live_size_all", -1));
        assertFalse(prefs.getBoolean("islogged", true));
        assertEquals("", prefs.getString("date_tv", "x"));
    }

    /** MovieUI: the panel's posters fill the slider, and the poster's colour the background. */
    @Test
    public void movieUiShowsThePanelSlider() throws Exception {
        MovieUIActivity home = Robolectric.buildActivity(MovieUIActivity.class).setup().get();
        // The slider list is static and cleared in the teardown, so exactly 2 comes from this
        // test's load.
        assertTrue(Host.until(() -> AppConstants.sliderItems.size() == 2));
        assertTrue(Host.until(() -> ((ImageView) home.findViewById(R.id.iv_slider)).getDrawable() != null));
        // 0 is View.VISIBLE.
        assertEquals(0, home.findViewById(R.id.slider_layout).getVisibility());
        // The stand-in's poster is one flat colour.
        int poster = 0xff000000 | "/images/poster1.png".hashCode() & 0x7f7f7f | 0x404040;
        assertTrue(Host.until(() -> home.findViewById(R.id.home_root).getBackground() instanceof ColorDrawable));
        assertEquals(poster, ((ColorDrawable) home.findViewById(R.id.home_root).getBackground()).getColor());
    }

    /** The panel's promo shows over the home; "more" opens its link. */
    @Test
    public void promoDialogOpensItsLink() throws Exception {
        // Set before the activity is built, so its creation already sees a promo to show.
        AppConstants.adsTitle = "Offer";
        AppConstants.adsImage = server.base + "/images/ad.png";
        AppConstants.adsRedirectType = "external";
        AppConstants.adsRedirectUrl = "https://panel.example/offer";
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // The promo appears during setup, before any tap.
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("Offer", ((TextView) promo.findViewById(R.id.title)).getText().toString());
        promo.findViewById(R.id.btn_more).performClick();
        assertFalse(promo.isShowing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://panel.example/offer", next.getDataString());
    }

    /** Playlist home: its tiles open the playlist screens, settings and the saved users. */
    @Test
    public void playlistHomeTilesOpenTheirScreens() throws Exception {
        PlaylistActivity home = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        // The two arrays pair by index: tile i must open screens[i].
        int[] tiles = {R.id.card_live, R.id.card_movies, R.id.tile_settings, R.id.tile_users};
        Class<?>[] screens = {PlaylistLiveTvActivity.class, PlaylistMovieActivity.class, SettingActivity.class, UsersListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Single streams: a tap plays the tapped stream, a confirmed long press deletes it. */
    @Test
    public void singleStreamsPlayAndDelete() throws Exception {
        DatabaseHelper db = new DatabaseHelper(ctx);
        // Stored before launch so the screen's first load finds both rows.
        db.addSingleStream(new SingleStreamItem("", "One", server.base + "/live/one.m3u8"));
        db.addSingleStream(new SingleStreamItem("", "Two", server.base + "/live/two.m3u8"));
        SingleStreamActivity home = Robolectric.buildActivity(SingleStreamActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_list);
        assertTrue(Host.until(() -> list.holders.size() == 2));

        list.holders.get(1).itemView.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Two", play.getStringExtra("channel_title"));
        assertEquals(server.base + "/live/two.m3u8", play.getStringExtra("channel_url"));
        // Playing records the single-stream login type, which makes AppUtils.openHomeScreen route
        // to SingleStreamActivity next time.
        assertEquals("single_stream", prefs.getString("login_type", ""));

        Host.longPress(list.holders.get(0).itemView);
        // A long press starts no activity and only raises the confirm dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertTrue(Host.until(() -> list.holders.size() == 1));
        // The row is deleted from the database too, and the remaining row is the second one.
        assertEquals(1, db.loadSingleStreams().size());
        assertEquals("Two", db.loadSingleStreams().get(0).title);
    }
}
