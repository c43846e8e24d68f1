/*
 * Loads the list of CategoryItem for the section chosen by mode in the background and delivers it
 * to a ListLoadListener with status "1" or "0". Modes 1 to 3 copy the live, movie or series
 * categories from the JsonCacheStore as they are. Modes 4 and 5 rebuild the list from
 * getCategories(mode) without repeated names.
 */
package app.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

import callbacks.ListLoadListener;
import model.CategoryItem;
import app.store.JsonCacheStore;

public final class ItemLoadTask extends AsyncTask<String, Void, String> {
    public final ListLoadListener callback;
    /**
     * Any mode outside 1 to 5 leaves results empty and still reports "1".
     */
    public final int mode;
    public final ArrayList<CategoryItem> results;
    public final JsonCacheStore repository;

    public ItemLoadTask(final Context context, final int mode, final ListLoadListener callback) {
        this.results = new ArrayList<>();
        this.callback = callback;
        this.mode = mode;
        this.repository = new JsonCacheStore(context, 21);
    }

    @Override
    public final String doInBackground(final String... args) {
        try {
            if (Boolean.TRUE.equals(this.mode == 1)) {
                this.results.addAll(this.repository.getLiveCategories());
            }
            else if (Boolean.TRUE.equals(this.mode == 2)) {
                this.results.addAll(this.repository.getMovieCategories());
            }
            else if (Boolean.TRUE.equals(this.mode == 3)) {
                this.results.addAll(this.repository.getSeriesCategories());
            }
            else if (Boolean.TRUE.equals(this.mode == 4) || Boolean.TRUE.equals(this.mode == 5)) {
                final ArrayList categories = new ArrayList(this.repository.getCategories(this.mode));
                int n = 0;
                while (n < categories.size()) {
                    // The id is the entry's position in the source list, not a running count:
                    // names A, B, A, C give ids 0, 1 and 3.
                    final String id = String.valueOf(n);
                    final String name = ((CategoryItem) categories.get(n)).name;
                    // Linear scan of the categories kept so far, so the whole pass takes time
                    // quadratic in the number of categories.
                    final Iterator<CategoryItem> iterator = this.results.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        if (iterator.next().name.equals(name)) {
                            found = true;
                            break;
                        }
                    }
                    // only the first category with a given name is kept
                    if (!found) {
                        this.results.add(new CategoryItem(id, name));
                    }
                    ++n;
                }
            }
            return "1";
        }
        catch (final Exception e) {
            // Status "0" goes to the callback together with any categories added before the
            // failure.
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public final void onPostExecute(final String status) {
        this.callback.onLoadFinished(status, this.results);
        super.onPostExecute(status);
    }

    @Override
    public final void onPreExecute() {
        this.callback.onStart();
        super.onPreExecute();
    }
}
