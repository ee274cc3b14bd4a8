/*
 * Decodes QR code text from Android bitmaps, content URIs, ARGB pixel arrays or raw luminance
 * planes using ZXing's QRCodeReader. The entry points feed one another: decodeUri subsamples an
 * image and passes the bitmap to decodeBitmap, which caps its size and reads its pixels for
 * decodePixels, which builds a byte luminance plane for decodeLuma. decodeLuma then runs an
 * ordered series of attempts on cropped, halved, quartered, contrast-stretched, blurred, padded
 * and inverted versions of the plane. It returns the first non-blank text, or null when every
 * attempt fails. All attempts share the static decodeHints map and reset the reader after each
 * try, while the reader, histogram and scratch planes come from the caller's DecodeHints
 * workspace.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import kotlin.Pair;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Holds no per-call state: the only fields are the INSTANCE singleton and the hints map, and no
 * method writes to either.
 */
public final class QrDecoder {
   public static final QrDecoder INSTANCE = new QrDecoder();
   /**
    * Built once in the static initializer and passed to every reader.decode call in tryDecode.
    */
   public static final Map decodeHints;

   static {
      // QR codes only, UTF-8 text, slower but more thorough search, inverted codes allowed
      Pair[] hintPairs = new Pair[4];
      hintPairs[0] = TuplesKt.to(DecodeHintType.POSSIBLE_FORMATS, CollectionsKt.listOf(BarcodeFormat.QR_CODE));
      hintPairs[1] = TuplesKt.to(DecodeHintType.CHARACTER_SET, "UTF-8");
      Boolean enabled = Boolean.TRUE;
      hintPairs[2] = TuplesKt.to(DecodeHintType.TRY_HARDER, enabled);
      hintPairs[3] = TuplesKt.to(DecodeHintType.ALSO_INVERTED, enabled);
      decodeHints = MapsKt.mapOf(hintPairs);
   }

   /**
    * Copies a width x height luminance plane out of a strided buffer into dst, packed with a row
    * stride of width. Returns false without writing dst when a dimension is non-positive,
    * rowStride is shorter than a row of samples, dst is smaller than width*height, or the buffer's
    * remaining bytes cannot reach the last pixel; otherwise it returns true.
    */
   public final boolean copyLumaRows(ByteBuffer buffer, int width, int height, int rowStride, int pixelStride, byte[] dst) {

      if (width > 0 && height > 0 && pixelStride > 0 && rowStride >= width * pixelStride && dst.length >= width * height) {
         // The duplicate has its own position, so the row copies below leave the caller's buffer
         // position and limit unchanged.
         ByteBuffer writeBuffer = buffer.duplicate();
         int start = writeBuffer.position();
         // The last pixel sits at (height-1)*rowStride + (width-1)*pixelStride, so that offset
         // plus one is the minimum byte count, and the long casts keep the products from
         // overflowing int. Example: width 4, height 3, rowStride 8 and pixelStride 2 need 2*8 +
         // 3*2 + 1 = 23 bytes.
         if (writeBuffer.remaining() < (long)(height - 1) * rowStride + (long)(width - 1) * pixelStride + 1) {
            return false;
         } else if (pixelStride == 1) {
            // Tightly packed rows form one contiguous run, so a single bulk get from the current
            // position copies the whole plane.
            if (rowStride == width) {
               writeBuffer.get(dst, 0, width * height);
            } else {
               // Rows followed by padding are copied one at a time, moving to each row start so
               // the padding bytes are skipped.
               for (int row = 0; row < height; ++row) {
                  ((Buffer)writeBuffer).position(start + row * rowStride);
                  writeBuffer.get(dst, row * width, width);
               }
            }

            return true;
         } else {
            // Interleaved samples are read with absolute get, which indexes without moving the
            // position, taking every pixelStride-th byte of each row.
            for (int row = 0; row < height; ++row) {
               int rowStart = start + row * rowStride;
               int rowOffset = row * width;

               for (int column = 0; column < width; ++column) {
                  dst[rowOffset + column] = writeBuffer.get(rowStart + column * pixelStride);
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Caps the bitmap's longer side at 1600 pixels, reads its pixels and decodes them with
    * decodePixels. The caller keeps ownership of the bitmap passed in; only a scaled copy made
    * here is recycled.
    */
   public final String decodeBitmap(Bitmap bitmap) {

      Bitmap source;
      if (bitmap.getWidth() <= 1600 && bitmap.getHeight() <= 1600) {
         source = bitmap;
      } else {
         // Example: a 4000 x 3000 bitmap gives scale 0.4 and a 1600 x 1200 copy, and
         // coerceAtLeast(1) keeps a very thin image from scaling to zero width or height.
         float scale = (float)1600 / (float)Math.max(bitmap.getWidth(), bitmap.getHeight());
         source = Bitmap.createScaledBitmap(
            bitmap, RangesKt.coerceAtLeast((int)((float)bitmap.getWidth() * scale), 1), RangesKt.coerceAtLeast((int)((float)bitmap.getHeight() * scale), 1), true
         );
      }

      try {
         int width = source.getWidth();
         int height = source.getHeight();
         // After the cap this array holds at most 1600*1600 = 2,560,000 ints.
         int[] pixels = new int[width * height];
         source.getPixels(pixels, 0, width, 0, 0, width, height);
         return this.decodePixels(pixels, width, height);
      } finally {
         // Recycles only the copy made above; the input bitmap still belongs to the caller.
         if (source != bitmap) {
            source.recycle();
         }
      }
   }

   /**
    * Opens the URI twice through the content resolver, once to read the image bounds and once for
    * the subsampled decode, because the first read consumes its stream. Returns null when a stream
    * cannot be opened, the bounds are not positive, or no bitmap is decoded; any exception thrown
    * on the way, checked or not, is rethrown unchanged through sneakyThrow.
    */
   public final String decodeUri(Context context, Uri uri) {
      try {
         BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
         // Stays 1 for images already within 1600 pixels on each side.
         int sampleSize = 1;
         decodeOptions.inJustDecodeBounds = true;
         InputStream boundsStream = context.getContentResolver().openInputStream(uri);
         if (boundsStream != null) {
            // A bounds-only decode returns no bitmap; it only fills outWidth and outHeight.
            try {
               BitmapFactory.decodeStream(boundsStream, null, decodeOptions);
            } catch (Throwable error) {
               // Closes the stream and rethrows the original error; closeFinally adds a failure
               // during close as a suppressed exception rather than replacing the error.
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(boundsStream, error);
               }
            }
            // Normal path: the bounds stream is closed once the bounds decode has returned.
            CloseableKt.closeFinally(boundsStream, null);
            // Non-positive bounds mean the image header could not be read, which ends in null.
            // Example for the loop below: a 5000 x 3000 image needs sampleSize 4, since 5000/2 =
            // 2500 is still over 1600 while 5000/4 = 1250 fits.
            if (decodeOptions.outWidth > 0 && decodeOptions.outHeight > 0) {
               // Power-of-two subsampling until both sides fit in 1600 pixels
               for (;
                  decodeOptions.outWidth / sampleSize > 1600 || decodeOptions.outHeight / sampleSize > 1600;
                  sampleSize *= 2
               ) {
               }

               // A fresh Options object, so inJustDecodeBounds is false here and real pixels are
               // decoded.
               BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
               sampledOptions.inSampleSize = sampleSize;
               // Requests 32-bit ARGB pixels, the layout that decodePixels unpacks.
               sampledOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
               InputStream sampledStream = context.getContentResolver().openInputStream(uri);
               if (sampledStream != null) {
                  Bitmap sampled;
                  try {
                     sampled = BitmapFactory.decodeStream(sampledStream, null, sampledOptions);
                  } catch (Throwable error) {
                     try {
                        throw error;
                     } finally {
                        CloseableKt.closeFinally(sampledStream, error);
                     }
                  }
                  CloseableKt.closeFinally(sampledStream, null);
                  // This method owns the decoded bitmap, so it is recycled whether decodeBitmap
                  // returns text, returns null or throws.
                  if (sampled != null) {
                     try {
                        return this.decodeBitmap(sampled);
                     } finally {
                        sampled.recycle();
                     }
                  }
               }
               return null;
            }
         }
         return null;
      } catch (Throwable thrown) {
         // sneakyThrow never returns; it throws thrown itself, and the throw statement only ends
         // this path.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Runs the decode series on a packed luminance plane of width*height bytes and returns the
    * first non-blank text, or null. Reduced-size passes over a crop and over the whole frame come
    * first, then the crop and the frame at full resolution, enhanced full-size planes for small
    * frames, a padded copy and finally inverted planes. region is an optional hint of where the
    * code lies, and allowBitmapFallback turns on the padded pass for frames whose short side
    * exceeds 480.
    */
   public final String decodeLuma(byte[] packedY, int width, int height, DecodeRegion region, DecodeHints workspace, boolean allowBitmapFallback) {

      if (width > 0 && height > 0) {
         int pixelCount = width * height;
         // An array shorter than the plane gives null instead of an index error.
         if (packedY.length >= pixelCount) {
            QRCodeReader reader = workspace.getReader();
            // Null when the frame's short side is under 360 or when the crop would be nearly the
            // whole frame; in either case the crop passes are skipped.
            DecodeRegion cropRegion = this.cropRegion(width, height, region);
            String result;

            if (cropRegion != null && cropRegion.getWidth() >= 200 && cropRegion.getHeight() >= 200) {
               // Half-resolution passes over the likely code area
               int lowComplexityWidth = cropRegion.getWidth() / 2;
               // The crop passes need a crop of at least 200 x 200, so the half planes are at
               // least 100 x 100.
               int lowComplexityHeight = cropRegion.getHeight() / 2;
               int lowComplexityPixels = lowComplexityWidth * lowComplexityHeight;
               byte[] cropHalf = workspace.cropBuffer(lowComplexityPixels);
               // The source offsets are the crop's left and top within the full frame, and because
               // the crop's sides are even, the half plane covers it exactly.
               this.halfSize(
                  packedY, width, cropRegion.getLeft(), cropRegion.getTop(), lowComplexityWidth, lowComplexityHeight, cropHalf
               );
               result = this.decodeLumaPlane(reader, cropHalf, lowComplexityWidth, lowComplexityHeight, true);
               if (result != null) {
                  return result;
               }

               // Each enhancement pass below writes this normalized buffer before decoding it, so
               // one buffer serves them all.
               byte[] normalized = workspace.normalizedBuffer(lowComplexityPixels);
               if (this.normalizeContrast(cropHalf, lowComplexityWidth, lowComplexityHeight, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, lowComplexityWidth, lowComplexityHeight, true);
                  if (result != null) {
                     return result;
                  }
               }

               // Works from cropHalf again, not from the contrast-stretched output, and targets
               // overexposed frames whose detail lies among the bright values.
               if (this.normalizeHighlights(cropHalf, lowComplexityWidth, lowComplexityHeight, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, lowComplexityWidth, lowComplexityHeight, true);
                  if (result != null) {
                     return result;
                  }
               }

               // The blur passes need half-crop sides of at least 160, which means a crop of at
               // least 320 on each side.
               if (Math.min(lowComplexityWidth, lowComplexityHeight) >= 160) {
                  byte[] blurred = workspace.blurBuffer(lowComplexityPixels);
                  this.blurPlane(cropHalf, lowComplexityWidth, lowComplexityHeight, blurred);
                  result = this.decodeLumaPlane(reader, blurred, lowComplexityWidth, lowComplexityHeight, true);
                  if (result != null) {
                     return result;
                  }

                  if (this.normalizeContrast(blurred, lowComplexityWidth, lowComplexityHeight, normalized, workspace.getHistogram())) {
                     result = this.decodeLumaPlane(reader, normalized, lowComplexityWidth, lowComplexityHeight, true);
                     if (result != null) {
                        return result;
                     }
                  }

                  if (this.normalizeHighlights(blurred, lowComplexityWidth, lowComplexityHeight, normalized, workspace.getHistogram())) {
                     result = this.decodeLumaPlane(reader, normalized, lowComplexityWidth, lowComplexityHeight, true);
                     if (result != null) {
                        return result;
                     }
                  }
               }
            }

            boolean useQuarterScale;
            // Frames with a short side of 320 or more get the downscaled passes; smaller frames go
            // straight to the full-resolution passes.
            if (Math.min(width, height) >= 320) {
               useQuarterScale = true;
            } else {
               useQuarterScale = false;
            }

            int scaledWidth;
            int scaledHeight;
            byte[] scaledQuarter;
            if (useQuarterScale) {
               scaledWidth = width / 2;
               scaledHeight = height / 2;
               int scaledPixels = scaledWidth * scaledHeight;
               byte[] halfPlane = workspace.halfBuffer(scaledPixels);
               // Halves the frame from its top-left corner; with an odd width or height, the last
               // column or row is dropped.
               this.halfSize(packedY, width, 0, 0, scaledWidth, scaledHeight, halfPlane);
               result = this.decodeLumaPlane(reader, halfPlane, scaledWidth, scaledHeight, true);
               if (result != null) {
                  return result;
               }

               byte[] normalized = workspace.normalizedBuffer(scaledPixels);
               if (this.normalizeContrast(halfPlane, scaledWidth, scaledHeight, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, scaledWidth, scaledHeight, true);
                  if (result != null) {
                     return result;
                  }
               }

               if (this.normalizeHighlights(halfPlane, scaledWidth, scaledHeight, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, scaledWidth, scaledHeight, true);
                  if (result != null) {
                     return result;
                  }
               }

               // Example: a 1280 x 720 frame halves to 640 x 360, which passes this check and
               // quarters to 320 x 180.
               if (Math.min(scaledWidth, scaledHeight) >= 220) {
                  // Quarter resolution of the full frame
                  int quarterWidth = scaledWidth / 2;
                  int quarterHeight = scaledHeight / 2;
                  int quarterPixels = quarterWidth * quarterHeight;
                  byte[] quarterPlane = workspace.quarterBuffer(quarterPixels);
                  // The quarter plane is built from the half plane, with scaledWidth as the source
                  // stride, not from the original frame.
                  this.halfSize(halfPlane, scaledWidth, 0, 0, quarterWidth, quarterHeight, quarterPlane);
                  result = this.decodeLumaPlane(reader, quarterPlane, quarterWidth, quarterHeight, true);
                  if (result != null) {
                     return result;
                  }

                  byte[] quarterNormalized = workspace.normalizedBuffer(quarterPixels);
                  if (this.normalizeContrast(quarterPlane, quarterWidth, quarterHeight, quarterNormalized, workspace.getHistogram())) {
                     result = this.decodeLumaPlane(reader, quarterNormalized, quarterWidth, quarterHeight, true);
                     if (result != null) {
                        return result;
                     }
                  }
               }

               byte[] blurred = workspace.blurBuffer(scaledPixels);
               this.blurPlane(halfPlane, scaledWidth, scaledHeight, blurred);
               result = this.decodeLumaPlane(reader, blurred, scaledWidth, scaledHeight, true);
               if (result != null) {
                  return result;
               }

               // Contrast-stretches the blurred half plane into the normalized buffer obtained
               // earlier for the half-plane size.
               if (this.normalizeContrast(blurred, scaledWidth, scaledHeight, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, scaledWidth, scaledHeight, true);
                  if (result != null) {
                     return result;
                  }
               }

               // Keeps the half plane for the padded and inverted passes below.
               scaledQuarter = halfPlane;
            } else {
               // There is no half plane, so the padded pass below works on the full frame and the
               // inverted half-plane pass is skipped.
               scaledQuarter = null;
               scaledWidth = 0;
               scaledHeight = 0;
            }

            if (cropRegion != null) {
               PlanarYUVLuminanceSource cropped = new PlanarYUVLuminanceSource(
                  packedY, width, height, cropRegion.getLeft(), cropRegion.getTop(), cropRegion.getWidth(), cropRegion.getHeight(), false
               );
               // The false flag puts HybridBinarizer first at full resolution, unlike the reduced-size passes.
               result = this.decodeSource(reader, cropped, false);
               if (result != null) {
                  return result;
               }
            }

            // The whole frame at original resolution, with HybridBinarizer first.
            LuminanceSource full = new PlanarYUVLuminanceSource(packedY, width, height, 0, 0, width, height, false);
            String raw = this.decodeSource(reader, full, false);
            if (raw != null) {
               return raw;
            }

            // Small frames had no reduced-size passes, so contrast stretching and blurring are
            // tried here at full resolution instead.
            if (!useQuarterScale) {
               byte[] normalized = workspace.normalizedBuffer(pixelCount);
               if (this.normalizeContrast(packedY, width, height, normalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, normalized, width, height, true);
                  if (result != null) {
                     return result;
                  }
               }

               // Blurring runs only when both sides are at least 80.
               if (Math.min(width, height) >= 80) {
                  byte[] blurred = workspace.blurBuffer(pixelCount);
                  this.blurPlane(packedY, width, height, blurred);
                  result = this.decodeLumaPlane(reader, blurred, width, height, true);
                  if (result != null) {
                     return result;
                  }

                  if (this.normalizeContrast(blurred, width, height, normalized, workspace.getHistogram())) {
                     result = this.decodeLumaPlane(reader, normalized, width, height, true);
                     if (result != null) {
                        return result;
                     }
                  }
               }
            }

            // Always runs for decodePixels, which passes true; other callers get it only for
            // frames whose short side is 480 or less.
            if (allowBitmapFallback || Math.min(width, height) <= 480) {
               // Add a light quiet zone around the plane for codes touching the edge
               byte[] squareSource = scaledQuarter == null ? packedY : scaledQuarter;
               int squareWidth = scaledQuarter != null ? scaledWidth : width;
               int squareHeight = scaledQuarter != null ? scaledHeight : height;
               // Example: a 640 x 360 half plane gets 360/12 = 30 pixels of padding, a 200-pixel
               // short side gets the minimum of 16, and any short side above 576 is held to 48.
               int padding = RangesKt.coerceIn(Math.min(squareWidth, squareHeight) / 12, 16, 48);
               int paddedWidth = squareWidth + padding * 2;
               int paddedHeight = squareHeight + padding * 2;
               int paddedPixels = paddedWidth * paddedHeight;
               byte[] padded = workspace.paddedBuffer(paddedPixels);
               this.addBorder(squareSource, squareWidth, squareHeight, padding, padded);
               result = this.decodeLumaPlane(reader, padded, paddedWidth, paddedHeight, true);
               if (result != null) {
                  return result;
               }

               byte[] paddedNormalized = workspace.normalizedBuffer(paddedPixels);
               if (this.normalizeContrast(padded, paddedWidth, paddedHeight, paddedNormalized, workspace.getHistogram())) {
                  result = this.decodeLumaPlane(reader, paddedNormalized, paddedWidth, paddedHeight, true);
                  if (result != null) {
                     return result;
                  }
               }
            }

            // The inverted half plane covers light-on-dark codes and is decoded with
            // GlobalHistogramBinarizer first.
            if (scaledQuarter != null) {
               LuminanceSource transformedQuarter = new PlanarYUVLuminanceSource(
                  scaledQuarter, scaledWidth, scaledHeight, 0, 0, scaledWidth, scaledHeight, false
               ).invert();
               result = this.decodeSource(reader, transformedQuarter, true);
               if (result != null) {
                  return result;
               }
            }

            // Last attempt: the whole frame inverted, with HybridBinarizer first.
            LuminanceSource transformedFull = full.invert();
            result = this.decodeSource(reader, transformedFull, false);
            if (result != null) {
               return result;
            }
         }
      }

      return null;
   }

   /**
    * Converts packed ARGB ints into a byte luminance plane in a new DecodeHints workspace,
    * ignoring alpha, and runs decodeLuma with no region hint and bitmap fallback on. Returns null
    * for non-positive sizes or too few pixels.
    */
   public final String decodePixels(int[] pixels, int width, int height) {

      if (width > 0 && height > 0 && pixels.length >= width * height) {
         int pixelCount = width * height;
         DecodeHints workspace = new DecodeHints();
         byte[] luminance = workspace.lumaBuffer(pixelCount);

         // Approximate luma as (R + 2G + B) / 4
         for (int index = 0; index < pixelCount; index++) {
            int pixel = pixels[index];
            int red = pixel >>> 16 & 255;
            int green = pixel >>> 8 & 255;
            int blue = pixel & 255;
            // Example: pure red 0xFFFF0000 gives (255 + 0 + 0) >>> 2 = 63, and white gives (255 +
            // 510 + 255) >>> 2 = 255.
            luminance[index] = (byte) ((red + (green << 1) + blue) >>> 2);
         }

         return decodeLuma(luminance, width, height, null, workspace, true);
      } else {
         return null;
      }
   }

   /**
    * Wraps the whole plane, with the data size equal to the crop size, and the trailing false
    * leaves rows unmirrored; the decoding work is left to decodeSource.
    */
   public final String decodeLumaPlane(QRCodeReader reader, byte[] luma, int width, int height, boolean tryHarder) {

      PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false);
      return decodeSource(reader, source, tryHarder);
   }

   /**
    * Decodes the same source through two binarizations using the shared hints and returns the
    * first non-null text, or null. GlobalHistogramBinarizer picks thresholds from global
    * histograms, while HybridBinarizer thresholds local blocks.
    */
   public final String decodeSource(QRCodeReader reader, LuminanceSource source, boolean tryHarder) {

      // Both binarizers are tried; the flag only decides which one goes first
      if (tryHarder) {
         String firstResult = tryDecode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)));
         if (firstResult != null) {
            return firstResult;
         }
         String secondResult = tryDecode(reader, new BinaryBitmap(new HybridBinarizer(source)));
         if (secondResult != null) {
            return secondResult;
         }
      } else {
         String firstResult = tryDecode(reader, new BinaryBitmap(new HybridBinarizer(source)));
         if (firstResult != null) {
            return firstResult;
         }
         String secondResult = tryDecode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)));
         if (secondResult != null) {
            return secondResult;
         }
      }
      return null;
   }

   /**
    * Writes a dstW x dstH plane in which each output pixel is the rounded mean of a 2x2 block of
    * src, starting at (offX, offY) with row stride srcW. The caller keeps offX + 2*dstW and offY +
    * 2*dstH inside src. Example: 10, 11, 12 and 13 sum to 46, and (46 + 2) >>> 2 = 12.
    */
   public final void halfSize(byte[] src, int srcW, int offX, int offY, int dstW, int dstH, byte[] dst) {

      // 2x2 box average with rounding
      for (int y = 0; y < dstH; y++) {
         int row0 = ((offY + (y << 1)) * srcW) + offX;
         int row1 = row0 + srcW;
         int dstRow = y * dstW;

         for (int x = 0; x < dstW; x++) {
            int sx = x << 1;
            // The & 255 masks read the signed bytes as 0 to 255.
            int sum = (src[row0 + sx] & 255) + (src[row0 + sx + 1] & 255) + (src[row1 + sx] & 255) + (src[row1 + sx + 1] & 255);
            dst[dstRow + x] = (byte) ((sum + 2) >>> 2);
         }
      }
   }

   /**
    * Writes a smoothed w x h copy of src into dst. Planes under 3 pixels on either side are copied
    * unchanged because the kernel needs a full 3x3 neighbourhood.
    */
   public final void blurPlane(byte[] src, int w, int h, byte[] dst) {

      if (w < 3 || h < 3) {
         System.arraycopy(src, 0, dst, 0, w * h);
         return;
      }

      // 3x3 Gaussian kernel (1 2 1 / 2 4 2 / 1 2 1) / 16; border pixels are copied unchanged
      System.arraycopy(src, 0, dst, 0, w);
      // Copies the last row; the first row was copied just above.
      System.arraycopy(src, (h - 1) * w, dst, (h - 1) * w, w);

      for (int y = 1; y < h - 1; y++) {
         int rowTop = (y - 1) * w;
         int rowMid = y * w;
         int rowBot = (y + 1) * w;

         dst[rowMid] = src[rowMid];
         dst[rowMid + w - 1] = src[rowMid + w - 1];

         for (int x = 1; x < w - 1; x++) {
            int sum = (src[rowTop + x - 1] & 255)
               + ((src[rowTop + x] & 255) << 1)
               + (src[rowTop + x + 1] & 255)
               + ((src[rowMid + x - 1] & 255) << 1)
               + ((src[rowMid + x] & 255) << 2)
               + ((src[rowMid + x + 1] & 255) << 1)
               + (src[rowBot + x - 1] & 255)
               + ((src[rowBot + x] & 255) << 1)
               + (src[rowBot + x + 1] & 255);
            // The kernel weights sum to 16, and adding 8 rounds the result. Example: a uniform
            // neighbourhood of 100 sums to 1600, and (1600 + 8) >>> 4 = 100.
            dst[rowMid + x] = (byte) ((sum + 8) >>> 4);
         }
      }
   }

   /**
    * Centres src in a (w + 2*pad) x (h + 2*pad) plane filled with near-white 245, giving a code
    * that touches the frame edge a light margin. dst must hold at least that many bytes; only that
    * prefix is written.
    */
   public final void addBorder(byte[] src, int w, int h, int pad, byte[] dst) {

      int stride = w + pad * 2;
      Arrays.fill(dst, 0, stride * (h + pad * 2), (byte) 245);

      for (int y = 0; y < h; y++) {
         System.arraycopy(src, y * w, dst, (y + pad) * stride + pad, w);
      }
   }

   /**
    * Picks the crop for the half-resolution passes: either the hint region grown and clamped to
    * the frame, or a centred window of 72% of the frame. Returns null when the short side is under
    * 360, when the even-rounded crop is under 160 on a side, or when it comes within 16 pixels of
    * the frame size on both axes, since the full-frame passes already cover that case.
    */
   public final DecodeRegion cropRegion(int width, int height, DecodeRegion region) {

      if (Math.min(width, height) < 360) {
         return null;
      }

      DecodeRegion base;
      if (region != null && region.getWidth() > 0 && region.getHeight() > 0) {
         // Grow the given region by a quarter of its size on every side
         int marginX = (int)((float)region.getWidth() * 0.25F);
         int marginY = (int)((float)region.getHeight() * 0.25F);
         // Example: region (100, 100, 400 x 400) in a 1920 x 1080 frame grows by 100 on each side
         // to (0, 0, 600 x 600).
         int rawLeft = RangesKt.coerceIn(region.getLeft() - marginX, 0, width - 1);
         int rawTop = RangesKt.coerceIn(region.getTop() - marginY, 0, height - 1);
         // The lower bounds rawLeft + 1 and rawTop + 1 keep both sides at least one pixel.
         int rawRight = RangesKt.coerceIn(region.getLeft() + region.getWidth() + marginX, rawLeft + 1, width);
         int rawBottom = RangesKt.coerceIn(region.getTop() + region.getHeight() + marginY, rawTop + 1, height);
         base = new DecodeRegion(rawLeft, rawTop, rawRight - rawLeft, rawBottom - rawTop);
      } else {
         // Example: a 1280 x 720 frame gives a 921 x 518 window at (179, 101), which the rounding
         // below makes 920 x 518.
         int cropW = (int)((float)width * 0.72F);
         int cropH = (int)((float)height * 0.72F);
         base = new DecodeRegion((width - cropW) / 2, (height - cropH) / 2, cropW, cropH);
      }

      DecodeRegion normalized = base;
      // Even sizes so the crop can be halved exactly
      int cropWidth = normalized.getWidth() & -2;
      // The & -2 masks clear the lowest bit, rounding each side down to an even number.
      int cropHeight = normalized.getHeight() & -2;
      int minCropSide = 160;
      if (cropWidth < minCropSide || cropHeight < minCropSide) {
         return null;
      }
      int guard = 16;
      if (cropWidth >= width - guard && cropHeight >= height - guard) {
         return null;
      }
      // Re-clamps left and top so that the even-sized crop stays inside the frame.
      int left = RangesKt.coerceIn(normalized.getLeft(), 0, width - cropWidth);
      int top = RangesKt.coerceIn(normalized.getTop(), 0, height - cropHeight);
      return new DecodeRegion(left, top, cropWidth, cropHeight);
   }

   /**
    * Stretches the bright band, values from 112 up, onto 8 to 247 so that detail in overexposed
    * areas regains contrast; values at or below low map to 8. Returns false with dst unwritten
    * when bright pixels make up under 1/25 or over 24/25 of the plane, or when the band starts
    * below 120 or spans fewer than 16 levels. histogram needs at least 256 entries and is
    * overwritten.
    */
   public final boolean normalizeHighlights(byte[] src, int w, int h, byte[] dst, int[] histogram) {

      int pixels = w * h;
      if (pixels <= 0) {
         return false;
      }

      Arrays.fill(histogram, 0);
      for (int i = 0; i < pixels; i++) {
         histogram[src[i] & 255]++;
      }

      int total = 0;
      for (int cutoff = 112; cutoff < 256; cutoff++) {
         total += histogram[cutoff];
      }

      if (total < pixels / 25 || total > pixels * 24 / 25) {
         return false;
      }

      // low skips the darkest 5% of the bright pixels and highBound the brightest 2%, each at
      // least one pixel.
      int soft = RangesKt.coerceAtLeast(total / 20, 1);
      int strong = RangesKt.coerceAtLeast(total / 50, 1);

      int accumulated = 0;
      int low = 112;
      while (true) {
         if (low >= 256) {
            low = 112;
            break;
         }
         accumulated += histogram[low];
         if (accumulated >= soft) {
            break;
         }
         low++;
      }

      accumulated = 0;
      int highBound = 255;
      while (true) {
         accumulated += histogram[highBound];
         if (accumulated >= strong) {
            break;
         }
         if (highBound == 112) {
            highBound = 255;
            break;
         }
         highBound--;
      }

      int range = highBound - low;
      // A band that starts below 120 or spans fewer than 16 levels counts as not overexposed or
      // too flat, so no output is produced.
      if (low < 120 || range < 16) {
         return false;
      }

      // Stretch [low, highBound] onto [8, 247]
      for (int i = 0; i < pixels; i++) {
         int value = src[i] & 255;
         int mapped = 8;
         if (value > low) {
            if (value >= highBound) {
               mapped = 247;
            } else {
               // Example: low 140 and highBound 220 give a range of 80, so a value of 180 maps to
               // 8 + 40*239/80 = 127.
               mapped = 8 + ((value - low) * 239) / range;
            }
         }
         dst[i] = (byte) mapped;
      }

      return true;
   }

   /**
    * Percentile contrast stretch: finds the levels below and above which about 2% of pixels lie,
    * then maps that band linearly onto 8 to 247 and clips values outside it. Returns false with
    * dst unwritten for an empty plane, a band narrower than 10 levels, or one that already reaches
    * from 24 or lower to 230 or higher. histogram needs at least 256 entries.
    */
   public final boolean normalizeContrast(byte[] src, int w, int h, byte[] dst, int[] histogram) {

      int pixels = w * h;
      if (pixels <= 0) {
         return false;
      }

      Arrays.fill(histogram, 0);
      for (int i = 0; i < pixels; i++) {
         histogram[src[i] & 255]++;
      }

      // Cut 2% of the pixels off each end of the histogram
      int tail = RangesKt.coerceAtLeast(pixels / 50, 1);
      // Example: a 200 x 100 plane has 20000 pixels, so tail is 400. The bright scan below stops
      // once its count reaches tail, written as pixels - accumulated <= remainingOnBright.
      int remainingOnBright = pixels - tail;
      int lowCutoff = 0;
      int accumulated = 0;
      while (true) {
         if (lowCutoff >= 256) {
            lowCutoff = 0;
            break;
         }
         accumulated += histogram[lowCutoff];
         if (accumulated >= tail) {
            break;
         }
         lowCutoff++;
      }

      int highCutoff = 255;
      accumulated = 0;
      while (true) {
         if (highCutoff < 0) {
            highCutoff = 255;
            break;
         }
         accumulated += histogram[highCutoff];
         if (pixels - accumulated <= remainingOnBright) {
            break;
         }
         highCutoff--;
      }

      int range = highCutoff - lowCutoff;
      // A band under 10 levels is treated as flat, and no output is produced.
      if (range < 10) {
         return false;
      }
      // Already spans nearly the whole range
      if (lowCutoff <= 24 && highCutoff >= 230) {
         return false;
      }

      for (int i = 0; i < pixels; i++) {
         int value = src[i] & 255;
         int mapped = 8;
         if (value > lowCutoff) {
            if (value >= highCutoff) {
               mapped = 247;
            } else {
               mapped = 8 + ((value - lowCutoff) * 239) / range;
            }
         }
         dst[i] = (byte) mapped;
      }

      return true;
   }

   /**
    * Any reader exception counts as no code found and gives null. reader.reset() runs after every
    * attempt.
    */
   public final String tryDecode(QRCodeReader reader, BinaryBitmap bitmap) {

      try {
         String text = reader.decode(bitmap, decodeHints).getText();
         // Blank text counts as no result, so the series moves on to its next attempt.
         return text == null || StringsKt.isBlank(text) ? null : text;
      } catch (Exception e) {
         return null;
      } finally {
         // The same reader serves every attempt in the series.
         reader.reset();
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
