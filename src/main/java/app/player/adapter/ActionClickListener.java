/*
 * Turns a click on a list row into that row's action, chosen by kind: kind 0 logs in with a saved
 * device, 1 opens the notification web screen, 2 plays a single-stream channel, 3 logs in with a
 * saved account or loads its playlist, 4 plays the chosen episode, and any other kind plays the
 * chosen live channel. Each branch casts the stored adapter and holder to the types that kind
 * expects. It then reaches its activity through the adapter's listener, a TaggedCallback whose
 * target is that activity or a DialogHolder. Clicked indexes reach the next screen through static
 * AppConstants fields, written before the activity is started or asked to play.
 */
package app.player.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import okhttp3.MultipartBody;

import callbacks.AccountLoginCallback;

import common.SavedListAdapter;

import config.AppConstants;


import app.listeners.TaggedCallback;
import app.listeners.EpisodesControllerVisibilityListener;
import app.listeners.LiveControllerVisibilityListener;

import app.items.SingleStreamItem;
import models.DeviceItem;
import app.model.ChannelItem;
import model.Episode;
import app.model.NotificationItem;
import models.UserItem;

import app.ui.Dispatcher;

import melvenor.player.R;
import melvenor.player.activity.NotificationsActivity;
import melvenor.player.activity.NotificationsWebActivity;
import melvenor.player.activity.PlayerEpisodesActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import melvenor.player.activity.SignInDeviceActivity;
import melvenor.player.activity.UI.SingleStreamActivity;
import melvenor.player.activity.UsersListActivity;

import tasks.LoginTask;
import app.loader.MultiModeTask;

import app.common.ToastUtils;

import utils.AppUtils;

import viewholders.LiveHolder;

/**
 * One instance is built per bound row. The adapter, holder and bind-time position stay fixed for
 * the listener's life, while the holder's getAdapterPosition is read only at click time.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Each branch casts owner and viewHolder before any try block, so
     * they must be the types that kind expects or the click throws ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * The position passed at bind time. Kinds 1, 4 and the default index the adapter's items with
     * it, kind 3 indexes the activity's usersList with it, and kinds 0 and 2 use the holder's
     * current getAdapterPosition instead.
     */
    public final int position;
    public final RecyclerView.ViewHolder viewHolder;

    /**
     * Takes the position before the holder, while the other constructor takes the holder first.
     * Both set the same four fields, so the choice only follows the caller's argument order.
     */
    public ActionClickListener(RecyclerView.Adapter owner, int position, RecyclerView.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    /**
     * DeviceAdapter uses this order for its kind 0 rows.
     */
    public ActionClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RecyclerView.Adapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.viewHolder;
        int position = this.position;
        switch (this.kind) {
            case 0:
                DeviceAdapter deviceAdapter = (DeviceAdapter) owner;
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
                // The device logged in with is the clicked row's, at the holder's current
                // position.
                DeviceItem device = (DeviceItem) deviceAdapter.items.get(deviceHolder.getAdapterPosition());
                // The SignInDeviceActivity is reached as the target of the adapter's
                // TaggedCallback listener, which DeviceAdapter's mode 0 constructor stores.
                TaggedCallback deviceCallback = (TaggedCallback) deviceAdapter.listener;
                SignInDeviceActivity signInActivity = (SignInDeviceActivity) deviceCallback.target;
                // Without a connection no LoginTask starts, and the short toast in the else branch
                // is the only effect.
                if (AppUtils.isNetworkAvailable(signInActivity)) {
                    // The login result goes to an AccountLoginCallback built with the activity,
                    // the device, tag 17 and false, the same arguments kind 3 passes for an
                    // account.
                    AccountLoginCallback deviceLoginListener = new AccountLoginCallback(signInActivity, device, 17, false);
                    String deviceUrl = device.url;
                    // getClass() has no effect here except to throw NullPointerException when
                    // apiClient is null, before the login body is built.
                    signInActivity.apiClient.getClass();
                    // The login body carries the stored user name and password, and LoginTask
                    // runs it against the device URL.
                    MultipartBody deviceLoginBody = signInActivity.apiClient.buildLoginBody(device.userName, device.password);
                    new LoginTask(deviceLoginListener, deviceUrl, deviceLoginBody).execute(new String[0]);
                } else {
                    Toast.makeText(signInActivity, signInActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
                NotificationAdapter notificationAdapter = (NotificationAdapter) owner;
                notificationAdapter.getClass();
                // Everything after the two casts runs inside this try. A listener of another type,
                // a null target or an index past the end of items is printed, and the click is
                // dropped.
                try {
                    TaggedCallback handler = (TaggedCallback) notificationAdapter.listener;
                    NotificationItem notification = (NotificationItem) notificationAdapter.items.get(position);
                    // The index handed on is the holder's current one, which can differ from the
                    // bind-time position if rows moved since binding.
                    int clickedPosition = notificationHolder.getAdapterPosition();
                    handler.getClass();
                    Context notificationsActivity = (NotificationsActivity) handler.target;
                    notificationsActivity.getClass();
                    // NotificationsWebActivity gets no Intent extras; the clicked index is handed
                    // over only through the static AppConstants.notificationPosition, written
                    // before startActivity.
                    AppConstants.notificationPosition = clickedPosition;
                    notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                SavedListAdapter channelAdapter = (SavedListAdapter) owner;
                TitleViewHolder channelHolder = (TitleViewHolder) holder;
                // The channel is read at the holder's current position, and this branch has no
                // try, so an index past the end of items throws out of onClick.
                SingleStreamItem clickedChannel = (SingleStreamItem) ((List) channelAdapter.items).get(channelHolder.getAdapterPosition());
                TaggedCallback channelCallback = (TaggedCallback) channelAdapter.listener;
                channelCallback.getClass();
                SingleStreamActivity streamActivity = (SingleStreamActivity) channelCallback.target;
                streamActivity.getClass();
                if (AppUtils.isNetworkAvailable(streamActivity)) {
                    new Dispatcher(streamActivity, 9);
                    // Before the player starts, "login_type" is set to "single_stream" in the
                    // "setting_streambox" preferences. apply() updates the in-memory preferences
                    // at once and writes to disk in the background.
                    SharedPreferences.Editor edit = streamActivity.getSharedPreferences("setting_streambox", Context.MODE_PRIVATE).edit();
                    edit.putString("login_type", "single_stream");
                    edit.apply();
                    // Title and URL come from the clicked row, at the holder's current position.
                    Intent intent = new Intent(streamActivity, PlayerSingleURLActivity.class);
                    intent.putExtra("channel_title", clickedChannel.title);
                    intent.putExtra("channel_url", clickedChannel.url);
                    streamActivity.startActivity(intent);
                    return;
                }
                ToastUtils.showToast(streamActivity, streamActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                return;
            case 3:
                SavedListAdapter userAdapter = (SavedListAdapter) owner;
                UserViewHolder userHolder = (UserViewHolder) holder;
                UserItem clickedUser = (UserItem) ((List) userAdapter.items).get(userHolder.getAdapterPosition());
                TaggedCallback userCallback = (TaggedCallback) userAdapter.listener;
                UsersListActivity usersActivity = (UsersListActivity) userCallback.target;
                // Positions outside 0..usersList.size()-1 reach the "Position out of bounds" toast
                // below.
                if (position >= 0) {
                    // The account is looked up in the activity's own usersList at the bind-time
                    // position, not in the adapter's items, so both lists must keep the same
                    // order.
                    int userCount = usersActivity.usersList.size();
                    if (position < userCount) {
                        // Types "xui" and "stream" log in through LoginTask as in kind 0,
                        // "playlist" loads the URL through MultiModeTask, and any other type
                        // returns without a toast. A null type throws NullPointerException here.
                        if (((UserItem) usersActivity.usersList.get(position)).type.equals("xui") || ((UserItem) usersActivity.usersList.get(position)).type.equals("stream")) {
                            UserItem user = (UserItem) usersActivity.usersList.get(position);
                            if (AppUtils.isNetworkAvailable(usersActivity)) {
                                AccountLoginCallback userLoginListener = new AccountLoginCallback(usersActivity, user, 17, false);
                                String userUrl = user.url;
                                usersActivity.apiClient.getClass();
                                MultipartBody userLoginBody = usersActivity.apiClient.buildLoginBody(user.userName, user.password);
                                new LoginTask(userLoginListener, userUrl, userLoginBody).execute(new String[0]);
                                return;
                            }
                            ToastUtils.showToast(usersActivity, usersActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                            return;
                        } else if (((UserItem) usersActivity.usersList.get(position)).type.equals("playlist")) {
                            String name = ((UserItem) usersActivity.usersList.get(position)).name;
                            String playlistUrl = ((UserItem) usersActivity.usersList.get(position)).url;
                            if (AppUtils.isNetworkAvailable(usersActivity)) {
                                // The playlist load reports to a callback keyed by the user's name.
                                AccountLoginCallback playlistCallback = new AccountLoginCallback(usersActivity, name, 17, false);
                                // For a playlist no login body is built; the task gets the
                                // activity, Boolean.FALSE, the playlist URL and the name-keyed
                                // callback.
                                new MultiModeTask(usersActivity, Boolean.FALSE, playlistUrl, playlistCallback).execute(new String[0]);
                                return;
                            }
                            ToastUtils.showToast(usersActivity, usersActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
                            return;
                        } else {
                            // Unknown account types end the click silently, with no toast.
                            return;
                        }
                    }
                } else {
                    // For a negative position, getClass() only throws if usersActivity is null;
                    // otherwise control reaches the toast below.
                    usersActivity.getClass();
                }
                // With three saved users a position of 3 fails the size check and shows "Position
                // out of bounds: 3"; a position of -1 shows "Position out of bounds: -1".
                ToastUtils.showToast(usersActivity, "Position out of bounds: " + position, Toast.LENGTH_SHORT);
                return;
            case 4:
                EpisodeCardViewHolder episodeHolder = (EpisodeCardViewHolder) holder;
                StreamListAdapter episodeAdapter = (StreamListAdapter) owner;
                episodeAdapter.getClass();
                // The outer try drops the click on any failure in reading the listener, the items
                // or the target.
                try {
                    TaggedCallback episodeCallback = (TaggedCallback) episodeAdapter.listener;
                    Episode episode = (Episode) episodeAdapter.items.get(position);
                    int episodePosition = episodeHolder.getAdapterPosition();
                    // The callback's target is a DialogHolder whose listener field holds an
                    // EpisodesControllerVisibilityListener, and that listener's activity is the
                    // player asked to play.
                    app.ui.DialogHolder episodeTarget = (app.ui.DialogHolder) episodeCallback.target;
                    episodeTarget.getClass();
                    // The inner try lets the highlight below move to the clicked row even when the
                    // player activity cannot be reached.
                    try {
                        EpisodesControllerVisibilityListener episodesListener = (EpisodesControllerVisibilityListener) episodeTarget.listener;
                        episodesListener.getClass();
                        PlayerEpisodesActivity episodesActivity = episodesListener.activity;
                        episodesActivity.getClass();
                        // playSelectedItem takes no argument, so the clicked index is written to
                        // the static AppConstants.episodePosition before the call.
                        AppConstants.episodePosition = episodePosition;
                        episodesActivity.playSelectedItem();
                    } catch (Exception e) { e.printStackTrace(); }
                    // selectedPosition is set from the holder's current position, and
                    // notifyDataSetChanged rebinds every row after the change.
                    episodeAdapter.selectedPosition = episodeHolder.getAdapterPosition();
                    episodeAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Every kind not matched above lands here, so the holder must be a LiveHolder and
                // the owner a StreamListAdapter.
                LiveHolder liveHolder = (LiveHolder) holder;
                StreamListAdapter liveAdapter = (StreamListAdapter) owner;
                liveAdapter.getClass();
                try {
                    TaggedCallback liveCallback = (TaggedCallback) liveAdapter.listener;
                    ChannelItem liveItem = (ChannelItem) liveAdapter.items.get(position);
                    int livePosition = liveHolder.getAdapterPosition();
                    app.ui.DialogHolder liveTarget = (app.ui.DialogHolder) liveCallback.target;
                    liveTarget.getClass();
                    try {
                        LiveControllerVisibilityListener liveListener = (LiveControllerVisibilityListener) liveTarget.listener;
                        liveListener.getClass();
                        PlayerLiveActivity liveActivity = liveListener.activity;
                        liveActivity.getClass();
                        // Mirrors kind 4: the live index goes through the static
                        // AppConstants.livePosition before playSelectedItem, and a failure here
                        // still lets the highlight move.
                        AppConstants.livePosition = livePosition;
                        liveActivity.playSelectedItem();
                    } catch (Exception e) { e.printStackTrace(); }
                    liveAdapter.selectedPosition = liveHolder.getAdapterPosition();
                    liveAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
