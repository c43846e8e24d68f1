/*
 * Work posted for FilterPlaylistActivity: mode 0 starts the load of the playlist groups, and any
 * other mode re-applies the current selection.
 */
package app.listeners;

import app.loader.ItemLoadTask;
import melvenor.player.activity.FilterPlaylistActivity;

/**
 * Mode 0 loads items through ItemLoadTask type 4 with a FilterPlaylistLoadCallback in mode 0. Any
 * other mode selects selectedIndex again.
 */
public final class FilterPlaylistLoadRunnable
        implements Runnable 
{

    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistLoadRunnable(FilterPlaylistActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void run()
    {
        switch(mode)
        {
            case 0:
                FilterPlaylistActivity filterplaylistactivity1 = activity;
                // This call has no effect except throwing NullPointerException when activity is
                // null.
                filterplaylistactivity1.getClass();
                // Callback kind 0 shows the dialog while loading and then fills the group list;
                // execute gets an empty argument array.
                new ItemLoadTask(filterplaylistactivity1, 4, new FilterPlaylistLoadCallback(filterplaylistactivity1, 0)).execute(new String[0]);
                break;

            default:
                FilterPlaylistActivity filterplaylistactivity = activity;
                // selectedIndex is read at run time, not at the time the task was posted.
                filterplaylistactivity.selectItem(filterplaylistactivity.selectedIndex);
                break;
        }
    }
}
