// Stands in for media3 MatroskaExtractor and its Track (compile-only); its parser callbacks live in
// app.dispatch.TypedDispatcher. What Track's flag V means is not known.
package androidx.media3.extractor.mkv;

import android.util.SparseArray;

import java.io.IOException;

import androidx.media3.common.util.LongArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

public class MatroskaExtractor {
    public long blockGroupDiscardPaddingNs, seekEntryPosition, segmentContentPosition, segmentContentSize, blockDurationUs, blockTimeUs, clusterTimecodeUs, timecodeScale, durationTimecode, durationUs, cuesContentPosition;
    public int seekEntryId, blockState, blockTrackNumber, blockTrackNumberLength, blockSampleCount, blockSampleIndex, blockFlags, blockAdditionalId;
    public boolean blockHasReferenceBlock, sentSeekMap, seekForCuesEnabled, seekForCues, seenClusterPositionForCurrentCuePoint;
    public SparseArray tracks = new SparseArray();
    public Track currentTrack;
    public LongArray cueTimesUs, cueClusterPositions;
    public ParsableByteArray scratch, blockAdditionalData, seekEntryIdBytes;
    public VarintReader varintReader;
    public int[] blockSampleSizes;
    public ExtractorOutput extractorOutput;

    /**
     * Checks nothing here; media3 throws a ParserException when no track entry is open.
     */
    public void assertInTrackEntry(int id) {
    }

    public void assertInCues(int id) {
    }

    public void readScratch(ExtractorInput input, int length) throws IOException {
    }

    public long scaleTimecodeToUs(long timecode) {
        // Returns the timecode unscaled; media3 scales it by timecodeScale / 1000, so timecode 5
        // with timecodeScale 1000000 gives 5000.
        return timecode;
    }

    public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroup) throws IOException {
        // Reads nothing and returns 0; media3 writes the sample to the track output and returns
        // the bytes written.
        return 0;
    }

    public void commitSampleToOutput(Track track, long timeUs, int flags, int size, int offset) {
    }

    public static class Track {
        public String name, codecId, language;
        public int number, type, defaultSampleDurationNs, maxBlockAdditionId, blockAddIdType, width, height, bitsPerChannel, displayWidth, displayHeight, displayUnit, projectionType, stereoMode, colorSpace, colorTransfer, colorRange, maxContentLuminance, maxFrameAverageLuminance, channelCount, audioBitDepth, sampleRate;
        public float projectionPoseYaw, projectionPosePitch, projectionPoseRoll, primaryRChromaticityX, primaryRChromaticityY, primaryGChromaticityX, primaryGChromaticityY, primaryBChromaticityX, primaryBChromaticityY, whitePointChromaticityX, whitePointChromaticityY, maxMasteringLuminance, minMasteringLuminance;
        public long codecDelayNs, seekPreRollNs;
        public boolean hasContentEncryption, hasColorInfo, V, flagForced, flagDefault;
        public byte[] sampleStrippedBytes, codecPrivate, projectionData, dolbyVisionConfigBytes;
        public TrackOutput.CryptoData cryptoData;
        public Object output;

        public Track() {
        }
    }
}
