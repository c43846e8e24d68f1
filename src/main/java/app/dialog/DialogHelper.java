/*
 * Static builders for the notice dialog, used for the exit, refresh-or-logout and delete prompts,
 * plus a multi-choice track dialog for an ExoPlayer. build() fills one shared layout and wires the
 * two button listeners that the caller passes in. Only one dialog reference is kept, so opening a
 * second dialog replaces the one that the handler listeners will dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import app.screen.ConfirmAction;
import app.ui.handlers.CallbackClickListener;
import app.ui.handlers.ConfirmClickListener;
import app.ui.handlers.DismissAndDoClickListener;
import app.ui.handlers.DismissClickListener;
import app.ui.handlers.LogoutListener;
import app.ui.handlers.OptionListener;
import app.ui.handlers.ViewUriClickListener;
import melvenor.player.R;
import utils.AppUtils;
import views.RecyclerViewUtils;

/**
 * Builds the app's small dialogs. Each one is kept in {@link #dialog} before it is shown, because
 * the app.ui.handlers listeners dismiss whatever is stored there.
 */
public final class DialogHelper {

    /**
     * Overwritten by every builder here, the track dialog included, so it always points at the
     * dialog created most recently.
     */
    public static Dialog dialog;

    // The notice layout with a message and up to two buttons; the close button only dismisses.
    static Dialog build(Context context, String title, String message, String positive, View.OnClickListener onPositive,
                        String negative, View.OnClickListener onNegative) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notice);
        ((TextView) dialog.findViewById(R.id.tv_dialog_header)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
        // The header and the message are filled in while the layout's title and icon views are
        // hidden, so only the header, the message and the buttons remain visible.
        dialog.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.iv_dialog_icon).setVisibility(View.GONE);
        dialog.findViewById(R.id.iv_dialog_close).setOnClickListener(new DismissClickListener(0));
        TextView positiveButton = (TextView) dialog.findViewById(R.id.tv_dialog_positive);
        positiveButton.setText(positive);
        positiveButton.setOnClickListener(onPositive);
        TextView negativeButton = (TextView) dialog.findViewById(R.id.tv_dialog_negative);
        negativeButton.setText(negative);
        negativeButton.setOnClickListener(onNegative);
        RecyclerViewUtils.setDialogBackground(dialog, android.R.color.transparent);
        dialog.show();
        // The window setup and the full-width, wrap-height size are applied after show(); when
        // there is no window both are skipped.
        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static void showExitDialog(Activity activity) {
        build(activity, "Exit", "Do you want to exit?", "Yes", new ViewUriClickListener(activity, 1),
                "No", new DismissClickListener(0));
    }

    // Long press on a dashboard card: refresh that list, or log out.
    public static void showRefreshOrLogout(Activity activity, Object callback) {
        // The same callback object is cast to both OptionListener and LogoutListener, so it must
        // implement both interfaces.
        build(activity, "Options", "Refresh this list or log out?", "Refresh",
                new CallbackClickListener((OptionListener) callback, 0),
                "Logout", new ConfirmClickListener((LogoutListener) callback, 0));
    }

    // Delete confirmation for a long-pressed row.
    public static void showConfirm(Context context, ConfirmAction task) {
        // Yes goes to a DismissAndDoClickListener that holds the task; No uses the same
        // DismissClickListener as the close button.
        build(context, "Delete", "Do you want to delete this item?", "Yes", new DismissAndDoClickListener(task, 0),
                "No", new DismissClickListener(0));
    }

    // Turns video, audio and subtitle tracks on or off for the playing stream.
    public static void showTrackSelectionDialog(Activity activity, ExoPlayer player) {
        final String[] names = {"Video", "Audio", "Subtitles"};
        final int[] trackTypes = {2, 1, 3};
        // All three boxes start checked each time the dialog opens, whatever the player's current
        // track settings are.
        final boolean[] enabled = {true, true, true};
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Tracks")
                .setMultiChoiceItems(names, enabled, (d, which, isChecked) -> enabled[which] = isChecked)
                .setPositiveButton("OK", (d, which) -> {
                    // Built from the player's current parameters, so any settings other than these
                    // three track types are kept.
                    TrackSelectionParameters.Builder editor = new TrackSelectionParameters.Builder(player.getTrackSelectionParameters());
                    for (int i = 0; i < trackTypes.length; i++) {
                        // Each type is disabled when its box is unchecked and enabled again when
                        // it is checked. Unchecking only Subtitles disables type 3 and enables
                        // types 2 and 1.
                        editor.setTrackTypeDisabled(trackTypes[i], !enabled[i]);
                    }
                    player.setTrackSelectionParameters(editor.build());
                })
                .setNegativeButton("Cancel", null)
                .create();
        // Cancel has no listener, so the parameters change only through OK.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            AppUtils.setupDialogWindow(window);
        }
    }
}
