/*
 * Content-type function for the plan list. It returns null for every item, so all plans share the
 * same content type.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MembershipItemContentType extends Lambda implements Function1 {
    public static final MembershipItemContentType INSTANCE = new MembershipItemContentType();

    public MembershipItemContentType() {
        super(1);
    }

    @Override
    public final Void invoke(Object planItem) {
        return null;
    }
}
