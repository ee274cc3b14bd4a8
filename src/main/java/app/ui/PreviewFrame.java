package app.ui;

/**
 * The on-screen scan frame mapped into the camera preview's pixel space, as CameraMath computes it
 * before cutting the decode region and the metering region from it. Edges are fractions (0..1) of
 * the preview's width and height, in the buffer's own orientation, with right and bottom exclusive.
 */
public final class PreviewFrame {
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;

   public PreviewFrame(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   public final float getLeft() {
      return this.left;
   }

   public final float getTop() {
      return this.top;
   }

   public final float getRight() {
      return this.right;
   }

   public final float getBottom() {
      return this.bottom;
   }

   public final float getWidth() {
      return this.right - this.left;
   }

   public final float getHeight() {
      return this.bottom - this.top;
   }

   @Override
   public String toString() {
      return "PreviewFrame(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
   }
}
