// Stand-in for androidx.media3.exoplayer.source.MediaSource (media3 is not served here). probe() is
// the stand-in's own: it opens the media through the source's data sources and reads what it holds,
// blocking, on the player's loader thread.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

import java.io.IOException;

public interface MediaSource {
    MediaItem getMediaItem();

    MediaInfo probe() throws IOException, InterruptedException;
}
