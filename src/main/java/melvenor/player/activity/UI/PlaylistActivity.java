/*
 * Routes taps on the playlist home's cards and tiles to their screens through one onClick keyed by
 * view id. onCreate makes this activity the listener for all five views. It hides multi-screen
 * only when "is_screen" in the "setting_streambox" preferences is false, and on TV devices it
 * gives the live card the first focus.
 */
package melvenor.player.activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import melvenor.player.R;
import melvenor.player.activity.MultipleScreenActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.SettingActivity;
import melvenor.player.activity.UsersListActivity;

import utils.AppUtils;

/**
 * Home screen for an M3U playlist (login_type "playlist"): its live channels and movies, plus
 * multi-screen, settings and the saved users to switch to another source.
 */
public class PlaylistActivity extends HomeActivity implements View.OnClickListener {

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_playlist_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.card_live).setOnClickListener(this);
        findViewById(R.id.card_movies).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setOnClickListener(this);
        findViewById(R.id.tile_settings).setOnClickListener(this);
        findViewById(R.id.tile_users).setOnClickListener(this);
        // The default is true, so the tile shows unless the flag was saved as false.
        findViewById(R.id.tile_multi_screen).setVisibility(getSharedPreferences("setting_streambox", MODE_PRIVATE).getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);
        if (AppUtils.isTvDevice(this)) {
            // Gives the remote's D-pad a starting point.
            findViewById(R.id.card_live).requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.card_live) {
            startActivity(new Intent(this, PlaylistLiveTvActivity.class));
        } else if (id == R.id.card_movies) {
            startActivity(new Intent(this, PlaylistMovieActivity.class));
        } else if (id == R.id.tile_multi_screen) {
            startActivity(new Intent(this, MultipleScreenActivity.class));
        } else if (id == R.id.tile_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.tile_users) {
            Intent intent = new Intent(this, UsersListActivity.class);
            // "app" tells UsersListActivity that back should only close the list instead of
            // returning to the source choice.
            intent.putExtra("from", "app");
            startActivity(intent);
        }
    }
}
