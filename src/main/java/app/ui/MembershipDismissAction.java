package app.ui;

public final class MembershipDismissAction extends z3.p_2 implements y3.a_2 {
    public final boolean $keepVisibleAfterAction;
    public final boolean $shouldDismiss;
    public final y3.a_2 $onDismissed;
    public final H.r0_2 $sheetVisible$delegate;

    public MembershipDismissAction(boolean keepVisibleAfterAction, boolean shouldDismiss, y3.a_2 onDismissed, H.r0_2 sheetVisibleState) {
        super(0);
        this.$keepVisibleAfterAction = keepVisibleAfterAction;
        this.$shouldDismiss = shouldDismiss;
        this.$onDismissed = onDismissed;
        this.$sheetVisible$delegate = sheetVisibleState;
    }

    public final void dismiss() {
        if (!this.$keepVisibleAfterAction) {
            MembershipCenterLayoutKt.setEnabledState(this.$sheetVisible$delegate, false);
            if (this.$shouldDismiss) {
                this.$onDismissed.e();
            }
        }
    }

    @Override
    public Object e() {
        dismiss();
        return l3.w_2.a;
    }
}
