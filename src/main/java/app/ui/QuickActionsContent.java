/*
 * Builds the quick-action LazyRow content. It makes a fixed list of four (key, text) pairs,
 * filters it, and registers one item per remaining pair. Each item is drawn by QuickActionItem
 * with the width, colours, callback, enabled flag and badge count captured here.
 * PersonalPageHeader remembers an instance keyed on all six values.
 */
package app.ui;

import app.account.AppTexts;
import app.account.Strings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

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

    public final void renderTabsRow(LazyListScope scope) {
        Intrinsics.checkNotNullParameter(scope, "");
        // The pairs are created anew on every run, and their texts are read from Strings at that
        // moment.
        Iterable actions = CollectionsKt.listOf(new Pair[]{TuplesKt.to("", Strings.text("")),
                TuplesKt.to("", Strings.text("")),
                TuplesKt.to("", Strings.text("")),
                TuplesKt.to("", Strings.text(""))});
        boolean showAll = showAllActions;
        ArrayList list = new ArrayList<>();
        // One action is left out unless showAllActions is set.
        for (Object action : actions) {
            Object current;
            Object element = current = action;
            Pair pair = (Pair) current;
            // With showAll false, the pair whose first half equals the filtered key is skipped,
            // leaving three entries; with it true, all four remain.
            if (!showAll && Intrinsics.areEqual(pair.getFirst(), "")) {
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
        // A null key gives position-based item identity, and the content-type adapter and the item
        // renderer both read the same filtered list, so their indexes line up.
        scope.items(list.size(), null, new QuickActionContentType(contentType, list),
                (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new QuickActionItem(list, width, rowColors, quickAction, enabled, count)));
    }

    @Override
    public Object invoke(Object o) {
        renderTabsRow((LazyListScope) o);
        return Unit.INSTANCE;
    }
}
