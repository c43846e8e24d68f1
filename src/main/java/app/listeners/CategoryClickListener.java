/*
 * Opens the EPG screen for the tapped category, passing that category's id and name from the
 * activity's categories list as "cat_id" and "cat_name" extras.
 */
package app.listeners;

import android.content.Intent;

import app.player.adapter.ItemClickCallback;
import model.CategoryItem;

import melvenor.player.activity.CategoriesActivity;
import melvenor.player.activity.EPGActivity;

public final class CategoryClickListener implements ItemClickCallback {
    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        CategoriesActivity categoriesActivity = activity;
        // The result is discarded; the call throws NullPointerException when activity is null,
        // before any intent is built.
        categoriesActivity.getClass();
        Intent intent = new Intent(categoriesActivity, EPGActivity.class);
        intent.putExtra("cat_id", ((CategoryItem) categoriesActivity.categories.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) categoriesActivity.categories.get(position)).name);
        categoriesActivity.startActivity(intent);
    }
}
