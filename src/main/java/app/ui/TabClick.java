/*
 * Click handler for one tab label: invoking it calls onTab with the stored key and returns Unit,
 * so TabItem can remember it per key and callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabClick extends Lambda implements Function0 {
    public final Function1 onTab;
    public final String key;

    public TabClick(Function1 onTab, String key) {
        super(0);
        this.onTab = onTab;
        this.key = key;
    }

    public final void invokeOnClick() {
        onTab.invoke(key);
    }

    @Override
    public Object invoke() {
        invokeOnClick();
        return Unit.INSTANCE;
    }
}
