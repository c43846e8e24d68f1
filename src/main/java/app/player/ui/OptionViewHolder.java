/*
 * Holds a speed row's title and check views, looked up once by id so that ItemAdapter's mode 0
 * binding can set the text and check visibility directly.
 */
package app.player.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import melvenor.player.R;
import androidx.media3.common.util.Util;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View checkView;

    public OptionViewHolder(View view) {
        super(view);
        // Rows are made focusable explicitly below API level 26
        if (Util.SDK_INT < Build.VERSION_CODES.O) {
            view.setFocusable(true);
        }
        this.titleView = view.findViewById(R.id.tv_title);
        this.checkView = view.findViewById(R.id.vw_check);
    }
}
