/*
 * Plays video/vvc streams with Media3's decoder-based video renderer, creating a VvcDecoder for
 * each format. Decoded RGBA buffers are drawn to the output Surface through a native
 * surface-renderer handle that is created on the first render. The handle is released and zeroed
 * when the renderer is disabled, on message type 1, and when the output mode is set to -1. The
 * next render then creates a new handle.
 */
package app.codec;

import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.DecoderVideoRenderer;

import android.os.Handler;
import android.view.Surface;

import com.eldetor.app.playback.VvdecNative;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.media3.common.Format;
import androidx.media3.decoder.CryptoConfig;

public final class VvcVideoRenderer extends DecoderVideoRenderer {
    public long rendererHandle;

    public VvcVideoRenderer(@Nullable Handler eventHandler, @Nullable VideoRendererEventListener eventListener) {
        // Passes 500 ms as the allowed joining time and 50 as the dropped-frame count that
        // triggers a listener report.
        super(500L, eventHandler, eventListener, 50);
    }

    @Override
    public int supportsFormat(@NotNull Format format){
        // Claims only video/vvc, and only when the native library is available. A nonzero cryptoType gives
        // a different support value.
        if (VvdecNative.AVAILABLE && "video/vvc".equals(format.sampleMimeType)) {
            if (format.cryptoType != 0) {
                return androidx.media3.exoplayer.RendererCapabilities.create(2);
            }
            return androidx.media3.exoplayer.RendererCapabilities.create(4);
        }
        return androidx.media3.exoplayer.RendererCapabilities.create(0);
    }

    @NotNull
    @Override
    public String getName(){
        return "EldetorVvdecRenderer";
    }

    @Override 
    public VvcDecoder createDecoder(@NotNull Format format, @Nullable CryptoConfig cryptoConfig){
        return new VvcDecoder(format);
    }

    /**
     * Returns the buffer to VvcDecoder's free pool in every case. If the native render reports
     * failure, a DecoderException is raised.
     */
    @Override 
    public void renderOutputBufferToSurface(@NotNull androidx.media3.decoder.VideoDecoderOutputBuffer buffer, @NotNull Surface surface) throws androidx.media3.decoder.DecoderException{
        if (this.rendererHandle == 0L) {
            this.rendererHandle = VvdecNative.createSurfaceRenderer();
        }

        

        try {
            boolean render_success = VvdecNative.render((long)this.rendererHandle, buffer.data, (int)buffer.width, (int)buffer.height, (Surface)surface);
            if (!render_success) {
                throw new androidx.media3.decoder.DecoderException("Video surface unavailable");
            }
        } finally {
            
            // Releasing the buffer here, even on failure, keeps the decoder's four-buffer output
            // pool from running dry.
            buffer.release();
        }

        
    }

    @Override 
    public void onDisabled(){
        // The handle is zeroed so the next renderOutputBufferToSurface call creates a fresh one.
        if (this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }

        super.onDisabled();
    }

    /**
     * For message type 1, the native handle is released before the superclass processes the
     * message, so the next render creates a handle for the new target.
     */
    @Override 
    public void handleMessage(int messageType, @Nullable Object message) {
        if (messageType == 1 && this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }

        super.handleMessage(messageType, message);
    }

    /**
     * The handle is released only for mode -1, and the superclass method is not called.
     */
    @Override 
    public void setDecoderOutputMode(int releaseMode) {
        if (releaseMode == -1 && this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }
    }

    
}
