/*
 * Adapts PinningManager.enforceConfig to a one-argument Kotlin function. DiscoveryCache uses
 * INSTANCE as its default installPendingConfig callback, invoking it with a TransportPolicy.
 */
package app.media;

public final class DeleteHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DeleteHandler INSTANCE = new DeleteHandler();

    public DeleteHandler() {
        super(1);
    }

    public final void delete(TransportPolicy it) {
        PinningManager.INSTANCE.enforceConfig(it);
    }

    @Override
    public Object invoke(Object o) {
        delete((TransportPolicy) o);
        return kotlin.Unit.INSTANCE;
    }
}
