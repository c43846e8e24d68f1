/*
 * Loads one page of items from a single category in the background and hands it to a listener. The
 * constructor that is called fixes kind: the ListLoadListener one filters live channels and the
 * PlaylistMovieLoadCallback one filters movies. doInBackground copies the cached list from a
 * JsonCacheStore and keeps entries whose category equals query. It reverses them when the order
 * flag is set, then copies a page-sized slice into results. onPreExecute and onPostExecute tell
 * the listener when loading starts, then deliver results with status "1" or "0".
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.ListLoadListener;
import app.model.ChannelItem;
import app.model.MovieItem;
import app.store.JsonCacheStore;
import app.listeners.PlaylistMovieLoadCallback;

public final class CategoryPageTask extends AsyncTask<String, Void, String> {
    /**
     * 0 selects live channels and 1 movies; doInBackground's default branch covers every non-zero
     * value.
     */
    public final int kind;
    public final int pageSize;
    public final Object listener;
    public final String query;
    public final int page;
    public final JsonCacheStore repository;
    /**
     * Filled on the background thread and passed as this same list to onLoadFinished; AsyncTask
     * runs an instance only once, so it holds a single page.
     */
    public final ArrayList results;

    public CategoryPageTask(Context context, int page, String query, PlaylistMovieLoadCallback listener) {
        this.results = new ArrayList<>();
        this.kind = 1;
        this.pageSize = 10;
        this.listener = listener;
        this.query = query;
        this.page = page;
        this.repository = new JsonCacheStore(context, 21);
    }

    public CategoryPageTask(Context context, int page, String query, ListLoadListener listener) {
        this.results = new ArrayList<>();
        this.kind = 0;
        this.pageSize = 10;
        this.listener = listener;
        this.query = query;
        this.page = page;
        this.repository = new JsonCacheStore(context, 21);
    }

    @Override
    public final String doInBackground(final String... args) {
        String status;
        switch (this.kind) {
            case 0: {
                try {
                    final ArrayList matches = new ArrayList<>();
                    final ArrayList all = new ArrayList(this.repository.getLiveStreams());
                    for (int i = 0; i < all.size(); ++i) {
                        final ChannelItem channel = (ChannelItem) all.get(i);
                        if (channel.category.equals(this.query)) {
                            matches.add(channel);
                        }
                    }
                    // Boolean.TRUE.equals makes a null flag count as false, so only an explicit
                    // true reverses the matches.
                    if (Boolean.TRUE.equals(this.repository.getLiveOrder())) {
                        Collections.reverse(matches);
                    }
                    if (!matches.isEmpty()) {
                        final int size = this.pageSize;
                        // Pages start at 1. Page 3 with size 10 gives start 20 and end min(30,
                        // size), so 25 matches copy indices 20 to 24, and a page past the end
                        // copies nothing. A page below 1 makes start negative, get throws, and the
                        // catch returns "0".
                        final int start = (this.page - 1) * size;
                        for (int end = Math.min(size + start, matches.size()), i = start; i < end; ++i) {
                            this.results.add(matches.get(i));
                        }
                    }
                    status = "1";
                } catch (final Exception e) {
                    // Any exception while reading or filtering reports "0", together with whatever
                    // results were already added.
                    e.printStackTrace();
                    status = "0";
                }
                return status;
            }
            default: {
                try {
                    final ArrayList matches = new ArrayList<>();
                    final ArrayList all = new ArrayList(this.repository.getMovies());
                    for (int i = 0; i < all.size(); ++i) {
                        final MovieItem movie = (MovieItem) all.get(i);
                        // Null movie entries are skipped before their category is read.
                        if (movie != null && movie.category.equals(this.query)) {
                            matches.add(movie);
                        }
                    }
                    // Movie order comes from the stored "movie_order" flag, default false, instead
                    // of a store getter as for live channels.
                    if (Boolean.TRUE.equals(this.repository.prefs.getBoolean("movie_order", false))) {
                        Collections.reverse(matches);
                    }
                    if (!matches.isEmpty()) {
                        final int size = this.pageSize;
                        final int start = (this.page - 1) * size;
                        for (int end = Math.min(size + start, matches.size()), i = start; i < end; ++i) {
                            this.results.add(matches.get(i));
                        }
                    }
                    status = "1";
                } catch (final Exception e) {
                    e.printStackTrace();
                    status = "0";
                }
                return status;
            }
        }
    }

    @Override
    public final void onPostExecute(final String status) {
        // Runs on the main thread with doInBackground's status. Both branches cast the listener to
        // ListLoadListener, so whichever listener was passed in must implement it.
        switch (this.kind) {
            case 0: {
                ((ListLoadListener) this.listener).onLoadFinished(status, this.results);
                super.onPostExecute(status);
                return;
            }
            default: {
                ((ListLoadListener) this.listener).onLoadFinished(status, this.results);
                super.onPostExecute(status);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0: {
                ((ListLoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            }
            default: {
                ((ListLoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            }
        }
    }
}
