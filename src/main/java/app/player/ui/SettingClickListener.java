/*
 * Handles taps on two kinds of rows, chosen by constructor: speed rows from ItemAdapter's mode 0
 * and settings rows from SettingListAdapter. A speed tap reads the adapter's selected index, speed
 * array and PlayerControlView, applies the tapped speed and closes the settings popup. A settings
 * tap fetches the row's item from the activity by index and compares its title with localized
 * string resources in a fixed order. Then it starts an activity through an Intent, opens a dialog,
 * starts a background task or does nothing.
 */
package app.player.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.listeners.AsyncActionTask;
import app.player.adapter.SettingListAdapter;

import melvenor.player.R;
import melvenor.player.activity.NetworkSpeedActivity;
import melvenor.player.activity.NotificationsActivity;
import melvenor.player.activity.ProfileActivity;
import melvenor.player.activity.SettingActivity;
import melvenor.player.activity.SettingFormatActivity;
import melvenor.player.activity.SettingGeneralActivity;
import melvenor.player.activity.SettingMultiScreenActivity;
import melvenor.player.activity.SettingUIActivity;
import androidx.media3.ui.PlayerControlView;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    /**
     * Row position captured at bind time. Mode 0 indexes the speed array with it, and mode 1
     * indexes activity.settingItems.
     */
    public final int index;

    public SettingClickListener(ItemAdapter speedAdapter, int position) {
        this.mode = 0;
        this.owner = speedAdapter;
        this.index = position;
    }

    /**
     * The settingItem argument is not kept. onClick looks the item up again by index, so
     * activity.settingItems must still hold it at that position when the row is tapped.
     */
    public SettingClickListener(SettingListAdapter settingListAdapter, model.SettingItem settingItem, int position) {
        this.mode = 1;
        this.owner = settingListAdapter;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ItemAdapter speedAdapter = (ItemAdapter) owner;
                int selected = speedAdapter.selected;
                int position = index;
                // holder is cast back to the PlayerControlView passed to ItemAdapter's mode 0
                // constructor, and listener to its speed array.
                PlayerControlView controlView = (PlayerControlView) speedAdapter.holder;
                // Tapping the speed that is already selected skips setPlaybackSpeed, but the popup still
                // closes.
                if (position != selected) {
                    PlayerControlView.setPlaybackSpeed(controlView, ((float[]) speedAdapter.listener)[position]);
                }
                // The popup closes in both cases, and selected is not changed here.
                controlView.settingsWindow.dismiss();
                break;
            default:
                SettingListAdapter settingListAdapter = (SettingListAdapter) owner;
                SettingActivity activity = settingListAdapter.activity;
                model.SettingItem settingItem = (model.SettingItem)activity.settingItems.get(index);
                // Titles are matched by exact equality with strings for the current locale, and
                // the first matching branch wins. A null title, or one that matches no branch,
                // returns without doing anything.
                String title = settingItem.title;
                if (title != null) {
                    // Branches that finish their own work return early, and the rest only set
                    // intent and share the startActivity call at the end.
                    Intent intent = null;
                    if (title.equals(activity.getResources().getString(R.string.setting_wifi))) {
                        intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    } else if (title.equals(activity.getResources().getString(R.string.setting_share))) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, activity.getText(R.string.share_text) + " " + activity.getText(R.string.share_link));
                        intent.setType("text/plain");
                        // Wrapping the send intent in a chooser makes the system show the app
                        // picker with the share title, even when a default handler exists.
                        intent = Intent.createChooser(intent, activity.getResources().getText(R.string.setting_share));
                    } else if (title.equals(activity.getResources().getString(R.string.setting_link))) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(activity.getString(R.string.setting_link_url)));
                    } else if (title.equals(activity.getResources().getString(R.string.setting_stream_format))) {
                        intent = new Intent(activity, SettingFormatActivity.class);
                    } else if (title.equals(activity.getResources().getString(R.string.setting_notifications))) {
                        intent = new Intent(activity, NotificationsActivity.class);
                    } else if (title.equals(activity.getResources().getString(R.string.setting_notification_settings))) {
                        try {
                            Intent intent2 = new Intent();
                            // From API 26 the app's own notification settings page opens through
                            // the package extra. Older versions open the app details page through
                            // a package: URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent2.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent2.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                            } else {
                                intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent2.addCategory(Intent.CATEGORY_DEFAULT);
                                intent2.setData(Uri.parse("package:" + activity.getPackageName()));
                            }
                            // Wrapped in try so that an ActivityNotFoundException on a device
                            // without that settings screen is only logged.
                            activity.startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (title.equals(activity.getResources().getString(R.string.setting_clear_cache))) {
                        // Only the exact text "0 MB" skips the task. Any other displayed size text
                        // starts AsyncActionTask with code 3.
                        if (!activity.cacheSizeText.equals("0 MB")) {
                            new AsyncActionTask(activity, 3).execute(new String[0]);
                        }
                        return;
                    } else if (title.equals(activity.getResources().getString(R.string.setting_parental))) {
                        // Only the dialog's constructor is called here, and no show call follows.
                        new app.core.PasswordDialog(activity);
                        return;
                    } else if (title.equals(activity.getResources().getString(R.string.setting_profile))) {
                        intent = new Intent(activity, ProfileActivity.class);
                    } else if (title.equals(activity.getResources().getString(R.string.setting_speed_test))) {
                        intent = new Intent(activity, NetworkSpeedActivity.class);
                    } else if (title.equals(activity.getResources().getString(R.string.setting_multi_screen))) {
                        intent = new Intent(activity, SettingMultiScreenActivity.class);
                    } else {
                        if (title.equals(activity.getResources().getString(R.string.setting_feedback))) {
                            // Feedback opens a report dialog titled with the feedback string
                            // rather than starting an activity.
                            new app.screen.ReportDialog(activity).show(activity.getString(R.string.setting_feedback));
                            return;
                        }
                        if (title.equals(activity.getResources().getString(R.string.setting_general))) {
                            intent = new Intent(activity, SettingGeneralActivity.class);
                        } else if (title.equals(activity.getResources().getString(R.string.setting_ui))) {
                            intent = new Intent(activity, SettingUIActivity.class);
                        } else {
                            return;
                        }
                    }
                    // intent is never null here, because each branch that falls through to this
                    // call assigns one.
                    activity.startActivity(intent);
                    break;
                }
                return;
        }
    }
}
