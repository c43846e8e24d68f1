package app.dispatch;

import com.squareup.picasso.Callback;

import F0.A_2;

import androidx.media3.common.FlagSet;

import Q8.D_2;
import Q8.F_2;

import U0.E_2;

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

import l1.d_2;
import l1.e_2;
import l1.f_2;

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
import callbacks.LoadingDialogListener;

import app.items.StreamItem2;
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

import r0.o_2;

import app.store.PrefsStore;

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

public final class TypedDispatcher implements LoadingDialogListener, app.epg.EpgLoadListener, Callback, LoginListener, MenuItemHoverListener, ApiClientState, s_2, ObjectConstructor, MenuPresenter.Callback, MenuBuilder.Callback {

    public final int kind;
    public Object target;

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

    public TypedDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TypedDispatcher(UUID uuid, int dataLength, byte[] data) {
        this.kind = 14;
        this.target = uuid;
    }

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
        this.target = builder.build();
    }

    public TypedDispatcher(GoogleApiClientImpl session) {
        this.kind = 24;
        // The session is held weakly so this callback does not keep it alive; E() does nothing
        // once it has been collected.
        this.target = new WeakReference<>(session);
    }

    public void onDownloadResponse(U8.i_2 call, D_2 response) {
        F_2 responseBody = response.B;
        DownloadProgressTracker tracker = new DownloadProgressTracker(); tracker.owner = this; tracker.lastValue = 0L; tracker.baseValue = 0L;
        
        // A missing body throws before the try block, so it is not caught by the logging handler
        // below.
        if (responseBody == null) throw new IllegalArgumentException("responseBody == null");
        try {

                BufferedSource source = Okio.buffer(Okio.source(new ProgressInputStream(responseBody.f().inputStream(),tracker, responseBody.a())));

                ((DownloadRunnable) this.target).service.writeFile((String) DownloadService.downloadFolders.get(0) + "/" + (String) DownloadService.downloadFileNames.get(0), source, (StreamItem2) DownloadService.downloadItems.get(0));

        } catch (Exception e) {
            // A failed write is only logged. The queue entries below are still removed, so one bad
            // item does not stall the rest.
            Log.d("show_data", e.toString());
        }

        // The items, names, links, folders and queue lists are parallel by index, so all five must
        // lose index 0 together to stay aligned.
        ArrayList queue = DownloadService.downloadQueue;
        if (!queue.isEmpty()) {
            DownloadService.downloadItems.remove(0);
            DownloadService.downloadFileNames.remove(0);
            DownloadService.downloadLinks.remove(0);
            DownloadService.downloadFolders.remove(0);
            queue.remove(0);
            // The next download starts on a new thread only while K is false and entries remain.
            // Otherwise the handler gets message 2 with "0" and completed is set to TRUE.
            if (!call.K && !queue.isEmpty()) {
                DownloadService service = ((DownloadRunnable) this.target).service;
                (service.downloadThread = new Thread(new DownloadRunnable(11, service))).start();
            } else {
                Message msg = ((DownloadRunnable) this.target).service.uiHandler.obtainMessage();msg.what = 2; msg.obj = "0"; ((DownloadRunnable) this.target).service.uiHandler.sendMessage(msg);((DownloadRunnable) this.target).service.completed = Boolean.TRUE;
            }
        }
    }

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

    public void C(int id, long contentPosition, long contentSize) throws ParserException {
        e_2 extractor = (e_2) target;
        Assertions.checkStateNotNull(extractor.d0);
        switch (id) {
            case 160:
                extractor.S = false;extractor.T = 0;break;
            case 174: {
                // A new track entry starts with these defaults. The -1 and -1.0F values stay put
                // for any field whose element never arrives.
                d_2 track = new d_2();
                track.m = -1;
                track.n = -1;
                track.o = -1;
                track.p = -1;
                track.q = -1;
                track.r = 0;
                track.s = -1;
                track.t = 0.0F;
                track.u = 0.0F;
                track.v = 0.0F;
                track.w = null;
                track.x = -1;
                track.y = false;
                track.z = -1;
                track.A = -1;
                track.B = -1;
                track.C = 1000;
                track.D = 200;
                track.E = -1.0F;
                track.F = -1.0F;
                track.G = -1.0F;
                track.H = -1.0F;
                track.I = -1.0F;
                track.J = -1.0F;
                track.K = -1.0F;
                track.L = -1.0F;
                track.M = -1.0F;
                track.N = -1.0F;
                track.P = 1;
                track.Q = -1;
                track.R = 8000;
                track.S = 0L;
                track.T = 0L;
                track.V = false;
                track.X = true;
                track.Y = "eng";
                extractor.w = track;
                break;
            }
            case 19899:
                extractor.y = -1;extractor.z = -1L;break;
            case 20533:
                extractor.g(id);extractor.w.h = true;break;
            case 21968:
                extractor.g(id);extractor.w.y = true;break;
            case 408125543:
                // s is -1 until the first element of this id is seen. Seeing it again at the same
                // position is allowed, but a different position throws.
                if (extractor.s == -1 || extractor.s == contentPosition) {
                    extractor.s = contentPosition;
                    extractor.r = contentSize;
                } else {
                    throw ParserException.createForMalformedContainer(null, "Multiple Segment elements not supported");
                }

                break;
            case 475249515:
                extractor.E = new A_2(11);extractor.F = new A_2(11);break;
            case 524531317:
                if (!extractor.x) {
                    // x makes the d0.h call happen at most once. When d is set and B is known,
                    // only A is set instead.
                    if (extractor.d && extractor.B != -1) {extractor.A = true;} else {extractor.d0.h(new U0.s_2(extractor.v));extractor.x = true;}}break;
            case 187:
                extractor.G = false;break;
            default:
                return;
        }
    }

    public void D(int id, String value) throws ParserException {
        e_2 extractor = (e_2) target;
        extractor.getClass();
        switch (id) {
            case 134:extractor.g(id);extractor.w.b = value;break;
            case 17026:
                // Only "webm" and "matroska" document types are accepted; any other value throws.
                if (!"webm".equals(value) && !"matroska".equals(value)) {throw ParserException.createForMalformedContainer(null, "DocType " + value + " not supported");   }break;
            case 21358:
                extractor.g(id);extractor.w.a = value;break;
            case 2274716:
                extractor.g(id);extractor.w.Y = value;break;
        }
    }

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
    public boolean c() {
        // Kind 24 holds the session weakly (see its constructor); a collected session is not connected.
        GoogleApiClientImpl session = ((WeakReference<GoogleApiClientImpl>) target).get();
        return session != null && session.isConnected();
    }

    @Override
    public void onLoadFinished(String resultCode, ArrayList items) {
        AddPlaylistActivity act = (AddPlaylistActivity) target;
        act.fileLoader.dismiss();
        if (!act.isFinishing()) {
            if (resultCode.equals("1")) {
                // A "1" result with an empty list is treated as a failure: the views are
                // re-enabled and an error is shown.
                if (items.isEmpty()) {
                    AddPlaylistActivity.showProgress(act, false); ToastUtils.show(act, act.getString(R.string.err_playlist_file), Toast.LENGTH_SHORT);
                } else {
                    PrefsStore store = act.dialogHelper;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.disableHtmlEscaping();
                    Gson gson = gsonBuilder.create();
                    Class listType = items.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(items, listType, gson.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new com.google.gson.JsonIOException(e);
                    }
                    String json = writer.toString();
                    SharedPreferences.Editor editor = store.editor;
                    editor.putString("json_playlist", json);
                    editor.apply();

                    // A null isUrl is not FALSE, so in that case no entry is inserted.
                    if (Boolean.FALSE.equals(act.isUrl)) {
                        UserItem user = new UserItem("", act.titleTxt.getText().toString(),act.titleTxt.getText().toString(),act.titleTxt.getText().toString(), act.urlTxt.getText().toString(), "playlist");
                        act.sessionHelper.insertEntry(user);
                    }
                    Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                    act.fragmentHelper.setLoginType("playlist");
                    act.fragmentHelper.setAnyName(act.titleTxt.getText().toString());
                    Intent intent = new Intent(act, PlaylistActivity.class);
                    // CLEAR_TOP together with finish() leaves PlaylistActivity on top of any
                    // earlier copy, without this screen behind it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    act.startActivity(intent);
                    act.finish();

                }
            } else {
                AddPlaylistActivity.showProgress(act, false);ToastUtils.show(act,Boolean.FALSE.equals(act.isUrl) ? act.getString(R.string.err_playlist_url) : act.getString(R.string.err_playlist_file), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void begin() {ApiClientStateHolder manager = (ApiClientStateHolder) target; for (Api.Client client : (Collection<Api.Client>) manager.clients.values()) {client.disconnect();} manager.apiClient.p = Collections.emptySet();}

    @Override
    public void connect() {
        // The new r_2 is built and started under lock c. Waiters on d are woken only after it
        // exists, and the lock is released in finally even if g() throws.
        ApiClientStateHolder manager = (ApiClientStateHolder) target; manager.lock.lock();
        try {
                manager.state = new ConnectingState(manager, manager.j, manager.k, manager.f, manager.l, manager.lock, manager.e);
                manager.state.begin();
                manager.condition.signalAll();
        } finally {manager.lock.unlock();}
    }

    @Override
    public void onLoginSaved(String resultCode,String username, String password, String message, int auth, String accountStatus,String expDate, String isTrial, String activeCons, String createdAt,String maxConnections, String allowedFormats, boolean xui,String version,int revision, String url, String port,String httpsPort, String serverProtocol,String rtmpPort,int timestampNow,String timeNow,String timezone){
        SignInActivity act = (SignInActivity) target; act.accountHelper.dismiss();
        if (!act.isFinishing()) {
            if (resultCode.equals("1")) {
                try {
                    String server = act.loginServer();
                    // A null isXuiSource fails the TRUE check, so it takes the "stream" branch.
                    if (Boolean.TRUE.equals(act.isXuiSource)) {
                        UserItem user = new UserItem("", act.hostField.getText().toString(),act.portField.getText().toString(),
                                act.confirmPasswordField.getText().toString(), server, "xui");
                        act.dnsDatabase.insertEntry(user);act.preferences.saveLogin(username, password,message,auth,accountStatus,expDate,isTrial,activeCons,createdAt,maxConnections,xui,version,revision,url,port,httpsPort,serverProtocol,
                                rtmpPort,timestampNow,timeNow,timezone);act.preferences.setLoginType("one_ui");
                    } else {
                        UserItem user = new UserItem("", act.hostField.getText().toString(),act.portField.getText().toString(),
                                act.confirmPasswordField.getText().toString(), server, "stream");
                        act.dnsDatabase.insertEntry(user);act.preferences.saveLogin(username, password,message,auth,accountStatus,expDate,isTrial,activeCons,createdAt,maxConnections,xui,version,revision,url,port,httpsPort,serverProtocol,
                                rtmpPort,timestampNow,timeNow,timezone);act.preferences.setLoginType("stream");
                    }
                    // setLiveFormat gets 2 when allowedFormats contains "m3u8", 1 when it is any other
                    // non-empty text, and 0 when it is empty.
                    if (!allowedFormats.isEmpty()) {
                        if (allowedFormats.contains("m3u8")) {
                            act.preferences.setLiveFormat(2);} else {act.preferences.setLiveFormat(1);}
                    } else {act.preferences.setLiveFormat(0);}
                    act.preferences.setAnyName(act.hostField.getText().toString());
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
                    // Any exception while saving is only printed, and openHome still runs because
                    // it sits after the catch.
                    AppConstants.sessionCounter = 0;AppConstants.sessionLimit = 15;Toast.makeText(act, act.getString(R.string.login_success), Toast.LENGTH_SHORT).show(); } catch (Exception e) {e.printStackTrace(); } AppUtils.openHome(act);
            } else {
                SignInActivity.setLoadingState(act, false); ToastUtils.show(act, act.getString(R.string.err_login_failed), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, Api api, boolean dataNeeded) {}

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        MenuBuilder.Callback menuCallback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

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
        ActionMenuView.OnMenuItemClickListener itemClickListener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (itemClickListener != null) {
            Toolbar toolbar = ((Toolbar.MenuViewItemClickListener) itemClickListener).toolbar;
            Iterator it = toolbar.mMenuHostHelper.mMenuProviders.iterator();
            if (it.hasNext()) {
                Y2.a_2.y(it.next()); throw null;
            }
            Toolbar.OnMenuItemClickListener g0 = toolbar.mOnMenuItemClickListener;
            ToolbarActionBar.MenuClicker j = g0!=null && ((ToolbarActionBar.MenuClicker) g0).actionBar.mWindowCallback.onMenuItemSelected(0, item) ? (ToolbarActionBar.MenuClicker) g0 : null;

            if (j!=null) { return true; }

        }
        return false;
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.target).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemImpl callback) {
        CascadingMenuPopup menuAdapter = (CascadingMenuPopup) this.target;

        Handler handler = menuAdapter.mSubMenuHoverHandler;
        // All earlier pending tasks are cleared first, even when the menu is not found and nothing
        // new is posted.
        handler.removeCallbacksAndMessages(null);

        ArrayList menuWrappers = menuAdapter.mShowingMenus;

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

        MenuPresenter.Callback inflater = header.mCallback;
        if (inflater != null) {
            return inflater.onOpenSubMenu(item);
        }
        return false;

    }

    public void u(int id, int contentSize, U0.l_2 input) throws IOException {
        e_2 extractor = (e_2) target;
        SparseArray tracks = extractor.c;
        // Offset 4 is the first byte after the 3-byte block header and the lace count byte. The
        // lacing loops advance it past every size byte they read.
        int offset = 4;
        switch (id) {
            case 161:
            case 163: {
                int state = extractor.I;
                o_2 primary = extractor.i;
                if (state == 0) {
                    f_2 varintReader = extractor.b_2;
                    extractor.O = (int) varintReader.c(input, false, true, 8);
                    extractor.P = varintReader.c;
                    extractor.K = -9223372036854775807L;
                    extractor.I = 1;
                    primary.E(0);
                }

                d_2 track = (d_2) tracks.get(extractor.O);
                // For a track number with no entry in c, the rest of the element is skipped and
                // the state goes back to 0, so the next block starts fresh.
                if (track == null) {
                    input.o(contentSize - extractor.P);
                    extractor.I = 0;
                    return;
                }
                track.Z.getClass();
                if (extractor.I == 1) {
                    extractor.k(input, 3);
                    // Bits 1 and 2 of the flags byte select the lacing mode 0 to 3. Mode 0 means a
                    // single frame, so no lace count byte is read.
                    int lacing = (primary.a_3[2] & 6) >> 1;
                    if (lacing == 0) {
                        extractor.M = 1;
                        int[] lace = extractor.N;
                        if (lace == null) {
                            lace = new int[1];
                        } else if (lace.length < 1) {
                            lace = new int[Math.max(lace.length * 2, 1)];
                        }

                        extractor.N = lace;
                        lace[0] = contentSize - extractor.P - 3;
                    } else {
                        extractor.k(input, 4);
                        // The stored lace count is one less than the number of laces, so a byte of
                        // 0 means 1 and 255 means 256.
                        int laceCount = (primary.a_3[3] & 0xff) + 1;
                        extractor.M = laceCount;
                        int[] lace = extractor.N;
                        if (lace == null) {
                            lace = new int[laceCount];
                        } else if (lace.length < laceCount) {
                            // The sizes array is reused across blocks and only grows, to at least
                            // double its size or to laceCount, whichever is larger.
                            lace = new int[Math.max(lace.length * 2, laceCount)];
                        }

                        extractor.N = lace;
                        if (lacing == 2) {
                            // With fixed-size lacing the payload after the 4 header bytes is split
                            // evenly. For example, contentSize 1000 with P = 1 and M = 5 gives 199
                            // each.
                            int fixedSize = contentSize - extractor.P - 4;
                            int count = extractor.M;
                            Arrays.fill(lace, 0, count, fixedSize / count);
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            int laceIndex = 0;
                            int totalSize = 0;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.M - 1;
                                if (laceIndex >= lastIndex) {
                                    break;
                                }
                                extractor.N[laceIndex] = 0;
                                while (true) {
                                    int nextOffset = offset + 1;
                                    extractor.k(input, nextOffset);
                                    int byteValue = primary.a_3[offset] & 0xff;
                                    // Each lace size is a run of bytes added together; a byte of
                                    // 255 means another byte follows. For example, 255 followed by
                                    // 10 gives 265.
                                    int laceSize = extractor.N[laceIndex] += byteValue;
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
                            // block after the track number (P bytes), the header bytes read so far
                            // (offset) and the earlier laces.
                            extractor.N[lastIndex] = contentSize - extractor.P - offset - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.createForMalformedContainer(null, "Unexpected lacing value: " + lacing);
                            }

                            // EBML lacing: first size is a varint, the rest are signed differences
                            int laceIndex = 0;
                            int totalSize = 0;
                            int lastIndex;
                            while (true) {
                                lastIndex = extractor.M - 1;
                                if (laceIndex >= lastIndex) {
                                    break;
                                }
                                extractor.N[laceIndex] = 0;
                                int readPosition = offset + 1;
                                extractor.k(input, readPosition);
                                if (primary.a_3[offset] == 0) {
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
                                    if ((primary.a_3[offset] & lengthMask) == 0) {
                                        maskIndex++;
                                        continue;
                                    }
                                    int endPosition = readPosition + maskIndex;
                                    extractor.k(input, endPosition);
                                    // The value starts as the lead byte with its length bit
                                    // cleared, and each following byte is shifted in big-endian.
                                    readValue = primary.a_3[offset] & 0xff & ~lengthMask;
                                    for (; readPosition < endPosition; readPosition++) {
                                        readValue = readValue << 8 | primary.a_3[readPosition] & 0xff;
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

                                if (readValue < Integer.MIN_VALUE || readValue > Integer.MAX_VALUE) {
                                    throw ParserException.createForMalformedContainer(null, "EBML lacing sample size out of range.");
                                }

                                int laceSize = (int) readValue;
                                int[] sizes = extractor.N;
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
                            extractor.N[lastIndex] = contentSize - extractor.P - offset - totalSize;
                        }
                    }

                    byte[] header = primary.a_3;
                    // header[0] is a signed byte, so the relative time is a signed 16-bit value.
                    // Bytes 0xFF 0xFE give -2, which places the block before the cluster time D.
                    int highByte = header[0] << 8;
                    int relativeTime = header[1] & 0xff | highByte;
                    long clusterTime = extractor.D;
                    extractor.J = extractor.m(relativeTime) + clusterTime;

                    // Q becomes 1 when the track's d is 2, or when this is id 163 and the top bit
                    // of the flags byte is set. Otherwise it is 0.
                    extractor.Q = track.d != 2 && (id != 163 || (primary.a_3[2] & 0x80) != 128) ? 0 : 1;
                    extractor.I = 2;
                    extractor.L = 0;
                }

                if (id == 163) {
                    while (true) {
                        int laceIndex = extractor.L;
                        if (laceIndex >= extractor.M) {
                            break;
                        }

                        int sampleSize = extractor.n(input, track, extractor.N[laceIndex], false);
                        long blockTime = extractor.J;
                        // Each lace is timed from the block time plus L * e / 1000. For example,
                        // with e = 40000 the third lace (L = 2) lands 80 after the block time.
                        extractor.i(track, extractor.L * track.e / 1000 + blockTime, extractor.Q, sampleSize, 0);
                        extractor.L++;
                    }

                    extractor.I = 0;
                    return;
                }
                while (true) {
                    int laceIndex = extractor.L;
                    if (laceIndex >= extractor.M) {
                        return;
                    }

                    int[] array = extractor.N;
                    array[laceIndex] = extractor.n(input, track, array[laceIndex], true);
                    extractor.L++;
                }
            }
            case 165:
                if (extractor.I == 2) {
                    d_2 track = (d_2) tracks.get(extractor.O);
                    // Extra block data is kept only in state 2, when R is 4 and the track codec is
                    // "V_VP9". In every other case it is skipped.
                    if (extractor.R == 4 && "V_VP9".equals(track.b)) {
                        o_2 supplemental = extractor.p;
                        supplemental.E(contentSize);
                        input.e(supplemental.a_3, 0, contentSize, false);
                    } else {
                        input.o(contentSize);
                    }
                }
                return;
            case 16877: {
                extractor.g(id);
                d_2 track = extractor.w;
                int codecId = track.g;
                // The payload is kept only when g is one of these two values; for any other value
                // it is skipped.
                if (codecId != 1685485123 && codecId != 1685480259) {
                    input.o(contentSize);
                } else {
                    track.O = new byte[contentSize];
                    input.e(track.O, 0, contentSize, false);
                }
                return;
            }
            case 16981:
                extractor.g(id);
                extractor.w.i = new byte[contentSize];
                input.e(extractor.w.i, 0, contentSize, false);
                return;
            case 18402: {
                byte[] keyId = new byte[contentSize];
                input.e(keyId, 0, contentSize, false);
                extractor.g(id);
                extractor.w.j = new E_2(1, 0, 0, keyId);
                return;
            }
            case 21419: {
                o_2 secondary = extractor.k;
                Arrays.fill(secondary.a_3, (byte) 0);
                // The bytes are right-aligned in a zeroed 4-byte buffer and read as one number, so
                // 2 bytes 0x12 0x34 give 0x1234. contentSize must be 1 to 4, or the start offset
                // goes out of range.
                input.e(secondary.a_3, 4 - contentSize, contentSize, false);
                secondary.H(0);
                extractor.y = (int) secondary.x();
                return;
            }
            case 25506:
                extractor.g(id);
                extractor.w.k = new byte[contentSize];
                input.e(extractor.w.k, 0, contentSize, false);
                return;
            case 30322:
                extractor.g(id);
                extractor.w.w = new byte[contentSize];
                input.e(extractor.w.w, 0, contentSize, false);
                return;
            default:
                throw ParserException.createForMalformedContainer(null, "Unexpected id: " + id);
        }
    }

    public void v(int id, double value) throws ParserException {
        e_2 extractor = (e_2) target;
        switch (id) {
            case 181:extractor.g(id);extractor.w.R = (int) value;break;
            // The cast to long drops any fractional part of the value.
            case 17545:extractor.u = (long) value;break;
            case 21969:extractor.g(id);extractor.w.E = (float) value;break;
            case 21970:extractor.g(id);extractor.w.F = (float) value;break;
            case 21971:extractor.g(id);extractor.w.G = (float) value;break;
            case 21972:extractor.g(id);extractor.w.H = (float) value;break;
            case 21973:extractor.g(id);extractor.w.I = (float) value;break;
            case 21974:extractor.g(id);extractor.w.J = (float) value;break;
            case 21975:extractor.g(id);extractor.w.K = (float) value;break;
            case 21976:extractor.g(id);extractor.w.L = (float) value;break;
            case 21977:extractor.g(id);extractor.w.M = (float) value;break;
            case 21978:extractor.g(id);extractor.w.N = (float) value;break;
            case 30323:extractor.g(id);extractor.w.t = (float) value;break;
            case 30324:extractor.g(id);extractor.w.u = (float) value;break;
            case 30325:extractor.g(id);extractor.w.v = (float) value;break;
            default:extractor.getClass();break;
        }
    }

    public void w(int id, long value) throws ParserException {
        e_2 extractor = (e_2) target;
        boolean flag = false;
        switch (id) {
            case 131:
                extractor.g(id);
                extractor.w.d = (int) value;
                break;
            case 136:
                extractor.g(id);
                // The flag is true only when the value is exactly 1; any other value gives false.
                extractor.w.X = (value == 1L ? true : flag);
                break;
            case 155:
                extractor.K = extractor.m(value);
                break;
            case 159:
                extractor.g(id);
                extractor.w.P = (int) value;
                break;
            case 176:
                extractor.g(id);
                extractor.w.m = (int) value;
                break;
            case 179:
                extractor.c(id);
                extractor.E.j(extractor.m(value));
                break;
            case 186:
                extractor.g(id);
                extractor.w.n = (int) value;
                break;
            case 215:
                extractor.g(id);
                extractor.w.c = (int) value;
                break;
            case 231:
                extractor.D = extractor.m(value);
                break;
            case 238:
                extractor.R = (int) value;
                break;
            case 241:
                // G makes only the first value of this id after each id 187 go into F; case 187 in
                // C clears G again.
                if (!extractor.G) {
                    extractor.c(id);
                    extractor.F.j(value);
                    extractor.G = true;
                }
                break;
            case 251:
                extractor.S = true;
                break;
            case 16871:
                extractor.g(id);
                extractor.w.g = (int) value;
                break;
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
            case 21420:
                // z is stored as an absolute position, relative to s. For example, s = 1000 and
                // value = 500 give 1500.
                extractor.z = extractor.s + value;
                break;
            case 21432:
                extractor.g(id);
                // Only values 0, 1, 3 and 15 are mapped, to 0, 2, 1 and 3. Other values leave x at
                // its default.
                switch ((int) value) {
                    case 0:
                        extractor.w.x = 0;
                        break;
                    case 1:
                        extractor.w.x = 2;
                        break;
                    case 3:
                        extractor.w.x = 1;
                        break;
                    case 15:
                        extractor.w.x = 3;
                        break;
                    default:
                        break;
                }

                break;
            case 21680:
                extractor.g(id);
                extractor.w.p = (int) value;
                break;
            case 21682:
                extractor.g(id);
                extractor.w.r = (int) value;
                break;
            case 21690:
                extractor.g(id);
                extractor.w.q = (int) value;
                break;
            case 21930:
                extractor.g(id);
                extractor.w.W = (value == 1L ? true : flag);
                break;
            case 21938: {
                extractor.g(id);
                d_2 track = extractor.w;
                track.y = true;
                track.o = (int) value;break;
            }
            case 21998:
                extractor.g(id);
                extractor.w.f = (int) value;
                break;
            case 22186:
                extractor.g(id);
                extractor.w.S = value;
                break;
            case 22203:
                extractor.g(id);
                extractor.w.T = value;
                break;
            case 25188:
                extractor.g(id);
                extractor.w.Q = (int) value;
                break;
            case 30114:
                extractor.T = value;
                break;
            case 30321:
                extractor.g(id);
                switch ((int) value) {
                    case 3:
                        extractor.w.s = 3;
                        break;
                    case 2:
                        extractor.w.s = 2;
                        break;
                    case 1:
                        extractor.w.s = 1;
                        break;
                    case 0:
                        extractor.w.s = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 2352003:
                extractor.g(id);
                extractor.w.e = (int) value;
                break;
            case 2807729:
                extractor.t = value;
                break;
            default:
                switch (id) {
                    case 21945:
                        extractor.g(id);
                        // Values 2 and 1 map to 1 and 2 respectively; any other value leaves B
                        // unchanged.
                        switch ((int) value) {
                            case 2:
                                extractor.w.B = 1;
                                break;
                            case 1:
                                extractor.w.B = 2;
                                break;
                        }
                        break;
                    case 21946: {
                        extractor.g(id);
                        int transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                        if (transfer != -1) {
                            extractor.w.A = transfer;
                        }
                        break;
                    }
                    case 21947: {
                        extractor.g(id);
                        extractor.w.y = true;
                        // y is set even when the colour value is unknown (-1 from the helper), in
                        // which case z keeps its default.
                        int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                        if (colorSpace != -1) {
                            extractor.w.z = colorSpace;
                        }
                        break;
                    }
                    case 21948:
                        extractor.g(id);
                        extractor.w.C = (int) value;
                        break;
                    case 21949:
                        extractor.g(id);
                        extractor.w.D = (int) value;
                        break;
                    default:
                        break;
                }
                break;
        }

    }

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

    public void onListLoaded(ArrayList data ) {
        switch (kind){
            case 6:
                EPGActivity epgActivity = (EPGActivity) target;
                epgActivity.progressView.setVisibility(View.GONE);
                if (!epgActivity.isFinishing()) {
                    EpgRow sectionModel = new EpgRow("listings");
                    // Each section keeps its own channel's listings.
                    ArrayList list = new ArrayList<>(data);
                    if (list.isEmpty()) {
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

                    RecyclerView epgList = epgActivity.findViewById(R.id.rv_epg);
                    epgList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
                    epgList.setItemAnimator(new DefaultItemAnimator());
                    epgList.setHasFixedSize(true);



                    EpgAdapter epgListingAdapter = new EpgAdapter();
                    epgListingAdapter.sections = listings;
                    epgList.setAdapter(epgListingAdapter);
                    epgList.scrollToPosition(listings.size() - 1);
                }
                break;
            default:
                PlayerLiveActivity player = (PlayerLiveActivity) target;
                // Only the first listing is shown, and only when data is non-empty.
                if (!player.isFinishing() && !data.isEmpty() ) {
                    player.epgTitleView.setText(new String(Base64.decode(((EpgListing) data.get(0)).title, Base64.DEFAULT)));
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
                AddPlaylistActivity.showProgress(act, true);  act.fileLoader.show();
                break;
            case 6:
                ((EPGActivity) target).progressView.setVisibility(View.VISIBLE);
                break;
            case 10:
                PlayerLiveActivity player = (PlayerLiveActivity) target;
                player.epgPanel.setVisibility(View.GONE);player.epgTitleView.setText("");
                player.epgTimeView.setText("");
                break;
            default:
                SignInActivity signIn = (SignInActivity) target;
                SignInActivity.setLoadingState(signIn, true);signIn.accountHelper.show();
        }
    }

    public void addFlagIf(int flag, boolean enable) {
        FlagSet.Builder baseBuilder = (FlagSet.Builder)target;
        // Only enabling calls a(flag); disabling changes nothing.
        if (enable) {baseBuilder.add(flag);} else {baseBuilder.getClass();}
    }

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
                    return constructor.newInstance();
                } catch (InstantiationException e) {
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
