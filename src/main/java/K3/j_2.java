/*
 * Stores a fixed block of channel cells in one atomic array, with each cell's element and state
 * held in neighbouring slots. The accessors read, write, swap or compare-and-set those slots. o
 * handles a cell whose waiter is cancelled: it moves the state to a marker, clears the element,
 * and hands undelivered send data to the owning channel's callback. x reports a cell's
 * segment-wide index to the channel before calling p.
 */
package K3;

import I3.V0_2;

import N3.B_2;
import N3.w_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class j_2 extends B_2 {
    public final b_2 r;
    // Two slots per cell: the element at 2*i, its state at 2*i+1.
    public final AtomicReferenceArray s;

    public j_2(long id, j_2 prev, b_2 r, int pointers) {
        super(id, prev, pointers);
        this.r = r;
        this.s = new AtomicReferenceArray<>(c_2.b * 2);
    }

    @Override
    public int n() {
        return c_2.b;
    }

    @Override
    public void o(int index, Throwable cause, p3.g_2 context) {
        int segmentSize = c_2.b;
        // Indices from n() upward name the send side of cell index minus n(); for example, n()+3
        // means cell 3 holding send data.
        boolean sendData = index >= segmentSize;
        if (sendData) {
            index -= segmentSize;
        }
        Object element = v(index);
        // Retries until the state is settled; a failed compare-and-set, or a p() or q() state,
        // loops again.
        while (true) {
            Object state = w(index);
            if ((state instanceof V0_2) || (state instanceof u_2)) {
                // Only a waiter still present in the cell is replaced, with j() for send data and
                // i() for a receiver.
                if (r(index, state, sendData ? c_2.j() : c_2.i())) {
                    s(index);
                    // The channel is told the index only for a cancelled receiver; both cases then
                    // call p().
                    x(index, !sendData);
                    if (sendData) {
                        // Cancelled send data goes to the channel's o callback together with the
                        // context, if a callback is set.
                        y3.l_2 callback = u().o;
                        if (callback != null) {
                            w_2.b(callback, element, context);
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else if (state == c_2.j() || state == c_2.i()) {
                s(index);
                if (sendData) {
                    y3.l_2 callback = u().o;
                    if (callback != null) {
                        w_2.b(callback, element, context);
                        return;
                    }
                    return;
                }
                return;
            } else if (state != c_2.p() && state != c_2.q()) {
                // f(), d and z() end the call with nothing to do; any other state is rejected with
                // IllegalStateException.
                if (state != c_2.f() && state != c_2.d) {
                    if (state == c_2.z()) {
                        return;
                    }
                    throw new IllegalStateException(("unexpected state: " + state).toString());
                }
                return;
            }
        }
    }

    public final b_2 u() {
        b_2 channel = this.r;
        // Throws when this segment has no channel.
        z3.Intrinsics.checkNotNull(channel);
        return channel;
    }

    public final Object w(int index) {
        return this.s.get((index * 2) + 1);
    }

    public final Object v(int index) {
        return this.s.get(index * 2);
    }

    /**
     * lazySet is an ordered store that may become visible to other threads later than a plain set
     * would.
     */
    public final void z(int index, Object element) {
        this.s.lazySet(index * 2, element);
    }

    public final void B(int index, Object element) {
        z(index, element);
    }

    /**
     * Reads the element and then clears it, so the cell no longer holds a reference to it.
     */
    public final Object y(int index) {
        Object element = v(index);
        s(index);
        return element;
    }

    public final void s(int index) {
        z(index, null);
    }

    /**
     * State writes use a volatile set, unlike element writes.
     */
    public final void A(int index, Object state) {
        this.s.set((index * 2) + 1, state);
    }

    public final Object t(int index, Object state) {
        return this.s.getAndSet((index * 2) + 1, state);
    }

    public final boolean r(int index, Object expected, Object update) {
        return this.s.compareAndSet((index * 2) + 1, expected, update);
    }

    public final void x(int index, boolean notifyChannel) {
        if (notifyChannel) {
            // For example, with p at 2 and index 5, the channel receives 2*n()+5.
            u().F0((this.p * c_2.b) + index);
        }
        p();
    }
}
