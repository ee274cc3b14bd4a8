package app.codec;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.media3.common.MimeTypes;

public abstract class DecoderSorter {
   /**
    * Returns a reordered list. The software-first order applies only when preferSoftware is set
    * and MimeTypes.isVideo accepts mimeType. Each comparator passes b before a, and that swap is what makes
    * the order descending.
    */
   public static final List sortDecoders(String mimeType, List decoders, boolean preferSoftware) {
      if (preferSoftware && MimeTypes.isVideo(mimeType)) {
         // Descending on (softwareOnly || !hardwareAccelerated), ties broken descending on softwareOnly.
         Comparator preferred = new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               androidx.media3.exoplayer.mediacodec.MediaCodecInfo second = (androidx.media3.exoplayer.mediacodec.MediaCodecInfo) b;
               androidx.media3.exoplayer.mediacodec.MediaCodecInfo first = (androidx.media3.exoplayer.mediacodec.MediaCodecInfo) a;
               return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(second.softwareOnly || !second.hardwareAccelerated), Boolean.valueOf(first.softwareOnly || !first.hardwareAccelerated));
            }
         };
         return kotlin.collections.CollectionsKt.sortedWith(decoders, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               int compared = preferred.compare(a, b);
               return compared == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) b).softwareOnly), Boolean.valueOf(((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) a).softwareOnly)) : compared;
            }
         });
      } else {
         // Descending on hardwareAccelerated.
         return kotlin.collections.CollectionsKt.sortedWith(decoders, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               return kotlin.comparisons.ComparisonsKt.compareValues(((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) b).hardwareAccelerated, ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) a).hardwareAccelerated);
            }
         });
      }
   }
}
