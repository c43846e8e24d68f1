/*
 * One class implements many unrelated callbacks: playlist and sign-in results, EPG loading, image
 * loading, a download response, menu events, Matroska element parsing, Google API client state and
 * Gson object construction. Each constructor stores a kind and a target object. Each method casts
 * target to the single type it works on, and where several screens share a method it switches on
 * kind. A method called on a dispatcher built for another purpose therefore fails at the cast. The
 * Matroska methods C, D, u, v and w share parse state through the MatroskaExtractor target and
 * rely on the order in which its elements arrive.
 */
package app.dispatch;

import com.squareup.picasso.Callback;

import androidx.media3.common.util.LongArray;

import androidx.media3.common.FlagSet;

import Q8.D_2;
import Q8.F_2;

import androidx.media3.extractor.TrackOutput;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import app.download.DownloadRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import config.AppConstants;

import epg.EpgAdapter;
import app.player.epg.EpgRow;

import androidx.appcompat.app.ToolbarActionBar;

import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mkv.VarintReader;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.UUID;

import app.player.listeners.LoginListener;
import callbacks.ListLoadListener;

import app.items.DownloadItem;
import app.model.EpgListing;
import models.UserItem;

import okio.BufferedSource;
import okio.Okio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.appcompat.view.menu.MenuPresenter;

import com.google.android.gms.common.api.internal.ConnectingState;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.api.internal.ApiClientState;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.common.collect.Lists;

import app.listeners.DownloadProgressTracker;

import androidx.appcompat.widget.MenuItemHoverListener;

import q3.s_2;

import androidx.media3.common.util.ParsableByteArray;

import app.store.JsonCacheStore;

import melvenor.player.R;
import melvenor.player.activity.AddPlaylistActivity;
import melvenor.player.activity.DownloadService;
import melvenor.player.activity.EPGActivity;
import melvenor.player.activity.InterstitialActivity;
import melvenor.player.activity.MultipleScreenActivity;
import melvenor.player.activity.PlayerLiveActivity;
import melvenor.player.activity.SettingMultiScreenActivity;
import melvenor.player.activity.SignInActivity;
import melvenor.player.activity.UI.PlaylistActivity;

import app.common.ToastUtils;

import utils.AppUtils;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.ParserException;
import app.download.ProgressInputStream;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiClientStateHolder;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

public final class TypedDispatcher implements ListLoadListener, app.epg.EpgLoadListener, Callback, LoginListener, MenuItemHoverListener, ApiClientState, s_2, ObjectConstructor, MenuPresenter.Callback, MenuBuilder.Callback {

    /**
     * Fixed at construction; the special constructors pick their own value (14, 16, 24), and
     * methods with several uses switch on it.
     */
    public final int kind;
    /**
     * Not final, but only the constructors assign it; its runtime type must match what the called
     * method casts it to.
     */
    public Object target;

    /**
     * For kinds that need a new object instead of one from the caller: a Guava ArrayList for kind
     * 18, and for the default branch the FlagSet.Builder that addFlagIf() fills.
     */
    public TypedDispatcher(int kind) {
        this.kind = kind;
        // kind selects the target type and which interface methods apply. Kind 18 and the default
        // get a target here, while kind 21 leaves target null.
        switch (kind) {
            case 18:
                this.target = Lists.newArrayList();
                break;
            case 21:
                break;
            default:
                this.target = new FlagSet.Builder(6);
                break;
        }
    }

    private void doNothing() {}

    /**
     * General form, where the caller supplies target and kind tells the shared methods which
     * screen or type target is.
     */
    public TypedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 14 keeps only the UUID as target.
     */
    public TypedDispatcher(UUID uuid, int dataLength, byte[] data) {
        this.kind = 14;
        this.target = uuid;
    }

    /**
     * Converts media3 audio attributes into a platform AudioAttributes kept as target, copying the
     * content type and usage and fixing the flags at 0.
     */
    public TypedDispatcher(androidx.media3.common.AudioAttributes attributes) {
        this.kind = 16;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(attributes.contentType).setFlags(0).setUsage(attributes.usage);
        int sdkInt = Util.SDK_INT;
        // The Api29 call runs only on API 29 and later, and the Api32 call only on API 32 and
        // later.
        if (sdkInt >= 29) {
            androidx.media3.common.AudioAttributes.Api29.setAllowedCapturePolicy(builder, 1);
        }
        if (sdkInt >= 32) {
            androidx.media3.common.AudioAttributes.Api32.setSpatializationBehavior(builder, 0);
        }
        // target is the built platform object, not the media3 attributes that were passed in.
        this.target = builder.build();
    }

    public TypedDispatcher(GoogleApiClientImpl session) {
        this.kind = 24;
        // The session is held weakly so this callback does not keep it alive; notifySession() does
        // nothing once it has been collected.
        this.target = new WeakReference<>(session);
    }

    /**
     * Handles the response for the head of DownloadService's queue. It streams the body into the
     * file named by index 0 of the folder and name lists, removes index 0 from every parallel
     * list, and then either starts the next download or reports completion. target must be the
     * DownloadRunnable whose service owns those lists.
     */
    public void onDownloadResponse(U8.i_2 call, D_2 response) {
        // When response.B is null the method throws before the queue is touched, so the head entry
        // and all its parallel entries stay in place.
        F_2 responseBody = response.B;
        DownloadProgressTracker tracker = new DownloadProgressTracker(); tracker.owner = this; tracker.lastValue = 0L; tracker.baseValue = 0L;
        
        // A missing body throws before the try block, so it is not caught by the logging handler
        // below.
        if (responseBody == null) throw new IllegalArgumentException("responseBody == null");
        try {

                // Reads go through a ProgressInputStream that holds the tracker and
                // responseBody.a(), and Okio buffers the result. The target path is folder 0, a
                // slash, then name 0: folder /sdcard/x with name a.mp4 gives /sdcard/x/a.mp4.
                BufferedSource source = Okio.buffer(Okio.source(new ProgressInputStream(responseBody.f().inputStream(),tracker, responseBody.a())));

                ((DownloadRunnable) this.target).service.writeFile((String) DownloadService.downloadFolders.get(0) + "/" + (String) DownloadService.downloadFileNames.get(0), source, (DownloadItem) DownloadService.downloadItems.get(0));

        } catch (Exception e) {
            // A failed write is only logged. The queue entries below are still removed, so one bad
            // item does not stall the rest.
            Log.d("show_data", e.toString());
        }

        // The items, names, links, folders and queue lists are parallel by index, so all five must
        // lose index 0 together to stay aligned.
        ArrayList queue = DownloadService.downloadQueue;
        // When the queue is already empty nothing is removed, no thread starts and no completion
        // message is sent.
        if (!queue.isEmpty()) {
            DownloadService.downloadItems.remove(0);
            DownloadService.downloadFileNames.remove(0);
            DownloadService.downloadLinks.remove(0);
            DownloadService.downloadFolders.remove(0);
            queue.remove(0);
            // The next download starts on a new thread only while K is false and entries remain.
            // Otherwise the handler gets message 2 with "0" and completed is set to TRUE.
            if (!call.K && !queue.isEmpty()) {
                // The new thread is stored in service.downloadThread and runs a DownloadRunnable
                // of kind 11 on the service, whose lists now start with the next entry.
                DownloadService service = ((DownloadRunnable) this.target).service;
                (service.downloadThread = new Thread(new DownloadRunnable(11, service))).start();
            } else {
                Message msg = ((DownloadRunnable) this.target).service.uiHandler.obtainMessage();msg.what = 2; msg.obj = "0"; ((DownloadRunnable) this.target).service.uiHandler.sendMessage(msg);((DownloadRunnable) this.target).service.completed = Boolean.TRUE;
            }
        }
    }

    /**
     * For kind 8 a chosen layout id goes straight to MultipleScreenActivity.applyLayout. For any
     * other kind it is saved in the settings screen's preferences, a progress indicator replaces
     * the select text, and a delayed task is queued.
     */
    public void onScreenSelected(int screenLayoutId) {
        switch (kind) {
            case 8:
                ((MultipleScreenActivity) target).applyLayout(screenLayoutId);
                break;
            default:
                SettingMultiScreenActivity act = (SettingMultiScreenActivity) target;
                SharedPreferences.Editor editor = act.prefs.editor;
                // The chosen layout is saved before the views are swapped. resetLayout() reverses
                // that swap for kinds other than 8.
                editor.putInt("screen_data", screenLayoutId);
                editor.apply();
                act.findViewById(R.id.tv_select_screen).setVisibility(View.GONE);
                act.findViewById(R.id.pb_select_screen).setVisibility(View.VISIBLE);
                // The follow-up posted with this callback runs 500 ms after the layout is chosen.
                new Handler().postDelayed(new tasks.DelayedTask(17, this), 500L);
        }
    }

    /**
     * Handles the start of an element, given its content position and size. id picks which
     * extractor fields are reset or created, and ids not listed return with no change.
     * extractorOutput must already be set, or checkStateNotNull throws before any id is looked at.
     */
    public void C(int id, long contentPosition, long contentSize) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        Assertions.checkStateNotNull(extractor.extractorOutput);
        switch (id) {
            case 160:
                // Clears the reference flag and the discard padding that w() sets for ids 251 and
                // 30114, so values seen for an earlier element of this id do not carry over.
                extractor.blockHasReferenceBlock = false;extractor.blockGroupDiscardPaddingNs = 0;break;
            case 174: {
                // A new track entry starts with these defaults. The -1 and -1.0F values stay put
                // for any field whose element never arrives.
                MatroskaExtractor.Track track = new MatroskaExtractor.Track();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.V = false;
                track.flagDefault = true;
                track.language = "eng";
                extractor.currentTrack = track;
                break;
            }
            case 19899:
                // Both seek-entry fields go back to -1 before u() id 21419 and w() id 21420 fill
                // them again.
                extractor.seekEntryId = -1;extractor.seekEntryPosition = -1L;break;
            case 20533:
                // Ids 20533 and 21968 only set a flag on currentTrack, after the same
                // assertInTrackEntry check that comes before every currentTrack write.
                extractor.assertInTrackEntry(id);extractor.currentTrack.hasContentEncryption = true;break;
            case 21968:
                extractor.assertInTrackEntry(id);extractor.currentTrack.hasColorInfo = true;break;
            case 408125543:
                // segmentContentPosition is -1 until the first element of this id is seen. Seeing it again at the same
                // position is allowed, but a different position throws.
                if (extractor.segmentContentPosition == -1 || extractor.segmentContentPosition == contentPosition) {
                    extractor.segmentContentPosition = contentPosition;
                    extractor.segmentContentSize = contentSize;
                } else {
                    throw ParserException.createForMalformedContainer(null, "Multiple Segment elements not supported");
                }

                break;
            case 475249515:
                // New LongArrays with an initial capacity of 11 replace any earlier ones; w()
                // appends cue times to one under id 179 and cluster positions to the other under
                // id 241.
                extractor.cueTimesUs = new LongArray(11);extractor.cueClusterPositions = new LongArray(11);break;
            case 524531317:
                if (!extractor.sentSeekMap) {
                    // sentSeekMap makes the seekMap call happen at most once. When seekForCuesEnabled is set
                    // and cuesContentPosition is known, only seekForCues is set instead.
                    if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1) {extractor.seekForCues = true;} else {extractor.extractorOutput.seekMap(new SeekMap.Unseekable(extractor.durationUs));extractor.sentSeekMap = true;}}break;
            case 187:
                extractor.seenClusterPositionForCurrentCuePoint = false;break;
            default:
                // Ids not listed here need no start handling and leave the extractor unchanged.
                return;
        }
    }

    /**
     * Stores string element values: the current track's codec id, name or language. For id 17026
     * it only checks the document type, and any other id is ignored.
     */
    public void D(int id, String value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        extractor.getClass();
        switch (id) {
            // codecId is the value u() compares with "V_VP9" when deciding whether to keep id 165
            // data.
            case 134:extractor.assertInTrackEntry(id);extractor.currentTrack.codecId = value;break;
            case 17026:
                // Only "webm" and "matroska" document types are accepted; any other value throws.
                if (!"webm".equals(value) && !"matroska".equals(value)) {throw ParserException.createForMalformedContainer(null, "DocType " + value + " not supported");   }break;
            case 21358:
                extractor.assertInTrackEntry(id);extractor.currentTrack.name = value;break;
            case 2274716:
                // Replaces the "eng" default that C() gives every new track.
                extractor.assertInTrackEntry(id);extractor.currentTrack.language = value;break;
        }
    }

    /**
     * A closing submenu first closes its root menu with close(false). The presenter's own
     * callback, when one is set, is then told about the menu that was passed in.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean visible) {
        if (menu instanceof SubMenuBuilder) {((SubMenuBuilder) menu).mParentMenu.getRootMenu().close(false);}
        MenuPresenter.Callback callback = ((ActionMenuPresenter)target).mCallback; if (callback != null) {callback.onCloseMenu(menu, visible);}
    }

    public void notifySession() {
        // The session may already have been collected, in which case there is nothing to call.
        GoogleApiClientImpl session = ((WeakReference<GoogleApiClientImpl>) target).get(); if (session == null) return;
        GoogleApiClientImpl.g(session);
    }

    @Override
    public boolean isConnected() {
        // Kind 24 holds the session weakly (see its constructor); a collected session is not connected.
        GoogleApiClientImpl session = ((WeakReference<GoogleApiClientImpl>) target).get();
        return session != null && session.isConnected();
    }

    /**
     * Result of loading a playlist for AddPlaylistActivity. The loading dialog always closes.
     * Unless the screen is finishing, a "1" result with items saves them and signs in, and any
     * other result shows an error.
     */
    @Override
    public void onLoadFinished(String resultCode, ArrayList items) {
        AddPlaylistActivity act = (AddPlaylistActivity) target;
        act.loadingDialog.dismiss();
        if (!act.isFinishing()) {
            if (resultCode.equals("1")) {
                // A "1" result with an empty list is treated as a failure: the views are
                // re-enabled and an error is shown.
                if (items.isEmpty()) {
                    // showProgress(act, false) reverses the loading state that onStart set for
                    // kind 1, so the form can be used again.
                    AddPlaylistActivity.showProgress(act, false); ToastUtils.showToast(act, act.getString(R.string.err_playlist_file), Toast.LENGTH_SHORT);
                } else {
                    JsonCacheStore store = act.jsonStore;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // HTML escaping is off, so characters such as < and = stay literal in the
                    // stored JSON instead of becoming unicode escapes.
                    gsonBuilder.disableHtmlEscaping();
                    Gson gson = gsonBuilder.create();
                    // The list's runtime class is used as the type for serialising, and an
                    // IOException from the writer is rethrown as an unchecked JsonIOException.
                    Class listType = items.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(items, listType, gson.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new com.google.gson.JsonIOException(e);
                    }
                    String json = writer.toString();
                    SharedPreferences.Editor editor = store.editor;
                    // The whole list is kept as one JSON string under json_playlist in the
                    // screen's JSON cache store.
                    editor.putString("json_playlist", json);
                    editor.apply();

                    // A null isFile is not FALSE, so in that case no entry is inserted.
                    if (Boolean.FALSE.equals(act.isFile)) {
                        // The entered title fills the second, third and fourth UserItem fields and
                        // the URL comes after them; the first field is empty and the type is
                        // "playlist".
                        UserItem user = new UserItem("", act.titleTxt.getText().toString(),act.titleTxt.getText().toString(),act.titleTxt.getText().toString(), act.urlTxt.getText().toString(), "playlist");
                        act.database.addUser(user);
                    }
                    Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                    act.settings.setLoginType("playlist");
                    act.settings.setAnyName(act.titleTxt.getText().toString());
                    Intent intent = new Intent(act, PlaylistActivity.class);
                    // CLEAR_TOP together with finish() leaves PlaylistActivity on top of any
                    // earlier copy, without this screen behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    act.startActivity(intent);
                    act.finish();

                }
            } else {
                // The error text depends on isFile: FALSE gives err_playlist_url, while TRUE or
                // null gives err_playlist_file.
                AddPlaylistActivity.showProgress(act, false);ToastUtils.showToast(act,Boolean.FALSE.equals(act.isFile) ? act.getString(R.string.err_playlist_url) : act.getString(R.string.err_playlist_file), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Disconnects every client in the holder's clients map, then sets apiClient.p to an empty set.
     */
    @Override
    public void begin() {ApiClientStateHolder manager = (ApiClientStateHolder) target; for (Api.Client client : (Collection<Api.Client>) manager.clients.values()) {client.disconnect();} manager.apiClient.p = Collections.emptySet();}

    @Override
    public void connect() {
        // The new ConnectingState is built and started under the lock. Waiters on the condition are
        // woken only after it exists, and the lock is released in finally even if begin() throws.
        ApiClientStateHolder manager = (ApiClientStateHolder) target; manager.lock.lock();
        try {
                manager.state = new ConnectingState(manager, manager.j, manager.k, manager.f, manager.l, manager.lock, manager.e);
                manager.state.begin();
                manager.condition.signalAll();
        } finally {manager.lock.unlock();}
    }

    /**
     * Sign-in result for SignInActivity. On "1" it stores a user row and the account details from
     * the server, sets the live format and several preference flags, resets the session counters
     * and opens the home screen. Any other result only restores the form and shows
     * err_login_failed.
     */
    @Override
    public void onLoginSaved(String resultCode,String username, String password, String message, int auth, String accountStatus,String expDate, String isTrial, String activeCons, String createdAt,String maxConnections, String allowedFormats, boolean xui,String version,int revision, String url, String port,String httpsPort, String serverProtocol,String rtmpPort,int timestampNow,String timeNow,String timezone){
        SignInActivity act = (SignInActivity) target; act.loadingDialog.dismiss();
        if (!act.isFinishing()) {
            if (resultCode.equals("1")) {
                try {
                    // The stored server comes from loginServer() and not from the url argument
                    // passed in.
                    String server = act.loginServer();
                    // A null isXuiSource fails the TRUE check, so it takes the "stream" branch.
                    if (Boolean.TRUE.equals(act.isXuiSource)) {
                        // This branch stores the user row with type "xui" but sets the login type
                        // to "one_ui"; the other branch uses "stream" for both.
                        UserItem user = new UserItem("", act.anyNameField.getText().toString(),act.usernameField.getText().toString(),
                                act.passwordField.getText().toString(), server, "xui");
                        act.database.addUser(user);act.preferences.saveLogin(username, password,message,auth,accountStatus,expDate,isTrial,activeCons,createdAt,maxConnections,xui,version,revision,url,port,httpsPort,serverProtocol,
                                rtmpPort,timestampNow,timeNow,timezone);act.preferences.setLoginType("one_ui");
                    } else {
                        UserItem user = new UserItem("", act.anyNameField.getText().toString(),act.usernameField.getText().toString(),
                                act.passwordField.getText().toString(), server, "stream");
                        act.database.addUser(user);act.preferences.saveLogin(username, password,message,auth,accountStatus,expDate,isTrial,activeCons,createdAt,maxConnections,xui,version,revision,url,port,httpsPort,serverProtocol,
                                rtmpPort,timestampNow,timeNow,timezone);act.preferences.setLoginType("stream");
                    }
                    // setLiveFormat gets 2 when allowedFormats contains "m3u8", 1 when it is any other
                    // non-empty text, and 0 when it is empty.
                    if (!allowedFormats.isEmpty()) {
                        if (allowedFormats.contains("m3u8")) {
                            act.preferences.setLiveFormat(2);} else {act.preferences.setLiveFormat(1);}
                    } else {act.preferences.setLiveFormat(0);}
                    act.preferences.setAnyName(act.anyNameField.getText().toString());
                    // first_open is cleared and islogged and autologin are set, each with its own
                    // apply().
                    SharedPreferences.Editor firstOpenEditor = act.preferences.editor;
                    firstOpenEditor.putBoolean("first_open", false);
                    firstOpenEditor.apply();
                    SharedPreferences.Editor loggedEditor = act.preferences.editor;
                    loggedEditor.putBoolean("islogged", true);
                    loggedEditor.apply();
                    SharedPreferences.Editor autoLoginEditor = act.preferences.editor;
                    autoLoginEditor.putBoolean("autologin", true);
                    autoLoginEditor.apply();
                    // The session flag, counter and limit are reset on every successful sign-in.
                    AppConstants.sessionFlag = Boolean.FALSE;
                    // Any exception while saving is only printed, and openHomeScreen still runs because
                    // it sits after the catch.
                    AppConstants.sessionCounter = 0;AppConstants.sessionLimit = 15;Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show(); } catch (Exception e) {e.printStackTrace(); } AppUtils.openHomeScreen(act);
            } else {
                // Nothing from the response is stored on failure; setLoadingState(act, false)
                // reverses the loading state set by onStart's default branch.
                SignInActivity.setLoadingState(act, false); ToastUtils.showToast(act, act.getString(R.string.err_login_failed), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, Api api, boolean dataNeeded) {}

    /**
     * Forwards the mode change to the ActionMenuView's menu builder callback, and only when one is
     * set.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        MenuBuilder.Callback menuCallback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

    /**
     * The image load calls either onError or onSuccess, and both hide the interstitial's progress
     * bar, so the bar goes away whether or not the image loaded.
     */
    @Override
    public void onError(Exception errorDetails) {
        ((InterstitialActivity) target).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        ((InterstitialActivity)target).progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean n(){
        return true;
    }

    @Override
    public void onConnected(Bundle bundle) {}

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The result is true only when the view has an item click listener and the toolbar's own
        // listener exists and its window callback accepts the item for FEATURE_OPTIONS_PANEL;
        // every other path returns false.
        ActionMenuView.OnMenuItemClickListener itemClickListener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (itemClickListener != null) {
            Toolbar toolbar = ((Toolbar.MenuViewItemClickListener) itemClickListener).toolbar;
            Iterator it = toolbar.mMenuHostHelper.mMenuProviders.iterator();
            if (it.hasNext()) {
                Y2.a_2.y(it.next()); throw null;
            }
            Toolbar.OnMenuItemClickListener g0 = toolbar.mOnMenuItemClickListener;
            ToolbarActionBar.MenuClicker j = g0!=null && ((ToolbarActionBar.MenuClicker) g0).actionBar.mWindowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) ? (ToolbarActionBar.MenuClicker) g0 : null;

            if (j!=null) { return true; }

        }
        return false;
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.target).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Acts on a hovered item after a 200 ms delay. Pending hover tasks are cleared, the hovered
     * menu is looked up among the menus now showing, and a SubMenuHoverRunnable is posted for it.
     * A hover exit on the same menu within those 200 ms removes the task before it runs.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemImpl callback) {
        CascadingMenuPopup menuAdapter = (CascadingMenuPopup) this.target;

        Handler handler = menuAdapter.mSubMenuHoverHandler;
        // All earlier pending tasks are cleared first, even when the menu is not found and nothing
        // new is posted.
        handler.removeCallbacksAndMessages(null);

        ArrayList menuWrappers = menuAdapter.mShowingMenus;

        // The search compares menus by identity. When the menu is not showing, menuPosition stays
        // -1 and the method returns with nothing posted.
        int menuPosition = -1;
        int i = 0;
        int size = menuWrappers.size();
        while (true) {
            if (i >= size) break;
            if (menu == ((CascadingMenuPopup.CascadingMenuInfo)menuWrappers.get(i)).menu) {menuPosition = i;break;}
            i++;
        }

        if (menuPosition == -1) return;

        // The wrapper after the matched one is passed on, or null when the menu is the last entry.
        CascadingMenuPopup.CascadingMenuInfo menuWrapper = null;int nextIndex = menuPosition + 1;if (nextIndex < menuWrappers.size()) {menuWrapper = (CascadingMenuPopup.CascadingMenuInfo) menuWrappers.get(nextIndex);}
        // The runnable gets this dispatcher, the wrapper of the next menu or null, the hovered
        // item and its menu.
        CascadingMenuPopup.SubMenuHoverRunnable task = new CascadingMenuPopup.SubMenuHoverRunnable(this, menuWrapper, callback, menu, 10);

        // The menu is the token, so later calls can cancel this task
        long uptimeMillis = SystemClock.uptimeMillis();
        // onItemHoverExit() removes callbacks by the same menu token, so a selection there cancels
        // this delayed task.
        menuAdapter.mSubMenuHoverHandler.postAtTime(task, menu, uptimeMillis + 200L);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder item) {

        ActionMenuPresenter header = (ActionMenuPresenter)this.target;
        MenuBuilder x = header.mMenu;
        // The header's own menu x is never passed on and always returns false.
        if (item == x) return false;

        ((SubMenuBuilder) item).mItem.getClass();
        header.getClass();

        // For any menu other than the presenter's own, the result is whatever the presenter's
        // callback returns, or false when there is no callback.
        MenuPresenter.Callback inflater = header.mCallback;
        if (inflater != null) {
            return inflater.onOpenSubMenu(item);
        }
        return false;

    }

    /**
     * Reads elements with binary bodies of contentSize bytes. Ids 161 and 163 carry frame data and
     * go through a resumable state machine kept in blockState. The other ids either read their
     * whole body into extractor or current-track fields or skip it. An id not listed throws.
     */
    public void u(int id, int contentSize, ExtractorInput input) throws IOException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        // tracks is keyed by track number, the value read from the start of each block.
        SparseArray tracks = extractor.tracks;
        // Offset 4 is the first byte after the 3-byte block header and the lace count byte. The
        // lacing loops advance it past every size byte they read.
        int offset = 4;
        switch (id) {
            case 161:
            case 163: {
                int state = extractor.blockState;
                ParsableByteArray primary = extractor.scratch;
                // blockState makes the block steps resumable: state 0 reads the track number,
                // state 1 reads the header and lace sizes, and state 2 writes samples starting at
                // blockSampleIndex. A repeated call for the same block skips any step already
                // done.
                if (state == 0) {
                    VarintReader varintReader = extractor.varintReader;
                    extractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                    extractor.blockTrackNumberLength = varintReader.length;
                    // Each new block resets its duration, so a value stored by w() for id 155
                    // during an earlier block is not reused.
                    extractor.blockDurationUs = -9223372036854775807L;
                    extractor.blockState = 1;
                    // Scratch is emptied so that the header bytes land at indexes 0 to 3.
                    primary.reset(0);
                }

                // The track is looked up again on every call, because only its number is kept
                // between calls.
                MatroskaExtractor.Track track = (MatroskaExtractor.Track) tracks.get(extractor.blockTrackNumber);
                // For a track number with no entry in tracks, the rest of the element is skipped and
                // the state goes back to 0, so the next block starts fresh.
                if (track == null) {
                    input.skipFully(contentSize - extractor.blockTrackNumberLength);
                    extractor.blockState = 0;
                    return;
                }
                track.output.getClass();
                // Reached right after state 0, or at once when an earlier call stopped after
                // reading the track number.
                if (extractor.blockState == 1) {
                    // The length given to readScratch is a total: after readScratch(input, n) the
                    // code reads scratch indexes below n, which is why the later calls pass offset
                    // + 1.
                    extractor.readScratch(input, 3);
                    // Bits 1 and 2 of the flags byte select the lacing mode 0 to 3. Mode 0 means a
                    // single frame, so no lace count byte is read.
                    int lacing = (primary.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        extractor.blockSampleCount = 1;
                        int[] lace = extractor.blockSampleSizes;
                        if (lace == null) {
                            lace = new int[1];
                        } else if (lace.length < 1) {
                            lace = new int[Math.max(lace.length * 2, 1)];
                        }

                        extractor.blockSampleSizes = lace;
                        // Without lacing the one frame is everything after the track number and
                        // the 3 header bytes; contentSize 500 with a 1-byte track number gives
                        // 496.
                        lace[0] = contentSize - extractor.blockTrackNumberLength - 3;
                    } else {
                        extractor.readScratch(input, 4);
                        // The stored lace count is one less than the number of laces, so a byte of
                        // 0 means 1 and 255 means 256.
                        int laceCount = (primary.data[3] & 0xff) + 1;
                        // blockSampleCount also bounds the lace-size reads below and the sample
                        // writes further down.
                        extractor.blockSampleCount = laceCount;
                        int[] lace = extractor.blockSampleSizes;
                        if (lace == null) {
                            lace = new int[laceCount];
                        } else if (lace.length < laceCount) {
                            // The sizes array is reused across blocks and only grows, to at least
                            // double its size or to laceCount, whichever is larger.
                            lace = new int[Math.max(lace.length * 2, laceCount)];
                        }

                        extractor.blockSampleSizes = lace;
                        // Fixed-size lacing reads no sizes, so offset stays 4, which matches the 4
                        // in the size formula.
                        if (lacing == 2) {
                            // With fixed-size lacing the payload after the 4 header bytes is split
                            // evenly. For example, contentSize 1000 with blockTrackNumberLength = 1 and blockSampleCount = 5 gives 199
                            // each.
                            int fixedSize = contentSize - extractor.blockTrackNumberLength - 4;
                            int count = extractor.blockSampleCount;
                            Arrays.fill(lace, 0, count, fixedSize / count);
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int laceIndex = 0;
                            int totalSize = 0;
                            int lastIndex;
                            // Only blockSampleCount - 1 sizes are read. With 3 laces, size bytes
                            // 255, 10 and 20, contentSize 1000 and a 1-byte track number, the
                            // sizes are 265 and 20, offset ends at 7, and the last lace gets 1000
                            // - 1 - 7 - 285 = 707.
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (laceIndex >= lastIndex) {
                                    break;
                                }
                                // Each size is zeroed before bytes are added to it, because the
                                // array is reused from earlier blocks.
                                extractor.blockSampleSizes[laceIndex] = 0;
                                while (true) {
                                    int nextOffset = offset + 1;
                                    extractor.readScratch(input, nextOffset);
                                    int byteValue = primary.data[offset] & 0xff;
                                    // Each lace size is a run of bytes added together; a byte of
                                    // 255 means another byte follows. For example, 255 followed by
                                    // 10 gives 265.
                                    int laceSize = extractor.blockSampleSizes[laceIndex] += byteValue;
                                    if (byteValue != 255) {
                                        totalSize += laceSize;
                                        laceIndex++;
                                        offset = nextOffset;
                                        break;
                                    }
                                    offset = nextOffset;
                                }
                            }
                            // The last lace has no stored size. It gets whatever is left of the
                            // block after the track number (blockTrackNumberLength bytes), the header bytes read so far
                            // (offset) and the earlier laces.
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - offset - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer(null, "Unexpected lacing value: " + lacing);
                            }

                            // EBML lacing: first size is a varint, the rest are signed differences
                            int laceIndex = 0;
                            int totalSize = 0;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.blockSampleCount - 1;
                                if (laceIndex >= lastIndex) {
                                    break;
                                }
                                extractor.blockSampleSizes[laceIndex] = 0;
                                int readPosition = offset + 1;
                                extractor.readScratch(input, readPosition);
                                // A lead byte of 0 has no length bit in any position, so it is
                                // rejected before the bit search starts.
                                if (primary.data[offset] == 0) {
                                    throw ParserException.createForMalformedContainer(null, "No valid varint length mask found");
                                }
                                int maskIndex = 0;
                                long readValue;
                                while (true) {
                                    if (maskIndex >= 8) {
                                        readValue = 0L;
                                        offset = readPosition;
                                        break;
                                    }
                                    // The first set bit of the lead byte gives the varint length.
                                    // maskIndex counts the extra bytes that follow, so a lead byte
                                    // of 0x40 means 2 bytes in all.
                                    int lengthMask = 1 << 7 - maskIndex;
                                    if ((primary.data[offset] & lengthMask) == 0) {
                                        maskIndex++;
                                        continue;
                                    }
                                    int endPosition = readPosition + maskIndex;
                                    extractor.readScratch(input, endPosition);
                                    // The value starts as the lead byte with its length bit
                                    // cleared, and each following byte is shifted in big-endian.
                                    readValue = primary.data[offset] & 0xff & ~lengthMask;
                                    for (; readPosition < endPosition; readPosition++) {
                                        readValue = readValue << 8 | primary.data[readPosition] & 0xff;
                                    }
                                    if (laceIndex > 0) {
                                        // Later lace sizes are signed differences, so the raw
                                        // value is shifted down by 2^(7*len+6)-1. With a one-byte
                                        // varint (maskIndex 0) that is 63, so 0xBF gives a
                                        // difference of 0 and 0x81 gives -62.
                                        readValue -= (1L << maskIndex * 7 + 6) - 1L;
                                    }
                                    offset = endPosition;
                                    break;
                                }

                                // The range check runs on the long before it is narrowed, so a
                                // size that does not fit an int throws instead of wrapping around.
                                if (readValue < Integer.MIN_VALUE || readValue > Integer.MAX_VALUE) {
                                    throw ParserException.createForMalformedContainer(null, "EBML lacing sample size out of range.");
                                }

                                int laceSize = (int) readValue;
                                int[] sizes = extractor.blockSampleSizes;
                                if (laceIndex != 0) {
                                    // Each later size is the previous size plus the decoded
                                    // difference. For example, 500 then -20 gives sizes 500 and
                                    // 480.
                                    laceSize += sizes[laceIndex - 1];
                                }
                                sizes[laceIndex] = laceSize;
                                totalSize += laceSize;
                                laceIndex++;
                            }
                            // With 3 laces, lead bytes 0xC8 then 0xBA, contentSize 1000 and a
                            // 1-byte track number, the first size is 0x48 = 72 and the second is
                            // 72 + (0x3A - 63) = 67. Offset ends at 6, and the last lace gets 1000
                            // - 1 - 6 - 139 = 854.
                            extractor.blockSampleSizes[lastIndex] = contentSize - extractor.blockTrackNumberLength - offset - totalSize;
                        }
                    }

                    byte[] header = primary.data;
                    // header[0] is a signed byte, so the relative time is a signed 16-bit value.
                    // Bytes 0xFF 0xFE give -2, which places the block before the cluster time.
                    int highByte = header[0] << 8;
                    int relativeTime = header[1] & 0xff | highByte;
                    long clusterTime = extractor.clusterTimecodeUs;
                    extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTime) + clusterTime;

                    // blockFlags becomes 1 when the track's type is 2, or when this is id 163 and the top bit
                    // of the flags byte is set. Otherwise it is 0.
                    extractor.blockFlags = track.type != 2 && (id != 163 || (primary.data[2] & 0x80) != 128) ? 0 : 1;
                    // blockSampleIndex starts at 0 so that the writes below begin with the first
                    // lace.
                    extractor.blockState = 2;
                    extractor.blockSampleIndex = 0;
                }

                if (id == 163) {
                    while (true) {
                        int laceIndex = extractor.blockSampleIndex;
                        if (laceIndex >= extractor.blockSampleCount) {
                            break;
                        }

                        // Each lace is written with writeSampleData and then passed to
                        // commitSampleToOutput. blockSampleIndex moves on only after that, so a
                        // repeated call starts again at the lace that was not yet passed on.
                        int sampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes[laceIndex], false);
                        long blockTime = extractor.blockTimeUs;
                        // Each lace is timed from the block time plus blockSampleIndex * defaultSampleDurationNs / 1000.
                        // For example, with 40000 the third lace (index 2) lands 80 after the block time.
                        extractor.commitSampleToOutput(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime, extractor.blockFlags, sampleSize, 0);
                        extractor.blockSampleIndex++;
                    }

                    // Back to state 0, so the next id 161 or 163 element reads a new track number.
                    extractor.blockState = 0;
                    return;
                }
                // For id 161 the size each write returns replaces that lace's entry in
                // blockSampleSizes. Nothing is passed to commitSampleToOutput here, and blockState
                // stays 2, so a later id 165 element in state 2 can still be kept.
                while (true) {
                    int laceIndex = extractor.blockSampleIndex;
                    if (laceIndex >= extractor.blockSampleCount) {
                        return;
                    }

                    int[] array = extractor.blockSampleSizes;
                    array[laceIndex] = extractor.writeSampleData(input, track, array[laceIndex], true);
                    extractor.blockSampleIndex++;
                }
            }
            case 165:
                // Outside state 2 the method returns without reading or skipping the body.
                if (extractor.blockState == 2) {
                    MatroskaExtractor.Track track = (MatroskaExtractor.Track) tracks.get(extractor.blockTrackNumber);
                    // Extra block data is kept only in state 2, when blockAdditionalId is 4 and the track codec is
                    // "V_VP9". In every other case it is skipped.
                    if (extractor.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                        ParsableByteArray supplemental = extractor.blockAdditionalData;
                        // The buffer is reset to exactly contentSize, so its length matches this
                        // element's data alone.
                        supplemental.reset(contentSize);
                        input.readFully(supplemental.data, 0, contentSize, false);
                    } else {
                        input.skipFully(contentSize);
                    }
                }
                return;
            case 16877: {
                // w() must already have stored blockAddIdType for id 16871 in this track entry for
                // the payload below to be kept.
                extractor.assertInTrackEntry(id);
                MatroskaExtractor.Track track = extractor.currentTrack;
                int codecId = track.blockAddIdType;
                // The payload is kept only when blockAddIdType is one of these two values; for any other value
                // it is skipped.
                if (codecId != 1685485123 && codecId != 1685480259) {
                    input.skipFully(contentSize);
                } else {
                    track.dolbyVisionConfigBytes = new byte[contentSize];
                    input.readFully(track.dolbyVisionConfigBytes, 0, contentSize, false);
                }
                return;
            }
            case 16981:
                extractor.assertInTrackEntry(id);
                // The whole body becomes the current track's stripped bytes and replaces any
                // earlier value.
                extractor.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(extractor.currentTrack.sampleStrippedBytes, 0, contentSize, false);
                return;
            case 18402: {
                // The key bytes are read before the track-entry check, so the input has already
                // moved past them if that check throws.
                byte[] keyId = new byte[contentSize];
                input.readFully(keyId, 0, contentSize, false);
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.cryptoData = new TrackOutput.CryptoData(1, 0, 0, keyId);
                return;
            }
            case 21419: {
                ParsableByteArray secondary = extractor.seekEntryIdBytes;
                Arrays.fill(secondary.data, (byte) 0);
                // The bytes are right-aligned in a zeroed 4-byte buffer and read as one number, so
                // 2 bytes 0x12 0x34 give 0x1234. contentSize must be 1 to 4, or the start offset
                // goes out of range.
                input.readFully(secondary.data, 4 - contentSize, contentSize, false);
                secondary.setPosition(0);
                extractor.seekEntryId = (int) secondary.readUnsignedInt();
                return;
            }
            case 25506:
                extractor.assertInTrackEntry(id);
                // codecPrivate here and projectionData below are each replaced by a new array
                // holding the full body.
                extractor.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(extractor.currentTrack.codecPrivate, 0, contentSize, false);
                return;
            case 30322:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.projectionData = new byte[contentSize];
                input.readFully(extractor.currentTrack.projectionData, 0, contentSize, false);
                return;
            default:
                // Only the ids above may be sent here; any other binary id stops parsing with a
                // ParserException.
                throw ParserException.createForMalformedContainer(null, "Unexpected id: " + id);
        }
    }

    /**
     * Handles floating-point element values. Most set current-track fields after
     * assertInTrackEntry, narrowing the double to float or int. Id 17545 sets durationTimecode,
     * and other ids are ignored.
     */
    public void v(int id, double value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        switch (id) {
            // The int cast truncates, so 22050.9 becomes 22050.
            case 181:extractor.assertInTrackEntry(id);extractor.currentTrack.sampleRate = (int) value;break;
            // The cast to long drops any fractional part of the value.
            case 17545:extractor.durationTimecode = (long) value;break;
            case 21969:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryRChromaticityX = (float) value;break;
            case 21970:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryRChromaticityY = (float) value;break;
            case 21971:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryGChromaticityX = (float) value;break;
            case 21972:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryGChromaticityY = (float) value;break;
            case 21973:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryBChromaticityX = (float) value;break;
            case 21974:extractor.assertInTrackEntry(id);extractor.currentTrack.primaryBChromaticityY = (float) value;break;
            case 21975:extractor.assertInTrackEntry(id);extractor.currentTrack.whitePointChromaticityX = (float) value;break;
            case 21976:extractor.assertInTrackEntry(id);extractor.currentTrack.whitePointChromaticityY = (float) value;break;
            case 21977:extractor.assertInTrackEntry(id);extractor.currentTrack.maxMasteringLuminance = (float) value;break;
            case 21978:extractor.assertInTrackEntry(id);extractor.currentTrack.minMasteringLuminance = (float) value;break;
            case 30323:extractor.assertInTrackEntry(id);extractor.currentTrack.projectionPoseYaw = (float) value;break;
            case 30324:extractor.assertInTrackEntry(id);extractor.currentTrack.projectionPosePitch = (float) value;break;
            case 30325:extractor.assertInTrackEntry(id);extractor.currentTrack.projectionPoseRoll = (float) value;break;
            default:extractor.getClass();break;
        }
    }

    /**
     * Handles integer element values. Track fields are written after assertInTrackEntry, and
     * block, cluster and cue values go to extractor fields. Several ids only check that the file
     * uses supported settings and throw a ParserException when it does not.
     */
    public void w(int id, long value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) target;
        // flag is never set to true, so each "value == 1L ? true : flag" is simply value == 1.
        boolean flag = false;
        switch (id) {
            case 131:
                extractor.assertInTrackEntry(id);
                // u() reads type when it picks blockFlags for a block.
                extractor.currentTrack.type = (int) value;
                break;
            case 136:
                extractor.assertInTrackEntry(id);
                // The flag is true only when the value is exactly 1; any other value gives false.
                extractor.currentTrack.flagDefault = (value == 1L ? true : flag);
                break;
            case 155:
                // u() resets blockDurationUs each time it reads a new block's track number.
                extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                break;
            case 159:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.channelCount = (int) value;
                break;
            case 176:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.width = (int) value;
                break;
            case 179:
                extractor.assertInCues(id);
                // Cue times are scaled with scaleTimecodeToUs, while the cluster positions stored
                // for id 241 are kept as read.
                extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                break;
            case 186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.height = (int) value;
                break;
            case 215:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.number = (int) value;
                break;
            case 231:
                // u() bases the time of every later block on this value until the next id 231
                // arrives.
                extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                break;
            case 238:
                // u() keeps id 165 data only when this value is 4 and the track codec is V_VP9.
                extractor.blockAdditionalId = (int) value;
                break;
            case 241:
                // seenClusterPositionForCurrentCuePoint makes only the first value of this id after each id
                // 187 go into cueClusterPositions; case 187 in C clears it again.
                if (!extractor.seenClusterPositionForCurrentCuePoint) {
                    extractor.assertInCues(id);
                    extractor.cueClusterPositions.add(value);
                    extractor.seenClusterPositionForCurrentCuePoint = true;
                }
                break;
            case 251:
                // Set here and cleared again by C() for id 160.
                extractor.blockHasReferenceBlock = true;
                break;
            case 16871:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.blockAddIdType = (int) value;
                break;
            // Ids 16980, 17029, 17143, 18401, 18408, 20529 and 20530 only validate. Each accepts
            // one value (17029 accepts 1 or 2), throws a ParserException for anything else, and
            // stores nothing.
            case 16980:
                if (value != 3L) {
                    throw ParserException.createForMalformedContainer(null, "ContentCompAlgo " + value + " not supported");
                }
                break;
            case 17029:
                // Only read versions 1 and 2 are accepted; any other value throws.
                if (value < 1L || value > 2L) {
                    throw ParserException.createForMalformedContainer(null, "DocTypeReadVersion " + value + " not supported");
                }
                break;
            case 17143:
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(null, "EBMLReadVersion " + value + " not supported");
                }
                break;
            case 18401:
                if (value != 5L) {
                    throw ParserException.createForMalformedContainer(null, "ContentEncAlgo " + value + " not supported");
                }
                break;
            case 18408:
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(null, "AESSettingsCipherMode " + value + " not supported");
                }
                break;
            case 20529:
                if (value != 0L) {
                    throw ParserException.createForMalformedContainer(null, "ContentEncodingOrder " + value + " not supported");
                }
                break;
            case 20530:
                if (value != 1L) {
                    throw ParserException.createForMalformedContainer(null, "ContentEncodingScope " + value + " not supported");
                }
                break;
            // C() must have set segmentContentPosition for id 408125543 first, because this case
            // adds value to whatever that field holds.
            case 21420:
                // seekEntryPosition is stored as an absolute position, relative to segmentContentPosition.
                // For example, segmentContentPosition = 1000 and
                // value = 500 give 1500.
                extractor.seekEntryPosition = extractor.segmentContentPosition + value;
                break;
            case 21432:
                extractor.assertInTrackEntry(id);
                // Only values 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3. Other values leave stereoMode at
                // its default.
                switch ((int) value) {
                    case 0:
                        extractor.currentTrack.stereoMode = 0;
                        break;
                    case 1:
                        extractor.currentTrack.stereoMode = 2;
                        break;
                    case 3:
                        extractor.currentTrack.stereoMode = 1;
                        break;
                    case 15:
                        extractor.currentTrack.stereoMode = 3;
                        break;
                    default:
                        break;
                }

                break;
            case 21680:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayWidth = (int) value;
                break;
            case 21682:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayUnit = (int) value;
                break;
            case 21690:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.displayHeight = (int) value;
                break;
            case 21930:
                extractor.assertInTrackEntry(id);
                // Same rule as id 136: only a value of exactly 1 sets flagForced.
                extractor.currentTrack.flagForced = (value == 1L ? true : flag);
                break;
            case 21938: {
                extractor.assertInTrackEntry(id);
                MatroskaExtractor.Track track = extractor.currentTrack;
                // A bit depth also marks the track as having colour info.
                track.hasColorInfo = true;
                track.bitsPerChannel = (int) value;break;
            }
            case 21998:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.maxBlockAdditionId = (int) value;
                break;
            case 22186:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.codecDelayNs = value;
                break;
            case 22203:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.seekPreRollNs = value;
                break;
            case 25188:
                extractor.assertInTrackEntry(id);
                extractor.currentTrack.audioBitDepth = (int) value;
                break;
            case 30114:
                // Cleared again by C() for id 160.
                extractor.blockGroupDiscardPaddingNs = value;
                break;
            case 30321:
                extractor.assertInTrackEntry(id);
                // Values 0 to 3 are copied as they are; any other value leaves the -1 that C() set
                // for id 174.
                switch ((int) value) {
                    case 3:
                        extractor.currentTrack.projectionType = 3;
                        break;
                    case 2:
                        extractor.currentTrack.projectionType = 2;
                        break;
                    case 1:
                        extractor.currentTrack.projectionType = 1;
                        break;
                    case 0:
                        extractor.currentTrack.projectionType = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 2352003:
                extractor.assertInTrackEntry(id);
                // u() uses this to space the laces of one block in time.
                extractor.currentTrack.defaultSampleDurationNs = (int) value;
                break;
            case 2807729:
                extractor.timecodeScale = value;
                break;
            default:
                // The colour ids 21945 to 21949 are handled in this nested switch, and every other
                // id is ignored.
                switch (id) {
                    case 21945:
                        extractor.assertInTrackEntry(id);
                        // Values 2 and 1 map to 1 and 2 respectively; any other value leaves colorRange
                        // unchanged.
                        switch ((int) value) {
                            case 2:
                                extractor.currentTrack.colorRange = 1;
                                break;
                            case 1:
                                extractor.currentTrack.colorRange = 2;
                                break;
                        }
                        break;
                    case 21946: {
                        extractor.assertInTrackEntry(id);
                        int transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                        // An unknown transfer value, -1 from the helper, keeps the current
                        // colorTransfer; unlike id 21947, this case does not set hasColorInfo.
                        if (transfer != -1) {
                            extractor.currentTrack.colorTransfer = transfer;
                        }
                        break;
                    }
                    case 21947: {
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.hasColorInfo = true;
                        // hasColorInfo is set even when the colour value is unknown (-1 from the helper), in
                        // which case colorSpace keeps its default.
                        int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                        if (colorSpace != -1) {
                            extractor.currentTrack.colorSpace = colorSpace;
                        }
                        break;
                    }
                    case 21948:
                        extractor.assertInTrackEntry(id);
                        // Ids 21948 and 21949 replace the 1000 and 200 defaults that C() sets for
                        // a new track.
                        extractor.currentTrack.maxContentLuminance = (int) value;
                        break;
                    case 21949:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * Makes the select-screen text visible again, hides its progress bar and redraws the screen
     * image through updateScreenImage().
     */
    public void resetLayout() {
        switch (kind){
            case 8:
                break;
            default:
                SettingMultiScreenActivity act = (SettingMultiScreenActivity) target;
                act.findViewById(R.id.tv_select_screen).setVisibility(View.VISIBLE);
                act.findViewById(R.id.pb_select_screen).setVisibility(View.GONE);
                act.updateScreenImage();
        }
    }

    /**
     * Handles an EPG result. Kind 6 adds a section of listings to EPGActivity's list. Every other
     * kind shows the first listing's title and time on PlayerLiveActivity's panel.
     */
    public void onListLoaded(ArrayList data ) {
        switch (kind){
            case 6:
                EPGActivity epgActivity = (EPGActivity) target;
                // The progress view is hidden before the finishing check, so it clears even while
                // the screen is closing.
                epgActivity.progressView.setVisibility(View.GONE);
                if (!epgActivity.isFinishing()) {
                    EpgRow sectionModel = new EpgRow("listings");
                    // Each section keeps its own channel's listings.
                    ArrayList list = new ArrayList<>(data);
                    if (list.isEmpty()) {
                        // An empty result is replaced by a one-row list whose placeholder has
                        // empty start and end times, so every call still adds exactly one section.
                        list = new ArrayList<>();
                        // Titles are stored Base64-encoded, since the player branch decodes them,
                        // so the placeholder is encoded the same way.
                        list.add(new EpgListing(new String(Base64.encode("No Data Found".getBytes(), Base64.DEFAULT)), "", ""));
                    }
                    sectionModel.items = list;
                    ArrayList listings = epgActivity.epgSections;
                    // Each call appends another section, and the list then scrolls to that newest
                    // section.
                    listings.add(sectionModel);

                    // The RecyclerView gets a new layout manager, animator and adapter on every
                    // call, and each adapter holds the same shared sections list.
                    RecyclerView epgList = epgActivity.findViewById(R.id.rv_epg);
                    epgList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
                    epgList.setItemAnimator(new DefaultItemAnimator());
                    epgList.setHasFixedSize(true);



                    EpgAdapter epgListingAdapter = new EpgAdapter();
                    epgListingAdapter.sections = listings;
                    epgList.setAdapter(epgListingAdapter);
                    // Scrolls to the last index: after the third call there are 3 sections and the
                    // list moves to index 2.
                    epgList.scrollToPosition(listings.size() - 1);
                }
                break;
            default:
                PlayerLiveActivity player = (PlayerLiveActivity) target;
                // Only the first listing is shown, and only when data is non-empty.
                if (!player.isFinishing() && !data.isEmpty() ) {
                    player.epgTitleView.setText(new String(Base64.decode(((EpgListing) data.get(0)).title, Base64.DEFAULT)));
                    // Start and end are each formatted by AppUtils.formatTime and joined with " -
                    // ".
                    player.epgTimeView.setText(AppUtils.formatTime(((EpgListing) data.get(0)).start) + " - " + AppUtils.formatTime(((EpgListing) data.get(0)).end));
                    player.epgPanel.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void onStart() {
        switch (kind) {
            // Kinds 1, 6 and 10 map to their screens, and every other kind is treated as the
            // sign-in screen.
            case 1:
                AddPlaylistActivity act = (AddPlaylistActivity) target;
                // onLoadFinished dismisses this dialog, and on failure it calls showProgress with
                // false.
                AddPlaylistActivity.showProgress(act, true);  act.loadingDialog.show();
                break;
            case 6:
                ((EPGActivity) target).progressView.setVisibility(View.VISIBLE);
                break;
            case 10:
                PlayerLiveActivity player = (PlayerLiveActivity) target;
                // The panel is hidden and cleared before loading; onListLoaded shows it again only
                // when listings arrive.
                player.epgPanel.setVisibility(View.GONE);player.epgTitleView.setText("");
                player.epgTimeView.setText("");
                break;
            default:
                SignInActivity signIn = (SignInActivity) target;
                // onLoginSaved dismisses this dialog and undoes the loading state when sign-in
                // fails.
                SignInActivity.setLoadingState(signIn, true);signIn.loadingDialog.show();
        }
    }

    /**
     * target must be a FlagSet.Builder, which the one-argument constructor creates in its default
     * branch.
     */
    public void addFlagIf(int flag, boolean enable) {
        FlagSet.Builder flags = (FlagSet.Builder)target;
        // Only enabling calls add(flag); disabling changes nothing.
        if (enable) {flags.add(flag);} else {flags.getClass();}
    }

    /**
     * Gson object construction. Kind 26 allocates the Class in target without running a
     * constructor. Any other kind calls the no-argument Constructor in target. Each failure
     * becomes a RuntimeException whose message names the type or the constructor.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 26:
                Class type = (Class)target;
                try {
                    // Kind 26 creates instances without calling a constructor. The message
                    // suggests registering an InstanceCreator or a TypeAdapter, or adding a
                    // no-args constructor.
                    return UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Constructor constructor = (Constructor)target;
                try {
                    // Access to the constructor must already be granted; an inaccessible one ends
                    // in the IllegalAccessException branch below.
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    // For InstantiationException the reflection exception itself is kept as the
                    // cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The cause thrown by the constructor is passed on in place of the reflection
                    // wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson " + "2.11.0" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

}
