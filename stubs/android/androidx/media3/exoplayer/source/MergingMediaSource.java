// Stand-in for androidx.media3.exoplayer.source.MergingMediaSource (media3 is not served here): probes
// each child; the tracks are all of theirs, the duration the longest (the shortest when clipped).
package androidx.media3.exoplayer.source;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.io.IOException;

public final class MergingMediaSource implements MediaSource {
    private final boolean clipDurations;
    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this(false, false, sources);
    }

    /**
     * adjustPeriodTimeOffsets is ignored in this stub; media3 uses it to shift the children's
     * periods to start at the same time.
     */
    public MergingMediaSource(boolean adjustPeriodTimeOffsets, boolean clipDurations, MediaSource... sources) {
        this.clipDurations = clipDurations;
        this.sources = sources;
    }

    @Override
    public MediaItem getMediaItem() {
        // With no sources this throws, unlike media3, which returns a placeholder item.
        return sources[0].getMediaItem();
    }

    @Override
    public MediaInfo probe() throws IOException, InterruptedException {
        MediaInfo merged = new MediaInfo();
        merged.seekable = true;
        for (MediaSource source : sources) {
            MediaInfo info = source.probe();
            merged.formats.addAll(info.formats);
            merged.seekable &= info.seekable;
            if (info.durationUs == C.TIME_UNSET) continue;
            if (merged.durationUs == C.TIME_UNSET) merged.durationUs = info.durationUs;
            else merged.durationUs = clipDurations ? Math.min(merged.durationUs, info.durationUs) : Math.max(merged.durationUs, info.durationUs);
        }
        return merged;
    }
}
