// Stand-in for androidx.media3.extractor.SeekPoint (media3 is not served here).
package androidx.media3.extractor;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
