/*
 * Adapts a PrivateRelaysCache into a no-argument function. invoke casts the bound receiver and
 * returns its loadState result, which RelayPolicy.restore reads once at startup.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CacheReader extends FunctionReferenceImpl implements Function0 {
    public CacheReader(Object receiver) {
        super(0, receiver, PrivateRelaysCache.class, "read", "read()Lcom/eldetor/app/network/PrivateRelayCacheState;", 0);
    }

    @Override
    public final PrivateRelayCacheState invoke() {
        return ((PrivateRelaysCache)this.receiver).loadState();
    }
}
