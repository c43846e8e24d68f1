package melvenor.player.activity;

import app.holder.ActivityHolder;

import app.dialog.DialogHelper;

import views.RecyclerViewUtils;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;

import app.listeners.DialogRunnable;

import app.ui.Dispatcher;

import app.ui.handlers.DialogActivityClickListener;
import app.ui.handlers.ViewUriClickListener;

import melvenor.player.R;

import utils.AppUtils;

/**
 * Entry screen that reads the "from" extra and shows the matching notice dialog (developer,
 * upgrade, maintenance or VPN), or else continues into the login flow.
 */
public class DialogActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always enforced
        Boolean isLandscape = Boolean.TRUE;
        if (Boolean.TRUE.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.setupWindow(this);
        AppUtils.setupScreen(this);
        AppUtils.setupSystemUi(this);

        findViewById(R.id.iv_background).setBackgroundResource(AppUtils.getBackgroundResource(DialogActivity.this));

        // The "from" extra must be present, because switching on a null String throws
        // NullPointerException. Any unknown value falls to the login path.
        switch (getIntent().getStringExtra("from")) {
            case "developer":
                gotoDeveloper(DialogActivity.this);
                break;
            case "upgrade":
                gotoUpdate(DialogActivity.this);
                break;
            case "maintenance":
                gotoMaintenance(DialogActivity.this);
                break;
            case "vpn":
                gotoVPN(DialogActivity.this);
                break;
            default:
                checkLoginAndProceed();
                break;
        }
    }

    /**
     * Picks the next step from the saved login_type. A missing login_type reads as "none" and
     * takes the delayed path with code 1.
     */
    public final void checkLoginAndProceed() {
        new Dispatcher(DialogActivity.this, 9);
        SharedPreferences sharedPreferences = getSharedPreferences("setting_streambox", 0);
        sharedPreferences.edit();
        // single_stream always waits 2 seconds and then runs DialogRunnable with code 0, whatever
        // the autologin flag says.
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")) {
            new Handler().postDelayed(new DialogRunnable(DialogActivity.this, 0), 2000L);
        } else {
            // one_ui or stream auto-logs in only when the app has been opened before and autologin
            // is true. A first open never does, and a missing first_open reads as true.
            if ((sharedPreferences.getString("login_type", "none").equals("one_ui") || sharedPreferences.getString("login_type", "none").equals("stream")) && !Boolean.TRUE.equals(sharedPreferences.getBoolean("first_open", true))) {
                // This holds exactly when autologin is true. The auto-login then starts at once
                // and skips the 2-second delay.
                if (!Boolean.FALSE.equals(sharedPreferences.getBoolean("autologin", false))) {
                    AppUtils.autoLogin(DialogActivity.this);
                    return;
                }
            }
            // Every other case, including autologin false, waits 2 seconds and then runs
            // DialogRunnable with code 1.
            new Handler().postDelayed(new DialogRunnable(DialogActivity.this, 1), 2000L);
        }
    }

    /**
     * Opens player selection with an empty "from" and finishes this activity, so back does not
     * return here.
     */
    public static void openSelectPlayer(DialogActivity dialogActivity) {
        Intent intent1 = new Intent(dialogActivity, SelectPlayerActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent1.putExtra("from", "");
        dialogActivity.startActivity(intent1);
        dialogActivity.finish();
    }

    /**
     * The developer, upgrade, VPN and maintenance dialogs all reuse one layout and fill the same
     * view ids. They differ only in texts, icon, listener codes and whether the negative button
     * shows.
     */
    private void gotoDeveloper(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        // DialogHelper.dialog is a static slot that holds only the most recently built dialog.
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(2131624029);
        ((ImageView) DialogHelper.dialog.findViewById(2131427798)).setImageResource(2131231120);
        ((TextView) DialogHelper.dialog.findViewById(2131428376)).setText(2131951749);
        ((TextView) DialogHelper.dialog.findViewById(2131428374)).setText(2131952184);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(2131428377);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(2131951749);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(2131427799);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(2131231115);
        DialogHelper.dialog.findViewById(2131427797).setOnClickListener(new ViewUriClickListener(dialogActivity, 6));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(2131428375);
        positiveButton.setText(2131952181);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 7));
        ((TextView) DialogHelper.dialog.findViewById(2131428378)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(2131428462).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        // The animation style is set before show() so it applies when the window opens.
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = 2132018530;
        DialogHelper.dialog.show();
        // Window setup runs after show(). In setLayout, -1 is MATCH_PARENT width and -2 is
        // WRAP_CONTENT height.
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(-1, -2);
        }
    }

    private void gotoUpdate(DialogActivity dialogActivity) {
        // This is the only dialog that routes its first two buttons through a DialogOwner, and the
        // only one that keeps the negative button visible.
        ActivityHolder dialogOwner = new ActivityHolder(27, dialogActivity);
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(2131624029);
        ((ImageView) DialogHelper.dialog.findViewById(2131427798)).setImageResource(2131231120);
        ((TextView) DialogHelper.dialog.findViewById(2131428376)).setText(2131952189);
        ((TextView) DialogHelper.dialog.findViewById(2131428374)).setText(2131951882);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(2131428377);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(2131952189);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(2131427799);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(2131231198);
        DialogHelper.dialog.findViewById(2131427797).setOnClickListener(new DialogActivityClickListener(dialogOwner, 0));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(2131428375);
        positiveButton.setText(2131951699);
        positiveButton.setOnClickListener(new DialogActivityClickListener(dialogOwner, 1));
        TextView negativeButton = (TextView) DialogHelper.dialog.findViewById(2131428378);
        negativeButton.setText(2131951753);
        negativeButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 0));
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = 2132018530;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(-1, -2);
        }
    }

    private void gotoVPN(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(2131624029);
        ((ImageView) DialogHelper.dialog.findViewById(2131427798)).setImageResource(2131231120);
        ((TextView) DialogHelper.dialog.findViewById(2131428376)).setText(2131952144);
        ((TextView) DialogHelper.dialog.findViewById(2131428374)).setText(2131952183);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(2131428377);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(2131952144);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(2131427799);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(2131231206);
        DialogHelper.dialog.findViewById(2131427797).setOnClickListener(new ViewUriClickListener(dialogActivity, 3));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(2131428375);
        positiveButton.setText(2131951699);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 4));
        ((TextView) DialogHelper.dialog.findViewById(2131428378)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(2131428462).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = 2132018530;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(-1, -2);
        }
    }

    private void gotoMaintenance(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(2131624029);
        ((ImageView) DialogHelper.dialog.findViewById(2131427798)).setImageResource(2131231120);
        ((TextView) DialogHelper.dialog.findViewById(2131428376)).setText(2131951968);
        ((TextView) DialogHelper.dialog.findViewById(2131428374)).setText(2131952206);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(2131428377);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(2131952166);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(2131427799);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(2131231145);
        DialogHelper.dialog.findViewById(2131427797).setOnClickListener(new ViewUriClickListener(dialogActivity, 1));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(2131428375);
        positiveButton.setText(2131951699);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 2));
        ((TextView) DialogHelper.dialog.findViewById(2131428378)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(2131428462).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = 2132018530;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen outright instead of taking the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_dialog;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
