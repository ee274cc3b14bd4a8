/*
 * Decides whether a track's 4K variant can be decoded by the device's hardware decoders and, when
 * none reaches 3840 pixels wide, swaps in a free 1080p variant. The hardware decoder list is
 * computed once through a lazy delegate, then filtered per variant by mapping its vcodec to an AVC
 * or HEVC MIME type and collecting each decoder's video capabilities for it. selectVariant
 * performs the substitution, while getUnsupportedReason yields a localized message for the same
 * condition.
 */
package app.codec;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.LazyKt;

import app.account.Strings;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoCapabilitySelector {
   public static final VideoCapabilitySelector INSTANCE = new VideoCapabilitySelector();
   /**
    * Built from HardwareDecoderProvider on the first getDecoders call and cached, so the codec
    * scan runs at most once.
    */
   public static final Lazy decoders$delegate = kotlin.LazyKt.lazy(HardwareDecoderProvider.INSTANCE);
   public static final int $stable = 8;

   public final List findCapabilities(JSONObject variant) {
      String vcodec = variant.optString("vcodec");
      String lowerCodec = vcodec.toLowerCase(Locale.ROOT);
      // Case and dots are dropped before matching: "H.264" becomes "h264" and maps to video/avc,
      // and "H.265" maps to video/hevc.
      String codec = kotlin.text.StringsKt.replace(lowerCodec, ".", "", false);
      String mime;
      switch (codec) {
         case "avc":
            mime = "video/avc";
            break;
         case "h264":
            mime = "video/avc";
            break;
         case "h265":
            mime = "video/hevc";
            break;
         case "hevc":
            mime = "video/hevc";
            break;
         default:
            // An unrecognised or missing vcodec gives no capabilities, which callers read as
            // having no decoder information.
            return kotlin.collections.CollectionsKt.emptyList();
      }

      List decoders = this.getDecoders();
      List destination = new ArrayList();
      for (MediaCodecInfo decoder : (Iterable<MediaCodecInfo>) decoders) {
         Object result;
         try {
            // A throw here is caught per decoder, so one rejecting decoder does not stop the scan
            // of the rest.
            result = LibraryBridgesKt.constructor_impl(decoder.getCapabilitiesForType(mime).getVideoCapabilities());
         } catch (Throwable e) {
            result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(e));
         }

         // Decoders that reject the MIME type are skipped.
         if (LibraryBridgesKt.isFailure_impl(result)) {
            result = null;
         }

         MediaCodecInfo.VideoCapabilities capabilities = (MediaCodecInfo.VideoCapabilities) result;
         // Null covers both a caught failure and a decoder with no video capabilities for this
         // type.
         if (capabilities != null) {
            destination.add(capabilities);
         }
      }

      return destination;
   }

   public final List getDecoders() {
      return (List) decoders$delegate.getValue();
   }

   public final boolean is4k(JSONObject track) {
      String text = this.getTitleAndDescription(track);
      // "4K" matches in any case and "2160" as written; either one in the title or description
      // marks the track as 4K.
      return kotlin.text.StringsKt.contains(text, "4K", true) || kotlin.text.StringsKt.contains(text, "2160", false);
   }

   public final String getTitleAndDescription(JSONObject variant) {
      return variant.optString("title") + " " + variant.optString("desc");
   }

   public final JSONObject selectVariant(JSONObject data) {
      try {
         JSONArray variants = data.optJSONArray("variants");
         // Without a variants array there is nothing to swap, so the input is returned unchanged.
         if (variants == null) {
            return data;
         }

         Iterable indices = kotlin.ranges.RangesKt.until(0, variants.length());
         List variantList = new ArrayList();
         Iterator indexIterator = indices.iterator();
         while (indexIterator.hasNext()) {
            // Entries that are not JSON objects are skipped.
            JSONObject variant = variants.optJSONObject(((IntIterator) indexIterator).nextInt());
            if (variant != null) {
               variantList.add(variant);
            }
         }

         JSONObject current = null;
         for (Object element : variantList) {
            JSONObject variant = (JSONObject) element;
            // The current variant is the first whose quality equals the track's; optInt gives 0
            // for a missing key, so two missing qualities also match.
            if (variant.optInt("quality") == data.optInt("quality")) {
               current = variant;
               break;
            }
         }

         if (current == null) {
            return data;
         }
         if (!this.is4k(current)) {
            return data;
         }

         List capabilitiesList = this.findCapabilities(current);
         // No matching hardware decoder means no evidence either way, so the track is kept.
         if (capabilitiesList.isEmpty()) {
            return data;
         }

         for (Object element : capabilitiesList) {
            Integer upper = ((MediaCodecInfo.VideoCapabilities) element).getSupportedWidths().getUpper();
            // One decoder that supports a width of 3840 is enough to keep the 4K track.
            if (upper.intValue() >= 3840) {
               return data;
            }
         }

         // No hardware decoder reaches 4K: fall back to a free 1080p variant the device can decode.
         JSONObject fullHd = null;
         for (Object element : variantList) {
            JSONObject variant = (JSONObject) element;
            if (variant.optBoolean("vip_required", false)) {
               continue;
            }
            // Candidates are free variants whose title or description mentions 1080, taken in
            // array order.
            if (!kotlin.text.StringsKt.contains(INSTANCE.getTitleAndDescription(variant), "1080", false)) {
               continue;
            }

            List widths = INSTANCE.findCapabilities(variant);
            boolean supported = false;
            for (Object capability : widths) {
               // The first candidate with a decoder that accepts 1920x1080 is chosen.
               if (((MediaCodecInfo.VideoCapabilities) capability).isSizeSupported(1920, 1080)) {
                  supported = true;
                  break;
               }
            }

            if (supported) {
               fullHd = variant;
               break;
            }
         }

         if (fullHd == null) {
            return data;
         }

         // Copying through the string form leaves the caller's object untouched.
         JSONObject merged = new JSONObject(data.toString());
         for (String key : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{"quality", "url", "media_type", "vcodec", "title", "desc"})) {
            // get throws if fullHd lacks one of these keys, and that exception leaves through the
            // catch below.
            merged.put(key, fullHd.get(key));
         }

         return merged;
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so any error, including a checked JSONException, leaves the
         // method as it was raised.
         throw sneakyThrow(thrown);
      }
   }

   public final String getUnsupportedReason(JSONObject track) {
      if (!this.is4k(track)) {
         return null;
      }

      List widths = this.findCapabilities(track);
      // Collects each decoder's largest supported width for the track's AVC or HEVC type.
      List maxSupportedWidths = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(widths, 10));
      for (Object capability : widths) {
         maxSupportedWidths.add((Integer) ((MediaCodecInfo.VideoCapabilities) capability).getSupportedWidths().getUpper());
      }

      return this.unsupportedMessage(true, maxSupportedWidths);
   }

   public final String unsupportedMessage(boolean requires4k, List maxSupportedWidths) {
      String message = null;
      // An empty width list yields null, so a track with no decoder data is not reported as
      // unsupported.
      if (requires4k && !maxSupportedWidths.isEmpty()) {
         for (Object width : maxSupportedWidths) {
            if (((Number) width).intValue() >= 3840) {
               return message;
            }
         }

         // Reached only when no listed width reaches 3840, for example with widths [1920, 2048].
         message = Strings.text("anime_4k_hardware_unsupported");
      }

      return message;
   }

   // Rethrows checked exceptions from the JSON API without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
