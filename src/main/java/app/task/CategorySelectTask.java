/*
 * Resets a list screen to the tapped category and starts its reload. For the filter and series
 * screens it empties items, turns the category id into an offset through sortMode, sets the three
 * flags to FALSE and page to 1, then loads. The playlist screen receives only the index through
 * selectCategory. On the series screen a restricted category gets the password dialog instead of a
 * load, and DialogHolder shows that dialog as soon as it is built.
 */
package app.task;

import app.listeners.SeriesItemListener;
import app.ui.DialogHolder;
import melvenor.player.activity.FilterActivity;
import melvenor.player.activity.PlaylistMovieActivity;
import melvenor.player.activity.SeriesActivity;
import model.CategoryItem;
import utils.AppUtils;

/**
 * Second step of a category tap, posted by the screen's selectItem once the old load is cancelled:
 * kind 2 FilterActivity, 4 PlaylistMovieActivity, 5 SeriesActivity.
 */
public final class CategorySelectTask implements Runnable {

    /**
     * Position in the activity's categories list; it must be in range, or get throws
     * IndexOutOfBoundsException.
     */
    public final int index;
    public final int kind;
    public final Object activity;

    public CategorySelectTask(int index, int kind, Object activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                FilterActivity a = (FilterActivity) activity;
                if (!a.items.isEmpty()) {
                    a.items.clear();
                }
                // The fixed rows "01" to "03" page through the stored lists, any other row the
                // category itself.
                a.offset = sortMode(((CategoryItem) a.categories.get(index)).id);
                a.isRefreshing = Boolean.FALSE;
                a.hasAdapter = Boolean.FALSE;
                a.isPageLoading = Boolean.FALSE;
                a.page = 1;
                a.loadItems();
                break;
            }
            case 4:
                ((PlaylistMovieActivity) activity).selectCategory(index);
                break;
            // Every kind other than 2 and 4 lands here, so activity must then be a SeriesActivity
            // or the cast throws.
            default: {
                SeriesActivity a = (SeriesActivity) activity;
                if (!a.items.isEmpty()) {
                    a.items.clear();
                }
                // For example id "03" gives offset 3, and a plain category id such as "17" gives
                // 0.
                a.offset = sortMode(((CategoryItem) a.categories.get(index)).id);
                a.isLoading = Boolean.FALSE;
                a.hasAdapter = Boolean.FALSE;
                a.isPageLoading = Boolean.FALSE;
                a.page = 1;
                // A locked category asks for the password first; its listener then loads.
                if (AppUtils.isRestricted(((CategoryItem) a.categories.get(a.selectedIndex)).name)) {
                    new DialogHolder(a, a.selectedIndex, new SeriesItemListener(a, 4));
                } else {
                    a.loadSeries();
                }
                break;
            }
        }
    }

    /**
     * Maps the three fixed row ids to 1, 2 and 3 and any other id to 0; a null id throws
     * NullPointerException from the string switch.
     */
    private static int sortMode(String id) {
        switch (id) {
            case "01":
                return 1;
            case "02":
                return 2;
            case "03":
                return 3;
            default:
                return 0;
        }
    }
}
