// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource (media3 is not served here): its probe
// reads the media playlist and sums its segment durations; segments are not fetched.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.MediaInfo;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    private final DataSource.Factory factory;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory factory) {
        this.mediaItem = mediaItem;
        this.factory = factory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public MediaInfo probe() throws IOException {
        DataSource source = factory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            source.open(new DataSpec(mediaItem.localConfiguration.uri));
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) out.write(buffer, 0, n);
        } finally {
            source.close();
        }
        String playlist = out.toString(StandardCharsets.UTF_8);
        if (!playlist.startsWith("#EXTM3U")) throw new ParserException("Not a playlist", null, true);
        MediaInfo info = new MediaInfo();
        double seconds = 0;
        for (String line : playlist.split("\n")) {
            if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
        }
        info.durationUs = (long) (seconds * 1_000_000);
        info.seekable = playlist.contains("#EXT-X-ENDLIST");
        return info;
    }

    public static final class Factory {
        private final DataSource.Factory factory;

        public Factory(DataSource.Factory factory) {
            this.factory = factory;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            // The policy is ignored in this stub, unlike media3, whose factory keeps it for the
            // source's loads; probe here reads the playlist once, with no retries.
            return this;
        }

        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, factory);
        }
    }
}
