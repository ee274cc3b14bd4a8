/*
 * Hides the membership sheet and, when asked, notifies a listener when run as a no-argument
 * function. invoke delegates to dismiss and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MembershipDismissAction extends Lambda implements Function0 {
    public final boolean $keepVisibleAfterAction;
    public final boolean $shouldDismiss;
    public final Function0 $onDismissed;
    public final MutableState $sheetVisible$delegate;

    public MembershipDismissAction(boolean keepVisibleAfterAction, boolean shouldDismiss, Function0 onDismissed, MutableState sheetVisibleState) {
        super(0);
        this.$keepVisibleAfterAction = keepVisibleAfterAction;
        this.$shouldDismiss = shouldDismiss;
        this.$onDismissed = onDismissed;
        this.$sheetVisible$delegate = sheetVisibleState;
    }

    /**
     * Does nothing when keepVisibleAfterAction is true. Otherwise it clears the shared visibility
     * state first, then calls onDismissed only if shouldDismiss is true, so the listener runs with
     * the sheet already marked hidden.
     */
    public final void dismiss() {
        if (!this.$keepVisibleAfterAction) {
            MembershipCenterLayoutKt.setSheetVisible(this.$sheetVisible$delegate, false);
            if (this.$shouldDismiss) {
                this.$onDismissed.invoke();
            }
        }
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
