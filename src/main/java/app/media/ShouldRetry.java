/*
 * Retry test for the playback backoff loop. It refreshes the session and answers true for
 * transient private errors. It also answers true for errors RetryPolicy deems retryable and for a
 * BusinessException with result code 401. Anything else gets false.
 */
package app.media;

import app.attest.BusinessException;
import app.attest.RelayHandshake;

public final class ShouldRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlaybackRepository repository;
    public final kotlin.jvm.functions.Function0 active;

    public ShouldRetry(PlaybackRepository repository, kotlin.jvm.functions.Function0 active) {
        super(1);
        this.repository = repository;
        this.active = active;
    }

    public final Boolean shouldRetry(Exception error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "");
        if (RelayHandshake.isTransientPrivateError(error)) {
            // The refresh happens before the retry is allowed, so the next attempt already runs
            // with the renewed session.
            repository.client.refreshSession(active);
        } else if (!RetryPolicy.isRetryableError(error) && (!(error instanceof BusinessException) || ((BusinessException) error).getResultCode() != 401)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object error) {
        return shouldRetry((Exception) error);
    }
}
