package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import database.DatabaseHelper;
import callbacks.LoadingDialogListener;
import app.sort.ItemComparator;
import app.store.PrefsStore;
import app.listeners.MovieLoadCallbacks;
import app.listeners.SeriesLoadCallback;

/**
 * The constructor fixes type: 0 live, 1 movies, 2 series. kind holds that constructor's listener,
 * and type picks the cast in the callbacks. sortMode 1 reads the "fav_*" list, 2 the "recent_*"
 * list, 3 the top 50 ranked items, and any other value one category page.
 */
public final class PagedLoadTask extends AsyncTask<String, Void, String> {
    public final int type;
    public final DatabaseHelper dataSource;
    public final Object kind;
    public final String category;
    public final PrefsStore repository;
    public final ArrayList results;
    public final int sortMode;
    public final int pageSize;
    public final int page;

    /**
     * Movie task, type 1.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final MovieLoadCallbacks kind) {
        this.type = 1;
        this.results = new ArrayList<>();
        // Pages hold 15 items in every branch that pages.
        this.pageSize = 15;
        this.kind = kind;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new PrefsStore(context, 21);
        // Each task opens its own DatabaseHelper.
        this.dataSource = new DatabaseHelper(context);
    }

    @Override
    public final String doInBackground(final String... array) {
        try {
            switch (this.type) {
                case 0: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        this.results.addAll(this.dataSource.getLiveStreams("fav_live", this.repository.getLiveOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getLiveStreams("recent_live", this.repository.getLiveOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        final ArrayList list = new ArrayList(this.repository.getLiveStreamsToRank());
                        if (!list.isEmpty()) {
                            // An ascending sort followed by a reverse leaves the highest ranked
                            // items first.
                            Collections.sort(list, new ItemComparator(8));
                            Collections.reverse(list);
                            // at most the first 50 entries
                            for (int n = 0; n < list.size(); ++n) {
                                this.results.add(list.get(n));
                                // Stops after the 50th item, index 49; shorter lists are taken
                                // whole.
                                if (n == 49) {
                                    break;
                                }
                            }
                            // The 50 are cut before this reverse, so the flag changes only their
                            // order, not which items appear.
                            if (Boolean.TRUE.equals(this.repository.getLiveOrder()) && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        final ArrayList list2 = new ArrayList(this.repository.getLiveStreamsByCategory(this.category, Boolean.FALSE));
                        if (!list2.isEmpty()) {
                            if (Boolean.TRUE.equals(this.repository.getLiveOrder())) {
                                // Reversing before paging makes page 1 come from the end of the
                                // stored order.
                                Collections.reverse(list2);
                            }
                            if (!list2.isEmpty()) {
                                final int n2 = this.pageSize;
                                // Page 3 gives indices 30 to 44; min clamps to the list size, and
                                // a page past the end yields nothing. Page 0 or below gives a
                                // negative index, which throws and returns "0".
                                int i = (this.page - 1) * n2;
                                int min = Math.min(n2 + i, list2.size());
                                while (i < min) {
                                    this.results.add(list2.get(i));
                                    ++i;
                                }
                            }
                        }
                    }
                    return "1";
                }
                case 1: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        this.results.addAll(this.dataSource.getMovies("fav_movie", ((SharedPreferences) this.repository.prefs).getBoolean("movie_order", false)));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getMovies("recent_movie", ((SharedPreferences) this.repository.prefs).getBoolean("movie_order", false)));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        final ArrayList list = new ArrayList(this.repository.getMoviesToRank());
                        if (!list.isEmpty()) {
                            Collections.sort(list, new ItemComparator(9));
                            Collections.reverse(list);
                            for (int n = 0; n < list.size(); ++n) {
                                this.results.add(list.get(n));
                                if (n == 49) {
                                    break;
                                }
                            }
                            // The movie order flag comes straight from the "movie_order"
                            // preference, false when unset.
                            if (Boolean.TRUE.equals(((SharedPreferences) this.repository.prefs).getBoolean("movie_order", false))
                                    && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        final ArrayList list2 = new ArrayList(this.repository.getMoviesByCategory(this.category));
                        // The reverse runs before paging, as in the live branch.
                        if (Boolean.TRUE.equals(((SharedPreferences) this.repository.prefs).getBoolean("movie_order", false))) {
                            Collections.reverse(list2);
                        }
                        if (!list2.isEmpty()) {
                            final int n2 = this.pageSize;
                            // Same paging as live: page 2 gives indices 15 to 29.
                            int i = (this.page - 1) * n2;
                            int min = Math.min(n2 + i, list2.size());
                            while (i < min) {
                                this.results.add(list2.get(i));
                                ++i;
                            }
                        }
                    }
                    return "1";
                }
                default: {
                    if (Boolean.TRUE.equals(this.sortMode == 1)) {
                        // Every series branch uses the series order flag.
                        this.results.addAll(this.dataSource.getSeries("fav_series", this.repository.getSeriesOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 2)) {
                        this.results.addAll(this.dataSource.getSeries("recent_series", this.repository.getSeriesOrder()));
                    }
                    else if (Boolean.TRUE.equals(this.sortMode == 3)) {
                        final ArrayList list = new ArrayList(this.repository.getSeriesToRank());
                        if (!list.isEmpty()) {
                            Collections.sort(list, new ItemComparator(10));
                            Collections.reverse(list);
                            for (int n = 0; n < list.size(); ++n) {
                                this.results.add(list.get(n));
                                if (n == 49) {
                                    break;
                                }
                            }
                            // As with live, this only flips the order of the chosen 50.
                            if (Boolean.TRUE.equals(this.repository.getSeriesOrder()) && !this.results.isEmpty()) {
                                Collections.reverse(this.results);
                            }
                        }
                    }
                    else {
                        final ArrayList list2 = new ArrayList(this.repository.getSeriesByCategory(this.category));
                        if (Boolean.TRUE.equals(this.repository.getSeriesOrder())) {
                            Collections.reverse(list2);
                        }
                        if (!list2.isEmpty()) {
                            final int n2 = this.pageSize;
                            int i = (this.page - 1) * n2;
                            int min = Math.min(n2 + i, list2.size());
                            while (i < min) {
                                this.results.add(list2.get(i));
                                ++i;
                            }
                        }
                    }
                    return "1";
                }
            }
        }
        catch (final Exception ex) {
            // Items added before the failure stay in results and still reach the listener.
            ex.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(final String s) {
        // Passes the status string and the results list itself to the listener, then calls the
        // base method.
        switch (this.type) {
            case 0:
                ((LoadingDialogListener) this.kind).onLoadFinished(s, this.results);
                super.onPostExecute(s);
                return;
            case 1:
                ((LoadingDialogListener) this.kind).onLoadFinished(s, this.results);
                super.onPostExecute(s);
                return;
            default:
                ((LoadingDialogListener) this.kind).onLoadFinished(s, this.results);
                super.onPostExecute(s);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        // The listener hears of the start before the background work runs.
        switch (this.type) {
            case 0:
                ((LoadingDialogListener) this.kind).onStart();
                super.onPreExecute();
                return;
            case 1:
                ((LoadingDialogListener) this.kind).onStart();
                super.onPreExecute();
                return;
            default:
                ((LoadingDialogListener) this.kind).onStart();
                super.onPreExecute();
                return;
        }
    }

    /**
     * Series task, type 2.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final SeriesLoadCallback kind) {
        this.type = 2;
        this.results = new ArrayList<>();
        this.pageSize = 15;
        this.kind = kind;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new PrefsStore(context, 21);
        this.dataSource = new DatabaseHelper(context);
    }

    /**
     * Live task, type 0.
     */
    public PagedLoadTask(final Context context, final int page, final String category, final int sortMode, final LoadingDialogListener kind) {
        this.type = 0;
        this.results = new ArrayList<>();
        this.pageSize = 15;
        this.kind = kind;
        this.sortMode = sortMode;
        this.category = category;
        this.page = page;
        this.repository = new PrefsStore(context, 21);
        this.dataSource = new DatabaseHelper(context);
    }
}
