// Stands in for media3 PlayerControlView (its playback-speed popup).
package app.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class SpeedDialog extends FrameLayout {
    public final PopupWindow popup;
    public float speed = 1f;

    public SpeedDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new PopupWindow(context);
    }

    public static void setSpeed(SpeedDialog dialog, float speed) {
        dialog.speed = speed;
    }
}
