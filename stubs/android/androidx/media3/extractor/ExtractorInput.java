// Stand-in for androidx.media3.extractor.ExtractorInput (media3 is not served here). The app's
// extractor calls these without declaring IOException; the stand-in's input throws its IOExceptions
// unchecked.
package androidx.media3.extractor;

public interface ExtractorInput {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);

    long getPosition();
}
