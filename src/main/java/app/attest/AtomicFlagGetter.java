/*
 * Wraps an AtomicBoolean's get() as a zero-argument Kotlin function, so each invoke reads the
 * flag's current value rather than a snapshot.
 */
package app.attest;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AtomicFlagGetter extends FunctionReferenceImpl implements Function0 {
    public AtomicFlagGetter(Object receiver) {
        // The receiver is typed Object; invoke casts it to AtomicBoolean on every call.
        super(0, receiver, AtomicBoolean.class, "get", "get()Z", 0);
    }

    @Override
    public final Boolean invoke() {
        return ((AtomicBoolean) this.receiver).get();
    }
}
