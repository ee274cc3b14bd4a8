/*
 * Turns an item-level key function into an index-based one. It fetches the element at the given
 * position from items and passes it to keyFn. A position outside the list makes List.get throw.
 */
package app.ui;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipListKey extends Lambda implements Function1 {
    public final Function1 keyFn;
    public final List items;

    public MembershipListKey(Function1 keyFn, List items) {
        super(1);
        this.keyFn = keyFn;
        this.items = items;
    }

    public final Object keyAt(int i) {
        return this.keyFn.invoke(this.items.get(i));
    }

    @Override
    public Object invoke(Object index) {
        return keyAt(((Number) index).intValue());
    }
}
