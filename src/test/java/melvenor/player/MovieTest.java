/*
 * Drives the movie flow against the local server: the catalogue sync from home, the category grid
 * with sorting and filtering, and the details screen with rating stars and cast. It also covers
 * favourites and history, the trailer and play intents, the player that resumes, and downloads
 * through DownloadService and the downloads screen. A test moves between screens by taking each
 * recorded intent and building its target. Waits go through Host.until, because fetches and
 * database writes run on background threads. DownloadService keeps its queue in a static field,
 * and the After hook drains background work between tests.
 */
package melvenor.player;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import androidx.media3.exoplayer.ExoPlayer;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.DownloadActivity;
import melvenor.player.activity.DownloadService;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.PlayerDownloadActivity;
import melvenor.player.activity.PlayerMovieActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.UI.OneUIActivity;
import standin.StandInServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MovieTest {

    @After
    public void finishBackgroundWork() throws Exception {
        Host.drain();
    }

    /** Home's Movies card syncs the catalogue, then opens the movie screen on the first server category. */
    private MovieActivity openMovies() throws Exception {
        StandInServer server = Host.start();
        // This home is only created, not resumed, to give a Context for writing the preferences.
        // The set-up home below then starts with them already stored.
        OneUIActivity home = Robolectric.buildActivity(OneUIActivity.class).create().get();
        // The panel's settings (Splash) carry the TMDb key.
        Host.signIn(home, server).editor.putString("tmdb_key", "standin-key").apply();
        OneUIActivity h = Robolectric.buildActivity(OneUIActivity.class).setup().get();
        h.findViewById(R.id.card_movies).performClick();
        assertTrue(Host.until(() -> !h.getSharedPreferences("setting_streambox", 0).getString("date_movies", "").isEmpty()));
        // The first tap syncs; once date_movies is written, the same tap opens the movie screen.
        h.findViewById(R.id.card_movies).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), next.getComponent().getClassName());
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, next).setup().get();
        assertTrue(Host.until(() -> !movies.movies.isEmpty()));
        return movies;
    }

    private static View item(RecyclerView list, int i) {
        return list.holders.get(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean tick() {
        // Advances 20 ms of looper time and returns true, so it can open an && inside an until
        // condition and let delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static String titles(MovieActivity m) {
        StringBuilder b = new StringBuilder();
        // Joins the title of each bound tile for the current list, putting ';' after every one,
        // for example "A;B;".
        for (int i = 0; i < m.movies.size(); i++) b.append(text(item(m.contentRecycler, i), R.id.tv_title)).append(';');
        return b.toString();
    }

    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    /** The sort dialog: "Newest first", then "Save". */
    private static void sortNewestFirst(MovieActivity m) {
        m.findViewById(R.id.btn_category_expand).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Depends on the dialog layout: the first child of the content view holds the options. Its
        // child 0 is "Newest first" and child 2 is "Save", so changing the layout breaks this.
        ViewGroup sort = (ViewGroup) content.getChildAt(0);
        sort.getChildAt(0).performClick();
        sort.getChildAt(2).performClick();
    }

    /** Opens the details of grid tile i and waits for get_vod_info. */
    private static DetailsMovieActivity details(MovieActivity m, int i) throws Exception {
        item(m.contentRecycler, i).findViewById(R.id.root_view).performClick();
        DetailsMovieActivity d = follow(m, DetailsMovieActivity.class);
        // movieStream is set only when the info request has answered.
        assertTrue(Host.until(() -> d.movieStream != null));
        return d;
    }

    /** B3: server categories after the three fixed ones, the first selected; another category; tap opens details. */
    @Test
    public void gridByCategoryOpensDetails() throws Exception {
        MovieActivity m = openMovies();
        assertEquals("Favorites", text(item(m.categoryRecycler, 0), R.id.tv_title));
        // The three fixed categories take positions 0 to 2, so the first server category is at 3.
        assertEquals("Action", text(item(m.categoryRecycler, 3), R.id.tv_title));
        assertEquals("The Long Road;Fast Lane;", titles(m));
        // Sort: newest first reverses the list.
        sortNewestFirst(m);
        assertTrue(Host.until(() -> titles(m).equals("Fast Lane;The Long Road;")));
        // Continue watching: the top rated, in the chosen order.
        item(m.categoryRecycler, 2).performClick();
        assertTrue(Host.until(() -> titles(m).equals("Fast Lane;The Long Road;Laugh Track;")));
        m.findViewById(R.id.btn_search).performClick();
        assertEquals("Movie", shadowOf(m).getNextStartedActivity().getStringExtra("page"));
        // The filter box narrows the categories.
        ((TextView) m.findViewById(R.id.search_input_text)).setText("com");
        // "com" leaves one category, which then sits at position 0.
        assertTrue(Host.until(() -> m.categoryRecycler.holders.size() == 1));
        item(m.categoryRecycler, 0).performClick();
        assertTrue(Host.until(() -> titles(m).equals("Laugh Track;")));
        item(m.contentRecycler, 0).findViewById(R.id.root_view).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the movie's id and name as string extras.
        assertEquals("1101", next.getStringExtra("stream_id"));
        assertEquals("Laugh Track", next.getStringExtra("stream_name"));
    }

    /** B4 + B12: details and TMDb cast; favourite and history categories; trailer; play; report. */
    @Test
    public void detailsFavouriteTrailerPlay() throws Exception {
        MovieActivity m = openMovies();
        DetailsMovieActivity d = details(m, 0);
        assertEquals("The Long Road", d.tvTitle.getText().toString());
        assertEquals("Ann Lee", d.tvDirector.getText().toString());
        assertEquals("Sam Ray, Kim Ode", d.tvCast.getText().toString());
        assertEquals("1h 52m", d.tvDuration.getText().toString());
        // 7.4 of 10 on the five stars: three and a half.
        int full = R.drawable.ic_star_full, half = R.drawable.ic_star_half, empty = R.drawable.ic_star_empty;
        // 7.4 of 10 is 3.7 of 5: three full stars, the remaining .7 as a half and one empty. The
        // shadow reports the resource each drawable was created from.
        assertArrayEquals(new int[]{full, full, full, half, empty}, java.util.stream.Stream.of(d.ivRating1, d.ivRating2, d.ivRating3,
                d.ivRating4, d.ivRating5).mapToInt(star -> shadowOf(star.getDrawable()).getCreatedFromResId()).toArray());
        RecyclerView cast = d.findViewById(R.id.listView_cast);
        assertTrue(Host.until(() -> cast.getVisibility() == View.VISIBLE));
        // Two cast entries come back, so two rows are bound.
        assertEquals(2, cast.holders.size());

        d.findViewById(R.id.cv_fav).performClick();
        assertEquals(d.getString(R.string.added_to_fav), ShadowToast.getTextOfLatestToast());
        details(m, 1).findViewById(R.id.cv_fav).performClick();
        // Favourites and history follow the movie order (newest first).
        sortNewestFirst(m);
        assertTrue(Host.until(() -> titles(m).equals("Fast Lane;The Long Road;")));
        item(m.categoryRecycler, 0).performClick();
        // Both categories hold the same two titles, so waiting on offset as well makes sure the
        // list is from the category just chosen.
        assertTrue(Host.until(() -> m.offset == 1 && titles(m).equals("Fast Lane;The Long Road;")));
        item(m.categoryRecycler, 1).performClick();
        assertTrue(Host.until(() -> m.offset == 2 && titles(m).equals("Fast Lane;The Long Road;")));

        d.findViewById(R.id.trailer_view).performClick();
        // The extractor's answer is handed on 10 ms later.
        assertTrue(Host.until(() -> tick() && shadowOf(d).peekNextStartedActivity() != null));
        Intent trailer = shadowOf(d).getNextStartedActivity();
        assertEquals(PlayerSingleURLActivity.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getStringExtra("channel_url").endsWith("/trailers/trailer1001.mp4"));

        d.findViewById(R.id.cv_play).performClick();
        Intent play = shadowOf(d).getNextStartedActivity();
        assertEquals("1001", play.getStringExtra("stream_id"));
        // The container is passed on as well as the id.
        assertEquals("mp4", play.getStringExtra("container"));

        d.findViewById(R.id.cv_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
    }

    /** B7: plays; a paused movie resumes where it stopped; at the end the saved place is dropped. */
    @Test
    public void playerResumesAndForgetsAtEnd() throws Exception {
        MovieActivity m = openMovies();
        DetailsMovieActivity d = details(m, 0);
        d.findViewById(R.id.cv_play).performClick();
        Intent play = shadowOf(d).getNextStartedActivity();
        ActivityController<PlayerMovieActivity> first = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        assertTrue(Host.until(() -> first.get().loadingView.getVisibility() == View.GONE));
        // Advances 90 s of looper time, so the position saved at teardown is at least 90,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The position is saved while the activity tears down, so it is read only after destroy.
        first.pause().stop().destroy();
        long saved = d.dbHelper.getMovieSeek("1001", "The Long Road");
        assertTrue(saved >= 90_000);

        ActivityController<PlayerMovieActivity> again = Robolectric.buildActivity(PlayerMovieActivity.class, play).setup();
        PlayerMovieActivity p = again.get();
        assertTrue(Host.until(() -> p.loadingView.getVisibility() == View.GONE));
        assertTrue(p.player.getCurrentPosition() >= saved);
        Method state = ExoPlayer.class.getDeclaredMethod("setState", int.class);
        state.setAccessible(true);
        // Forces the player into STATE_ENDED through a declared setState method reached by
        // reflection, so the end-of-playback path runs without playing the whole file.
        state.invoke(p.player, ExoPlayer.STATE_ENDED);
        again.pause().stop().destroy();
        // A value of 0 means no saved place is left.
        assertEquals(0, d.dbHelper.getMovieSeek("1001", "The Long Road"));
    }

    /** B11: two downloads queued and fetched, each notification naming its film; Downloads lists them with the storage bar; tap plays the file; long press deletes. */
    @Test
    public void downloadListPlayDelete() throws Exception {
        // As on a device, Fast Lane's poster (an HTML page) decodes to no image: its row is still written.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MovieActivity m = openMovies();
        DetailsMovieActivity d = details(m, 0);
        // Granted so the service may post notifications and the downloads screen may read videos.
        shadowOf(d.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO");
        d.findViewById(R.id.cv_download_video).performClick();
        details(m, 1).findViewById(R.id.cv_download_video).performClick();
        Intent start = shadowOf(d.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // Only the first start intent is handled; both films are already in the static queue.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Both files are fetched before the main thread handles any progress message.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(service.get().completed); i++) Thread.sleep(20);
        java.util.Set<String> shown = new java.util.LinkedHashSet<>();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            // Runs one main-thread task at a time and reads the notification after each. Every
            // update reuses the same notification id, so a single final read would miss the first
            // film's 100%.
            shadowOf(Looper.getMainLooper()).runOneTask();
            android.app.Notification n = shadowOf(service.get().notificationManager).getNotification(DownloadService.NOTIFICATION_ID);
            if (n != null) shown.add(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        }
        assertTrue(shown.toString(), shown.contains("The Long Road 100%") && shown.contains("Fast Lane 100%"));
        assertTrue(DownloadService.downloadQueue.isEmpty());
        // The download rows are written once the posters are saved.
        Host.drain();

        // Registers 1000 blocks, 250 free and 250 available, so the storage bar has a total to
        // show.
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 250, 250);
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertTrue(Host.until(() -> list.downloadsList.size() == 2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.external_storage_space).getVisibility());
        // The tiles follow the download folder's file order.
        View tile = item(list.downloadsRecycler, text(item(list.downloadsRecycler, 0), R.id.tv_title).equals("The Long Road") ? 0 : 1);
        assertEquals("The Long Road", text(tile, R.id.tv_title));

        tile.findViewById(R.id.root_view).performClick();
        PlayerDownloadActivity player = follow(list, PlayerDownloadActivity.class);
        File file = new File(player.url);
        // The player's url is a local path, and the file there has the full 65536 bytes.
        assertEquals(65536, file.length());
        assertTrue(Host.until(() -> player.loadingView.getVisibility() == View.GONE));

        // A real long press goes through the view's long-click path and starts no activity, which
        // the next line checks.
        Host.longPress(tile.findViewById(R.id.root_view));
        assertNull(shadowOf(list).getNextStartedActivity());
        // Confirming the dialog deletes the file and removes its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(file.exists());
        assertEquals(1, list.downloadsList.size());
    }

    /** Rules: no trailer toast; a second download tap is refused; stop empties the queue. */
    @Test
    public void noTrailerAndDownloadRefusals() throws Exception {
        MovieActivity m = openMovies();
        DetailsMovieActivity d = details(m, 1);
        d.findViewById(R.id.trailer_view).performClick();
        assertEquals("No YouTube trailer available", ShadowToast.getTextOfLatestToast());

        shadowOf(d.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        d.findViewById(R.id.cv_download_video).performClick();
        d.findViewById(R.id.cv_download_video).performClick();
        // The second tap for the same film is refused, and the queue keeps one entry.
        assertEquals(d.getString(R.string.already_added_on_download_list), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DownloadService.downloadQueue.size());
        // The download row is written once the poster is saved.
        Host.drain();
        d.findViewById(R.id.cv_download_stop).performClick();
        Intent stop = shadowOf(d.getApplication()).getNextStartedService();
        while (stop != null && !DownloadService.ACTION_STOP.equals(stop.getAction())) stop = shadowOf(d.getApplication()).getNextStartedService();
        assertNotNull(stop);
        // Handling the stop intent directly empties the static queue.
        Robolectric.buildService(DownloadService.class, stop).create().startCommand(0, 1);
        assertTrue(DownloadService.downloadQueue.isEmpty());
        // The stopped film lost its row: it is queued again.
        details(m, 1).findViewById(R.id.cv_download_video).performClick();
        assertEquals(1, DownloadService.downloadQueue.size());
    }
}
