/*
 * Caches the views of one list row, each looked up once by id: two texts and two icons under the
 * platform's built-in ids, plus one icon under the app's R.id.edit_query.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melvenor.player.R;

public final class TwoLineViewHolder {
    public final TextView text1;
    public final TextView text2;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon;

    public TwoLineViewHolder(View listItem) {
        this.text1 = listItem.findViewById(android.R.id.text1);
        this.text2 = listItem.findViewById(android.R.id.text2);
        this.icon1 = listItem.findViewById(android.R.id.icon1);
        this.icon2 = listItem.findViewById(android.R.id.icon2);
        this.icon  = listItem.findViewById(R.id.edit_query);
    }
}
