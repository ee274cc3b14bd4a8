package app.ui;

public final class MembershipItemKey extends z3.p_2 implements y3.l_2 {
    public static final MembershipItemKey INSTANCE = new MembershipItemKey();

    public MembershipItemKey() {
        super(1);
    }

    // The plan's second component serves as its list key
    public final Object keyOf(l3.q_2 planItem) {
        return planItem.e();
    }

    @Override
    public Object c(Object planItem) {
        return keyOf((l3.q_2) planItem);
    }
}
