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
 * Holds a dialog (v) for its click listeners. The lock form asks for the adult password of a
 * locked category: w is the settings helper the typed text is checked against, x the
 * PasswordCheckListener told on a match. The list form (episodes, channels) keeps the host
 * Activity in w and the controller listener in x; its click listeners build the Dialog.
 */
public class DialogHolder {
    public Object v;
    public Object w;
    public Object x;

    public DialogHolder(Activity host, int selectedIndex, Object listener) {
        this.w = new SettingsStore(host);
        this.x = listener;
        Dialog dialog = new Dialog(host);
        this.v = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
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

    public DialogHolder(Activity host, Object listener) {
        this.w = host;
        this.x = listener;
    }
}
