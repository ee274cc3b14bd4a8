/*
 * Two-argument callback that checks a DNS-over-HTTPS address answer for a host against the digest
 * of the accepted discovery configuration. It does this by passing both to the captured
 * DiscoveryResolver's verifyAnswer. RelayDiscovery.resolveSnapshot hands one to the API client
 * cache's updateEndpoints.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnswerHandler extends Lambda implements Function2 {
    public final AcceptedDiscoveryConfiguration val$accepted;
    public final DiscoveryResolver val$discovery;

    public AnswerHandler(DiscoveryResolver discoveryResolver, AcceptedDiscoveryConfiguration acceptedDiscoveryConfiguration) {
        super(2);
        this.val$discovery = discoveryResolver;
        this.val$accepted = acceptedDiscoveryConfiguration;
    }

    public final void invoke(String host, DohAddressAnswer answer) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.val$discovery.verifyAnswer(this.val$accepted.getDigest(), host, answer);
    }

    /**
     * Generic entry point: casts the arguments to String and DohAddressAnswer, so other argument
     * types fail with ClassCastException, and returns Unit.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((String) obj, (DohAddressAnswer) obj2);
        return Unit.INSTANCE;
    }
}
