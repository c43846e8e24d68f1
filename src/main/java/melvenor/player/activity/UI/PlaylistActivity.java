package melvenor.player.activity.UI;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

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
public class PlaylistActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_playlist_home;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.applyLocale(this);
        AppUtils.applyWindowFlags(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.home_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.back_button).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }

        findViewById(R.id.card_live).setOnClickListener(this);
        findViewById(R.id.card_movies).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setOnClickListener(this);
        findViewById(R.id.tile_settings).setOnClickListener(this);
        findViewById(R.id.tile_users).setOnClickListener(this);
        findViewById(R.id.tile_multi_screen).setVisibility(getSharedPreferences("setting_streambox", 0).getBoolean("is_screen", true) ? View.VISIBLE : View.GONE);
        if (AppUtils.isTvDevice(this)) {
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
            intent.putExtra("from", "app");
            startActivity(intent);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
