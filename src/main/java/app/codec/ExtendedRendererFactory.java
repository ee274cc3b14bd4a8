package app.codec;

import G1.F_2;

import O1.E_2;

import android.content.Context;
import android.os.Handler;

import com.eldetor.app.playback.VvdecNative;

import java.util.ArrayList;
import java.util.List;

public final class ExtendedRendererFactory extends z1.e_2 {
   public final boolean preferSoftware;
   public final boolean vvdecFirst;

   public ExtendedRendererFactory(Context context, boolean vvdecFirst, boolean enableDecoderFallback, boolean preferSoftware) {
      super(context);
      this.vvdecFirst = vvdecFirst;
      this.preferSoftware = preferSoftware;
      if (enableDecoderFallback) {
         j();
      }

      l(true);
      m((mimeType, required, tunneling) -> queryDecoders(this, mimeType, required, tunneling));
   }

   /**
    * Keeps the decoder list from G1.w_2.a but reorders it through DecoderSorter according to
    * preferSoftware.
    */
   public static final List queryDecoders(ExtendedRendererFactory this$0, String mime, boolean required, boolean tunneling) throws F_2.c_2 {
      List decoderInfos = G1.w_2.a.a(mime, required, tunneling);
      return DecoderSorter.sortDecoders(mime, decoderInfos, this$0.preferSoftware);
   }

   @Override
   public void i(Context context, int extensionRendererMode, G1.w_2 mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, E_2 eventListener, long allowedVideoJoiningTimeMs, ArrayList out) {
      super.i(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
      // The VVC renderer is added only when the native decoder is available. Index 0 puts it ahead
      // of every renderer super.i has already added; otherwise it goes last.
      if (VvdecNative.AVAILABLE) {
         VvcVideoRenderer r = new VvcVideoRenderer(eventHandler, eventListener);
         if (this.vvdecFirst) {
            out.add(0, r);
         } else {
            out.add(r);
         }
      }

   }
}
