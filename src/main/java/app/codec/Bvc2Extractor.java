/*
 * Parses an MP4 file whose single video track uses 'bvc2' sample entries, and feeds its samples to
 * media3 as Annex B VVC ("video/vvc") access units. On the first read calls it walks top-level
 * atoms until it finds moov, loads that atom whole into moovBytes, and parseMoov turns the sample
 * tables into parallel per-sample arrays of file offsets, sizes, microsecond times and sync flags,
 * then registers the track, its Format and a SeekMap. Later reads use sampleIndex to fetch one
 * sample per call, asking for a seek when the sample is not just ahead of the input. Parameter
 * sets taken from sample 0 are kept in configData and prepended to every other sync sample, so
 * sample 0 is always read before any other. seek and parseMoov both pick the starting sample
 * through findSyncIndex.
 */
package app.codec;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.TrackOutput;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Implements media3's Extractor contract: init stores the output, read drives all parsing and
 * sample output, and seek only moves sampleIndex; once parseMoov has run, every per-sample array
 * shares one index space.
 */
public final class Bvc2Extractor implements Extractor {
    /**
     * Copy of the whole moov atom, header included; every Atom offset and every readUInt position
     * is an index into this array.
     */
    public byte[] moovBytes = new byte[0];
    /**
     * Absolute file offset of each sample, built from chunk offsets plus the sizes of earlier
     * samples in the same chunk.
     */
    public long[] sampleOffsets = new long[0];
    public int[] sampleSizes = new int[0];
    /**
     * Holds decode-plus-composition times in track timescale units while parseMoov runs, and
     * microseconds after the edit-list shift and conversion.
     */
    public long[] sampleTimesUs = new long[0];
    /**
     * True for samples listed in stss, or for all samples when stss is absent; parseMoov requires
     * index 0 to be true.
     */
    public boolean[] syncSamples = new boolean[0];

    public TrackOutput track;
    public ExtractorOutput output;
    /**
     * Next sample to emit; readSample advances it, and seek and parseMoov set it from
     * findSyncIndex.
     */
    public int sampleIndex;

    /**
     * Parameter-set NAL units from sample 0, already in start-code form; null until sample 0 has
     * been read.
     */
    public byte[] configData;
    /**
     * Last seek time, kept so parseMoov can start at the right sync sample when a seek arrives
     * before moov is parsed.
     */
    public long mediaStartTime;
    public long durationUs;
    /**
     * Set only at the end of parseMoov; until then readSample scans top-level atoms and seek
     * leaves sampleIndex alone.
     */
    public boolean prepared;

    public Bvc2Extractor() {}

    /**
     * Static accessors through which the anonymous SeekMap built in parseMoov reaches this
     * instance's state.
     */
    public static final long access$getDurationUs(Bvc2Extractor instance) {
        return instance.durationUs;
    }

    public static final long[] access$getSampleOffsets(Bvc2Extractor instance) {
        return instance.sampleOffsets;
    }

    public static final long[] access$getSampleTimesUs(Bvc2Extractor instance) {
        return instance.sampleTimesUs;
    }

    public static final int access$getSyncIndexAt(Bvc2Extractor instance, long timeUs) {
        return instance.findSyncIndex(timeUs);
    }

    /**
     * Big-endian 16-bit read from moovBytes; bytes 0x01 0x40 give 1*256+64 = 320.
     */
    public static final int access$readUInt16(Bvc2Extractor instance, int pos) {
        byte[] bytes = instance.moovBytes;
        return ((bytes[pos] & 255) * 256) + (bytes[pos + 1] & 255);
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        // The byte position is not used; readSample finds the sample's offset itself and requests
        // a seek when needed.
        mediaStartTime = timeUs;
        // Before moov is parsed the sample arrays are empty, so the index is instead chosen at the
        // end of parseMoov from mediaStartTime.
        if (prepared) {
            sampleIndex = findSyncIndex(timeUs);
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        Intrinsics.checkNotNullParameter(output, "out");
        this.output = output;
    }

    /**
     * Accepts any input without reading it; the format is only checked later, when read parses
     * moov.
     */
    @Override
    public boolean sniff(ExtractorInput input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return true;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seek) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(seek, "seek");
        // Structural failures thrown as IllegalArgumentException and overflow from the exact
        // arithmetic become IOException; other exceptions, such as NoSuchElementException from a
        // missing atom, pass through unchanged.
        try {
            return readSample(input, seek);
        } catch (IllegalArgumentException e) {
            throw new IOException("Invalid BVC2 MP4 structure", e);
        } catch (ArithmeticException e) {
            throw new IOException("Invalid BVC2 MP4 size", e);
        }
    }

    /**
     * Splits moovBytes[start, end) into consecutive sibling atoms, each with an 8-byte header of
     * big-endian size and four-byte type. The atoms must tile the range exactly: a size below 8
     * (including the special sizes 0 and 1), a size past end, or leftover bytes all throw.
     * Example: start 0, end 24 with sizes 16 and 8 yields two atoms ending at 16 and 24.
     */
    public final java.util.List<Atom> parseAtoms(int start, int end) {
        java.util.List list = new ArrayList();
        int offset = start;
        while (offset + 8 <= end) {
            int size = readInt32(offset);
            if (size < 8 || size > end - offset) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            list.add(new Atom(offset, offset + size, new String(moovBytes, offset + 4, 4, Charsets.UTF_8)));
            offset += size;
        }
        // Reached when fewer than 8 bytes remain, so a trailing fragment is rejected rather than
        // ignored.
        if (offset != end) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return list;
    }

    /**
     * Returns the single direct child of the given type, reparsing the parent's children on each
     * call; none throws NoSuchElementException and two or more throw IllegalArgumentException.
     */
    public final Atom findChildAtom(Atom parent, String type) {
        Atom match = null;
        boolean found = false;
        for (Atom atom : getChildAtoms(parent)) {
            if (Intrinsics.areEqual(atom.getType(), type)) {
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                found = true;
                match = atom;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return match;
    }

    /**
     * Linear scan for the latest-timed sync sample whose time is at or before timeUs, later
     * indices winning ties; if none qualifies it returns 0. Example: sync samples at 0, 2000000
     * and 4000000 µs with timeUs 3000000 give the index of the 2000000 µs sample.
     */
    public final int findSyncIndex(long timeUs) {
        int bestIndex = 0;
        int size = sampleTimesUs.length;
        for (int index = 0; index < size; index++) {
            if (syncSamples[index]) {
                long candidate = sampleTimesUs[index];
                if (candidate <= timeUs && candidate >= sampleTimesUs[bestIndex]) {
                    bestIndex = index;
                }
            }
        }
        return bestIndex;
    }

    /**
     * Children are parsed from just after the parent's 8-byte header up to its end.
     */
    public final java.util.List<Atom> getChildAtoms(Atom parent) {
        return parseAtoms(parent.getPayloadStart(), parent.getEnd());
    }

    /**
     * Big-endian unsigned read of four bytes, bounds-checked against moovBytes, so the result lies
     * in 0..4294967295.
     */
    public final long readUInt32(int pos) {
        if (pos < 0 || pos + 4 > moovBytes.length) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Iterator iterator = new IntRange(0, 3).iterator();
        long value = 0L;
        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            value = (value << 8) | ((long) (moovBytes[pos + index] & 255));
        }
        return value;
    }

    /**
     * The high word must be below 2^31 so the combined value stays a non-negative long.
     */
    public final long readUInt64(int pos) {
        long high = readUInt32(pos);
        if (high >= 0x80000000L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return (high << 32) | readUInt32(pos + 4);
    }

    /**
     * Rejects values above Integer.MAX_VALUE, so every size, count and index read through it is
     * non-negative.
     */
    public final int readInt32(int pos) {
        long value = readUInt32(pos);
        if (value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return (int) value;
    }

    /**
     * Builds the sample tables in a fixed order: sizes first, then offsets (which need sizes),
     * then times, composition offsets, edit shift and sync flags; only then are the track, format
     * and seek map published and prepared set. Every validation failure below throws before the
     * output sees a track.
     */
    public final void parseMoov() {
        // moovBytes begins with the moov header and spans exactly that atom, so this list holds
        // just moov.
        Atom moov = (Atom) CollectionsKt.first(parseAtoms(0, moovBytes.length));
        java.util.List children = getChildAtoms(moov);
        java.util.List trackAtoms = new ArrayList();
        Iterator iterator = children.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (Intrinsics.areEqual(((Atom) item).getType(), "trak")) {
                trackAtoms.add(item);
            }
        }
        // Exactly one trak must have a 'vide' handler; other tracks are ignored.
        Atom videoTrack = null;
        boolean videoTrackFound = false;
        Iterator trackIterator = trackAtoms.iterator();
        while (trackIterator.hasNext()) {
            Atom candidate = (Atom) trackIterator.next();
            Atom trackMedia = findChildAtom(candidate, "mdia");
            Atom header = findChildAtom(trackMedia, "hdlr");
            // The hdlr payload holds 4 bytes of version/flags and 4 of pre_defined before the
            // handler type, hence the +8.
            String handlerType = new String(moovBytes, header.getPayloadStart() + 8, 4, Charsets.UTF_8);
            if (Intrinsics.areEqual(handlerType, "vide")) {
                if (videoTrackFound) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                videoTrackFound = true;
                videoTrack = candidate;
            }
        }
        if (!videoTrackFound) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Atom media = findChildAtom(videoTrack, "mdia");
        Atom mediaHeader = findChildAtom(media, "mdhd");
        // mdhd version 1 widens creation and modification times to 8 bytes, so timescale sits at
        // payload offset 4+8+8 = 20 instead of 4+4+4 = 12.
        int headerBase = moovBytes[mediaHeader.getPayloadStart()] == 1 ? 20 : 12;
        long timescale = readUInt32(mediaHeader.getPayloadStart() + headerBase);
        if (timescale <= 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Atom mediaInfo = findChildAtom(media, "minf");
        Atom sampleTable = findChildAtom(mediaInfo, "stbl");
        Atom sampleDescription = findChildAtom(sampleTable, "stsd");
        // Skips version/flags and entry count (8 bytes); only the first sample entry is examined
        // and it must be 'bvc2'.
        Atom sampleEntry = (Atom) CollectionsKt.first(parseAtoms(sampleDescription.getPayloadStart() + 8, sampleDescription.getEnd()));
        if (!Intrinsics.areEqual(sampleEntry.getType(), "bvc2")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Visual sample entry layout: 8-byte header, 6 reserved bytes, 2-byte data-reference
        // index, then 16 bytes of pre_defined and reserved fields, putting width at 32 and height
        // at 34 from the entry start.
        int width = access$readUInt16(this, sampleEntry.getStart() + 32);
        int height = access$readUInt16(this, sampleEntry.getStart() + 34);
        if (width < 1 || width > 4096 || height < 1 || height > 4096) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Atom sampleSize = findChildAtom(sampleTable, "stsz");
        // stsz payload: version/flags at 0, uniform sample size at 4, count at 8, and a per-sample
        // table from 12 when the uniform size is 0.
        int uniformSize = readInt32(sampleSize.getPayloadStart() + 4);
        int sampleCount = readInt32(sampleSize.getPayloadStart() + 8);
        if (sampleCount < 1 || sampleCount > 300000) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The per-sample table is bounds-checked in long arithmetic before it is read; with a
        // nonzero uniform size no table is read.
        if (uniformSize == 0 && ((long) (sampleSize.getPayloadStart() + 12)) + ((long) sampleCount * 4L) > sampleSize.getEnd()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int[] sizes = new int[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            sizes[i] = uniformSize > 0 ? uniformSize : readInt32(sampleSize.getPayloadStart() + 12 + (i * 4));
        }
        sampleSizes = sizes;
        // Each size must be 1..16777216 bytes.
        int[] validatedSizes = sizes;
        int index = 0;
        int length = validatedSizes.length;
        while (index < length) {
            int size = validatedSizes[index];
            if (size < 1 || size > 16777216) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            index++;
        }
        sampleOffsets = new long[sampleCount];
        sampleTimesUs = new long[sampleCount];
        syncSamples = new boolean[sampleCount];

        Atom chunkOffset = null;
        boolean chunkOffsetFound = false;
        for (Atom atom : getChildAtoms(sampleTable)) {
            if (!Intrinsics.areEqual(atom.getType(), "stco") && !Intrinsics.areEqual(atom.getType(), "co64")) {
                continue;
            }
            if (chunkOffsetFound) {
                throw new IllegalArgumentException("Collection contains more than one matching element.");
            }
            chunkOffset = atom;
            chunkOffsetFound = true;
        }
        if (!chunkOffsetFound) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        // co64 entries are 8-byte offsets and stco entries 4-byte ones; exactly one of the two
        // must be present.
        int offsetSize = Intrinsics.areEqual(chunkOffset.getType(), "co64") ? 8 : 4;
        int chunkCount = readEntryCount(chunkOffset, offsetSize);
        Atom sampleChunks = findChildAtom(sampleTable, "stsc");
        int chunkEntryCount = readEntryCount(sampleChunks, 12);
        // stsc entries are 12 bytes (first_chunk, samples_per_chunk, sample_description_index)
        // from payload offset 8; the first run must start at chunk 1 so every chunk is covered.
        if (chunkEntryCount <= 0 || readInt32(sampleChunks.getPayloadStart() + 8) != 1) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int entryIndex = 0;
        // This local counter shadows the field of the same name, which is assigned only at the end
        // of parseMoov.
        int sampleIndex = 0;
        if (1 <= chunkCount) {
            int chunkNumber = 1;
            while (true) {
                // Moves to the last stsc run whose first chunk is at or before chunkNumber.
                // Example: runs (1,3,1) and (3,2,1) with 4 chunks give 3, 3, 2 and 2 samples, so
                // stsz must report 10 samples.
                while (entryIndex + 1 < chunkEntryCount && readInt32(sampleChunks.getPayloadStart() + 8 + ((entryIndex + 1) * 12)) <= chunkNumber) {
                    entryIndex++;
                }
                int samplesPerChunk = readInt32(sampleChunks.getPayloadStart() + 12 + (entryIndex * 12));
                int sampleDescriptionIndex = readInt32(sampleChunks.getPayloadStart() + 16 + (entryIndex * 12));
                if (sampleDescriptionIndex != 1 || samplesPerChunk > sampleCount - sampleIndex) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Chunk table entries start after 8 bytes of version/flags and count; chunk
                // numbers are 1-based.
                long position = chunkOffset.getPayloadStart() + 8 + ((chunkNumber - 1) * offsetSize);
                long byteOffset = offsetSize == 8 ? readUInt64((int) position) : readUInt32((int) position);
                int sample = 0;
                while (sample < samplesPerChunk) {
                    sampleOffsets[sampleIndex] = byteOffset;
                    // Samples in a chunk lie back to back, so each next offset is the previous one
                    // plus its size; overflow throws ArithmeticException.
                    byteOffset = Math.addExact(byteOffset, (long) sampleSizes[sampleIndex]);
                    sampleIndex++;
                    sample++;
                }
                if (chunkNumber == chunkCount) {
                    break;
                }
                chunkNumber++;
            }
        }
        // Also catches a chunk count of zero, since sampleCount is at least 1.
        if (sampleIndex != sampleCount) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Atom timeToSample = findChildAtom(sampleTable, "stts");
        int timeToSampleCount = readEntryCount(timeToSample, 8);
        long currentTime = 0L;
        int timeIndex = 0;
        // Each stts entry gives sampleCountEntry consecutive samples the same delta. Example:
        // entries (3, 1000) and (1, 500) give times 0, 1000, 2000, 3000 and a total of 3500 ticks.
        for (int entry = 0; entry < timeToSampleCount; entry++) {
            int sampleCountEntry = readInt32(timeToSample.getPayloadStart() + 8 + (entry * 8));
            long sampleDuration = readUInt32(timeToSample.getPayloadStart() + 12 + (entry * 8));
            if (sampleCountEntry > sampleCount - timeIndex) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (int duration = 0; duration < sampleCountEntry; duration++) {
                sampleTimesUs[timeIndex] = currentTime;
                currentTime = Math.addExact(currentTime, sampleDuration);
                timeIndex++;
            }
        }
        if (timeIndex != sampleCount) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Total decode span in microseconds: 3500 ticks at timescale 1000 gives 3500000 µs. The
        // edit-list start is subtracted further down.
        durationUs = Math.multiplyExact(currentTime, 1000000) / timescale;
        Atom compositionOffsets = null;
        // Only the first ctts is used; times become decode time plus composition offset, so they
        // need not be increasing afterwards.
        for (Atom atom : getChildAtoms(sampleTable)) {
            if (Intrinsics.areEqual(atom.getType(), "ctts")) {
                compositionOffsets = atom;
                break;
            }
        }
        if (compositionOffsets != null) {
            int compositionCount = readEntryCount(compositionOffsets, 8);
            int compositionIndex = 0;
            for (int entry = 0; entry < compositionCount; entry++) {
                int sampleCountEntry = readInt32(compositionOffsets.getPayloadStart() + 8 + (entry * 8));
                long compositionOffsetValue = readUInt32(compositionOffsets.getPayloadStart() + 12 + (entry * 8));
                // Version 1 stores signed composition offsets
                if (moovBytes[compositionOffsets.getPayloadStart()] == 1) {
                    compositionOffsetValue = (long) ((int) compositionOffsetValue);
                }
                // Counts across all entries must sum to exactly sampleCount, checked after the
                // loop.
                if (sampleCountEntry > sampleCount - compositionIndex) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                for (int duration = 0; duration < sampleCountEntry; duration++) {
                    long[] times = sampleTimesUs;
                    times[compositionIndex] = Math.addExact(times[compositionIndex], compositionOffsetValue);
                    compositionIndex++;
                }
            }
            if (compositionIndex != sampleCount) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Unit unit = Unit.INSTANCE;
        }
        long startTime = 0L;
        Atom edits = null;
        for (Atom atom : getChildAtoms(videoTrack)) {
            if (Intrinsics.areEqual(atom.getType(), "edts")) {
                edits = atom;
                break;
            }
        }
        // The edit list is optional and limited to one entry; only that entry's media_time is
        // used, as a track-timescale start subtracted from every sample time.
        if (edits != null) {
            Atom movementList = findChildAtom(edits, "elst");
            int movementVersion = moovBytes[movementList.getPayloadStart()];
            // elst entries are 20 bytes in version 1 (8-byte duration, 8-byte media_time, 4-byte
            // rate) and 12 in version 0 (4, 4, 4).
            int movementCount = readEntryCount(movementList, movementVersion == 1 ? 20 : 12);
            if (movementCount != 1) {
                throw new IllegalArgumentException("Complex edit list unsupported");
            }
            // media_time follows version/flags, count and segment duration: payload offset 4+4+8 =
            // 16 in version 1, 4+4+4 = 12 in version 0.
            long trackStart = movementVersion == 1
                    ? readUInt64(movementList.getPayloadStart() + 16)
                    : readUInt32(movementList.getPayloadStart() + 12);
            if (trackStart < 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            startTime = trackStart;
            Unit unit = Unit.INSTANCE;
        }
        long[] adjustedTimes = new long[sampleCount];
        for (int sample = 0; sample < sampleCount; sample++) {
            // Shifts by the edit start, then converts with truncating division. Example: timescale
            // 90000, time 9000, start 3000 gives 6000*1000000/90000 = 66666 µs; samples before the
            // start get negative times.
            adjustedTimes[sample] = Math.multiplyExact(sampleTimesUs[sample] - startTime, 1000000) / timescale;
        }
        sampleTimesUs = adjustedTimes;
        durationUs -= (startTime * 1000000) / timescale;
        Atom syncSamplesTable = null;
        for (Atom atom : getChildAtoms(sampleTable)) {
            if (Intrinsics.areEqual(atom.getType(), "stss")) {
                syncSamplesTable = atom;
                break;
            }
        }
        // No stss means every sample is a sync sample.
        if (syncSamplesTable == null) {
            ArraysKt.fill(syncSamples, true, 0, syncSamples.length);
        } else {
            int syncCount = readEntryCount(syncSamplesTable, 4);
            for (int sync = 0; sync < syncCount; sync++) {
                // stss stores 1-based sample numbers after 8 bytes of version/flags and count.
                int syncSample = readInt32(syncSamplesTable.getPayloadStart() + 8 + (sync * 4)) - 1;
                if (syncSample < 0 || syncSample >= syncSamples.length) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                syncSamples[syncSample] = true;
            }
        }
        // Sample 0 must be a sync sample because findSyncIndex falls back to it and readSample
        // reads it first.
        if (!syncSamples[0]) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        ExtractorOutput extractorOutput = output;
        if (extractorOutput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("output");
            extractorOutput = null;
        }
        // Track id 0 with media3 track type 2, which is video.
        TrackOutput hostTrack = extractorOutput.track(0, 2);
        Intrinsics.checkNotNullExpressionValue(hostTrack, "track(...)");
        track = hostTrack;
        if (hostTrack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("track");
            hostTrack = null;
        }
        // Each emitted sample may carry configData in front; configData is a subset of sample 0's
        // bytes, so the largest sample plus sampleSizes[0] covers the biggest buffer written, with
        // 65536 bytes on top.
        hostTrack.format(new Format.Builder()
                .setId("bvc2-video")
                .setSampleMimeType("video/vvc")
                .setWidth(width)
                .setHeight(height)
                .setMaxInputSize(java.util.Arrays.stream(sampleSizes).max().getAsInt() + sampleSizes[0] + 65536)
                .build());

        ExtractorOutput localOutput = output;
        if (localOutput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("output");
            localOutput = null;
        }
        // endTracks follows the only track() call and precedes any sample output.
        localOutput.endTracks();

        ExtractorOutput seekOutput = output;
        if (seekOutput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("output");
            seekOutput = null;
        }
        seekOutput.seekMap(new SeekMap() {

            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public SeekMap.SeekPoints getSeekPoints(long timeUs) {
                int index = access$getSyncIndexAt(Bvc2Extractor.this, timeUs);
                return new SeekMap.SeekPoints(new SeekPoint(RangesKt.coerceAtLeast(access$getSampleTimesUs(Bvc2Extractor.this)[index], 0L), access$getSampleOffsets(Bvc2Extractor.this)[index]));
            }

            @Override
            public long getDurationUs() {
                return access$getDurationUs(Bvc2Extractor.this);
            }
        });

        prepared = true;
        // Applies any seek received before moov was parsed, so output starts at the chosen sync
        // sample instead of sample 0.
        this.sampleIndex = findSyncIndex(mediaStartTime);
    }

    /**
     * Handles one step per call and returns media3's Extractor codes: 0 to continue, 1 after
     * setting seek.position, -1 at end of input. Before moov is parsed each call consumes one
     * top-level atom header; afterwards each call emits at most one sample.
     */
    public final int readSample(ExtractorInput input, PositionHolder seek) {
        if (!prepared) {
            byte[] header = new byte[8];
            // A clean end of input before moov is found ends extraction.
            if (!input.readFully(header, 0, 8, true)) {
                return -1;
            }
            // The header has just been read, so the atom begins 8 bytes before the current
            // position.
            long atomStart = input.getPosition() - 8;
            long atomSize = 0L;
            Iterator iterator = new IntRange(0, 3).iterator();
            while (iterator.hasNext()) {
                int idx = ((IntIterator) iterator).nextInt();
                atomSize = (atomSize << 8) | ((long) (header[idx] & 255));
            }
            if (atomSize < 8L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String maybeMoov = new String(header, 4, 4, Charsets.UTF_8);
            // Any other top-level atom is skipped with a seek to its end; addExact guards the sum.
            if (!Intrinsics.areEqual(maybeMoov, "moov")) {
                seek.position = Math.addExact(atomStart, atomSize);
                return 1;
            }
            // moov is held whole in memory, so it is capped at 0x800000 bytes.
            if (atomSize > 0x800000L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The 8 header bytes already read are copied in first so offsets inside moovBytes
            // match the moov layout.
            moovBytes = new byte[(int) atomSize];
            ArraysKt.copyInto(header, moovBytes, 0, 0, header.length);
            input.readFully(moovBytes, 8, moovBytes.length - 8);
            parseMoov();
        }
        // Past the last sample the track is done.
        int sample = sampleIndex;
        if (sample >= sampleSizes.length) {
            return -1;
        }
        // The first sample is read first to obtain the parameter sets
        int positionSample = configData == null ? 0 : sample;
        // Forward gaps up to 262144 bytes are skipped in place; a backward target or a larger gap
        // is reached with a seek instead. Example: input at 1000 and sample at 5000 give delta
        // 4000 and a skip.
        long delta = sampleOffsets[positionSample] - input.getPosition();
        if (0L > delta || delta >= 262145L) {
            seek.position = sampleOffsets[positionSample];
            return 1;
        }
        input.skipFully((int) delta);
        int size = sampleSizes[positionSample];
        byte[] data = new byte[size];
        input.readFully(data, 0, size);
        // Collects this sample's parameter-set units; the result is only kept while configData is
        // still null.
        ByteArrayOutputStream override = new ByteArrayOutputStream();
        int offset = 0;
        // Replace length prefixes with start codes and collect VPS/SPS/PPS units
        while (offset < size) {
            if (offset + 4 > size) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            long nalSize = 0L;
            Iterator iterator = new IntRange(0, 3).iterator();
            while (iterator.hasNext()) {
                int idx = ((IntIterator) iterator).nextInt();
                nalSize = (nalSize << 8) | ((long) (data[offset + idx] & 255));
            }
            // Each NAL unit needs at least 2 bytes for its header and must fit in the rest of the
            // sample.
            if (nalSize < 2L || nalSize > (size - offset - 4)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The 4-byte length prefix is overwritten in place by the start code 00 00 00 01, so
            // the sample size stays the same.
            data[offset] = 0;
            data[offset + 1] = 0;
            data[offset + 2] = 0;
            data[offset + 3] = 1;
            // Unit type is the top five bits of the second header byte. Example: a second byte of
            // 0x70 gives 0x70 >>> 3 = 14, inside the collected range 14..16.
            int nalType = (data[offset + 5] >>> 3) & 31;
            if (14 <= nalType && nalType < 17) {
                override.write(data, offset, ((int) nalSize) + 4);
            }
            // Advances past prefix and payload: a prefix of 00 00 00 10 means a 16-byte unit and
            // moves offset by 20.
            offset += ((int) nalSize) + 4;
        }
        // Runs once, on the first sample read, which is always sample 0; an empty result throws,
        // since later sync samples rely on it.
        if (configData == null) {
            configData = override.toByteArray();
            byte[] cfg = configData;
            Intrinsics.checkNotNull(cfg);
            if (cfg.length == 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Sample 0 was read only to get configData; returning without output lets the next
            // call read the real target sample.
            if (positionSample != sampleIndex) {
                return 0;
            }
        }
        // configData goes only in front of sync samples other than sample 0, which already carries
        // its own parameter sets.
        byte[] prefix = !syncSamples[sampleIndex] || positionSample == 0 ? new byte[0] : configData;
        Intrinsics.checkNotNull(prefix);
        if (prefix.length != 0) {
            TrackOutput hostPrefix = track;
            if (hostPrefix == null) {
                Intrinsics.throwUninitializedPropertyAccessException("track");
                hostPrefix = null;
            }
            hostPrefix.sampleData(new ParsableByteArray(prefix), prefix.length);
        }
        TrackOutput hostVideo = track;
        if (hostVideo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("track");
            hostVideo = null;
        }
        hostVideo.sampleData(new ParsableByteArray(data), size);
        TrackOutput hostMeta = track;
        if (hostMeta == null) {
            Intrinsics.throwUninitializedPropertyAccessException("track");
            hostMeta = null;
        }
        // Flag 1 marks a key frame; the size covers the prefix and sample bytes written just
        // above, with offset 0 and no crypto data.
        hostMeta.sampleMetadata(sampleTimesUs[sampleIndex], syncSamples[sampleIndex] ? 1 : 0, size + prefix.length, 0, null);
        sampleIndex++;
        return 0;
    }

    /**
     * Reads a full-box entry count at payload offset 4, caps it at 300000, and checks in long
     * arithmetic that count entries of entrySize bytes fit after the 8-byte preamble.
     */
    public final int readEntryCount(Atom atom, int entrySize) {
        int count = readInt32(atom.getPayloadStart() + 4);
        if (count > 300000 || ((long) atom.getPayloadStart()) + 8L + ((long) count * (long) entrySize) > atom.getEnd()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return count;
    }

    /**
     * Position of one atom inside moovBytes: start at its size field, end exclusive, type its
     * four-character code.
     */
    public static final class Atom {
        public final int start;
        public final int end;
        public final String type;

        public Atom(int start, int end, String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.start = start;
            this.end = end;
            this.type = type;
        }

        /**
         * First byte after the 8-byte size-and-type header.
         */
        public final int getPayloadStart() {
            return start + 8;
        }

        public final int getEnd() {
            return end;
        }

        public final int getStart() {
            return start;
        }

        public final String getType() {
            return type;
        }

        /**
         * Value equality over start, end and type, matched by hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Atom)) return false;
            Atom atom = (Atom) other;
            if (start != atom.start) return false;
            if (end != atom.end) return false;
            if (!Intrinsics.areEqual(type, atom.type)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(start);
            result = (result * 31) + Integer.hashCode(end);
            result = (result * 31) + type.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Atom(start=" + start + ", end=" + end + ", type=" + type + ")";
        }
    }
}
