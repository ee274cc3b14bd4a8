package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that does nothing; set on the dialog card.
 */
public final class NoOpAction extends Lambda implements Function0 {
    /**
     * A shared instance. A tap on the card is consumed here rather than reaching the dismissing
     * scrim behind it.
     */
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
