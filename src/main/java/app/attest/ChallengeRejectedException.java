/*
 * Business error with status 403 that keeps the challenge and endpoint linked to a rejected
 * request, with all other superclass arguments fixed.
 */
package app.attest;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChallengeRejectedException extends BusinessException {

    @NotNull
    public final String challenge;

    @NotNull
    public final String endpoint;

    public ChallengeRejectedException(@NotNull String challenge, @NotNull String endpoint) {
        super(403, 0L, null, null, 0, 0, 0, 0L, false, 510, null);
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.challenge = challenge;
        this.endpoint = endpoint;
    }

    @NotNull
    public final String getChallenge() {
        return this.challenge;
    }

    @NotNull
    public final String getEndpoint() {
        return this.endpoint;
    }
}
