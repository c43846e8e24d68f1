/*
 * Three unrelated static helpers with no shared state. inflate takes the LayoutInflater from the
 * parent's context but attaches to root only when attach is true. A RecyclerView adapter must pass
 * false there, because RecyclerView adds the row itself. setDialogBackground needs a dialog that
 * already has a window.
 */
package views;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * RecyclerView and dialog set-up shared by the screens and adapters.
 */
public final class RecyclerViewUtils {

    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    public static void setDialogBackground(Dialog dialog, int colorRes) {
        dialog.getWindow().setBackgroundDrawableResource(colorRes);
    }
}
