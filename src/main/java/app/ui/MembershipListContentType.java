package app.ui;

import java.util.List;

public final class MembershipListContentType extends z3.p_2 implements y3.l_2 {
    public final y3.l_2 typeFn;
    public final List items;

    public MembershipListContentType(y3.l_2 typeFn, List items) {
        super(1);
        this.typeFn = typeFn;
        this.items = items;
    }

    public final Object typeAt(int i) {
        return this.typeFn.c(this.items.get(i));
    }

    @Override
    public Object c(Object index) {
        return typeAt(((Number) index).intValue());
    }
}
