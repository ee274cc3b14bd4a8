package app.media;

import java.util.concurrent.CancellationException;

public abstract class FetchWithRetry {
    /**
     * Tries once with false. Only status 403 or 418 earns one retry with true, and only while
     * active holds; otherwise CancellationException.
     */
    public static final byte[] fetchWithRetry(y3.a_2 active, y3.l_2 fetch) {
        z3.o_2.e(active, "active");
        z3.o_2.e(fetch, "fetch");
        try {
            return (byte[]) fetch.c(Boolean.FALSE);
        } catch (ServiceRequestException error) {
            if (!isRetryableStatus(error.getStatusCode())) {
                throw error;
            }
            if (!(Boolean) active.e()) {
                throw new CancellationException();
            }
            return (byte[]) fetch.c(Boolean.TRUE);
        }
    }

    public static final boolean isRetryableStatus(int statusCode) {
        return statusCode == 403 || statusCode == 418;
    }
}
