/*
 * Stops one of MultipleScreenActivity's four playback slots on a long click. The index picks
 * player0 to player2 directly, and any other value picks player3. For a slot that has a player, it
 * stops and releases the player, swaps the player view for its placeholder, hides the channel
 * label and badge, resets the play icon and shows a toast. Every branch returns true, so the long
 * click counts as consumed whether or not anything was playing.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import melvenor.player.R;
import melvenor.player.activity.MultipleScreenActivity;

public final class MultipleScreenLongClickListener implements View.OnLongClickListener {

    public final int index;

    public final MultipleScreenActivity activity;

    public MultipleScreenLongClickListener(MultipleScreenActivity multipleScreenActivity, int index) {
        this.index = index;
        activity = multipleScreenActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MultipleScreenActivity m = activity;
        switch (index) {

            case 0 -> {
                if (activity.player0 != null) {
                    activity.player0.stop();
                    activity.player0.release();
                    m.playerView0.setVisibility(View.GONE);
                    m.placeholder0.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps ch_0's space in the layout, while GONE on the channel name
                    // collapses it.
                    m.findViewById(R.id.ch_0).setVisibility(View.INVISIBLE);
                    m.findViewById(R.id.channel_name_0).setVisibility(View.GONE);
                    // The icon is set back to ic_play before being hidden, so it shows play when
                    // made visible again.
                    m.playIcon0.setImageResource(R.drawable.ic_play);
                    m.playIcon0.setVisibility(View.GONE);
                    Toast.makeText(m, m.getString(R.string.channel_stopped), Toast.LENGTH_LONG).show();
                }
                // Returning true stops Android from also treating the gesture as a normal click.
                return true;
            }

            case 1 -> {
                if (activity.player1 != null) {
                    activity.player1.stop();
                    activity.player1.release();
                    m.playerView1.setVisibility(View.GONE);
                    m.placeholder1.setVisibility(View.VISIBLE);
                    m.findViewById(R.id.ch_1).setVisibility(View.INVISIBLE);
                    m.findViewById(R.id.channel_name_1).setVisibility(View.GONE);
                    m.playIcon1.setImageResource(R.drawable.ic_play);
                    m.playIcon1.setVisibility(View.GONE);
                    Toast.makeText(m, m.getString(R.string.channel_stopped), Toast.LENGTH_LONG).show();
                }
                return true;
            }

            case 2 -> {
                if (activity.player2 != null) {
                    activity.player2.stop();
                    activity.player2.release();
                    m.playerView2.setVisibility(View.GONE);
                    m.placeholder2.setVisibility(View.VISIBLE);
                    m.findViewById(R.id.ch_2).setVisibility(View.INVISIBLE);
                    m.findViewById(R.id.channel_name_2).setVisibility(View.GONE);
                    m.playIcon2.setImageResource(R.drawable.ic_play);
                    m.playIcon2.setVisibility(View.GONE);
                    Toast.makeText(m, m.getString(R.string.channel_stopped), Toast.LENGTH_LONG).show();
                }
                return true;
            }

            // Index 3 and every value outside 0 to 3 land here and stop player3.
            default -> {
                if (activity.player3 != null) {
                    activity.player3.stop();
                    activity.player3.release();
                    m.playerView3.setVisibility(View.GONE);
                    m.placeholder3.setVisibility(View.VISIBLE);
                    m.findViewById(R.id.ch_3).setVisibility(View.INVISIBLE);
                    m.findViewById(R.id.channel_name_3).setVisibility(View.GONE);
                    m.playIcon3.setImageResource(R.drawable.ic_play);
                    m.playIcon3.setVisibility(View.GONE);
                    Toast.makeText(m, m.getString(R.string.channel_stopped), Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }
    }
}
