package app.ui;

import android.graphics.RectF;

import java.util.List;

/**
 * The QR camera's geometry and exposure arithmetic: buffer rotation, preview and capture sizes,
 * the on-screen scan frame mapped into buffer, capture and sensor pixels, and the exposure steps of
 * the periodic refocus.
 */
public final class CameraMath {
   public static final CameraMath instance = new CameraMath();
   /** Exposure levels (EV) tried by successive automatic focus cycles. */
   private static final float[] EXPOSURE_CYCLE = {0.0F, 0.5F, -0.5F, 1.0F};

   public final float exposureFactor(int autoFocusCount) {
      return EXPOSURE_CYCLE[Math.floorMod(autoFocusCount, EXPOSURE_CYCLE.length)];
   }

   /** The compensation index for [level] EV, given the device's step (numerator/denominator EV) and range. */
   public final int computeExposureCompensation(int lower, int upper, int stepNumerator, int stepDenominator, float level) {
      if (stepNumerator <= 0 || stepDenominator <= 0 || lower > upper) {
         return 0;
      }
      int index = Math.round(level * stepDenominator / stepNumerator);
      return Math.max(lower, Math.min(upper, index));
   }

   /** The clockwise rotation that turns the sensor buffer upright on the display. */
   public final int computeTargetRotation(int sensorOrientation, int displayRotation, boolean frontFacing) {
      return frontFacing ? (sensorOrientation + displayRotation) % 360 : (sensorOrientation - displayRotation + 360) % 360;
   }

   /** Continuous-picture focus, else continuous-video, else auto; null when none is offered. */
   public final Integer parseAfModes(int[] modes) {
      return firstOffered(modes, 4, 3, 1);
   }

   /** Automatic anti-banding, else 50 Hz, else 60 Hz; null when none is offered. */
   public final Integer parseAntibandingModes(int[] modes) {
      return firstOffered(modes, 3, 1, 2);
   }

   private static Integer firstOffered(int[] modes, int... preferred) {
      if (modes == null) {
         return null;
      }
      for (int wanted : preferred) {
         for (int mode : modes) {
            if (mode == wanted) {
               return mode;
            }
         }
      }
      return null;
   }

   /**
    * The preview size whose upright aspect is closest to the view's, at most 1920x1080, the larger
    * of equals; 1280x720 when the camera lists none.
    */
   public final QrFrameSize selectPreviewSize(List<QrFrameSize> sizes, int viewWidth, int viewHeight, int rotation) {
      boolean swapped = rotation == 90 || rotation == 270;
      float viewAspect = viewWidth > 0 && viewHeight > 0 ? (float) viewWidth / viewHeight : 9F / 16F;
      QrFrameSize best = null;
      float bestDistance = Float.MAX_VALUE;
      for (QrFrameSize size : sizes) {
         if (size.getLongSide() > 1920 || size.getShortSide() > 1080 || size.getShortSide() <= 0) {
            continue;
         }
         float aspect = swapped ? (float) size.height / size.width : (float) size.width / size.height;
         float distance = Math.abs(aspect - viewAspect);
         if (best == null || distance < bestDistance - 0.01F || (Math.abs(distance - bestDistance) <= 0.01F && size.getArea() > best.getArea())) {
            best = size;
            bestDistance = Math.min(distance, bestDistance);
         }
      }
      return best != null ? best : new QrFrameSize(1280, 720);
   }

   /** The largest capture size with the preview's aspect and a long side of at most 1280; else the preview size. */
   public final QrFrameSize selectCaptureSize(List<QrFrameSize> sizes, QrFrameSize preview) {
      float aspect = (float) preview.width / preview.height;
      QrFrameSize best = null;
      for (QrFrameSize size : sizes) {
         if (size.getLongSide() <= 1280 && size.height > 0 && Math.abs((float) size.width / size.height - aspect) <= 0.02F
                 && (best == null || size.getArea() > best.getArea())) {
            best = size;
         }
      }
      return best != null ? best : preview;
   }

   /** The square scan frame centred in the view, its side the smaller of the two ratios' lengths. */
   public final RectF computeScanFrame(int viewWidth, int viewHeight, float widthRatio, float heightRatio) {
      float side = Math.min(viewWidth * widthRatio, viewHeight * heightRatio);
      float left = (viewWidth - side) / 2F;
      float top = (viewHeight - side) / 2F;
      return new RectF(left, top, left + side, top + side);
   }

   /** Maps a rectangle of the view (the preview fills it, centre-cropped) into the buffer's own orientation. */
   public final PreviewFrame mapFrameToPreview(RectF frame, int viewWidth, int viewHeight, QrFrameSize preview, int rotation) {
      float[] a = toBuffer(frame.left, frame.top, viewWidth, viewHeight, preview, rotation);
      float[] b = toBuffer(frame.right, frame.bottom, viewWidth, viewHeight, preview, rotation);
      return new PreviewFrame(clamp(Math.min(a[0], b[0])), clamp(Math.min(a[1], b[1])), clamp(Math.max(a[0], b[0])), clamp(Math.max(a[1], b[1])));
   }

   /** A view point as fractions of the buffer, undoing the centre crop and then the rotation. */
   private static float[] toBuffer(float x, float y, int viewWidth, int viewHeight, QrFrameSize preview, int rotation) {
      boolean swapped = rotation == 90 || rotation == 270;
      float shownWidth = swapped ? preview.height : preview.width;
      float shownHeight = swapped ? preview.width : preview.height;
      float scale = Math.max(viewWidth / shownWidth, viewHeight / shownHeight);
      float u = (x + (shownWidth * scale - viewWidth) / 2F) / (shownWidth * scale);
      float v = (y + (shownHeight * scale - viewHeight) / 2F) / (shownHeight * scale);
      switch (rotation) {
         case 90:
            return new float[]{v, 1F - u};
         case 180:
            return new float[]{1F - u, 1F - v};
         case 270:
            return new float[]{1F - v, u};
         default:
            return new float[]{u, v};
      }
   }

   public final DecodeRegion toDecodeRegion(PreviewFrame frame, int captureWidth, int captureHeight) {
      int left = Math.round(frame.left * captureWidth);
      int top = Math.round(frame.top * captureHeight);
      return new DecodeRegion(left, top, Math.max(1, Math.round(frame.right * captureWidth) - left), Math.max(1, Math.round(frame.bottom * captureHeight) - top));
   }

   /** The frame in sensor pixels, grown about its centre to at least [minFraction] of each side. */
   public final QrSensorRect toMeteringRegion(PreviewFrame frame, int arrayWidth, int arrayHeight, float minFraction) {
      float halfWidth = Math.max(frame.right - frame.left, minFraction) / 2F;
      float halfHeight = Math.max(frame.bottom - frame.top, minFraction) / 2F;
      float centerX = (frame.left + frame.right) / 2F;
      float centerY = (frame.top + frame.bottom) / 2F;
      return sensorRect(centerX, centerY, halfWidth, halfHeight, arrayWidth, arrayHeight);
   }

   /** A square of [halfFraction] of the sensor about a tapped view point, for tap-to-focus. */
   public final QrSensorRect computeFocusRegion(float x, float y, int viewWidth, int viewHeight, QrFrameSize preview, int rotation,
                                                int arrayWidth, int arrayHeight, float halfFraction) {
      float[] point = toBuffer(x, y, viewWidth, viewHeight, preview, rotation);
      return sensorRect(clamp(point[0]), clamp(point[1]), halfFraction, halfFraction, arrayWidth, arrayHeight);
   }

   private static QrSensorRect sensorRect(float centerX, float centerY, float halfWidth, float halfHeight, int arrayWidth, int arrayHeight) {
      int left = Math.round(clamp(centerX - halfWidth) * arrayWidth);
      int top = Math.round(clamp(centerY - halfHeight) * arrayHeight);
      int right = Math.round(clamp(centerX + halfWidth) * arrayWidth);
      int bottom = Math.round(clamp(centerY + halfHeight) * arrayHeight);
      return new QrSensorRect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
   }

   private static float clamp(float value) {
      return Math.max(0F, Math.min(1F, value));
   }
}
