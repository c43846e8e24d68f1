/*
 * Lists saved single-stream URLs in a vertical RecyclerView. onCreate builds the empty list, the
 * database helper and the recycler before starting AsyncActionTask 5, so the task never finds them
 * null. refreshStreamsView then shows either the list or the empty text, based on streamsList.
 */
package melvenor.player.activity.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.AsyncActionTask;

import database.DatabaseHelper;

import melvenor.player.R;
import melvenor.player.activity.AddSingleURLActivity;

import utils.AppUtils;

/**
 * Home screen for login_type "single_stream": the saved stream URLs. A tap plays one, a long press
 * offers to delete it (both through SavedListAdapter), and the add button saves another.
 */
public class SingleStreamActivity extends HomeActivity {

    public static final int selectedPosition = 0;
    public DatabaseHelper dbHelper;
    public RecyclerView streamsRecycler;
    /**
     * Starts empty in onCreate; refreshStreamsView reads it, so that method must run after
     * onCreate.
     */
    public ArrayList streamsList;

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_single_stream;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tile_add).setOnClickListener(view -> startActivity(new Intent(this, AddSingleURLActivity.class)));

        dbHelper = new DatabaseHelper(this);
        streamsList = new ArrayList<>();
        streamsRecycler = findViewById(R.id.rv_list);
        streamsRecycler.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        // Tells the recycler its size does not depend on the adapter's contents.
        streamsRecycler.setHasFixedSize(true);

        // Reads the saved streams and sets the adapter when done.
        new AsyncActionTask(this, 5).execute();
    }

    /**
     * Shows the list, or the empty text when there are no saved streams.
     */
    public final void refreshStreamsView() {
        boolean empty = streamsList.isEmpty();
        streamsRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        // An empty list is hidden and offers nothing to focus, so on TV the focus moves to the add
        // tile.
        if (empty && AppUtils.isTvDevice(this)) {
            findViewById(R.id.tile_add).requestFocus();
        }
    }
}
