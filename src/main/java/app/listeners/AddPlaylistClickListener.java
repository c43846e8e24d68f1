package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;
import app.helpers.PermissionRequester;
import app.utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.AddPlaylistActivity;
import melvenor.player.activity.UsersListActivity;

/**
 * Drives the add-playlist screen: 0 and 1 switch between file and URL input, 2 validates and
 * submits, 3 returns to the users list, anything else opens the file picker.
 */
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
                activity.useFile = Boolean.TRUE;
                activity.findViewById(R.id.file_selector).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.url_field).setVisibility(View.GONE);
                return;
            case 1:
                activity.useFile = Boolean.FALSE;
                activity.findViewById(R.id.file_selector).setVisibility(View.GONE);
                activity.findViewById(R.id.url_field).setVisibility(View.VISIBLE);
                return;
            // All checks run before returning, so every empty field gets its error; focus goes to
            // the last field that failed, and a missing file only shows a toast.
            case 2:
                Boolean permissionGranted;
                activity.titleInput.setError(null);
                String title = activity.titleInput.getText().toString();
                boolean isEmpty = TextUtils.isEmpty(title);
                boolean hasError = false;
                View focusView = null;
                if (isEmpty) {
                    activity.titleInput.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                    focusView = activity.titleInput;
                    hasError = true;
                }
                Boolean trueValue = Boolean.TRUE;
                if (trueValue.equals(activity.useFile)) {
                    if (activity.selectedFilePath == null) {
                        ToastUtils.show(activity, activity.getString(R.string.err_file_invalid_2), 0);
                        hasError = true;
                    }
                } else {
                    activity.urlInput.setError(null);
                    String url = activity.urlInput.getText().toString();
                    if (TextUtils.isEmpty(url)) {
                        activity.urlInput.setError(AppUtils.formatError(activity.getString(R.string.err_invalid_url)));
                        focusView = activity.urlInput;
                        hasError = true;
                    }
                }
                if (hasError) {
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (trueValue.equals(activity.useFile) || AppUtils.isNetworkAvailable(activity)) {
                    activity.submitPlaylist();
                    return;
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.no_internet), 0);
                    return;
                }
            case 3:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing users list
                // are cleared.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            // The permission asked for depends on the API level: READ_MEDIA_AUDIO from 33,
            // READ_EXTERNAL_STORAGE from 29 to 32, WRITE_EXTERNAL_STORAGE below 29. A check result
            // of 0 counts as granted; below 23 the write permission counts as granted without
            // asking.
            default:
                if (Build.VERSION.SDK_INT >= 33) {
                    if (I.g_2.a(activity, "android.permission.READ_MEDIA_AUDIO") == 0) {
                        permissionGranted = Boolean.TRUE;
                    } else {
                        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_AUDIO"});
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    if (I.g_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        permissionGranted = Boolean.TRUE;
                    } else {
                        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (I.g_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && Build.VERSION.SDK_INT >= 23) {
                    PermissionRequester.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    permissionGranted = Boolean.FALSE;
                } else {
                    permissionGranted = Boolean.TRUE;
                }
                // When a request was just made, this click stops without opening the picker.
                if (permissionGranted.booleanValue()) {
                    activity.pickerButton.setBackgroundResource(R.drawable.ic_file_info);
                    activity.pathText.setText("");
                    Intent pickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    pickerIntent.setType("audio/*");
                    pickerIntent.putExtra("android.intent.extra.MIME_TYPES", AppUtils.mimeTypes);
                    pickerIntent.addCategory("android.intent.category.OPENABLE");
                    try {
                        // Request code 1 marks the picker's result. With no app handling
                        // GET_CONTENT the start throws, and a toast reports it.
                        activity.startActivityForResult(Intent.createChooser(pickerIntent, activity.getResources().getString(R.string.select_file)), 1);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(activity, "Please install a File Manager or a File Explorer app.", 0);
                    }
                }
        }
    }
}
