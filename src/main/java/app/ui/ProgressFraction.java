/*
 * Computes the progress bar's fraction on demand: completed divided by total, clamped to 0..1. It
 * returns 0 when either count is null or total is not positive. For example, 3 of 12 gives 0.25,
 * and 15 of 12 is clamped to 1.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ProgressFraction extends Lambda implements Function0 {
   public final Long $completed;
   public final Long $total;

   public ProgressFraction(Long completed, Long total) {
      super(0);
      this.$completed = completed;
      this.$total = total;
   }

   @Override
   public final Float invoke() {
      // The completed count is converted to float before dividing, so 1 of 3 gives about 0.333
      // rather than integer 0.
      return this.$completed != null && this.$total != null && this.$total > 0L ? RangesKt.coerceIn((float)this.$completed / this.$total.longValue(), 0.0F, 1.0F) : 0.0F;
   }
}
