package app.ui;

import H.Z0_2;
import H.b1_2;

import app.account.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import s.X_2;
import s.m0_2;

/**
 * Error overlay for the player. The composable functions here are followed by the helpers that
 * decide text, style, retry state and sizing.
 */
public final class PlayerErrorOverlayKt {
    /**
     * Draws a pill-shaped capsule with an optional icon and one line of text. The height, padding,
     * icon size and text size all come from metrics. enabled defaults to true when bit 0x40 of
     * defaultMask is set.
     */
    public static final void ErrorCapsuleButton(String text, String iconName, long containerColor, long borderColor,
            long contentColor, LayoutMetrics metrics, boolean enabled, y3.a_2 onClick, H.m_2 composer, int changed,
            int defaultMask) {
        int dirty = changed;
        H.m_2 composerStartRestartGroup = composer.x(252005283);
        // Compose change flags: one group of bits per parameter, used to skip when nothing changed.
        if ((defaultMask & 1) != 0) {
            // A defaulted slot is marked with the value 3 (6, 0x30, 0x180, …) and its value is
            // never compared.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composerStartRestartGroup.M(text) ? 4 : 2);
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.M(iconName) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.l(containerColor) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.l(borderColor) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.l(contentColor) ? 16384 : 8192;
        }
        if ((defaultMask & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.M(metrics) ? 131072 : 65536;
        }
        int enabledDefault = defaultMask & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.c(enabled) ? 1048576 : 524288;
        }
        if ((defaultMask & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerStartRestartGroup.n(onClick) ? 8388608 : 4194304;
        }
        // Skip test: the mask keeps bit 0 and the lowest and highest bit of each 3-bit slot. The
        // expected 0x492492 (2|16|128|…|4194304) means bit 0 is clear and every slot holds the low
        // outcome of its check, or a defaulted 3. Any slot holding the high outcome (4, 32, 256,
        // …) forces a full run. So does a changed value with bit 0 set.
        if ((dirty & 0x16db6db) == 4793490 && composerStartRestartGroup.C()) {
            composerStartRestartGroup.f();
        } else {
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (H.p_2.J()) {
                H.p_2.S(252005283, dirty, -1, "com.example.app.ui.PlayerErrorCapsuleButton (PlayerErrorOverlay.kt:514)");
            }
            z.f_2 capsuleShape = z.g_2.a(50);
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            // enabled is passed twice, once for the click and once more with the callback.
            androidx.compose.ui.d_2 clickModifier = Clicks.quietClickable(androidx.compose.foundation.layout.f_2.k(
                    modifierCompanion, I0.h_2.g(metrics.buttonMinHeight()), 0.0F, 2, null), enabled, null,
                    u0.g_2.h(u0.g_2.b.a()), enabled, onClick, 2, null);
            T.b_2.a_2 alignment = T.b_2.a;
            T.b_2 center = alignment.e();
            composerStartRestartGroup.h(733328855);
            m0.D_2 boxPolicy = ((s.e_2) null).g(center, false, composerStartRestartGroup, 6);
            composerStartRestartGroup.h(-1323940314);
            int boxHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 boxLocals = composerStartRestartGroup.s();
            o0.g_2.a_2 node = o0.g_2.k;
            y3.a_2 boxFactory = node.a();
            y3.q_2 boxContent = m0.v_2.a(clickModifier);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(boxFactory);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 boxUpdater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(boxUpdater, boxPolicy, node.c());
            H.J1_2.b(boxUpdater, boxLocals, node.e());
            y3.p_2 boxSetHash = node.b();
            if (boxUpdater.q() || !z3.o_2.a(boxUpdater.i(), boxHash)) {
                boxUpdater.A(boxHash);
                boxUpdater.U(boxHash, boxSetHash);
            }
            boxContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            androidx.compose.ui.d_2 capsuleModifier = androidx.compose.foundation.layout.e_2.k(((o.f_2) null)
                    .f(androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.i(modifierCompanion,
                    I0.h_2.g(metrics.buttonHeight())), containerColor, capsuleShape), I0.h_2.g(1), borderColor,
                    capsuleShape), I0.h_2.g(metrics.buttonPaddingX()), 0.0F, 2, null);
            T.b_2.c_2 centerVertically = alignment.i();
            s.b_2.f_2 rowSpacing = ((s.b_2) null).a.o(I0.h_2.g(5));
            composerStartRestartGroup.h(693286680);
            m0.D_2 rowPolicy = ((s.V_2) null).a(rowSpacing, centerVertically, composerStartRestartGroup, 54);
            composerStartRestartGroup.h(-1323940314);
            int rowHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 rowLocals = composerStartRestartGroup.s();
            y3.a_2 rowFactory = node.a();
            y3.q_2 rowContent = m0.v_2.a(capsuleModifier);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(rowFactory);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 rowUpdater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(rowUpdater, rowPolicy, node.c());
            H.J1_2.b(rowUpdater, rowLocals, node.e());
            y3.p_2 rowSetHash = node.b();
            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                rowUpdater.A(rowHash);
                rowUpdater.U(rowHash, rowSetHash);
            }
            rowContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            X_2 rowScope = X_2.a;
            composerStartRestartGroup.O(1805894077);
            // The icon is drawn only when iconName fails the H3.u_2.t check. Otherwise the capsule
            // shows text alone, and the spacing applies only between children.
            if (!H3.u_2.t(iconName)) {
                // Forwards two slots into the callee's numbering. dirty >> 3 & 0xe moves iconName
                // (0x70) into slot 0, and dirty >> 6 & 0x380 moves contentColor (0xe000) into slot
                // 2. These match the icon call's first and third arguments, so its own checks
                // reuse ours.
                PlayerIcons.playerIcon(iconName, u0.m_2.a(androidx.compose.foundation.layout.f_2.p(modifierCompanion,
                        I0.h_2.g(metrics.buttonIconSize())), CapsuleIconSemantics.INSTANCE), contentColor, null, 0L,
                        composerStartRestartGroup, dirty >> 3 & 0xe | dirty >> 6 & 0x380, 24);
            }
            composerStartRestartGroup.z();
            // Flags for the text call: text stays in slot 0, and contentColor shifts from 0xe000
            // to 0x380 (slot 2). 0x30000 puts the value 3 in slot 5, the same value a defaulted
            // slot gets here, for the fixed weight argument.
            E.J0_2.b(text, null, contentColor, I0.w_2.f(metrics.buttonTextSize()), null, B0.z_2.o.c(), null, 0L, null,
                    null, 0L, H0.t_2.a.b(), false, 1, 0, null, null, composerStartRestartGroup,
                    dirty & 0xe | 0x30000 | dirty >> 6 & 0x380, 3504, 116690);
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 restartScope = composerStartRestartGroup.R();
        if (restartScope != null) {
            // Captured after default resolution, so the restart sees the same enabled value this
            // pass used.
            boolean finalEnabled = enabled;
            final class CapsuleRestart extends z3.p_2 implements y3.p_2 {
                public CapsuleRestart() {
                    super(2);
                }

                public final void recompose(H.m_2 restartComposer, int ignored) {
                    // Re-entry passes the caller's original changed flags with bit 0 added, not
                    // the computed dirty. Inside this method a value with bit 0 set never passes
                    // the skip test. defaultMask goes along again, so a defaulted enabled is reset
                    // to true anyway.
                    PlayerErrorOverlayKt.invokeErrorCapsuleButton(text, iconName, containerColor, borderColor,
                            contentColor, metrics, finalEnabled, onClick, restartComposer, H.N0_2.a(changed | 1),
                            defaultMask);
                }

                @Override
                public Object j(Object first, Object second) {
                    recompose((H.m_2) first, ((Number) second).intValue());
                    return l3.w_2.a;
                }
            }
            restartScope.a(new CapsuleRestart());
        }
    }

    /**
     * Draws the full-screen error overlay: an icon, title, optional subtitle and up to two
     * capsules. Layout and metrics decide spacing and which parts fit. Only state, layout,
     * contentTone and onRetry are required.
     */
    public static final void showOverlay(TrackInfo state, ScreenLayout layout, ContentTone contentTone,
            y3.a_2 onRetry, androidx.compose.ui.d_2 modifier, y3.a_2 onLogin, ErrorAction errorAction,
            float topPadding, float bottomPadding, int cooldownSeconds, H.m_2 composer, int changed,
            int defaultMask) {
        int dirty = changed;
        // Only these four parameters have no default and are checked for null. The others may be
        // defaulted through defaultMask.
        z3.o_2.e(state, "state");
        z3.o_2.e(layout, "layout");
        z3.o_2.e(contentTone, "tone");
        z3.o_2.e(onRetry, "onRetry");
        H.m_2 composerStartRestartGroup = composer.x(-47815040);
        if ((defaultMask & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerStartRestartGroup.M(state) ? 4 : 2) | changed;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.M(layout) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.M(contentTone) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.n(onRetry) ? 2048 : 1024;
        }
        int modifierDefault = defaultMask & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.M(modifier) ? 16384 : 8192;
        }
        int onLoginDefault = defaultMask & 0x20;
        if (onLoginDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.n(onLogin) ? 131072 : 65536;
        }
        int actionDefault = defaultMask & 0x40;
        if (actionDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.M(errorAction) ? 1048576 : 524288;
        }
        int topDefault = defaultMask & 0x80;
        if (topDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerStartRestartGroup.j(topPadding) ? 8388608 : 4194304;
        }
        int bottomDefault = defaultMask & 0x100;
        if (bottomDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerStartRestartGroup.j(bottomPadding) ? 67108864 : 33554432;
        }
        int cooldownDefault = defaultMask & 0x200;
        if (cooldownDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerStartRestartGroup.k(cooldownSeconds) ? 536870912 : 268435456;
        }
        androidx.compose.ui.d_2 resolvedModifier;
        y3.a_2 resolvedOnLogin;
        ErrorAction resolvedAction;
        // Same skip rule over ten slots: 306783378 is 0x12492492, the low outcome in slots 0
        // through 9 with bit 0 clear. When it skips, the resolved values are the raw arguments,
        // because the restart lambda below needs them set on both paths.
        if ((dirty & 0x5b6db6db) == 306783378 && composerStartRestartGroup.C()) {
            composerStartRestartGroup.f();
            resolvedModifier = modifier;
            resolvedOnLogin = onLogin;
            resolvedAction = errorAction;
        } else {
            // Defaults: the bare modifier, no login handler, no secondary action, zero paddings
            // and zero cooldown. A zero cooldown keeps retry enabled.
            if (modifierDefault != 0) {
                resolvedModifier = androidx.compose.ui.d_2.a_5;
            } else {
                resolvedModifier = modifier;
            }
            if (onLoginDefault != 0) {
                resolvedOnLogin = null;
            } else {
                resolvedOnLogin = onLogin;
            }
            if (actionDefault != 0) {
                resolvedAction = null;
            } else {
                resolvedAction = errorAction;
            }
            if (topDefault != 0) {
                topPadding = I0.h_2.g(0);
            }
            if (bottomDefault != 0) {
                bottomPadding = I0.h_2.g(0);
            }
            if (cooldownDefault != 0) {
                cooldownSeconds = 0;
            }
            if (H.p_2.J()) {
                H.p_2.S(-47815040, dirty, -1, "com.example.app.ui.PlayerErrorOverlay (PlayerErrorOverlay.kt:287)");
            }
            I0.d_2 density = (I0.d_2) composerStartRestartGroup.K(p0.g0_2.e());
            I0.t_2 layoutDirection = (I0.t_2) composerStartRestartGroup.K(p0.g0_2.j());
            s.M_2 safeInsets = ((s.i0_2) null).b(m0_2.f(((s.g0_2) null).a, composerStartRestartGroup, 8),
                    composerStartRestartGroup, 0);
            ErrorStyle style = errorStyle(state.status());
            ErrorStatus status = state.status();
            boolean showRetry;
            // RESTRICTED never offers retry. LOGIN offers it only when a login handler was given
            // and the message passes the H3.u_2.t check. Every other status also needs
            // isRetryable().
            switch (status) {
                case RESTRICTED:
                    showRetry = false;
                    break;
                case LOGIN:
                    showRetry = resolvedOnLogin != null && !H3.u_2.t(state.message());
                    break;
                default:
                    showRetry = state.isRetryable() && !H3.u_2.t(state.message());
                    break;
            }
            ErrorMessage retry = retryState(state, cooldownSeconds);
            // Secondary actions are dropped for RESTRICTED and LOGIN whatever the caller passed,
            // and this also feeds hasSecondaryAction in layoutMetrics.
            ErrorAction visibleAction = state.status() != ErrorStatus.RESTRICTED
                    && state.status() != ErrorStatus.LOGIN ? resolvedAction : null;
            androidx.compose.ui.d_2 backdropModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.f_2.f(resolvedModifier, 0.0F, 1, null),
                    BackdropGradient.INSTANCE);
            float top = topPadding;
            float bottom = bottomPadding;
            boolean retryVisible = showRetry;
            y3.a_2 loginHandler = resolvedOnLogin;
            // Body of the constrained box. It reads the box's size to pick spacing, metrics,
            // padding and which parts to draw.
            final class OverlayContent extends z3.p_2 implements y3.q_2 {
                public OverlayContent() {
                    super(3);
                }

                public final void content(s.i_2 scope, H.m_2 contentComposer, int contentChanged) {
                    z3.o_2.e(scope, "$this$BoxWithConstraints");
                    if ((contentChanged & 0xe) == 0) {
                        contentChanged |= contentComposer.M(scope) ? 4 : 2;
                    }
                    // Mask 0x5b with expected 18 applies the same skip rule to the scope and
                    // composer slots.
                    if ((contentChanged & 0x5b) == 18 && contentComposer.C()) {
                        contentComposer.f();
                    } else {
                        if (H.p_2.J()) {
                            H.p_2.S(-1395434390, contentChanged, -1,
                                    "com.example.app.ui.PlayerErrorOverlay.<anonymous> (PlayerErrorOverlay.kt:320)");
                        }
                        float topSpace;
                        float bottomSpace;
                        switch (layout) {
                            case Compact:
                                {
                                    float space = 48;
                                    topSpace = I0.h_2.g(space);
                                    bottomSpace = I0.h_2.g(space);
                                    break;
                                }
                            case Portrait:
                                topSpace = top;
                                bottomSpace = bottom;
                                break;
                            case Landscape:
                                // Landscape reserves the inset's b() plus 64 on top and its a()
                                // plus 108 below. These values also decide, through
                                // availableHeight, whether Landscape falls back to compact
                                // metrics.
                                topSpace = I0.h_2.g(safeInsets.b() + I0.h_2.g(64));
                                bottomSpace = I0.h_2.g(safeInsets.a() + I0.h_2.g(108));
                                break;
                            default:
                                throw new l3.i_2();
                        }
                        // Height left for content after both reserved spaces. With Compact's 48 +
                        // 48, a scope.e() of 200 leaves 104 before E3.k_2.c, exactly the least
                        // height at which the compact branch still shows a subtitle.
                        float availableHeight = E3.k_2.c(I0.h_2.g(I0.h_2.g(scope.e() - topSpace) - bottomSpace),
                                0.0F);
                        // First pass only feeds hasSubtitle into layoutMetrics, using the short
                        // form just for Compact. Landscape can still come out compact, which is
                        // why title and subtitle are picked again from metrics.compact() below.
                        String subtitle = displayMessage(state, layout == ScreenLayout.Compact);
                        LayoutMetrics metrics = layoutMetrics(layout, scope.b(), scope.e(), density.H(),
                                availableHeight, !H3.u_2.t(subtitle), visibleAction != null);
                        s.M_2 contentPadding;
                        switch (layout) {
                            case Compact:
                                {
                                    float side = 20;
                                    contentPadding = androidx.compose.foundation.layout.e_2.d(I0.h_2.g(side), topSpace,
                                            I0.h_2.g(side), bottomSpace);
                                    break;
                                }
                            case Portrait:
                                {
                                    // Narrow portrait keeps 24 on the start side but 64 on the end
                                    // side. Other portrait screens use 24 on both.
                                    if (metrics.narrow()) {
                                        contentPadding = androidx.compose.foundation.layout.e_2.d(I0.h_2.g(24),
                                                topSpace, I0.h_2.g(64), bottomSpace);
                                        break;
                                    }
                                    float side = 24;
                                    contentPadding = androidx.compose.foundation.layout.e_2.d(I0.h_2.g(side), topSpace,
                                            I0.h_2.g(side), bottomSpace);
                                    break;
                                }
                            case Landscape:
                                // Horizontal padding adds 24 and 68 to the layout-direction-aware
                                // insets, so the wider side follows RTL layouts.
                                contentPadding = androidx.compose.foundation.layout.e_2.d(
                                        I0.h_2.g(androidx.compose.foundation.layout.e_2.g(safeInsets, layoutDirection)
                                        + I0.h_2.g(24)), topSpace,
                                        I0.h_2.g(androidx.compose.foundation.layout.e_2.f(safeInsets, layoutDirection)
                                        + I0.h_2.g(68)), bottomSpace);
                                break;
                            default:
                                throw new l3.i_2();
                        }
                        // Uses metrics.compact() rather than the layout, because a short Landscape
                        // screen is switched to compact metrics by layoutMetrics.
                        String title = metrics.compact() ? state.compactHeadline() : state.headline();
                        if (metrics.compact()) {
                            subtitle = displayMessage(state, true);
                        }
                        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                        androidx.compose.ui.d_2 paddedModifier = androidx.compose.foundation.layout.e_2.h(
                                androidx.compose.foundation.layout.f_2.f(modifierCompanion, 0.0F, 1, null),
                                contentPadding);
                        T.b_2.a_2 alignment = T.b_2.a;
                        T.b_2 center = alignment.e();
                        contentComposer.h(733328855);
                        m0.D_2 boxPolicy = ((s.e_2) null).g(center, false, contentComposer, 6);
                        contentComposer.h(-1323940314);
                        int boxHash = H.j_2.a(contentComposer, 0);
                        H.x_2 boxLocals = contentComposer.s();
                        o0.g_2.a_2 node = o0.g_2.k;
                        y3.a_2 boxFactory = node.a();
                        y3.q_2 boxContent = m0.v_2.a(paddedModifier);
                        if (contentComposer.L() == null) {
                            H.j_2.c();
                        }
                        contentComposer.B();
                        if (contentComposer.q()) {
                            contentComposer.N(boxFactory);
                        } else {
                            contentComposer.u();
                        }
                        H.m_2 boxUpdater = H.J1_2.a(contentComposer);
                        H.J1_2.b(boxUpdater, boxPolicy, node.c());
                        H.J1_2.b(boxUpdater, boxLocals, node.e());
                        y3.p_2 boxSetHash = node.b();
                        if (boxUpdater.q() || !z3.o_2.a(boxUpdater.i(), boxHash)) {
                            boxUpdater.A(boxHash);
                            boxUpdater.U(boxHash, boxSetHash);
                        }
                        boxContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                        contentComposer.h(2058660585);
                        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                        androidx.compose.ui.d_2 columnModifier = androidx.compose.foundation.layout.f_2.w(
                                modifierCompanion, 0.0F, I0.h_2.g(metrics.maxContentWidth()), 1, null);
                        T.b_2.b_3 centerHorizontally = alignment.g();
                        contentComposer.h(-483455358);
                        s.b_2 arrangement = ((s.b_2) null).a;
                        m0.D_2 columnPolicy = ((s.k_2) null).a(arrangement.h(), centerHorizontally, contentComposer,
                                48);
                        contentComposer.h(-1323940314);
                        int columnHash = H.j_2.a(contentComposer, 0);
                        H.x_2 columnLocals = contentComposer.s();
                        y3.a_2 columnFactory = node.a();
                        y3.q_2 columnContent = m0.v_2.a(columnModifier);
                        if (contentComposer.L() == null) {
                            H.j_2.c();
                        }
                        contentComposer.B();
                        if (contentComposer.q()) {
                            contentComposer.N(columnFactory);
                        } else {
                            contentComposer.u();
                        }
                        H.m_2 columnUpdater = H.J1_2.a(contentComposer);
                        H.J1_2.b(columnUpdater, columnPolicy, node.c());
                        H.J1_2.b(columnUpdater, columnLocals, node.e());
                        y3.p_2 columnSetHash = node.b();
                        if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), columnHash)) {
                            columnUpdater.A(columnHash);
                            columnUpdater.U(columnHash, columnSetHash);
                        }
                        columnContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                        contentComposer.h(2058660585);
                        s.m_2 columnScope = ((s.m_2) null).a;
                        // Compact puts a bare icon in a row with the title. Regular draws a
                        // bordered box around a larger icon, then the title below it.
                        if (metrics.compact()) {
                            // Compact: icon and title share one row.
                            contentComposer.O(1991980994);
                            T.b_2.c_2 centerVertically = alignment.i();
                            s.b_2.f_2 rowSpacing = arrangement.o(I0.h_2.g(6));
                            contentComposer.h(693286680);
                            m0.D_2 rowPolicy = ((s.V_2) null).a(rowSpacing, centerVertically, contentComposer, 54);
                            contentComposer.h(-1323940314);
                            int rowHash = H.j_2.a(contentComposer, 0);
                            H.x_2 rowLocals = contentComposer.s();
                            y3.a_2 rowFactory = node.a();
                            y3.q_2 rowContent = m0.v_2.a(modifierCompanion);
                            if (contentComposer.L() == null) {
                                H.j_2.c();
                            }
                            contentComposer.B();
                            if (contentComposer.q()) {
                                contentComposer.N(rowFactory);
                            } else {
                                contentComposer.u();
                            }
                            H.m_2 rowUpdater = H.J1_2.a(contentComposer);
                            H.J1_2.b(rowUpdater, rowPolicy, node.c());
                            H.J1_2.b(rowUpdater, rowLocals, node.e());
                            y3.p_2 rowSetHash = node.b();
                            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                                rowUpdater.A(rowHash);
                                rowUpdater.U(rowHash, rowSetHash);
                            }
                            rowContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                            contentComposer.h(2058660585);
                            X_2 rowScope = X_2.a;
                            PlayerIcons.playerIcon(style.icon(),
                                    u0.m_2.a(androidx.compose.foundation.layout.f_2.p(modifierCompanion,
                                    I0.h_2.g(metrics.iconSize())), InlineIconSemantics.INSTANCE),
                                    style.tint(), null, 0L, contentComposer, 0, 24);
                            long titleColor = Z.t0_2.d(4294309367L);
                            long titleSize = I0.w_2.f(metrics.titleTextSize());
                            B0.z_2 titleWeight = B0.z_2.o.e();
                            int titleLines = metrics.titleMaxLines();
                            int overflow = H0.t_2.a.b();
                            E.J0_2.b(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null,
                                    H0.j_2.h(H0.j_2.b.a()), 0L, overflow, false, titleLines, 0, null, null,
                                    contentComposer, 196992, 48, 120274);
                            contentComposer.H();
                            contentComposer.I();
                            contentComposer.H();
                            contentComposer.H();
                            contentComposer.z();
                        } else {
                            // Regular: boxed icon above the title.
                            contentComposer.O(1993013728);
                            androidx.compose.ui.d_2 iconBoxModifier = u0.m_2.a(((o.f_2) null)
                                    .f(androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.p(
                                    modifierCompanion, I0.h_2.g(metrics.iconBoxSize())), style.background(),
                                    ((z.g_2) null).f()), I0.h_2.g(1), style.border(), ((z.g_2) null).f()),
                                    BoxedIconSemantics.INSTANCE);
                            T.b_2 iconAlignment = alignment.e();
                            contentComposer.h(733328855);
                            m0.D_2 iconBoxPolicy = ((s.e_2) null).g(iconAlignment, false, contentComposer, 6);
                            contentComposer.h(-1323940314);
                            int iconBoxHash = H.j_2.a(contentComposer, 0);
                            H.x_2 iconBoxLocals = contentComposer.s();
                            y3.a_2 iconBoxFactory = node.a();
                            y3.q_2 iconBoxContent = m0.v_2.a(iconBoxModifier);
                            if (contentComposer.L() == null) {
                                H.j_2.c();
                            }
                            contentComposer.B();
                            if (contentComposer.q()) {
                                contentComposer.N(iconBoxFactory);
                            } else {
                                contentComposer.u();
                            }
                            H.m_2 iconBoxUpdater = H.J1_2.a(contentComposer);
                            H.J1_2.b(iconBoxUpdater, iconBoxPolicy, node.c());
                            H.J1_2.b(iconBoxUpdater, iconBoxLocals, node.e());
                            y3.p_2 iconBoxSetHash = node.b();
                            if (iconBoxUpdater.q() || !z3.o_2.a(iconBoxUpdater.i(), iconBoxHash)) {
                                iconBoxUpdater.A(iconBoxHash);
                                iconBoxUpdater.U(iconBoxHash, iconBoxSetHash);
                            }
                            iconBoxContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                            contentComposer.h(2058660585);
                            PlayerIcons.playerIcon(style.icon(), androidx.compose.foundation.layout.f_2.p(
                                    modifierCompanion, I0.h_2.g(metrics.iconSize())), style.tint(), null, 0L,
                                    contentComposer, 0, 24);
                            contentComposer.H();
                            contentComposer.I();
                            contentComposer.H();
                            contentComposer.H();
                            ((s.a0_2) null)
                                    .a(androidx.compose.foundation.layout.f_2.i(modifierCompanion,
                                    I0.h_2.g(layout == ScreenLayout.Portrait ? (float) 10 : 8)), contentComposer, 0);
                            // This title call matches the compact branch exactly. A change to
                            // title styling has to be made in both places.
                            long titleColor = Z.t0_2.d(4294309367L);
                            long titleSize = I0.w_2.f(metrics.titleTextSize());
                            B0.z_2 titleWeight = B0.z_2.o.e();
                            int titleLines = metrics.titleMaxLines();
                            int overflow = H0.t_2.a.b();
                            E.J0_2.b(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null,
                                    H0.j_2.h(H0.j_2.b.a()), 0L, overflow, false, titleLines, 0, null, null,
                                    contentComposer, 196992, 48, 120274);
                            contentComposer.z();
                        }
                        contentComposer.O(757066505);
                        // Needs both the metrics flag and subtitle text. The spacer above it is
                        // skipped too, so no gap is left.
                        if (metrics.showSubtitle() && !H3.u_2.t(subtitle)) {
                            ((s.a0_2) null).a(androidx.compose.foundation.layout.f_2.i(modifierCompanion,
                                    I0.h_2.g(metrics.subtitleSpacing())), contentComposer, 0);
                            long subtitleColor = Z.r0_2.q(Z.r0_2.b.h(), 0.62F, 0.0F, 0.0F, 0.0F, 14, null);
                            long subtitleSize = I0.w_2.f(metrics.subtitleTextSize());
                            // Line height is the text size plus 4.5, for example 12.5 gives 17.
                            long lineHeight = I0.w_2.f(metrics.subtitleTextSize() + 4.5F);
                            int subtitleLines = metrics.subtitleMaxLines();
                            int overflow = H0.t_2.a.b();
                            E.J0_2.b(subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null,
                                    H0.j_2.h(H0.j_2.b.a()), lineHeight, overflow, false, subtitleLines, 0, null, null,
                                    contentComposer, 384, 48, 119282);
                        }
                        contentComposer.z();
                        // metrics can hide the action even when one is visible, as compact metrics
                        // do below a content width of 210.
                        boolean showSecondary = metrics.showSecondaryAction() && visibleAction != null;
                        contentComposer.O(757091668);
                        // The action row and its spacer appear only if at least one button will be
                        // drawn. Buttons wrap with 10 between them and 4 between lines.
                        if (retryVisible || showSecondary) {
                            ((s.a0_2) null).a(androidx.compose.foundation.layout.f_2.i(modifierCompanion,
                                    I0.h_2.g(metrics.actionSpacing())), contentComposer, 0);
                            s.b_2.e_2 horizontalSpacing = arrangement.p(I0.h_2.g(10), alignment.g());
                            s.b_2.m_2 verticalSpacing = arrangement.q(I0.h_2.g(4), alignment.i());
                            contentComposer.h(1098475987);
                            m0.D_2 flowPolicy = ((s.s_2) null).m(horizontalSpacing, verticalSpacing,
                                    Integer.MAX_VALUE, contentComposer, 54);
                            contentComposer.h(-1323940314);
                            int flowHash = H.j_2.a(contentComposer, 0);
                            H.x_2 flowLocals = contentComposer.s();
                            y3.a_2 flowFactory = node.a();
                            y3.q_2 flowContent = m0.v_2.a(modifierCompanion);
                            if (contentComposer.L() == null) {
                                H.j_2.c();
                            }
                            contentComposer.B();
                            if (contentComposer.q()) {
                                contentComposer.N(flowFactory);
                            } else {
                                contentComposer.u();
                            }
                            H.m_2 flowUpdater = H.J1_2.a(contentComposer);
                            H.J1_2.b(flowUpdater, flowPolicy, node.c());
                            H.J1_2.b(flowUpdater, flowLocals, node.e());
                            y3.p_2 flowSetHash = node.b();
                            if (flowUpdater.q() || !z3.o_2.a(flowUpdater.i(), flowHash)) {
                                flowUpdater.A(flowHash);
                                flowUpdater.U(flowHash, flowSetHash);
                            }
                            flowContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                            contentComposer.h(2058660585);
                            s.v_2 flowRowScope = ((s.v_2) null).b;
                            contentComposer.O(-932775049);
                            if (retryVisible) {
                                long containerColor;
                                // While cooling down, all three capsule colours use the same dim
                                // scheme regardless of tone.
                                if (retry.coolingDown()) {
                                    containerColor = Z.r0_2.q(Z.r0_2.b.h(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    // Only Anime and Drama are handled. Any other tone throws
                                    // here, and the same holds in the border and content switches.
                                    switch (contentTone) {
                                        case Anime:
                                            containerColor = Z.r0_2.q(Z.t0_2.d(4292394495L), 0.2F, 0.0F, 0.0F, 0.0F,
                                                    14, null);
                                            break;
                                        case Drama:
                                            containerColor = Z.r0_2.q(Z.r0_2.b.h(), 0.18F, 0.0F, 0.0F, 0.0F, 14,
                                                    null);
                                            break;
                                        default:
                                            throw new l3.i_2();
                                    }
                                }
                                long borderColor;
                                if (retry.coolingDown()) {
                                    borderColor = Z.r0_2.q(Z.r0_2.b.h(), 0.14F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    switch (contentTone) {
                                        case Anime:
                                            borderColor = Z.r0_2.q(Z.t0_2.d(4292394495L), 0.44F, 0.0F, 0.0F, 0.0F, 14,
                                                    null);
                                            break;
                                        case Drama:
                                            borderColor = Z.r0_2.q(Z.r0_2.b.h(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null);
                                            break;
                                        default:
                                            throw new l3.i_2();
                                    }
                                }
                                long contentColor;
                                if (retry.coolingDown()) {
                                    contentColor = Z.r0_2.q(Z.r0_2.b.h(), 0.44F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    switch (contentTone) {
                                        case Anime:
                                            contentColor = Z.t0_2.d(4294439679L);
                                            break;
                                        case Drama:
                                            contentColor = Z.r0_2.b.h();
                                            break;
                                        default:
                                            throw new l3.i_2();
                                    }
                                }
                                String label = retry.text();
                                String icon = retry.iconName();
                                boolean retryEnabled = retry.enabled();
                                contentComposer.O(-932715338);
                                boolean invalid = contentComposer.M(retry) | contentComposer.M(state)
                                        | contentComposer.M(loginHandler) | contentComposer.M(onRetry);
                                Object remembered = contentComposer.i();
                                // The click handler is rebuilt whenever retry, state, loginHandler
                                // or onRetry reports a change, so a click never acts on a stale
                                // status or handler. Otherwise the stored instance is reused.
                                if (invalid || remembered == H.m_2.a.a()) {
                                    remembered = new RetryClick(retry, state, loginHandler, onRetry);
                                    contentComposer.A(remembered);
                                }
                                y3.a_2 retryClick = (y3.a_2) remembered;
                                contentComposer.z();
                                // Passes 0 for changed, so ErrorCapsuleButton checks every
                                // argument itself, including the cooldown-dependent colours and
                                // the retry flag.
                                invokeErrorCapsuleButton(label, icon, containerColor, borderColor, contentColor,
                                        metrics, retryEnabled, retryClick, contentComposer, 0, 0);
                            }
                            contentComposer.z();
                            contentComposer.O(-932704212);
                            // visibleAction is checked again even though showSecondary already
                            // implies it is non-null.
                            if (showSecondary && visibleAction != null) {
                                String label = visibleAction.label();
                                String icon = visibleAction.icon();
                                Z.r0_2.a_2 colors = Z.r0_2.b;
                                // 1600896 is 0x186D80. It sets the value 3 in slots 2, 3, 4 and 6,
                                // the three colours and the constant enabled=true.
                                // ErrorCapsuleButton only runs its own check when a slot is zero,
                                // so these four are never compared there.
                                invokeErrorCapsuleButton(label, icon,
                                        Z.r0_2.q(colors.h(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null),
                                        Z.r0_2.q(colors.h(), 0.16F, 0.0F, 0.0F, 0.0F, 14, null),
                                        Z.r0_2.q(colors.h(), 0.86F, 0.0F, 0.0F, 0.0F, 14, null), metrics, true,
                                        visibleAction.onClick(), contentComposer, 1600896, 0);
                            }
                            contentComposer.z();
                            contentComposer.H();
                            contentComposer.I();
                            contentComposer.H();
                            contentComposer.H();
                        }
                        contentComposer.z();
                        contentComposer.H();
                        contentComposer.I();
                        contentComposer.H();
                        contentComposer.H();
                        contentComposer.H();
                        contentComposer.I();
                        contentComposer.H();
                        contentComposer.H();
                        if (H.p_2.J()) {
                            H.p_2.R();
                        }
                    }
                }

                @Override
                public Object i(Object first, Object second, Object third) {
                    content((s.i_2) first, (H.m_2) second, ((Number) third).intValue());
                    return l3.w_2.a;
                }
            }
            ((s.h_2) null).a(backdropModifier, null, false,
                    P.c_2.e(-1395434390, true, new OverlayContent(), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 3072, 6);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 restartScope = composerStartRestartGroup.R();
        if (restartScope != null) {
            androidx.compose.ui.d_2 finalModifier = resolvedModifier;
            y3.a_2 finalOnLogin = resolvedOnLogin;
            ErrorAction finalAction = resolvedAction;
            float finalTop = topPadding;
            float finalBottom = bottomPadding;
            int finalCooldown = cooldownSeconds;
            final class OverlayRestart extends z3.p_2 implements y3.p_2 {
                public OverlayRestart() {
                    super(2);
                }

                public final void recompose(H.m_2 restartComposer, int ignored) {
                    // Re-enters with the resolved modifier, login handler, action, paddings and
                    // cooldown captured below. defaultMask is passed again, so defaulted slots are
                    // re-resolved to the same defaults rather than taken from these values.
                    PlayerErrorOverlayKt.showOverlay(state, layout, contentTone, onRetry, finalModifier, finalOnLogin,
                            finalAction, finalTop, finalBottom, finalCooldown, restartComposer,
                            H.N0_2.a(changed | 1), defaultMask);
                }

                @Override
                public Object j(Object first, Object second) {
                    recompose((H.m_2) first, ((Number) second).intValue());
                    return l3.w_2.a;
                }
            }
            restartScope.a(new OverlayRestart());
        }
    }

    /**
     * Forwards unchanged. The restart lambda and both capsule call sites go through it.
     */
    public static final void invokeErrorCapsuleButton(String text, String iconName, long containerColor,
            long borderColor, long contentColor, LayoutMetrics metrics, boolean enabled, y3.a_2 onClick,
            H.m_2 composer, int changed, int defaultMask) {
        ErrorCapsuleButton(text, iconName, containerColor, borderColor, contentColor, metrics, enabled, onClick,
                composer, changed, defaultMask);
    }

    /**
     * Thin entry point kept separate from buildMessage, which does the work.
     */
    public static final String displayMessage(TrackInfo info, boolean compactLayout) {
        return buildMessage(info, compactLayout);
    }

    /**
     * Picks the short title for compact layouts. Only RESTRICTED with a known, non-null end time
     * gets the unlock label. Every other status returns the title unchanged.
     */
    public static final String buildMessage(TrackInfo info, boolean isCompactLayout) {
        String title = isCompactLayout ? info.shortTitle() : info.fullTitle();
        // Restricted content with a known end time gets the unlock date appended.
        if (info.status() == ErrorStatus.RESTRICTED && !info.isDeadlineUnknown() && info.restrictedUntil() != null) {
            Object[] args = new Object[2];
            // The date pattern uses the app's chosen language tag, not the device locale. A
            // formatter is created on every call.
            String until = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.forLanguageTag(Strings.instance.getDefault().tag()))
                    .format(new Date(info.restrictedUntil().longValue() * 1000L));
            args[0] = Strings.text("copy_d606d8056c9e");
            args[1] = until;
            String label = Strings.text("play_label_value", args);
            // With a title the label is appended after " · ". Without one the label stands alone.
            if (!H3.u_2.t(title)) {
                return title + " · " + label;
            }
            return label;
        }
        return title;
    }

    public static final ErrorStyle errorStyle(ErrorStatus errorStatus) {
        // Every status maps to a fixed icon name and colour set. RESTRICTED and LOGIN share the
        // "lock" style. Any other status throws.
        switch (errorStatus) {
            case SOURCE_UNAVAILABLE:
                return new ErrorStyle("err-source", Z.t0_2.d(4294948685L),
                        Z.r0_2.q(Z.t0_2.d(4294948685L), 0.12F, 0.0F, 0.0F, 0.0F, 14, null),
                        Z.r0_2.q(Z.t0_2.d(4294948685L), 0.26F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case PLAYBACK_ERROR:
                {
                    Z.r0_2.a_2 colors = Z.r0_2.b;
                    return new ErrorStyle("err-playback", Z.r0_2.q(colors.h(), 0.9F, 0.0F, 0.0F, 0.0F, 14, null),
                            Z.r0_2.q(colors.h(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null),
                            Z.r0_2.q(colors.h(), 0.12F, 0.0F, 0.0F, 0.0F, 14, null), null);
                }
            case PROTOCOL_ERROR:
                return new ErrorStyle("err-protocol", Z.t0_2.d(4292394495L),
                        Z.r0_2.q(Z.t0_2.d(4292394495L), 0.13F, 0.0F, 0.0F, 0.0F, 14, null),
                        Z.r0_2.q(Z.t0_2.d(4292394495L), 0.28F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case NETWORK_ERROR:
                return new ErrorStyle("err-network", Z.t0_2.d(4290303231L),
                        Z.r0_2.q(Z.t0_2.d(4290303231L), 0.12F, 0.0F, 0.0F, 0.0F, 14, null),
                        Z.r0_2.q(Z.t0_2.d(4290303231L), 0.24F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case RESTRICTED:
            case LOGIN:
                return new ErrorStyle("lock", Z.t0_2.d(4292394495L),
                        Z.r0_2.q(Z.t0_2.d(4292394495L), 0.13F, 0.0F, 0.0F, 0.0F, 14, null),
                        Z.r0_2.q(Z.t0_2.d(4292394495L), 0.28F, 0.0F, 0.0F, 0.0F, 14, null), null);
            default:
                throw new l3.i_2();
        }
    }

    /**
     * The cooldown message takes precedence over the track's message only when the status allows
     * retrying.
     */
    public static final ErrorMessage retryState(TrackInfo trackInfo, int cooldownSeconds) {
        z3.o_2.e(trackInfo, "state");
        // Zero or a negative cooldownSeconds never reaches the cooldown branch. The track's own
        // message and detail are returned with retry enabled.
        int remaining = E3.k_2.d(cooldownSeconds, 0);
        // A positive cooldown only replaces the message outside LOGIN and RESTRICTED. Those two
        // always keep their own text. The cooldown message is built with its enabled flag false
        // and coolingDown true, which dims the retry capsule and blocks RetryClick.
        if (remaining > 0 && trackInfo.status() != ErrorStatus.LOGIN && trackInfo.status() != ErrorStatus.RESTRICTED) {
            return new ErrorMessage(Strings.text("player_err_retry_cooldown", Integer.valueOf(remaining)), "", false,
                    true);
        }
        return new ErrorMessage(trackInfo.message(), trackInfo.detail(), true, false);
    }

    /**
     * Returns every size and flag the overlay and its capsules read. The width, height,
     * availableHeight and fontScale thresholds below decide which branch is taken.
     */
    public static final LayoutMetrics layoutMetrics(ScreenLayout screenLayout, float width, float height,
            float fontScale, float availableHeight, boolean hasSubtitle, boolean hasSecondaryAction) {
        LayoutMetrics layoutMetrics;
        z3.o_2.e(screenLayout, "layout");
        // Compact is used for the Compact layout and for Landscape when height < 320 or
        // availableHeight < 136. For example, a landscape screen 300 tall is compact whatever its
        // width.
        if (screenLayout == ScreenLayout.Compact
                || (screenLayout == ScreenLayout.Landscape && (height < 320.0F || availableHeight < 136.0F))) {
            // 40 matches the 20-per-side padding the Compact layout applies. A width of 280 leaves
            // 240 for content.
            float contentWidth = E3.k_2.c(width - 40.0F, 0.0F);
            // Subtitle needs at least 104 of free height and a font scale of 1.3 or less. Compact
            // metrics otherwise hide it even when text exists.
            boolean showSubtitle = hasSubtitle && availableHeight >= 104.0F && fontScale <= 1.3F;
            // The secondary action needs at least 210 of content width. From 210 up to just under
            // 268 the value drops from 14 to 11 so both capsules can fit. At 240 the action is
            // shown with 11.
            boolean showSecondary = hasSecondaryAction && contentWidth >= 210.0F;
            return new LayoutMetrics(true, showSubtitle, 0.0F, 17.0F, 14.0F, 1, 12.0F, 1, 3.0F, 6.0F, 32.0F, 44.0F,
                    (showSecondary && contentWidth < 268.0F) ? 11.0F : 14.0F, 12.5F, 13.0F,
                    screenLayout == ScreenLayout.Landscape ? 380.0F : 320.0F, showSecondary, false);
        }
        if (screenLayout == ScreenLayout.Portrait) {
            // Large font means scale above 1.35, a different threshold from the 1.3 used for the
            // compact subtitle.
            boolean largeFont = fontScale > 1.35F;
            // A portrait screen counts as narrow below 660 tall or 360 wide. Narrow or large-font
            // screens with a secondary action get 14 instead of 18.
            boolean narrow = height < 660.0F || width < 360.0F;
            layoutMetrics = new LayoutMetrics(false, hasSubtitle, largeFont ? 36.0F : 44.0F, largeFont ? 18.0F : 20.0F,
                    15.0F, 2, 12.5F, 2, largeFont ? 4.0F : 5.0F, largeFont ? 8.0F : 12.0F, 36.0F, 44.0F,
                    (hasSecondaryAction && (narrow || largeFont)) ? 14.0F : 18.0F, 13.0F, 14.0F, 252.0F,
                    hasSecondaryAction, narrow);
        } else {
            boolean largeFont = fontScale > 1.35F;
            // Non-compact Landscape: one title line and one subtitle line, and a 380 content width
            // cap. The narrow flag is always false.
            layoutMetrics = new LayoutMetrics(false, hasSubtitle, largeFont ? 34.0F : 38.0F, largeFont ? 16.0F : 18.0F,
                    15.0F, 1, 12.5F, 1, 4.0F, 9.0F, 36.0F, 44.0F, 18.0F, 13.0F, 14.0F, 380.0F, hasSecondaryAction,
                    false);
        }
        return layoutMetrics;
    }

    /**
     * Semantics block that sets nothing. As one shared INSTANCE, the argument stays the same
     * object on every recomposition.
     */
    public static final class CapsuleIconSemantics extends z3.p_2 implements y3.l_2 {
        public static final CapsuleIconSemantics INSTANCE = new CapsuleIconSemantics();

        public CapsuleIconSemantics() {
            super(1);
        }

        public final void clearSemantics(u0.v_2 receiver) {
            z3.o_2.e(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object c(Object value) {
            clearSemantics((u0.v_2) value);
            return l3.w_2.a;
        }
    }

    public static final class BackdropGradient extends z3.p_2 implements y3.l_2 {
        public static final BackdropGradient INSTANCE = new BackdropGradient();

        public BackdropGradient() {
            super(1);
        }

        public final void drawBackground(b0.f_2 receiver) {
            z3.o_2.e(receiver, "$this$drawBehind");
            // The gradient radius is three quarters of the larger side, so a 1080 by 1920 area
            // gives 1440. E3.k_2.c with 1.0 is applied before it reaches the brush.
            float radius = Math.max(Y.l_2.i(receiver.c()), Y.l_2.g(receiver.c())) * 0.75F;
            Z.h0_2.a_2 brushes = Z.h0_2.b;
            Z.r0_2[] gradientColors = new Z.r0_2[2];
            Z.r0_2.a_2 colors = Z.r0_2.b;
            // Two variants of the same base colour, 0.68 and 0.44, are passed as the gradient's
            // colour list.
            gradientColors[0] = Z.r0_2.i(Z.r0_2.q(colors.a(), 0.68F, 0.0F, 0.0F, 0.0F, 14, null));
            gradientColors[1] = Z.r0_2.i(Z.r0_2.q(colors.a(), 0.44F, 0.0F, 0.0F, 0.0F, 14, null));
            b0.f_2.k0(receiver, Z.h0_2.a_2.i(brushes, m3.r_2.q(gradientColors), 0L, E3.k_2.c(radius, 1.0F), 0, 10,
                    null), 0L, 0L, 0.0F, null, null, 0, 126, null);
        }

        @Override
        public Object c(Object value) {
            drawBackground((b0.f_2) value);
            return l3.w_2.a;
        }
    }

    /**
     * Same empty block, used for the inline icon in compact layouts.
     */
    public static final class InlineIconSemantics extends z3.p_2 implements y3.l_2 {
        public static final InlineIconSemantics INSTANCE = new InlineIconSemantics();

        public InlineIconSemantics() {
            super(1);
        }

        public final void clearSemantics(u0.v_2 receiver) {
            z3.o_2.e(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object c(Object value) {
            clearSemantics((u0.v_2) value);
            return l3.w_2.a;
        }
    }

    /**
     * Same empty block, applied to the whole boxed icon in regular layouts.
     */
    public static final class BoxedIconSemantics extends z3.p_2 implements y3.l_2 {
        public static final BoxedIconSemantics INSTANCE = new BoxedIconSemantics();

        public BoxedIconSemantics() {
            super(1);
        }

        public final void clearSemantics(u0.v_2 receiver) {
            z3.o_2.e(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object c(Object value) {
            clearSemantics((u0.v_2) value);
            return l3.w_2.a;
        }
    }

    // Runs the login handler when login is required, otherwise the retry handler.
    public static final class RetryClick extends z3.p_2 implements y3.a_2 {
        public final ErrorMessage retry;
        public final TrackInfo state;
        public final y3.a_2 onLogin;
        public final y3.a_2 onRetry;

        public RetryClick(ErrorMessage retry, TrackInfo state, y3.a_2 onLogin, y3.a_2 onRetry) {
            super(0);
            this.retry = retry;
            this.state = state;
            this.onLogin = onLogin;
            this.onRetry = onRetry;
        }

        /**
         * Does nothing while retry.enabled() is false, even if the button were clickable. For
         * LOGIN a null login handler also makes the click a no-op. Every other status runs
         * onRetry.
         */
        public final void click() {
            if (retry.enabled()) {
                y3.a_2 handler;
                if (state.status() == ErrorStatus.LOGIN) {
                    handler = onLogin;
                    if (handler == null) {
                        return;
                    }
                } else {
                    handler = onRetry;
                }
                handler.e();
            }
        }

        @Override
        public Object e() {
            click();
            return l3.w_2.a;
        }
    }
}
