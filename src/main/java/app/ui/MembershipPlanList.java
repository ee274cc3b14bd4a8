package app.ui;

import java.util.List;

import app.media.MemberRights;

public final class MembershipPlanList extends z3.p_2 implements y3.l_2 {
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
    public Object c(Object lazyListScope) {
        addItems((t.v_2) lazyListScope);
        return l3.w_2.a;
    }

    public final void addItems(t.v_2 lazyListScope) {
        List list = this.items;
        MembershipItemKey keyFn = MembershipItemKey.INSTANCE;
        AnimeAppearance animeAppearance = this.appearance;
        MemberRights memberRights = this.rights;
        MembershipItemContentType typeFn = MembershipItemContentType.INSTANCE;
        lazyListScope.g(list.size(), keyFn != null ? new MembershipListKey(keyFn, list) : null, new MembershipListContentType(typeFn, list), P.c_2.c(-632812321, true, new MembershipPlanCard(list, animeAppearance, memberRights)));
    }
}
