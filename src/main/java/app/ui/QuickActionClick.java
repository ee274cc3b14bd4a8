/*
 * Click handler for one quick-action card: invoking it passes the stored key to onQuickAction and
 * returns Unit, letting QuickActionItem remember one per key and callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuickActionClick extends Lambda implements Function0 {
    public final Function1 onQuickAction;
    public final String key;

    public QuickActionClick(Function1 onQuickAction, String key) {
        super(0);
        this.onQuickAction = onQuickAction;
        this.key = key;
    }

    public final void invokeOnClick() {
        onQuickAction.invoke(key);
    }

    @Override
    public Object invoke() {
        invokeOnClick();
        return Unit.INSTANCE;
    }
}
