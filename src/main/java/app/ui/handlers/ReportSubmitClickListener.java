/*
 * One class serves two prompts, and the constructor used decides which: it fixes the kind, and
 * onClick casts the untyped owner and extra fields to match. Kind 0 compares the entered text with
 * the stored adult password. On a match it tells the holder's PasswordCheckListener and dismisses
 * the holder's dialog; a blank or wrong entry only marks the field. Kind 1 builds a post_report
 * multipart request from the reason, the text and the stored credentials and runs it in a
 * DataLoadTask, or shows a toast when offline.
 */
package app.ui.handlers;

import app.screen.ReportDialog;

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

import melvenor.player.R;

/**
 * Submit click of a text prompt. Kind 0 checks the entered password against
 * the stored one and, on a match, notifies the listener and dismisses the
 * dialog. Kind 1 posts the entered text as a report when the device is online.
 */
public final class ReportSubmitClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;        // password holder (kind 0) or ReportDialog (kind 1)
    public final EditText inputField;
    public final Object extra;        // Context (kind 0) or String reason (kind 1)

    /**
     * The last argument is never read; this constructor always sets kind 0.
     */
    public ReportSubmitClickListener(DialogHolder owner, EditText inputField, Context context, int unused) {
        this.kind = 0;
        this.owner = owner;
        this.inputField = inputField;
        this.extra = context;
    }

    /**
     * Always sets kind 1. The reason is passed to buildRequest right after the action name.
     */
    public ReportSubmitClickListener(ReportDialog owner, EditText inputField, String reason) {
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
                // Trim is used only for the emptiness test. The comparison below uses the raw
                // text, so "  pw" does not equal "pw".
                String userInput = field.getText().toString().trim();
                if (userInput.isEmpty()) {
                    field.setError(context.getString(R.string.err_field_empty));
                    field.requestFocus();
                } else if (((SettingsStore) holder.owner).getAdultPassword().equals(field.getText().toString())) {
                    ((PasswordCheckListener) holder.listener).notifySuccess();
                    // Dismissal follows notifySuccess, so the listener runs while the dialog is
                    // still showing.
                    Dialog dialog = holder.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    field.setError(context.getString(R.string.err_wrong_password));
                    field.requestFocus();
                }
                break;
            }
            // Any kind other than 0 is treated as a report, so owner must be a ReportDialog or the
            // cast throws.
            case 1:
            default: {
                ReportDialog screen = (ReportDialog) owner;
                EditText field = inputField;
                Activity activity = (Activity) screen.activity;
                String userInput = field.getText().toString().trim();
                if (userInput.isEmpty()) {
                    field.setError(activity.getString(R.string.err_report_empty));
                    field.requestFocus();
                } else {
                    // The untrimmed text is sent; trimming only decided whether the field was
                    // empty.
                    String report = field.getText().toString();
                    // When offline, no request is built and the field keeps its text, so the user
                    // can retry.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        // A new Dispatcher and task are created on each click, so repeated clicks
                        // start separate requests.
                        Dispatcher delegate = new Dispatcher(5, screen);
                        ApiClient api = (ApiClient) screen.api;
                        SettingsStore state = (SettingsStore) screen.settings;
                        // The request fields are, in order: the action post_report, the reason
                        // from the constructor, the report text, then the stored username and
                        // password.
                        MultipartBody body = api.buildRequest(
                                "post_report", (String) extra, report, state.getUsername(), state.getPassword());
                        new DataLoadTask(delegate, body).execute();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
