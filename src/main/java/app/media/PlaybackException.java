/*
 * Checked exception for a failed playback request, always with the same message and an optional
 * reason code such as "empty_response" that callers match on.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaybackException extends Exception {
   public final String reason;

   public PlaybackException(String reason) {
      super("Client playback request failed");
      this.reason = reason;
   }

   // Default-argument constructor: bit 0 of the mask leaves the reason null.
   public PlaybackException(String reason, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : reason);
   }

   public final String getReason() {
      return this.reason;
   }
}
