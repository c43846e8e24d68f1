package app.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.LoadingDialogListener;
import app.model.FilterItem;
import app.model.StreamItem;
import app.store.PrefsStore;
import app.listeners.PlaylistMovieLoadCallback;

/**
 * Pages one category, 10 items a page. kind 0 filters live streams for a LoadResultListener. kind
 * 1 filters movies for the listener given to the constructor.
 */
public final class CategoryPageTask extends AsyncTask<String, Void, String> {
    public final int kind;
    public final int pageSize;
    public final Object listener;
    public final String query;
    public final int page;
    public final PrefsStore repository;
    public final ArrayList results;

    public CategoryPageTask(Context context, int page, String query, PlaylistMovieLoadCallback kind) {
        this.results = new ArrayList<>();
        this.kind = 1;
        this.pageSize = 10;
        this.listener = kind;
        this.query = query;
        this.page = page;
        this.repository = new PrefsStore(context, 21);
    }

    public CategoryPageTask(Context context, int page, String query, LoadingDialogListener kind) {
        this.results = new ArrayList<>();
        this.kind = 0;
        this.pageSize = 10;
        this.listener = kind;
        this.query = query;
        this.page = page;
        this.repository = new PrefsStore(context, 21);
    }

    @Override
    public final String doInBackground(final String... array) {
        String s;
        switch (this.kind) {
            case 0: {
                try {
                    final ArrayList list = new ArrayList<>();
                    // Keeps exact category matches only; a null query matches nothing, and a null
                    // item or category throws and gives "0".
                    final ArrayList list2 = new ArrayList(this.repository.getLiveStreams());
                    for (int i = 0; i < list2.size(); ++i) {
                        final FilterItem filterItem = (FilterItem) list2.get(i);
                        if (filterItem.category.equals(this.query)) {
                            list.add(filterItem);
                        }
                    }
                    // The reverse comes after filtering and before paging, so page 1 holds the
                    // last matches.
                    if (Boolean.TRUE.equals(this.repository.getLiveOrder())) {
                        Collections.reverse(list);
                    }
                    if (!list.isEmpty()) {
                        final int n2 = this.pageSize;
                        // Page 2 gives indices 10 to 19, clamped to the match count. Page 0 or
                        // below gives a negative index, which throws and returns "0".
                        final int n3 = (this.page - 1) * n2;
                        for (int n4 = Math.min(n2 + n3, list.size()), n5 = n3; n5 < n4; ++n5) {
                            this.results.add(list.get(n5));
                        }
                    }
                    s = "1";
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    s = "0";
                }
                return s;
            }
            default: {
                try {
                    final ArrayList list = new ArrayList<>();
                    final ArrayList list2 = new ArrayList(this.repository.getMovies());
                    for (int i = 0; i < list2.size(); ++i) {
                        final StreamItem streamItem = (StreamItem) list2.get(i);
                        // Null movies are skipped; a movie with a null category still throws and
                        // gives "0".
                        if (streamItem != null && streamItem.category.equals(this.query)) {
                            list.add(streamItem);
                        }
                    }
                    // The order flag is the "movie_order" preference, false when unset.
                    if (Boolean.TRUE.equals(((SharedPreferences) this.repository.prefs).getBoolean("movie_order", false))) {
                        Collections.reverse(list);
                    }
                    if (!list.isEmpty()) {
                        final int n2 = this.pageSize;
                        final int n3 = (this.page - 1) * n2;
                        for (int n4 = Math.min(n2 + n3, list.size()), n5 = n3; n5 < n4; ++n5) {
                            this.results.add(list.get(n5));
                        }
                    }
                    s = "1";
                } catch (final Exception ex2) {
                    ex2.printStackTrace();
                    s = "0";
                }
                return s;
            }
        }
    }

    @Override
    public final void onPostExecute(final String s) {
        switch (this.kind) {
            case 0: {
                ((LoadingDialogListener) this.listener).onLoadFinished(s, this.results);
                super.onPostExecute(s);
                return;
            }
            default: {
                ((LoadingDialogListener) this.listener).onLoadFinished(s, this.results);
                super.onPostExecute(s);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Announces the start before the background filtering begins.
        switch (this.kind) {
            case 0: {
                ((LoadingDialogListener) this.listener).onStart();
                super.onPreExecute();
                return;
            }
            default: {
                ((LoadingDialogListener) this.listener).onStart();
                super.onPreExecute();
                return;
            }
        }
    }
}
