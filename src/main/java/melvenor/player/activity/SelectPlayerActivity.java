/*
 * Builds a landscape start screen that offers login and tool choices in a two-column grid.
 * onCreate runs the shared AppUtils window setup and shows the version name. It then reads on/off
 * flags from the private "setting_streambox" preferences to pick which of five login options
 * appear, and always appends three fixed entries after them. The list goes to SimpleListAdapter
 * along with a ListOwner built on that same list. Back and Home key presses are routed through
 * onKeyDown. On a TV, back uses the default handling; other devices get an exit dialog.
 */
package melvenor.player.activity;

import app.common.ListOwner;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.dialog.DialogHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.adapter.SimpleListAdapter;
import actions.NavClickListener;
import app.ui.Dispatcher;

import java.util.ArrayList;

import melvenor.player.R;

import app.player.model.OptionItem;

import utils.AppUtils;

public class SelectPlayerActivity extends AppCompatActivity {

    /**
     * Shows "N/A" until onCreate replaces it with the text from AppUtils.getVersionName.
     */
    public String labelText = "N/A";

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is requested on every creation, before the layout helpers below run.
        Boolean isLandscape = Boolean.TRUE;
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);
        AppUtils.applySecureFlag(this);

        findViewById(R.id.root_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));

        labelText = AppUtils.getVersionName(this);
        ((TextView) findViewById(R.id.tv_label)).setText(labelText);

        new Dispatcher(this, 9);

        // Each select_* key defaults to true, so with nothing saved all five login options appear.
        // A stored false hides only that option, and the options after it move up one place.
        SharedPreferences prefs = getSharedPreferences("setting_streambox", MODE_PRIVATE);

        RecyclerView recyclerView = findViewById(R.id.rv_select);

        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.setSpanCount(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        ArrayList<OptionItem> items = new ArrayList<>();

        // The order of these checks is the order of the options in the list.
        if (Boolean.TRUE.equals(prefs.getBoolean("select_device_id", true))) {
            items.add(new OptionItem(getString(R.string.select_device_id), R.drawable.ic_sel_device, false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_xui", true))) {
            items.add(new OptionItem(getString(R.string.select_xtream), R.drawable.ic_sel_xtream, false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_stream", true))) {
            items.add(new OptionItem(getString(R.string.select_stream), R.drawable.ic_sel_stream, false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_playlist", true))) {
            items.add(new OptionItem(getString(R.string.select_playlist), R.drawable.ic_sel_playlist, false));
        }
        if (Boolean.TRUE.equals(prefs.getBoolean("select_single", true))) {
            items.add(new OptionItem(getString(R.string.select_single_url), R.drawable.ic_sel_single, false));
        }
        // These three entries are added without any check and pass true as the last argument,
        // unlike the optional ones above. With every flag false the grid still holds exactly three
        // items.
        items.add(new OptionItem(getString(R.string.select_users), R.drawable.ic_sel_users, true));
        items.add(new OptionItem(getString(R.string.setting_link), R.drawable.ic_set_link, true));
        items.add(new OptionItem(getString(R.string.select_downloads), R.drawable.ic_sel_downloads, true));

        // The adapter and the ListOwner receive the same items list, so they share its positions.
        SimpleListAdapter adapter = new SimpleListAdapter(items, new ListOwner(this, 21, items), 3);
        recyclerView.setAdapter(adapter);

        // On a TV the grid takes focus so that D-pad navigation starts inside it.
        if (AppUtils.isTvDevice(this)) {
            recyclerView.requestFocus();
        }

        findViewById(R.id.view_nav_action).setOnClickListener(new NavClickListener(18, this));
    }

    @Override
    public final void onBackPressed() {
        // On a TV, back falls to the default handling. On touch devices, DialogHelper asks before
        // leaving.
        if (AppUtils.isTvDevice(this)) {
            super.onBackPressed();
        } else {
            DialogHelper.showExitDialog(this);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press itself is handled. BACK is routed through onBackPressed, so the TV/touch
        // split also covers the hardware key. Returning true stops further handling; other keys
        // and key-up events go to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
