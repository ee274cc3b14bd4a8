package app.codec;

import O1.E_2;
import O1.i_2;

import android.os.Handler;
import android.view.Surface;

import com.eldetor.app.playback.VvdecNative;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p1.s_2;
import y1.b_2;

public final class VvcVideoRenderer extends i_2 {
    public long rendererHandle;

    public VvcVideoRenderer(@Nullable Handler eventHandler, @Nullable E_2 eventListener) {
        super(500L, eventHandler, eventListener, 50);
    }

    @Override
    public int b(@NotNull s_2 format){
        // Claims only video/vvc, and only when the native library is available. A nonzero K gives
        // a different support value.
        if (VvdecNative.AVAILABLE && "video/vvc".equals(format.n)) {
            if (format.K != 0) {
                return androidx.media3.exoplayer.p_2.t(2);
            }
            return androidx.media3.exoplayer.p_2.t(4);
        }
        return androidx.media3.exoplayer.p_2.t(0);
    }

    @NotNull
    @Override
    public String g(){
        return "EldetorVvdecRenderer";
    }

    @Override 
    public VvcDecoder x0(@NotNull s_2 format, @Nullable b_2 cryptoConfig){
        return new VvcDecoder(format);
    }

    @Override 
    public void W0(@NotNull y1.i_2 buffer, @NotNull Surface surface) throws y1.e_2{
        // The native surface renderer is created on the first frame and reused until it is
        // released.
        if (this.rendererHandle == 0L) {
            this.rendererHandle = VvdecNative.createSurfaceRenderer();
        }

        

        try {
            boolean render_success = VvdecNative.render((long)this.rendererHandle, buffer.s, (int)buffer.t, (int)buffer.u, (Surface)surface);
            if (!render_success) {
                throw new y1.e_2("Video surface unavailable");
            }
        } finally {
            
            // Runs whether or not rendering succeeded.
            buffer.n();
        }

        
    }

    @Override 
    public void i0(){
        // The handle is zeroed so the next W0 call creates a fresh one.
        if (this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }

        super.i0();
    }

    @Override 
    public void D(int messageType, @Nullable Object message) {
        // Message type 1 drops the native renderer, and the next frame creates a new one.
        if (messageType == 1 && this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }

        super.D(messageType, message);
    }

    @Override 
    public void Y0(int releaseMode) {
        // Only release mode -1 frees the native renderer.
        if (releaseMode == -1 && this.rendererHandle != 0L) {
            VvdecNative.releaseSurfaceRenderer(this.rendererHandle);
            this.rendererHandle = 0L;
        }
    }

    
}
