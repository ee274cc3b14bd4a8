// Stand-in for androidx.media3.extractor.PositionHolder (media3 is not served here).
package androidx.media3.extractor;

public final class PositionHolder {
    public long position;
}
