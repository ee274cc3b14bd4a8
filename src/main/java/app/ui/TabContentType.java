/*
 * Index-to-content-type adapter for the tabs LazyRow: it looks up the element at the index in
 * items and returns the wrapped function's result for it.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabContentType extends Lambda implements Function1 {
    public final Function1 contentType;
    public final List items;

    public TabContentType(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }

    public final Object typeAt(int index) {
        return contentType.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return typeAt(((Number) o).intValue());
    }
}
