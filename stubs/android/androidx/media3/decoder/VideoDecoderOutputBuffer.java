// Stand-in for androidx.media3.decoder.VideoDecoderOutputBuffer (media3 is not served here).
package androidx.media3.decoder;

import androidx.media3.common.Format;

import java.nio.ByteBuffer;

public class VideoDecoderOutputBuffer {
    public ByteBuffer data;
    public int width;
    public int height;
    public int mode;
    public long timeUs;
    public Format format;
    private int flags;
    private final Owner owner;

    public VideoDecoderOutputBuffer(Owner owner) {
        this.owner = owner;
    }

    /**
     * supplementalData is ignored here, whereas media3 keeps a copy of it with the buffer.
     */
    public void init(long timeUs, int mode, ByteBuffer supplementalData) {
        this.timeUs = timeUs;
        this.mode = mode;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void clear() {
        flags = 0;
    }

    public void release() {
        owner.releaseOutputBuffer(this);
    }

    public interface Owner {
        void releaseOutputBuffer(VideoDecoderOutputBuffer outputBuffer);
    }
}
