// Stands in for media3 PlayerControlView: its settings popup, its playback speed, and its
// TrackSelectionAdapter (an inner class there, which nothing in the app builds).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class PlayerControlView extends FrameLayout {
    public final PopupWindow settingsWindow;
    public float speed = 1f;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsWindow = new PopupWindow(context);
    }

    public static void setPlaybackSpeed(PlayerControlView controlView, float speed) {
        // Only stores the value; media3 hands the speed to its player.
        controlView.speed = speed;
    }

    public static class TrackSelectionAdapter {
        public final PlayerControlView controlView;

        public TrackSelectionAdapter(PlayerControlView controlView) {
            this.controlView = controlView;
        }

        // Shows the chosen track's name in the settings row; the stand-in control view has no such row.
        public void onTrackSelection(String subtext) {
        }
    }
}
