/*
 * Singleton two-argument callback that serves as ApiDnsResolver's default onResolved. It only
 * null-checks the host and answer it receives and returns Unit.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpResolvedCallback extends Lambda implements Function2 {

    public static final NoOpResolvedCallback INSTANCE = new NoOpResolvedCallback();

    public NoOpResolvedCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Throws ClassCastException when the arguments are not a String and a DohAddressAnswer.
        accept((String) p1, (DohAddressAnswer) p2);
        return Unit.INSTANCE;
    }

    public final void accept(String str, DohAddressAnswer answer) {
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(answer, "<anonymous parameter 1>");
    }

}
