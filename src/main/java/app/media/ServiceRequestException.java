/*
 * Unchecked failure of a service request that holds the status code, a retry delay and a retry
 * flag. Its message includes the status code.
 */
package app.media;

public final class ServiceRequestException extends IllegalStateException {
    public final long retryAfter;
    public final int statusCode;
    public final boolean retryable;

    public ServiceRequestException(int statusCode, long retryAfter, boolean retryable) {
        super("服务请求失败 (" + statusCode + ")");
        this.statusCode = statusCode;
        this.retryAfter = retryAfter;
        this.retryable = retryable;
    }

    public ServiceRequestException(int statusCode, long retryAfter, boolean retryable, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of mask sets retryAfter to 0 and bit 4 sets retryable to false, while the status
        // code is always taken as passed.
        this(statusCode, (mask & 2) != 0 ? 0L : retryAfter, (mask & 4) != 0 ? false : retryable);
    }

    public final long getRetryAfter() {
        return this.retryAfter;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final boolean isRetryable() {
        return this.retryable;
    }
}
