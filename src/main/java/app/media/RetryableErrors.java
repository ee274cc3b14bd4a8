/*
 * Marks an error as a permanent failure only when it is a BusinessException carrying result code
 * 400, 403 or 422.
 */
package app.media;

import app.attest.BusinessException;
import app.attest.DefaultSettings;
import app.attest.ForbiddenException;
import app.attest.RiskRestrictedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class RetryableErrors {
    public static final boolean isPermanentFailure(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        boolean z = true;
        // The three specific types are checked first and give false whatever their code. Example:
        // a BusinessException with code 422 gives true, and with code 500 gives false.
        if ((error instanceof ForbiddenException) || (error instanceof RiskRestrictedException) || (error instanceof DefaultSettings) || !(error instanceof BusinessException) || !kotlin.collections.SetsKt.setOf(new Integer[]{400, 403, 422}).contains(Integer.valueOf(((BusinessException) error).getResultCode()))) {
            return false;
        }
        return z;
    }
}
