// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (media3 is not served here).
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }
}
