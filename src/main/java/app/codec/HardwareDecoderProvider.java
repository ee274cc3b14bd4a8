package app.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import l3.Result;
import l3.ResultKt;

import m3.r_2;

import y3.Function0;

import z3.Lambda;

public final class HardwareDecoderProvider extends Lambda implements Function0 {
   public static final HardwareDecoderProvider INSTANCE = new HardwareDecoderProvider();

   public HardwareDecoderProvider() {
      super(0);
   }

   // Lists the hardware-accelerated decoders; the check needs API 29.
   @Override
   public final List invoke() {
      // Every failure ends in an empty list, so callers find no capabilities instead of an
      // exception.
      List decoders;
      if (Build.VERSION.SDK_INT < 29) {
         decoders = r_2.n();
      } else {
         Object result;
         try {
            // Flag 0 lists the regular codecs. isHardwareAccelerated below is the call that needs
            // API 29.
            MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
            Collection destination = new ArrayList();

            for (MediaCodecInfo info : codecInfos) {
               if (!info.isEncoder() && info.isHardwareAccelerated()) {
                  destination.add(info);
               }
            }

            result = Result.b(destination);
         } catch (Throwable e) {
            result = Result.b(ResultKt.createFailure(e));
         }

         decoders = (List) (Result.f(result) ? r_2.n() : result);
      }

      return decoders;
   }
}
