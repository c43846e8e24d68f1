/*
 * Reacts to typing in a filter or search field by pushing the new text to the screen that owns the
 * field, with the mode picking the target type. Modes 0 to 6 pass the text to that activity's
 * categoryAdapter filter and then notify the adapter, doing nothing while the adapter is still
 * null. Any other mode treats target as a SearchView and refreshes its submit, voice, go and close
 * buttons from the new query. Only onTextChanged does work, and the other TextWatcher callbacks
 * are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.player.adapter.CategoryAdapter;
import melvenor.player.activity.FilterActivity;
import melvenor.player.activity.FilterPlaylistActivity;
import melvenor.player.activity.LiveTvActivity;
import melvenor.player.activity.MovieActivity;
import melvenor.player.activity.PlaylistLiveTvActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.SeriesActivity;

public final class FilterTextWatcher
    implements TextWatcher
{
    /**
     * Picks the branch in onTextChanged: 0 FilterActivity, 1 FilterPlaylistActivity, 2
     * LiveTvActivity, 3 MovieActivity, 4 PlaylistLiveTvActivity, 5 PlaylistMovieActivity, 6
     * SeriesActivity, and any other value SearchView.
     */
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because Activity and View both implement it. Its runtime class
     * must match mode, or the cast in onTextChanged throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public FilterTextWatcher(KeyEvent.Callback target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    private final void applyChangeI(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeJ(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeK(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeL(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeM(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeN(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeO(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyChangeP(int start, int before, int count, CharSequence s)
    {
    }

    private final void applyEditA(Editable editable)
    {
    }

    private final void applyEditB(Editable editable)
    {
    }

    private final void applyEditC(Editable editable)
    {
    }

    private final void applyEditD(Editable editable)
    {
    }

    private final void applyEditE(Editable editable)
    {
    }

    private final void applyEditF(Editable editable)
    {
    }

    private final void applyEditG(Editable editable)
    {
    }

    private final void applyEditH(Editable editable)
    {
    }

    /**
     * Empty, as is beforeTextChanged. All the work happens in onTextChanged, which already
     * receives the full new text.
     */
    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // For example, mode 3 with the text "ac" filters MovieActivity's categories by "ac". In
        // every activity case, a null adapter leaves the switch by break, so the text is neither
        // applied nor kept for later.
        switch(this.mode)
        {
            case 0: 
            {
                FilterActivity filteractivity = (FilterActivity)target;
                CategoryAdapter adapter = filteractivity.categoryAdapter;
                if (adapter != null)
                {
                    // toString takes an immutable snapshot of the text, so later edits to the
                    // field do not change the constraint already passed in.
                    adapter.getFilter().filter(text.toString());
                    filteractivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 1:
            {
                FilterPlaylistActivity filterplaylistactivity = (FilterPlaylistActivity)target;
                CategoryAdapter adapter = filterplaylistactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    filterplaylistactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 2:
            {
                LiveTvActivity livetvactivity = (LiveTvActivity)target;
                CategoryAdapter adapter = livetvactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    livetvactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 3:
            {
                MovieActivity movieactivity = (MovieActivity)target;
                CategoryAdapter adapter = movieactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    movieactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 4:
            {
                PlaylistLiveTvActivity playlistlivetvactivity = (PlaylistLiveTvActivity)target;
                CategoryAdapter adapter = playlistlivetvactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    playlistlivetvactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 5:
            {
                PlaylistMovieActivity playlistmovieactivity = (PlaylistMovieActivity)target;
                CategoryAdapter adapter = playlistmovieactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    playlistmovieactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            case 6:
            {
                SeriesActivity seriesactivity = (SeriesActivity)target;
                CategoryAdapter adapter = seriesactivity.categoryAdapter;
                if (adapter != null)
                {
                    adapter.getFilter().filter(text.toString());
                    seriesactivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                break;
            }

            default:
            {
                // Reached for mode 7 and above and for negative modes, so target must be a
                // SearchView here.
                SearchView searchview = (SearchView)target;
                // Stores the text in mUserQuery and checks for emptiness once. updateSubmitButton
                // then gets true whenever there is text.
                boolean isEmpty = TextUtils.isEmpty(searchview.mUserQuery = searchview.mSearchSrcTextView.getText());
                searchview.updateSubmitButton(isEmpty ^ true);
                // The voice button stays gone unless it is
                // enabled, the view is not iconified and the field is empty. In that case the go
                // button is hidden and the voice button is shown.
                int visibility = View.GONE;
                if(searchview.mVoiceButtonEnabled && !searchview.mIconified && isEmpty)
                {
                    searchview.mGoButton.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                // When the condition fails, the voice button is hidden and the go button keeps
                // whatever visibility it already had.
                searchview.mVoiceButton.setVisibility(visibility);
                // Close-button and submit-area updates come last, after mUserQuery and both button
                // visibilities have been set.
                searchview.updateCloseButton();
                searchview.updateSubmitArea();
                text.toString();
                searchview.getClass();
                return;
            }
        }
    }
}
