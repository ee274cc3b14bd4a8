/*
 * Fills a lazy row with one entry per plan Triple. The item count, the key adapter, the
 * content-type adapter and the card content all read the same items list by index. So keys come
 * from each Triple's second component and every entry is drawn by MembershipPlanCard.
 */
package app.ui;

import java.util.List;

import app.media.MemberRights;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class MembershipPlanList extends Lambda implements Function1 {
    public final List items;
    public final AnimeAppearance appearance;
    public final MemberRights rights;

    public MembershipPlanList(List items, AnimeAppearance appearance, MemberRights rights) {
        super(1);
        this.items = items;
        this.appearance = appearance;
        this.rights = rights;
    }

    @Override
    public Object invoke(Object lazyListScope) {
        addItems((LazyListScope) lazyListScope);
        return Unit.INSTANCE;
    }

    public final void addItems(LazyListScope lazyListScope) {
        List list = this.items;
        MembershipItemKey keyFn = MembershipItemKey.INSTANCE;
        AnimeAppearance animeAppearance = this.appearance;
        MemberRights memberRights = this.rights;
        MembershipItemContentType typeFn = MembershipItemContentType.INSTANCE;
        // keyFn is a non-null singleton, so the key adapter is always supplied. The card lambda is
        // wrapped under a fixed key so the composer treats it as the same composable each time.
        lazyListScope.items(list.size(), keyFn != null ? new MembershipListKey(keyFn, list) : null, new MembershipListContentType(typeFn, list), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new MembershipPlanCard(list, animeAppearance, memberRights)));
    }
}
