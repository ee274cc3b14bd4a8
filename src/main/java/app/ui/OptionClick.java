/*
 * Click action for one row of the sleep-timer option list. "custom" only opens the custom-minutes
 * view by setting the flag, while every other option is reported to onSelect at once.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionClick extends Lambda implements Function0 {
    public final String option;
    public final Function2 onSelect;
    public final MutableState customFlag;

    public OptionClick(String option, Function2 onSelect, MutableState customFlag) {
        super(0);
        this.option = option;
        this.onSelect = onSelect;
        this.customFlag = customFlag;
    }

    public final void onOptionSelected() {
        if (Intrinsics.areEqual(option, "custom")) {
            SleepTimerSheetKt.setFlagSet(customFlag, true);
        } else {
            // "minutes" is the 30-minute preset, and other options carry 0; for example, "off"
            // calls onSelect("off", 0).
            onSelect.invoke(option, Intrinsics.areEqual(option, "minutes") ? 30 : 0);
        }
    }

    @Override
    public Object invoke() {
        onOptionSelected();
        return Unit.INSTANCE;
    }
}
