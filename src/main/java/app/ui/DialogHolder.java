/*
 * The first constructor builds and shows a small password dialog: a text field plus OK and Cancel
 * buttons. Their listeners receive this holder, so they can reach the dialog, the settings store
 * in owner and the success listener. The dialog is shown before the constructor returns, so
 * callers need not keep the holder.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.store.SettingsStore;

import app.ui.handlers.DialogDismissClickListener;
import app.ui.handlers.ReportSubmitClickListener;

/**
 * Holds a dialog for its click listeners. The lock form asks for the adult password of a locked
 * category: owner is the settings store the typed text is checked against, listener the
 * PasswordCheckListener told on a match. The list form (episodes, channels) keeps the host
 * Activity in owner and the controller listener in listener; its click listeners build the Dialog.
 */
public class DialogHolder {
    public Dialog dialog;
    public Object owner;
    public Object listener;

    public DialogHolder(Activity host, int selectedIndex, Object listener) {
        this.owner = new SettingsStore(host);
        this.listener = listener;
        Dialog dialog = new Dialog(host);
        this.dialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding of 16 dp turned into pixels: at density 2.0 it is 32 px, at 1.5 it is 24 px, and
        // the cast drops any fraction.
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        EditText edit = new EditText(host);
        edit.setHint("Password");
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(edit);
        Button submit = new Button(host);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(new ReportSubmitClickListener(this, edit, host, 0));
        layout.addView(submit);
        Button close = new Button(host);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new DialogDismissClickListener(this, 0));
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Builds no dialog, so dialog stays null here until a click listener sets it.
     */
    public DialogHolder(Activity host, Object listener) {
        this.owner = host;
        this.listener = listener;
    }
}
