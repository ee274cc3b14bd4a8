/*
 * Replaces a text range with a small bold label drawn on a filled, rounded rectangle. getSize and
 * draw both build the same scaled paint, so the reported width matches what is painted, and every
 * dimension scales from textSizeBase.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class LabelSpan extends ReplacementSpan {
   public final String label;
   public final int backgroundColor;
   public final int textColor;
   public final float textSizeBase;

   public LabelSpan(String label, int backgroundColor, int textColor, float textSizeBase) {
      Intrinsics.checkNotNullParameter(label, "label");
      this.label = label;
      this.backgroundColor = backgroundColor;
      this.textColor = textColor;
      this.textSizeBase = textSizeBase;
   }

   public final Paint createTextPaint(Paint paint) {
      Paint textPaint = new Paint(paint);
      // Label text is 65% of the base size and bold. The shadow is cleared on a copy, so the
      // caller's paint is left untouched.
      textPaint.setTextSize(this.textSizeBase * 0.65F);
      textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
      textPaint.clearShadowLayer();
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setAntiAlias(true);
      return textPaint;
   }

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(paint, "paint");
      Paint bgPaint = this.createTextPaint(paint);
      float measuredWidth = this.getSize(paint, text, start, end, null);
      // The midpoint between ascent and descent, offset from the baseline y, is the vertical
      // centre for both the box and the label.
      float textBaseline = (float)y + (paint.ascent() + paint.descent()) / 2.0F;
      float bgHeight = this.textSizeBase * 0.92F;
      bgPaint.setColor(this.backgroundColor);
      float divisor = (float)2;
      float corner = this.textSizeBase;
      // The box is 0.92 of the base size tall, centred on that point, with corner radii of 0.15 of
      // it. For example, a base of 40 gives a box 36.8 tall with radius 6.
      canvas.drawRoundRect(x, textBaseline - bgHeight / divisor, x + measuredWidth, textBaseline + bgHeight / divisor, corner * 0.15F, corner * 0.15F, bgPaint);
      bgPaint.setColor(this.textColor);
      // The label starts 0.18 of the base size in, and its baseline is shifted so the label's own
      // ascent/descent midpoint sits on the box centre.
      canvas.drawText(this.label, x + this.textSizeBase * 0.18F, textBaseline - (bgPaint.ascent() + bgPaint.descent()) / divisor, bgPaint);
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      Intrinsics.checkNotNullParameter(text, "text");
      Paint textPaint = this.createTextPaint(paint);
      // Width is the label's measured width plus 0.36 of the base size, which is 0.18 on each side
      // to match the x offset in draw, rounded up to a whole pixel.
      return (int)Math.ceil((double)(textPaint.measureText(this.label) + this.textSizeBase * 0.36F));
   }
}
