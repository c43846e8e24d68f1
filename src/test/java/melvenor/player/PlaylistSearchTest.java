/*
 * Drives the app's playlist and Xtream catalogue screens end to end under Robolectric against a
 * StandInServer, checking the titles each list shows and which activity and data a tap leads to.
 * Each test builds its first activity by hand and then follows the chain with open. open takes the
 * intent the previous activity queued, checks its target class and builds that activity from it.
 * Lists are read through the RecyclerView holders field, and taps go through clickable, which
 * finds the first view in an item that has a click listener. Background loads are awaited with
 * Host.until, and Host is drained after every test.
 */
package melvenor.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.loader.DataLoadTask;
import app.loader.VodSeriesLoadTask;
import app.model.ChannelItem;
import app.player.listeners.LoadListener;
import config.AppConstants;
import melvenor.player.activity.*;
import melvenor.player.activity.UI.PlaylistActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs in a landscape 960x540 dp configuration, so the layouts inflated are the ones
 * resolved for that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PlaylistSearchTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /** Imports the stand-in's M3U on AddPlaylistActivity (URL mode) and opens the playlist home it leads to. */
    private static PlaylistActivity importPlaylist(StandInServer server) throws Exception {
        AddPlaylistActivity add = Robolectric.buildActivity(AddPlaylistActivity.class).setup().get();
        add.findViewById(R.id.rd_file).performClick();
        ((EditText) add.findViewById(R.id.edt_title)).setText("Demo");
        ((EditText) add.findViewById(R.id.edt_url)).setText(server.base + "/get.php?username=demo&password=demo123&type=m3u_plus");
        add.findViewById(R.id.card_submit).performClick();
        // peekNextStartedActivity leaves the intent queued, so open on the next line can still
        // take it with getNextStartedActivity.
        assertTrue(Host.until(() -> shadowOf(add).peekNextStartedActivity() != null));
        return open(add, PlaylistActivity.class);
    }

    /** Signs in and syncs the Xtream catalogue cache as the home cards do (live, movies, series). */
    private static Activity syncCatalogue() throws Exception {
        // A bare Activity serves only as the Context for the sign-in and the three load tasks. It
        // is returned so the catalogue searches and pickers can be launched from it.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(context, Host.start());
        // Every task reports to the one listener, on success or on error, so the list size counts
        // finished tasks whatever their outcome.
        ArrayList<String> done = new ArrayList<>();
        LoadListener listener = new LoadListener() {
            public void onStart() { }
            public void onSyncResult(String status) { done.add(status); }
            public void onSyncError(String status) { done.add(status); }
        };
        new DataLoadTask(context, listener).execute();
        new VodSeriesLoadTask(context, listener, 0).execute();
        // The same task runs with 0 and with 1, giving the two non-live syncs named in the method
        // description next to DataLoadTask's live sync.
        new VodSeriesLoadTask(context, listener, 1).execute();
        assertTrue(Host.until(() -> done.size() == 3));
        // Errors are added to the same list, so the size check alone would also pass after a
        // failed sync; requiring every status to be "1" is what rejects that.
        assertEquals("[1, 1, 1]", done.toString());
        return context;
    }

    /**
     * Consumes the next intent started by from, asserts that it targets type, and builds that
     * activity from the same intent so its extras reach onCreate. If nothing was started, intent
     * is null and the call fails with a NullPointerException rather than an assertion.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(RecyclerView list, int position) {
        // position indexes the holders list, not the adapter, so only rows that have holders can
        // be tapped. performClick returns true only when a listener ran, and the assert depends on
        // that.
        assertTrue(clickable(list.holders.get(position).itemView).performClick());
    }

    private static View clickable(View view) {
        // Searches depth first while the view has no listener and is a ViewGroup, returning the
        // first descendant that has one. If none does, the view itself comes back and the caller's
        // performClick reports false. Example: an item root without a listener whose second child
        // is a clickable card returns that card.
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) return found;
        }
        return view;
    }

    private static String texts(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (RecyclerView.ViewHolder h : list.holders) {
            // Joins each row's tv_title with commas and no spaces, so three rows give "World
            // News,City News,Business Today". A row without tv_title throws a
            // NullPointerException.
            sb.append(sb.length() == 0 ? "" : ",").append(((TextView) h.itemView.findViewById(R.id.tv_title)).getText());
        }
        return sb.toString();
    }

    private static void search(SearchActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.search_edt_txt)).setText(text);
        search.findViewById(R.id.search_btn).performClick();
        // The search counts as finished when loadingBar is GONE, and resultList is read only after
        // that.
        assertTrue(Host.until(() -> search.loadingBar.getVisibility() == View.GONE));
    }

    /** B5: groups, a group's channels, the group filter box, the sort dialog; a tap plays the tapped channel. */
    @Test
    public void playlistLiveTvBrowsesGroupsAndPlaysTheTappedChannel() throws Exception {
        PlaylistActivity home = importPlaylist(Host.start());
        home.findViewById(R.id.card_live).performClick();
        PlaylistLiveTvActivity live = open(home, PlaylistLiveTvActivity.class);
        // The lists are read only after itemAdapter has been assigned, so the assertions see the
        // loaded groups.
        assertTrue(Host.until(() -> live.itemAdapter != null));
        // Groups keep their playlist order, and the grid opens on the first group, News, with its
        // three channels.
        assertEquals("News,Sports,Adult,Radio", texts(live.categoryView));
        assertEquals("World News,City News,Business Today", texts(live.gridView));
        // Position 1 is Sports. The grid changes asynchronously, so the test waits for its exact
        // text.
        tap(live.categoryView, 1);
        assertTrue(Host.until(() -> texts(live.gridView).equals("Sport One,Sport Two")));

        ((EditText) live.findViewById(R.id.et_filter)).setText("NEW");
        // The lowercase-free query "NEW" still leaves News, so the group filter ignores case.
        assertTrue(Host.until(() -> texts(live.categoryView).equals("News")));

        live.findViewById(R.id.lyt_search).performClick();
        // The dialog's content wraps one layout whose children are addressed by index, so
        // reordering that layout breaks the two clicks below.
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(0).performClick(); // newest first
        options.getChildAt(2).performClick(); // save
        // Newest first reverses Sports from "Sport One,Sport Two" to "Sport Two,Sport One", so
        // grid position 1 is now Sport One.
        assertTrue(Host.until(() -> texts(live.gridView).equals("Sport Two,Sport One")));

        tap(live.gridView, 1);
        assertTrue(Host.until(() -> shadowOf(live).peekNextStartedActivity() != null));
        open(live, PlayerLiveActivity.class);
        // The player reads the channel from the shared static AppConstants.liveStreams at
        // livePosition, so this proves the tap passed Sport One, the second row after sorting.
        assertEquals("Sport One", AppConstants.liveStreams.get(AppConstants.livePosition).name);
    }

    /** A group of 14 comes 10 a page: after a scroll each channel shows once, in order, in the live grid and in the picker. */
    @Test
    public void playlistGroupOf14ShowsEveryChannelOnce() throws Exception {
        StandInServer server = Host.start();
        PlaylistActivity home = importPlaylist(server);
        // The entries that an import of a 14-channel M3U stores.
        org.json.JSONArray entries = new org.json.JSONArray();
        // all builds the expected grid text "Channel 1,Channel 2,...,Channel 14" in entry order.
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= 14; i++) {
            // Every entry is in group Big, with stream ids 901 to 914, so the playlist is a single
            // group of 14.
            entries.put(new org.json.JSONObject().put("name", "Channel " + i).put("logo", "").put("group", "Big")
                    .put("url", server.base + "/live/demo/demo123/" + (900 + i) + ".ts"));
            all.append(i == 1 ? "" : ",").append("Channel ").append(i);
        }
        // Written after the import, this overwrites json_playlist in the json_streambox
        // preferences, so the live screen loads these 14 entries.
        home.getSharedPreferences("json_streambox", 0).edit().putString("json_playlist", entries.toString()).apply();
        home.findViewById(R.id.card_live).performClick();
        PlaylistLiveTvActivity live = open(home, PlaylistLiveTvActivity.class);
        assertTrue(Host.until(() -> live.itemAdapter != null));
        // Scrolling far past the end requests the next page. The wait then demands exactly
        // fourteen titles in order, so a missing page or a repeated first page both fail.
        live.gridView.scroller.scrollTo(0, 100_000);
        assertTrue(Host.until(() -> texts(live.gridView).equals(all.toString())));

        // The picker is built without an intent and reads the same stored playlist.
        FilterPlaylistActivity picker = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        assertTrue(Host.until(() -> picker.itemAdapter != null));
        picker.gridView.scroller.scrollTo(0, 100_000);
        assertTrue(Host.until(() -> texts(picker.gridView).equals(all.toString())));
    }

    /** B5: the movie groups and grid; a tap plays the tapped movie's URL in PlayerSingleURLActivity. */
    @Test
    public void playlistMoviesPlayTheTappedMovie() throws Exception {
        StandInServer server = Host.start();
        PlaylistActivity home = importPlaylist(server);
        home.findViewById(R.id.card_movies).performClick();
        PlaylistMovieActivity movies = open(home, PlaylistMovieActivity.class);
        assertTrue(Host.until(() -> movies.movieAdapter != null));
        assertEquals("Action,Comedy", texts(movies.categoryView));
        // The grid opens on Action, and its second movie, Fast Lane, is the one tapped.
        assertEquals("The Long Road,Fast Lane", texts(movies.gridView));
        tap(movies.gridView, 1);
        assertTrue(Host.until(() -> shadowOf(movies).peekNextStartedActivity() != null));
        // The URL is built from the server base with stream id 1002 and the mkv extension.
        assertEquals(server.base + "/movie/demo/demo123/1002.mkv", open(movies, PlayerSingleURLActivity.class).url);
    }

    /** B7: a single stream added on AddSingleURLActivity is played from the single-stream home. */
    @Test
    public void singleStreamPlaysFromItsHome() throws Exception {
        StandInServer server = Host.start();
        AddSingleURLActivity add = Robolectric.buildActivity(AddSingleURLActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_title)).setText("My stream");
        ((EditText) add.findViewById(R.id.edt_url)).setText(server.base + "/live/demo/demo123/101.ts");
        add.findViewById(R.id.card_submit).performClick();
        // The app opens the home 500 ms after the stream is stored.
        assertTrue(Host.until(() -> {
            // Robolectric's main looper clock does not move by itself. Each poll advances it 100
            // ms, so the 500 ms delayed start fires after about five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(add).peekNextStartedActivity() != null;
        }));
        SingleStreamActivity home = open(add, SingleStreamActivity.class);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // The home lists exactly the one stored stream, and tapping row 0 plays it.
        assertTrue(Host.until(() -> list.holders.size() == 1));
        tap(list, 0);
        PlayerSingleURLActivity player = open(home, PlayerSingleURLActivity.class);
        // exo_title shows the title typed on the add screen, proving it travelled with the URL to
        // the player.
        assertEquals("My stream", ((TextView) player.findViewById(R.id.exo_title)).getText().toString());
        // The loading view going GONE is taken as playback having started.
        assertTrue(Host.until(() -> player.loadingView.getVisibility() == View.GONE));
    }

    /** A dead stream is retried up to five times, then the player stops and says so. */
    @Test
    public void singleUrlPlayerRetriesADeadStreamThenGivesUp() throws Exception {
        StandInServer server = Host.start();
        // The player is started directly with the channel_title and channel_url extras, using
        // stream id 999 for the dead stream.
        Intent intent = new Intent().putExtra("channel_title", "Dead").putExtra("channel_url", server.base + "/live/demo/demo123/999.ts");
        PlayerSingleURLActivity player = Robolectric.buildActivity(PlayerSingleURLActivity.class, intent).setup().get();
        assertTrue(Host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(player.getString(R.string.player_error_msg))));
        // Five toasts are shown in all, and the last starts with player_error_msg. The count is
        // global to the test, so any extra toast breaks it.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(View.GONE, player.loadingView.getVisibility());
    }

    /** B6: the playlist searches (live and movies) find names whatever the case; a tap plays the tapped result. */
    @Test
    public void playlistSearchFindsAnyCaseAndPlaysTheTappedResult() throws Exception {
        StandInServer server = Host.start();
        PlaylistActivity home = importPlaylist(server);
        home.findViewById(R.id.card_live).performClick();
        PlaylistLiveTvActivity live = open(home, PlaylistLiveTvActivity.class);
        // btn_refresh on the live screen opens SearchActivity.
        live.findViewById(R.id.btn_refresh).performClick();
        SearchActivity search = open(live, SearchActivity.class);
        search(search, "News");
        // Business Today has no "News", so two matches remain, in playlist order, and position 1
        // is City News.
        assertEquals("World News,City News", texts(search.resultList));
        tap(search.resultList, 1);
        open(search, PlayerLiveActivity.class);
        assertEquals("City News", AppConstants.liveStreams.get(AppConstants.livePosition).name);
        // The same SearchActivity is reused. With no match, toast_no_searched is shown.
        search(search, "weather");
        assertEquals(search.getString(R.string.toast_no_searched), ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.card_movies).performClick();
        PlaylistMovieActivity movies = open(home, PlaylistMovieActivity.class);
        movies.findViewById(R.id.btn_refresh).performClick();
        SearchActivity movieSearch = open(movies, SearchActivity.class);
        // The uppercase query must still find Fast Lane at result position 0.
        search(movieSearch, "LANE");
        tap(movieSearch.resultList, 0);
        assertEquals(server.base + "/movie/demo/demo123/1002.mkv", open(movieSearch, PlayerSingleURLActivity.class).url);
    }

    /** B6: searching the Xtream cache for live channels, movies and series; a tap opens the tapped item. */
    @Test
    public void catalogueSearchOpensTheTappedLiveMovieAndSeries() throws Exception {
        Activity context = syncCatalogue();
        // The page extra selects which cached section SearchActivity searches.
        SearchActivity live = openSearch(context, "Live");
        search(live, "SPORT");
        assertEquals("Sport One,Sport Two", texts(live.resultList));
        tap(live.resultList, 1);
        open(live, PlayerLiveActivity.class);
        // Result position 1 is Sport Two, whose cached stream id is 202.
        assertEquals("202", AppConstants.liveStreams.get(AppConstants.livePosition).streamId);

        SearchActivity movie = openSearch(context, "Movie");
        // "a" matches all three movie titles, in cache order.
        search(movie, "a");
        assertEquals("The Long Road,Fast Lane,Laugh Track", texts(movie.resultList));
        tap(movie.resultList, 1);
        // Only the stream_id extra of the started intent is checked, not its target class; 1002 is
        // Fast Lane.
        assertEquals("1002", shadowOf(movie).getNextStartedActivity().getStringExtra("stream_id"));

        SearchActivity series = openSearch(context, "Series");
        search(series, "robot");
        tap(series.resultList, 0);
        // The first "robot" match opens DetailsSeriesActivity with series_id 5101.
        assertEquals("5101", open(series, DetailsSeriesActivity.class).getIntent().getStringExtra("series_id"));
    }

    /**
     * Unlike open, this builds SearchActivity from a fresh intent rather than one queued by from.
     */
    private static SearchActivity openSearch(Activity from, String page) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent(from, SearchActivity.class).putExtra("page", page)).setup().get();
    }

    /** B6/B8: the playlist picker returns the tapped channel to the multi-screen slot that asked, which plays it. */
    @Test
    public void playlistPickerReturnsTheTappedChannelToMultiScreen() throws Exception {
        StandInServer server = Host.start();
        PlaylistActivity home = importPlaylist(server);
        home.findViewById(R.id.tile_multi_screen).performClick();
        MultipleScreenActivity multi = open(home, MultipleScreenActivity.class);
        multi.findViewById(R.id.mf_add_2).performClick();
        // getNextStartedActivityForResult keeps the request intent, so the result can later be
        // routed back as the answer to it.
        ShadowActivity.IntentForResult asked = shadowOf(multi).getNextStartedActivityForResult();
        // The picker is built from the request intent so it sees whatever the slot passed.
        FilterPlaylistActivity picker = Robolectric.buildActivity(FilterPlaylistActivity.class, asked.intent).setup().get();
        assertTrue(Host.until(() -> picker.itemAdapter != null));
        // listView position 1 is the Sports group.
        tap(picker.listView, 1);
        assertTrue(Host.until(() -> texts(picker.gridView).equals("Sport One,Sport Two")));
        tap(picker.gridView, 1);
        // receiveResult hands the picker's result intent to multi as the response to asked.
        shadowOf(multi).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Button mf_add_2 fills label channel_name_1, so the button and label numbers differ by
        // one.
        assertEquals("Sport Two", ((TextView) multi.findViewById(R.id.channel_name_1)).getText().toString());
    }

    /** B6: the Xtream picker's favourite and recent rows list those channels; it returns the tapped channel's stream id. */
    @Test
    public void cataloguePickerReturnsTheTappedChannel() throws Exception {
        Activity context = syncCatalogue();
        // As the live player stores a starred and a watched channel.
        new database.DatabaseHelper(context).insertItem("fav_live", new ChannelItem("City News", "102", "", "1"), 50);
        // The inserted rows give the Favourite and Recently watched rows their contents.
        new database.DatabaseHelper(context).insertItem("recent_live", new ChannelItem("Late Night", "301", "", "3"), 50);
        FilterActivity picker = Robolectric.buildActivity(FilterActivity.class, new Intent(context, FilterActivity.class)).setup().get();
        assertTrue(Host.until(() -> picker.itemAdapter != null));
        // Three fixed rows come before the synced groups, so Sports sits at position 4.
        assertEquals("Favourite,Recently watched,Continue watching,News,Sports,Adult,Radio", texts(picker.listView));
        tap(picker.listView, 0);
        assertTrue(Host.until(() -> texts(picker.gridView).equals("City News")));
        tap(picker.listView, 1);
        assertTrue(Host.until(() -> texts(picker.gridView).equals("Late Night")));
        tap(picker.listView, 4);
        assertTrue(Host.until(() -> texts(picker.gridView).equals("Sport One,Sport Two")));
        tap(picker.gridView, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Sport One returns stream_id 201, next to the 202 of Sport Two seen in the catalogue
        // search.
        assertEquals("201", shadowOf(picker).getResultIntent().getStringExtra("stream_id"));
    }
}
