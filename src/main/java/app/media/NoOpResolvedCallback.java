package app.media;

import l3.Unit;
import y3.Function2;
import z3.Intrinsics;
import z3.Lambda;

/**
 * Default onResolved for ApiDnsResolver. It checks that the host and answer are non-null and does
 * nothing else.
 */
public final class NoOpResolvedCallback extends Lambda implements Function2 {

    public static final NoOpResolvedCallback INSTANCE = new NoOpResolvedCallback();

    public NoOpResolvedCallback() {
        super(2);
    }

    @Override
    public Object j(Object p1, Object p2) {
        accept((String) p1, (DohAddressAnswer) p2);
        return Unit.a;
    }

    public final void accept(String str, DohAddressAnswer answer) {
        Intrinsics.e(str, "<anonymous parameter 0>");
        Intrinsics.e(answer, "<anonymous parameter 1>");
    }

}
