package app.media;

import java.io.EOFException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RetryPolicy {
    // At most two retries; each jittered delay is waited out in 50 ms slices so cancellation is noticed.
    public static final Object retryWithBackoff(y3.a_2 active, y3.l_2 retry, y3.l_2 wait, y3.a_2 operation) {
        z3.o_2.e(active, "active");
        z3.o_2.e(retry, "retry");
        z3.o_2.e(wait, "wait");
        z3.o_2.e(operation, "operation");
        int attempt = 0;
        // active is checked before every attempt. Once it turns false, the result is
        // CancellationException and not the last error.
        while (((Boolean) active.e()).booleanValue()) {
            try {
                return operation.e();
            } catch (Exception exc) {
                // A third failure, or any failure that retry rejects, rethrows the original
                // exception.
                if (attempt >= 2 || !((Boolean) retry.c(exc)).booleanValue()) {
                    throw exc;
                }
                // Backoff with up to 79 ms jitter: the first retry waits 180–259 ms and the second
                // waits 450–529 ms.
                long delayMillis = (attempt == 0 ? 180L : 450L) + ThreadLocalRandom.current().nextLong(80L);
                while (delayMillis > 0) {
                    if (!((Boolean) active.e()).booleanValue()) {
                        throw new CancellationException();
                    }
                    // The wait runs in slices of at most 50 ms. For example, 230 ms waits as 50,
                    // 50, 50, 50 and 30.
                    long step = Math.min(delayMillis, 50L);
                    wait.c(Long.valueOf(step));
                    delayMillis -= step;
                }
                attempt++;
            }
        }
        // Reached only when active is false before an attempt, including before the first one.
        throw new CancellationException();
    }

    public static Object retryWithBackoff$default(y3.a_2 active, y3.l_2 retry, y3.l_2 wait, y3.a_2 operation, int mask, Object marker) {
        // Mask bit 4 substitutes DefaultSleep for wait; the other arguments pass through
        // unchanged.
        if ((mask & 4) != 0) {
            wait = DefaultSleep.INSTANCE;
        }
        return retryWithBackoff(active, retry, wait, operation);
    }

    public static final class DefaultSleep extends z3.p_2 implements y3.l_2 {
        public static final DefaultSleep INSTANCE = new DefaultSleep();

        public DefaultSleep() {
            super(1);
        }

        public final void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (Throwable thrown) {
                // InterruptedException is rethrown unwrapped, and Thread.sleep has already cleared
                // the interrupt flag.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public Object c(Object obj) {
            sleep(((Number) obj).longValue());
            return l3.w_2.a;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final boolean isRetryableError(Exception error) {
        z3.o_2.e(error, "error");
        // Of the service errors, only statuses 502, 503 and 504 are retried; other status codes
        // are not.
        return (error instanceof SocketException) || (error instanceof SocketTimeoutException) || (error instanceof EOFException) || (error instanceof UnknownHostException) || ((error instanceof ServiceRequestException) && m3.S_2.g(new Integer[]{502, 503, 504}).contains(Integer.valueOf(((ServiceRequestException) error).getStatusCode())));
    }
}
