// Stand-in for androidx.media3.exoplayer.DefaultRenderersFactory (media3 is not served here): it keeps
// its settings; the JVM host has no platform video decoders, so the base adds no video renderer.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

public class DefaultRenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    private final Context context;
    private boolean asyncQueueing;
    private boolean enableDecoderFallback;
    private MediaCodecSelector mediaCodecSelector = MediaCodecSelector.DEFAULT;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    public final DefaultRenderersFactory forceEnableMediaCodecAsynchronousQueueing() {
        asyncQueueing = true;
        return this;
    }

    public final DefaultRenderersFactory setEnableDecoderFallback(boolean enable) {
        enableDecoderFallback = enable;
        return this;
    }

    public final DefaultRenderersFactory setMediaCodecSelector(MediaCodecSelector selector) {
        mediaCodecSelector = selector;
        return this;
    }

    public void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList out) {
    }

    /** The video renderers this factory makes for a player on the given handler. */
    final ArrayList<RendererCapabilities> createVideoRenderers(Handler eventHandler) {
        ArrayList out = new ArrayList();
        buildVideoRenderers(context, EXTENSION_RENDERER_MODE_OFF, mediaCodecSelector, enableDecoderFallback, eventHandler, null, 5000, out);
        return out;
    }
}
