/*
 * Back-button action for the sleep-timer sheet header; which view the sheet is in comes from the
 * shared customFlag state.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleOrDismissClick extends Lambda implements Function0 {
    public final Function0 onDismiss;
    /**
     * The keyless remembered flag from SleepTimerModal; it is true while the custom-minutes form
     * is shown.
     */
    public final MutableState customFlag;

    public ToggleOrDismissClick(Function0 onDismiss, MutableState customFlag) {
        super(0);
        this.onDismiss = onDismiss;
        this.customFlag = customFlag;
    }

    // Leaves the custom-minutes view first; dismisses the sheet only from the option list.
    public final void onBackPressed() {
        if (SleepTimerSheetKt.isFlagSet(customFlag)) {
            // Clearing the flag makes SleepTimerContent recompose to the option list while the
            // sheet stays open.
            SleepTimerSheetKt.setFlagSet(customFlag, false);
        } else {
            onDismiss.invoke();
        }
    }

    @Override
    public Object invoke() {
        onBackPressed();
        return Unit.INSTANCE;
    }
}
