/*
 * An IllegalStateException for a failed request. It carries the result code plus timestamp, code,
 * message, retry count, status, detail code, delay and retryable flag, each exposed both as a
 * public final field and through a getter.
 */
package app.attest;

/**
 * 业务请求失败，携带服务端返回的错误码、错误信息与重试相关参数。
 */
public class BusinessException extends IllegalStateException {
    public final long timestamp;
    public final String code;
    public final int resultCode;
    public final int retryCount;
    public final long delayMillis;
    public final int status;
    public final boolean retryable;
    public final String errorMessage;
    public final int detailCode;

    public BusinessException(int resultCode, long timestamp, String code, String errorMessage,
                             int retryCount, int status, int detailCode, long delayMillis,
                             boolean retryable) {
        // The exception message contains only resultCode. Callers must read every other detail
        // from the fields.
        super("业务请求失败 (" + resultCode + ")");
        this.timestamp = timestamp;
        this.resultCode = resultCode;
        this.code = code;
        this.errorMessage = errorMessage;
        this.retryCount = retryCount;
        this.status = status;
        this.detailCode = detailCode;
        this.delayMillis = delayMillis;
        this.retryable = retryable;
    }

    /**
     * Each set mask bit, from 2 for timestamp to 256 for retryable, replaces that argument with
     * its default (0, "" or false); the subclasses pass 510 and keep only resultCode.
     */
    public BusinessException(int resultCode, long timestamp, String code, String errorMessage,
                             int retryCount, int status, int detailCode, long delayMillis,
                             boolean retryable, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // resultCode has no mask bit, so bit 1 has no effect. For example, mask 6 zeroes timestamp
        // and blanks code but keeps errorMessage and every later argument.
        this(resultCode, (mask & 2) != 0 ? 0L : timestamp, (mask & 4) != 0 ? "" : code,
                (mask & 8) != 0 ? "" : errorMessage, (mask & 16) != 0 ? 0 : retryCount,
                (mask & 32) != 0 ? 0 : status, (mask & 64) != 0 ? 0 : detailCode,
                (mask & 128) != 0 ? 0L : delayMillis, (mask & 256) != 0 ? false : retryable);
    }

    /**
     * Each getter returns its public final field unchanged, with nothing recomputed.
     */
    public final int getDetailCode() { return detailCode; }

    public final String getCode() { return code; }

    public final int getRetryCount() { return retryCount; }

    public final long getDelayMillis() { return delayMillis; }

    public final String getErrorMessage() { return errorMessage; }

    public final boolean getRetryable() { return retryable; }

    public final int getStatus() { return status; }

    public final long getTimestamp() { return timestamp; }

    public final int getResultCode() { return resultCode; }
}
