// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecRenderer (media3 is not served here): its exception.
package androidx.media3.exoplayer.mediacodec;

public final class MediaCodecRenderer {
    private MediaCodecRenderer() {
    }

    public static class DecoderInitializationException extends Exception {
        public DecoderInitializationException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
