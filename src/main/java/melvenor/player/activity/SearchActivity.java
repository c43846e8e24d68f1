/*
 * Shows a search screen whose query runs against one content kind, chosen by the "page" extra of
 * the launching intent. The keyboard action on the input and the search button are wired to an
 * EditorActionListener and a SearchClickListener. startSearch picks a loader task for the current
 * kind and passes it the current text and a SearchLoadListener. setEmptyVisible switches between
 * the results grid and an empty placeholder.
 */
package melvenor.player.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.EditorActionListener;
import app.listeners.SearchClickListener;
import app.listeners.SearchLoadListener;

import app.loader.DataLoadTask;
import app.loader.MultiModeTask;

import views.RecyclerViewUtils;

import melvenor.player.R;

import utils.AppUtils;

public class SearchActivity extends AppCompatActivity {

    public ProgressBar loadingBar;
    public FrameLayout emptyContainer;
    public EditText searchInput;
    public RecyclerView resultList;
    /**
     * Read once in onCreate from the "page" extra. startSearch needs it to be non-null.
     */
    public String pageType;

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is always forced
        Boolean isLandscape = Boolean.TRUE;
        if (isLandscape.equals(isLandscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        AppUtils.setupSystemUi(this);
        AppUtils.applyLayoutDirection(this);
        AppUtils.applySecureFlag(this);

        findViewById(R.id.adView).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        if (AppUtils.isTvDevice(this)) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        pageType = intent.getStringExtra("page");

        loadingBar = findViewById(R.id.data_loading);
        emptyContainer = findViewById(R.id.container_layout);
        resultList = findViewById(R.id.channel_list);

        // The span set on the next line replaces the one given here, so results show in 6 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager( 1);
        gridLayoutManager.setSpanCount(6);
        resultList.setLayoutManager(gridLayoutManager);
        RecyclerViewUtils.setupRecyclerView(resultList);
        resultList.setHasFixedSize(true);

        searchInput = findViewById(R.id.search_edt_txt);
        searchInput.setOnEditorActionListener(new EditorActionListener(this, 6));
        // On TV the input takes focus at once, so the remote can start typing.
        if ( AppUtils.isTvDevice(this)){
            searchInput.requestFocus();
        }

        findViewById(R.id.search_btn).setOnClickListener(new SearchClickListener(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHomeScreen(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void startSearch() {
        // A switch on a null String throws NullPointerException. A value matching no case starts
        // no search.
        switch (pageType) {
            case "Live":
                // The Live and Movie pairs differ only in the boolean passed. The Movie cases add
                // a byte argument, and Series uses a different task. Each case reads the input
                // text at the moment of the call.
                new MultiModeTask(this, false, searchInput.getText().toString(), new SearchLoadListener(this, 2)).execute();
                break;
            case "LivePlaylist":
                new MultiModeTask(this, true, searchInput.getText().toString(), new SearchLoadListener(this, 2)).execute();
                break;
            case "Movie":
                new MultiModeTask(this, false, searchInput.getText().toString(), new SearchLoadListener(this, 1), (byte) 0).execute();
                break;
            case "MoviePlaylist":
                new MultiModeTask(this, true, searchInput.getText().toString(), new SearchLoadListener(this, 1), (byte) 0).execute();
                break;
            case "Series":
                new DataLoadTask(this, searchInput.getText().toString(), new SearchLoadListener(this, 0)).execute();
                break;
        }
    }


    public final void setEmptyVisible(Boolean isVisible) {
        // Only an explicit FALSE shows the results. TRUE, and also null, show the placeholder.
        if (Boolean.FALSE.equals(isVisible)) {
            resultList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated empty results from stacking several placeholder rows.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.row_empty_button, null);
            // The placeholder row is shown without its button.
            rowView.findViewById(R.id.button).setVisibility(View.GONE);
            emptyContainer.addView(rowView);
        }
    }

}
