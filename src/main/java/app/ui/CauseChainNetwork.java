/*
 * Cause-step function for the transient-network walk, held as its own singleton; invoke casts its
 * argument to Throwable, and a null cause ends the generated sequence.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CauseChainNetwork extends Lambda implements Function1 {
    public static final CauseChainNetwork INSTANCE = new CauseChainNetwork();

    public CauseChainNetwork() {
        super(1);
    }

    public final Throwable selectCause(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCause();
    }

    @Override
    public Object invoke(Object obj) {
        return selectCause((Throwable) obj);
    }
}
