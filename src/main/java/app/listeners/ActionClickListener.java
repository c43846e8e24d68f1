/*
 * Runs one of sixteen numbered actions, or a default one, when a view is clicked, chosen by the
 * type given at construction. source and data are cast to whatever classes that branch expects, so
 * each caller must pair the type with matching objects. List-row branches read the holder's
 * adapter position and either pass it to the adapter's listener or act on the hosting activity,
 * whose own list must line up with the adapter rows. The two settings branches save a value, swap
 * the save label for a progress bar and schedule a DelayedTask. Every type above 15 reaches the
 * default branch, which dismisses a dialog and opens the ad link.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.common.ListOwner;
import app.screen.ReportDialog;
import config.AppConstants;
import app.dispatch.TypedDispatcher;
import app.loader.DataLoadTask;
import app.common.ToastUtils;
import app.network.ApiClient;
import app.player.adapter.CategoryAdapter;
import app.player.adapter.CategoryViewHolder;
import app.player.adapter.DnsHolder;
import app.player.adapter.DownloadAdapter;
import app.player.adapter.DownloadViewHolder;
import app.player.adapter.DeviceAdapter;
import app.player.adapter.EpisodeCardViewHolder;
import app.player.adapter.CastViewHolder;
import app.player.adapter.ItemClickCallback;
import app.player.adapter.ItemListener;
import app.player.adapter.StreamClickCallback;
import app.player.adapter.OptionHolder;
import app.player.adapter.ImageViewHolder;
import app.player.adapter.SeasonHolder;
import app.player.adapter.SelectableAdapter;
import app.player.adapter.SimpleListAdapter;
import app.player.adapter.StreamAdapter;
import app.player.adapter.PosterViewHolder;
import app.player.epg.EpgChannelHolder;
import app.player.epg.EpgRow;
import model.CategoryItem;
import app.model.ChannelItem;
import app.player.model.DnsItem;
import app.items.DownloadItem;
import model.Episode;
import app.player.model.CastItem;
import model.SeriesItem;
import app.player.model.OptionItem;
import app.player.model.SeasonItem;
import app.player.model.SeriesInfo;
import app.model.MovieItem;
import app.player.ui.ItemAdapter;
import okhttp3.MultipartBody;
import tasks.DelayedTask;
import app.ui.Dispatcher;
import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.AddPlaylistActivity;
import melvenor.player.activity.AddSingleURLActivity;
import melvenor.player.activity.DetailsMovieActivity;
import melvenor.player.activity.DetailsSeriesActivity;
import melvenor.player.activity.DownloadActivity;
import melvenor.player.activity.EPGActivity;
import melvenor.player.activity.PlayerDownloadActivity;
import melvenor.player.activity.RadioActivity;
import melvenor.player.activity.SelectPlayerActivity;
import melvenor.player.activity.SettingFormatActivity;
import melvenor.player.activity.SettingMultiScreenActivity;
import melvenor.player.activity.SignInActivity;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.SubscriptionActivity;
import melvenor.player.activity.UsersListActivity;
import melvenor.player.activity.WebActivity;
import app.store.SettingsStore;

// One click listener shared by several screens; the type picks the action.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 through 15 have their own cases and any other value reaches
     * the default branch. A type paired with the wrong source or data fails with a
     * ClassCastException at the branch's first cast.
     */
    public final int type;

    /**
     * Object that owns the click, cast per branch: an activity, an adapter, or a Dispatcher
     * holding a dialog.
     */
    public final Object source;

    /**
     * Extra argument whose class also depends on type: a row view holder, a model item, a view, a
     * settings store or a Context.
     */
    public final Object data;

    /**
     * The callback argument is stored as source. Nothing is checked here, so a mismatch shows up
     * only when the view is clicked.
     */
    public ActionClickListener(Object callback, int type, Object data) {
        this.type = type;
        this.source = callback;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        String title;
        Intent intent;
        switch (this.type) {
            case 0: {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) this.source;
                // The getClass() calls here and in later branches only throw a
                // NullPointerException early when the reference is null.
                activity.getClass();
                // The dialog title is the prefix plus the series name, so a series named Night
                // Shift gives "Series - Night Shift".
                new ReportDialog(activity).show("Series - " + ((SeriesInfo) this.data).name);
                return;
            }

            // Applies the live format through data, hides the save text, shows its progress bar,
            // then runs follow-up task 14 after 500 ms.
            case 1: {
                SettingFormatActivity formatActivity = (SettingFormatActivity) this.source;
                // The format is read from the screen at click time, so the saved value is whatever
                // liveFormat holds when the button is pressed.
                int format = formatActivity.liveFormat;
                ((SettingsStore) this.data).setLiveFormat(format);
                formatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Handler() binds to the calling thread's looper, which for a click is the main
                // thread. Task 14 therefore runs on the UI thread half a second later, while the
                // progress bar stays visible.
                new Handler().postDelayed(new DelayedTask(14, formatActivity), 500L);
                return;
            }

            case 2: {
                SettingMultiScreenActivity multiScreenActivity = (SettingMultiScreenActivity) this.source;
                multiScreenActivity.prefs.getClass();
                // Writes through the editor held by prefs. apply() updates the in-memory values at
                // once and saves to disk in the background.
                SharedPreferences.Editor editor = multiScreenActivity.prefs.editor;
                editor.putBoolean("is_screen", ((CheckBox) this.data).isChecked());
                editor.apply();
                multiScreenActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                multiScreenActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Same save pattern as case 1, but the checkbox state goes to is_screen and the
                // follow-up is task 16.
                new Handler().postDelayed(new DelayedTask(16, multiScreenActivity), 500L);
                return;
            }

            // Flips the flag first, so the icon and the transformation both read the new value and
            // stay in step. Only passwordField is switched here.
            case 3: {
                SignInActivity signInActivity = (SignInActivity) this.source;
                Boolean visible = !signInActivity.passwordVisible;
                signInActivity.passwordVisible = visible;
                ((ImageView) this.data).setImageResource(
                        Boolean.TRUE.equals(visible) ?
                                R.drawable.ic_eye : R.drawable.ic_eye_off
                );
                // HideReturnsTransformationMethod shows the characters as plain text, and
                // PasswordTransformationMethod masks them.
                signInActivity.passwordField.setTransformationMethod(
                        Boolean.TRUE.equals(signInActivity.passwordVisible) ?
                                HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance());
                return;
            }

            // Shows a short toast with the title at the holder position. The title is
            // read from the owner's list, not from the adapter items, so the two lists must stay
            // aligned.
            case 4: {
                SimpleListAdapter castAdapter = (SimpleListAdapter) this.source;
                castAdapter.getClass();
                CastViewHolder castHolder = (CastViewHolder) this.data;
                int realPosition = castHolder.getAdapterPosition();
                CastItem castMember = (CastItem) castAdapter.items.get(realPosition);

                int pos = castHolder.getAdapterPosition();
                ListOwner castCallback = (ListOwner) castAdapter.owner;
                castCallback.getClass();
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) castCallback.host;
                movieActivity.getClass();
                Toast.makeText(movieActivity, ((CastItem) ((ArrayList) castCallback.list).get(pos)).name, Toast.LENGTH_SHORT).show();
                return;
            }

            case 5: {
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.source;
                categoryAdapter.getClass();
                String clickedName = ((CategoryItem) this.data).name;
                // The index starts at 0, so a name with no match reports the first category. The
                // loop stops at the first equal name, so with duplicates the earliest index wins.
                // Example: with categories All, News and Sports, a click on Sports gives 2.
                int resolvedIndex = 0;
                for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                    if (clickedName.equals(((CategoryItem) categoryAdapter.categories.get(i)).name)) {
                        resolvedIndex = i;
                        break;
                    }
                }
                // The listener receives an index into categories, not the holder's position, so it
                // must index that same list.
                categoryAdapter.listener.onItemClick(resolvedIndex);
                return;
            }

            case 6: {
                SelectableAdapter clickedAdapter = (SelectableAdapter) this.source;
                clickedAdapter.getClass();
                DnsHolder dnsHolder = (DnsHolder) this.data;
                int realPosition = dnsHolder.getAdapterPosition();
                DnsItem dnsItem = (DnsItem) clickedAdapter.items.get(realPosition);
                int pos = dnsHolder.getAdapterPosition();
                SignInActivity signInActivity = (SignInActivity) ((TaggedCallback) clickedAdapter.clickListener).target;
                // Only the first DNS row, position 0, shows dnsContainer; choosing any other row
                // hides it.
                signInActivity.dnsContainer.setVisibility((pos == 0) ? View.VISIBLE : View.GONE);
                SelectableAdapter dnsAdapter = signInActivity.dnsAdapter;
                dnsAdapter.selectionMade = Boolean.TRUE;
                dnsAdapter.selectedPosition = pos;
                // The selection flag and position are set before a full refresh. The refresh
                // redraws every row, so the old highlight clears and the new one appears.
                dnsAdapter.notifyDataSetChanged();
                return;
            }

            case 7: {
                DownloadAdapter downloadAdapter = (DownloadAdapter) this.source;
                downloadAdapter.getClass();
                DownloadViewHolder downloadHolder = (DownloadViewHolder) this.data;
                int realPosition = downloadHolder.getAdapterPosition();
                DownloadItem download = (DownloadItem) downloadAdapter.items.get(realPosition);

                int pos = downloadHolder.getAdapterPosition();
                TypedDispatcher dispatcher = downloadAdapter.listener;
                dispatcher.getClass();
                DownloadActivity downloadActivity = (DownloadActivity) dispatcher.target;
                Intent playerIntent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                // The title and file path come from the activity's downloadsList at the holder
                // position, so that list must match the adapter rows.
                playerIntent.putExtra("channel_title", ((DownloadItem) downloadActivity.downloadsList.get(pos)).name);
                playerIntent.putExtra("channel_url", ((DownloadItem) downloadActivity.downloadsList.get(pos)).filePath);
                downloadActivity.startActivity(playerIntent);
                return;
            }

            case 8: {
                DeviceAdapter episodeAdapter = (DeviceAdapter) this.source;
                episodeAdapter.getClass();
                EpisodeCardViewHolder episodeHolder = (EpisodeCardViewHolder) this.data;
                int realPosition = episodeHolder.getAdapterPosition();
                Episode episode = (Episode) episodeAdapter.items.get(realPosition);
                int pos = episodeHolder.getAdapterPosition();
                SeriesEpisodeListener episodeListener = (SeriesEpisodeListener) episodeAdapter.owner;
                // The episode row position goes to seriesApi.handleItemClick, reached through the
                // adapter owner cast to SeriesEpisodeListener.
                episodeListener.activity.seriesApi.handleItemClick(pos);
                return;
            }

            case 9: {
                ItemAdapter channelAdapter = (ItemAdapter) this.source;
                channelAdapter.getClass();
                CategoryViewHolder channelHolder = (CategoryViewHolder) this.data;
                int index = channelHolder.getAdapterPosition();
                ChannelItem channel = (ChannelItem) ((List) channelAdapter.items).get(index);
                int pos = channelHolder.getAdapterPosition();
                ((ItemClickCallback) channelAdapter.listener).onItemClick(pos);
                return;
            }

            case 10: {
                StreamAdapter streamAdapter = (StreamAdapter) this.source;
                streamAdapter.getClass();
                PosterViewHolder streamHolder = (PosterViewHolder) this.data;
                int index = streamHolder.getAdapterPosition();
                MovieItem stream = (MovieItem) streamAdapter.items.get(index);
                int pos = streamHolder.getAdapterPosition();
                ((StreamClickCallback) streamAdapter.listener).onItemClick(pos);
                return;
            }

            case 11: {
                ItemAdapter radioAdapter = (ItemAdapter) this.source;
                radioAdapter.getClass();
                ImageViewHolder radioHolder = (ImageViewHolder) this.data;
                int index = radioHolder.getAdapterPosition();
                ChannelItem channel = (ChannelItem) ((List) radioAdapter.items).get(index);
                int pos = radioHolder.getAdapterPosition();
                TaggedCallback radioCallback = (TaggedCallback) radioAdapter.listener;
                radioCallback.getClass();
                RadioActivity radioActivity = (RadioActivity) radioCallback.target;
                radioActivity.getClass();
                // The tapped position and the channel list are stored in shared static fields
                // before playCurrentChannel is called.
                AppConstants.radioPosition = pos;
                ArrayList playList = AppConstants.radioStreams;
                if (!playList.isEmpty()) {
                    // The shared list is emptied and refilled in place, so every holder of that
                    // same ArrayList sees the new channels.
                    playList.clear();
                }
                playList.addAll(radioActivity.channels);
                radioActivity.playCurrentChannel();
                return;
            }

            case 12: {
                SelectableAdapter seasonAdapter = (SelectableAdapter) this.source;
                seasonAdapter.getClass();
                SeasonHolder seasonHolder = (SeasonHolder) this.data;
                int realPosition = seasonHolder.getAdapterPosition();
                SeasonItem clickedSeason = (SeasonItem) seasonAdapter.items.get(realPosition);
                // A season numbered "0" is ignored: the filter, the episode list and the highlight
                // all stay unchanged.
                if (!clickedSeason.seasonNumber.equals("0")) {
                    SeasonItem season = (SeasonItem) seasonAdapter.items.get(seasonHolder.getAdapterPosition());
                    int pos = seasonHolder.getAdapterPosition();
                    SeriesEpisodeListener seasonClickListener = (SeriesEpisodeListener) seasonAdapter.clickListener;
                    DetailsSeriesActivity seriesActivity = seasonClickListener.activity;
                    // The filter value is read from seasons at the same position, so
                    // seasons must line up with the season rows.
                    seriesActivity.selectedSeasonFilter = ((SeasonItem) seriesActivity.seasons.get(pos)).seasonNumber;
                    // The filter is assigned first, before updateEpisodeList runs.
                    seriesActivity.updateEpisodeList();
                    seasonAdapter.selectedPosition = seasonHolder.getAdapterPosition();
                    // Moving selectedPosition and redrawing all rows shifts the highlight to the
                    // tapped season.
                    seasonAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Compares the tapped title with localized strings, and the first equal string wins.
            // Sign-in and playlist targets use FLAG_ACTIVITY_CLEAR_TOP and finish this
            // screen. The web link, download and subscription targets leave it open. A title with
            // no match does nothing.
            case 13: {
                SimpleListAdapter optionAdapter = (SimpleListAdapter) this.source;
                optionAdapter.getClass();
                OptionHolder optionHolder = (OptionHolder) this.data;
                int realPosition = optionHolder.getAdapterPosition();
                OptionItem option = (OptionItem) optionAdapter.items.get(realPosition);

                int pos = optionHolder.getAdapterPosition();
                ListOwner optionCallback = (ListOwner) optionAdapter.owner;
                optionCallback.getClass();
                SelectPlayerActivity selectPlayer = (SelectPlayerActivity) optionCallback.host;
                selectPlayer.getClass();
                title = ((OptionItem) ((ArrayList) optionCallback.list).get(pos)).title;
                // The xtream and stream titles both open SignInActivity; only the from extra tells
                // the two apart.
                if (title.equals(selectPlayer.getString(R.string.select_xtream))) {
                    intent = new Intent(selectPlayer, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "xtream");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.select_stream))) {
                    intent = new Intent(selectPlayer, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "stream");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.select_playlist))) {
                    intent = new Intent(selectPlayer, AddPlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The playlist, device id, single URL and users targets all pass an empty from
                    // extra.
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.select_device_id))) {
                    intent = new Intent(selectPlayer, SignInDeviceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.select_single_url))) {
                    intent = new Intent(selectPlayer, AddSingleURLActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.select_users))) {
                    intent = new Intent(selectPlayer, UsersListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (title.equals(selectPlayer.getString(R.string.setting_link))) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The address comes from the setting_link_url string resource and opens in
                    // whatever app handles ACTION_VIEW for it.
                    intent.setData(Uri.parse(selectPlayer.getString(R.string.setting_link_url)));
                    selectPlayer.startActivity(intent);
                } else if (title.equals(selectPlayer.getString(R.string.select_downloads))) {
                    // The downloads and subscription screens start without flags and are not
                    // followed by finish().
                    intent = new Intent(selectPlayer, DownloadActivity.class);
                    selectPlayer.startActivity(intent);
                } else if (title.equals(selectPlayer.getString(R.string.select_subscription))) {
                    intent = new Intent(selectPlayer, SubscriptionActivity.class);
                    selectPlayer.startActivity(intent);
                }
                return;
            }

            case 14: {
                StreamAdapter gridAdapter = (StreamAdapter) this.source;
                gridAdapter.getClass();
                PosterViewHolder gridHolder = (PosterViewHolder) this.data;
                int realPosition = gridHolder.getAdapterPosition();
                SeriesItem movie = (SeriesItem) gridAdapter.items.get(realPosition);

                int pos = gridHolder.getAdapterPosition();
                ItemListener itemListener = (ItemListener) gridAdapter.listener;
                itemListener.onItemClick(pos);
                return;
            }

            case 15: {
                SelectableAdapter channelAdapter = (SelectableAdapter) this.source;
                channelAdapter.getClass();
                EpgChannelHolder epgHolder = (EpgChannelHolder) this.data;
                int realPosition = epgHolder.getAdapterPosition();
                ChannelItem clickedChannel = (ChannelItem) channelAdapter.items.get(realPosition);

                int pos = epgHolder.getAdapterPosition();
                EPGActivity epgActivity = (EPGActivity) ((TaggedCallback) channelAdapter.clickListener).target;
                SelectableAdapter leftAdapter = epgActivity.channelAdapter;
                // Moves the highlight in the activity's channel list to the tapped row.
                leftAdapter.selectedPosition = pos;
                leftAdapter.notifyDataSetChanged();
                // A "logo" row holding only the tapped channel is added to epgSections. It is
                // added before the network check, so it is present even offline, and each click
                // appends another one.
                EpgRow header = new EpgRow("logo");
                ArrayList<ChannelItem> streamList = new ArrayList<>();
                streamList.add(epgActivity.channels.get(pos));
                header.channels = streamList;
                epgActivity.epgSections.add(header);
                // With a network, a get_simple_data_table request is built for the channel's
                // stream_id with the stored username and password. DataLoadTask runs it and
                // reports back through a TypedDispatcher of type 6 that targets the activity.
                if (AppUtils.isNetworkAvailable(epgActivity)) {
                    TypedDispatcher dispatcher = new TypedDispatcher(6, epgActivity);
                    ApiClient apiClient = epgActivity.apiClient;
                    String streamId = epgActivity.channels.get(pos).streamId;
                    String username = epgActivity.settings.getUsername();
                    String password = epgActivity.settings.getPassword();
                    apiClient.getClass();
                    MultipartBody request = apiClient.buildRequest("get_simple_data_table", "stream_id", streamId, username, password);
                    new DataLoadTask(epgActivity, dispatcher, request).execute(new String[0]);
                } else {
                    // Without a network only a short error toast is shown.
                    ToastUtils.showToast(epgActivity, epgActivity.getString(R.string.err_no_internet), Toast.LENGTH_SHORT);
                }
                return;
            }

            // Dismisses the dialog first if it is still showing. If adsRedirectType is "external", the
            // link opens in any app that handles ACTION_VIEW; otherwise it opens in WebActivity
            // with the url and title.
            default: {
                // source must be a Dispatcher whose target is a Dialog or null, and data must be a
                // Context used to start the next screen.
                Dispatcher dialogHolder = (Dispatcher) this.source;
                Dialog dialog = (Dialog) dialogHolder.target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The match is exact and case-sensitive, so only "external" takes the ACTION_VIEW
                // path.
                boolean external = AppConstants.adsRedirectType.equals("external");
                Context context = (Context) this.data;
                if (external) {
                    Uri uri = Uri.parse(AppConstants.adsRedirectUrl);
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(viewIntent);
                } else {
                    Intent webIntent = new Intent(context, WebActivity.class);
                    webIntent.putExtra("web_url", AppConstants.adsRedirectUrl);
                    webIntent.putExtra("page_title", AppConstants.adsTitle);
                    // Passing a null options bundle starts the activity just as the one-argument
                    // startActivity does.
                    context.startActivity(webIntent, null);
                }
                return;
            }
        }
    }
}
