/*
 * Runs up to four independent live players in two rows of slots, indexed 0 to 3. Each slot has its
 * own ExoPlayer, view, progress, error, placeholder and play icon, all kept in parallel fields.
 * onCreate sends placeholder clicks to MultipleScreenClickListener with codes 0 to 3, icon clicks
 * with codes 4 to 7, and long clicks with the bare slot index. It then applies the saved layout
 * and may show the layout chooser. pickChannel starts a filter screen for a result, and
 * onActivityResult maps request codes 101 to 104 back to slots 0 to 3 for playInSlot. playInSlot
 * always stops the slot first, so a slot never holds two players, and onDestroy stops all four.
 */
package melvenor.player.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.media3.ui.PlayerView;

import java.net.CookieManager;

import app.dialog.DialogHelper;
import app.listeners.MultipleScreenClickListener;
import app.listeners.MultipleScreenListener;
import app.listeners.MultipleScreenLongClickListener;
import androidx.media3.exoplayer.ExoPlayer;
import app.model.ChannelItem;
import app.store.JsonCacheStore;
import app.ui.handlers.BackKeyListener;
import app.ui.handlers.SelectOptionClickListener;

import app.dispatch.TypedDispatcher;

import melvenor.player.R;

/**
 * Up to four live players side by side. Each slot picks its channel from the filter screen and
 * plays it with its own player; the layout (1 to 5, pref screen_data) sets how many slots show.
 */
public class MultipleScreenActivity extends PlayerScreenActivity {

    /**
     * Static, so every instance of this screen shares one cookie store; onCreate installs it with
     * useCookies after the data sources are set up.
     */
    public static final CookieManager cookieManager = newCookieManager();

    /**
     * Null while a slot is empty or stopped, so callers of slotPlayer must check for null.
     */
    public ExoPlayer player0, player1, player2, player3;
    public PlayerView playerView0, playerView1, playerView2, playerView3;
    public View progressView, progressView2, progressView3, progressView4;
    public View errorView, errorView2, errorView3, errorView4;
    public View placeholder0, placeholder1, placeholder2, placeholder3;
    public ImageView playIcon0, playIcon1, playIcon2, playIcon3;

    /**
     * Set while slot 0 loads; MultipleScreenListener clears it when the slot is ready.
     */
    public Boolean mIsStateBuffering = Boolean.FALSE;

    public SettingsStore sharedPref;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = new SettingsStore(this);

        playerView0 = findViewById(R.id.player_view_0);
        playerView1 = findViewById(R.id.player_view_1);
        playerView2 = findViewById(R.id.player_view_2);
        playerView3 = findViewById(R.id.player_view_3);
        progressView = findViewById(R.id.mf_progress_1);
        progressView2 = findViewById(R.id.mf_progress_2);
        progressView3 = findViewById(R.id.mf_progress_3);
        progressView4 = findViewById(R.id.mf_progress_4);
        errorView = findViewById(R.id.mf_error_1);
        errorView2 = findViewById(R.id.mf_error_2);
        errorView3 = findViewById(R.id.mf_error_3);
        errorView4 = findViewById(R.id.mf_error_4);
        placeholder0 = findViewById(R.id.mf_add_1);
        placeholder1 = findViewById(R.id.mf_add_2);
        placeholder2 = findViewById(R.id.mf_add_3);
        placeholder3 = findViewById(R.id.mf_add_4);
        playIcon0 = findViewById(R.id.mf_play_1);
        playIcon1 = findViewById(R.id.mf_play_2);
        playIcon2 = findViewById(R.id.mf_play_3);
        playIcon3 = findViewById(R.id.mf_play_4);

        View[] placeholders = {placeholder0, placeholder1, placeholder2, placeholder3};
        View[] icons = {playIcon0, playIcon1, playIcon2, playIcon3};
        View[] slots = {findViewById(R.id.mf_slot_1), findViewById(R.id.mf_slot_2), findViewById(R.id.mf_slot_3), findViewById(R.id.mf_slot_4)};
        // Slot 2, for example, gets code 2 on its placeholder, code 6 on its play icon, and index
        // 2 on its long-click listener.
        for (int i = 0; i < 4; i++) {
            placeholders[i].setOnClickListener(new MultipleScreenClickListener(this, i));
            icons[i].setOnClickListener(new MultipleScreenClickListener(this, i + 4));
            slots[i].setOnLongClickListener(new MultipleScreenLongClickListener(this, i));
        }

        // This runs before any slot can start, including the slot-0 start at the end of onCreate.
        initDataSources();
        useCookies(cookieManager);

        SharedPreferences prefs = sharedPref.w;
        // The saved layout defaults to 5, meaning all four slots. It is applied before the
        // chooser, so the grid is already set if the dialog is dismissed.
        applyLayout(prefs.getInt("screen_data", 5));
        // is_screen defaults to true, so the chooser appears on every open until that preference
        // is false.
        if (prefs.getBoolean("is_screen", true)) {
            showLayoutChooser();
        }

        // From the live player: slot 0 starts with the channel it was playing.
        if (getIntent().getBooleanExtra("is_player", false)) {
            // Without a stream_id the extra is ignored, and every slot starts empty.
            String streamId = getIntent().getStringExtra("stream_id");
            if (streamId != null) {
                playInSlot(0, streamId);
            }
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_multiple_screen;
    }

    /**
     * The five layouts; the choice goes to TypedDispatcher kind 8, which calls applyLayout. It is the current
     * DialogHelper dialog because the option listeners dismiss that one.
     */
    public final void showLayoutChooser() {
        // Every option listener and the back-key listener share this single dispatcher, so any
        // choice or back press reaches it.
        TypedDispatcher owner = new TypedDispatcher(8, this);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(40, 40, 40, 40);
        String[] labels = getResources().getStringArray(R.array.multi_screen_layouts);
        // The number of options comes from the labels array, and each option's listener receives
        // its 0-based index i.
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(this);
            option.setText(labels[i]);
            option.setPadding(20, 20, 20, 20);
            // Options are focusable so a TV remote can move between them and select one.
            option.setFocusable(true);
            option.setOnClickListener(new SelectOptionClickListener(owner, i));
            list.addView(option);
        }
        dialog.setContentView(list);
        dialog.setOnKeyListener(new BackKeyListener(owner));
        DialogHelper.dialog = dialog;
        dialog.show();
    }

    /**
     * Layout 1 shows one slot, 2 two, 3 three; 4 and 5 (the default) show all four. Hidden slots
     * are stopped.
     */
    public final void applyLayout(int screenLayoutId) {
        // The value is clamped to 1 through 4: zero or less gives one slot, and 5 gives four. For
        // example, layout 3 keeps slots 0 to 2 visible and stops slot 3.
        int count = Math.max(1, Math.min(screenLayoutId, 4));
        int[] slotIds = {R.id.mf_slot_1, R.id.mf_slot_2, R.id.mf_slot_3, R.id.mf_slot_4};
        for (int i = 0; i < 4; i++) {
            findViewById(slotIds[i]).setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i >= count) {
                // Stopping a hidden slot releases its player and clears the field, so nothing
                // keeps playing out of view.
                stopSlot(i);
            }
        }
        // The second row shows only for a count of 3 or 4, the counts that use a slot beyond the
        // first two.
        findViewById(R.id.mf_row_2).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the channel picker of the current login for a result; requestCode 101..104 names the
     * slot that will play the returned stream_id.
     */
    public final void pickChannel(int requestCode) {
        Intent intent;
        // The login type "playlist" opens the playlist filter screen; any other value opens the
        // server one.
        if (sharedPref.getLoginType().equals("playlist")) {
            intent = new Intent(this, FilterPlaylistActivity.class);
        } else {
            intent = new Intent(this, FilterActivity.class);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and other request codes are ignored. Request 103, for
        // example, plays in slot 2.
        if (resultCode == RESULT_OK && data != null && requestCode >= 101 && requestCode <= 104) {
            String streamId = data.getStringExtra("stream_id");
            if (streamId != null) {
                playInSlot(requestCode - 101, streamId);
            }
        }
    }

    /**
     * Pauses or resumes the player of screen n (1 to 4); the slot's icon shows the state.
     */
    public final void selectScreen(int n) {
        // n is 1-based while slots are 0-based; a slot with no player is left untouched.
        ExoPlayer player = slotPlayer(n - 1);
        if (player == null) {
            return;
        }
        // The state is flipped and then read back, so the icon shows pause while playing and play
        // while paused.
        player.setPlayWhenReady(!player.getPlayWhenReady());
        ImageView[] icons = {playIcon0, playIcon1, playIcon2, playIcon3};
        icons[n - 1].setImageResource(player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /**
     * Any index other than 0, 1 or 2 falls through to slot 3.
     */
    public final ExoPlayer slotPlayer(int slot) {
        switch (slot) {
            case 0:
                return player0;
            case 1:
                return player1;
            case 2:
                return player2;
            default:
                return player3;
        }
    }

    /**
     * A stream id from the playlist picker is already the URL; a server channel is
     * server/live/user/pass/id with the saved live format.
     */
    public final void playInSlot(int slot, String streamId) {
        // Releases whatever the slot was playing before the new player is built.
        stopSlot(slot);
        String url;
        if (sharedPref.getLoginType().equals("playlist")) {
            url = streamId;
        } else {
            int format = sharedPref.w.getInt("live_format", 0);
            // For example, format 2 and id 42 give server/live/user/pass/42.m3u8; formats 0, 1 and
            // any other value give .ts.
            url = sharedPref.getServerUrl() + "live/" + sharedPref.getUsername() + "/" + sharedPref.getPassword() + "/" + streamId + (format == 2 ? ".m3u8" : ".ts");
        }
        // The listener is created with this slot's index, so its callbacks are tied to this one
        // slot.
        ExoPlayer player = newPlayer(new MultipleScreenListener(this, slot));

        PlayerView[] views = {playerView0, playerView1, playerView2, playerView3};
        View[] placeholders = {placeholder0, placeholder1, placeholder2, placeholder3};
        View[] progress = {progressView, progressView2, progressView3, progressView4};
        View[] errors = {errorView, errorView2, errorView3, errorView4};
        ImageView[] icons = {playIcon0, playIcon1, playIcon2, playIcon3};
        views[slot].setVisibility(View.VISIBLE);
        placeholders[slot].setVisibility(View.GONE);
        errors[slot].setVisibility(View.GONE);
        // Progress shows until the slot's listener reports. The icon starts at pause because play
        // is called at the end of this method.
        progress[slot].setVisibility(View.VISIBLE);
        icons[slot].setImageResource(R.drawable.ic_pause);
        icons[slot].setVisibility(View.VISIBLE);
        int[] names = {R.id.channel_name_0, R.id.channel_name_1, R.id.channel_name_2, R.id.channel_name_3};
        // The slot shows the channel's name, found by its id (a playlist's: its URL) in the cached list.
        JsonCacheStore store = new JsonCacheStore(this, 21);
        // If no cached channel matches, the slot shows the id itself.
        String name = streamId;
        // Playlist logins search the full live list. Server logins search the category lookup
        // called with a null category and Boolean.FALSE.
        for (ChannelItem item : sharedPref.getLoginType().equals("playlist") ? store.getLiveStreams() : store.getLiveStreamsByCategory(null, Boolean.FALSE)) {
            if (item.streamId.equals(streamId)) {
                name = item.name;
                break;
            }
        }
        ((TextView) findViewById(names[slot])).setText(name);
        // Only slot 0 sets the buffering flag.
        if (slot == 0) {
            mIsStateBuffering = Boolean.TRUE;
        }

        // The new player goes into its slot field before play starts, so stopSlot and selectScreen
        // can find it.
        switch (slot) {
            case 0:
                player0 = player;
                break;
            case 1:
                player1 = player;
                break;
            case 2:
                player2 = player;
                break;
            default:
                player3 = player;
                break;
        }
        play(player, Uri.parse(url), 0);
    }

    public final void stopSlot(int slot) {
        // slotPlayer returns null for an empty slot. Clearing the field afterwards makes the next
        // stop or toggle treat the slot as empty.
        releasePlayer(slotPlayer(slot));
        switch (slot) {
            case 0:
                player0 = null;
                break;
            case 1:
                player1 = null;
                break;
            case 2:
                player2 = null;
                break;
            default:
                player3 = null;
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // All four players are released before the base class tears down.
        for (int i = 0; i < 4; i++) {
            stopSlot(i);
        }
        super.onDestroy();
    }
}
