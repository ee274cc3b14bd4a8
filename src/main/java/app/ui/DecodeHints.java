/*
 * Holds one decoder's scratch state so that decoding one frame after another can reuse its arrays.
 * Callers ask for a buffer of the size they need and get the field's own array back, replaced only
 * when it is too short.
 */
package app.ui;

import com.google.zxing.qrcode.QRCodeReader;

/**
 * The workspace of one decoder: its QR reader, a 256-bin histogram and byte buffers that are
 * reused from frame to frame and grown when a frame needs more.
 */
public final class DecodeHints {
   private final QRCodeReader reader = new QRCodeReader();
   private final int[] histogram = new int[256];
   private byte[] luma = new byte[0];
   private byte[] crop = new byte[0];
   private byte[] half = new byte[0];
   private byte[] quarter = new byte[0];
   private byte[] blur = new byte[0];
   private byte[] normalized = new byte[0];
   private byte[] padded = new byte[0];

   public final QRCodeReader getReader() {
      return this.reader;
   }

   public final int[] getHistogram() {
      return this.histogram;
   }

   /**
    * Each buffer method stores its result back in its field, so a field only grows. The array
    * returned may be longer than size and may still hold the previous frame's bytes, so callers
    * should bound their reads by size, not by length.
    */
   public final byte[] lumaBuffer(int size) {
      return this.luma = fit(this.luma, size);
   }

   public final byte[] cropBuffer(int size) {
      return this.crop = fit(this.crop, size);
   }

   public final byte[] halfBuffer(int size) {
      return this.half = fit(this.half, size);
   }

   public final byte[] quarterBuffer(int size) {
      return this.quarter = fit(this.quarter, size);
   }

   public final byte[] blurBuffer(int size) {
      return this.blur = fit(this.blur, size);
   }

   public final byte[] normalizedBuffer(int size) {
      return this.normalized = fit(this.normalized, size);
   }

   public final byte[] paddedBuffer(int size) {
      return this.padded = fit(this.padded, size);
   }

   /**
    * For example, a 100-byte array asked for 80 comes back unchanged, while a request for 120
    * replaces it with a new, zero-filled 120-byte array.
    */
   private static byte[] fit(byte[] buffer, int size) {
      return buffer.length >= size ? buffer : new byte[size];
   }
}
