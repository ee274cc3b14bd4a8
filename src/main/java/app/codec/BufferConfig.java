/*
 * Immutable holder for seven playback buffer settings, exposed both as public final fields and
 * through matching getters. createBufferConfig in PlaybackErrors builds one per mode, and
 * createLoadControl reads it back through the getters into a DefaultLoadControl builder. equals
 * and hashCode cover all seven fields, so two configs with the same numbers count as equal and
 * hash alike.
 */
package app.codec;

public final class BufferConfig {
   public final int backBufferMs;
   public final int bufferForPlaybackAfterRebufferMs;
   public final int bufferForPlaybackMs;
   public final int maxBufferMs;
   public final int minBufferMs;
   public final boolean prioritizeTimeOverSizeThresholds;
   public final int targetBufferBytes;

   /**
    * Arguments arrive in a different order from the field declarations: min, max, playback start,
    * start after rebuffer, back buffer, byte target, then the flag. Values are stored as given
    * with no range checks, so the online config's targetBufferBytes of -1 is kept as is.
    */
   public BufferConfig(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int backBufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
      this.minBufferMs = minBufferMs;
      this.maxBufferMs = maxBufferMs;
      this.bufferForPlaybackMs = bufferForPlaybackMs;
      this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
      this.backBufferMs = backBufferMs;
      this.targetBufferBytes = targetBufferBytes;
      this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
   }

   public final int getBackBufferMs() {
      return this.backBufferMs;
   }

   public final int getBufferForPlaybackAfterRebufferMs() {
      return this.bufferForPlaybackAfterRebufferMs;
   }

   public final int getBufferForPlaybackMs() {
      return this.bufferForPlaybackMs;
   }

   public final int getMaxBufferMs() {
      return this.maxBufferMs;
   }

   public final int getMinBufferMs() {
      return this.minBufferMs;
   }

   public final boolean getPrioritizeTimeOverSizeThresholds() {
      return this.prioritizeTimeOverSizeThresholds;
   }

   public final int getTargetBufferBytes() {
      return this.targetBufferBytes;
   }

   @Override
   public int hashCode() {
      // Folds the fields with the multiplier 31 in constructor order and lets overflow wrap. The
      // result depends on every field, so objects that equals judges equal always produce equal
      // codes.
      return (((((Integer.hashCode(this.minBufferMs) * 31 + Integer.hashCode(this.maxBufferMs)) * 31 + Integer.hashCode(this.bufferForPlaybackMs)) * 31 + Integer.hashCode(this.bufferForPlaybackAfterRebufferMs)) * 31 + Integer.hashCode(this.backBufferMs)) * 31 + Integer.hashCode(this.targetBufferBytes)) * 31 + Boolean.hashCode(this.prioritizeTimeOverSizeThresholds);
   }

   @Override
   public String toString() {
      // The label printed here is PlaybackBufferConfig, not the class name, so log searches must
      // use that text.
      return "PlaybackBufferConfig(minBufferMs=" + this.minBufferMs + ", maxBufferMs=" + this.maxBufferMs + ", bufferForPlaybackMs=" + this.bufferForPlaybackMs + ", bufferForPlaybackAfterRebufferMs=" + this.bufferForPlaybackAfterRebufferMs + ", backBufferMs=" + this.backBufferMs + ", targetBufferBytes=" + this.targetBufferBytes + ", prioritizeTimeOverSizeThresholds=" + this.prioritizeTimeOverSizeThresholds + ")";
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BufferConfig)) {
         return false;
      } else {
         BufferConfig config = (BufferConfig) other;
         // Compares the same fields in constructor order and stops at the first difference. No
         // subclass can exist because the class is final.
         if (this.minBufferMs != config.minBufferMs) {
            return false;
         } else if (this.maxBufferMs != config.maxBufferMs) {
            return false;
         } else if (this.bufferForPlaybackMs != config.bufferForPlaybackMs) {
            return false;
         } else if (this.bufferForPlaybackAfterRebufferMs != config.bufferForPlaybackAfterRebufferMs) {
            return false;
         } else if (this.backBufferMs != config.backBufferMs) {
            return false;
         } else if (this.targetBufferBytes != config.targetBufferBytes) {
            return false;
         } else {
            return this.prioritizeTimeOverSizeThresholds == config.prioritizeTimeOverSizeThresholds;
         }
      }
   }
}
