/*
 * Runs one deferred UI step on the main thread, chosen by kind and applied to target. Kind decides
 * how target is cast: a specific screen, a GridScrollListener whose activity loads its next page,
 * a plain Activity whose save or progress views are swapped, or, for any kind not listed, a
 * TypedDispatcher whose layout is reset. Both fields are fixed at construction, so the same
 * instance can be posted again. A kind paired with the wrong target type throws ClassCastException
 * when run.
 */
package tasks;

import android.app.Activity;
import android.view.View;

import app.listeners.FilterLoadListener;
import app.listeners.GridScrollListener;
import app.listeners.TaggedCallback;
import app.loader.ItemLoadTask;
import app.player.ui.ItemAdapter;
import config.AppConstants;
import melvenor.player.R;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.FilterActivity;
import melvenor.player.activity.FilterPlaylistActivity;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.PlayerEpisodesActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.RadioActivity;
import melvenor.player.activity.SeriesActivity;
import app.dispatch.TypedDispatcher;

/**
 * Work posted through a Handler by several screens; kind says what target is. Kinds 5 to 13
 * (but 9 and 12) get the GridScrollListener and load the next page of its activity.
 */
public final class DelayedTask implements Runnable {

    /**
     * Selects the switch branch in run, and so the type target must have.
     */
    public final int kind;
    /**
     * Cast only inside run, never checked beforehand.
     */
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                // The movie is queued for download, so its card shows the downloaded icon.
                ((DetailsMovieActivity) target).ivDownload.setImageResource(R.drawable.ic_item_download);
                break;
            case 4: {
                FilterActivity a = (FilterActivity) target;
                // Unlike the paging kinds, kind 4 receives the FilterActivity itself and starts a
                // fresh ItemLoadTask with a FilterLoadListener bound to the same activity.
                new ItemLoadTask(a, 1, new FilterLoadListener(a, 0)).execute();
                break;
            }
            case 5:
                ((FilterActivity) ((GridScrollListener) target).activity).loadItems();
                break;
            case 6:
                ((FilterPlaylistActivity) ((GridScrollListener) target).activity).loadItems();
                break;
            case 7:
                ((LiveTvActivity) ((GridScrollListener) target).activity).loadChannels();
                break;
            case 8:
                ((MovieActivity) ((GridScrollListener) target).activity).loadMovies();
                break;
            case 9: {
                // Autoplay: the next episode, if there is one.
                PlayerEpisodesActivity a = (PlayerEpisodesActivity) target;
                // The bounds check stops at the last episode. With 5 episodes at position 3, 4 <
                // 5, so the position becomes 4 and playback starts; at position 4, 5 < 5 fails and
                // nothing plays.
                if (AppConstants.episodePosition + 1 < AppConstants.episodes.size()) {
                    AppConstants.episodePosition++;
                    a.playSelectedItem();
                }
                break;
            }
            case 10:
                ((PlaylistLiveTvActivity) ((GridScrollListener) target).activity).loadItems();
                break;
            case 11:
                ((PlaylistMovieActivity) ((GridScrollListener) target).activity).loadItems();
                break;
            case 12: {
                // The account's radio streams from the cached live list.
                RadioActivity a = (RadioActivity) target;
                // Appends to the existing channels list rather than replacing it. A new adapter is
                // then built over that list, with a TaggedCallback tagged 15.
                a.channels.addAll(a.jsonStore.getLiveStreamsByCategory(null, Boolean.TRUE));
                a.channelList.setAdapter(new ItemAdapter(a, a.channels, new TaggedCallback(15, a)));
                // Called last, once channels and the adapter hold the new streams.
                a.showChannelsOrEmpty();
                break;
            }
            case 13:
                ((SeriesActivity) ((GridScrollListener) target).activity).loadSeries();
                break;
            case 14:
            case 16: {
                // End of the save feedback: the form comes back, the progress view goes.
                Activity a = (Activity) target;
                // The target's content view must contain tv_save and pb_save, or findViewById
                // returns null and this line throws.
                a.findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
                a.findViewById(R.id.pb_save).setVisibility(View.GONE);
                break;
            }
            case 15: {
                Activity a = (Activity) target;
                // Same swap as kinds 14 and 16, for the agent-name layout and its progress_bar.
                a.findViewById(R.id.lay_agent_name).setVisibility(View.VISIBLE);
                a.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                break;
            }
            default:
                ((TypedDispatcher) target).resetLayout();
                break;
        }
    }
}
