// Stand-in for androidx.media3.exoplayer.video.DecoderVideoRenderer (media3 is not served here): the
// stand-in player asks a renderer only whether it supports a format; it decodes nothing.
package androidx.media3.exoplayer.video;

import android.os.Handler;
import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.decoder.Decoder;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.exoplayer.RendererCapabilities;

public abstract class DecoderVideoRenderer implements RendererCapabilities {
    /**
     * All arguments are ignored in this stub, whereas media3 keeps them for joining, event
     * dispatch and dropped-frame reports.
     */
    protected DecoderVideoRenderer(long allowedJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
    }

    public abstract String getName();

    protected abstract Decoder createDecoder(Format format, CryptoConfig cryptoConfig) throws DecoderException;

    protected abstract void renderOutputBufferToSurface(VideoDecoderOutputBuffer outputBuffer, Surface surface) throws DecoderException;

    protected abstract void setDecoderOutputMode(int outputMode);

    protected void onDisabled() {
    }

    /**
     * Messages are dropped here; media3 applies them, for example a new video output.
     */
    public void handleMessage(int messageType, Object message) {
    }
}
