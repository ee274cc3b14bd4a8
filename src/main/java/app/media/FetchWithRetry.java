/*
 * Runs fetch once with false. Only when that call throws ServiceRequestException with status 403
 * or 418, and active() still returns true, does it run fetch a second time with true. Any other
 * failure, and any failure on the second call, propagates to the caller.
 */
package app.media;

import java.util.concurrent.CancellationException;

public abstract class FetchWithRetry {
    public static final byte[] fetchWithRetry(kotlin.jvm.functions.Function0<Boolean> active, kotlin.jvm.functions.Function1<Boolean, byte[]> fetch) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fetch, "fetch");
        try {
            return (byte[]) fetch.invoke(Boolean.FALSE);
        } catch (ServiceRequestException error) {
            if (!isRetryableStatus(error.getStatusCode())) {
                throw error;
            }
            // If the caller is no longer active, a CancellationException is thrown instead of
            // retrying.
            if (!(Boolean) active.invoke()) {
                throw new CancellationException();
            }
            return (byte[]) fetch.invoke(Boolean.TRUE);
        }
    }

    public static final boolean isRetryableStatus(int statusCode) {
        return statusCode == 403 || statusCode == 418;
    }
}
