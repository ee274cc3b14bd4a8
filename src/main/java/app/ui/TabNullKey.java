/*
 * Content-type function for tab items: it ignores the item and always returns null through the
 * shared INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabNullKey extends Lambda implements Function1 {
    public static final TabNullKey INSTANCE = new TabNullKey();

    public TabNullKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
