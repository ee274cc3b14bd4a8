package app.ui;

import java.util.List;

public final class MembershipListKey extends z3.p_2 implements y3.l_2 {
    public final y3.l_2 keyFn;
    public final List items;

    public MembershipListKey(y3.l_2 keyFn, List items) {
        super(1);
        this.keyFn = keyFn;
        this.items = items;
    }

    public final Object keyAt(int i) {
        return this.keyFn.c(this.items.get(i));
    }

    @Override
    public Object c(Object index) {
        return keyAt(((Number) index).intValue());
    }
}
