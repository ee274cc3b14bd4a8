// The stand-in's own record of what a media source's probe found (no media3 counterpart): duration,
// seekability and the formats of its tracks.
package androidx.media3.exoplayer.source;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.List;

public final class MediaInfo {
    public long durationUs = C.TIME_UNSET;
    public boolean seekable;
    public final List<Format> formats = new ArrayList<>();
}
