package app.ui;

/**
 * A crop rectangle in frame pixels (left, top, width, height) that QR decoding is limited to.
 */
public final class DecodeRegion {
   public final int left;
   public final int top;
   public final int width;
   public final int height;

   public DecodeRegion(int left, int top, int width, int height) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.height = height;
   }

   public final int getLeft() {
      return this.left;
   }

   public final int getTop() {
      return this.top;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }
}
