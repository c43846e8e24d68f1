package app.ui.handlers;

import app.screen.MainScreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.store.SettingsStore;

import app.loader.DataLoadTask;
import app.ui.DialogHolder;
import app.ui.Dispatcher;

import app.network.ApiClient;

import okhttp3.MultipartBody;

import utils.AppUtils;

/**
 * Submit click of a text prompt. Kind 0 checks the entered password against
 * the stored one and, on a match, notifies the listener and dismisses the
 * dialog. Kind 1 posts the entered text as a report when the device is online.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;        // password holder (kind 0) or MainScreen (kind 1)
    public final EditText inputField;
    public final Object extra;        // Context (kind 0) or String reason (kind 1)

    /**
     * The last argument is ignored; this constructor always sets kind 0 and stores the context in
     * extra.
     */
    public ReportSubmitClickListener(DialogHolder owner, EditText inputField, Context context, int unused) {
        this.kind = 0;
        this.owner = owner;
        this.inputField = inputField;
        this.extra = context;
    }

    /**
     * Always kind 1; extra holds the reason string sent with the report.
     */
    public ReportSubmitClickListener(MainScreen owner, EditText inputField, String reason) {
        this.kind = 1;
        this.owner = owner;
        this.inputField = inputField;
        this.extra = reason;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                DialogHolder holder = (DialogHolder) owner;
                EditText field = inputField;
                Context context = (Context) extra;
                // The input is trimmed only for the emptiness test. The password comparison below
                // uses the untrimmed text, and on a match the listener is notified before the
                // dialog is dismissed.
                String userInput = field.getText().toString().trim();
                if (userInput.isEmpty()) {
                    field.setError(context.getString(2131951768));
                    field.requestFocus();
                } else if (((SettingsStore) holder.w).getAdultPassword().equals(field.getText().toString())) {
                    ((PasswordCheckListener) holder.x).notifySuccess();
                    Dialog dialog = (Dialog) holder.v;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // A wrong password keeps the dialog open, with an error and focus on the
                    // field.
                    field.setError(context.getString(2131951778));
                    field.requestFocus();
                }
                break;
            }
            case 1:
            default: {
                MainScreen sc = (MainScreen) owner;
                EditText field = inputField;
                Activity activity = (Activity) sc.activity;
                String userInput = field.getText().toString().trim();
                if (userInput.isEmpty()) {
                    field.setError(activity.getString(2131952097));
                    field.requestFocus();
                } else {
                    // The untrimmed text is sent, so surrounding spaces reach the report.
                    String pass = field.getText().toString();
                    // When offline, nothing is sent and only a toast is shown; the field keeps its
                    // text.
                    if (AppUtils.isConnected(activity)) {
                        Dispatcher delegate = new Dispatcher(5, sc);
                        ApiClient api = (ApiClient) sc.api;
                        SettingsStore state = (SettingsStore) sc.state;
                        MultipartBody reportCallback = api.buildRequest(
                                "post_report", (String) extra, pass, state.getUsername(), state.getPassword());
                        // The request runs on a DataLoadTask, with a Dispatcher of kind 5 bound to
                        // this screen as its delegate.
                        new DataLoadTask(delegate, reportCallback).execute();
                    } else {
                        Toast.makeText(activity, activity.getString(2131951772), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
