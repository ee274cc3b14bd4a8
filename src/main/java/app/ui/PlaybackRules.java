/*
 * Stateless display and range checks. Nothing shows unless mode is exactly "show", and a count
 * threshold only takes effect when it is positive.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRules {
   public static final PlaybackRules INSTANCE = new PlaybackRules();

   public final boolean shouldShowForCount(String mode, int count, int threshold) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      // For example, count 5 with threshold 5 passes, but threshold 0 never passes, whatever the
      // count.
      return this.isShowEnabled(mode, threshold > 0 && count >= threshold);
   }

   public final boolean isShowEnabled(String mode, boolean enabled) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      return Intrinsics.areEqual(mode, "show") && enabled;
   }

   /**
    * For example, (0, 5) fails because start must be positive, while (5, 5) passes.
    */
   public final boolean isValidRange(long start, long end) {
      return start > 0L && end >= start;
   }
}
