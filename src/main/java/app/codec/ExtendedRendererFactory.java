/*
 * Customizes Media3 renderer creation. The constructor may force asynchronous MediaCodec queueing,
 * turns on decoder fallback and installs a selector that sends every decoder query through
 * queryDecoders. That method takes the default selector's list and has DecoderSorter reorder it by
 * preferSoftware. buildVideoRenderers keeps the base renderers and may place a VvcVideoRenderer
 * first or last depending on vvdecFirst.
 */
package app.codec;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import android.content.Context;
import android.os.Handler;

import com.eldetor.app.playback.VvdecNative;

import java.util.ArrayList;
import java.util.List;

public final class ExtendedRendererFactory extends androidx.media3.exoplayer.DefaultRenderersFactory {
   public final boolean preferSoftware;
   public final boolean vvdecFirst;

   public ExtendedRendererFactory(Context context, boolean vvdecFirst, boolean forceAsyncQueueing, boolean preferSoftware) {
      super(context);
      this.vvdecFirst = vvdecFirst;
      this.preferSoftware = preferSoftware;
      if (forceAsyncQueueing) {
         forceEnableMediaCodecAsynchronousQueueing();
      }

      // Fallback lets the renderer move on to the next decoder in the reordered list when the
      // first one fails to initialize. This makes the order chosen by DecoderSorter a preference
      // rather than a single choice.
      setEnableDecoderFallback(true);
      setMediaCodecSelector((mimeType, required, tunneling) -> queryDecoders(this, mimeType, required, tunneling));
   }

   /**
    * Keeps the decoder list from MediaCodecSelector.DEFAULT but reorders it through DecoderSorter according to
    * preferSoftware.
    */
   public static final List queryDecoders(ExtendedRendererFactory this$0, String mime, boolean required, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
      // A DecoderQueryException from the default selector propagates unchanged. The sort returns a
      // new list and is stable, so decoders that compare equal keep the default order.
      List decoderInfos = androidx.media3.exoplayer.mediacodec.MediaCodecSelector.DEFAULT.getDecoderInfos(mime, required, tunneling);
      return DecoderSorter.sortDecoders(mime, decoderInfos, this$0.preferSoftware);
   }

   @Override
   public void buildVideoRenderers(Context context, int extensionRendererMode, androidx.media3.exoplayer.mediacodec.MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList out) {
      super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
      // The VVC renderer is added only when the native decoder is available. Index 0 puts it ahead
      // of every renderer super.buildVideoRenderers has already added; otherwise it goes last.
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
