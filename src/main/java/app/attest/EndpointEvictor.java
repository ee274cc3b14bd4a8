/*
 * Singleton two-argument callback that ignores the PrivateSecurityException and blocks the failing
 * endpoint through RelayPolicy; negotiate$default supplies it when the caller leaves privateFailed
 * to its default.
 */
package app.attest;

import app.media.RelayPolicy;
import app.media.PrivateSecurityException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndpointEvictor extends Lambda<Unit> implements Function2<String, PrivateSecurityException, Unit> {
    public static final EndpointEvictor INSTANCE = new EndpointEvictor();

    public EndpointEvictor() {
        super(2);
    }

    /**
     * Kotlin function entry point; it delegates to evict and returns Unit.
     */
    @Override
    public Unit invoke(String str, PrivateSecurityException privateSecurityException) {
        evict(str, privateSecurityException);
        return Unit.INSTANCE;
    }

    public final void evict(String endpoint, PrivateSecurityException throwable) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(throwable, "<anonymous parameter 1>");
        RelayPolicy.INSTANCE.block(endpoint);
    }
}
