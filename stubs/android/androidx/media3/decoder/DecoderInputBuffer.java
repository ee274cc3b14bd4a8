// Stand-in for androidx.media3.decoder.DecoderInputBuffer (media3 is not served here).
package androidx.media3.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public static final int FLAG_KEY_FRAME = 1;
    public static final int FLAG_END_OF_STREAM = 4;

    public ByteBuffer data;
    public long timeUs;
    /**
     * Stored only: media3 uses the mode to allocate data on write, while this stub never allocates
     * data.
     */
    private final int replacementMode;
    private int flags;

    public DecoderInputBuffer(int replacementMode) {
        this.replacementMode = replacementMode;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public boolean isKeyFrame() {
        return (flags & FLAG_KEY_FRAME) != 0;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void clear() {
        flags = 0;
        if (data != null) data.clear();
    }
}
