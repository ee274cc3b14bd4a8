package app.ui;

import H.Z0_2;
import H.b1_2;

import s.W_2;
import s.X_2;
import s.m0_2;

public abstract class PortraitWatchChrome {

    public static final void PortraitCaptionButton(String icon, String label, boolean active, y3.a_2 onClick, H.m_2 composer, int changed) {
        int dirty = changed;
        z3.o_2.e(icon, "icon");
        z3.o_2.e(label, "label");
        z3.o_2.e(onClick, "onClick");
        H.m_2 startRestartGroup = composer.x(2136064454);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.M(icon) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.M(label) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.c(active) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.n(onClick) ? 2048 : 1024;
        }
        if (((dirty & 5851) ^ 1170) == 0 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(2136064454, dirty, -1, "com.eldetor.app.ui.PortraitCaptionButton (PortraitWatchChrome.kt:70)");
            }
            androidx.compose.ui.d_2 clickableModifier = QuietClickKt.quietClickWithDefaults(androidx.compose.foundation.layout.f_2.p(androidx.compose.ui.d_2.a_5,
                    I0.h_2.g(44)), active, label, null, false, onClick, 12, null);
            T.b_2 center = T.b_2.a.e();
            startRestartGroup.h(733328855);
            m0.D_2 rememberBoxMeasurePolicy = ((s.e_2) null).g(center, false, startRestartGroup, 6);
            startRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = startRestartGroup.s();
            o0.g_2.a_2 companion = o0.g_2.k;
            y3.a_2 constructor = companion.a();
            y3.q_2 materializerOf = m0.v_2.a(clickableModifier);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(constructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 updaterOf = H.J1_2.a(startRestartGroup);
            H.J1_2.b(updaterOf, rememberBoxMeasurePolicy, companion.c());
            H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
            y3.p_2 setCompositeKeyHash = companion.b();
            if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                updaterOf.A(currentCompositeKeyHash);
                updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            long backgroundColor = Z.r0_2.q(Z.r0_2.b.h(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null);
            final class CaptionIconContent extends z3.p_2 implements y3.p_2 {
                public CaptionIconContent() {
                    super(2);
                }

                public final void renderCaptionIcon(H.m_2 innerComposer, int innerChanged) {
                    if ((innerChanged & 11) == 2 && innerComposer.C()) {
                        innerComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-1932524091, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitCaptionButton.<anonymous>.<anonymous> (PortraitWatchChrome.kt:74)");
                        }
                        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                        androidx.compose.ui.d_2 size = androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(36));
                        T.b_2 innerCenter = T.b_2.a.e();
                        String iconName = icon;
                        String labelText = label;
                        innerComposer.h(733328855);
                        m0.D_2 innerMeasurePolicy = ((s.e_2) null).g(innerCenter, false, innerComposer, 6);
                        innerComposer.h(-1323940314);
                        int innerKeyHash = H.j_2.a(innerComposer, 0);
                        H.x_2 innerLocalMap = innerComposer.s();
                        o0.g_2.a_2 innerCompanion = o0.g_2.k;
                        y3.a_2 innerConstructor = innerCompanion.a();
                        y3.q_2 innerMaterializer = m0.v_2.a(size);
                        if (innerComposer.L() == null) {
                            H.j_2.c();
                        }
                        innerComposer.B();
                        if (innerComposer.q()) {
                            innerComposer.N(innerConstructor);
                        } else {
                            innerComposer.u();
                        }
                        H.m_2 innerUpdater = H.J1_2.a(innerComposer);
                        H.J1_2.b(innerUpdater, innerMeasurePolicy, innerCompanion.c());
                        H.J1_2.b(innerUpdater, innerLocalMap, innerCompanion.e());
                        y3.p_2 innerSetKeyHash = innerCompanion.b();
                        if (innerUpdater.q() || !z3.o_2.a(innerUpdater.i(), innerKeyHash)) {
                            innerUpdater.A(innerKeyHash);
                            innerUpdater.U(innerKeyHash, innerSetKeyHash);
                        }
                        innerMaterializer.i(b1_2.a(b1_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.h(2058660585);
                        androidx.compose.foundation.layout.b_2 innerBoxScope = androidx.compose.foundation.layout.b_2.a;
                        PlayerIconKt.playerIcon(iconName, androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(22)), 0L, labelText, 0L, innerComposer, 48, 20);
                        innerComposer.H();
                        innerComposer.I();
                        innerComposer.H();
                        innerComposer.H();
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    renderCaptionIcon((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            E.w0_2.a(null, z.g_2.c(I0.h_2.g(8)), backgroundColor, 0L, 0.0F, 0.0F, null,
                    P.c_2.e(-1932524091, true, new CaptionIconContent(), startRestartGroup, 54), startRestartGroup, 12583296, 121);
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            final class CaptionButtonRestart extends z3.p_2 implements y3.p_2 {
                public CaptionButtonRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitCaptionButton(icon, label, active, onClick, restartComposer, H.N0_2.a(changed | 1));
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new CaptionButtonRestart());
        }
    }

    public static final void PortraitDanmakuButton(boolean active, y3.a_2 onClick, H.m_2 composer, int changed) {
        z3.o_2.e(onClick, "onClick");
        H.m_2 startRestartGroup = composer.x(2040838045);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.c(active) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.n(onClick) ? 32 : 16;
        }
        if (((dirty & 91) ^ 18) == 0 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(2040838045, dirty, -1, "com.eldetor.app.ui.PortraitDanmakuButton (PortraitWatchChrome.kt:65)");
            }
            String label = K2.b_2.e("");
            int shifted = dirty << 6;
            PortraitCaptionButton("danmaku", label, active, onClick, startRestartGroup, shifted & 896 | 6 | shifted & 7168);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            final class DanmakuButtonRestart extends z3.p_2 implements y3.p_2 {
                public DanmakuButtonRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitDanmakuButton(active, onClick, restartComposer, H.N0_2.a(changed | 1));
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new DanmakuButtonRestart());
        }
    }

    public static final void PortraitExpandButton(boolean expanded, boolean canRestore, y3.a_2 onClick, H.m_2 composer, int changed) {
        int dirty = changed;
        z3.o_2.e(onClick, "onClick");
        H.m_2 startRestartGroup = composer.x(1524516964);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.c(expanded) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.c(canRestore) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.n(onClick) ? 256 : 128;
        }
        if (((dirty & 731) ^ 146) == 0 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(1524516964, dirty, -1, "com.eldetor.app.ui.PortraitExpandButton (PortraitWatchChrome.kt:144)");
            }
            s.M_2 paddingAll = androidx.compose.foundation.layout.e_2.c(I0.h_2.g(6), 0.0F, 2, null);
            final class ExpandButtonContent extends z3.p_2 implements y3.q_2 {
                public ExpandButtonContent() {
                    super(3);
                }

                public final void render(W_2 rowScope, H.m_2 innerComposer, int innerChanged) {
                    z3.o_2.e(rowScope, "$this$AppTextButton");
                    if (((innerChanged & 81) ^ 16) == 0 && innerComposer.C()) {
                        innerComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-2137094038, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitExpandButton.<anonymous> (PortraitWatchChrome.kt:147)");
                        }
                        if (expanded && canRestore) {
                            innerComposer.O(-954621298);
                            PlaybackEffectsKt.RestoreVideoGlyph(innerComposer, 0);
                        } else {
                            innerComposer.O(-954620491);
                            PlaybackEffectsKt.ExpandVideoGlyph(expanded, innerComposer, 0);
                        }
                        innerComposer.z();
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object scopeArg, Object composerArg, Object changedArg) {
                    render((W_2) scopeArg, (H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            AppTextButtonKt.AppTextButton(onClick, androidx.compose.foundation.layout.f_2.u(androidx.compose.ui.d_2.a_5, I0.h_2.g(expanded && canRestore ? 68 : 48)),
                    false, null, null, null, null, paddingAll, null, false, P.c_2.e(-2137094038, true, new ExpandButtonContent(), startRestartGroup, 54), startRestartGroup,
                    (dirty >> 6) & 14 | 12582912, 6, 892);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            final class ExpandButtonRestart extends z3.p_2 implements y3.p_2 {
                public ExpandButtonRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitExpandButton(expanded, canRestore, onClick, restartComposer, H.N0_2.a(changed | 1));
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new ExpandButtonRestart());
        }
    }

    public static final void PortraitWatchCaption(boolean immersive, androidx.compose.ui.d_2 modifier, float bottomPadding, s.g0_2 insets, y3.q_2 content,
            H.m_2 composer, int changed, int defaults) {
        int dirty = changed;
        z3.o_2.e(content, "content");
        H.m_2 startRestartGroup = composer.x(-6617705);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.c(immersive) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.d_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            actualModifier = modifier;
        } else if ((changed & 112) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.M(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.j(bottomPadding) ? 256 : 128;
        }
        s.g0_2 actualInsets;
        if ((changed & 7168) == 0) {
            int insetsBits;
            if ((defaults & 8) == 0) {
                actualInsets = insets;
                if (startRestartGroup.M(insets)) {
                    insetsBits = 2048;
                } else {
                    insetsBits = 1024;
                }
            } else {
                actualInsets = insets;
                insetsBits = 1024;
            }
            dirty |= insetsBits;
        } else {
            actualInsets = insets;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.n(content) ? 16384 : 8192;
        }
        if (((dirty & 46811) ^ 9362) == 0 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            startRestartGroup.w();
            if ((changed & 1) != 0 && !startRestartGroup.t()) {
                startRestartGroup.f();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = androidx.compose.ui.d_2.a_5;
                }
                if (paddingDefault != 0) {
                    bottomPadding = I0.h_2.g(0);
                }
                if ((defaults & 8) != 0) {
                    actualInsets = m0_2.e(((s.g0_2) null).a, startRestartGroup, 8);
                    dirty &= -7169;
                }
            }
            startRestartGroup.J();
            if (H.p_2.J()) {
                H.p_2.S(-6617705, dirty, -1, "com.eldetor.app.ui.PortraitWatchCaption (PortraitWatchChrome.kt:55)");
            }
            androidx.compose.ui.d_2 fillMaxWidth = androidx.compose.foundation.layout.f_2.h(actualModifier, 0.0F, 1, null);
            Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
            Z.r0_2[] gradientColors = new Z.r0_2[2];
            Z.r0_2.a_2 colorCompanion = Z.r0_2.b;
            gradientColors[0] = Z.r0_2.i(colorCompanion.f());
            gradientColors[1] = Z.r0_2.i(Z.r0_2.q(colorCompanion.a(), 0.65F, 0.0F, 0.0F, 0.0F, 14, null));
            // Immersive mode pads by the window insets plus a fixed bottom gap; otherwise by the given bottom padding.
            androidx.compose.ui.d_2 padding = androidx.compose.foundation.c_2.b(fillMaxWidth,
                    Z.h0_2.a_2.k(brushCompanion, m3.r_2.q(gradientColors), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null)
                    .d(immersive
                    ? androidx.compose.foundation.layout.e_2.m(((s.j0_2) null).b(androidx.compose.ui.d_2.a_5, actualInsets),
                    0.0F, 0.0F, 0.0F, I0.h_2.g(82), 7, null)
                    : androidx.compose.foundation.layout.e_2.m(androidx.compose.ui.d_2.a_5, 0.0F, 0.0F, 0.0F, bottomPadding, 7,
                    null));
            float basePadding = 16;
            float startPadding = I0.h_2.g(basePadding);
            float endPadding = I0.h_2.g(64);
            androidx.compose.ui.d_2 paddingFloats = androidx.compose.foundation.layout.e_2.l(padding, startPadding, I0.h_2.g(28), endPadding,
                    I0.h_2.g(!immersive ? 10 : basePadding));
            s.b_2.f_2 spacing = ((s.b_2) null).a.o(I0.h_2.g(immersive ? (float) 12 : 6));
            int columnFlags = dirty >> 3 & 7168;
            startRestartGroup.h(-483455358);
            m0.D_2 columnMeasurePolicy = ((s.k_2) null).a(spacing, T.b_2.a.k(), startRestartGroup, 0);
            startRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = startRestartGroup.s();
            o0.g_2.a_2 companion = o0.g_2.k;
            y3.a_2 constructor = companion.a();
            y3.q_2 materializerOf = m0.v_2.a(paddingFloats);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(constructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 updaterOf = H.J1_2.a(startRestartGroup);
            H.J1_2.b(updaterOf, columnMeasurePolicy, companion.c());
            H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
            y3.p_2 setCompositeKeyHash = companion.b();
            if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                updaterOf.A(currentCompositeKeyHash);
                updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            content.i(((s.m_2) null).a, startRestartGroup, columnFlags >> 6 & 112 | 6);
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        float finalPadding = bottomPadding;
        s.g0_2 finalInsets = actualInsets;
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            androidx.compose.ui.d_2 finalModifier = actualModifier;
            final class CaptionRestart extends z3.p_2 implements y3.p_2 {
                public CaptionRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchCaption(immersive, finalModifier, finalPadding, finalInsets, content, restartComposer,
                            H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new CaptionRestart());
        }
    }

    // Stacks the chrome slots over the video: center content, caption, side actions, bottom bar and header.
    public static final void PortraitWatchLayout(androidx.compose.ui.d_2 modifier, boolean immersive, float bottomPadding, s.g0_2 insets, y3.p_2 header,
            y3.q_2 caption, y3.p_2 sideActions, y3.p_2 bottomAccessory, y3.q_2 bottomBar, y3.p_2 centerContent, H.m_2 composer, int changed,
            int defaults) {
        int dirty = changed;
        H.m_2 startRestartGroup = composer.x(-1298403166);
        int modifierDefault = defaults & 1;
        androidx.compose.ui.d_2 actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 14) == 0) {
            actualModifier = modifier;
            dirty = changed | (startRestartGroup.M(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
        }
        int immersiveDefault = 2 & defaults;
        if (immersiveDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.c(immersive) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.j(bottomPadding) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= (defaults & 8) == 0 && startRestartGroup.M(insets) ? 2048 : 1024;
        }
        int headerDefault = 16 & defaults;
        if (headerDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= startRestartGroup.n(header) ? 16384 : 8192;
        }
        int captionDefault = 32 & defaults;
        y3.q_2 actualCaption;
        if (captionDefault != 0) {
            dirty |= 196608;
            actualCaption = caption;
        } else {
            actualCaption = caption;
            if ((changed & 458752) == 0) {
                dirty |= startRestartGroup.n(caption) ? 131072 : 65536;
            }
        }
        int sideActionsDefault = defaults & 64;
        if (sideActionsDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= startRestartGroup.n(sideActions) ? 1048576 : 524288;
        }
        int accessoryDefault = 128 & defaults;
        int accessoryBits;
        if (accessoryDefault != 0) {
            accessoryBits = 12582912;
            dirty |= accessoryBits;
        } else if ((changed & 29360128) == 0) {
            accessoryBits = startRestartGroup.n(bottomAccessory) ? 8388608 : 4194304;
            dirty |= accessoryBits;
        }
        int bottomBarDefault = 256 & defaults;
        if (bottomBarDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= startRestartGroup.n(bottomBar) ? 67108864 : 33554432;
        }
        int centerDefault = defaults & 512;
        if (centerDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= startRestartGroup.n(centerContent) ? 536870912 : 268435456;
        }
        s.g0_2 actualInsets;
        y3.p_2 actualHeader;
        y3.p_2 actualSideActions;
        y3.p_2 actualAccessory;
        y3.p_2 actualCenter;
        y3.q_2 actualBottomBar;
        if ((dirty & 1533916891) == 306783378 && startRestartGroup.C()) {
            startRestartGroup.f();
            actualInsets = insets;
            actualHeader = header;
            actualSideActions = sideActions;
            actualAccessory = bottomAccessory;
            actualCenter = centerContent;
            actualBottomBar = bottomBar;
        } else {
            startRestartGroup.w();
            if ((changed & 1) != 0 && !startRestartGroup.t()) {
                startRestartGroup.f();
                actualHeader = header;
                actualSideActions = sideActions;
                actualAccessory = bottomAccessory;
                actualBottomBar = bottomBar;
                dirty = (8 & defaults) != 0 ? dirty & -7169 : dirty;
                actualInsets = insets;
                actualCenter = centerContent;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = androidx.compose.ui.d_2.a_5;
                }
                if (immersiveDefault != 0) {
                    immersive = true;
                }
                if (paddingDefault != 0) {
                    bottomPadding = I0.h_2.g(0);
                }
                if ((defaults & 8) != 0) {
                    actualInsets = m0_2.e(((s.g0_2) null).a, startRestartGroup, 8);
                    dirty &= -7169;
                } else {
                    actualInsets = insets;
                }
                actualHeader = headerDefault != 0 ? null : header;
                if (captionDefault != 0) {
                    actualCaption = null;
                }
                if (sideActionsDefault != 0) {
                    actualSideActions = null;
                } else {
                    actualSideActions = sideActions;
                }
                if (accessoryDefault != 0) {
                    actualAccessory = null;
                } else {
                    actualAccessory = bottomAccessory;
                }
                if (bottomBarDefault != 0) {
                    actualBottomBar = null;
                } else {
                    actualBottomBar = bottomBar;
                }
                if (centerDefault != 0) {
                    actualCenter = null;
                } else {
                    actualCenter = centerContent;
                }
            }
            startRestartGroup.J();
            if (H.p_2.J()) {
                H.p_2.S(-1298403166, dirty, -1, "com.eldetor.app.ui.PortraitWatchChrome (PortraitWatchChrome.kt:115)");
            }
            startRestartGroup.h(733328855);
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 rememberBoxMeasurePolicy = ((s.e_2) null).g(alignment.o(), false, startRestartGroup, 0);
            startRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = startRestartGroup.s();
            o0.g_2.a_2 companion = o0.g_2.k;
            y3.a_2 constructor = companion.a();
            y3.q_2 materializerOf = m0.v_2.a(actualModifier);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(constructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 updaterOf = H.J1_2.a(startRestartGroup);
            H.J1_2.b(updaterOf, rememberBoxMeasurePolicy, companion.c());
            H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
            y3.p_2 setCompositeKeyHash = companion.b();
            if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                updaterOf.A(currentCompositeKeyHash);
                updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            startRestartGroup.O(-1077626786);
            if (actualCenter != null) {
                androidx.compose.ui.d_2 childModifier = boxScope.d(androidx.compose.ui.d_2.a_5, alignment.e());
                startRestartGroup.h(733328855);
                m0.D_2 childMeasurePolicy = ((s.e_2) null).g(alignment.o(), false, startRestartGroup, 0);
                startRestartGroup.h(-1323940314);
                int childKeyHash = H.j_2.a(startRestartGroup, 0);
                H.x_2 childLocalMap = startRestartGroup.s();
                y3.a_2 childConstructor = companion.a();
                y3.q_2 childMaterializer = m0.v_2.a(childModifier);
                if (startRestartGroup.L() == null) {
                    H.j_2.c();
                }
                startRestartGroup.B();
                if (startRestartGroup.q()) {
                    startRestartGroup.N(childConstructor);
                } else {
                    startRestartGroup.u();
                }
                H.m_2 childUpdater = H.J1_2.a(startRestartGroup);
                H.J1_2.b(childUpdater, childMeasurePolicy, companion.c());
                H.J1_2.b(childUpdater, childLocalMap, companion.e());
                y3.p_2 childSetKeyHash = companion.b();
                if (childUpdater.q() || !z3.o_2.a(childUpdater.i(), childKeyHash)) {
                    childUpdater.A(childKeyHash);
                    childUpdater.U(childKeyHash, childSetKeyHash);
                }
                childMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.h(2058660585);
                actualCenter.j(startRestartGroup, (dirty >> 27) & 14);
                startRestartGroup.H();
                startRestartGroup.I();
                startRestartGroup.H();
                startRestartGroup.H();
            }
            startRestartGroup.z();
            startRestartGroup.O(-1077624195);
            if (actualCaption != null) {
                androidx.compose.ui.d_2 childModifier = boxScope.d(androidx.compose.ui.d_2.a_5, alignment.d());
                int shifted = dirty >> 3;
                PortraitWatchCaption(immersive, childModifier, bottomPadding, actualInsets, actualCaption, startRestartGroup,
                        shifted & 57344 | (shifted & 14 | dirty & 896 | dirty & 7168), 0);
            }
            startRestartGroup.z();
            startRestartGroup.O(-1077619598);
            if (actualSideActions != null) {
                androidx.compose.ui.d_2 childModifier = androidx.compose.foundation.layout.e_2.m(((s.j0_2) null)
                        .b(boxScope.d(androidx.compose.ui.d_2.a_5, alignment.c()), actualInsets), 0.0F, 0.0F, I0.h_2.g(4),
                        I0.h_2.g(immersive ? 136 : 186), 3, null);
                startRestartGroup.h(733328855);
                m0.D_2 childMeasurePolicy = ((s.e_2) null).g(alignment.o(), false, startRestartGroup, 0);
                startRestartGroup.h(-1323940314);
                int childKeyHash = H.j_2.a(startRestartGroup, 0);
                H.x_2 childLocalMap = startRestartGroup.s();
                y3.a_2 childConstructor = companion.a();
                y3.q_2 childMaterializer = m0.v_2.a(childModifier);
                if (startRestartGroup.L() == null) {
                    H.j_2.c();
                }
                startRestartGroup.B();
                if (startRestartGroup.q()) {
                    startRestartGroup.N(childConstructor);
                } else {
                    startRestartGroup.u();
                }
                H.m_2 childUpdater = H.J1_2.a(startRestartGroup);
                H.J1_2.b(childUpdater, childMeasurePolicy, companion.c());
                H.J1_2.b(childUpdater, childLocalMap, companion.e());
                y3.p_2 childSetKeyHash = companion.b();
                if (childUpdater.q() || !z3.o_2.a(childUpdater.i(), childKeyHash)) {
                    childUpdater.A(childKeyHash);
                    childUpdater.U(childKeyHash, childSetKeyHash);
                }
                childMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.h(2058660585);
                actualSideActions.j(startRestartGroup, (dirty >> 18) & 14);
                startRestartGroup.H();
                startRestartGroup.I();
                startRestartGroup.H();
                startRestartGroup.H();
            }
            startRestartGroup.z();
            startRestartGroup.O(-1077613129);
            if (actualBottomBar != null) {
                androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                androidx.compose.ui.d_2 childModifier = androidx.compose.foundation.c_2.d(androidx.compose.foundation.layout.e_2.m(((s.j0_2) null)
                        .b(androidx.compose.foundation.layout.f_2.h(boxScope.d(modifierCompanion, alignment.b()), 0.0F, 1, null), actualInsets), 0.0F,
                        0.0F, 0.0F, immersive ? I0.h_2.g(0) : I0.h_2.g(56), 7, null), Z.r0_2.b.a(), null, 2, null);
                startRestartGroup.h(-483455358);
                s.b_2 arrangement = ((s.b_2) null).a;
                m0.D_2 childMeasurePolicy = ((s.k_2) null).a(arrangement.h(), alignment.k(), startRestartGroup, 0);
                startRestartGroup.h(-1323940314);
                int childKeyHash = H.j_2.a(startRestartGroup, 0);
                H.x_2 childLocalMap = startRestartGroup.s();
                y3.a_2 childConstructor = companion.a();
                y3.q_2 childMaterializer = m0.v_2.a(childModifier);
                if (startRestartGroup.L() == null) {
                    H.j_2.c();
                }
                startRestartGroup.B();
                if (startRestartGroup.q()) {
                    startRestartGroup.N(childConstructor);
                } else {
                    startRestartGroup.u();
                }
                H.m_2 childUpdater = H.J1_2.a(startRestartGroup);
                H.J1_2.b(childUpdater, childMeasurePolicy, companion.c());
                H.J1_2.b(childUpdater, childLocalMap, companion.e());
                y3.p_2 childSetKeyHash = companion.b();
                if (childUpdater.q() || !z3.o_2.a(childUpdater.i(), childKeyHash)) {
                    childUpdater.A(childKeyHash);
                    childUpdater.U(childKeyHash, childSetKeyHash);
                }
                childMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.h(2058660585);
                s.m_2 columnScope = ((s.m_2) null).a;
                // In immersive mode the accessory sits above the bottom bar, otherwise below it.
                startRestartGroup.O(-1512765450);
                if (immersive && actualAccessory != null) {
                    actualAccessory.j(startRestartGroup, (dirty >> 21) & 14);
                    l3.w_2 unit = l3.w_2.a;
                }
                startRestartGroup.z();
                T.b_2.c_2 centerVertically = alignment.i();
                int rowFlags = dirty >> 15 & 7168 | 384;
                startRestartGroup.h(693286680);
                m0.D_2 rowMeasurePolicy = ((s.V_2) null).a(arrangement.g(), centerVertically, startRestartGroup, 48);
                startRestartGroup.h(-1323940314);
                int rowKeyHash = H.j_2.a(startRestartGroup, 0);
                H.x_2 rowLocalMap = startRestartGroup.s();
                y3.a_2 rowConstructor = companion.a();
                y3.q_2 rowMaterializer = m0.v_2.a(modifierCompanion);
                if (startRestartGroup.L() == null) {
                    H.j_2.c();
                }
                startRestartGroup.B();
                if (startRestartGroup.q()) {
                    startRestartGroup.N(rowConstructor);
                } else {
                    startRestartGroup.u();
                }
                H.m_2 rowUpdater = H.J1_2.a(startRestartGroup);
                H.J1_2.b(rowUpdater, rowMeasurePolicy, companion.c());
                H.J1_2.b(rowUpdater, rowLocalMap, companion.e());
                y3.p_2 rowSetKeyHash = companion.b();
                if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowKeyHash)) {
                    rowUpdater.A(rowKeyHash);
                    rowUpdater.U(rowKeyHash, rowSetKeyHash);
                }
                rowMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.h(2058660585);
                actualBottomBar.i(X_2.a, startRestartGroup, rowFlags >> 6 & 112 | 6);
                startRestartGroup.H();
                startRestartGroup.I();
                startRestartGroup.H();
                startRestartGroup.H();
                startRestartGroup.O(-1512761129);
                if (!immersive && actualAccessory != null) {
                    actualAccessory.j(startRestartGroup, (dirty >> 21) & 14);
                    l3.w_2 unit = l3.w_2.a;
                }
                startRestartGroup.z();
                startRestartGroup.H();
                startRestartGroup.I();
                startRestartGroup.H();
                startRestartGroup.H();
            }
            startRestartGroup.z();
            startRestartGroup.O(-1077599888);
            if (actualHeader != null) {
                androidx.compose.ui.d_2 childModifier = androidx.compose.foundation.layout.f_2.h(boxScope.d(androidx.compose.ui.d_2.a_5,
                        alignment.m()), 0.0F, 1, null);
                startRestartGroup.h(733328855);
                m0.D_2 childMeasurePolicy = ((s.e_2) null).g(alignment.o(), false, startRestartGroup, 0);
                startRestartGroup.h(-1323940314);
                int childKeyHash = H.j_2.a(startRestartGroup, 0);
                H.x_2 childLocalMap = startRestartGroup.s();
                y3.a_2 childConstructor = companion.a();
                y3.q_2 childMaterializer = m0.v_2.a(childModifier);
                if (startRestartGroup.L() == null) {
                    H.j_2.c();
                }
                startRestartGroup.B();
                if (startRestartGroup.q()) {
                    startRestartGroup.N(childConstructor);
                } else {
                    startRestartGroup.u();
                }
                H.m_2 childUpdater = H.J1_2.a(startRestartGroup);
                H.J1_2.b(childUpdater, childMeasurePolicy, companion.c());
                H.J1_2.b(childUpdater, childLocalMap, companion.e());
                y3.p_2 childSetKeyHash = companion.b();
                if (childUpdater.q() || !z3.o_2.a(childUpdater.i(), childKeyHash)) {
                    childUpdater.A(childKeyHash);
                    childUpdater.U(childKeyHash, childSetKeyHash);
                }
                childMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.h(2058660585);
                actualHeader.j(startRestartGroup, (dirty >> 12) & 14);
                startRestartGroup.H();
                startRestartGroup.I();
                startRestartGroup.H();
                startRestartGroup.H();
            }
            startRestartGroup.z();
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            androidx.compose.ui.d_2 finalModifier = actualModifier;
            boolean finalImmersive = immersive;
            float finalPadding = bottomPadding;
            s.g0_2 finalInsets = actualInsets;
            y3.p_2 finalHeader = actualHeader;
            y3.q_2 finalCaption = actualCaption;
            y3.p_2 finalSideActions = actualSideActions;
            y3.p_2 finalAccessory = actualAccessory;
            y3.q_2 finalBottomBar = actualBottomBar;
            y3.p_2 finalCenter = actualCenter;
            final class ChromeRestart extends z3.p_2 implements y3.p_2 {
                public ChromeRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchLayout(finalModifier, finalImmersive, finalPadding, finalInsets, finalHeader, finalCaption,
                            finalSideActions, finalAccessory, finalBottomBar, finalCenter, restartComposer, H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new ChromeRestart());
        }
    }

    public static final void PortraitWatchHeader(String episodeBack, float speed, y3.a_2 onBack, y3.a_2 onSpeed, y3.a_2 onMore,
            androidx.compose.ui.d_2 modifier, s.g0_2 insets, y3.p_2 trailing, H.m_2 composer, int changed, int defaults) {
        int dirty = changed;
        z3.o_2.e(episodeBack, "episodeBack");
        z3.o_2.e(onBack, "onBack");
        z3.o_2.e(onSpeed, "onSpeed");
        z3.o_2.e(onMore, "onMore");
        H.m_2 startRestartGroup = composer.x(819492460);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (startRestartGroup.M(episodeBack) ? 4 : 2);
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.j(speed) ? 32 : 16;
        }
        if ((4 & defaults) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.n(onBack) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.n(onSpeed) ? 2048 : 1024;
        }
        if ((16 & defaults) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.n(onMore) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 32;
        androidx.compose.ui.d_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 196608;
            actualModifier = modifier;
        } else if ((458752 & changed) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.M(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        s.g0_2 actualInsets;
        if ((3670016 & changed) == 0) {
            int insetsBits;
            if ((defaults & 64) == 0) {
                actualInsets = insets;
                if (startRestartGroup.M(insets)) {
                    insetsBits = 1048576;
                } else {
                    insetsBits = 524288;
                }
            } else {
                actualInsets = insets;
                insetsBits = 524288;
            }
            dirty |= insetsBits;
        } else {
            actualInsets = insets;
        }
        int trailingDefault = 128 & defaults;
        y3.p_2 actualTrailing;
        if (trailingDefault != 0) {
            dirty |= 12582912;
            actualTrailing = trailing;
        } else {
            actualTrailing = trailing;
            if ((changed & 29360128) == 0) {
                dirty |= startRestartGroup.n(trailing) ? 8388608 : 4194304;
            }
        }
        if ((dirty & 23967451) == 4793490 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            startRestartGroup.w();
            if ((changed & 1) != 0 && !startRestartGroup.t()) {
                startRestartGroup.f();
                dirty = (defaults & 64) != 0 ? dirty & -3670017 : dirty;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = androidx.compose.ui.d_2.a_5;
                }
                if ((defaults & 64) != 0) {
                    actualInsets = m0_2.h(((s.g0_2) null).a, startRestartGroup, 8);
                    dirty &= -3670017;
                }
                if (trailingDefault != 0) {
                    actualTrailing = PortraitWatchChromeSingletons.instance.getDefaultHeaderTrailing();
                }
            }
            startRestartGroup.J();
            if (H.p_2.J()) {
                H.p_2.S(819492460, dirty, -1, "com.eldetor.app.ui.PortraitWatchHeader (PortraitWatchChrome.kt:25)");
            }
            androidx.compose.ui.d_2 fillMaxWidth = androidx.compose.foundation.layout.f_2.h(actualModifier, 0.0F, 1, null);
            Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
            Z.r0_2[] gradientColors = new Z.r0_2[2];
            Z.r0_2.a_2 colorCompanion = Z.r0_2.b;
            gradientColors[0] = Z.r0_2.i(Z.r0_2.q(colorCompanion.a(), 0.48F, 0.0F, 0.0F, 0.0F, 14, null));
            gradientColors[1] = Z.r0_2.i(colorCompanion.f());
            androidx.compose.ui.d_2 paddingStart = androidx.compose.foundation.layout.e_2.k(((s.j0_2) null)
                    .b(androidx.compose.foundation.c_2.b(fillMaxWidth, Z.h0_2.a_2.k(brushCompanion, m3.r_2.q(gradientColors), 0.0F, 0.0F, 0, 14, null),
                    null, 0.0F, 6, null), actualInsets), I0.h_2.g(12), 0.0F, 2, null);
            T.b_2.a_2 alignment = T.b_2.a;
            T.b_2.c_2 centerVertically = alignment.i();
            startRestartGroup.h(693286680);
            s.b_2 arrangement = ((s.b_2) null).a;
            m0.D_2 rowMeasurePolicy = ((s.V_2) null).a(arrangement.g(), centerVertically, startRestartGroup, 48);
            startRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = startRestartGroup.s();
            o0.g_2.a_2 companion = o0.g_2.k;
            y3.a_2 constructor = companion.a();
            y3.q_2 materializerOf = m0.v_2.a(paddingStart);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(constructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 updaterOf = H.J1_2.a(startRestartGroup);
            H.J1_2.b(updaterOf, rowMeasurePolicy, companion.c());
            H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
            y3.p_2 setCompositeKeyHash = companion.b();
            if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                updaterOf.A(currentCompositeKeyHash);
                updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            X_2 rowScope = X_2.a;
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            y3.p_2 headerTrailing = actualTrailing;
            final class HeaderBackButton extends z3.p_2 implements y3.q_2 {
                public HeaderBackButton() {
                    super(3);
                }

                public final void render(s.i_2 constraintsScope, H.m_2 innerComposer, int innerChanged) {
                    z3.o_2.e(constraintsScope, "$this$BoxWithConstraints");
                    if ((innerChanged & 14) == 0) {
                        innerChanged |= innerComposer.M(constraintsScope) ? 4 : 2;
                    }
                    if (((innerChanged & 91) ^ 18) == 0 && innerComposer.C()) {
                        innerComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-2042849370, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitWatchHeader.<anonymous>.<anonymous> (PortraitWatchChrome.kt:31)");
                        }
                        float maxHeight = constraintsScope.b();
                        T.b_2.c_2 innerCenterVertically = T.b_2.a.i();
                        y3.a_2 backAction = onBack;
                        y3.p_2 trailingContent = headerTrailing;
                        String backLabel = episodeBack;
                        innerComposer.h(693286680);
                        androidx.compose.ui.d_2.a_2 innerModifierCompanion = androidx.compose.ui.d_2.a_5;
                        m0.D_2 innerMeasurePolicy = ((s.V_2) null).a(((s.b_2) null).a.g(), innerCenterVertically, innerComposer, 48);
                        innerComposer.h(-1323940314);
                        int innerKeyHash = H.j_2.a(innerComposer, 0);
                        H.x_2 innerLocalMap = innerComposer.s();
                        o0.g_2.a_2 innerCompanion = o0.g_2.k;
                        y3.a_2 innerConstructor = innerCompanion.a();
                        y3.q_2 innerMaterializer = m0.v_2.a(innerModifierCompanion);
                        if (innerComposer.L() == null) {
                            H.j_2.c();
                        }
                        innerComposer.B();
                        if (innerComposer.q()) {
                            innerComposer.N(innerConstructor);
                        } else {
                            innerComposer.u();
                        }
                        H.m_2 innerUpdater = H.J1_2.a(innerComposer);
                        H.J1_2.b(innerUpdater, innerMeasurePolicy, innerCompanion.c());
                        H.J1_2.b(innerUpdater, innerLocalMap, innerCompanion.e());
                        y3.p_2 innerSetKeyHash = innerCompanion.b();
                        if (innerUpdater.q() || !z3.o_2.a(innerUpdater.i(), innerKeyHash)) {
                            innerUpdater.A(innerKeyHash);
                            innerUpdater.U(innerKeyHash, innerSetKeyHash);
                        }
                        innerMaterializer.i(b1_2.a(b1_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.h(2058660585);
                        X_2 innerRowScope = X_2.a;
                        AppTextButtonKt.AppTextButton(backAction, androidx.compose.foundation.layout.f_2.w(innerModifierCompanion, 0.0F, maxHeight, 1, null), false, null, null,
                                null, null, null, null, false, P.c_2.e(-1045505776, true, new PortraitWatchHeaderText(backLabel), innerComposer, 54), innerComposer,
                                0, 6, 1020);
                        trailingContent.j(innerComposer, 0);
                        innerComposer.H();
                        innerComposer.I();
                        innerComposer.H();
                        innerComposer.H();
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object scopeArg, Object composerArg, Object changedArg) {
                    render((s.i_2) scopeArg, (H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            ((s.h_2) null)
                    .a(W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), null, false, P.c_2.e(-2042849370, true, new HeaderBackButton(), startRestartGroup, 54),
                    startRestartGroup, 3072, 6);
            float buttonSize = 44;
            androidx.compose.ui.d_2 speedModifier = androidx.compose.foundation.layout.e_2.k(QuietClickKt.quietClickWithDefaults(androidx.compose.foundation.layout.f_2.i(modifierCompanion,
                    I0.h_2.g(buttonSize)), false, null, null, false, onSpeed, 15, null), I0.h_2.g(8), 0.0F, 2, null);
            T.b_2.c_2 speedCenterVertically = alignment.i();
            startRestartGroup.h(693286680);
            m0.D_2 speedMeasurePolicy = ((s.V_2) null).a(arrangement.g(), speedCenterVertically, startRestartGroup, 48);
            startRestartGroup.h(-1323940314);
            int speedKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 speedLocalMap = startRestartGroup.s();
            y3.a_2 speedConstructor = companion.a();
            y3.q_2 speedMaterializer = m0.v_2.a(speedModifier);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(speedConstructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 speedUpdater = H.J1_2.a(startRestartGroup);
            H.J1_2.b(speedUpdater, speedMeasurePolicy, companion.c());
            H.J1_2.b(speedUpdater, speedLocalMap, companion.e());
            y3.p_2 speedSetKeyHash = companion.b();
            if (speedUpdater.q() || !z3.o_2.a(speedUpdater.i(), speedKeyHash)) {
                speedUpdater.A(speedKeyHash);
                speedUpdater.U(speedKeyHash, speedSetKeyHash);
            }
            speedMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            PlayerIconKt.playerIcon("speed", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(20)), 0L,
                    K2.b_2.e(""), 0L, startRestartGroup, 54, 20);
            E.J0_2.b(speed == 1.0F ? "" : LandscapeControls.formatFloat(speed),
                    androidx.compose.foundation.layout.e_2.m(modifierCompanion, I0.h_2.g(6), 0.0F, 0.0F, 0.0F, 14, null), colorCompanion.h(),
                    I0.w_2.g(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 3504, 0,
                    131056);
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            androidx.compose.ui.d_2 moreModifier = QuietClickKt.quietClickWithDefaults(androidx.compose.foundation.layout.f_2.r(modifierCompanion, I0.h_2.g(36), I0.h_2.g(buttonSize)),
                    false, K2.b_2.e(""), null, false, onMore, 13, null);
            T.b_2 center = alignment.e();
            startRestartGroup.h(733328855);
            m0.D_2 moreMeasurePolicy = ((s.e_2) null).g(center, false, startRestartGroup, 6);
            startRestartGroup.h(-1323940314);
            int moreKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 moreLocalMap = startRestartGroup.s();
            y3.a_2 moreConstructor = companion.a();
            y3.q_2 moreMaterializer = m0.v_2.a(moreModifier);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(moreConstructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 moreUpdater = H.J1_2.a(startRestartGroup);
            H.J1_2.b(moreUpdater, moreMeasurePolicy, companion.c());
            H.J1_2.b(moreUpdater, moreLocalMap, companion.e());
            y3.p_2 moreSetKeyHash = companion.b();
            if (moreUpdater.q() || !z3.o_2.a(moreUpdater.i(), moreKeyHash)) {
                moreUpdater.A(moreKeyHash);
                moreUpdater.U(moreKeyHash, moreSetKeyHash);
            }
            moreMaterializer.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            PlayerIconKt.playerIcon("more", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(21)), 0L, K2.b_2.e(""),
                    0L, startRestartGroup, 54, 20);
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            androidx.compose.ui.d_2 finalModifier = actualModifier;
            s.g0_2 finalInsets = actualInsets;
            y3.p_2 finalTrailing = actualTrailing;
            final class HeaderRestart extends z3.p_2 implements y3.p_2 {
                public HeaderRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchHeader(episodeBack, speed, onBack, onSpeed, onMore, finalModifier, finalInsets, finalTrailing,
                            restartComposer, H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new HeaderRestart());
        }
    }

    public static final void PortraitWatchTitle(String title, float scale, boolean clickable, y3.a_2 onOpen, y3.p_2 leading, H.m_2 composer,
            int changed, int defaults) {
        int dirty = changed;
        z3.o_2.e(title, "title");
        z3.o_2.e(onOpen, "onOpen");
        H.m_2 startRestartGroup = composer.x(1337973782);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.M(title) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.j(scale) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.c(clickable) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.n(onOpen) ? 2048 : 1024;
        }
        int leadingDefault = defaults & 16;
        y3.p_2 actualLeading;
        if (leadingDefault != 0) {
            dirty |= 24576;
            actualLeading = leading;
        } else if ((57344 & changed) == 0) {
            actualLeading = leading;
            dirty |= startRestartGroup.n(leading) ? 16384 : 8192;
        } else {
            actualLeading = leading;
        }
        if (((dirty & 46811) ^ 9362) == 0 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            actualLeading = leadingDefault != 0 ? PortraitWatchChromeSingletons.instance.getDefaultTitleLeading() : actualLeading;
            if (H.p_2.J()) {
                H.p_2.S(1337973782, dirty, -1, "com.eldetor.app.ui.PortraitWatchTitle (PortraitWatchChrome.kt:134)");
            }
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 clickableModifier = QuietClickKt.quietClickWithDefaults(androidx.compose.foundation.layout.f_2.w(modifierCompanion, 0.0F, I0.h_2.g(320), 1,
                    null), clickable, null, null, false, onOpen, 14, null);
            T.b_2.c_2 centerVertically = T.b_2.a.i();
            s.b_2.f_2 spacedBy = ((s.b_2) null).a.o(I0.h_2.g(5));
            startRestartGroup.h(693286680);
            m0.D_2 rowMeasurePolicy = ((s.V_2) null).a(spacedBy, centerVertically, startRestartGroup, 54);
            startRestartGroup.h(-1323940314);
            int currentCompositeKeyHash = H.j_2.a(startRestartGroup, 0);
            H.x_2 currentCompositionLocalMap = startRestartGroup.s();
            o0.g_2.a_2 companion = o0.g_2.k;
            y3.a_2 constructor = companion.a();
            y3.q_2 materializerOf = m0.v_2.a(clickableModifier);
            if (startRestartGroup.L() == null) {
                H.j_2.c();
            }
            startRestartGroup.B();
            if (startRestartGroup.q()) {
                startRestartGroup.N(constructor);
            } else {
                startRestartGroup.u();
            }
            H.m_2 updaterOf = H.J1_2.a(startRestartGroup);
            H.J1_2.b(updaterOf, rowMeasurePolicy, companion.c());
            H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
            y3.p_2 setCompositeKeyHash = companion.b();
            if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                updaterOf.A(currentCompositeKeyHash);
                updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.i(b1_2.a(b1_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.h(2058660585);
            W_2 rowScope = X_2.a;
            actualLeading.j(startRestartGroup, (dirty >> 12) & 14);
            E.J0_2.b(title + (clickable ? "" : ""), rowScope.a(modifierCompanion, 1.0F, false), Z.r0_2.b.h(), I0.w_2.f(16 * scale), null, null, null,
                    0L, null, null, I0.w_2.f(22 * scale), H0.t_2.a.b(), false, 1, 0, null, null, startRestartGroup, 384, 3120, 119792);
            startRestartGroup.H();
            startRestartGroup.I();
            startRestartGroup.H();
            startRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            y3.p_2 finalLeading = actualLeading;
            final class TitleRestart extends z3.p_2 implements y3.p_2 {
                public TitleRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchTitle(title, scale, clickable, onOpen, finalLeading, restartComposer, H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new TitleRestart());
        }
    }

    public static final void WatchEpisodeButton(boolean boxed, String text, String trailingText, boolean compactTrailing, y3.a_2 onClick,
            androidx.compose.ui.d_2 modifier, H.m_2 composer, int changed, int defaults) {
        int dirty = changed;
        z3.o_2.e(text, "text");
        z3.o_2.e(onClick, "onClick");
        H.m_2 startRestartGroup = composer.x(1023050290);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.c(boxed) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.M(text) ? 32 : 16;
        }
        int trailingTextDefault = defaults & 4;
        String actualTrailingText;
        if (trailingTextDefault != 0) {
            dirty |= 384;
            actualTrailingText = trailingText;
        } else if ((changed & 896) == 0) {
            actualTrailingText = trailingText;
            dirty |= startRestartGroup.M(trailingText) ? 256 : 128;
        } else {
            actualTrailingText = trailingText;
        }
        int compactDefault = defaults & 8;
        if (compactDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.c(compactTrailing) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.n(onClick) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 32;
        androidx.compose.ui.d_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 196608;
            actualModifier = modifier;
        } else if ((458752 & changed) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.M(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        if ((374491 & dirty) == 74898 && startRestartGroup.C()) {
            startRestartGroup.f();
        } else {
            if (trailingTextDefault != 0) {
                actualTrailingText = "";
            }
            if (compactDefault != 0) {
                compactTrailing = false;
            }
            if (modifierDefault != 0) {
                actualModifier = androidx.compose.ui.d_2.a_5;
            }
            if (H.p_2.J()) {
                H.p_2.S(1023050290, dirty, -1, "com.eldetor.app.ui.WatchEpisodeButton (PortraitWatchChrome.kt:85)");
            }
            long background = WatchingContent.getBackground();
            z.f_2 shape = z.g_2.c(I0.h_2.g(boxed ? (float) 8 : 0));
            androidx.compose.ui.d_2 clickableModifier = QuietClickKt.quietClickWithDefaults(androidx.compose.foundation.layout.e_2.j(actualModifier,
                    I0.h_2.g(boxed ? (float) 16 : 0), I0.h_2.g(boxed ? (float) 8 : 0)), false, null, null, false, onClick, 15, null);
            String finalTrailingText = actualTrailingText;
            boolean finalCompact = compactTrailing;
            final class EpisodeButtonContent extends z3.p_2 implements y3.p_2 {
                public EpisodeButtonContent() {
                    super(2);
                }

                public final void render(H.m_2 innerComposer, int innerChanged) {
                    if (((innerChanged & 11) ^ 2) == 0 && innerComposer.C()) {
                        innerComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-1796022793, innerChanged, -1,
                                    "com.eldetor.app.ui.WatchEpisodeButton.<anonymous> (PortraitWatchChrome.kt:89)");
                        }
                        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                        androidx.compose.ui.d_2 offset = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                                0.0F, 1, null), I0.h_2.g(boxed ? 42 : 36)), 0.0F, I0.h_2.g(boxed ? (float) 0 : 8), 1, null);
                        float iconSize = 16;
                        androidx.compose.ui.d_2 paddingStart = androidx.compose.foundation.layout.e_2.k(offset, I0.h_2.g(iconSize), 0.0F,
                                2, null);
                        T.b_2.c_2 centerVertically = T.b_2.a.i();
                        s.b_2.f_2 center = ((s.b_2) null).a.e();
                        boolean isBoxed = boxed;
                        String label = text;
                        String trailingLabel = finalTrailingText;
                        boolean compact = finalCompact;
                        innerComposer.h(693286680);
                        m0.D_2 rowMeasurePolicy = ((s.V_2) null).a(center, centerVertically, innerComposer, 54);
                        innerComposer.h(-1323940314);
                        int currentCompositeKeyHash = H.j_2.a(innerComposer, 0);
                        H.x_2 currentCompositionLocalMap = innerComposer.s();
                        o0.g_2.a_2 companion = o0.g_2.k;
                        y3.a_2 constructor = companion.a();
                        y3.q_2 materializerOf = m0.v_2.a(paddingStart);
                        if (innerComposer.L() == null) {
                            H.j_2.c();
                        }
                        innerComposer.B();
                        if (innerComposer.q()) {
                            innerComposer.N(constructor);
                        } else {
                            innerComposer.u();
                        }
                        H.m_2 updaterOf = H.J1_2.a(innerComposer);
                        H.J1_2.b(updaterOf, rowMeasurePolicy, companion.c());
                        H.J1_2.b(updaterOf, currentCompositionLocalMap, companion.e());
                        y3.p_2 setCompositeKeyHash = companion.b();
                        if (updaterOf.q() || !z3.o_2.a(updaterOf.i(), currentCompositeKeyHash)) {
                            updaterOf.A(currentCompositeKeyHash);
                            updaterOf.U(currentCompositeKeyHash, setCompositeKeyHash);
                        }
                        materializerOf.i(b1_2.a(b1_2.b(innerComposer)), innerComposer, 0);
                        innerComposer.h(2058660585);
                        X_2 rowScope = X_2.a;
                        innerComposer.O(57310471);
                        if (!isBoxed) {
                            PlayerIconKt.playerIcon("series-play", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(iconSize)), 0L, "", 0L,
                                    innerComposer, 3126, 20);
                            ((s.a0_2) null).a(androidx.compose.foundation.layout.f_2.u(modifierCompanion, I0.h_2.g(6)), innerComposer, 6);
                        }
                        innerComposer.z();
                        androidx.compose.ui.d_2 weight = W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null);
                        Z.r0_2.a_2 colorCompanion = Z.r0_2.b;
                        E.J0_2.b(label, weight, colorCompanion.h(), I0.w_2.g(14), null, null, null, 0L, null, null, I0.w_2.g(18),
                                H0.t_2.a.b(), false, 1, 0, null, null, innerComposer, 3456, 3126, 119792);
                        if (isBoxed) {
                            innerComposer.O(57321386);
                            PlayerIconKt.playerIcon("episode-up", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(22)), 0L,
                                    K2.b_2.e(""), 0L, innerComposer, 54, 20);
                            innerComposer.z();
                        } else {
                            innerComposer.O(57324809);
                            E.J0_2.b(trailingLabel, null, colorCompanion.h(), compact ? I0.w_2.g(12) : I0.w_2.g(18), null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, innerComposer, 384, 0, 131058);
                            innerComposer.z();
                        }
                        innerComposer.H();
                        innerComposer.I();
                        innerComposer.H();
                        innerComposer.H();
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    render((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            E.w0_2.a(clickableModifier, shape, background, 0L, 0.0F, 0.0F, null, P.c_2.e(-1796022793, true, new EpisodeButtonContent(), startRestartGroup, 54),
                    startRestartGroup, 12583296, 120);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endRestartGroup = startRestartGroup.R();
        if (endRestartGroup != null) {
            String finalTrailingText = actualTrailingText;
            boolean finalCompact = compactTrailing;
            androidx.compose.ui.d_2 finalModifier = actualModifier;
            final class EpisodeButtonRestart extends z3.p_2 implements y3.p_2 {
                public EpisodeButtonRestart() {
                    super(2);
                }

                public final void restart(H.m_2 restartComposer, int restartChanged) {
                    PortraitWatchChrome.WatchEpisodeButton(boxed, text, finalTrailingText, finalCompact, onClick, finalModifier, restartComposer,
                            H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object changedArg) {
                    restart((H.m_2) composerArg, ((Number) changedArg).intValue());
                    return l3.w_2.a;
                }
            }
            endRestartGroup.a(new EpisodeButtonRestart());
        }
    }
}
