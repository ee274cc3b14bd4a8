// Stand-in for androidx.media3.common.util.ParsableByteArray (media3 is not served here): the bytes an
// extractor hands to a track output.
package androidx.media3.common.util;

public final class ParsableByteArray {
    public final byte[] data;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }
}
