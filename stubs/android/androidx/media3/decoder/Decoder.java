// Stand-in for androidx.media3.decoder.Decoder (media3 is not served here).
package androidx.media3.decoder;

public interface Decoder<I, O, E extends DecoderException> {
    String getName();

    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void setOutputStartTimeUs(long outputStartTimeUs);

    void flush();

    void release();
}
