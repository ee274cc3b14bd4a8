// Stand-in for androidx.media3.common.util.ParsableByteArray (media3 is not served here): bytes and a limit.
package androidx.media3.common.util;

public final class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int limit() {
        return data.length;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void skipBytes(int count) {
        position += count;
    }
}
