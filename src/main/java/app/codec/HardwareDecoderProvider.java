/*
 * Returns the device's regular media codecs that decode rather than encode and report hardware
 * acceleration, exposed as a singleton zero-argument Kotlin function; below API 29, or when
 * enumerating codecs throws, it returns an empty list instead.
 */
package app.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HardwareDecoderProvider extends Lambda implements Function0 {
   public static final HardwareDecoderProvider INSTANCE = new HardwareDecoderProvider();

   public HardwareDecoderProvider() {
      super(0);
   }

   // Lists the hardware-accelerated decoders; the check needs API 29.
   @Override
   public final List invoke() {
      List decoders;
      if (Build.VERSION.SDK_INT < 29) {
         decoders = kotlin.collections.CollectionsKt.emptyList();
      } else {
         Object result;
         try {
            // Flag 0 asks for the regular codec set rather than every codec.
            MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
            Collection destination = new ArrayList();

            for (MediaCodecInfo info : codecInfos) {
               // A codec counts only if it is a decoder and hardware-backed.
               if (!info.isEncoder() && info.isHardwareAccelerated()) {
                  destination.add(info);
               }
            }

            result = LibraryBridgesKt.constructor_impl(destination);
         } catch (Throwable e) {
            result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(e));
         }

         // A failure becomes an empty list, so callers cannot tell an error from a device without
         // hardware decoders.
         decoders = (List) (LibraryBridgesKt.isFailure_impl(result) ? kotlin.collections.CollectionsKt.emptyList() : result);
      }

      return decoders;
   }
}
