package app.media;

import app.attest.BusinessException;
import app.attest.RelayHandshake;

public final class ShouldRetry extends z3.p_2 implements y3.l_2 {
    public final PlaybackRepository repository;
    public final y3.a_2 active;

    public ShouldRetry(PlaybackRepository repository, y3.a_2 active) {
        super(1);
        this.repository = repository;
        this.active = active;
    }

    public final Boolean shouldRetry(Exception error) {
        z3.o_2.e(error, "");
        if (RelayHandshake.isTransientPrivateError(error)) {
            repository.client.refreshSession(active);
        } else if (!RetryPolicy.isRetryableError(error) && (!(error instanceof BusinessException) || ((BusinessException) error).getCode() != 401)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public Object c(Object error) {
        return shouldRetry((Exception) error);
    }
}
