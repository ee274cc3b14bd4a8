/*
 * Scans the top-level boxes of an MP4 stream from offset 0 to find the "moov" box and return its
 * offset and full bytes. Each box begins with an 8-byte header: a 4-byte big-endian size, then a
 * 4-character type. Skipped boxes are read through while a 64 KiB total budget lasts. A box larger
 * than the remaining budget closes the source so that the next loop pass reopens it through create
 * and seeks past the box. closeSource and readBytes work on a shared reference that is null
 * whenever no source is open.
 */
package app.media;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public final class Mp4MetadataReader {

    public static final Mp4MetadataReader INSTANCE = new Mp4MetadataReader();

    /**
     * Throws InvalidBoxException for a malformed header, IllegalArgumentException for a "moof" box
     * or a "moov" box over 8 MiB, and IllegalStateException for a short read or when no "moov"
     * turns up within 64 boxes.
     */
    public final Result findMoov(kotlin.jvm.functions.Function0 create) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(create, "create");
        kotlin.jvm.internal.Ref.ObjectRef source = new kotlin.jvm.internal.Ref.ObjectRef();
        long offset = 0;
        long metadataBytesRead = 0;
        // Scratch buffer reused for every box that is read through; its contents are discarded.
        byte[] ignored = new byte[8 * 1024];
        try {
            for (int boxesRead = 0; boxesRead < 64; boxesRead++) {
                // (Re)open the source lazily and position it at the current box
                if (((ByteSource) source.element) == null) {
                    source.element = create.invoke();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(source.element);
                    ((ByteSource) source.element).seek(offset);
                }
                byte[] header = readBytes(source, 8);
                long size = 0;
                Iterator it = new kotlin.ranges.IntRange(0, 3).iterator();
                while (it.hasNext()) {
                    // The mask 0xffL stops a negative byte from sign-extending. For example,
                    // header bytes 00 00 01 80 give ((1 << 8) | 0x80) = 384, where a raw byte 0x80
                    // would be -128.
                    size = (size << 8) | (header[((kotlin.collections.IntIterator) it).nextInt()] & 0xffL);
                }
                String type = new String(header, 4, 4, kotlin.text.Charsets.US_ASCII);
                // Sizes 0 to 7 cannot even cover the 8-byte header, and size 1 is rejected as
                // well. allZero tells the caller whether the whole header was zero bytes.
                if (size < 8 || size == 1) {
                    boolean empty = true;
                    int length = header.length;
                    for (int index = 0; index < length; index++) {
                        if (header[index] != 0) {
                            empty = false;
                            break;
                        }
                    }
                    throw new InvalidBoxException(offset, empty);
                }
                // addExact throws ArithmeticException rather than wrapping to a negative offset
                // for an oversized box.
                long nextOffset = Math.addExact(offset, size);
                if (kotlin.jvm.internal.Intrinsics.areEqual(type, "moov")) {
                    // The int cast runs before the limit check but is only used after it; the
                    // largest accepted box, 8,388,608 bytes, gives a body of 8,388,600.
                    int bodySize = (int) size - 8;
                    if (size > 8_388_608L) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // The result keeps the header in front of the body, so its length equals the
                    // box size.
                    byte[] box = kotlin.collections.ArraysKt.plus(header, readBytes(source, bodySize));
                    return new Result(offset, box);
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(type, "moof")) {
                    throw new IllegalArgumentException(
                            "Fragmented CENC requires a separate media source");
                }
                long skip = size - 8;
                // Small boxes are read through; once the skip budget is used up, the source is reopened at the next box
                if (skip <= 65536 - metadataBytesRead) {
                    long remaining = skip;
                    while (remaining > 0) {
                        int read = (int) Math.min(
                                remaining,
                                ignored.length);
                        Object element = source.element;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(element);
                        int count = ((ByteSource) element).read(ignored, 0, read);
                        // A count above the requested length is treated like end of stream, since
                        // the loop's arithmetic would otherwise go wrong.
                        if (count <= 0 || count > read) {
                            throw new IllegalStateException("Incomplete MP4 metadata");
                        }
                        remaining -= count;
                    }
                    metadataBytesRead += skip;
                } else {
                    closeSource(source);
                }
                offset = nextOffset;
            }
            throw new IllegalStateException("MP4 metadata unavailable");
        } finally {
            // Runs on return and on every exception, so the source is closed even when the "moov"
            // box is found.
            closeSource(source);
        }
    }

    /**
     * The reference is cleared before closing, so the loop reopens on its next pass even if close
     * throws.
     */
    public static final void closeSource(kotlin.jvm.internal.Ref.ObjectRef source) {
        ByteSource current = (ByteSource) source.element;
        source.element = null;
        if (current != null) {
            current.close();
        }
    }

    /**
     * Fills exactly size bytes over as many reads as needed, failing on a zero, negative or
     * oversized count. A size of 0 returns an empty array without reading.
     */
    public static final byte[] readBytes(kotlin.jvm.internal.Ref.ObjectRef source, int size) {
        byte[] data = new byte[size];
        for (int read = 0; read < size;) {
            Object element = source.element;
            kotlin.jvm.internal.Intrinsics.checkNotNull(element);
            int current = ((ByteSource) element).read(data, read, size - read);
            if (current <= 0 || current > (size - read)) {
                throw new IllegalStateException("Incomplete MP4 metadata");
            }
            read += current;
        }
        return data;
    }

    /**
     * Abstraction over the stream: seek positions it absolutely, and read must return the count of
     * bytes it placed in destination.
     */
    public interface ByteSource {

        void seek(long offset);

        int read(byte[] destination, int offset, int length);

        void close();
    }

    public static final class InvalidBoxException extends IOException {

        public final long offset;
        public final boolean allZero;

        public InvalidBoxException(long offset, boolean allZero) {
            super("Invalid MP4 box header");
            this.offset = offset;
            this.allZero = allZero;
        }

        public final long getOffset() {
            return offset;
        }

        public final boolean isAllZero() {
            return allZero;
        }
    }

    /**
     * Holds the box array as given. equals and hashCode compare its contents, and toString prints
     * every byte, up to 8 MiB.
     */
    public static final class Result {

        public final long offset;
        public final byte[] bytes;

        public Result(long offset, byte[] bytes) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "bytes");
            this.offset = offset;
            this.bytes = bytes;
        }

        public final byte[] getBytes() {
            return bytes;
        }

        public final long getOffset() {
            return offset;
        }

        @Override
        public String toString() {
            return "Result(offset=" + offset + ", bytes=" + Arrays.toString(bytes) + ")";
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(offset) * 31) + Arrays.hashCode(bytes);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            return offset == result.offset && Arrays.equals(bytes, result.bytes);
        }
    }
}
