/*
 * Builds one list of live streams, movies or series in the background and delivers it to a
 * listener. Favourite and recent lists come from DatabaseHelper, which receives the order flag
 * with the query. Ranked lists and category pages come from JsonCacheStore and are reversed here
 * when the flag is set. Calls follow AsyncTask order: onStart on the main thread, the fill on a
 * background thread, then onLoadFinished with "1", or "0" if anything threw.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import database.DatabaseHelper;
import callbacks.ListLoadListener;
import app.sort.ItemComparator;
import app.store.JsonCacheStore;
import app.listeners.MovieLoadCallbacks;
import app.listeners.SeriesLoadCallback;

/**
 * The constructor fixes type: 0 live, 1 movies, 2 series, and takes the listener of that type;
 * type picks the cast in the callbacks. sortMode 1 reads the "fav_*" list, 2 the "recent_*"
 * list, 3 the top 50 ranked items, and any other value one category page.
 */
public final class PagedLoadTask extends AsyncTask<String, Void, String> {
    public final int type;
    /**
     * Source of the saved favourite and recent lists; the ranked and category paths never touch
     * it.
     */
    public final DatabaseHelper dataSource;
    public final Object listener;
    public final String category;
    /**
     * Supplies the order flags and the full lists used for ranking and category pages.
     */
    public final JsonCacheStore repository;
    /**
     * Filled on the background thread and handed as this same list to onLoadFinished.
     */
    public final ArrayList results;
    public final int sortMode;
    /**
     * Set to 15 by every constructor, so a category page holds at most 15 items.
     */
    public final int pageSize;
    /**
     * 1-based page number, used only by the category path.
     */
    public final int page;

    /**
     * Builds both stores from the same context; the listener is stored untyped and cast back in
     * the callbacks.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final MovieLoadCallbacks listener) {
        this.type = 1;
        this.results = new ArrayList<>();
        this.pageSize = 15;
        this.listener = listener;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new JsonCacheStore(context, 21);
        this.dataSource = new DatabaseHelper(context);
    }

    @Override
    public final String doInBackground(final String... args) {
        try {
            // Types 0 and 1 are handled explicitly; any other type, including the series
            // constructor's 2, takes the default branch.
            switch (this.type) {
                case 0: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        // The order flag is passed into the database query rather than applied by
                        // reversing here.
                        this.results.addAll(this.dataSource.getLiveStreams("fav_live", this.repository.getLiveOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getLiveStreams("recent_live", this.repository.getLiveOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        // Sorting works on this copy, so the list returned by the store keeps its
                        // own order.
                        final ArrayList ranked = new ArrayList(this.repository.getLiveStreamsToRank());
                        if (!ranked.isEmpty()) {
                            // Sorting by the comparator and then reversing leaves the list in
                            // descending comparator order, so the cut below keeps its first 50.
                            Collections.sort(ranked, new ItemComparator(8));
                            Collections.reverse(ranked);
                            // at most the first 50 entries
                            for (int n = 0; n < ranked.size(); ++n) {
                                this.results.add(ranked.get(n));
                                // Breaks after adding index 49, the 50th item; with 30 ranked
                                // items the loop ends on its own after all 30.
                                if (n == 49) {
                                    break;
                                }
                            }
                            // Reversing happens after the cut, so the flag changes the order of
                            // the chosen 50 but never which items are chosen.
                            if (Boolean.TRUE.equals(this.repository.getLiveOrder()) && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        final ArrayList items = new ArrayList(this.repository.getLiveStreamsByCategory(this.category, Boolean.FALSE));
                        if (!items.isEmpty()) {
                            if (Boolean.TRUE.equals(this.repository.getLiveOrder())) {
                                Collections.reverse(items);
                            }
                            if (!items.isEmpty()) {
                                final int size = this.pageSize;
                                // Page 2 with 15 per page starts at 15 and stops at min(30, size):
                                // 20 items give indices 15 to 19, and a page beyond the end adds
                                // nothing.
                                int i = (this.page - 1) * size;
                                int min = Math.min(size + i, items.size());
                                while (i < min) {
                                    this.results.add(items.get(i));
                                    ++i;
                                }
                            }
                        }
                    }
                    return "1";
                }
                case 1: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        // Movies read their order from the stored "movie_order" flag, default
                        // false.
                        this.results.addAll(this.dataSource.getMovies("fav_movie", this.repository.prefs.getBoolean("movie_order", false)));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getMovies("recent_movie", this.repository.prefs.getBoolean("movie_order", false)));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        final ArrayList ranked = new ArrayList(this.repository.getMoviesToRank());
                        if (!ranked.isEmpty()) {
                            // Same ranking as for live streams, with comparator argument 9 for
                            // movies and 10 for series.
                            Collections.sort(ranked, new ItemComparator(9));
                            Collections.reverse(ranked);
                            for (int n = 0; n < ranked.size(); ++n) {
                                this.results.add(ranked.get(n));
                                if (n == 49) {
                                    break;
                                }
                            }
                            if (Boolean.TRUE.equals(this.repository.prefs.getBoolean("movie_order", false))
                                    && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        // Unlike the live path, the list is reversed before the empty check;
                        // reversing an empty list does nothing, so the outcome matches.
                        final ArrayList items = new ArrayList(this.repository.getMoviesByCategory(this.category));
                        if (Boolean.TRUE.equals(this.repository.prefs.getBoolean("movie_order", false))) {
                            Collections.reverse(items);
                        }
                        if (!items.isEmpty()) {
                            final int size = this.pageSize;
                            int i = (this.page - 1) * size;
                            int min = Math.min(size + i, items.size());
                            while (i < min) {
                                this.results.add(items.get(i));
                                ++i;
                            }
                        }
                    }
                    return "1";
                }
                default: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        // Series use getSeriesOrder both for the database queries and for the
                        // in-memory reversals.
                        this.results.addAll(this.dataSource.getSeries("fav_series", this.repository.getSeriesOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getSeries("recent_series", this.repository.getSeriesOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        final ArrayList ranked = new ArrayList(this.repository.getSeriesToRank());
                        if (!ranked.isEmpty()) {
                            Collections.sort(ranked, new ItemComparator(10));
                            Collections.reverse(ranked);
                            for (int n = 0; n < ranked.size(); ++n) {
                                this.results.add(ranked.get(n));
                                if (n == 49) {
                                    break;
                                }
                            }
                            if (Boolean.TRUE.equals(this.repository.getSeriesOrder()) && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        final ArrayList items = new ArrayList(this.repository.getSeriesByCategory(this.category));
                        if (Boolean.TRUE.equals(this.repository.getSeriesOrder())) {
                            Collections.reverse(items);
                        }
                        if (!items.isEmpty()) {
                            final int size = this.pageSize;
                            int i = (this.page - 1) * size;
                            int min = Math.min(size + i, items.size());
                            while (i < min) {
                                this.results.add(items.get(i));
                                ++i;
                            }
                        }
                    }
                    return "1";
                }
            }
        }
        catch (final Exception e) {
            // A failure in any branch reports "0"; results may already hold items added before the
            // exception and are still delivered.
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(final String status) {
        // All three branches do the same thing. They cast to ListLoadListener, so movie and series
        // listeners must implement it too, then pass on status and results.
        switch (this.type) {
            case 0:
                ((ListLoadListener) this.listener).onLoadFinished(status, this.results);
                super.onPostExecute(status);
                return;
            case 1:
                ((ListLoadListener) this.listener).onLoadFinished(status, this.results);
                super.onPostExecute(status);
                return;
            default:
                ((ListLoadListener) this.listener).onLoadFinished(status, this.results);
                super.onPostExecute(status);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground; as in onPostExecute, every branch casts
        // to ListLoadListener.
        switch (this.type) {
            case 0:
                ((ListLoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            case 1:
                ((ListLoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
            default:
                ((ListLoadListener) this.listener).onStart();
                super.onPreExecute();
                return;
        }
    }

    /**
     * Same setup as the movie constructor except type 2, which sends every type switch to its
     * default branch.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final SeriesLoadCallback listener) {
        this.type = 2;
        this.results = new ArrayList<>();
        this.pageSize = 15;
        this.listener = listener;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new JsonCacheStore(context, 21);
        this.dataSource = new DatabaseHelper(context);
    }

    /**
     * Live-stream constructor, type 0; its ListLoadListener is the type every callback casts to.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final ListLoadListener listener) {
        this.type = 0;
        this.results = new ArrayList<>();
        this.pageSize = 15;
        this.listener = listener;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new JsonCacheStore(context, 21);
        this.dataSource = new DatabaseHelper(context);
    }
}
