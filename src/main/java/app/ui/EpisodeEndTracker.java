/*
 * Guards against handling the same episode end twice by remembering the last id it reported. reset
 * clears that record and setLastEnded overwrites it directly.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EpisodeEndTracker {
   public String lastEnded;

   public final boolean markEndedOnce(String ended, String expectedId, boolean isPlaying) {
      Intrinsics.checkNotNullParameter(ended, "ended");
      if (StringsKt.isBlank(ended)) {
         return false;
      } else if (!Intrinsics.areEqual(ended, expectedId)) {
         return false;
      } else if (isPlaying && !Intrinsics.areEqual(this.lastEnded, ended)) {
         this.lastEnded = ended;
         return true;
      } else {
         return false;
      }
   }

   public final void reset() {
      this.lastEnded = null;
   }

   public final void setLastEnded(String str) {
      this.lastEnded = str;
   }
}
