/*
 * Maps a click on one of MultipleScreenActivity's controls, chosen by the index given at
 * construction, to either a channel pick or a screen selection.
 */
package app.listeners;

import android.view.View;

import melvenor.player.activity.MultipleScreenActivity;

public final class MultipleScreenClickListener implements View.OnClickListener {

    public final int index;

    public final MultipleScreenActivity activity;

    public MultipleScreenClickListener(MultipleScreenActivity multipleScreenActivity, int index) {
        this.index = index;
        activity = multipleScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        MultipleScreenActivity m = activity;
        switch (index) {

            case 0 -> {
                // Indexes 0 to 3 pass 101 to 104, one higher for each index.
                m.pickChannel(101);
            }

            case 1 -> {
                m.pickChannel(102);
            }

            case 2 -> {
                m.pickChannel(103);
            }

            case 3 -> {
                m.pickChannel(104);
            }

            case 4 -> {
                m.selectScreen(1);
            }

            case 5 -> {
                m.selectScreen(2);
            }

            case 6 -> {
                m.selectScreen(3);
            }

            // Index 7, or any value outside 0 to 6, selects screen 4.
            default -> {
                m.selectScreen(4);
            }
        }
    }
}
