// Stand-in for androidx.media3.decoder.CryptoConfig (media3 is not served here).
package androidx.media3.decoder;

public interface CryptoConfig {
}
