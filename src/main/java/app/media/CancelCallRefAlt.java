/*
 * Zero-argument function object bound to one MediaCall; invoking it cancels that call and returns
 * Unit, and execute() passes it to CancelScope.startWatch.
 */
package app.media;

public final class CancelCallRefAlt extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public CancelCallRefAlt(Object receiver) {
        // Describes the bound cancel() method: arity 0, the receiver, its class, name and JVM
        // signature.
        super(0, receiver, MediaCallFactory.MediaCall.class, "cancel", "cancel()V", 0);
    }

    @Override
    public Object invoke() {
        cancelReceiver();
        return kotlin.Unit.INSTANCE;
    }

    public final void cancelReceiver() {
        ((MediaCallFactory.MediaCall) this.receiver).cancel();
    }
}
