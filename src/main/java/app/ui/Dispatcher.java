/*
 * Routes many unrelated callbacks through one class: the kind number picks a branch, and the
 * target object is cast to whatever that branch needs. The same type serves as a component
 * factory, a one-cue subtitle, and a Picasso callback that hides a progress bar. It also relays
 * Play services connection events and acts as an audio sink listener for a DecoderAudioRenderer
 * (kind 10) or a MediaCodecAudioRenderer (other kinds), mostly by posting tasks to the renderer's
 * event handler. A second constructor builds the target itself: for kind 9 the AES key used by
 * encrypt and decrypt, for other kinds an announcement dialog it shows. Both fields are final, so
 * kind and target are fixed once constructed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import androidx.media3.exoplayer.audio.AudioSink;
import com.google.android.gms.common.internal.BaseGmsClient;
import common.Component;
import com.google.android.gms.common.ConnectionResult;
import config.AppConstants;
import melvenor.player.R;
import crypto.KeyStoreLocator;
import crypto.CipherHelper;
import android.util.Pair;
import views.RecyclerViewUtils;
import executors.TaskExecutor;
import helpers.ClickAction;
import helpers.KeySpecHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ActionClickListener;
import logging.KeyStoreLog;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.WakeupListener;
import provider.Factory;
import runtime.AssembledComponent;
import runtime.PairComponent;
import runtime.Schedule;
import runtime.Store;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.text.Subtitle;
import supply.ValueSupplier;
import utils.AppUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DecoderAudioRenderer;
import androidx.media3.exoplayer.audio.FlagTask;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.exoplayer.audio.PositionTask;
import androidx.media3.exoplayer.audio.SinkConfigTask;
import androidx.media3.exoplayer.audio.SinkErrorTask;
import androidx.media3.exoplayer.audio.UnderrunTask;

/**
 * One class serves many roles; kind picks the branch, and target must have the type that branch
 * casts to, or a ClassCastException follows. Kind 10 expects a DecoderAudioRenderer target; other
 * audio calls expect a MediaCodecAudioRenderer.
 */
public class Dispatcher implements StateListener, BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener, Subtitle, Callback, Factory {
    /**
     * Fixed selector read by the switching methods: create tests 13, the audio methods test 10,
     * and the building constructor tests 9; any other value takes each method's default branch.
     */
    public final int kind;
    /**
     * The single payload each branch casts to its own type; a kind paired with the wrong target
     * type fails at the first call that casts it, not at construction.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; the caller must supply a target matching the methods
     * that will be called.
     */
    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 13:
                // Kind 13 expects an android.util.Pair whose first element is a Component and
                // whose second is a TaskExecutor.
                Pair pair = (Pair) this.target;
                return new PairComponent((Component) pair.first, (TaskExecutor) pair.second);
            default:
                // Every other kind is treated as a ComponentBundle, so calling create on, for
                // example, an audio dispatcher throws ClassCastException.
                ComponentBundle bundle = (ComponentBundle) this.target;
                return new AssembledComponent((ValueSupplier) bundle.firstSupplier, (ValueSupplier) bundle.secondSupplier, (ValueSupplier) bundle.thirdSupplier, (ValueSupplier) bundle.fourthSupplier, (Store) bundle.store, (Schedule) bundle.schedule, (TaskExecutor) bundle.executor);
        }
    }

    /**
     * Does nothing here; DelegatingDispatcher overrides this and setLevel to forward both to its
     * owner.
     */
    @Override
    public void onStateChanged(int state) {
    }

    /**
     * The subtitle has one event, at time 0. A negative time returns index 0 because that event is
     * still ahead; time 0 or later returns -1, since no later event exists. Example: -5 gives 0,
     * while 0 and 3000 both give -1.
     */
    @Override
    public int getNextEventTimeIndex(long time) {
        return time < 0 ? 0 : -1;
    }

    @Override
    public void setLevel(int level) {
    }

    /**
     * Decrypts with the key loaded by the kind-9 constructor. On any exception, including a target
     * that is not a SecretKey, the stack trace is printed and the literal four-letter string
     * "null" is returned, not a null reference, so a caller's null check does not detect failure.
     */
    public String decrypt(String stored) {
        String returnValue = "null";
        try {
            returnValue = new CipherHelper().decrypt(stored, (SecretKey) this.target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public String encrypt(String plain) {
        // The cast sits outside the try, so a target that is not a SecretKey throws
        // ClassCastException to the caller instead of returning "null"; a null target passes the
        // cast.
        SecretKey key = (SecretKey) this.target;
        String returnValue;
        try {
            returnValue = new CipherHelper().encrypt(plain, key);
        } catch (Exception e) {
            // As in decrypt: the error is printed and the failure value "null" returned.
            e.printStackTrace();
            returnValue = "null";
        }
        return returnValue;
    }

    /**
     * Kind 10 ignores capability changes; only the MediaCodecAudioRenderer path notifies a
     * listener.
     */
    public void onAudioCapabilitiesChanged() {
        switch (this.kind) {
            case 10:
                return;
            default:
                // Every kind except 10 lands here, so the target must be a MediaCodecAudioRenderer.
                BaseRenderer renderer = (MediaCodecAudioRenderer) this.target;
                RendererCapabilities.Listener listener;
                // The listener is read under the renderer's lock and invoked after the lock is
                // released, so the callback runs without holding it.
                synchronized (renderer.lock) {
                    listener = renderer.rendererCapabilitiesListener;
                }
                // With no listener registered the change is dropped; a registered listener must be
                // a DefaultTrackSelector or the cast throws.
                if (listener != null) {
                    ((DefaultTrackSelector) listener).onRendererCapabilitiesChanged();
                }
                return;
        }
    }

    @Override
    public long getEventTime(int track) {
        // Only index 0 exists, matching getEventTimeCount; any other index makes checkArgument
        // throw IllegalArgumentException.
        Assertions.checkArgument(track == 0);
        return 0;
    }

    public void onAudioSinkError(Exception error) {
        switch (this.kind) {
            case 10:
                // The error is always logged, tagged with the renderer class name, before any
                // attempt to report it.
                Log.e("DecoderAudioRenderer", "Audio sink error", error);
                AudioRendererEventListener.EventDispatcher decoderEvents = ((DecoderAudioRenderer) this.target).eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                // Listeners hear of the error only through a task posted to the dispatcher's
                // handler; with a null handler the error is logged and nothing more.
                if (handler != null) {
                    handler.post(new SinkErrorTask(decoderEvents, error, 1));
                }
                return;
            default:
                Log.e("MediaCodecAudioRenderer", "Audio sink error", error);
                AudioRendererEventListener.EventDispatcher codecEvents = ((MediaCodecAudioRenderer) this.target).eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new SinkErrorTask(codecEvents, error, 1));
                }
                return;
        }
    }

    @Override
    public List getCues(long time) {
        // From time 0 onward the target list is the cue list; before 0 an empty list is returned.
        // The target must be a List here.
        if (time >= 0) {
            return (List) this.target;
        }
        return Collections.emptyList();
    }

    /**
     * Picasso calls this or onSuccess when the announcement image request ends; both hide the
     * ProgressBar given as target, so the spinner goes away whether or not the image loaded.
     */
    @Override
    public void onError(Exception error) {
        ((ProgressBar) this.target).setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        ((ProgressBar) this.target).setVisibility(View.GONE);
    }

    @Override
    public int getEventTimeCount() {
        // Agrees with getEventTime and getNextEventTimeIndex, which treat time 0 as the only
        // event.
        return 1;
    }

    /**
     * The last SinkConfigTask argument is 0 here and 1 in onAudioTrackReleased; swapping them
     * changes which task behaviour runs.
     */
    public void onAudioTrackInitialized(AudioSink.AudioTrackConfig config) {
        switch (this.kind) {
            case 10:
                DecoderAudioRenderer decoderRenderer = (DecoderAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher decoderEvents = decoderRenderer.eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                // Both branches post the same task, each to its own renderer's event handler; with
                // a null handler the notification is dropped.
                if (handler != null) {
                    handler.post(new SinkConfigTask(decoderEvents, config, 0));
                    return;
                }
                return;
            default:
                MediaCodecAudioRenderer codecRenderer = (MediaCodecAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher codecEvents = codecRenderer.eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new SinkConfigTask(codecEvents, config, 0));
                    return;
                }
                return;
        }
    }

    @Override
    public void onConnected() {
        ((ConnectionCallbacks) this.target).onConnected(null);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((OnConnectionFailedListener) this.target).onConnectionFailed(result);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((ConnectionCallbacks) this.target).onConnectionSuspended(cause);
    }

    /**
     * Same flow as onAudioTrackInitialized; the branches differ only in which renderer type the
     * target is cast to.
     */
    public void onAudioTrackReleased(AudioSink.AudioTrackConfig config) {
        switch (this.kind) {
            case 10:
                DecoderAudioRenderer decoderRenderer = (DecoderAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher decoderEvents = decoderRenderer.eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                if (handler != null) {
                    handler.post(new SinkConfigTask(decoderEvents, config, 1));
                    return;
                }
                return;
            default:
                MediaCodecAudioRenderer codecRenderer = (MediaCodecAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher codecEvents = codecRenderer.eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new SinkConfigTask(codecEvents, config, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Only the MediaCodecAudioRenderer path reacts: it sends empty message 2 to the handler of the
     * wakeup listener's owner. Without a wakeup listener, or for kind 10, nothing happens.
     */
    public void onOffloadBufferEmptying() {
        switch (this.kind) {
            case 10:
                return;
            default:
                WakeupListener wakeupListener = ((MediaCodecAudioRenderer) this.target).wakeupListener;
                if (wakeupListener != null) {
                    wakeupListener.owner.handler.sendEmptyMessage(2);
                    return;
                }
                return;
        }
    }

    public void onOffloadBufferFull() {
        // Kind 10 ignores this event, as it ignores onOffloadBufferEmptying.
        switch (this.kind) {
            case 10:
                return;
            default:
                WakeupListener wakeupListener = ((MediaCodecAudioRenderer) this.target).wakeupListener;
                if (wakeupListener != null) {
                    // Only marks the owner idle; it sends no message, unlike onOffloadBufferEmptying.
                    wakeupListener.owner.requestForRendererSleep = true;
                    return;
                }
                return;
        }
    }

    /**
     * Forwards the playout start time unchanged inside a PositionTask posted to the renderer's
     * event handler; with no handler the update is dropped.
     */
    public void onPositionAdvancing(long playoutStartSystemTimeMs) {
        switch (this.kind) {
            case 10:
                DecoderAudioRenderer decoderRenderer = (DecoderAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher decoderEvents = decoderRenderer.eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                if (handler != null) {
                    handler.post(new PositionTask(decoderEvents, playoutStartSystemTimeMs));
                    return;
                }
                return;
            default:
                MediaCodecAudioRenderer codecRenderer = (MediaCodecAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher codecEvents = codecRenderer.eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new PositionTask(codecEvents, playoutStartSystemTimeMs));
                    return;
                }
                return;
        }
    }

    /**
     * Sets d0 on a DecoderAudioRenderer or flagD on a MediaCodecAudioRenderer; nothing in this
     * class clears either field again.
     */
    public void setFlagD() {
        switch (this.kind) {
            case 10:
                ((DecoderAudioRenderer) this.target).d0 = true;
                return;
            default:
                ((MediaCodecAudioRenderer) this.target).flagD = true;
                return;
        }
    }

    /**
     * Sets j0 or flagJ by renderer type; like setFlagD it only ever sets the field to true.
     */
    public void setFlagJ() {
        switch (this.kind) {
            case 10:
                ((DecoderAudioRenderer) this.target).j0 = true;
                return;
            default:
                ((MediaCodecAudioRenderer) this.target).flagJ = true;
                return;
        }
    }

    /**
     * Reports the new skip-silence setting in a FlagTask with first argument 2, posted to the
     * renderer's handler, or drops it when there is no handler.
     */
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        switch (this.kind) {
            case 10:
                DecoderAudioRenderer decoderRenderer = (DecoderAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher decoderEvents = decoderRenderer.eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                if (handler != null) {
                    handler.post(new FlagTask(2, decoderEvents, enabled));
                    return;
                }
                return;
            default:
                MediaCodecAudioRenderer codecRenderer = (MediaCodecAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher codecEvents = codecRenderer.eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new FlagTask(2, codecEvents, enabled));
                    return;
                }
                return;
        }
    }

    /**
     * All three underrun figures go unchanged into an UnderrunTask with a trailing 1; with no
     * handler the underrun is not reported.
     */
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        switch (this.kind) {
            case 10:
                DecoderAudioRenderer decoderRenderer = (DecoderAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher decoderEvents = decoderRenderer.eventDispatcher;
                Handler handler = (Handler) decoderEvents.handler;
                if (handler != null) {
                    handler.post(new UnderrunTask(decoderEvents, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 1));
                    return;
                }
                return;
            default:
                MediaCodecAudioRenderer codecRenderer = (MediaCodecAudioRenderer) this.target;
                AudioRendererEventListener.EventDispatcher codecEvents = codecRenderer.eventDispatcher;
                Handler codecHandler = (Handler) codecEvents.handler;
                if (codecHandler != null) {
                    codecHandler.post(new UnderrunTask(codecEvents, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs, 1));
                    return;
                }
                return;
        }
    }

    private void releaseResources() {
    }

    private void reset() {
    }

    private void stop() {
    }

    /**
     * Builds its own target instead of taking one: kind 9 yields the AES key for encrypt and
     * decrypt, null on failure; any other kind yields the shown announcement Dialog, or null when
     * there is no announcement image.
     */
    public Dispatcher(Context context, int kind) {
        this.kind = kind;

        switch (kind) {
            case 9:
                // Supplies both key stores and, for the file store, the file and password used
                // when saving it.
                KeyStoreLocator keyStores = new KeyStoreLocator(context);
                KeyStore androidStore;
                KeyStore fileStore;
                boolean keyExists = false;
                SecretKey secretKey = null;
                try {
                    // The existence check picks the store by SDK level: below 18 only the file
                    // store, from 23 only AndroidKeyStore.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        KeyStore keyStore = keyStores.fileKeyStore();
                        if (keyStore != null && keyStore.isKeyEntry("onlinenstencrypt")) {
                            keyExists = true;
                        }
                    } else if (sdk >= Build.VERSION_CODES.M) {
                        KeyStore keyStore = keyStores.androidKeyStore();
                        if (keyStore != null && keyStore.isKeyEntry("onlinenstencrypt")) {
                            keyExists = true;
                        }
                    } else {
                        // Between 18 and 22 the key may sit in either store
                        androidStore = keyStores.androidKeyStore();
                        if (androidStore != null && androidStore.isKeyEntry("onlinenstencrypt")) {
                            keyExists = true;
                        } else {
                            fileStore = keyStores.fileKeyStore();
                            if (fileStore != null && fileStore.isKeyEntry("onlinenstencrypt")) {
                                keyExists = true;
                            }
                        }
                    }
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                    // Any failure during the check is logged and leaves keyExists false, so a new
                    // key is generated below.
                    KeyStoreLog.logException(e);
                }

                if (!keyExists) {
                    // Creation splits at SDK 23: below it an AES key is generated in process, put
                    // in the file store and the store written back to its file; from 23 the key is
                    // generated inside AndroidKeyStore, which keeps it under the alias itself.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        try {
                            KeyGenerator fileKeyGenerator = KeyGenerator.getInstance("AES");
                            fileKeyGenerator.init(256);
                            SecretKey generatedKey = fileKeyGenerator.generateKey();
                            KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(generatedKey);
                            fileStore = keyStores.fileKeyStore();
                            // Stored with a null entry password, matching the null password passed
                            // to getKey when it is read back.
                            fileStore.setEntry("onlinenstencrypt", secretKeyEntry, new KeyStore.PasswordProtection(null));
                            // try-with-resources closes the file even if store throws; the key
                            // becomes the result only after the save succeeds.
                            try (FileOutputStream keyFile = new FileOutputStream(keyStores.keyStoreFile)) {
                                fileStore.store(keyFile, keyStores.password);
                            }
                            secretKey = generatedKey;
                        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                            KeyStoreLog.logException(e);
                        }
                    } else {
                        try {
                            KeyGenerator androidKeyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            KeySpecHelper.prepare();
                            // The key is fixed at 256-bit AES with CBC mode and PKCS7 padding, and
                            // AndroidKeyStore then permits it only with that mode and padding.
                            androidKeyGenerator.init(KeySpecHelper.specBuilder("onlinenstencrypt").setKeySize(256).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").build());
                            secretKey = androidKeyGenerator.generateKey();
                        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
                            KeyStoreLog.logException(e);
                        }
                    }
                } else {
                    // Loading chooses the store by SDK level alone: below 23 the file store, from
                    // 23 AndroidKeyStore.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        try {
                            fileStore = keyStores.fileKeyStore();
                            secretKey = (SecretKey) fileStore.getKey("onlinenstencrypt", null);
                        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                            KeyStoreLog.logException(e);
                        }
                    } else {
                        try {
                            androidStore = keyStores.androidKeyStore();
                            secretKey = (SecretKey) androidStore.getKey("onlinenstencrypt", null);
                        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                            KeyStoreLog.logException(e);
                        }
                    }
                }

                // Null if any step above failed; encrypt and decrypt then work with a null key.
                this.target = secretKey;
                break;
            default:
                // An empty image setting means no announcement: no dialog is built and target
                // stays null.
                if (!AppConstants.adsImage.isEmpty()) {
                    Dialog dialog = new Dialog(context);
                    // Assigned before the listeners are made, so the listeners built below, which
                    // hold this object, already find the dialog in target.
                    this.target = dialog;
                    // The feature has to be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_announcement);
                    dialog.findViewById(R.id.btn_ok).setOnClickListener(new ClickAction(26, this));
                    // With no redirect URL the more button is hidden, although it still gets its
                    // listener below.
                    if (AppConstants.adsRedirectUrl.isEmpty()) {
                        dialog.findViewById(R.id.btn_more).setVisibility(View.GONE);
                    }
                    dialog.findViewById(R.id.btn_more).setOnClickListener(new ActionClickListener(this, 16, context));
                    TextView textView = dialog.findViewById(R.id.title);
                    ImageView imageView = dialog.findViewById(R.id.img);
                    ProgressBar progressBar = dialog.findViewById(R.id.progress);
                    // The spinner stays visible until the kind-6 callback built below hides it on
                    // load success or failure.
                    progressBar.setVisibility(View.VISIBLE);
                    // If setting the title or starting the load throws, the error is printed and
                    // the dialog is still shown, with the spinner left visible.
                    try {
                        textView.setText(AppConstants.adsTitle);
                        RequestCreator imageRequest  = Picasso.get().load(AppConstants.adsImage);
                        imageRequest.placeholder(R.color.placeholder_banner);
                        // A separate kind-6 Dispatcher, whose target is the progress bar, serves
                        // as the Picasso callback.
                        imageRequest.into(imageView, new Dispatcher(6, progressBar));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The transparent background and the window animation are set before show.
                    RecyclerViewUtils.setDialogBackground((Dialog) this.target, android.R.color.transparent);
                    ((Dialog) this.target).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    ((Dialog) this.target).show();
                    // Sized after show() so the full-width, wrap-height layout applies to the shown
                    // window.
                    Window window = ((Dialog) this.target).getWindow();
                    AppUtils.setupDialogWindow(window);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    this.target = null;
                }
                break;
        }
    }
}
