/*
 * Drives the live TV flow end to end against the local server. It covers the home sync, category
 * browsing, sorting and filtering, the live player, the EPG screens, the parental lock and
 * multi-screen. Nothing starts activities for real here. To move between screens, a test takes the
 * intent an activity recorded and builds the target activity from it. Helpers find views by their
 * visible text, so the assertions follow what a user would read. Loads run on background threads,
 * so waits go through Host.until. State in the static AppConstants is shared between tests, and
 * the After hook drains background work so none of it reaches the next test.
 */
package melvenor.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.model.ChannelItem;
import config.AppConstants;
import database.DatabaseHelper;
import melvenor.player.activity.CategoriesActivity;
import melvenor.player.activity.EPGActivity;
import melvenor.player.activity.FilterActivity;
import melvenor.player.activity.InterstitialActivity;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.MultipleScreenActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.SettingActivity;
import melvenor.player.activity.SettingMultiScreenActivity;
import melvenor.player.activity.SplashActivity;
import melvenor.player.activity.UI.OneUIActivity;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveTvTest {

    @After
    public void finishBackgroundWork() throws Exception {
        // Runs after every test, including a failing one, so that tasks it started cannot post
        // into the next test's activities.
        Host.drain();
    }

    private OneUIActivity home;

    /** Signs in and syncs the live list from the home's Live card, as a first tap on it does. */
    private OneUIActivity syncedHome() throws Exception {
        StandInServer server = Host.start();
        // The home is built before signIn because signIn needs a Context. The preferences written
        // afterwards are read when the Live card is clicked.
        home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        Host.signIn(home, server);
        // Before any sync, the first tap on the Live card syncs instead of opening the live
        // screen.
        home.findViewById(R.id.card_live).performClick();
        // date_tv is written only when the sync completes, so a non-empty value marks the finish.
        assertTrue(Host.until(() -> !home.getSharedPreferences("setting_streambox", 0).getString("date_tv", "").isEmpty()));
        return home;
    }

    /**
     * Clicks the view, takes the intent that the click recorded and builds a fresh activity from
     * it. The assert fails if the click started a different screen.
     */
    private <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Like open, but for a start that an earlier action has already recorded, such as a tap on a
     * list row.
     */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private LiveTvActivity liveTv() throws Exception {
        // After the sync, a second tap on the same card opens the live screen.
        LiveTvActivity live = open(syncedHome(), R.id.card_live, LiveTvActivity.class);
        // The first category selected holds three channels, so a size of 3 means it has loaded.
        assertTrue(Host.until(() -> live.liveChannels.size() == 3));
        return live;
    }

    /** Live TV: categories and the first category's channels; another category; filter, search; a tap opens the player. */
    @Test
    public void liveTvBrowsesCategoriesAndOpensTheChannel() throws Exception {
        LiveTvActivity live = liveTv();
        // texts keeps tree order, so this checks the order of the categories as well as their
        // names.
        assertEquals(List.of("All", "News", "Sports", "Adult", "Radio"), texts(live.categoryRecycler));
        assertEquals(List.of("World News", "City News", "Business Today"), texts(live.contentRecycler));

        assertTrue(clickText(live.categoryRecycler, "Sports"));
        assertTrue(Host.until(() -> texts(live.contentRecycler).equals(List.of("Sport One", "Sport Two"))));

        live.findViewById(R.id.btn_category_expand).performClick();
        View sort = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(sort, "Newest first"));
        assertTrue(clickText(sort, "Save"));
        // Saving "Newest first" reverses the channels shown, here turning Sport One, Sport Two
        // into Sport Two, Sport One.
        assertTrue(Host.until(() -> texts(live.contentRecycler).equals(List.of("Sport Two", "Sport One"))));

        ((EditText) live.findViewById(R.id.search_input_text)).setText("new");
        // The search box filters the category list, not the channels, so "new" leaves only News.
        assertTrue(Host.until(() -> texts(live.categoryRecycler).equals(List.of("News"))));
        assertTrue(clickText(live.categoryRecycler, "News"));
        // The newest-first order set earlier still applies, so News comes out reversed from its
        // first listing.
        assertTrue(Host.until(() -> texts(live.contentRecycler).equals(List.of("Business Today", "City News", "World News"))));

        live.findViewById(R.id.btn_search).performClick();
        // The search button hands the page it was opened from to the next screen in the "page"
        // extra.
        assertEquals("Live", shadowOf(live).getNextStartedActivity().getStringExtra("page"));

        assertTrue(clickText(live.contentRecycler, "City News"));
        next(live, PlayerLiveActivity.class);
        // The player reads its channel list and position from the static AppConstants, so the
        // tapped channel is checked there.
        assertEquals("City News", ((ChannelItem) AppConstants.liveStreams.get(AppConstants.livePosition)).name);
    }

    /** "All" lists every channel once, 15 a page, the next page on scroll: here 22 channels in four categories. */
    @Test
    public void allCategoryListsEveryChannelPagedOnScroll() throws Exception {
        // The home comes back already synced, so the extra channels must reach the cache before
        // the live screen opens and reads it.
        OneUIActivity h = syncedHome();
        // 14 channels more than the stand-in's, as a sync of a bigger server stores them.
        android.content.SharedPreferences cache = h.getSharedPreferences("json_streambox", 0);
        org.json.JSONArray channels = new org.json.JSONArray(cache.getString("json_live", "[]"));
        for (int i = 1; i <= 14; i++) {
            // Gives stream ids 901 to 914. The category id 1 + i % 2 is 2 for odd i and 1 for even
            // i, splitting the extras across two categories.
            channels.put(new org.json.JSONObject().put("name", "Extra " + i).put("stream_id", String.valueOf(900 + i)).put("category_id", String.valueOf(1 + i % 2)));
        }
        cache.edit().putString("json_live", channels.toString()).apply();
        LiveTvActivity live = open(h, R.id.card_live, LiveTvActivity.class);
        assertTrue(Host.until(() -> !live.liveChannels.isEmpty()));
        assertTrue(clickText(live.categoryRecycler, "All"));
        // A page holds 15 channels, so at least 15 means the first page is in.
        assertTrue(Host.until(() -> live.liveChannels.size() >= 15));
        // Scrolling far past the end makes the list request the next page. It then binds all 22
        // channels.
        live.contentRecycler.scroller.scrollTo(0, 100_000);
        assertTrue(Host.until(() -> live.contentRecycler.holders.size() == 22));
        // If the set of names is as large as the list, no channel was listed twice across the
        // pages.
        assertEquals(22, new java.util.HashSet<>(names(live.liveChannels)).size());
    }

    /** The panel's custom ads (on, every second tap) are fetched with its settings at the start: the second tap's
     *  interstitial shows the panel's image over the player that the tap opened, and a tap on it opens the panel's link. */
    @Test
    public void panelInterstitialShowsOverThePlayerOnTheSecondTap() throws Exception {
        Host.start();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash fetches the server's settings, including the ad image, and the test waits for
        // them before anything opens.
        assertTrue(Host.until(() -> AppConstants.adsImage.endsWith("/images/ad.png")));
        try {
            LiveTvActivity live = liveTv();
            assertTrue(clickText(live.contentRecycler, "World News"));
            assertEquals(PlayerLiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
            // After the first tap only the player started, and no interstitial was recorded after
            // it.
            assertNull(shadowOf(live).getNextStartedActivity());
            assertTrue(clickText(live.contentRecycler, "City News"));
            // Started last, so on top of the player (the shadow hands the latest start out first).
            InterstitialActivity ad = next(live, InterstitialActivity.class);
            assertEquals(PlayerLiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
            android.widget.ImageView image = ad.findViewById(R.id.img_interstitial);
            // The ad image loads in the background, so the test waits for a drawable before
            // clicking it.
            assertTrue(Host.until(() -> image.getDrawable() != null));
            image.performClick();
            assertEquals("https://panel.example/offer", shadowOf(ad).getNextStartedActivity().getDataString());
        } finally {
            // Reset in finally, so that a failed assertion cannot leave ads switched on for the
            // tests that follow.
            AppConstants.isCustomAds = Boolean.FALSE;
        }
    }

    /** The player: the chosen channel plays with its now-playing EPG; next/previous, favourite, channel list. */
    @Test
    public void playerLivePlaysChannelsAndKeepsFavourites() throws Exception {
        LiveTvActivity live = liveTv();
        assertTrue(clickText(live.contentRecycler, "World News"));
        PlayerLiveActivity player = next(live, PlayerLiveActivity.class);
        // The loading view goes away once the stream is ready.
        assertTrue(Host.until(() -> player.loadingView.getVisibility() == View.GONE));
        assertEquals("World News", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());
        // The EPG panel appears only after the now-playing listing arrives.
        assertTrue(Host.until(() -> player.epgPanel.getVisibility() == View.VISIBLE));
        assertEquals("Morning Headlines", player.epgTitleView.getText().toString());

        player.findViewById(R.id.exo_next).performClick();
        assertEquals("City News", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());
        player.findViewById(R.id.exo_prev).performClick();
        player.findViewById(R.id.exo_prev).performClick();
        // The order is World, City, Business. From City, one step back gives World and the next
        // wraps round to Business, the last of the three.
        assertEquals("Business Today", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());

        player.favoriteButton.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        DatabaseHelper db = new DatabaseHelper(player);
        assertEquals("Business Today", db.getLiveStreams("fav_live", false).get(0).name);
        // World News was played twice but is stored once, after City News, so a replayed channel
        // moves to the end.
        assertEquals(List.of("City News", "World News", "Business Today"), names(db.getLiveStreams("recent_live", false)));

        // The channel changes restarted loading, so the test waits again before opening the
        // settings.
        assertTrue(Host.until(() -> player.loadingView.getVisibility() == View.GONE));
        player.findViewById(R.id.exo_settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        player.findViewById(R.id.exo_channels).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "City News"));
        // Picking a channel in the list dialog switches the stream in place, without starting
        // another activity.
        assertEquals("City News", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());
        player.playPauseButton.performClick();
        // Play/pause clears playWhenReady instead of releasing the player.
        assertFalse(player.player.getPlayWhenReady());
    }

    private static List<String> names(List<ChannelItem> items) {
        List<String> out = new ArrayList<>();
        for (ChannelItem item : items) out.add(item.name);
        return out;
    }

    /** A stream the server does not have: the player retries, then shows its error; the retry button starts again. */
    @Test
    public void playerLiveRetriesAFailingStreamThenShowsTheError() throws Exception {
        syncedHome();
        AppConstants.liveStreams.clear();
        // Stream id 999 is one that the server does not serve.
        AppConstants.liveStreams.add(new ChannelItem("Gone", "999", "", "1"));
        AppConstants.livePosition = 0;
        // No intent is needed, because the player takes its channel from the static list set just
        // above.
        PlayerLiveActivity player = Robolectric.buildActivity(PlayerLiveActivity.class).setup().get();
        assertTrue(Host.until(() -> player.errorLayout.getVisibility() == View.VISIBLE));
        // While the error shows, the play/pause button is hidden.
        assertEquals(View.GONE, player.playPauseButton.getVisibility());
        player.errorLayout.performClick();
        // A click on the error layout hides it straight away as playback starts again.
        assertEquals(View.GONE, player.errorLayout.getVisibility());
    }

    /** EPG: a category's channels, and on a tap each channel's own listings. */
    @Test
    public void categoriesOpenTheEpgOfEachChannel() throws Exception {
        CategoriesActivity cats = open(syncedHome(), R.id.tile_epg, CategoriesActivity.class);
        assertTrue(Host.until(() -> texts(cats.categoryList).contains("News")));
        assertTrue(clickText(cats.categoryList, "News"));
        EPGActivity epg = next(cats, EPGActivity.class);
        View listings = epg.findViewById(2131428197);
        assertTrue(clickText(epg.findViewById(R.id.rv_epg_channels), "World News"));
        assertTrue(Host.until(() -> texts(listings).contains("World Report")));
        assertTrue(clickText(epg.findViewById(R.id.rv_epg_channels), "City News"));
        // City News has no listings, so the empty message is shown instead.
        assertTrue(Host.until(() -> texts(listings).contains("No Data Found")));
        // The second channel's fetch must not add a second copy of the first channel's entry.
        assertEquals(1, java.util.Collections.frequency(texts(listings), "World Report"));
    }

    /** The parental lock: a password set in settings is asked when the Adult category is chosen. */
    @Test
    public void adultCategoryAsksForTheSettingsPassword() throws Exception {
        OneUIActivity h = syncedHome();
        SettingActivity settings = open(h, R.id.tile_settings, SettingActivity.class);
        assertTrue(clickText(settings.getWindow().getDecorView(), "Parental control"));
        // The dialog's text fields in tree order; the second and third are filled with the same
        // value.
        List<EditText> fields = edits(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        fields.get(1).setText("1234");
        fields.get(2).setText("1234");
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));

        LiveTvActivity live = open(h, R.id.card_live, LiveTvActivity.class);
        assertTrue(Host.until(() -> live.liveChannels.size() == 3));
        assertTrue(clickText(live.categoryRecycler, "Adult"));
        // Waits until the latest dialog is the lock, the one with exactly one text field.
        Host.until(() -> ShadowDialog.getLatestDialog().isShowing() && edits(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 1);
        View lock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText password = edits(lock).get(0);
        password.setText("4321");
        clickText(lock, "OK");
        // A wrong password sets an error on the field and loads no channels.
        assertNotNull(password.getError());
        assertTrue(live.liveChannels.isEmpty());
        password.setText("1234");
        clickText(lock, "OK");
        // With the right password, Adult shows its single channel.
        assertTrue(Host.until(() -> texts(live.contentRecycler).equals(List.of("Late Night"))));
    }

    /**
     * Collects text fields depth-first, the root included. Unlike collect, it also returns hidden
     * fields.
     */
    private static List<EditText> edits(View v) {
        List<EditText> out = new ArrayList<>();
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(edits(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Multi-screen: choose a layout, pick a channel for a slot, long press stops it; the setting screen stores the layout. */
    @Test
    public void multiScreenPlaysAPickedChannelPerSlot() throws Exception {
        MultipleScreenActivity multi = open(syncedHome(), R.id.tile_multi_screen, MultipleScreenActivity.class);
        // The layout chooser opens as soon as the multi-screen screen is set up.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(clickText(chooser.getWindow().getDecorView(), "2 screens"));
        // Two screens hide the third slot.
        assertEquals(View.GONE, multi.findViewById(R.id.mf_slot_3).getVisibility());
        multi.placeholder1.performClick();
        // The placeholder starts the channel picker for a result. The test builds the picker
        // itself and hands the result back.
        Intent pick = shadowOf(multi).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, pick).setup().get();
        assertTrue(Host.until(() -> texts(filter.gridView).contains("World News")));
        assertTrue(clickText(filter.gridView, "World News"));
        // receiveResult delivers the picker's result intent to the multi-screen activity as if the
        // picker had finished.
        shadowOf(multi).receiveResult(pick, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertNotNull(multi.player1);
        assertEquals("World News", ((TextView) multi.findViewById(R.id.channel_name_1)).getText().toString());
        assertTrue(Host.until(() -> multi.progressView2.getVisibility() == View.GONE));
        multi.findViewById(R.id.mf_slot_2).performLongClick();
        assertEquals("Channel stopped", ShadowToast.getTextOfLatestToast());
        // The long click stops the channel, and the first placeholder shows again.
        assertEquals(View.VISIBLE, multi.placeholder1.getVisibility());
    }

    /** The multi-screen setting: the layout chosen there and the checkbox are stored for the multi-screen screen. */
    @Test
    public void settingMultiScreenStoresLayoutAndFlag() throws Exception {
        SettingActivity settings = open(syncedHome(), R.id.tile_settings, SettingActivity.class);
        assertTrue(clickText(settings.getWindow().getDecorView(), "Multi-screen"));
        SettingMultiScreenActivity set = next(settings, SettingMultiScreenActivity.class);
        set.findViewById(2131427471).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2 screens"));
        ((android.widget.CheckBox) set.findViewById(2131427489)).setChecked(false);
        set.findViewById(2131427917).performClick();
        android.content.SharedPreferences prefs = set.getSharedPreferences("setting_streambox", 0);
        // The defaults 5 and true differ from the expected values, so a setting that was never
        // written fails the check.
        assertEquals(2, prefs.getInt("screen_data", 5));
        assertFalse(prefs.getBoolean("is_screen", true));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Text fields are skipped, so typed search text never appears among list texts, and empty
        // texts are dropped.
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the innermost clickable view holding the text, or one beside it in the same tile. */
    private static boolean clickText(View v, String text) {
        // A clickable text view whose text matches exactly is clicked directly, without looking
        // further.
        if (v instanceof TextView && v.hasOnClickListeners() && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched first, so the deepest match wins.
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
            if (!texts(g).contains(text)) return false;
            // If no child matched on its own but this group shows the text, its first clickable
            // child is clicked. A tile whose label cannot be clicked still works this way.
            for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i).hasOnClickListeners()) return g.getChildAt(i).performClick();
            // When no child is clickable, the group itself is clicked if it can be.
            return g.hasOnClickListeners() && g.performClick();
        }
        return false;
    }
}
