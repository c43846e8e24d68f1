/*
 * Lists the notifications held in AppConstants.notifications in a vertical list, with row events
 * handled by a TaggedCallback created with 2 and this activity. With no notifications, the list is
 * hidden and the empty text is shown instead. On TV the back button is hidden and a non-empty list
 * takes focus.
 */
package melvenor.player.activity;

import android.os.Bundle;
import android.view.View;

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
public class NotificationsActivity extends ScreenActivity {

    public static final int selectedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.notifications_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = findViewById(R.id.rv_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // Each branch sets the empty text's visibility explicitly, so the result does not depend
        // on the layout's default.
        if (!AppConstants.notifications.isEmpty()) {
            recyclerView.setAdapter(new NotificationAdapter(this, AppConstants.notifications, new TaggedCallback(2, this)));
            findViewById(R.id.tv_notifications_empty).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(this)) {
                // Focus is requested only when there are rows; in the empty case the list is GONE
                // and cannot take focus.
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
}
