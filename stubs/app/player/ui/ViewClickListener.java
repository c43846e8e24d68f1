// Stands in for a media3 PlayerControlView click lambda (kind 2: a settings row).
package app.player.ui;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The settings rows belong to the control view's settings menu, which the stand-in does not open.
    @Override
    public void onClick(View view) {
    }
}
