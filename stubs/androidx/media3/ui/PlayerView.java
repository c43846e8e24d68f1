// Stands in for media3 PlayerView: the surface the player would draw into, its controller, and the
// controller's ControllerVisibilityListener.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    // AspectRatioFrameLayout.RESIZE_MODE_*: 0 fit, 3 fill, 4 zoom
    public int resizeMode;
    public boolean controllerVisible = true;
    public ControllerVisibilityListener controllerVisibilityListener;
    public final SurfaceView surfaceView;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResizeMode(int resizeMode) {
        // Only stored and a relayout asked; media3 resizes its content frame to the mode.
        this.resizeMode = resizeMode;
        surfaceView.requestLayout();
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    public void hideController() {
        setControllerVisible(false);
    }

    public void showController() {
        setControllerVisible(true);
    }

    void setControllerVisible(boolean visible) {
        if (controllerVisible == visible) {
            return;
        }
        controllerVisible = visible;
        // The controls are this view's children after the surface (the layout's controller views).
        for (int i = 1; i < getChildCount(); i++) {
            // Hides every child but the surface, where media3 hides only its controller.
            getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visible ? View.VISIBLE : View.GONE);
        }
    }

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }
}
