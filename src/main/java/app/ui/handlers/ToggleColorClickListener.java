package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.SortOrderDialog;

import melvenor.player.R;

/**
 * Sort direction choice: kind 0 stores {@code true} as the pending value,
 * any other kind {@code false}; the two text views swap their colours to
 * show the choice.
 */
public final class ToggleColorClickListener implements View.OnClickListener {

    public final int kind;
    public final SortOrderDialog settings;     // pending is set on this
    public final TextView selectedView;
    public final Context context;
    public final TextView otherView;

    public ToggleColorClickListener(SortOrderDialog settings,
                                    TextView selectedView,
                                    Context context,
                                    TextView otherView,
                                    int kind) {
        this.kind = kind;
        this.settings = settings;
        this.selectedView = selectedView;
        this.context = context;
        this.otherView = otherView;
    }

    @Override
    public final void onClick(View v) {
        // Only the pending value is set here. OrderPreferenceClickListener reads settings.pending
        // later when it saves.
        switch (kind) {
            case 0:
                settings.pending = Boolean.TRUE;
                // The two colours swap between the views, so the chosen view always gets
                // sort_text_selected and the other gets sort_text_normal.
                selectedView.setTextColor(ContextCompat.getColor(context, R.color.sort_text_selected));
                otherView.setTextColor(ContextCompat.getColor(context, R.color.sort_text_normal));
                break;
            default:
                settings.pending = Boolean.FALSE;
                selectedView.setTextColor(ContextCompat.getColor(context, R.color.sort_text_normal));
                otherView.setTextColor(ContextCompat.getColor(context, R.color.sort_text_selected));
                break;
        }
    }
}
