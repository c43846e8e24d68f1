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

import app.common.ListCallback;
import app.screen.MainScreen;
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
import app.model.FilterItem;
import app.player.model.DnsItem;
import app.items.StreamItem2;
import model.Episode;
import app.player.model.CastItem;
import model.RecentItem;
import app.player.model.OptionItem;
import app.player.model.SeasonItem;
import app.player.model.SeriesInfo;
import app.model.StreamItem;
import app.player.ui.ItemAdapter;
import okhttp3.MultipartBody;
import tasks.DelayedTask;
import app.ui.Dispatcher;
import utils.AppUtils;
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
     * Selects the branch in onClick. Each value fixes the runtime types that source and data must
     * have, and a mismatch fails with a ClassCastException.
     */
    public final int type;

    public final Object source;

    public final Object data;

    /**
     * The callback is stored as source. The caller must pass a type and data that match the casts
     * done for that type in onClick.
     */
    public ActionClickListener(Object callback, int type, Object data) {
        this.type = type;
        this.source = callback;
        this.data = data;
    }

    /**
     * Every branch returns. Any type without its own case falls to the default branch, which
     * expects a Dispatcher as source and a Context as data.
     */
    @Override
    public final void onClick(View view) {
        String string;
        Intent intent;
        switch (this.type) {
            case 0: {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) this.source;
                activity.getClass();
                new MainScreen(activity).show("Series - " + ((SeriesInfo) this.data).name);
                return;
            }

            // Applies the live format through data, hides one view (8 is GONE), shows the other (0
            // is VISIBLE), then runs follow-up task 14 after 500 ms.
            case 1: {
                SettingFormatActivity activity1 = (SettingFormatActivity) this.source;
                int format = activity1.liveFormat;
                ((SettingsStore) this.data).setLiveFormat(format);
                activity1.findViewById(2131428414).setVisibility(8);
                activity1.findViewById(2131428112).setVisibility(0);
                new Handler().postDelayed(new DelayedTask(14, activity1), 500L);
                return;
            }

            // Saves the checkbox state under "is_screen". apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            case 2: {
                SettingMultiScreenActivity activity2 = (SettingMultiScreenActivity) this.source;
                activity2.prefs.getClass();
                SharedPreferences.Editor editor = ((SharedPreferences.Editor) activity2.prefs.editor);
                editor.putBoolean("is_screen", ((CheckBox) this.data).isChecked());
                editor.apply();
                activity2.findViewById(2131428414).setVisibility(8);
                activity2.findViewById(2131428112).setVisibility(0);
                new Handler().postDelayed(new DelayedTask(16, activity2), 500L);
                return;
            }

            // Flips the flag first, so the icon and the transformation both read the new value and
            // stay in step. Only confirmPasswordField is switched here.
            case 3: {
                SignInActivity signInActivity = (SignInActivity) this.source;
                Boolean visible = !signInActivity.passwordVisible;
                signInActivity.passwordVisible = visible;
                ((ImageView) this.data).setImageResource(
                        Boolean.TRUE.equals(visible) ?
                                2131231140 : 2131231141
                );
                signInActivity.confirmPasswordField.setTransformationMethod(
                        Boolean.TRUE.equals(signInActivity.passwordVisible) ?
                                HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance());
                return;
            }

            // Shows a short toast (duration 0) with the title at the holder position. The title is
            // read from the owner's list, not from the adapter items, so the two lists must stay
            // aligned.
            case 4: {
                SimpleListAdapter adapter0 = (SimpleListAdapter) this.source;
                adapter0.getClass();
                CastViewHolder holder = (CastViewHolder) this.data;
                int realPositionSeason = holder.getAdapterPosition();
                CastItem season = (CastItem) adapter0.items.get(realPositionSeason);

                int pos = holder.getAdapterPosition();
                ListCallback owner4 = (ListCallback) adapter0.owner;
                owner4.getClass();
                DetailsMovieActivity movieActivity = (DetailsMovieActivity) owner4.host;
                movieActivity.getClass();
                Toast.makeText(movieActivity, ((CastItem) ((ArrayList) owner4.list).get(pos)).name, 0).show();
                return;
            }

            // Finds the clicked category by name and stops at the first match, so duplicate names
            // resolve to the earliest one. If no name matches, index 0 is reported.
            case 5: {
                CategoryAdapter adapter1 = (CategoryAdapter) this.source;
                adapter1.getClass();
                String clickedName = ((CategoryItem) this.data).name;
                int resolvedIndex = 0;
                for (int i = 0; i < adapter1.categories.size(); i++) {
                    if (clickedName.equals(((CategoryItem) adapter1.categories.get(i)).name)) {
                        resolvedIndex = i;
                        break;
                    }
                }
                adapter1.listener.onItemClick(resolvedIndex);
                return;
            }

            // Marks the tapped DNS row as the selection and redraws. dnsContainer is visible only
            // when the row at position 0 is chosen.
            case 6: {
                SelectableAdapter adapter2 = (SelectableAdapter) this.source;
                adapter2.getClass();
                DnsHolder holder2 = (DnsHolder) this.data;
                int realPosition = holder2.getAdapterPosition();
                DnsItem item = (DnsItem) adapter2.items.get(realPosition);
                int pos = holder2.getAdapterPosition();
                SignInActivity signInActivity1 = (SignInActivity) ((TaggedCallback) adapter2.clickListener).target;
                signInActivity1.dnsContainer.setVisibility((pos == 0) ? View.VISIBLE : View.GONE);
                SelectableAdapter dnsAdapter = signInActivity1.dnsAdapter;
                dnsAdapter.selectionMade = Boolean.TRUE;
                dnsAdapter.selectedPosition = pos;
                dnsAdapter.notifyDataSetChanged();
                return;
            }

            // Title and url come from the activity's downloadsList at the holder position, so that
            // list must be in the same order as the adapter items.
            case 7: {
                DownloadAdapter downloadAdapter = (DownloadAdapter) this.source;
                downloadAdapter.getClass();
                DownloadViewHolder downloadHolder = (DownloadViewHolder) this.data;
                int realPosition = downloadHolder.getAdapterPosition();
                StreamItem2 download = (StreamItem2) downloadAdapter.items.get(realPosition);

                int pos = downloadHolder.getAdapterPosition();
                TypedDispatcher dispatcher = (TypedDispatcher) downloadAdapter.listener;
                dispatcher.getClass();
                DownloadActivity downloadActivity = (DownloadActivity) dispatcher.target;
                Intent playerIntent = new Intent(downloadActivity, PlayerDownloadActivity.class);
                playerIntent.putExtra("channel_title", ((StreamItem2) downloadActivity.downloadsList.get(pos)).name);
                playerIntent.putExtra("channel_url", ((StreamItem2) downloadActivity.downloadsList.get(pos)).filePath);
                downloadActivity.startActivity(playerIntent);
                return;
            }

            // Plays the episode at the holder position through the owning listener's activity.
            case 8: {
                DeviceAdapter adapter3 = (DeviceAdapter) this.source;
                adapter3.getClass();
                EpisodeCardViewHolder holder3 = (EpisodeCardViewHolder) this.data;
                int realPosition = holder3.getAdapterPosition();
                Episode episode = (Episode) adapter3.items.get(realPosition);
                int pos = holder3.getAdapterPosition();
                SeriesEpisodeListener onClick = (SeriesEpisodeListener) adapter3.owner;
                onClick.activity.seriesApi.handleItemClick(pos);
                return;
            }

            case 9: {
                ItemAdapter adapter4 = (ItemAdapter) this.source;
                adapter4.getClass();
                CategoryViewHolder holder4 = (CategoryViewHolder) this.data;
                int index = holder4.getAdapterPosition();
                FilterItem item2 = (FilterItem) ((List) adapter4.items).get(index);
                int pos = holder4.getAdapterPosition();
                ((ItemClickCallback) adapter4.listener).onItemClick(pos);
                return;
            }

            case 10: {
                StreamAdapter adapter5 = (StreamAdapter) this.source;
                adapter5.getClass();
                PosterViewHolder holder5 = (PosterViewHolder) this.data;
                int index = holder5.getAdapterPosition();
                StreamItem item2 = (StreamItem) adapter5.items.get(index);
                int pos = holder5.getAdapterPosition();
                ((StreamClickCallback) adapter5.listener).onItemClick(pos);
                return;
            }

            // Sets the global radio index, then refills the shared channel list from this
            // activity's channels. The index then points into the same list the player reads.
            case 11: {
                ItemAdapter adapter6 = (ItemAdapter) this.source;
                adapter6.getClass();
                ImageViewHolder holder6 = (ImageViewHolder) this.data;
                int index = holder6.getAdapterPosition();
                FilterItem item2 = (FilterItem) ((List) adapter6.items).get(index);
                int pos = holder6.getAdapterPosition();
                TaggedCallback callback = (TaggedCallback) adapter6.listener;
                callback.getClass();
                RadioActivity radioActivity1 = (RadioActivity) callback.target;
                radioActivity1.getClass();
                AppConstants.position = pos;
                ArrayList arrayList = AppConstants.items;
                if (!arrayList.isEmpty()) {
                    arrayList.clear();
                }
                arrayList.addAll(radioActivity1.channels);
                radioActivity1.playCurrentChannel();
                return;
            }

            // Clicks on a season numbered "0" are ignored. The filter and the selection stay
            // unchanged.
            case 12: {
                SelectableAdapter seasonAdapter = (SelectableAdapter) this.source;
                seasonAdapter.getClass();
                SeasonHolder seasonHolder = (SeasonHolder) this.data;
                int realPosition = seasonHolder.getAdapterPosition();
                SeasonItem clickedSeason = (SeasonItem) seasonAdapter.items.get(realPosition);
                if (!clickedSeason.seasonNumber.equals("0")) {
                    SeasonItem season = (SeasonItem) seasonAdapter.items.get(seasonHolder.getAdapterPosition());
                    int pos = seasonHolder.getAdapterPosition();
                    SeriesEpisodeListener seasonClickListener = (SeriesEpisodeListener) seasonAdapter.clickListener;
                    DetailsSeriesActivity activity3 = seasonClickListener.activity;
                    // The filter value is read from episodesList at the same position, so
                    // episodesList must line up with the season rows.
                    activity3.selectedSeasonFilter = ((SeasonItem) activity3.episodesList.get(pos)).seasonNumber;
                    activity3.updateEpisodeList();
                    seasonAdapter.selectedPosition = seasonHolder.getAdapterPosition();
                    seasonAdapter.notifyDataSetChanged();
                }
                return;
            }

            // Compares the tapped title with localized strings, and the first equal string wins.
            // Sign-in and playlist targets use FLAG_ACTIVITY_CLEAR_TOP (67108864) and finish this
            // screen. The web link, download and subscription targets leave it open. A title with
            // no match does nothing.
            case 13: {
                SimpleListAdapter optionAdapter = (SimpleListAdapter) this.source;
                optionAdapter.getClass();
                OptionHolder optionHolder = (OptionHolder) this.data;
                int realPosition = optionHolder.getAdapterPosition();
                OptionItem option = (OptionItem) optionAdapter.items.get(realPosition);

                int pos = optionHolder.getAdapterPosition();
                ListCallback optionCallback = (ListCallback) optionAdapter.owner;
                optionCallback.getClass();
                SelectPlayerActivity selectPlayer = (SelectPlayerActivity) optionCallback.host;
                selectPlayer.getClass();
                string = ((OptionItem) ((ArrayList) optionCallback.list).get(pos)).title;
                if (string.equals(selectPlayer.getString(2131951945))) {
                    intent = new Intent(selectPlayer, SignInActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "xtream");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131951617))) {
                    intent = new Intent(selectPlayer, SignInActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "stream");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131951966))) {
                    intent = new Intent(selectPlayer, AddPlaylistActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131951944))) {
                    intent = new Intent(selectPlayer, SignInDeviceActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131952091))) {
                    intent = new Intent(selectPlayer, AddSingleURLActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131951933))) {
                    intent = new Intent(selectPlayer, UsersListActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("from", "");
                    selectPlayer.startActivity(intent);
                    selectPlayer.finish();
                } else if (string.equals(selectPlayer.getString(2131951659))) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(selectPlayer.getString(2131952212)));
                    selectPlayer.startActivity(intent);
                } else if (string.equals(selectPlayer.getString(2131951619))) {
                    intent = new Intent(selectPlayer, DownloadActivity.class);
                    selectPlayer.startActivity(intent);
                } else if (string.equals(selectPlayer.getString(2131951620))) {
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
                RecentItem movie = (RecentItem) gridAdapter.items.get(realPosition);

                int pos = gridHolder.getAdapterPosition();
                ItemListener itemListener1 = (ItemListener) gridAdapter.listener;
                itemListener1.onItemClick(pos);
                return;
            }

            // Selects the channel in the left list and appends a "logo" row holding that channel.
            // The row is added even when there is no network; in that case only a toast follows.
            case 15: {
                SelectableAdapter channelAdapter = (SelectableAdapter) this.source;
                channelAdapter.getClass();
                EpgChannelHolder epgHolder = (EpgChannelHolder) this.data;
                int realPosition = epgHolder.getAdapterPosition();
                FilterItem clickedChannel = (FilterItem) channelAdapter.items.get(realPosition);

                int pos = epgHolder.getAdapterPosition();
                EPGActivity epgActivity = (EPGActivity) ((TaggedCallback) channelAdapter.clickListener).target;
                SelectableAdapter leftAdapter = epgActivity.channelAdapter;
                leftAdapter.selectedPosition = pos;
                leftAdapter.notifyDataSetChanged();
                EpgRow header = new EpgRow("logo");
                ArrayList<FilterItem> streamList = new ArrayList<>();
                streamList.add((FilterItem) epgActivity.channels.get(pos));
                header.channels = streamList;
                epgActivity.epgSections.add(header);
                if (AppUtils.isNetworkAvailable(epgActivity)) {
                    TypedDispatcher dispatcher1 = new TypedDispatcher(6, epgActivity);
                    ApiClient apiClient = epgActivity.apiClient;
                    String streamId = ((FilterItem) epgActivity.channels.get(pos)).streamId;
                    String username = epgActivity.session.getUsername();
                    String password = epgActivity.session.getPassword();
                    apiClient.getClass();
                    // The request is keyed by stream_id and carries the session credentials. Its
                    // result goes to dispatcher type 6 on the EPG activity.
                    MultipartBody request = apiClient.buildRequest("get_simple_data_table", "stream_id", streamId, username, password);
                    new DataLoadTask(epgActivity, dispatcher1, request).execute(new String[0]);
                } else {
                    ToastUtils.show(epgActivity, epgActivity.getString(2131951772), 0);
                }
                return;
            }

            // Dismisses the dialog first if it is still showing. If adsRedirectType is "external", the
            // link opens in any app that handles ACTION_VIEW; otherwise it opens in WebActivity
            // with the url and title.
            default: {
                Dispatcher dialogHolder = (Dispatcher) this.source;
                Dialog dialog = (Dialog) dialogHolder.target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                boolean external = AppConstants.adsRedirectType.equals("external");
                Context context = (Context) this.data;
                if (external) {
                    Uri uri = Uri.parse(AppConstants.adsRedirectUrl);
                    Intent intent0 = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent0);
                } else {
                    Intent intent1 = new Intent(context, WebActivity.class);
                    intent1.putExtra("web_url", AppConstants.adsRedirectUrl);
                    intent1.putExtra("page_title", AppConstants.adsTitle);
                    context.startActivity(intent1, null);
                }
                return;
            }
        }
    }
}
