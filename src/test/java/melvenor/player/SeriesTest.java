/*
 * Exercises the series section on a landscape TV-sized screen against the server from Host.start:
 * the catalogue grid and its categories, the details screen, the episode player, the favourite and
 * recent lists, and the error path for an unknown series. openSeries and openDetails chain the
 * screens as the app does. Each one takes the intent the previous screen queued, checks its
 * target, and builds the next activity from that same intent. AppConstants, the shared preferences
 * and the database carry state from screen to screen within a test.
 */
package melvenor.player;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.listeners.PlayerEventListener;
import config.AppConstants;
import database.DatabaseHelper;
import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.PlayerEpisodesActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.SearchActivity;
import melvenor.player.activity.SeriesActivity;
import melvenor.player.activity.UI.OneUIActivity;
import model.Episode;
import model.SeriesItem;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SeriesTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /** Home's Series card syncs the series catalogue from the server, a second tap opens the series screen. */
    private SeriesActivity openSeries() throws Exception {
        // Built without setup only to reach the application context, so the account is signed in
        // before the real home screen on the next line is created.
        OneUIActivity first = Robolectric.buildActivity(OneUIActivity.class).get();
        Host.signIn(first.getApplicationContext(), Host.start());
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        home.findViewById(R.id.card_series).performClick();
        // The first tap starts the catalogue sync. Once the date_series preference is non-empty
        // the sync counts as done, and only the second tap then starts the series screen.
        assertTrue(Host.until(() -> !home.getSharedPreferences("setting_streambox", 0).getString("date_series", "").isEmpty()));
        home.findViewById(R.id.card_series).performClick();
        // The screen is built from the very intent that started checked, so its extras reach the
        // new activity. The wait after it holds until the first page of items has arrived.
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, started(home, SeriesActivity.class)).setup().get();
        assertTrue(Host.until(() -> !series.items.isEmpty()));
        return series;
    }

    /** The series grid's first tile opens its details, which load get_series_info. */
    private DetailsSeriesActivity openDetails(SeriesActivity series) throws Exception {
        click(series.gridView, 0, R.id.root_view);
        DetailsSeriesActivity d = Robolectric.buildActivity(DetailsSeriesActivity.class, started(series, DetailsSeriesActivity.class)).setup().get();
        // Waits until the episodes are filled and the loading dialog is gone, so each test starts
        // from a finished load.
        assertTrue(Host.until(() -> !d.filteredEpisodes.isEmpty() && !d.loadingDialog.isShowing()));
        return d;
    }

    private static Intent started(android.app.Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call returns
        // the next one. A second call for the same start finds nothing and fails on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void click(RecyclerView list, int i, int id) {
        // The click goes to the child with the given id inside row i's item view. An index past
        // the bound holders throws.
        list.holders.get(i).itemView.findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String tile(SeriesActivity series, int i) {
        return text(series.gridView.holders.get(i).itemView, R.id.tv_title);
    }

    /** B3: server categories behind the three fixed ones; a category tap loads its first page; filter; search. */
    @Test
    public void seriesGridByCategory() throws Exception {
        SeriesActivity series = openSeries();
        // The three fixed categories come first, so the server's categories start at index 3; five
        // entries means two came from the server.
        assertEquals(5, series.categories.size());
        assertEquals("Drama", series.categories.get(3).name);
        assertEquals("Harbour Lights", tile(series, 0));
        // The counter reads 2 after the first page and reads 2 again after the category tap below,
        // so a category change starts its paging over.
        assertEquals(2, series.page);

        click(series.listView, 4, R.id.root_view);
        assertTrue(Host.until(() -> series.items.size() == 1 && tile(series, 0).equals("Robot Pals")));
        assertEquals(2, series.page);
        // Only one holder is bound, so the tiles of the previous category were replaced, not added
        // to.
        assertEquals(1, series.gridView.holders.size());

        ((EditText) series.findViewById(2131427596)).setText("kid");
        // Text typed into this field narrows the category list. The wait's result is not asserted;
        // the holder count on the next line is.
        Host.until(() -> series.categoryAdapter.getItemCount() == 1);
        assertEquals(1, series.listView.holders.size());

        click(series.gridView, 0, R.id.root_view);
        // The filter touched only the category list, so the grid still shows the series from the
        // last category tap, and its id travels in the series_id extra.
        assertEquals("5101", started(series, DetailsSeriesActivity.class).getStringExtra("series_id"));
        series.findViewById(2131427843).performClick();
        assertEquals("Series", started(series, SearchActivity.class).getStringExtra("page"));
    }

    /** B4: info in its labels, season strip filters the episodes, favourite, recent, report, trailer, episode tap. */
    @Test
    public void detailsShowInfoSeasonsAndEpisodes() throws Exception {
        DetailsSeriesActivity d = openDetails(openSeries());
        assertEquals("Harbour Lights", d.seriesTitleView.getText().toString());
        assertEquals("8.2", d.seriesRatingView.getText().toString());
        assertEquals("Max Hale", d.seriesGenreView.getText().toString());
        assertEquals("2022-03-01", d.seriesYearView.getText().toString());
        RecyclerView seasons = d.findViewById(R.id.recycler_view_series_season);
        assertEquals(2, seasons.holders.size());
        assertEquals("Arrival", text(((RecyclerView) d.episodesRecycler).holders.get(0).itemView, R.id.tv_title_grid));
        assertEquals("00:45:00", text(d.episodesRecycler.holders.get(0).itemView, R.id.tv_rate_grid));
        // Season one holds two episodes. Tapping the second season tile rebinds the list to that
        // season's single episode.
        assertEquals(2, d.episodesRecycler.holders.size());
        click(seasons, 1, R.id.root_view);
        assertEquals(1, d.episodesRecycler.holders.size());
        assertEquals("Storm", text(d.episodesRecycler.holders.get(0).itemView, R.id.tv_title_grid));

        DatabaseHelper db = new DatabaseHelper(d);
        // Opening the details already stored this series as the most recent one, before any tap.
        assertEquals("5001", db.getSeries("recent_series", false).get(0).id);
        d.favButton.performClick();
        assertEquals(d.getString(R.string.series_added_to_wishlist), ShadowToast.getTextOfLatestToast());
        assertTrue(db.isFavorite("fav_series", "5001"));

        d.findViewById(R.id.series_favorite_layout).performClick();
        assertEquals("Series - Harbour Lights", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        ShadowDialog.getLatestDialog().dismiss();

        d.findViewById(R.id.ll_watch_trailer).performClick();
        // peekNextStartedActivity leaves the intent queued, so started can still take and check it
        // on the next line. The trailer starts only after background work, hence the wait.
        assertTrue(Host.until(() -> shadowOf(d).peekNextStartedActivity() != null));
        Intent trailer = started(d, PlayerSingleURLActivity.class);
        assertEquals("Harbour Lights", trailer.getStringExtra("channel_title"));
        assertFalse(d.loadingDialog.isShowing());

        click(d.episodesRecycler, 0, R.id.relLayout_card);
        started(d, PlayerEpisodesActivity.class);
        // The tap came after the season filter, so the shared episode list and position in
        // AppConstants must point at the second season's episode, not at the first episode of the
        // whole series.
        assertEquals("Storm", ((Episode) AppConstants.episodes.get(AppConstants.episodePosition)).name);
    }

    /** B7: the chosen episode plays; list, next, resize, options; autoplay of the next one only when the setting is on. */
    @Test
    public void episodePlayerPlaysListAndAutoplays() throws Exception {
        DetailsSeriesActivity d = openDetails(openSeries());
        click(d.episodesRecycler, 0, R.id.relLayout_card);
        PlayerEpisodesActivity p = Robolectric.buildActivity(PlayerEpisodesActivity.class, started(d, PlayerEpisodesActivity.class)).setup().get();
        assertEquals("Arrival", text(p.getWindow().getDecorView(), R.id.exo_title));
        assertTrue(Host.until(() -> p.loadingView.getVisibility() == View.GONE && p.exoPlayer.isPlaying()));

        // The stand-in renderer never ends a stream; tell the screen that it ended.
        PlayerEventListener events = (PlayerEventListener) p.exoPlayer.listeners.get(0);
        // The end event is sent first with autoplay off. After the looper runs for 200 ms the
        // position is still 0, so playback did not move on by itself.
        events.onPlayerStateChanged(4, true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0, AppConstants.episodePosition);
        // With is_autoplay_epg switched on, the same end event moves to position 1, and the title
        // follows.
        p.sharedPref.editor.putBoolean("is_autoplay_epg", true).apply();
        events.onPlayerStateChanged(4, true);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(Host.until(() -> AppConstants.episodePosition == 1));
        assertEquals("Low Tide", text(p.getWindow().getDecorView(), R.id.exo_title));

        p.episodesButton.performClick();
        // The episode-list dialog shows the two first-season episodes. Tapping row 0 switches
        // playback back to the first one.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(2131428195);
        assertEquals(2, rows.holders.size());
        click(rows, 0, R.id.relLayout_card);
        assertEquals("Arrival", text(p.getWindow().getDecorView(), R.id.exo_title));
        assertTrue(Host.until(() -> p.loadingView.getVisibility() == View.GONE));
        p.findViewById(R.id.exo_next).performClick();
        assertEquals("Low Tide", text(p.getWindow().getDecorView(), R.id.exo_title));

        p.findViewById(R.id.exo_resize).performClick();
        assertEquals(3, p.playerView.resizeMode);
        p.findViewById(R.id.exo_resize).performClick();
        assertEquals(4, p.playerView.resizeMode);
        // Kept so that the final check can tell the settings button opened a new dialog instead of
        // leaving this one as the latest.
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(Host.until(() -> p.loadingView.getVisibility() == View.GONE));
        p.findViewById(R.id.exo_settings).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != list);
    }

    /** B12: favourites, recent and the top list of the series screen; the sort order flips the list. */
    @Test
    public void favouritesRecentAndTopCategories() throws Exception {
        SeriesActivity series = openSeries();
        DetailsSeriesActivity d = openDetails(series);
        // The series screen from openSeries is still alive, so the category taps below reload from
        // the database after this favourite was added.
        d.favButton.performClick();

        // The three fixed entries are tapped in turn. Each tap replaces the grid's items, and each
        // wait checks both the count and what comes first.
        click(series.listView, 0, R.id.root_view);
        assertTrue(Host.until(() -> series.items.size() == 1 && tile(series, 0).equals("Harbour Lights")));
        click(series.listView, 1, R.id.root_view);
        assertTrue(Host.until(() -> series.items.size() == 1 && ((SeriesItem) series.items.get(0)).id.equals("5001")));
        click(series.listView, 2, R.id.root_view);
        assertTrue(Host.until(() -> series.items.size() == 2 && tile(series, 0).equals("Harbour Lights")));

        series.findViewById(2131427812).performClick();
        View sort = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The options sit in the first child of the dialog's content view. Its first and third
        // children are tapped in that order, after which the two-item list comes back reversed.
        ViewGroup options = (ViewGroup) ((ViewGroup) sort.findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        assertTrue(Host.until(() -> series.items.size() == 2 && tile(series, 0).equals("Robot Pals")));
    }

    /** An unknown series: two retries, then the fetch error; no episodes. */
    @Test
    public void unknownSeriesRetriesThenReportsTheError() throws Exception {
        Host.signIn(Robolectric.buildActivity(OneUIActivity.class).get().getApplicationContext(), Host.start());
        // The server knows no series with id 999, so every fetch fails.
        Intent intent = new Intent().putExtra("series_id", "999").putExtra("series_name", "None");
        DetailsSeriesActivity d = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        assertTrue(Host.until(() -> d.getString(R.string.err_series_fetching).equals(ShadowToast.getTextOfLatestToast())));
        // Three toasts in all, one per failed attempt: the first fetch and its two retries.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(d.allEpisodes.isEmpty());
    }
}
