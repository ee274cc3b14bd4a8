/*
 * Content-type function for filter items that ignores its argument and always returns null, used
 * through the single shared INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterNullKey extends Lambda implements Function1 {
    public static final FilterNullKey INSTANCE = new FilterNullKey();

    public FilterNullKey() {
        super(1);
    }

    @Override
    public final Void invoke(Object item) {
        return null;
    }
}
