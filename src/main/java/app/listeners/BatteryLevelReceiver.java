/*
 * Sets an ImageView to a battery icon each time a battery broadcast arrives. It reads status,
 * level and scale from the intent extras and lets AppUtils.getBatteryIcon choose the drawable
 * resource.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import utils.AppUtils;

public final class BatteryLevelReceiver extends BroadcastReceiver {

    public final ImageView batteryIcon;
    /**
     * Only selects a branch in onReceive. Every branch does the same reads and the same update, so
     * kind does not change the result.
     */
    public final int kind;

    public BatteryLevelReceiver(ImageView batteryIcon, int kind) {
        this.kind = kind;
        this.batteryIcon = batteryIcon;
    }

    /**
     * Runs on the thread the receiver was registered with, which is the main thread by default, so
     * the view can be updated directly here.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // Each missing extra becomes -1, and getBatteryIcon receives that -1 unchanged for
                // status, level or scale.
                int status0 = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level0 = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale0 = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                batteryIcon.setImageResource(AppUtils.getBatteryIcon(status0, level0, scale0));
                break;
            case 1:
                int status1 = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level1 = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale1 = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                batteryIcon.setImageResource(AppUtils.getBatteryIcon(status1, level1, scale1));
                break;
            case 2:
                int status2 = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level2 = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale2 = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                batteryIcon.setImageResource(AppUtils.getBatteryIcon(status2, level2, scale2));
                break;
            // Every kind other than 0, 1 or 2 ends up here.
            default:
                int status3 = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level3 = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale3 = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                batteryIcon.setImageResource(AppUtils.getBatteryIcon(status3, level3, scale3));
                break;
        }
    }
}
