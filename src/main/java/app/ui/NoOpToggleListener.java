/*
 * A shared two-argument Kotlin function that unboxes both arguments as Boolean, ignores them and
 * returns Unit. A null or non-Boolean argument throws when it is unboxed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * NoOp 空实现
 */
public final class NoOpToggleListener extends Lambda implements Function2 {
    public static final NoOpToggleListener INSTANCE = new NoOpToggleListener();

    public NoOpToggleListener() {
        super(2);
    }

    public final void onToggle(boolean first, boolean second) {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onToggle(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }
}
