package app.ui;

import E3.k_2;

public abstract class DurationSplitter {
   public static final PlaybackProgress splitDuration(PlaybackCursor resume, boolean isUnlocked, long positionMs, long fallbackDurationSeconds) {
      if (resume == null) {
         return new PlaybackProgress(0L, 0L);
      } else if (!isUnlocked) {
         // Locked items only report the stored position, without a total.
         return new PlaybackProgress(k_2.e(resume.getPosition(), 0L), 0L);
      } else {
         long totalSeconds = k_2.e(fallbackDurationSeconds, 0L);
         long posSeconds = k_2.e(positionMs, 0L);
         if (totalSeconds > 0L) {
            posSeconds = k_2.i(posSeconds, totalSeconds);
         }

         return new PlaybackProgress(posSeconds, totalSeconds);
      }
   }

   public static final long effectiveSeconds(long storedSeconds, long fallbackSeconds, boolean isPreview) {
      return storedSeconds <= 0L && !isPreview ? k_2.e(fallbackSeconds, 0L) : k_2.e(storedSeconds, 0L);
   }
}
