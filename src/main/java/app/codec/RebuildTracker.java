/*
 * Remembers the last episode and index that failed and escalates on repeats. A new pair rebuilds
 * and sets state 1, the same pair once more returns the software fallback and sets state 2, and
 * further repeats return null until reset.
 */
package app.codec;

import kotlin.text.StringsKt;

public final class RebuildTracker {
   public String lastEpisode = "";
   public int lastIndex = -1;
   public int rebuildState;

   // First failure for an episode and index rebuilds; the second falls back to software once.
   public final RecoveryAction decideRecovery(String episode, int index) {
      // A blank episode returns null and leaves the stored pair untouched.
      if (kotlin.text.StringsKt.isBlank(episode)) {
         return null;
      } else if (kotlin.jvm.internal.Intrinsics.areEqual(this.lastEpisode, episode) && this.lastIndex == index) {
         if (this.rebuildState == 1) {
            this.rebuildState = 2;
            return RecoveryAction.SYNCHRONOUS_SOFTWARE_FALLBACK;
         } else {
            return null;
         }
      } else {
         this.lastEpisode = episode;
         this.lastIndex = index;
         this.rebuildState = 1;
         return RecoveryAction.RECLAIM_AND_REBUILD;
      }
   }

   /**
    * The blank lastEpisode can never equal a non-blank episode, so the next call after reset
    * always rebuilds.
    */
   public final void reset() {
      this.lastEpisode = "";
      this.lastIndex = -1;
      this.rebuildState = 0;
   }
}
