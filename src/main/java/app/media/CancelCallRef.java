package app.media;

/**
 * Invoking this function object cancels the MediaCall it wraps. The async path registers it with
 * the watch.
 */
public final class CancelCallRef extends z3.l_2 implements y3.a_2 {
    public CancelCallRef(Object receiver) {
        super(0, receiver, MediaCallFactory.MediaCall.class, "cancel", "cancel()V", 0);
    }

    @Override
    public Object e() {
        cancelReceiver();
        return l3.w_2.a;
    }

    public final void cancelReceiver() {
        ((MediaCallFactory.MediaCall) this.o).cancel();
    }
}
