// Stand-in for androidx.media3.extractor.ExtractorsFactory (media3 is not served here).
package androidx.media3.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
