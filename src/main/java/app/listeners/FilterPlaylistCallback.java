/*
 * Carries click, reload and password-success events from FilterPlaylistActivity back into that
 * activity, with the mode fixed at construction picking the branch. A click in mode 0 returns the
 * clicked item's streamId to the calling screen as the activity result and closes the screen.
 * Other modes defer the selection to a posted runnable. notifySuccess calls loadItems, and reload
 * posts a FilterPlaylistLoadRunnable.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import app.player.adapter.ItemClickCallback;
import app.ui.handlers.PasswordCheckListener;
import app.ui.handlers.Reloadable;
import app.model.ChannelItem;
import melvenor.player.activity.FilterPlaylistActivity;

/**
 * One callback type serves three interfaces for FilterPlaylistActivity. The mode picks the
 * behaviour inside each method.
 */
public final class FilterPlaylistCallback implements ItemClickCallback, Reloadable, PasswordCheckListener
{

    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistCallback(FilterPlaylistActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void notifySuccess()
    {
        // Case 1 and the default make the same call, so every mode reaches loadItems.
        switch(mode)
        {
            case 1:
                activity.loadItems();
                break;

            default:
                activity.loadItems();
                break;
        }
    }

    @Override
    public void onItemClick(int position)
    {
        switch(mode)
        {
            case 0:
                FilterPlaylistActivity filterplaylistactivity = activity;
                filterplaylistactivity.getClass();
                Intent intent = new Intent();
                // position must point at a ChannelItem in activity.items, or the cast throws
                // before setResult runs.
                intent.putExtra("stream_id", ((ChannelItem)filterplaylistactivity.items.get(position)).streamId);
                // setResult comes before finish so the calling screen receives RESULT_OK with the
                // stream_id extra.
                filterplaylistactivity.setResult(Activity.RESULT_OK, intent);
                filterplaylistactivity.finish();
                break;

            // Other modes post the selection with zero delay on a Handler for the current thread's
            // Looper, so it runs only after this click callback has returned.
            default:
                FilterPlaylistActivity filterplaylistactivity1 = activity;
                filterplaylistactivity1.getClass();
                (new Handler()).postDelayed(new FilterPlaylistSelectRunnable(filterplaylistactivity1, position, 0), 0L);
                break;
        }
    }

    /**
     * Posts FilterPlaylistLoadRunnable mode 1 instead of running it inline, so selectedIndex is read
     * when the runnable runs.
     */
    @Override
    public void reload()
    {
        // mode is never read here, so every instance posts the same mode-1 load.
        FilterPlaylistActivity filterplaylistactivity = activity;
        filterplaylistactivity.getClass();
        (new Handler()).postDelayed(new FilterPlaylistLoadRunnable(filterplaylistactivity, 1), 0L);
    }
}
