/*
 * A stateless supplier that returns Boolean.TRUE on every call through one shared instance.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default value of {@link AppDialogKt#enabledLocal}.
 */
public final class TrueSupplier extends Lambda implements Function0 {
    public static final TrueSupplier instance = new TrueSupplier();

    public TrueSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
