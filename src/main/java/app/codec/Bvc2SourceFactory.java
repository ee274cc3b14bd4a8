/*
 * Builds a media3 MediaSource for a URI, applying the given load error policy to every source it
 * creates. With a secondary https URI, a recursive call builds the primary source without
 * secondary or media type, and that is merged with a progressive source for the secondary URI.
 * Otherwise "hls" yields an HlsMediaSource, other codecs yield a progressive source with default
 * extractors, and the codecs bytevc2 and bvc2 yield a Bvc2Extractor source merged with a default
 * progressive source over the same URI.
 */
package app.codec;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import androidx.media3.extractor.Extractor;

import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import kotlin.collections.CollectionsKt;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class Bvc2SourceFactory {
    public static final Bvc2SourceFactory instance = new Bvc2SourceFactory();

    /**
     * Fills in defaults for parameters whose bit is set in defaultsMask: 0x08 clears secondaryUri,
     * 0x10 clears secondaryFactory, 0x20 uses a new DefaultLoadErrorHandlingPolicy and 0x40 uses
     * an empty mediaType; the last argument is ignored.
     */
    public static MediaSource createMediaSource$default(
            Bvc2SourceFactory bvc2SourceFactory,
            DataSource.Factory factory,
            Uri uri,
            String codec,
            Uri secondaryUri,
            DataSource.Factory secondaryFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            String mediaType,
            int defaultsMask,
            Object unused) {
        return bvc2SourceFactory.createMediaSource(
                factory,
                uri,
                codec,
                (defaultsMask & 8) != 0 ? null : secondaryUri,
                (defaultsMask & 0x10) != 0 ? null : secondaryFactory,
                (defaultsMask & 0x20) != 0 ? new DefaultLoadErrorHandlingPolicy() : loadErrorHandlingPolicy,
                (defaultsMask & 0x40) != 0 ? "" : mediaType);
    }

    public final MediaSource createMediaSource(
            DataSource.Factory factory,
            Uri uri,
            String codec,
            Uri secondaryUri,
            DataSource.Factory secondaryFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            String mediaType) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(loadErrorHandlingPolicy, "retryPolicy");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        MediaSource mediaSource;
        // A secondary URI must use https and come with its own data source factory.
        if (secondaryUri != null) {
            if (!Intrinsics.areEqual(secondaryUri.getScheme(), "https")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (secondaryFactory == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Mask 88 is 0x40 + 0x10 + 0x08, so the primary source gets no secondary and an empty
            // media type, which always takes the non-HLS path; the given policy is kept.
            mediaSource = createMediaSource$default(
                    this, factory, uri, codec, null, null, loadErrorHandlingPolicy, null, 88, null);
            ProgressiveMediaSource secondarySource = new ProgressiveMediaSource.Factory(secondaryFactory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .createMediaSource(MediaItem.fromUri(secondaryUri));
            Intrinsics.checkNotNullExpressionValue(secondarySource, "createMediaSource(...)");
            // Both true flags ask MergingMediaSource to adjust period time offsets and clip
            // durations so the two sources line up.
            mediaSource = new MergingMediaSource(true, true, mediaSource, secondarySource);
        } else {
            MediaItem mediaItem = MediaItem.fromUri(uri);
            Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");
            if (Intrinsics.areEqual(mediaType, "hls")) {
                HlsMediaSource hlsSource = new HlsMediaSource.Factory(factory)
                        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .createMediaSource(mediaItem);
                Intrinsics.checkNotNullExpressionValue(hlsSource, "createMediaSource(...)");
                return hlsSource;
            }
            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(factory)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .createMediaSource(mediaItem);
            Intrinsics.checkNotNullExpressionValue(progressiveMediaSource, "createMediaSource(...)");
            List list = CollectionsKt.listOf(new String[]{"bytevc2", "bvc2"});
            // Matching uses Locale.ROOT lower-casing, so "BVC2" and "ByteVC2" both match.
            String lowerCodec = codec.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCodec, "toLowerCase(...)");
            if (!list.contains(lowerCodec)) {
                return progressiveMediaSource;
            }
            // The extractor factory returns a new Bvc2Extractor per call, so each load gets fresh
            // state and no other extractor is tried.
            ProgressiveMediaSource bvc2Source = new ProgressiveMediaSource.Factory(factory, () -> createExtractors()).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(mediaItem);
            Intrinsics.checkNotNullExpressionValue(bvc2Source, "createMediaSource(...)");
            // The same URI is loaded twice, once through Bvc2Extractor and once with the default
            // extractors, merged into one source.
            mediaSource = new MergingMediaSource(bvc2Source, progressiveMediaSource);
        }
        return mediaSource;
    }

    public static final Extractor[] createExtractors() {
        return new Bvc2Extractor[]{new Bvc2Extractor()};
    }
}
