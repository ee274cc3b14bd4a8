package app.codec;

import E3.k_2;

import H3.u_2;
import H3.v_2;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import l3.Lazy;
import l3.Result;
import l3.ResultKt;
import l3.g_2;

import app.account.Strings;

import m3.IntIterator;
import m3.r_2;
import m3.s_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoCapabilitySelector {
   public static final VideoCapabilitySelector INSTANCE = new VideoCapabilitySelector();
   /**
    * The decoder list is built once on first use and then shared by every lookup in this class.
    */
   public static final Lazy decoders$delegate = g_2.b(HardwareDecoderProvider.INSTANCE);
   public static final int $stable = 8;

   /**
    * Returns the video capabilities of each hardware decoder that accepts the variant's codec.
    * Only AVC and HEVC names are recognised, and anything else gives an empty list.
    */
   public final List findCapabilities(JSONObject variant) {
      String vcodec = variant.optString("vcodec");
      // Locale.ROOT keeps the lowercasing independent of the device language.
      String lowerCodec = vcodec.toLowerCase(Locale.ROOT);
      String codec = u_2.A(lowerCodec, ".", "", false, 4, null);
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
            return r_2.n();
      }

      List decoders = this.getDecoders();
      List destination = new ArrayList();
      for (MediaCodecInfo decoder : (Iterable<MediaCodecInfo>) decoders) {
         Object result;
         try {
            // getCapabilitiesForType throws when the decoder does not handle the MIME type, so the
            // call is wrapped.
            result = Result.b(decoder.getCapabilitiesForType(mime).getVideoCapabilities());
         } catch (Throwable e) {
            result = Result.b(ResultKt.createFailure(e));
         }

         // Decoders that reject the MIME type are skipped.
         if (Result.f(result)) {
            result = null;
         }

         MediaCodecInfo.VideoCapabilities capabilities = (MediaCodecInfo.VideoCapabilities) result;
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
      return v_2.H(text, "4K", true) || v_2.J(text, "2160", false, 2, null);
   }

   public final String getTitleAndDescription(JSONObject variant) {
      return variant.optString("title") + " " + variant.optString("desc");
   }

   /**
    * Returns data unchanged unless the variant matching its quality looks 4K and every matching
    * decoder tops out below 3840 pixels wide. An empty capability list also keeps data unchanged.
    */
   public final JSONObject selectVariant(JSONObject data) {
      try {
         JSONArray variants = data.optJSONArray("variants");
         if (variants == null) {
            return data;
         }

         Iterable indices = k_2.u(0, variants.length());
         List variantList = new ArrayList();
         Iterator indexIterator = indices.iterator();
         while (indexIterator.hasNext()) {
            JSONObject variant = variants.optJSONObject(((IntIterator) indexIterator).nextInt());
            if (variant != null) {
               variantList.add(variant);
            }
         }

         JSONObject current = null;
         for (Object element : variantList) {
            JSONObject variant = (JSONObject) element;
            // The first variant with an equal quality wins. optInt gives 0 when the key is
            // missing, so two variants without a quality also match.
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
         if (capabilitiesList.isEmpty()) {
            return data;
         }

         for (Object element : capabilitiesList) {
            Integer upper = ((MediaCodecInfo.VideoCapabilities) element).getSupportedWidths().getUpper();
            // 3840 is the width of a 3840x2160 frame, so one capable decoder is enough to keep the
            // 4K choice.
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
            if (!v_2.J(INSTANCE.getTitleAndDescription(variant), "1080", false, 2, null)) {
               continue;
            }

            List widths = INSTANCE.findCapabilities(variant);
            boolean supported = false;
            for (Object capability : widths) {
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

         // The copy is made through a string round trip, so the caller's object is never modified.
         // Keys outside the list below keep their values from data.
         JSONObject merged = new JSONObject(data.toString());
         for (String key : (List<String>) r_2.q(new String[]{"quality", "url", "media_type", "vcodec", "title", "desc"})) {
            // get throws if the fallback variant lacks any of these keys, and selectVariant then
            // rethrows that exception.
            merged.put(key, fullHd.get(key));
         }

         return merged;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Gives null for tracks that are not 4K.
    */
   public final String getUnsupportedReason(JSONObject track) {
      if (!this.is4k(track)) {
         return null;
      }

      List widths = this.findCapabilities(track);
      List maxSupportedWidths = new ArrayList(s_2.z(widths, 10));
      for (Object capability : widths) {
         maxSupportedWidths.add((Integer) ((MediaCodecInfo.VideoCapabilities) capability).getSupportedWidths().getUpper());
      }

      return this.unsupportedMessage(true, maxSupportedWidths);
   }

   /**
    * Gives null when 4K is not required, when no widths are known, or when any width reaches 3840.
    * Otherwise it gives the localized message.
    */
   public final String unsupportedMessage(boolean requires4k, List maxSupportedWidths) {
      String message = null;
      if (requires4k && !maxSupportedWidths.isEmpty()) {
         for (Object width : maxSupportedWidths) {
            if (((Number) width).intValue() >= 3840) {
               return message;
            }
         }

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
