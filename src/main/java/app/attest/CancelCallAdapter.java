/*
 * Wraps an OkHttp Call as a no-argument function whose invocation cancels that call, so
 * cancellation code can hold it as a plain Function0.
 */
package app.attest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import okhttp3.Call;

public final class CancelCallAdapter extends FunctionReferenceImpl implements Function0 {
    public CancelCallAdapter(Object obj) {
        super(0, obj, Call.class, "cancel", "cancel()V", 0);
    }

    @Override
    public Object invoke() {
        cancelCall();
        return Unit.INSTANCE;
    }

    /**
     * The receiver is the Call given to the constructor.
     */
    public final void cancelCall() {
        ((Call) this.receiver).cancel();
    }
}
