/*
 * Turns stored and live playback values into position and total pairs, and picks which duration to
 * use. Negative inputs are clamped to zero throughout.
 */
package app.ui;

import kotlin.ranges.RangesKt;

public abstract class DurationSplitter {
   /**
    * Unlocked items work in whole seconds. The live position is divided by 1000 and capped at the
    * total whenever the total is positive. Example: positionMs 95500 with fallback 90 gives
    * position 95, which is capped to 90, so the result is (90, 90).
    */
   public static final PlaybackProgress splitDuration(PlaybackCursor resume, boolean isUnlocked, long positionMs, long fallbackDurationSeconds) {
      if (resume == null) {
         return new PlaybackProgress(0L, 0L);
      } else if (!isUnlocked) {
         // Locked items only report the stored position, without a total.
         return new PlaybackProgress(RangesKt.coerceAtLeast(resume.getStartPositionMs(), 0L), 0L);
      } else {
         long totalSeconds = RangesKt.coerceAtLeast(fallbackDurationSeconds, 0L);
         long posSeconds = RangesKt.coerceAtLeast(positionMs / 1000L, 0L);
         // A total of 0 means unknown, so the position is left uncapped.
         if (totalSeconds > 0L) {
            posSeconds = RangesKt.coerceAtMost(posSeconds, totalSeconds);
         }

         return new PlaybackProgress(posSeconds, totalSeconds);
      }
   }

   /**
    * The fallback is used only when the stored value is zero or negative and the item is not a
    * preview. Example: stored 0, fallback 120 gives 120, but the same values as a preview give 0.
    */
   public static final long effectiveSeconds(long storedSeconds, long fallbackSeconds, boolean isPreview) {
      return storedSeconds <= 0L && !isPreview ? RangesKt.coerceAtLeast(fallbackSeconds, 0L) : RangesKt.coerceAtLeast(storedSeconds, 0L);
   }
}
