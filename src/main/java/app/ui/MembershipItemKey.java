/*
 * Singleton key function for the plan list. It casts each item to a Triple and returns its second
 * component, so that component must be unique across plans.
 */
package app.ui;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipItemKey extends Lambda implements Function1 {
    public static final MembershipItemKey INSTANCE = new MembershipItemKey();

    public MembershipItemKey() {
        super(1);
    }

    // The plan's second component serves as its list key
    public final Object keyOf(Triple planItem) {
        return planItem.getSecond();
    }

    @Override
    public Object invoke(Object planItem) {
        return keyOf((Triple) planItem);
    }
}
