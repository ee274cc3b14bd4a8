/*
 * Adapts a PrivateRelaysCache into a one-argument function for RelayPolicy. invoke casts its
 * argument to PrivateRelayCacheState, and writeState null-checks it and returns the cache's
 * saveState result. acceptEnvelope treats a false result as failed persistence.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CacheWriter extends FunctionReferenceImpl implements Function1 {
    public CacheWriter(Object receiver) {
        super(1, receiver, PrivateRelaysCache.class, "write", "write(Lcom/eldetor/app/network/PrivateRelayCacheState;)Z", 0);
    }

    @Override
    public Object invoke(Object p1) {
        return this.writeState((PrivateRelayCacheState) p1);
    }

    public final Boolean writeState(PrivateRelayCacheState state) {
        Intrinsics.checkNotNullParameter(state, "p0");
        return ((PrivateRelaysCache)this.receiver).saveState(state);
    }
}
