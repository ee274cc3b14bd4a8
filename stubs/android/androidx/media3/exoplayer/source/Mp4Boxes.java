// The stand-in's own reading of a plain MP4 in place of media3's default extractors (no media3
// counterpart by this name): the movie's duration from mvhd, and one format per track from its hdlr,
// tkhd size and first sample entry. Nothing is decoded.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class Mp4Boxes {
    private Mp4Boxes() {
    }

    /** Reads top-level boxes up to moov and fills info from it. */
    static void read(LoadingInput input, MediaInfo info) throws ParserException {
        byte[] header = new byte[8];
        while (input.readFully(header, 0, 8, true)) {
            long size = ByteBuffer.wrap(header).getInt() & 0xffffffffL;
            String type = new String(header, 4, 4, StandardCharsets.ISO_8859_1);
            // A size of 1 (a 64-bit size follows) or 0 (the box runs to the end of the file) fails
            // here, unlike media3's Mp4Extractor, which reads both.
            if (size < 8) throw new ParserException("Box size " + size, null, true);
            if (!type.equals("moov")) {
                input.openAt(input.getPosition() - 8 + size);
                continue;
            }
            if (size > (8 << 20)) throw new ParserException("moov too large", null, true);
            byte[] moov = new byte[(int) size - 8];
            input.readFully(moov, 0, moov.length);
            parseMoov(ByteBuffer.wrap(moov), info);
            return;
        }
        throw new ParserException("No moov box", null, true);
    }

    private static void parseMoov(ByteBuffer moov, MediaInfo info) {
        for (ByteBuffer box = next(moov); box != null; box = next(moov)) {
            String type = type(box);
            if (type.equals("mvhd")) {
                int version = box.get(8);
                long timescale = version == 1 ? box.getInt(28) & 0xffffffffL : box.getInt(20) & 0xffffffffL;
                long duration = version == 1 ? box.getLong(32) : box.getInt(24) & 0xffffffffL;
                if (timescale > 0) info.durationUs = duration * 1_000_000L / timescale;
                info.seekable = true;
            } else if (type.equals("trak")) {
                Format format = parseTrak(box);
                if (format != null) info.formats.add(format);
            }
        }
    }

    private static Format parseTrak(ByteBuffer trak) {
        trak.position(8);
        int width = 0;
        int height = 0;
        String handler = null;
        String entry = null;
        for (ByteBuffer box = next(trak); box != null; box = next(trak)) {
            String type = type(box);
            if (type.equals("tkhd")) {
                int base = box.get(8) == 1 ? 8 + 4 + 32 + 52 : 8 + 4 + 20 + 52;
                width = box.getInt(base) >>> 16;
                height = box.getInt(base + 4) >>> 16;
            } else if (type.equals("mdia")) {
                box.position(8);
                for (ByteBuffer m = next(box); m != null; m = next(box)) {
                    if (type(m).equals("hdlr")) handler = fourcc(m, 16);
                    if (type(m).equals("minf")) entry = sampleEntry(m);
                }
            }
        }
        String mime = mimeOf(entry);
        if (mime == null) return null;
        return new Format.Builder().setId(handler + ":" + entry).setSampleMimeType(mime).setWidth(width).setHeight(height).build();
    }

    private static String sampleEntry(ByteBuffer minf) {
        minf.position(8);
        for (ByteBuffer box = next(minf); box != null; box = next(minf)) {
            if (!type(box).equals("stbl")) continue;
            box.position(8);
            for (ByteBuffer s = next(box); s != null; s = next(box)) {
                if (type(s).equals("stsd") && s.limit() >= 24) return fourcc(s, 20);
            }
        }
        return null;
    }

    /**
     * Only these four-character codes give a format, so a track of any other type is left out of
     * the info, whereas media3's Mp4Extractor also maps others, such as av01 and vp09.
     */
    private static String mimeOf(String entry) {
        if (entry == null) return null;
        switch (entry) {
            case "avc1":
            case "avc3":
                return "video/avc";
            case "hvc1":
            case "hev1":
                return "video/hevc";
            case "mp4a":
                return "audio/mp4a-latm";
            default:
                return null;
        }
    }

    /** The next child box of parent as a buffer of its own, or null at the end. */
    private static ByteBuffer next(ByteBuffer parent) {
        if (parent.remaining() < 8) return null;
        int start = parent.position();
        int size = parent.getInt(start);
        if (size < 8 || size > parent.remaining()) return null;
        ByteBuffer box = parent.duplicate();
        box.position(start).limit(start + size);
        box = box.slice();
        parent.position(start + size);
        return box;
    }

    private static String type(ByteBuffer box) {
        return fourcc(box, 4);
    }

    private static String fourcc(ByteBuffer box, int at) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) b[i] = box.get(at + i);
        return new String(b, StandardCharsets.ISO_8859_1);
    }
}
