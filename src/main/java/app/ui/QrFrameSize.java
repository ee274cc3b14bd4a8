/*
 * Immutable width and height pair with derived long side, short side and area, plus value equality
 * over both dimensions.
 */
package app.ui;

public final class QrFrameSize {
   public final int width;
   public final int height;

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   public final int getLongSide() {
      return Math.max(this.width, this.height);
   }

   public final long getArea() {
      // Widening to long before the multiply avoids int overflow: 50000 by 50000 gives 2500000000,
      // which is above Integer.MAX_VALUE.
      return (long)this.width * this.height;
   }

   public final int getShortSide() {
      return Math.min(this.width, this.height);
   }

   @Override
   public String toString() {
      return "QrFrameSize(width=" + this.width + ", height=" + this.height + ")";
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier combination of the two dimensions, matching equals.
      return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QrFrameSize)) {
         return false;
      } else {
         QrFrameSize size = (QrFrameSize)other;
         if (this.width != size.width) {
            return false;
         }

         return this.height == size.height;
      }
   }

   public QrFrameSize(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
