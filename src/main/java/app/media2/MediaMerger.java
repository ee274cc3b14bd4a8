/*
 * Copies the single video track of one file and the single audio track of another into a new
 * MPEG-4 file without re-encoding. mergeAudioVideo first validates both sources: each must have
 * exactly one matching track, and both durations must be positive and close. It then registers
 * both formats with a MediaMuxer and repeatedly writes whichever source's next sample is earlier
 * until both run out. The check callback runs before setup, on every loop pass and before
 * stopping; its result is ignored, so it can only abort by throwing. The finally block releases
 * the muxer and both extractors on every exit path.
 */
package app.media2;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.account.Strings;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

public final class MediaMerger {
    /**
     * Shared instance; each call keeps all its state in locals.
     */
    public static final MediaMerger instance;

    static {
        instance = new MediaMerger();
    }

    /**
     * Throws IllegalArgumentException when validation fails or a sample cannot be copied,
     * IOException from the platform calls, and anything that check throws.
     */
    public final void mergeAudioVideo(File video, File audio, File output, final Function0<Unit> check) throws IOException {
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(audio, "audio");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(check, "check");
        MediaExtractor mediaExtractor = new MediaExtractor();
        // Index 0 always reads the video file and index 1 the audio file; formats,
        // outputTrackIndices and sampleCounts follow the same indices.
        List<MediaExtractor> extractors = CollectionsKt.listOf(mediaExtractor, new MediaExtractor());
        MediaMuxer mediaMuxer = null;
        // Set once start succeeds and cleared after a normal stop, so the finally block stops the
        // muxer only while it is still running.
        boolean started = false;
        try {
            check.invoke();
            MediaExtractor videoExtractor = extractors.get(0);
            String videoPath = video.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(videoPath, "getAbsolutePath(...)");
            videoExtractor.setDataSource(videoPath);
            MediaExtractor audioExtractor = extractors.get(1);
            String audioPath = audio.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(audioPath, "getAbsolutePath(...)");
            audioExtractor.setDataSource(audioPath);
            List<MediaFormat> formats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extractors, 10));
            Iterator<MediaExtractor> it = extractors.iterator();
            int index = 0;
            while (true) {
                if (it.hasNext()) {
                    int nextIndex = index + 1;
                    MediaExtractor extractor = it.next();
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // the first source must hold exactly one video track, the second exactly one audio track
                    String prefix = index == 0 ? "video/" : "audio/";
                    Iterable trackRange = RangesKt.until(0, extractor.getTrackCount());
                    List matchingTracks = new ArrayList();
                    for (Object element : trackRange) {
                        Number track = (Number) element;
                        String mime = extractor.getTrackFormat(track.intValue()).getString("mime");
                        // Mime prefixes are compared case-sensitively.
                        if (mime != null && StringsKt.startsWith(mime, prefix, false)) {
                            matchingTracks.add(element);
                        }
                    }
                    // Zero or several matches both fail. A video file that also carries audio is
                    // accepted as the first source, but an audio file with two audio tracks is
                    // rejected.
                    if (matchingTracks.size() != 1) {
                        String message = Strings.text("");
                        throw new IllegalArgumentException(message.toString());
                    }
                    // Selecting the track makes readSampleData and advance visit only that track's
                    // samples.
                    extractor.selectTrack(((Number) CollectionsKt.first(matchingTracks)).intValue());
                    formats.add(extractor.getTrackFormat(((Number) CollectionsKt.first(matchingTracks)).intValue()));
                    index = nextIndex;
                } else {
                    // Reads each selected track's durationUs, in source order.
                    List durations = new ArrayList(CollectionsKt.collectionSizeOrDefault(formats, 10));
                    for (MediaFormat format : formats) {
                        durations.add(format.getLong("durationUs"));
                    }
                    // The check below rejects any non-positive duration, then allows a difference
                    // of at most the larger of 2,000,000 µs and one fiftieth of the audio
                    // duration. For example, video 120,000,000 and audio 121,500,000 give
                    // 121,500,000 / 50 = 2,430,000, so a difference of 1,500,000 passes. For two
                    // 10-second files the fiftieth is only 200,000, so the 2,000,000 floor
                    // applies.
                    boolean any = false;
                    Iterator durationIterator = durations.iterator();
                    while (true) {
                        if (durationIterator.hasNext()) {
                            if (((Number) durationIterator.next()).longValue() <= 0) {
                                any = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // both durations must be positive and differ by no more than the allowed tolerance
                    if (any || Math.abs(((Number) durations.get(0)).longValue() - ((Number) durations.get(1)).longValue()) > Math.max(2000000L, (long) (((Number) CollectionsKt.last(durations)).longValue() / 50))) {
                        String message = Strings.text("");
                        throw new IllegalArgumentException(message.toString());
                    }
                    // Format 0 is MediaMuxer's MPEG-4 output. Storing the muxer in mediaMuxer
                    // right away lets the finally block release it if anything below throws.
                    MediaMuxer muxer = new MediaMuxer(output.getAbsolutePath(), 0);
                    mediaMuxer = muxer;
                    // Carries the video's rotation into the container as its orientation hint.
                    if (formats.get(0).containsKey("rotation-degrees")) {
                        muxer.setOrientationHint(formats.get(0).getInteger("rotation-degrees"));
                    }
                    // A negative time for the audio source's current sample sets encoder-delay to
                    // 0 in the audio format before that track is added.
                    if (extractors.get(1).getSampleTime() < 0) {
                        formats.get(1).setInteger("encoder-delay", 0);
                    }
                    // addTrack results are kept in source order, so
                    // outputTrackIndices.get(selected) maps a source index to its muxer track.
                    List outputTrackIndices = new ArrayList(CollectionsKt.collectionSizeOrDefault(formats, 10));
                    Iterator<MediaFormat> formatIterator = formats.iterator();
                    while (formatIterator.hasNext()) {
                        MediaFormat format = formatIterator.next();
                        outputTrackIndices.add(muxer.addTrack(format));
                    }
                    // All tracks must be added before start, and writeSampleData is only valid
                    // after it.
                    muxer.start();
                    started = true;
                    // One reusable 8 MiB direct buffer; a larger sample is rejected below instead
                    // of being truncated.
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(8388608);
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Samples written per source; a source that wrote none fails the merge at the
                    // end.
                    long[] sampleCounts = new long[2];
                    while (true) {
                        check.invoke();
                        Iterable allIndices = CollectionsKt.getIndices(extractors);
                        List readyIndices = new ArrayList();
                        Iterator indexIterator = allIndices.iterator();
                        while (indexIterator.hasNext()) {
                            Object element = indexIterator.next();
                            Integer candidate = (Integer) element;
                            // An extractor with no samples left reports a negative track index and
                            // drops out of the candidates.
                            if (extractors.get(candidate.intValue()).getSampleTrackIndex() >= 0) {
                                readyIndices.add(element);
                            }
                        }
                        // pick the source whose next sample comes first
                        Object earliest;
                        // Only a strictly earlier time replaces the minimum, so on a tie the lower
                        // index (video) is written first. For example, video at 40,000 µs and
                        // audio at 23,220 µs picks audio.
                        Iterator readyIterator = readyIndices.iterator();
                        if (!readyIterator.hasNext()) {
                            earliest = null;
                        } else {
                            Object minElement = readyIterator.next();
                            if (readyIterator.hasNext()) {
                                long minTime = extractors.get(((Number) minElement).intValue()).getSampleTime();
                                do {
                                    Object candidate = readyIterator.next();
                                    long time = extractors.get(((Number) candidate).intValue()).getSampleTime();
                                    if (minTime > time) {
                                        minElement = candidate;
                                        minTime = time;
                                    }
                                } while (readyIterator.hasNext());
                            }
                            earliest = minElement;
                        }
                        Integer selectedIndex = (Integer) earliest;
                        // No source has samples left. Both must have written at least one sample;
                        // the muxer is then stopped and released here, and started and mediaMuxer
                        // are cleared so the finally block does not stop or release it again.
                        if (selectedIndex == null) {
                            for (int i = 0; i < 2; i++) {
                                if (sampleCounts[i] <= 0) {
                                    String message = Strings.text("");
                                    throw new IllegalArgumentException(message.toString());
                                }
                            }
                            check.invoke();
                            muxer.stop();
                            started = false;
                            muxer.release();
                            mediaMuxer = null;
                            // Once the muxer is released, syncing the descriptor pushes the output
                            // to storage before returning; the file is closed whether or not sync
                            // throws.
                            RandomAccessFile file = new RandomAccessFile(output, "");
                            try {
                                file.getFD().sync();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(file, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(file, null);
                            return;
                        }
                        int selected = selectedIndex.intValue();
                        MediaExtractor currentExtractor = extractors.get(selected);
                        // A sample with a negative time is skipped by advancing without writing.
                        if (currentExtractor.getSampleTime() >= 0) {
                            // Flag 2 is MediaExtractor's encrypted-sample flag, so encrypted
                            // samples are refused.
                            if ((currentExtractor.getSampleFlags() & 2) != 0) {
                                String message = "Failed requirement.";
                                throw new IllegalArgumentException(message.toString());
                            }
                            long capacity = byteBuffer.capacity();
                            long pendingSize = currentExtractor.getSampleSize();
                            // The size is checked before reading, so a sample that would not fit
                            // the buffer fails before any copy.
                            if (!(pendingSize >= 1 && pendingSize <= capacity)) {
                                String message = "Failed requirement.";
                                throw new IllegalArgumentException(message.toString());
                            }
                            byteBuffer.clear();
                            int sampleSize = currentExtractor.readSampleData(byteBuffer, 0);
                            if (!(sampleSize > 0)) {
                                String message = "Failed requirement.";
                                throw new IllegalArgumentException(message.toString());
                            }
                            // Only the sync flag is kept, passed as the muxer's key-frame flag;
                            // both have the value 1.
                            int sampleFlags = (currentExtractor.getSampleFlags() & 1) != 0 ? 1 : 0;
                            bufferInfo.set(0, sampleSize, currentExtractor.getSampleTime(), sampleFlags);
                            muxer.writeSampleData(((Number) outputTrackIndices.get(selected)).intValue(), byteBuffer, bufferInfo);
                            sampleCounts[selected] = sampleCounts[selected] + 1;
                            // Advancing only the source just written keeps the other source's
                            // pending sample as a candidate on the next pass.
                            currentExtractor.advance();
                        } else {
                            currentExtractor.advance();
                        }
                    }
                }
            }
        } finally {
            // Every cleanup step catches and discards its own failure, so later steps still run
            // and any exception from the try block is the one that propagates.
            if (started) {
                try {
                    Result.Companion companion = Result.Companion;
                    Unit stopped;
                    if (mediaMuxer != null) {
                        mediaMuxer.stop();
                        stopped = Unit.INSTANCE;
                    } else {
                        stopped = null;
                    }
                    LibraryBridgesKt.constructor_impl(stopped);
                } catch (Throwable th) {
                    Result.Companion companion = Result.Companion;
                    LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
                }
            }
            try {
                Result.Companion companion2 = Result.Companion;
                Unit released;
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                    released = Unit.INSTANCE;
                } else {
                    released = null;
                }
                LibraryBridgesKt.constructor_impl(released);
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
            }
            // Both extractors are released even when setDataSource or validation failed before a
            // muxer existed.
            for (MediaExtractor extractor2 : extractors) {
                try {
                    Result.Companion companion3 = Result.Companion;
                    extractor2.release();
                    LibraryBridgesKt.constructor_impl(Unit.INSTANCE);
                } catch (Throwable th) {
                    Result.Companion companion3 = Result.Companion;
                    LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
                }
            }
        }
    }
}
