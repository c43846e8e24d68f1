/*
 * Rows are bound from filteredCategories, which getFilter replaces on each query. The highlight
 * test maps each row back to its index in categories with indexOf, so the highlight follows the
 * item through filtering. Each row click goes to an ActionClickListener of kind 5 that holds the
 * row's item.
 */
package app.player.adapter;


import android.widget.Filter;
import android.widget.Filterable;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;

import model.CategoryItem;

import melvenor.player.R;

import views.RecyclerViewUtils;

/**
 * Category list of the browse screens, filterable by name. categories is the caller's own list; the
 * rows show filteredCategories, so a click looks its category up by name in categories (kind 5)
 * and reports that index. selectedPosition is an index into categories.
 */
public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    public final List categories;
    public final ItemClickCallback listener;
    public final int mode;
    public List filteredCategories;
    /**
     * -1 means nothing is highlighted, and onBindViewHolder checks for >= 0 first.
     */
    public int selectedPosition = -1;

    /**
     * The activity argument is not kept, and mode is 0.
     */
    public CategoryAdapter(AppCompatActivity activity, ArrayList categories, ItemClickCallback listener) {
        this.mode = 0;
        this.categories = categories;
        this.filteredCategories = categories;
        this.listener = listener;
    }

    /**
     * Mode 1: the category grid of CategoriesActivity. Nothing is highlighted there.
     */
    public CategoryAdapter(ArrayList categories, ItemClickCallback listener, int mode) {
        this.mode = mode;
        this.categories = categories;
        this.filteredCategories = categories;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.filteredCategories.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder row = (TitleViewHolder) holder;
        CategoryItem item = (CategoryItem) this.filteredCategories.get(position);
        row.titleText.setText(item.name);
        // For example, with categories A, B, C, selectedPosition 1 and filter "c", only C is
        // shown. indexOf(C) is 2, so C is not highlighted, and clearing the filter shows B
        // highlighted again. indexOf returns the first match, so duplicates all resolve to the
        // first index.
        boolean selected = this.selectedPosition >= 0 && this.categories.indexOf(item) == this.selectedPosition;
        row.rootView.setSelected(selected);
        // Both the selected state and the background are set on every bind, because a recycled row
        // may still carry an earlier highlight.
        row.rootView.setBackgroundResource(selected ? R.color.row_selected : android.R.color.transparent);
        row.rootView.setOnClickListener(new ActionClickListener(this, 5, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        return new TitleViewHolder(RecyclerViewUtils.inflate(recyclerView, R.layout.row_title, recyclerView, false));
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // notifyDataSetChanged rebinds every row, which moves the highlight from the old row to
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or empty constraint keeps every category. Matching is a lowercase
                // substring test on name, so "ac" finds "Action".
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                ArrayList found = new ArrayList<>();
                // Filtering always starts from the full categories list, not the previous result,
                // so both narrowing and widening a query work.
                for (Object category : categories) {
                    if (query.isEmpty() || ((CategoryItem) category).name.toLowerCase().contains(query)) {
                        found.add(category);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This replaces only filteredCategories, and filtering never changes categories
                // itself.
                filteredCategories = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
