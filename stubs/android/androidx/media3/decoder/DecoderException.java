// Stand-in for androidx.media3.decoder.DecoderException (media3 is not served here).
package androidx.media3.decoder;

public class DecoderException extends Exception {
    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
