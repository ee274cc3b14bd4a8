package app.media;

/**
 * Default installConfig. It applies the verified policy as the strict pin configuration.
 */
public final class SaveHandler extends z3.p_2 implements y3.l_2 {
    public static final SaveHandler INSTANCE = new SaveHandler();

    public SaveHandler() {
        super(1);
    }

    public final void save(TransportPolicy it) {
        PinningManager.INSTANCE.setPinConfigStrict(it);
    }

    @Override
    public Object c(Object o) {
        save((TransportPolicy) o);
        return l3.w_2.a;
    }
}
