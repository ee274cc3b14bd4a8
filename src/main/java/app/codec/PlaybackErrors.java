/*
 * Classifies Media3 playback failures and answers retry questions, all through getCauseChain,
 * which walks a throwable and its causes for at most eight entries. createPlaybackError runs an
 * ordered ladder of checks (missing file, security, HTTP status, timeout, connection, decoder
 * fallback, parse and decode, general IO), and the first match picks the PlayerPlaybackError
 * reason; classifyHttpError only supplies it the status. getRetryDelayMs, isRetryable,
 * isConnectivityError and resolveDelayMs decide whether and when to retry, with the no-value time
 * meaning no retry. createBufferConfig picks buffer settings per mode for createLoadControl. Every
 * method is static and keeps no state.
 */
package app.codec;

import app.media.ConnectionVerifyException;
import app.media.SecurityConfigStaleException;
import app.media.ServiceNotReadyException;

import android.media.MediaCodec;
import android.os.Build;

import androidx.media3.exoplayer.DefaultLoadControl;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;

// -9223372036854775807L is the "no value" time, returned when no retry should happen.
public abstract class PlaybackErrors {
   /**
    * The chain starts with error itself, so an InvalidResponseCodeException passed in directly is
    * found too. When several occur, firstOrNull takes the one nearest the top.
    */
   public static final PlayerPlaybackError classifyHttpError(PlaybackException error, boolean isOffline) {
      int errorCode = error.errorCode;
      List<Throwable> causeChain = getCauseChain(error);
      List<Throwable> responseErrors = new ArrayList<>();

      for (Throwable it : causeChain) {
         if (it instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
            responseErrors.add(it);
         }
      }

      androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException responseError = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) kotlin.collections.CollectionsKt.firstOrNull(responseErrors);
      Integer httpCode = responseError != null ? Integer.valueOf(responseError.responseCode) : null;
      return createPlaybackError(errorCode, error, httpCode, isOffline);
   }

   /**
    * Bit 2 of mask replaces isOffline with false; marker is not read.
    */
   public static PlayerPlaybackError classifyHttpError$default(PlaybackException error, boolean isOffline, int mask, Object marker) {
      if ((mask & 2) != 0) {
         isOffline = false;
      }

      return classifyHttpError(error, isOffline);
   }

   /**
    * Checks run in a fixed order and the first match returns, so the order is the priority. For
    * example, a chain holding both an SSLException and a 404 InvalidResponseCodeException yields
    * SECURITY_TLS, never SOURCE_LINK_EXPIRED.
    */
   public static final PlayerPlaybackError createPlaybackError(int errorCode, Throwable throwable, Integer httpCode, boolean isOffline) {
      // A null throwable gives an empty chain, leaving errorCode and httpCode as the only inputs.
      List<Throwable> causeChain = throwable != null ? getCauseChain(throwable) : kotlin.collections.CollectionsKt.emptyList();

      boolean fileMissing = false;
      for (Throwable it : causeChain) {
         if (it instanceof androidx.media3.datasource.FileDataSource.FileDataSourceException || it instanceof FileNotFoundException) {
            fileMissing = true;
            break;
         }
      }

      // Code 2005 yields OFFLINE_FILE_CORRUPTED even while online. This result passes true where
      // later results pass isOffline.
      if (fileMissing || errorCode == 2005) {
         return new PlayerPlaybackError(PlaybackErrorReason.OFFLINE_FILE_CORRUPTED, (Integer) null, errorCode, true, throwable, 2, null);
      }

      boolean securityFailure = false;
      for (Throwable it : causeChain) {
         if (it instanceof ConnectionVerifyException || it instanceof ServiceNotReadyException || it instanceof SecurityConfigStaleException || it instanceof SSLException || it instanceof CertificateException) {
            securityFailure = true;
            break;
         }
      }

      if (securityFailure || errorCode == 2007) {
         return new PlayerPlaybackError(PlaybackErrorReason.SECURITY_TLS, (Integer) null, errorCode, isOffline, throwable, 2, null);
      }

      // A caller-supplied httpCode wins; otherwise the first InvalidResponseCodeException status
      // in the chain is used.
      Integer statusCode = httpCode;
      if (statusCode == null) {
         List<Throwable> responseErrors = new ArrayList<>();

         for (Throwable it : causeChain) {
            if (it instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
               responseErrors.add(it);
            }
         }

         androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException responseError = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) kotlin.collections.CollectionsKt.firstOrNull(responseErrors);
         statusCode = responseError != null ? Integer.valueOf(responseError.responseCode) : null;
      }

      if (statusCode != null) {
         // Any status ends classification here, ahead of the timeout and connection checks. 401,
         // 403, 404 and 410 map to SOURCE_LINK_EXPIRED, 429 maps to RATE_LIMITED, and any other
         // status, for example 500, maps to SOURCE_UNAVAILABLE.
         PlaybackErrorReason reason = kotlin.collections.SetsKt.setOf(new Integer[]{401, 403, 404, 410}).contains(statusCode) ? PlaybackErrorReason.SOURCE_LINK_EXPIRED : (statusCode == 429 ? PlaybackErrorReason.RATE_LIMITED : PlaybackErrorReason.SOURCE_UNAVAILABLE);
         return new PlayerPlaybackError(reason, statusCode, errorCode, isOffline, throwable);
      }

      // Code 2004 still counts as an unavailable source when no status was found in the chain.
      if (errorCode == 2004) {
         return new PlayerPlaybackError(PlaybackErrorReason.SOURCE_UNAVAILABLE, (Integer) null, errorCode, isOffline, throwable, 2, null);
      }

      boolean timedOut = false;
      for (Throwable it : causeChain) {
         // InterruptedIOException matches only by exact class and the exact message timeout. Its
         // subclasses and other interruptions are not treated as timeouts here.
         if (it instanceof SocketTimeoutException || kotlin.jvm.internal.Intrinsics.areEqual(it.getClass(), InterruptedIOException.class) && kotlin.jvm.internal.Intrinsics.areEqual(it.getMessage(), "timeout")) {
            timedOut = true;
            break;
         }
      }

      if (timedOut || errorCode == 2002) {
         return new PlayerPlaybackError(PlaybackErrorReason.NETWORK_TIMEOUT, (Integer) null, errorCode, isOffline, throwable, 2, null);
      }

      boolean connectionFailed = false;
      for (Throwable it : causeChain) {
         if (it instanceof UnknownHostException || it instanceof SocketException || it instanceof ConnectException || it instanceof EOFException || it instanceof androidx.media3.datasource.HttpDataSource.HttpDataSourceException) {
            connectionFailed = true;
            break;
         }
      }

      if (connectionFailed || errorCode == 2001) {
         return new PlayerPlaybackError(PlaybackErrorReason.NETWORK, (Integer) null, errorCode, isOffline, throwable, 2, null);
      }

      // This can only match online, since isDecoderFallbackNeeded is false offline. For example,
      // code 3001 online becomes SOURCE_UNAVAILABLE with the flag false.
      if (isDecoderFallbackNeeded(errorCode, throwable, isOffline)) {
         return new PlayerPlaybackError(PlaybackErrorReason.SOURCE_UNAVAILABLE, (Integer) null, errorCode, false, throwable, 2, null);
      }

      boolean isDecoderRelated = false;
      for (Throwable it : causeChain) {
         if (it instanceof ParserException) {
            isDecoderRelated = true;
            break;
         }
      }

      // Codes 3001 to 3004 also count as parse failures when no ParserException is in the chain.
      if (!isDecoderRelated) {
         isDecoderRelated = kotlin.collections.SetsKt.setOf(new Integer[]{3001, 3002, 3003, 3004}).contains(errorCode);
      }

      // Online, a parse failure skips the block below and ends as DECODE_FORMAT. For example, code
      // 3003 online with no malformed ParserException gets no fallback and lands there.
      if (isOffline && isDecoderRelated) {
         return new PlayerPlaybackError(PlaybackErrorReason.OFFLINE_FILE_CORRUPTED, (Integer) null, errorCode, true, throwable, 2, null);
      }

      if (!isDecoderRelated) {
         boolean decoderFailure = false;
         for (Throwable it : causeChain) {
            if (it instanceof androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException || it instanceof androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException) {
               decoderFailure = true;
               break;
            }
         }

         // A decoder exception or a listed code also ends as DECODE_FORMAT; only the remaining
         // failures go on to the IO test.
         if (!decoderFailure && !kotlin.collections.SetsKt.setOf(new Integer[]{4001, 4002, 4003, 4004, 4005, 5001, 5002, 7000, 7001}).contains(errorCode)) {
            boolean ioFailure = false;
            for (Throwable it : causeChain) {
               if (it instanceof IOException) {
                  ioFailure = true;
                  break;
               }
            }

            // UNKNOWN needs both no IOException in the chain and a code outside 2000 to 2999. Code
            // 1000 with only an IllegalStateException gives UNKNOWN, while code 2000 with no IO
            // cause falls through to NETWORK online or OFFLINE_FILE_CORRUPTED offline.
            if (!ioFailure && (errorCode < 2000 || errorCode >= 3000)) {
               return new PlayerPlaybackError(PlaybackErrorReason.UNKNOWN, (Integer) null, errorCode, isOffline, throwable, 2, null);
            }

            return new PlayerPlaybackError(isOffline ? PlaybackErrorReason.OFFLINE_FILE_CORRUPTED : PlaybackErrorReason.NETWORK, (Integer) null, errorCode, isOffline, throwable, 2, null);
         }
      }

      return new PlayerPlaybackError(PlaybackErrorReason.DECODE_FORMAT, (Integer) null, errorCode, isOffline, throwable, 2, null);
   }

   /**
    * The back buffer is kept from keyframes (true in setBackBuffer), and the byte target and
    * time-priority flag pass straight from the config.
    */
   public static final DefaultLoadControl createLoadControl(boolean isOffline) {
      BufferConfig config = createBufferConfig(isOffline);
      DefaultLoadControl loadControl = (new DefaultLoadControl.Builder()).setBufferDurationsMs(config.getMinBufferMs(), config.getMaxBufferMs(), config.getBufferForPlaybackMs(), config.getBufferForPlaybackAfterRebufferMs()).setBackBuffer(config.getBackBufferMs(), true).setTargetBufferBytes(config.getTargetBufferBytes()).setPrioritizeTimeOverSizeThresholds(config.getPrioritizeTimeOverSizeThresholds()).build();
      return loadControl;
   }

   // The failure followed by its causes, at most 8 entries.
   public static final List<Throwable> getCauseChain(Throwable failure) {
      // generateSequence stops when CauseExtractor returns null, which covers a missing cause and
      // a throwable that names itself. take(8) bounds longer loops, so a chain going A to B to A
      // repeats until it has eight entries.
      return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.generateSequence(failure, CauseExtractor.INSTANCE), 8));
   }

   /**
    * No retry when retryCount is outside 1..maxRetryCount. Also none when the chain holds a
    * cancellation, security, missing-file or ParserException failure, when the status is not retriable, or
    * when there is no status and no transient socket failure. A retriable status on its own is
    * enough to retry.
    */
   public static final long getRetryDelayMs(Throwable throwable, int retryCount, int maxRetryCount) {
      if (retryCount >= 1 && retryCount <= maxRetryCount) {
         List<Throwable> causeChain = getCauseChain(throwable);

         for (Throwable it : causeChain) {
            // Besides the security failures, cancellation, ParserException and
            // FileNotFoundException anywhere in the chain also rule out a retry.
            if (it instanceof ConnectionVerifyException || it instanceof ServiceNotReadyException || it instanceof SecurityConfigStaleException || it instanceof SSLException || it instanceof CertificateException || it instanceof CancellationException || it instanceof ParserException || it instanceof FileNotFoundException) {
               return -9223372036854775807L;
            }
         }

         List<Throwable> responseErrors = new ArrayList<>();

         for (Throwable it : causeChain) {
            if (it instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
               responseErrors.add(it);
            }
         }

         androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException responseError = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) kotlin.collections.CollectionsKt.firstOrNull(responseErrors);
         Integer httpCode = responseError != null ? Integer.valueOf(responseError.responseCode) : null;
         // Only statuses accepted by isRetriableHttpStatus continue; a 404, for example, stops
         // here.
         if (httpCode != null && !isRetriableHttpStatus(httpCode)) {
            return -9223372036854775807L;
         }

         if (httpCode == null) {
            boolean transientFailure = false;
            for (Throwable it : causeChain) {
               if (it instanceof SocketException || it instanceof SocketTimeoutException || it instanceof UnknownHostException || it instanceof EOFException || kotlin.jvm.internal.Intrinsics.areEqual(it.getClass(), InterruptedIOException.class) && kotlin.jvm.internal.Intrinsics.areEqual(it.getMessage(), "timeout") || it instanceof androidx.media3.datasource.HttpDataSource.HttpDataSourceException) {
                  transientFailure = true;
                  break;
               }
            }

            if (!transientFailure) {
               return -9223372036854775807L;
            }
         }

         // Exponential backoff, capped at 5 seconds.
         long base = 500L;
         // The shift is retryCount minus one, clamped to 0..4. Retry 1 gives 500 ms, 2 gives 1000,
         // 3 gives 2000 and 4 gives 4000, while 5 or more gives 8000, capped to 5000. The clamp
         // also keeps the shift small for large counts.
         return Math.min(base << kotlin.ranges.RangesKt.coerceIn(retryCount - 1, 0, 4), 5000L);
      }

      return -9223372036854775807L;
   }

   /**
    * Security failures return false first. A status decides alone, and its set differs from
    * isRetriableHttpStatus: 401, 403, 404 and 410 count here while 408 and 429 do not. Without a
    * status, only socket-level failures count; unlike in getRetryDelayMs, a bare
    * HttpDataSourceException does not.
    */
   public static final boolean isConnectivityError(Throwable failure) {
      List<Throwable> causeChain = getCauseChain(failure);

      for (Throwable it : causeChain) {
         if (it instanceof ConnectionVerifyException || it instanceof ServiceNotReadyException || it instanceof SecurityConfigStaleException || it instanceof SSLException || it instanceof CertificateException) {
            return false;
         }
      }

      List<Throwable> responseErrors = new ArrayList<>();

      for (Throwable it : causeChain) {
         if (it instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) {
            responseErrors.add(it);
         }
      }

      androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException responseError = (androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) kotlin.collections.CollectionsKt.firstOrNull(responseErrors);
      Integer httpCode = responseError != null ? Integer.valueOf(responseError.responseCode) : null;
      if (httpCode != null) {
         return kotlin.collections.SetsKt.setOf(new Integer[]{401, 403, 404, 410, 416, 500, 502, 503, 504}).contains(httpCode);
      }

      for (Throwable it : causeChain) {
         if (it instanceof SocketException || it instanceof SocketTimeoutException || it instanceof UnknownHostException || it instanceof EOFException || kotlin.jvm.internal.Intrinsics.areEqual(it.getClass(), InterruptedIOException.class) && kotlin.jvm.internal.Intrinsics.areEqual(it.getMessage(), "timeout")) {
            return true;
         }
      }

      return false;
   }

   /**
    * Never true while offline. 3001 and 3002 always need fallback; 3003, 3004 and the listed codes
    * never do. Any other code needs it only when a ParserException in the chain has contentIsMalformed set.
    */
   public static final boolean isDecoderFallbackNeeded(int errorCode, Throwable throwable, boolean isOffline) {
      if (isOffline) {
         return false;
      } else if (errorCode != 3003 && errorCode != 3004) {
         if (errorCode == 3001 || errorCode == 3002) {
            return true;
         } else if (kotlin.collections.SetsKt.setOf(new Integer[]{4001, 4002, 4003, 4004, 4005, 5001, 5002, 7000, 7001}).contains(errorCode)) {
            return false;
         } else {
            // A null throwable gives an empty chain, so any other code returns false.
            List<Throwable> causeChain = throwable != null ? getCauseChain(throwable) : kotlin.collections.CollectionsKt.emptyList();

            for (Throwable it : causeChain) {
               if (it instanceof ParserException && ((ParserException) it).contentIsMalformed) {
                  return true;
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * True only when forceModern is false and sdkInt is below 35.
    */
   public static final boolean isLegacyDevice(boolean forceModern, int sdkInt) {
      return !forceModern && sdkInt < 35;
   }

   /**
    * Bit 2 of mask replaces sdkInt with the running device's Build.VERSION.SDK_INT.
    */
   public static boolean isLegacyDevice$default(boolean forceModern, int sdkInt, int mask, Object marker) {
      if ((mask & 2) != 0) {
         sdkInt = Build.VERSION.SDK_INT;
      }

      return isLegacyDevice(forceModern, sdkInt);
   }

   /**
    * The buffer must strictly exceed the threshold, and delayed suppresses the result unless
    * isLive is set. Delayed true with isLive false always gives false, and bufferedMs equal to
    * thresholdMs gives false.
    */
   public static final boolean isOverThreshold(boolean delayed, long bufferedMs, long thresholdMs, boolean isLive) {
      return (!delayed || isLive) && bufferedMs > thresholdMs;
   }

   public static final BufferConfig createBufferConfig(boolean isOffline) {
      // Offline keeps more media: 15000 to 50000 ms buffered, 650 ms to start, 1800 ms after a
      // rebuffer, a 15000 ms back buffer, a 67108864-byte (64 MiB) target and time priority over
      // size. Online uses 5000 to 12000 ms, 500 ms, 1000 ms, a 12000 ms back buffer and a byte
      // target of -1, without time priority.
      return isOffline ? new BufferConfig(15000, 50000, 650, 1800, 15000, 67108864, true) : new BufferConfig(5000, 12000, 500, 1000, 12000, -1, false);
   }

   public static final long getRetryTimeoutMs(boolean isOffline, boolean directFailure, boolean h264, boolean isVvcRequested) {
      // The short 6000 ms timeout applies only online, with no direct failure, no VVC request, and
      // h264 set. Every other combination gives 30000 ms.
      return !isOffline && !directFailure && !isVvcRequested && h264 ? 6000L : 30000L;
   }

   /**
    * The set holds 408, 416, 429, 500, 502, 503 and 504. Any other status, including other 5xx
    * ones, is not retriable.
    */
   public static final boolean isRetriableHttpStatus(int statusCode) {
      return kotlin.collections.SetsKt.setOf(new Integer[]{408, 416, 429, 500, 502, 503, 504}).contains(statusCode);
   }

   /**
    * Codes 2000 to 3999 and 6000 to 6999 never retry. Cause checks run before the code list, so a
    * listed code with a socket, security, missing-file or ParserException cause still returns false. A null
    * throwable gives an empty chain, so then only the listed codes can return true.
    */
   public static final boolean isRetryable(int errorCode, Throwable throwable) {
      if (2000 <= errorCode && errorCode < 4000 || 6000 <= errorCode && errorCode < 7000) {
         return false;
      }

      List<Throwable> causeChain = throwable != null ? getCauseChain(throwable) : kotlin.collections.CollectionsKt.emptyList();

      for (Throwable it : causeChain) {
         if (it instanceof androidx.media3.datasource.FileDataSource.FileDataSourceException || it instanceof FileNotFoundException || it instanceof ConnectionVerifyException || it instanceof ServiceNotReadyException || it instanceof SecurityConfigStaleException || it instanceof SSLException || it instanceof CertificateException || it instanceof androidx.media3.datasource.HttpDataSource.HttpDataSourceException || it instanceof SocketException || it instanceof SocketTimeoutException || it instanceof ConnectException || it instanceof UnknownHostException || it instanceof EOFException || it instanceof ParserException) {
            return false;
         }
      }

      // Listed codes retry once no blocking cause was found, even with a null throwable.
      if (kotlin.collections.SetsKt.setOf(new Integer[]{4001, 4003, 4004, 4006, 1003, 1004, 5001, 5002, 7001}).contains(errorCode)) {
         return true;
      }

      // With no chain, an unlisted code has nothing left to match.
      if (causeChain.isEmpty()) {
         return false;
      }

      for (Throwable it : causeChain) {
         // Any decoder initialization, decoder or MediaCodec.CodecException failure makes an
         // unlisted code retriable, for example code 1000 with a CodecException.
         if (it instanceof androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException || it instanceof androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException || it instanceof MediaCodec.CodecException) {
            return true;
         }
      }

      // Code 1000 also retries on an IllegalArgumentException or IllegalStateException in the
      // chain.
      if (errorCode == 1000) {
         for (Throwable it : causeChain) {
            if (it instanceof IllegalArgumentException || it instanceof IllegalStateException) {
               return true;
            }
         }
      }

      return false;
   }

   public static final long resolveDelayMs(boolean isVvcRequested, Throwable throwable, kotlin.jvm.functions.Function0 fallback) {
      // fallback is invoked only when the short-circuit does not apply. A VVC request with a
      // connectivity error returns the no-value time without calling it. Otherwise its result must
      // be a Number.
      return isVvcRequested && isConnectivityError(throwable) ? -9223372036854775807L : ((Number) fallback.invoke()).longValue();
   }
}
