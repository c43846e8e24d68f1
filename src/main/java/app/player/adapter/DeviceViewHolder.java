/*
 * Holds the clickable container and label of one device row, looked up once by id; DeviceAdapter
 * sets the label and ActionClickListener kind 0 on the container.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import melvenor.player.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout containerLayout;
    public final TextView titleText;

    public DeviceViewHolder(View view) {
        super(view);
        this.containerLayout = (RelativeLayout) view.findViewById(R.id.cardView);
        this.titleText = (TextView) view.findViewById(R.id.tv_device);
    }
}
