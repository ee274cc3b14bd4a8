package app.ui;

public final class MembershipItemContentType extends z3.p_2 implements y3.l_2 {
    public static final MembershipItemContentType INSTANCE = new MembershipItemContentType();

    public MembershipItemContentType() {
        super(1);
    }

    @Override
    public final Void c(Object planItem) {
        return null;
    }
}
