/*
 * Dispatches clicks on FilterPlaylistActivity controls by the mode fixed at construction and keeps
 * no state beyond the activity reference.
 */
package app.listeners;

import android.view.View;

import melvenor.player.activity.FilterPlaylistActivity;
import app.core.SortOrderDialog;

/**
 * Mode 0 closes the screen. Any other mode opens SortOrderDialog. Confirming that dialog reaches
 * FilterPlaylistCallback mode 2, which calls loadItems.
 */
public final class FilterPlaylistClickListener implements View.OnClickListener
{
    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        switch(mode)
        {
        case 0:
            activity.finish();
            return;

        default:
            FilterPlaylistActivity filterplaylistactivity = activity;
            filterplaylistactivity.getClass();
            // Each click builds a new dialog and a new mode-2 callback, and this listener holds a
            // reference to neither.
            new SortOrderDialog(filterplaylistactivity, 1, new FilterPlaylistCallback(filterplaylistactivity, 2));
            break;
        }
    }
}
