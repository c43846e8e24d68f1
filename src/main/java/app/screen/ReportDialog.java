/*
 * Builds and shows the report dialog. The submit button goes to ReportSubmitClickListener and the
 * close button to RefreshClickListener kind 0. The constructor creates the API client, settings
 * and loading dialog once. Each show() call builds a fresh Dialog and replaces the stored one, and
 * hideLoading and close both act on whichever dialog is stored at that moment.
 */
package app.screen;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.store.SettingsStore;

import app.network.ApiClient;
import app.ui.handlers.RefreshClickListener;
import app.ui.handlers.ReportSubmitClickListener;

import dialog.LoadingDialog;

import melvenor.player.R;

import utils.AppUtils;

import views.RecyclerViewUtils;

/**
 * The "report a problem" dialog of the details and settings screens. The typed text is posted as
 * post_report under the dialog's title (ReportSubmitClickListener kind 1); the loading dialog shows
 * while it is sent.
 */
public final class ReportDialog {
    /**
     * These four fields are set once in the constructor and cast back to their concrete types
     * where they are used, as show() and hideLoading() do.
     */
    public final Object activity;
    public final Object api;
    public final Object settings;
    public final Object loadingDialog;
    /**
     * Null until show() runs; close() checks for null, so calling it earlier does nothing.
     */
    public Dialog dialog;

    public ReportDialog(Activity activity) {
        this.activity = activity;
        this.api = new ApiClient(activity, 21);
        this.settings = new SettingsStore(activity);
        this.loadingDialog = new LoadingDialog(activity);
    }

    public final void show(String title) {
        Activity host = (Activity) this.activity;
        this.dialog = new Dialog(host);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_report);
        ((TextView) this.dialog.findViewById(R.id.tv_title)).setText(title);
        EditText input = (EditText) this.dialog.findViewById(R.id.et_report);
        // The listener is handed the input field rather than its text, so it reads what is typed
        // at click time. The title goes along with it.
        this.dialog.findViewById(R.id.btn_submit).setOnClickListener(new ReportSubmitClickListener(this, input, title));
        this.dialog.findViewById(R.id.btn_close).setOnClickListener(new RefreshClickListener(this, 0));
        RecyclerViewUtils.setDialogBackground(this.dialog, android.R.color.transparent);
        this.dialog.show();
        // This runs after show(), and the window then spans the full width and wraps its content's
        // height.
        Window window = this.dialog.getWindow();
        AppUtils.setupDialogWindow(window);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called once the report request has answered: the report is done, so the dialog closes too.
     */
    public final void hideLoading() {
        LoadingDialog loading = (LoadingDialog) this.loadingDialog;
        if (loading.isShowing()) {
            loading.dismiss();
        }
        close();
    }

    /**
     * The close button: drops the dialog and what was typed in it.
     */
    public final void close() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
