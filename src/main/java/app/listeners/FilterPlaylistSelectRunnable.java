/*
 * Work posted for a tapped playlist row in FilterPlaylistActivity. It either just highlights the
 * row, or restarts paging and loads that playlist's items, with a confirmation step for restricted
 * names.
 */
package app.listeners;

import melvenor.player.activity.FilterPlaylistActivity;
import utils.AppUtils;

/**
 * index is the tapped position. Mode 0 only selects it. Any other mode resets paging and loads the
 * playlist at that index.
 */
public final class FilterPlaylistSelectRunnable
        implements Runnable 
{

    public final int mode;
    public final FilterPlaylistActivity activity;
    public final int index;

    public FilterPlaylistSelectRunnable(FilterPlaylistActivity activity, int index, int mode)
    {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    public final void run()
    {
        // Uses the index fixed at construction, not the activity's current selectedIndex.
        int position = index;
        FilterPlaylistActivity filterplaylistactivity = activity;
        switch(mode)
        {
            case 0:
                // Only highlights the row; items, page and the flags stay as they are.
                filterplaylistactivity.selectItem(position);
                break;

            default:
                // Clears the items, the flags and the page (back to 1) before loading, so the new
                // playlist does not append to the old one.
                if(!filterplaylistactivity.items.isEmpty())
                    filterplaylistactivity.items.clear();
                // isRefreshing FALSE lets FilterPlaylistLoadCallback accept pages again, and
                // hasAdapter FALSE makes the first new page build a fresh adapter rather than
                // notify an insert into the old one.
                filterplaylistactivity.isRefreshing = Boolean.FALSE;
                filterplaylistactivity.hasAdapter = Boolean.FALSE;
                filterplaylistactivity.isPageLoading = Boolean.FALSE;
                filterplaylistactivity.page = 1;
                // A restricted name goes through the DialogHolder with FilterPlaylistCallback mode 1, and its
                // confirmation calls loadItems. Any other name loads at once.
                if(AppUtils.isRestricted(filterplaylistactivity.playlists.get(position).name))
                {
                    new app.ui.DialogHolder(filterplaylistactivity, filterplaylistactivity.selectedIndex, new FilterPlaylistCallback(filterplaylistactivity, 1));
                } else
                {
                    filterplaylistactivity.loadItems();
                }
                break;
        }
    }
}
