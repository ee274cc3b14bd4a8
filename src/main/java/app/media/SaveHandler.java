/*
 * Default installConfig callback for DiscoveryCache: passes each accepted TransportPolicy to
 * PinningManager.setPinConfigStrict and returns Unit.
 */
package app.media;

public final class SaveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SaveHandler INSTANCE = new SaveHandler();

    public SaveHandler() {
        super(1);
    }

    public final void save(TransportPolicy it) {
        PinningManager.INSTANCE.setPinConfigStrict(it);
    }

    @Override
    public Object invoke(Object o) {
        save((TransportPolicy) o);
        return kotlin.Unit.INSTANCE;
    }
}
