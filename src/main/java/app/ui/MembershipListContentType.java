/*
 * Turns an item-level type function into an index-based one. Given a position, it takes that
 * element of items and passes it to typeFn. The position must lie within items.
 */
package app.ui;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipListContentType extends Lambda implements Function1 {
    public final Function1 typeFn;
    public final List items;

    public MembershipListContentType(Function1 typeFn, List items) {
        super(1);
        this.typeFn = typeFn;
        this.items = items;
    }

    public final Object typeAt(int i) {
        return this.typeFn.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object index) {
        return typeAt(((Number) index).intValue());
    }
}
