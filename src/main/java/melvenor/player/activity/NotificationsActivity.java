package melvenor.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TaggedCallback;
import app.player.adapter.NotificationAdapter;

import config.AppConstants;

import melvenor.player.R;

import utils.AppUtils;

/**
 * The panel notifications that the splash loaded; a card opens NotificationsWebActivity.
 */
public class NotificationsActivity extends AppCompatActivity {

    public static final int selectedPosition = 0;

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

        findViewById(R.id.notifications_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setHasFixedSize(true);
        if (!AppConstants.notifications.isEmpty()) {
            recyclerView.setAdapter(new NotificationAdapter(this, AppConstants.notifications, new TaggedCallback(2, this)));
            findViewById(R.id.tv_notifications_empty).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(this)) {
                recyclerView.requestFocus();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.tv_notifications_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_notifications;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
