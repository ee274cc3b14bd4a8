package app.ui;

import H.Z0_2;
import H.b1_2;

/**
 * Keeps two pages, false and true, stacked and animated against targetState.
 */
public abstract class PlaybackChromeTransitionKt {

    /**
     * In defaults, bit 1 covers targetState, 2 modifier, 4 pageModifier, 8 alignment and 16
     * content. Bits 2, 4 and 8 swap in replacement values; bits 1 and 16 only mark the dirty slot,
     * so targetState and content are used as passed.
     */
    public static final void PlaybackChromeTransition(boolean targetState, androidx.compose.ui.d_2 modifier, androidx.compose.ui.d_2 pageModifier, T.b_2 alignment, y3.r_2 content, H.m_2 composer, int changed, int defaults) {
        H.m_2 composerStartRestartGroup = composer.x(-1258054638);
        // dirty keeps three bits per parameter: masks 14, 112, 896, 7168 and 57344. A set defaults
        // bit fills both low bits (6, 48, 384, 3072, 24576). Otherwise the slot gets the higher
        // value (4, 32, 256, 2048, 16384) when the check returns true, or the lower one (2, 16,
        // 128, 1024, 8192).
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 14) == 0 ? changed | (composerStartRestartGroup.c(targetState) ? 4 : 2) : changed;
        androidx.compose.ui.d_2 outerModifier;
        if ((defaults & 2) != 0) {
            dirty |= 48;
            outerModifier = modifier;
        } else {
            outerModifier = modifier;
            if ((changed & 112) == 0) {
                dirty |= composerStartRestartGroup.M(modifier) ? 32 : 16;
            }
        }
        androidx.compose.ui.d_2 innerModifier = pageModifier;
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerStartRestartGroup.M(pageModifier) ? 256 : 128;
        }
        T.b_2 boxAlignment;
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            boxAlignment = alignment;
        } else {
            boxAlignment = alignment;
            if ((changed & 7168) == 0) {
                dirty |= composerStartRestartGroup.M(boxAlignment) ? 2048 : 1024;
            }
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerStartRestartGroup.n(content) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 plus the low and top bit of each slot, and 9362 is 2 + 16 + 128 + 1024
        // + 8192. So the exit is taken only when every slot holds its lower or defaults value and
        // composerStartRestartGroup.C() holds.
        if ((46811 & dirty) == 9362 && composerStartRestartGroup.C()) {
            composerStartRestartGroup.f();
        } else {
            // Replacements happen only past the early exit, and the restart block below captures
            // these replaced values.
            if ((defaults & 2) != 0) {
                outerModifier = androidx.compose.ui.d_2.a_5;
            }
            if ((defaults & 4) != 0) {
                innerModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null);
            }
            if ((defaults & 8) != 0) {
                boxAlignment = T.b_2.a.b();
            }
            if (H.p_2.J()) {
                H.p_2.S(-1258054638, dirty, -1, "com.eldetor.app.ui.PlaybackChromeTransition (PlaybackChromeTransition.kt:26)");
            }
            // The transition is labelled "playback-page-chrome" and follows targetState. (dirty &
            // 14) forwards targetState's slot, and 48 fills both bits of the next slot.
            n.h0_2 transition = n.i0_2.d(Boolean.valueOf(targetState), "playback-page-chrome", composerStartRestartGroup, (dirty & 14) | 48, 0);
            androidx.compose.ui.d_2 modifierClip = W.f_2.b(outerModifier);
            // Shifting by 6 drops the first two slots, so pageModifier lands in mask 14, alignment
            // in 112 and content in 896.
            int shiftedDirty = dirty >> 6;
            composerStartRestartGroup.h(733328855);
            // Moves alignment's slot down to mask 14, e.g. 2048 >> 6 = 32, then >> 3 = 4.
            m0.D_2 measurePolicy = ((s.e_2) null).g(boxAlignment, false, composerStartRestartGroup, ((shiftedDirty & 112) >> 3) & 14);
            composerStartRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = composerStartRestartGroup.s();
            o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
            y3.a_2 constructor = composeUiNodeCompanion.a();
            y3.q_2 materializerOf = m0.v_2.a(modifierClip);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(constructor);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 updater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(updater, measurePolicy, composeUiNodeCompanion.c());
            H.J1_2.b(updater, currentCompositionLocalMap, composeUiNodeCompanion.e());
            y3.p_2 setCompositeKeyHash = composeUiNodeCompanion.b();
            if (updater.q() || !z3.o_2.a(updater.i(), currentCompositeKeyHash)) {
                updater.A(currentCompositeKeyHash);
                updater.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            composerStartRestartGroup.O(-325687257);

            // Both pages are always composed; the one that does not match the target state slides out and fades.
            for (Object item : m3.r_2.q(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                // Each page gets its own offset and opacity animations, labelled with the page
                // value (e.g. "offset-true") so the two stay distinct.
                Boolean page = (Boolean) item;
                boolean pageValue = page;
                y3.q_2 offsetSpec = OffsetAnimationSpec.INSTANCE;
                String offsetLabel = "offset-" + pageValue;
                composerStartRestartGroup.h(-1338768149);
                z3.h_2 floatCompanion = z3.h_2.a;
                n.l0_2 offsetConverter = n.n0_2.i(floatCompanion);
                composerStartRestartGroup.h(-142660079);
                boolean currentOffsetState = (Boolean) transition.h();
                composerStartRestartGroup.O(-1663653678);
                if (H.p_2.J()) {
                    H.p_2.S(-1663653678, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:32)");
                }
                // The matching page rests at 0. Otherwise the true page sits at 1 and the false
                // page at -0.25, so they leave in opposite directions by different amounts.
                float initialOffset = pageValue == currentOffsetState ? 0.0F : pageValue ? 1.0F : -0.25F;
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                composerStartRestartGroup.z();
                boolean targetOffsetState = (Boolean) transition.n();
                composerStartRestartGroup.O(-1663653678);
                if (H.p_2.J()) {
                    H.p_2.S(-1663653678, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:32)");
                }
                float targetOffset = pageValue == targetOffsetState ? 0.0F : pageValue ? 1.0F : -0.25F;
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                composerStartRestartGroup.z();
                final H.E1_2 offsetState = n.i0_2.c(transition, initialOffset, targetOffset, (n.E_2) offsetSpec.i(transition.l(), composerStartRestartGroup, 0), offsetConverter, offsetLabel, composerStartRestartGroup, 0);
                composerStartRestartGroup.H();
                composerStartRestartGroup.H();
                y3.q_2 opacitySpec = OpacityAnimationSpec.INSTANCE;
                String opacityLabel = "opacity-" + pageValue;
                composerStartRestartGroup.h(-1338768149);
                n.l0_2 opacityConverter = n.n0_2.i(floatCompanion);
                composerStartRestartGroup.h(-142660079);
                boolean currentOpacityState = (Boolean) transition.h();
                composerStartRestartGroup.O(438965890);
                if (H.p_2.J()) {
                    H.p_2.S(438965890, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:35)");
                }
                // Opacity is 1 for the page matching the state and 0 for the other, with no
                // partial resting value.
                float initialOpacity = pageValue == currentOpacityState ? 1.0F : 0.0F;
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                composerStartRestartGroup.z();
                boolean targetOpacityState = (Boolean) transition.n();
                composerStartRestartGroup.O(438965890);
                if (H.p_2.J()) {
                    H.p_2.S(438965890, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:35)");
                }
                float targetOpacity = pageValue == targetOpacityState ? 1.0F : 0.0F;
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                composerStartRestartGroup.z();
                final H.E1_2 opacityState = n.i0_2.c(transition, initialOpacity, targetOpacity, (n.E_2) opacitySpec.i(transition.l(), composerStartRestartGroup, 0), opacityConverter, opacityLabel, composerStartRestartGroup, 0);
                composerStartRestartGroup.H();
                composerStartRestartGroup.H();
                // hidden follows targetState directly. settledHidden also needs transition.h() to
                // equal transition.n(), so a page still animating out is not shifted yet.
                boolean hidden = pageValue != targetState;
                boolean settledHidden = true;
                if (!hidden || ((Boolean) transition.h()).booleanValue() != ((Boolean) transition.n()).booleanValue()) {
                    settledHidden = false;
                }
                composerStartRestartGroup.O(-325668339);
                // The key is settledHidden because the layout block captures it as shifted. A new
                // block is built each time it flips; keeping the old one would hold a stale value.
                boolean zChanged = composerStartRestartGroup.c(settledHidden);
                Object objRememberedValue = composerStartRestartGroup.i();
                if (zChanged || objRememberedValue == H.m_2.a.a()) {
                    final boolean shifted = settledHidden;
                    final class OffsetLayoutBlock extends z3.p_2 implements y3.q_2 {
                        public OffsetLayoutBlock() {
                            super(3);
                        }

                        public final m0.E_2 measure(m0.F_2 measureScope, m0.C_2 measurable, long constraints) {
                            m0.T_2 placeable = measurable.h(constraints);
                            // Reports the child's own T0() by G0() size, so the shift changes
                            // placement only, never the reported size.
                            return m0.F_2.H0(measureScope, placeable.T0(), placeable.G0(), null, new PlaybackOffsetBlock(placeable, shifted), 4, null);
                        }

                        @Override
                        public Object i(Object obj, Object obj2, Object obj3) {
                            return measure((m0.F_2) obj, (m0.C_2) obj2, ((I0.b_2) obj3).s());
                        }
                    }
                    objRememberedValue = new OffsetLayoutBlock();
                    composerStartRestartGroup.A(objRememberedValue);
                }
                y3.q_2 layoutBlock = (y3.q_2) objRememberedValue;
                composerStartRestartGroup.z();
                // T.j_2.a receives 1 for the true page and 0 for the false one.
                androidx.compose.ui.d_2 stackedModifier = T.j_2.a(androidx.compose.ui.layout.b_2.a(innerModifier, layoutBlock), pageValue ? 1.0F : 0.0F);
                composerStartRestartGroup.O(-325658306);
                // Rebuilt only when either state object changes; their values are read inside
                // configure every time it runs.
                boolean zChanged2 = composerStartRestartGroup.M(opacityState) | composerStartRestartGroup.M(offsetState);
                Object objRememberedValue2 = composerStartRestartGroup.i();
                if (zChanged2 || objRememberedValue2 == H.m_2.a.a()) {
                    final class GraphicsLayerBlock extends z3.p_2 implements y3.l_2 {
                        public GraphicsLayerBlock() {
                            super(1);
                        }

                        public final void configure(androidx.compose.ui.graphics.c_2 graphicsLayerScope) {
                            // The first value is Y.l_2.i(graphicsLayerScope.c()) times the offset,
                            // e.g. 400 × -0.25 = -100 or 400 × 1 = 400. Once opacity is exactly 0
                            // the factor becomes 2, giving 800.
                            graphicsLayerScope.n(Y.l_2.i(graphicsLayerScope.c()) * (((Number) opacityState.getValue()).floatValue() == 0.0F ? 2.0F : ((Number) offsetState.getValue()).floatValue()));
                            graphicsLayerScope.d(((Number) opacityState.getValue()).floatValue());
                        }

                        @Override
                        public Object c(Object obj) {
                            configure((androidx.compose.ui.graphics.c_2) obj);
                            return l3.w_2.a;
                        }
                    }
                    objRememberedValue2 = new GraphicsLayerBlock();
                    composerStartRestartGroup.A(objRememberedValue2);
                }
                y3.l_2 graphicsBlock = (y3.l_2) objRememberedValue2;
                composerStartRestartGroup.z();
                androidx.compose.ui.d_2 modifierGraphicsLayer = androidx.compose.ui.graphics.b_2.a(stackedModifier, graphicsBlock);
                androidx.compose.ui.d_2 semanticsModifier = androidx.compose.ui.d_2.a_5;
                // Only the page not matching targetState gets the u0.m_2.a modifier with
                // EmptySemanticsBlock.
                if (hidden) {
                    semanticsModifier = u0.m_2.a(semanticsModifier, EmptySemanticsBlock.INSTANCE);
                }
                androidx.compose.ui.d_2 modifierThen = modifierGraphicsLayer.d(semanticsModifier);
                composerStartRestartGroup.h(733328855);
                m0.D_2 measurePolicy2 = ((s.e_2) null).g(T.b_2.a.o(), false, composerStartRestartGroup, 0);
                composerStartRestartGroup.h(-1323940314);
                int currentCompositeKeyHash2 = H.j_2.a(composerStartRestartGroup, 0);
                H.x_2 currentCompositionLocalMap2 = composerStartRestartGroup.s();
                o0.g_2.a_2 composeUiNodeCompanion2 = o0.g_2.k;
                y3.a_2 constructor2 = composeUiNodeCompanion2.a();
                y3.q_2 materializerOf2 = m0.v_2.a(modifierThen);
                if (composerStartRestartGroup.L() == null) {
                    H.j_2.c();
                }
                composerStartRestartGroup.B();
                if (composerStartRestartGroup.q()) {
                    composerStartRestartGroup.N(constructor2);
                } else {
                    composerStartRestartGroup.u();
                }
                H.m_2 updater2 = H.J1_2.a(composerStartRestartGroup);
                H.J1_2.b(updater2, measurePolicy2, composeUiNodeCompanion2.c());
                H.J1_2.b(updater2, currentCompositionLocalMap2, composeUiNodeCompanion2.e());
                y3.p_2 setCompositeKeyHash2 = composeUiNodeCompanion2.b();
                if (updater2.q() || !z3.o_2.a(updater2.i(), currentCompositeKeyHash2)) {
                    updater2.A(currentCompositeKeyHash2);
                    updater2.U(currentCompositeKeyHash2, setCompositeKeyHash2);
                }
                materializerOf2.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
                composerStartRestartGroup.h(2058660585);
                // content is called once per page with that page's Boolean, so it runs twice per
                // pass. (shiftedDirty & 896) carries content's own slot, and 6 fills the first.
                content.t(androidx.compose.foundation.layout.b_2.a, page, composerStartRestartGroup, (shiftedDirty & 896) | 6);
                composerStartRestartGroup.H();
                composerStartRestartGroup.I();
                composerStartRestartGroup.H();
                composerStartRestartGroup.H();
            }
            composerStartRestartGroup.z();
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        // When a restart scope exists, it re-calls with the same targetState and content and the
        // replaced defaults; changed | 1 goes through H.N0_2.a.
        Z0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.R();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final androidx.compose.ui.d_2 modifier3 = outerModifier;
            final androidx.compose.ui.d_2 modifier4 = innerModifier;
            final T.b_2 alignment2 = boxAlignment;
            final class RestartBlock extends z3.p_2 implements y3.p_2 {
                public RestartBlock() {
                    super(2);
                }

                public final void restart(H.m_2 composer2, int changedFlags) {
                    PlaybackChromeTransitionKt.PlaybackChromeTransition(targetState, modifier3, modifier4, alignment2, content, composer2, H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object obj, Object obj2) {
                    restart((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScopeEndRestartGroup.a(new RestartBlock());
        }
    }
}
