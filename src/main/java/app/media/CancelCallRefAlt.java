package app.media;

/**
 * Same as CancelCallRef, but used by the synchronous b() path.
 */
public final class CancelCallRefAlt extends z3.l_2 implements y3.a_2 {
    public CancelCallRefAlt(Object receiver) {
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
