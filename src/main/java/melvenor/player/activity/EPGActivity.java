/*
 * Lists the live channels of the category named in the intent extras, with cat_id used for the
 * cache lookup and cat_name for the page title. onCreate does everything in one pass: it sets the
 * background and back button, reads the channels from the local JSON cache, and binds them to a
 * vertical SelectableAdapter whose row callback is a TaggedCallback tied to this activity. An
 * empty result shows the empty-state text; on TV the list takes focus so the remote can move
 * through it at once.
 */
package melvenor.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.store.SettingsStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.TaggedCallback;
import app.model.ChannelItem;
import app.network.ApiClient;
import app.player.adapter.SelectableAdapter;
import app.store.JsonCacheStore;

import melvenor.player.R;

import utils.AppUtils;

/**
 * EPG of one live category: its channels on the left; picking one (ActionClickListener kind 15)
 * appends that channel's programme listing on the right (TypedDispatcher kind 6).
 */
public class EPGActivity extends ScreenActivity {

    public ApiClient apiClient;
    public SettingsStore settings;
    public SelectableAdapter channelAdapter;
    public ArrayList<ChannelItem> channels;
    public ArrayList epgSections;
    public View progressView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.epg_root).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // The on-screen back button just finishes the screen; on TV devices it is hidden right
        // after.
        findViewById(R.id.item_btn_back).setOnClickListener(view -> finish());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.item_btn_back).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));

        apiClient = new ApiClient(this, 21);
        settings = new SettingsStore(this);
        epgSections = new ArrayList<>();
        progressView = findViewById(R.id.pb_epg);

        channels = new ArrayList<>();
        try {
            // A failed cache read is only logged, so channels stays empty and the empty-state text
            // below becomes visible.
            channels.addAll(new JsonCacheStore(this, 21).getLiveStreamsByCategory(getIntent().getStringExtra("cat_id"), Boolean.FALSE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView channelList = findViewById(R.id.rv_epg_channels);
        channelList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        channelList.setHasFixedSize(true);
        // The adapter gets the channels list itself, and its row events go to the TaggedCallback
        // created with 3 and this activity.
        channelAdapter = new SelectableAdapter(this, channels, new TaggedCallback(3, this));
        channelList.setAdapter(channelAdapter);
        // The empty check runs once, right after the cache load, so it reflects only what that
        // load added.
        findViewById(R.id.tv_epg_empty).setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
        if (AppUtils.isTvDevice(this)) {
            channelList.requestFocus();
        }
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_epg;
    }
}
