// Stand-in for androidx.media3.extractor.SeekMap (media3 is not served here).
package androidx.media3.extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this.first = point;
            this.second = point;
        }
    }
}
