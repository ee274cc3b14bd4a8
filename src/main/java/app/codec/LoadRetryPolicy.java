/*
 * Media3 load error policy that uses one configured retry count as the minimum retry count for
 * every data type and as an input to the retry delay, which PlaybackErrors computes from the
 * exception and the number of errors so far.
 */
package app.codec;

import java.io.IOException;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadRetryPolicy extends DefaultLoadErrorHandlingPolicy {
   public final int minLoadRetries;

   // Default-argument constructor: bit 0 of the mask selects 5 retries.
   public LoadRetryPolicy(int minLoadRetries, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 5 : minLoadRetries);
   }

   public LoadRetryPolicy(int minLoadRetries) {
      // Passing the count up keeps the base policy's own minimum in line with this override.
      super(minLoadRetries);
      this.minLoadRetries = minLoadRetries;
   }

   @Override
   public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
      IOException exception = loadErrorInfo.exception;
      return PlaybackErrors.getRetryDelayMs(exception, loadErrorInfo.errorCount, this.minLoadRetries);
   }

   @Override
   public int getMinimumLoadableRetryCount(int dataType) {
      return this.minLoadRetries;
   }
}
