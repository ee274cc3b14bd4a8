/*
 * Retries an operation with short, jittered backoff and classifies which failures are worth
 * retrying. retryWithBackoff takes four callbacks: active says whether to go on, retry judges each
 * exception, wait sleeps a given number of milliseconds, and operation does the work. DefaultSleep
 * stands in for wait when the caller omits it.
 */
package app.media;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RetryPolicy {
    // At most two retries; each jittered delay is waited out in 50 ms slices so cancellation is noticed.
    public static final Object retryWithBackoff(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function1 retry, kotlin.jvm.functions.Function1 wait, kotlin.jvm.functions.Function0 operation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retry, "retry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wait, "wait");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        int attempt = 0;
        // If active is false before an attempt, CancellationException is thrown without calling
        // operation again.
        while (((Boolean) active.invoke()).booleanValue()) {
            try {
                return operation.invoke();
            } catch (Exception exc) {
                // attempt counts the retries already made, so operation runs at most three times.
                // Only Exception subclasses are caught; errors propagate at once.
                if (attempt >= 2 || !((Boolean) retry.invoke(exc)).booleanValue()) {
                    throw exc;
                }
                // The first retry waits 180 ms and the second 450 ms, each plus 0 to 79 ms of
                // jitter. Example: jitter of 37 gives 217 ms, waited as 50, 50, 50, 50 and 17.
                long delayMillis = (attempt == 0 ? 180L : 450L) + ThreadLocalRandom.current().nextLong(80L);
                while (delayMillis > 0) {
                    if (!((Boolean) active.invoke()).booleanValue()) {
                        throw new CancellationException();
                    }
                    long step = Math.min(delayMillis, 50L);
                    wait.invoke(Long.valueOf(step));
                    delayMillis -= step;
                }
                attempt++;
            }
        }
        throw new CancellationException();
    }

    public static Object retryWithBackoff$default(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function1 retry, kotlin.jvm.functions.Function1 wait, kotlin.jvm.functions.Function0 operation, int mask, Object marker) {
        // Only bit 4 is checked here, and it swaps in DefaultSleep for wait.
        if ((mask & 4) != 0) {
            wait = DefaultSleep.INSTANCE;
        }
        return retryWithBackoff(active, retry, wait, operation);
    }

    public static final class DefaultSleep extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final DefaultSleep INSTANCE = new DefaultSleep();

        public DefaultSleep() {
            super(1);
        }

        /**
         * An interrupt surfaces as InterruptedException, which is rethrown unwrapped.
         */
        public final void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public Object invoke(Object obj) {
            sleep(((Number) obj).longValue());
            return kotlin.Unit.INSTANCE;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Matches the shape of the retry callback. Socket, timeout, EOF and unknown-host failures
     * qualify, and so do service errors with status 502, 503 or 504; a 500 does not.
     */
    public static final boolean isRetryableError(Exception error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        return (error instanceof SocketException) || (error instanceof SocketTimeoutException) || (error instanceof EOFException) || (error instanceof UnknownHostException) || ((error instanceof ServiceRequestException) && kotlin.collections.SetsKt.setOf(new Integer[]{502, 503, 504}).contains(Integer.valueOf(((ServiceRequestException) error).getStatusCode())));
    }
}
