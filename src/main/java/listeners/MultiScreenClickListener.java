/*
 * Builds the layout chooser in code as a title-less dialog with one focusable TextView per entry
 * of R.array.multi_screen_layouts. A single TypedDispatcher of kind 2 is shared by every option
 * listener and by the key listener, so all choices and key events reach the same activity. The
 * dialog is published through the static DialogHelper.dialog before it is shown.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.DialogHelper;
import app.ui.handlers.BackKeyListener;
import app.ui.handlers.SelectOptionClickListener;
import app.dispatch.TypedDispatcher;
import melvenor.player.R;
import melvenor.player.activity.SettingMultiScreenActivity;

/**
 * SettingMultiScreenActivity's buttons: kind 0 back, 1 the layout chooser. The choice goes to
 * TypedDispatcher.onScreenSelected, which saves screen_data.
 */
public final class MultiScreenClickListener implements View.OnClickListener {

    public final SettingMultiScreenActivity activity;
    public final int kind;

    public MultiScreenClickListener(SettingMultiScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        SettingMultiScreenActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                break;
            default: {
                // One owner serves the whole dialog. Each option carries only its index i, so it
                // is the order of multi_screen_layouts that decides which layout number is chosen.
                TypedDispatcher owner = new TypedDispatcher(2, a);
                Dialog dialog = new Dialog(a);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout list = new LinearLayout(a);
                list.setOrientation(LinearLayout.VERTICAL);
                list.setPadding(40, 40, 40, 40);
                String[] labels = a.getResources().getStringArray(R.array.multi_screen_layouts);
                // For example, an array of four labels gives options 0 to 3, and an empty array
                // gives an empty dialog.
                for (int i = 0; i < labels.length; i++) {
                    TextView option = new TextView(a);
                    option.setText(labels[i]);
                    option.setPadding(20, 20, 20, 20);
                    // Focusable so the options can be reached with a remote's D-pad as well as by
                    // touch.
                    option.setFocusable(true);
                    option.setOnClickListener(new SelectOptionClickListener(owner, i));
                    list.addView(option);
                }
                dialog.setContentView(list);
                // Key presses on the dialog go to the same owner as the options.
                dialog.setOnKeyListener(new BackKeyListener(owner));
                // The option listeners dismiss the current dialog.
                DialogHelper.dialog = dialog;
                dialog.show();
                break;
            }
        }
    }
}
