/*
 * An immutable value holding a required title id, an optional episode id, a playback position in
 * milliseconds, a fullscreen flag and a list of string entries. The mask constructor fills in any
 * omitted arguments with defaults. copy and copy$default build altered instances. equals, hashCode
 * and toString cover all five fields, so two contexts match only when every field matches.
 */
package app.ui;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;


public final class AnimeLoginReturnContext {
   public final String titleId;
   public final String episodeId;
   public final long positionMs;
   public final boolean fullscreen;
   /**
    * When the mask constructor leaves this out, it becomes a one-element list holding titleId, so
    * the stack is never empty in that case.
    */
   public final List<String> detailStack;

   public AnimeLoginReturnContext(String titleId, String episodeId, long positionMs, boolean fullscreen, List<String> detailStack) {
      Intrinsics.checkNotNullParameter(titleId, "titleId");
      Intrinsics.checkNotNullParameter(detailStack, "detailStack");
      this.titleId = titleId;
      this.episodeId = episodeId;
      this.positionMs = positionMs;
      this.fullscreen = fullscreen;
      this.detailStack = detailStack;
   }

   /**
    * Each set bit in mask swaps one argument for its default: 2 sets episodeId to null, 4 sets
    * positionMs to 0, 8 sets fullscreen to false, and 16 sets detailStack to listOf(titleId).
    * titleId has no default. Example: titleId "t" with mask 30 gives ("t", null, 0, false, ["t"]).
    */
   public AnimeLoginReturnContext(String titleId, String episodeId, long positionMs, boolean fullscreen, List detailStack, int mask, DefaultConstructorMarker marker) {
      this(titleId, (mask & 2) != 0 ? null : episodeId, (mask & 4) != 0 ? 0L : positionMs, (mask & 8) != 0 ? false : fullscreen, (mask & 16) != 0 ? CollectionsKt.listOf(titleId) : detailStack);
   }

   /**
    * Here a set bit keeps the receiver's current value instead of the passed argument, and marker
    * is ignored. Example: mask 29 (1+4+8+16) keeps titleId, positionMs, fullscreen and
    * detailStack, and takes only the new episodeId.
    */
   public static AnimeLoginReturnContext copy$default(AnimeLoginReturnContext context, String titleId, String episodeId, long positionMs, boolean fullscreen, List detailStack, int mask, Object marker) {
      return context.copy((mask & 1) != 0 ? context.titleId : titleId, (mask & 2) != 0 ? context.episodeId : episodeId, (mask & 4) != 0 ? context.positionMs : positionMs, (mask & 8) != 0 ? context.fullscreen : fullscreen, (mask & 16) != 0 ? context.detailStack : detailStack);
   }

   /**
    * Runs the same non-null checks on titleId and detailStack as the main constructor, so a copy
    * cannot bypass them.
    */
   public final AnimeLoginReturnContext copy(String titleId, String episodeId, long positionMs, boolean fullscreen, List<String> detailStack) {
      Intrinsics.checkNotNullParameter(titleId, "titleId");
      Intrinsics.checkNotNullParameter(detailStack, "detailStack");
      return new AnimeLoginReturnContext(titleId, episodeId, positionMs, fullscreen, detailStack);
   }

   public final List<String> getDetailStack() {
      return this.detailStack;
   }

   public final String getEpisodeId() {
      return this.episodeId;
   }

   public final boolean isFullscreen() {
      return this.fullscreen;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AnimeLoginReturnContext)) {
         return false;
      } else {
         AnimeLoginReturnContext context = (AnimeLoginReturnContext)other;
         // areEqual handles null, so two contexts that both lack an episodeId compare equal on
         // that field.
         if (!Intrinsics.areEqual(this.titleId, context.titleId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.episodeId, context.episodeId)) {
            return false;
         } else if (this.positionMs != context.positionMs) {
            return false;
         } else if (this.fullscreen != context.fullscreen) {
            return false;
         } else {
            return Intrinsics.areEqual(this.detailStack, context.detailStack);
         }
      }
   }

   public final long getPositionMs() {
      return this.positionMs;
   }

   public final String getTitleId() {
      return this.titleId;
   }

   @Override
   public int hashCode() {
      int titleHash = this.titleId.hashCode();
      String episode = this.episodeId;
      int episodeHash;
      // A null episodeId adds 0 to the hash, which stays consistent with equals treating two nulls
      // as equal.
      if (episode == null) {
         episodeHash = 0;
      } else {
         episodeHash = episode.hashCode();
      }

      // The fields are folded in declaration order with multiplier 31. Int overflow simply wraps,
      // which does no harm to the hash.
      return (((titleHash * 31 + episodeHash) * 31 + Long.hashCode(this.positionMs)) * 31 + Boolean.hashCode(this.fullscreen)) * 31 + this.detailStack.hashCode();
   }

   @Override
   public String toString() {
      String titleId = this.titleId;
      String episodeId = this.episodeId;
      long positionMs = this.positionMs;
      boolean fullscreen = this.fullscreen;
      List detailStack = this.detailStack;
      return "AnimeLoginReturnContext(titleId=" + titleId + ", episodeId=" + episodeId + ", positionMs=" + positionMs + ", fullscreen=" + fullscreen + ", detailStack=" + detailStack + ")";
   }
}
