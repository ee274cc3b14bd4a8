/*
 * Content-type function used for quick-action items: it ignores the item and always yields null,
 * through the shared INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderTabNullKey extends Lambda implements Function1 {
    public static final HeaderTabNullKey INSTANCE = new HeaderTabNullKey();

    public HeaderTabNullKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
