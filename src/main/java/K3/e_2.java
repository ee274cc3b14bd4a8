/*
 * Wraps another d_2 held in q: send, receive, iterator and close calls go straight to q, while
 * cancellation passes through this job first. A cancel is turned into a CancellationException,
 * which is handed to q and then to this job's own S handling.
 */
package K3;

import I3.s0_2;
import I3.y0_2;

import java.util.concurrent.CancellationException;

public abstract class e_2 extends I3.a_2 implements d_2 {
    public final d_2 q;

    public e_2(p3.g_2 context, d_2 q, boolean initParentJob, boolean active) {
        super(context, initParentJob, active);
        this.q = q;
    }

    @Override
    public void W(Throwable cause) {
        // The O0 helper produces the single CancellationException that both q and S receive.
        CancellationException exception = y0_2.O0(this, cause, null, 1, null);
        this.q.h(exception);
        S(exception);
    }

    @Override
    public boolean a(Throwable cause) {
        return this.q.a(cause);
    }

    public final d_2 Z0() {
        return this.q;
    }

    @Override
    public final void h(CancellationException cause) {
        // When r0() returns true, the call does nothing, so the cause is not passed on again.
        if (r0()) {
            return;
        }
        // A null cause gets a default s0_2 built from this job, so W never receives null.
        if (cause == null) {
            cause = new s0_2(y0_2.A(this), null, this);
        }
        W(cause);
    }

    @Override
    public f_2 iterator() {
        return this.q.iterator();
    }

    @Override
    public Object d(Object element, p3.d_2 continuation) {
        return this.q.d(element, continuation);
    }

    @Override
    public Object e(p3.d_2 continuation) {
        return this.q.e(continuation);
    }

    @Override
    public Object q() {
        return this.q.q();
    }

    @Override
    public Object r(Object element) {
        return this.q.r(element);
    }
}
