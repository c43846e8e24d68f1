/*
 * Packs many small callbacks into one class: each instance keeps an int kind and an Object target,
 * and the interface method that is called casts target according to kind. Release of decoder
 * output buffers either returns a subtitle buffer to a CEA decoder's pool or hands a video buffer
 * back to an AV1 decoder. As a listener-set event it forwards a stored metadata, audio, track, cue
 * or device value to a Player.Listener, or updates counters and fields on a MediaMetricsListener.
 * Controller visibility changes are mirrored onto the ad container of one of three player
 * activities, and the Function, Supplier and Consumer methods pass values through or add them to a
 * list builder. A kind that does not match what the called method expects of target ends in a
 * ClassCastException at the cast.
 */
package app.listeners;

import android.view.View;

import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Gav1Decoder;

import com.google.common.base.Function;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;

import utils.AppUtils;
import melvenor.player.R;
import melvenor.player.activity.PlayerDownloadActivity;
import melvenor.player.activity.PlayerMovieActivity;
import melvenor.player.activity.PlayerSingleURLActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.exoplayer.ComponentListener;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.text.SubtitleOutputBuffer;
import androidx.media3.extractor.text.cea.CeaDecoder;
import androidx.media3.ui.PlayerView;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class TaggedCallback implements PlayerView.ControllerVisibilityListener, Function, ListenerSet.Event, DecoderOutputBuffer.Owner, Supplier, Consumer {
    /**
     * Whatever object the selected behaviour needs; each method casts it, so its runtime type must
     * match the kind and the method that is called.
     */
    public final Object target;
    /**
     * The behaviour selector; the constructors set it once and never validate it, so unknown
     * values fall to each method's default branch.
     */
    public final int kind;

    /**
     * General constructor: any kind may be paired with any target, and the pairing is checked only
     * when a method casts target.
     */
    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only mediaLoadData is kept. Kind 28 has no case of its own, so invoke reaches its default branch and
     * reads target as MediaLoadData.
     */
    public TaggedCallback(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.kind = 28;
        this.target = mediaLoadData;
    }

    /**
     * eventTime is not stored; only object and kind are kept.
     */
    public TaggedCallback(AnalyticsListener.EventTime eventTime, Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        // Kind 12 recycles a subtitle buffer into a CEA decoder. Every other kind hands the buffer
        // to a Gav1Decoder, so target must be one and buffer must be a VideoDecoderOutputBuffer.
        switch (this.kind) {
            case 12:
                SubtitleOutputBuffer outputBuffer = (SubtitleOutputBuffer) buffer;
                CeaDecoder decoder = (CeaDecoder) this.target;
                // The buffer is cleared before it is added, so it goes into decoder.availableOutputBuffers with no
                // leftover contents.
                outputBuffer.clear();
                decoder.availableOutputBuffers.add(outputBuffer);
                break;
            default:
                ((Gav1Decoder) this.target).releaseOutputBuffer((VideoDecoderOutputBuffer) buffer);
                break;
        }
    }

    @Override
    public void accept(Object object) {
        // target is cast to ImmutableList.Builder whatever kind this instance holds.
        q1.a_2 value = (q1.a_2) object;
        ((ImmutableList.Builder) this.target).add(value);
    }

    @Override
    public Object apply(Object object) {
        // Returns the very same reference; the cast only checks its type, so a different type
        // throws instead of being converted.
        return (n1.p_2) object;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // visibility is a View visibility constant. The ad container gets
        // the same visibility as the controls. Kind 0 expects a download player activity, kind 1 a
        // movie player activity, and any other kind a single URL player activity.
        switch (this.kind) {
            case 0:
                PlayerDownloadActivity downloadActivity = (PlayerDownloadActivity) this.target;
                downloadActivity.findViewById(R.id.ll_adview).setVisibility(visibility);

                // The boolean is true only for View.VISIBLE. INVISIBLE and GONE both pass false,
                // so AppUtils cannot tell those two apart.
                AppUtils.onControllerVisibilityChanged(downloadActivity, downloadActivity.playerView, visibility == View.VISIBLE);

                // Focus moves to the control view only when the controls appear. Hiding them
                // leaves focus where it was.
                if (visibility == View.VISIBLE) {
                    downloadActivity.findViewById(R.id.player_control_view).requestFocus();
                }
                break;
            case 1:
                PlayerMovieActivity movieActivity = (PlayerMovieActivity) this.target;
                // The movie activity uses the ll_ad_container id, while the download and single
                // URL activities use ll_adview.
                movieActivity.findViewById(R.id.ll_ad_container).setVisibility(visibility);
                AppUtils.onControllerVisibilityChanged(movieActivity, movieActivity.playerView, visibility == View.VISIBLE);
                if (visibility == View.VISIBLE) {
                    movieActivity.findViewById(R.id.player_control_view).requestFocus();
                }
                break;
            default:
                PlayerSingleURLActivity singleUrlActivity = (PlayerSingleURLActivity) this.target;
                singleUrlActivity.findViewById(R.id.ll_adview).setVisibility(visibility);
                AppUtils.onControllerVisibilityChanged(singleUrlActivity, singleUrlActivity.playerView, visibility == View.VISIBLE);
                if (visibility == View.VISIBLE) {
                    singleUrlActivity.findViewById(R.id.player_control_view).requestFocus();
                }
                break;
        }
    }

    @Override
    public Object get() {
        // Kinds 16 and 17 share the default return, so every kind simply hands back target.
        switch (this.kind) {
            case 16:
            case 17:
            default:
                return this.target;
        }
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 19:
                MediaMetadata metadata = (MediaMetadata) this.target;
                ((Player.Listener) object).onMediaMetadataChanged(metadata);
                break;
            case 20:
                AudioAttributes attributes = (AudioAttributes) this.target;
                ((Player.Listener) object).onAudioAttributesChanged(attributes);
                break;
            case 21:
                TrackSelectionParameters tracks = (TrackSelectionParameters) this.target;
                ((Player.Listener) object).onTrackSelectionParametersChanged(tracks);
                break;
            case 22:
                CueGroup cues = (CueGroup) this.target;
                ((Player.Listener) object).onCues(cues);
                break;
            case 23:
                // Kind 23 reports source.v.mediaMetadata through the same callback that kind 19 uses.
                ComponentListener source = (ComponentListener) this.target;
                ((Player.Listener) object).onMediaMetadataChanged(source.player.mediaMetadata);
                break;
            case 24:
                DeviceInfo info = (DeviceInfo) this.target;
                ((Player.Listener) object).onDeviceInfoChanged(info);
                break;
            case 25:
                List list = (List) this.target;
                ((Player.Listener) object).onCues(list);
                break;
            case 26:
                Format value = (Format) this.target;
                ((MediaMetricsListener) object).n = value;
                break;
            case 27:
                DecoderCounters counters = (DecoderCounters) this.target;
                MediaMetricsListener collector = (MediaMetricsListener) object;
                // The counts are added, not assigned: a collector holding 5 dropped frames that
                // receives counters with droppedBufferCount 3 ends with 8. The rendered count
                // accumulates into playedFrames the same way.
                collector.droppedFrames += counters.droppedBufferCount;
                collector.playedFrames += counters.renderedOutputBufferCount;
                break;
            default:
                // Reached for kind 28 from the load-error constructor and for any kind not handled
                // above. Each of these needs a MediaLoadData target and a MediaMetricsListener
                // argument.
                MediaLoadData loadData = (MediaLoadData) this.target;
                MediaMetricsListener statsCollector = (MediaMetricsListener) object;
                // The load's data type replaces any earlier ioErrorType, so the collector keeps
                // only the value from the most recent event.
                statsCollector.ioErrorType = loadData.dataType;
                break;
        }
    }
}
