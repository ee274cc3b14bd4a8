/*
 * A shared zero-argument callback that does nothing and returns Unit; it is the default onExpand
 * action.
 */
package app.ui;

import l3.Unit;
import y3.Function0;
import z3.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
