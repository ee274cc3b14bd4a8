package app.ui;

import app.media.Show;

public final class SearchScreenLambda extends z3.p_2 implements y3.r_2 {
    public static final SearchScreenLambda INSTANCE = new SearchScreenLambda();

    public SearchScreenLambda() {
        super(4);
    }

    /**
     * Draws the show's cover. Only the modifier slot (changed & 0x70, bits 4-6) is passed on, with
     * 8 added.
     */
    public final void renderSearchScreen(Show show, androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed) {
        z3.o_2.e(show, "show");
        z3.o_2.e(modifier, "modifier");
        if (H.p_2.J()) {
            H.p_2.S(1557193612, changed, -1,
                    "com.eldetor.app.ui.ComposableSingletons$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:74)");
        }
        SourceBadgeKt.showCover(show, modifier, composer, changed & 0x70 | 8, 0);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }

    @Override
    public Object t(Object show, Object modifier, Object composer, Object changed) {
        renderSearchScreen((Show) show, (androidx.compose.ui.d_2) modifier, (H.m_2) composer,
                ((Number) changed).intValue());
        return l3.w_2.a;
    }
}
