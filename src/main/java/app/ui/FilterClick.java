/*
 * Click handler for one filter chip: invoking it passes the stored key to onFilter and returns
 * Unit, so FilterItem can remember one instance per key and callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterClick extends Lambda implements Function0 {
    public final Function1 onFilter;
    public final String key;

    public FilterClick(Function1 onFilter, String key) {
        super(0);
        this.onFilter = onFilter;
        this.key = key;
    }

    public final void invokeOnClick() {
        onFilter.invoke(key);
    }

    @Override
    public Object invoke() {
        invokeOnClick();
        return Unit.INSTANCE;
    }
}
