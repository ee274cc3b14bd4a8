package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Single-slot handoff: a written state can be returned by peek at most once.
 */
public final class PendingStateHolder {
   public PlaybackState2 pending;

   // Hands out the held state only for a matching scope; the holder is cleared either way.
   public final PlaybackState2 peek(String scope) {
      Intrinsics.checkNotNullParameter(scope, "scope");
      PlaybackState2 state = this.pending;
      PlaybackState2 result = null;
      this.pending = null;
      if (state != null && Intrinsics.areEqual(state.getScope(), scope)) {
         result = state;
      }

      return result;
   }

   public final void write(PlaybackState2 state) {
      Intrinsics.checkNotNullParameter(state, "state");
      // Mask 95 leaves bit 32 clear, so only the sixth argument, CollectionsKt.takeLast(history, 32), replaces
      // a field. The other fields keep their values.
      this.pending = PlaybackState2.copy$default(state, null, null, false, null, false, CollectionsKt.takeLast(state.getHistory(), 32), null, 95, null);
   }
}
