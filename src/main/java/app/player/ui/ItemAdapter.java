/*
 * Feeds a RecyclerView from one of three data sources, and the mode fixed by whichever constructor
 * ran steers every callback. onCreateViewHolder picks the row layout and holder type,
 * onBindViewHolder casts items, holder and selected to that mode's types, and getItemCount reads
 * either the label array or the list. Speed rows pass clicks to SettingClickListener, which reads
 * selected, holder and listener back from this adapter to apply a speed. Tile rows pass clicks to
 * ActionClickListener with code 9 or 11 and the bound holder. Tile size and the screen flag are
 * computed once at construction and never recomputed.
 */
package app.player.ui;


import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActionClickListener;
import app.listeners.TaggedCallback;
import app.player.adapter.CategoryViewHolder;
import app.player.adapter.ImageViewHolder;
import app.player.adapter.ItemClickCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.ChannelItem;
import views.RecyclerViewUtils;
import utils.AppUtils;

import melvenor.player.R;
import melvenor.player.activity.RadioActivity;
import androidx.media3.ui.PlayerControlView;

/**
 * One adapter with three modes. Mode 0 shows speed labels with a float array and a PlayerControlView.
 * Mode 1 shows category tiles, and mode 2 shows circular image tiles. Fields change meaning by
 * mode: in mode 0 selected is the checked row, while in modes 1 and 2 it is the tile size in
 * pixels and holder is the large-screen flag.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Set once per constructor to 0, 1 or 2. Every switch below handles any value other than 0 and
     * 1 as mode 2, except getItemId, which lists 1 and 2 and sends mode 0 to the base class.
     */
    public final int mode;
    public final Object holder;
    public final Object items;
    /**
     * Mode 0's constructor never sets it, so it starts at 0 and the first label shows as checked
     * until something assigns it.
     */
    public int selected;
    /**
     * Holds the float speed array in mode 0, which SettingClickListener indexes by row position,
     * and the click callback in modes 1 and 2.
     */
    public final Object listener;

    /**
     * Labels and speeds are matched by index: row i shows speedLabels[i] and applies speeds[i]
     * when tapped.
     */
    public ItemAdapter(PlayerControlView controlView, String[] speedLabels, float[] speeds) {
        this.mode = 0;
        this.holder = controlView;
        this.items = speedLabels;
        this.listener = speeds;
    }

    public ItemAdapter(AppCompatActivity activity, ArrayList channels, ItemClickCallback itemClickCallback) {
        this.mode = 1;
        this.items = channels;
        this.listener = itemClickCallback;
        this.holder = Boolean.valueOf(AppUtils.isLargeScreen(activity));
        // Large screens pass 8 to getColumnWidth and others pass 7. Mode 2 passes 6 for non-large
        // screens.
        this.selected = AppUtils.getColumnWidth(activity, Boolean.TRUE.equals(this.holder) ? 8 : 7);
    }

    public ItemAdapter(RadioActivity radioActivity, ArrayList stations, TaggedCallback taggedCallback) {
        this.mode = 2;
        this.items = stations;
        this.listener = taggedCallback;
        this.selected = AppUtils.getColumnWidth(radioActivity, AppUtils.isLargeScreen(radioActivity) ? 8 : 6);
        this.holder = Boolean.valueOf(AppUtils.isLargeScreen(radioActivity));
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0: {
                return ((String[])this.items).length;
            }
            case 1: {
                return ((List)this.items).size();
            }
            default: {
                return ((List)this.items).size();
            }
        }
    }

    /**
     * Tile modes use the position as the item id, while mode 0 gets the base class value,
     * RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1: {
                return position;
            }
            case 2: {
                return position;
            }
        }
        return super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                String[] labels = (String[])items;
                OptionViewHolder optionHolder = (OptionViewHolder)holder;
                if (position < labels.length) {
                    optionHolder.titleView.setText(labels[position]);
                }
                View checkView = optionHolder.checkView;
                View rowView = optionHolder.itemView;
                // Only the selected row shows its check. Other rows use INVISIBLE rather than
                // GONE, so they keep the same layout space.
                if (position == selected) {
                    rowView.setSelected(true);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    rowView.setSelected(false);
                    checkView.setVisibility(View.INVISIBLE);
                }
                // A new listener per bind carries this row's position, which on click is compared
                // with selected and used to index the speed array.
                rowView.setOnClickListener(new SettingClickListener(this, position));
                return;
            }
            case 1: {
                List list = (List)items;
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;
                Boolean largeScreen = (Boolean)this.holder;
                String name = ((ChannelItem)list.get(position)).name;
                categoryViewHolder.titleText.setText(name);
                // Hidden on every bind, so a recycled holder never shows it in a category tile.
                categoryViewHolder.container.setVisibility(View.GONE);
                categoryViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // In this mode selected holds the tile size in pixels, computed once in the
                // constructor.
                int tileSize = selected;
                // The image and the root each get their own tileSize by tileSize LayoutParams instance.
                categoryViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(tileSize, tileSize));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tileSize, tileSize);
                View rootView = categoryViewHolder.rootView;
                rootView.setLayoutParams(layoutParams);
                try {
                    // An empty icon becomes the literal text "null" because Picasso rejects an
                    // empty path. A null streamIcon throws here instead and is caught below, so no
                    // load starts for that tile.
                    String iconUrl = ((ChannelItem)list.get(position)).streamIcon.isEmpty() ? "null" : ((ChannelItem)list.get(position)).streamIcon;
                    RequestCreator request = Picasso.get().load(iconUrl);
                    // Large screens decode at the tile size, and other screens at a fixed 300 by
                    // 300. For example, tileSize = 240 on a large screen gives 240 by 240.
                    request.data.resize(Boolean.TRUE.equals(largeScreen) ? tileSize : 300, !Boolean.TRUE.equals(largeScreen) ? 300 : tileSize);
                    // Picasso only accepts centerCrop after resize with a positive size, and the
                    // call order here meets that.
                    request.centerCrop();
                    request.placeholder(R.color.placeholder_tile);
                    // With no callback, success or failure of the load is never reported back to
                    // the adapter.
                    request.into(categoryViewHolder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Code 9 together with the holder lets the shared ActionClickListener tell a
                // category tap apart from mode 2's code 11 tap.
                rootView.setOnClickListener(new ActionClickListener(this, 9, categoryViewHolder));
                return;
            }
            // Mode 2 repeats mode 1's sizing and image load without a title text, sets the circle
            // flag on the request and uses click code 11.
            default: {
                List list = (List)items;
                ImageViewHolder imageViewHolder = (ImageViewHolder)holder;
                Boolean largeScreen = (Boolean)this.holder;
                imageViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int tileSize = selected;
                imageViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(tileSize, tileSize));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tileSize, tileSize);
                View rootView = imageViewHolder.rootView;
                rootView.setLayoutParams(layoutParams);
                try {
                    String iconUrl = ((ChannelItem)list.get(position)).streamIcon.isEmpty() ? "null" : ((ChannelItem)list.get(position)).streamIcon;
                    RequestCreator request = Picasso.get().load(iconUrl);
                    request.data.resize(Boolean.TRUE.equals(largeScreen) ? tileSize : 300, !Boolean.TRUE.equals(largeScreen) ? 300 : tileSize);
                    request.centerCrop();
                    request.circle = true;
                    request.placeholder(R.color.placeholder_tile);
                    request.into(imageViewHolder.image, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rootView.setOnClickListener(new ActionClickListener(this, 11, imageViewHolder));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // Mode 0 inflates with the context of the PlayerControlView stored in holder, and tile
        // modes go through RecyclerViewUtils. viewType is ignored because each adapter instance
        // has only one row type.
        switch (mode) {
            case 0: {
                View view = LayoutInflater.from(((PlayerControlView)holder).getContext()).inflate(R.layout.item_speed_option, recyclerView, false);
                return new OptionViewHolder(view);
            }
            case 1: {
                View view = RecyclerViewUtils.inflate(recyclerView, R.layout.item_category_tile, recyclerView, false);
                return new CategoryViewHolder(view);
            }
        }
        View view = RecyclerViewUtils.inflate(recyclerView, R.layout.item_circle_tile, recyclerView, false);
        return new ImageViewHolder(view);
    }
}
