// Stand-in for androidx.media3.exoplayer.source.ProgressiveMediaSource (media3 is not served here).
// Its probe opens the media through the factory's data sources and runs the given extractors over it
// (the app's own Bvc2Extractor), or, without extractors, reads a plain MP4's boxes. A failed load is
// retried as the load-error policy says; nothing is decoded.
package androidx.media3.exoplayer.source;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class ProgressiveMediaSource implements MediaSource {
    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private final LoadErrorHandlingPolicy policy;

    private ProgressiveMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, LoadErrorHandlingPolicy policy) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.policy = policy;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public MediaInfo probe() throws IOException, InterruptedException {
        return Loading.withRetries(policy, this::loadOnce);
    }

    private MediaInfo loadOnce() throws IOException {
        Uri uri = mediaItem.localConfiguration.uri;
        LoadingInput input = new LoadingInput(dataSourceFactory, uri);
        MediaInfo info = new MediaInfo();
        try {
            input.openAt(0);
            if (extractorsFactory == null) {
                Mp4Boxes.read(input, info);
                return info;
            }
            for (Extractor extractor : extractorsFactory.createExtractors()) {
                if (!extractor.sniff(input)) {
                    input.openAt(0);
                    continue;
                }
                Recorder recorder = new Recorder(info);
                extractor.init(recorder);
                PositionHolder holder = new PositionHolder();
                try {
                    while (!recorder.ended || recorder.seekMap == null) {
                        int result = extractor.read(input, holder);
                        if (result == Extractor.RESULT_END_OF_INPUT) break;
                        if (result == Extractor.RESULT_SEEK) input.openAt(holder.position);
                    }
                } finally {
                    extractor.release();
                }
                if (recorder.seekMap == null) throw new ParserException("No seek map", null, true);
                info.durationUs = recorder.seekMap.getDurationUs();
                info.seekable = recorder.seekMap.isSeekable();
                return info;
            }
            // A plain ParserException here, where media3 reports an input no extractor recognises
            // with its subclass UnrecognizedInputFormatException.
            throw new ParserException("No extractor read the stream", null, false);
        } finally {
            input.close();
        }
    }

    /** Keeps the formats, the end of the track list and the seek map an extractor declares. */
    private static final class Recorder implements ExtractorOutput, TrackOutput {
        private final MediaInfo info;
        boolean ended;
        SeekMap seekMap;

        Recorder(MediaInfo info) {
            this.info = info;
        }

        @Override
        public TrackOutput track(int id, int type) {
            return this;
        }

        @Override
        public void endTracks() {
            ended = true;
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            this.seekMap = seekMap;
        }

        @Override
        public void format(Format format) {
            info.formats.add(format);
        }

        @Override
        public void sampleData(ParsableByteArray data, int length) {
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private final ExtractorsFactory extractorsFactory;
        private LoadErrorHandlingPolicy policy = new DefaultLoadErrorHandlingPolicy();

        public Factory(DataSource.Factory dataSourceFactory) {
            // Without extractors only a plain MP4 can be read, unlike media3, where this
            // constructor uses DefaultExtractorsFactory and so reads many container formats.
            this(dataSourceFactory, null);
        }

        public Factory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
        }

        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            this.policy = policy;
            return this;
        }

        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory, policy);
        }
    }
}
