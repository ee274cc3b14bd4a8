package app.media;

import l3.Unit;
import y3.Function2;
import z3.Intrinsics;
import z3.Lambda;

/**
 * Callback passed to primeHosts that checks each DoH address answer for a host against the
 * configuration accepted during that resolve.
 */
public final class AnswerHandler extends Lambda implements Function2 {
    public final AcceptedDiscoveryConfiguration val$accepted;
    public final DiscoveryResolver val$discovery;

    public AnswerHandler(DiscoveryResolver discoveryResolver, AcceptedDiscoveryConfiguration acceptedDiscoveryConfiguration) {
        super(2);
        this.val$discovery = discoveryResolver;
        this.val$accepted = acceptedDiscoveryConfiguration;
    }

    public final void invoke(String host, DohAddressAnswer answer) {
        Intrinsics.e(host, "host");
        Intrinsics.e(answer, "answer");
        this.val$discovery.verifyAnswer(this.val$accepted.getConfiguration(), host, answer);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        invoke((String) obj, (DohAddressAnswer) obj2);
        return Unit.a;
    }
}
