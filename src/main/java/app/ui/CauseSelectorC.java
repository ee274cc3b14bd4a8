package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Step function for generateSequence over a cause chain. Returning null ends the sequence, so a
 * self-caused throwable yields only itself.
 */
public final class CauseSelectorC extends Lambda implements Function1 {
    public static final CauseSelectorC INSTANCE = new CauseSelectorC();

    public CauseSelectorC() {
        super(1);
    }

    // Next cause in the chain, or null when there is none or it points back to itself
    public final Throwable unwrapCause(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Throwable cause = it.getCause();
        if (cause == null || cause == it) {
            return null;
        }
        return cause;
    }

    @Override
    public Object invoke(Object obj) {
        return unwrapCause((Throwable) obj);
    }
}
