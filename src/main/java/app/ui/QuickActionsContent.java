package app.ui;

import app.account.AppTexts;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QuickActionsContent extends Lambda implements Function1 {
    public final boolean showAllActions;
    public final float itemWidth;
    public final ThemeColors colors;
    public final Function1 onQuickAction;
    public final boolean actionEnabled;
    public final int badgeCount;

    public QuickActionsContent(boolean showAllActions, float itemWidth, ThemeColors colors, Function1 onQuickAction, boolean actionEnabled, int badgeCount) {
        super(1);
        this.showAllActions = showAllActions;
        this.itemWidth = itemWidth;
        this.colors = colors;
        this.onQuickAction = onQuickAction;
        this.actionEnabled = actionEnabled;
        this.badgeCount = badgeCount;
    }

    public final void renderTabsRow(t.v_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "");
        Iterable actions = m3.r_2.q(new l3.k_2[]{l3.r_2.a("", AppTexts.text("")),
                l3.r_2.a("", AppTexts.text("")),
                l3.r_2.a("", AppTexts.text("")),
                l3.r_2.a("", AppTexts.text(""))});
        boolean showAll = showAllActions;
        ArrayList list = new ArrayList<>();
        // One action is left out unless showAllActions is set.
        for (Object action : actions) {
            Object current;
            Object element = current = action;
            l3.k_2 pair = (l3.k_2) current;
            if (!showAll && Intrinsics.areEqual(pair.c(), "")) {
                continue;
            }
            list.add(element);
        }
        float width = itemWidth;
        ThemeColors rowColors = colors;
        Function1 quickAction = onQuickAction;
        boolean enabled = actionEnabled;
        int count = badgeCount;
        HeaderTabNullKey contentType = HeaderTabNullKey.INSTANCE;
        scope.g(list.size(), null, new QuickActionContentType(contentType, list),
                P.c_2.c(-632812321, true, new QuickActionItem(list, width, rowColors, quickAction, enabled, count)));
    }

    @Override
    public Object invoke(Object o) {
        renderTabsRow((t.v_2) o);
        return Unit.INSTANCE;
    }
}
