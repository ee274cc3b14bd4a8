package app.ui;

public final class SpeedSheetItemClick extends z3.p_2 implements y3.a_2 {
    public final y3.l_2 $onSpeed;
    public final float $speedValue;
    public final y3.a_2 $onDismiss;

    public SpeedSheetItemClick(y3.l_2 onSpeed, float speedValue, y3.a_2 onDismiss) {
        super(0);
        $onSpeed = onSpeed;
        $speedValue = speedValue;
        $onDismiss = onDismiss;
    }

    /**
     * onSpeed always runs before onDismiss, so the chosen speed is reported before the sheet
     * closes.
     */
    public final void selectSpeed() {
        $onSpeed.c($speedValue);
        $onDismiss.e();
    }

    @Override
    public Object e() {
        selectSpeed();
        return l3.w_2.a;
    }
}
