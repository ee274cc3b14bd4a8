// Stand-in for androidx.media3.extractor.TrackOutput (media3 is not served here).
package androidx.media3.extractor;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

/**
 * Unlike media3's CryptoData, this one holds no crypto mode, key or block pattern.
 */
public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    final class CryptoData {
    }
}
