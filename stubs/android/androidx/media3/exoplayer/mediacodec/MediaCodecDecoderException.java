// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException (media3 is not served here).
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.decoder.DecoderException;

public class MediaCodecDecoderException extends DecoderException {
    public MediaCodecDecoderException(Throwable cause) {
        super("Decoder failed", cause);
    }
}
