/*
 * Acts on the "from" intent extra: "developer", "upgrade", "maintenance" and "vpn" each open a
 * notice dialog, and any other value goes to checkLoginAndProceed. The four dialog builders fill
 * the same dialog_notice layout, differing only in text, icon and button listener codes, and store
 * the dialog in the static DialogHelper.dialog. checkLoginAndProceed reads the stored login
 * settings and either opens the home screen at once or posts a DialogRunnable after two seconds.
 * openSelectPlayer is a static helper that starts SelectPlayerActivity and finishes this activity.
 */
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
import android.view.ViewGroup;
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
        AppUtils.applySecureFlag(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.setupSystemUi(this);

        // The background comes from the same AppUtils helper the other screens use.
        findViewById(R.id.iv_background).setBackgroundResource(AppUtils.getBackgroundResource(DialogActivity.this));

        // A missing or unknown "from" value falls to the default branch and the login check.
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
     * Branches on the login_type setting, which defaults to "none": "single_stream" posts
     * DialogRunnable code 0 after 2000 ms. "one_ui" or "stream" with first_open false and
     * autologin true opens the home screen at once and returns. Every other case, including a
     * first open or autologin off, posts code 1 after 2000 ms.
     */
    public final void checkLoginAndProceed() {
        new Dispatcher(DialogActivity.this, 9);
        SharedPreferences sharedPreferences = getSharedPreferences("setting_streambox", MODE_PRIVATE);
        sharedPreferences.edit();
        // Checked before the other types, so single_stream never reaches the autologin path.
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")) {
            new Handler().postDelayed(new DialogRunnable(DialogActivity.this, 0), 2000L);
        } else {
            // first_open defaults to true, so if the key was never written the immediate
            // home-screen route is skipped.
            if ((sharedPreferences.getString("login_type", "none").equals("one_ui") || sharedPreferences.getString("login_type", "none").equals("stream")) && !Boolean.TRUE.equals(sharedPreferences.getBoolean("first_open", true))) {
                // The double negation reads as autologin == true; with the default false the code
                // falls through to the delayed runnable.
                if (!Boolean.FALSE.equals(sharedPreferences.getBoolean("autologin", false))) {
                    AppUtils.openHomeScreen(DialogActivity.this);
                    return;
                }
            }
            new Handler().postDelayed(new DialogRunnable(DialogActivity.this, 1), 2000L);
        }
    }

    public static void openSelectPlayer(DialogActivity dialogActivity) {
        Intent intent = new Intent(dialogActivity, SelectPlayerActivity.class);
        // CLEAR_TOP removes activities above an existing SelectPlayerActivity instance, and
        // finish() takes this screen off the stack too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        dialogActivity.startActivity(intent);
        dialogActivity.finish();
    }

    /**
     * Shows a one-button developer notice whose close icon and positive button use
     * ViewUriClickListener codes 6 and 7.
     */
    private void gotoDeveloper(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            // The static field is shared by all four builders, so it refers only to the most
            // recently built dialog.
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        // The title feature must be requested before setContentView, or Android throws when the
        // content is already set.
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(R.layout.dialog_notice);
        ((ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_header)).setImageResource(R.drawable.img_dialog_header);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_header)).setText(R.string.dialog_developer_title);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.dialog_developer_message);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.dialog_developer_title);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_dialog_developer);
        DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ViewUriClickListener(dialogActivity, 6));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_positive);
        positiveButton.setText(R.string.dialog_btn_developer);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 7));
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(R.id.vw_dialog_divider).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        // The animation style is set on the window attributes before show() so it is used when the
        // dialog first appears.
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
        DialogHelper.dialog.show();
        // Window setup runs after show().
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The upgrade notice is the only one with two visible buttons: close and positive go through
     * DialogActivityClickListener with the ActivityHolder owner, and the update button uses
     * ViewUriClickListener code 0.
     */
    private void gotoUpdate(DialogActivity dialogActivity) {
        // The holder wraps this activity for both DialogActivityClickListener instances below.
        ActivityHolder dialogOwner = new ActivityHolder(27, dialogActivity);
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(R.layout.dialog_notice);
        ((ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_header)).setImageResource(R.drawable.img_dialog_header);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_header)).setText(R.string.dialog_upgrade_title);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.dialog_upgrade_message);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.dialog_upgrade_title);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_dialog_upgrade);
        DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DialogActivityClickListener(dialogOwner, 0));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_positive);
        positiveButton.setText(R.string.dialog_btn_close);
        positiveButton.setOnClickListener(new DialogActivityClickListener(dialogOwner, 1));
        // The divider is left visible here because both buttons are shown.
        TextView negativeButton = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_negative);
        negativeButton.setText(R.string.dialog_btn_update);
        negativeButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 0));
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * One-button notice like the developer one, with close and positive wired to
     * ViewUriClickListener codes 3 and 4.
     */
    private void gotoVPN(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(R.layout.dialog_notice);
        ((ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_header)).setImageResource(R.drawable.img_dialog_header);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_header)).setText(R.string.dialog_vpn_title);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.dialog_vpn_message);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.dialog_vpn_title);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_dialog_vpn);
        DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ViewUriClickListener(dialogActivity, 3));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_positive);
        positiveButton.setText(R.string.dialog_btn_close);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 4));
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(R.id.vw_dialog_divider).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * One-button notice with ViewUriClickListener codes 1 and 2; it uses a separate header string
     * and title string, while the other notices reuse one string for both.
     */
    private void gotoMaintenance(DialogActivity dialogActivity) {
        if (DialogHelper.dialog != null) {
            DialogHelper.dialog = null;
        }
        DialogHelper.dialog = new Dialog(dialogActivity);
        DialogHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogHelper.dialog.setContentView(R.layout.dialog_notice);
        ((ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_header)).setImageResource(R.drawable.img_dialog_header);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_header)).setText(R.string.dialog_maintenance_header);
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_message)).setText(R.string.dialog_maintenance_message);
        TextView titleView = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.dialog_maintenance_title);
        ImageView iconView = (ImageView) DialogHelper.dialog.findViewById(R.id.iv_dialog_icon);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(R.drawable.ic_dialog_maintenance);
        DialogHelper.dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new ViewUriClickListener(dialogActivity, 1));
        TextView positiveButton = (TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_positive);
        positiveButton.setText(R.string.dialog_btn_close);
        positiveButton.setOnClickListener(new ViewUriClickListener(dialogActivity, 2));
        ((TextView) DialogHelper.dialog.findViewById(R.id.tv_dialog_negative)).setVisibility(View.GONE);
        DialogHelper.dialog.findViewById(R.id.vw_dialog_divider).setVisibility(View.GONE);
        RecyclerViewUtils.setDialogBackground(DialogHelper.dialog, android.R.color.transparent);
        DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.NoticeDialogAnimation;
        DialogHelper.dialog.show();
        Window window = DialogHelper.dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity, and the dialog along with it, rather than going through the
        // default handling.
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
