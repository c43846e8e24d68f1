/*
 * Shows the saved logins and decides where back leads. onCreate sets up the back and add buttons
 * and the recycler, then starts AsyncActionTask 4. refreshUsersView switches between the list and
 * the empty text. The "from" extra controls back: "" reopens SelectPlayerActivity before
 * finishing, and any other value only finishes. onKeyDown sends the hardware back key through
 * onBackPressed, so the remote follows the same rule as the on-screen button.
 */
package melvenor.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.AsyncActionTask;
import app.network.ApiClient;

import melvenor.player.R;

import utils.AppUtils;

/**
 * The saved logins (AsyncActionTask 4 loads them). A tap signs in again, a long press deletes;
 * the add button goes to the source choice.
 */
public class UsersListActivity extends ScreenActivity {

    public static final int selectedPosition = 0;

    public ArrayList usersList;
    public RecyclerView usersRecycler;
    public ApiClient apiClient;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background comes from AppUtils, as on the other screens.
        findViewById(R.id.users_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.item_btn_back).setOnClickListener(view -> onBackPressed());
        if (AppUtils.isTvDevice(this)) {
            // On TV the remote's back key replaces the button and is handled in onKeyDown.
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_add_user).setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.putExtra("from", "");
            startActivity(intent);
        });

        apiClient = new ApiClient(this, 21);
        usersList = new ArrayList<>();
        usersRecycler = findViewById(R.id.rv_users);
        usersRecycler.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        usersRecycler.setHasFixedSize(true);

        new AsyncActionTask(this, 4).execute();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_users_list;
    }

    /**
     * The list when there are users, the empty text otherwise.
     */
    public final void refreshUsersView() {
        // A null list is treated the same as an empty one.
        if (usersList != null && !usersList.isEmpty()) {
            usersRecycler.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_users_empty).setVisibility(View.GONE);
        } else {
            usersRecycler.setVisibility(View.GONE);
            findViewById(R.id.tv_users_empty).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opened as the entry screen ("from" is "", its starter finished), back returns to the source
     * choice; opened from the app ("app"), back only closes this list.
     */
    @Override
    public final void onBackPressed() {
        // The literal comes first, so a missing extra (null) is not equal and only finishes, like
        // "app".
        if ("".equals(getIntent().getStringExtra("from"))) {
            Intent intent = new Intent(this, SelectPlayerActivity.class);
            intent.putExtra("from", "");
            startActivity(intent);
        }
        // Runs in both cases; in the first, after the source choice has been started.
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                // Returning true consumes the key, so the default back handling does not run a
                // second time.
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
