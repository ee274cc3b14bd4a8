// Stand-in for androidx.media3.extractor.ExtractorOutput (media3 is not served here).
package androidx.media3.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
