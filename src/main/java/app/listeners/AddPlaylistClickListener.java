/*
 * Handles the clicks on the add-playlist screen, with the final action field set at construction
 * picking the behaviour. Actions 0 and 1 switch the form between file and URL input by writing
 * activity.isFile and swapping which input is visible. Action 2 reads that isFile to choose which
 * input to validate before calling activity.submitPlaylist(). Action 3 leaves for the users list,
 * and any other action checks the needed permission and, once it is granted, opens a system picker
 * for an audio file.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.common.ToastUtils;
import androidx.core.app.ActivityCompat;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.AddPlaylistActivity;
import melvenor.player.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    public final int action;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddPlaylistActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // isFile is a boxed Boolean that action 2 compares with Boolean.TRUE.equals, so a
                // null isFile, before either mode is picked, counts as URL mode.
                activity.isFile = Boolean.TRUE;
                activity.findViewById(R.id.file_selector).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.url_field).setVisibility(View.GONE);
                return;
            case 1:
                activity.isFile = Boolean.FALSE;
                activity.findViewById(R.id.file_selector).setVisibility(View.GONE);
                activity.findViewById(R.id.url_field).setVisibility(View.VISIBLE);
                return;
            case 2:
                Boolean permissionGranted;
                // Stale errors are cleared first, and every problem is collected in hasError
                // instead of returning early, so one press can flag both the title and the active
                // input.
                activity.titleTxt.setError(null);
                String title = activity.titleTxt.getText().toString();
                boolean isEmpty = TextUtils.isEmpty(title);
                boolean hasError = false;
                View focusView = null;
                if (isEmpty) {
                    activity.titleTxt.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                    focusView = activity.titleTxt;
                    hasError = true;
                }
                Boolean trueValue = Boolean.TRUE;
                if (trueValue.equals(activity.isFile)) {
                    if (TextUtils.isEmpty(activity.filePath)) {
                        // A missing file has no field to mark, so only a toast appears and
                        // focusView keeps what the title check set, which may be null.
                        ToastUtils.showToast(activity, activity.getString(R.string.err_file_invalid_2), Toast.LENGTH_SHORT);
                        hasError = true;
                    }
                } else {
                    activity.urlTxt.setError(null);
                    String url = activity.urlTxt.getText().toString();
                    if (TextUtils.isEmpty(url)) {
                        activity.urlTxt.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                        focusView = activity.urlTxt;
                        hasError = true;
                    }
                }
                if (hasError) {
                    // Focus goes to the last field flagged, which is the URL field when title and
                    // URL are both empty; with only the file missing there is nothing to focus.
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (trueValue.equals(activity.isFile) || AppUtils.isNetworkAvailable(activity)) {
                    activity.submitPlaylist();
                    return;
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT);
                    return;
                }
            case 3:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // Activities above an existing users list are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                // Finishing the add screen keeps Back on the users list from returning to it.
                activity.finish();
                return;
            // The permission asked for depends on the API level: READ_MEDIA_AUDIO from 33,
            // READ_EXTERNAL_STORAGE from 29 to 32, WRITE_EXTERNAL_STORAGE below 29. Below 23 the
            // write permission counts as granted without asking.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 102);
                        // After a request, permissionGranted is false and this click ends without
                        // the picker; the user's answer reaches the activity's
                        // onRequestPermissionsResult with request code 102.
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ActivityCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = Boolean.TRUE;
                    } else {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    permissionGranted = Boolean.FALSE;
                } else {
                    permissionGranted = Boolean.TRUE;
                }
                if (permissionGranted.booleanValue()) {
                    // The file icon and the shown path are reset before picking.
                    activity.btnFile.setBackgroundResource(R.drawable.ic_file_info);
                    activity.filePathTxt.setText("");
                    Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    pickerIntent.setType("audio/*");
                    // EXTRA_MIME_TYPES narrows the choice to the listed types, and
                    // CATEGORY_OPENABLE limits it to content that can be opened as a stream.
                    pickerIntent.putExtra("android.intent.extra.MIME_TYPES", AppUtils.mimeTypes);
                    pickerIntent.addCategory("android.intent.category.OPENABLE");
                    try {
                        // The pick returns through the activity's onActivityResult with request
                        // code 1; if no app handles GET_CONTENT, a toast is shown instead of a
                        // crash.
                        activity.startActivityForResult(Intent.createChooser(pickerIntent, activity.getResources().getString(R.string.select_file)), 1);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast(activity, "Please install a File Manager or a File Explorer app.", Toast.LENGTH_SHORT);
                    }
                }
        }
    }
}
