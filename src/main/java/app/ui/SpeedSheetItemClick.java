/*
 * Click handler for one speed row: it calls onSpeed with its stored speed, then onDismiss, and
 * returns Unit. onDismiss runs only after onSpeed has returned, so the new speed is handed on
 * before the sheet is dismissed.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpeedSheetItemClick extends Lambda implements Function0 {
    public final Function1 $onSpeed;
    public final float $speedValue;
    public final Function0 $onDismiss;

    public SpeedSheetItemClick(Function1 onSpeed, float speedValue, Function0 onDismiss) {
        super(0);
        $onSpeed = onSpeed;
        $speedValue = speedValue;
        $onDismiss = onDismiss;
    }

    public final void selectSpeed() {
        $onSpeed.invoke($speedValue);
        $onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        selectSpeed();
        return Unit.INSTANCE;
    }
}
