// Stand-in for androidx.media3.exoplayer.DefaultLoadControl (media3 is not served here): it holds the
// buffer settings and checks them as the library does; the stand-in player buffers nothing.
package androidx.media3.exoplayer;

public final class DefaultLoadControl {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int backBufferMs;
    public final int targetBufferBytes;

    private DefaultLoadControl(Builder b) {
        minBufferMs = b.minBufferMs;
        maxBufferMs = b.maxBufferMs;
        bufferForPlaybackMs = b.bufferForPlaybackMs;
        bufferForPlaybackAfterRebufferMs = b.bufferForPlaybackAfterRebufferMs;
        backBufferMs = b.backBufferMs;
        targetBufferBytes = b.targetBufferBytes;
    }

    public static final class Builder {
        private int minBufferMs = 50000;
        private int maxBufferMs = 50000;
        private int bufferForPlaybackMs = 2500;
        private int bufferForPlaybackAfterRebufferMs = 5000;
        private int backBufferMs;
        private int targetBufferBytes = -1;
        private boolean prioritizeTime = false;

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
            if (bufferForPlaybackMs < 0 || bufferForPlaybackAfterRebufferMs < 0 || minBufferMs < bufferForPlaybackMs
                    || minBufferMs < bufferForPlaybackAfterRebufferMs || maxBufferMs < minBufferMs) {
                throw new IllegalArgumentException("buffer durations");
            }
            this.minBufferMs = minBufferMs;
            this.maxBufferMs = maxBufferMs;
            this.bufferForPlaybackMs = bufferForPlaybackMs;
            this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
            return this;
        }

        /**
         * retainBackBufferFromKeyframe is ignored, though media3's builder stores it for the load
         * control.
         */
        public Builder setBackBuffer(int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
            if (backBufferDurationMs < 0) throw new IllegalArgumentException("back buffer");
            this.backBufferMs = backBufferDurationMs;
            return this;
        }

        public Builder setTargetBufferBytes(int targetBufferBytes) {
            this.targetBufferBytes = targetBufferBytes;
            return this;
        }

        /**
         * The flag stays in the builder and never reaches the built object.
         */
        public Builder setPrioritizeTimeOverSizeThresholds(boolean prioritize) {
            this.prioritizeTime = prioritize;
            return this;
        }

        /**
         * Unlike media3's builder, this one may build more than once, and its setters still work
         * after build.
         */
        public DefaultLoadControl build() {
            return new DefaultLoadControl(this);
        }
    }
}
