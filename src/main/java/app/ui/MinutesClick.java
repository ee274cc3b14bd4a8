/*
 * Confirm action of the custom-minutes button: when invoked, it passes the captured minute count
 * to onSelect under the "minutes" mode.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MinutesClick extends Lambda implements Function0 {
    public final Function2 onSelect;
    public final Integer minutes;

    public MinutesClick(Function2 onSelect, Integer minutes) {
        super(0);
        this.onSelect = onSelect;
        this.minutes = minutes;
    }

    public final void onMinutesConfirmed() {
        Function2 select = onSelect;
        Integer value = minutes;
        // A null count throws here; the button holding this action is disabled whenever parsing
        // gave null.
        Intrinsics.checkNotNull(value);
        select.invoke("minutes", value);
    }

    @Override
    public Object invoke() {
        onMinutesConfirmed();
        return Unit.INSTANCE;
    }
}
