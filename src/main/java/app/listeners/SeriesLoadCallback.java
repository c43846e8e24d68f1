package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import app.player.adapter.CategoryAdapter;
import app.player.adapter.StreamAdapter;
import callbacks.ListLoadListener;
import model.CategoryItem;
import melvenor.player.R;
import melvenor.player.activity.SeriesActivity;
import utils.AppUtils;

/**
 * Load callback for SeriesActivity. Mode 0 handles the category list behind a dialog. Any other
 * mode handles one page of series for the grid.
 */
public final class SeriesLoadCallback 
        implements ListLoadListener
{

    public final int mode;
    public final SeriesActivity activity;

    public SeriesLoadCallback(SeriesActivity seriesActivity, int mode)
    {
        this.mode = mode;
        activity = seriesActivity;
    }

    @Override
    public final void onStart()
    {
        switch(mode)
        {
            case 0:
                activity.dialog.show();
                break;

            default:
                SeriesActivity seriesactivity = activity;
                // The progress bar appears only when nothing is listed yet. Later pages load while
                // the current items stay visible.
                if(seriesactivity.items.isEmpty())
                {
                    seriesactivity.progressBar.setVisibility(View.VISIBLE);
                    seriesactivity.emptyView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onLoadFinished(final String status, final ArrayList items)
    {
        switch(mode)
        {
        case 0:
            SeriesActivity seriesactivity = activity;
            // A result that arrives while the activity is finishing is dropped, and the dialog is
            // not dismissed.
            if(!seriesactivity.isFinishing())
            {
                seriesactivity.dialog.dismiss();
                // "1" marks a successful load. Any other status shows the empty view, as an empty
                // list does.
                if(status.equals("1"))
                {
                    if(items.isEmpty())
                    {
                        seriesactivity.updateEmptyView();
                        return;
                    }
                    // The three fixed entries take indexes 0 to 2. So items.get(0), the source of
                    // categoryId, lands at index 3, which is why 3 is selected below.
                    seriesactivity.categories.add(new CategoryItem("01", seriesactivity.getString(R.string.series_cat_favourites)));
                    seriesactivity.categories.add(new CategoryItem("02", seriesactivity.getString(R.string.series_cat_history)));
                    seriesactivity.categories.add(new CategoryItem("03", seriesactivity.getString(R.string.series_cat_continue)));
                    seriesactivity.categories.addAll(items);
                    seriesactivity.categoryId = ((CategoryItem)items.get(0)).id;
                    seriesactivity.categoryAdapter = new CategoryAdapter(seriesactivity, seriesactivity.categories, new SeriesItemListener(seriesactivity, 3));
                    seriesactivity.listView.setAdapter(seriesactivity.categoryAdapter);
                    seriesactivity.categoryAdapter.setSelectedPosition(3);
                    seriesactivity.selectedIndex = 3;
                    // A restricted name goes through the DialogHolder with SeriesItemListener mode 4. Any other
                    // name is loaded on a later pass of the message loop.
                    if(AppUtils.isRestricted(seriesactivity.categories.get(3).name))
                    {
                        new app.ui.DialogHolder(seriesactivity, seriesactivity.selectedIndex, new SeriesItemListener(seriesactivity, 4));
                    } else
                    {
                        (new Handler()).postDelayed(new SeriesLoadRunnable(seriesactivity, 1), 0L);
                    }
                    EditText edittext = seriesactivity.findViewById(R.id.et_filter);
                    edittext.setOnEditorActionListener(new EditorActionListener(seriesactivity, 7));
                    // The search listener is attached only after categoryAdapter exists.
                    edittext.addTextChangedListener(seriesactivity.categorySearchWatcher);
                    return;
                } else
                {
                    seriesactivity.updateEmptyView();
                    return;
                }
            }
            break;

        default:
            final SeriesActivity seriesActivity = activity;
            // An empty page sets isLoading to TRUE, and every later page result is then ignored.
            if(!seriesActivity.isFinishing() && Boolean.FALSE.equals(seriesActivity.isLoading))
            {
                seriesActivity.progressBar.setVisibility(View.GONE);
                if(status.equals("1"))
                {
                    if(items.isEmpty())
                    {
                        seriesActivity.isLoading = Boolean.TRUE;
                        seriesActivity.updateEmptyView();
                    } else
                    {
                        seriesActivity.items.addAll(items);
                        // page advances only on a non-empty successful page. A failed or
                        // empty page leaves it unchanged.
                        seriesActivity.page++;
                        // The first page of a category builds the StreamAdapter over the full
                        // list. Later pages report their items, for example 20 from 20 after 40 items.
                        if(Boolean.FALSE.equals(seriesActivity.hasAdapter))
                        {
                            seriesActivity.seriesAdapter = new StreamAdapter(seriesActivity, seriesActivity.items, new SeriesItemListener(seriesActivity, 1));
                            seriesActivity.gridView.setAdapter(seriesActivity.seriesAdapter);
                            seriesActivity.hasAdapter = Boolean.TRUE;
                            seriesActivity.updateEmptyView();
                        } else
                        {
                            seriesActivity.seriesAdapter.notifyItemRangeInserted(seriesActivity.items.size() - items.size(), items.size());
                        }
                    }
                } else
                {
                    seriesActivity.updateEmptyView();
                }
                // Not reached when the activity is finishing or isLoading is TRUE, so isPageLoading
                // keeps its value in those cases.
                seriesActivity.isPageLoading = Boolean.FALSE;
            }
            break;
        }
    }
}
