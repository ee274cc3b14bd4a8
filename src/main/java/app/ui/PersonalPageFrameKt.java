package app.ui;

import H.b1_2;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.media.ApiMappers;

import app.account.AppTexts;
import i18n.Language;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import s.W_2;
import s.X_2;
import s.m0_2;

public abstract class PersonalPageFrameKt {
    public static final void PersonalPageActions(boolean highlightSettings, Function0 onSettings, Function0 onMenu, Function0 onScan,
            int settingsCount, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        Composer restartComposer = composer.startRestartGroup(-80797238);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(highlightSettings) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onSettings) ? 32 : 16;
        }
        int menuDefault = defaults & 4;
        Function0 menuClick;
        if (menuDefault != 0) {
            dirty |= 0x180;
            menuClick = onMenu;
        } else if ((changed & 0x380) == 0) {
            menuClick = onMenu;
            dirty |= restartComposer.changedInstance(onMenu) ? 256 : 128;
        } else {
            menuClick = onMenu;
        }
        int scanDefault = defaults & 8;
        Function0 scanClick;
        if (scanDefault != 0) {
            dirty |= 0xc00;
            scanClick = onScan;
        } else if ((changed & 0x1c00) == 0) {
            scanClick = onScan;
            dirty |= restartComposer.changedInstance(onScan) ? 2048 : 1024;
        } else {
            scanClick = onScan;
        }
        int countDefault = defaults & 0x10;
        if (countDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(settingsCount) ? 16384 : 8192;
        }
        if ((dirty & 0xb6db) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (menuDefault != 0) {
                menuClick = null;
            }
            if (scanDefault != 0) {
                scanClick = null;
            }
            if (countDefault != 0) {
                settingsCount = 0;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-80797238, dirty, -1, "com.eldetor.app.ui.PersonalPageActions (PersonalPageFrame.kt:42)");
            }
            ThemeColors colors = (ThemeColors) restartComposer.consume(AppColorsLocal.get());
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.e_2.k(androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                    0.0F, 1, null), I0.h_2.g(48)), I0.h_2.g(16), 0.0F, 2, null);
            s.b_2.e_2 horizontalArrangement = ((s.b_2) null).a.c();
            T.b_2.a_2 alignment = T.b_2.a;
            T.b_2.c_2 centerVertically = alignment.i();
            restartComposer.startReplaceableGroup(693286680);
            m0.D_2 rowPolicy = ((s.V_2) null).a(horizontalArrangement, centerVertically, restartComposer, 54);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            o0.g_2.a_2 node = o0.g_2.k;
            Function0 rowFactory = node.a();
            Function3 rowContent = m0.v_2.a(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = H.J1_2.a(restartComposer);
            H.J1_2.b(rowUpdater, rowPolicy, node.c());
            H.J1_2.b(rowUpdater, rowLocals, node.e());
            Function2 rowSetKeyHash = node.b();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            X_2 rowScope = X_2.a;
            restartComposer.startReplaceGroup(-1927431154);
            if (menuClick != null) {
                final class MenuIcon extends Lambda implements Function2 {
                    public MenuIcon() {
                        super(2);
                    }

                    public final void render(Composer iconComposer, int iconChanged) {
                        if ((iconChanged & 0xb) == 2 && iconComposer.getSkipping()) {
                            iconComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-978564369, iconChanged, -1,
                                        "com.eldetor.app.ui.PersonalPageActions.<anonymous>.<anonymous> (PersonalPageFrame.kt:45)");
                            }
                            NavigationIconKt.NavigationIcon("menu", colors.textPrimary(),
                                    androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.u(androidx.compose.ui.d_2.a_5,
                                    I0.h_2.g(24)), I0.h_2.g(18)), iconComposer, 390);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        render((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }
                }
                IconButtonCompose.IconButton(menuClick, androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(40)), false, null, null,
                        P.c_2.e(-978564369, true, new MenuIcon(), restartComposer, 54), restartComposer, dirty >> 6 & 0xe | 0x30030, 28);
                ((s.a0_2) null).a(W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(-1927425024);
            if (scanClick != null) {
                androidx.compose.ui.d_2 scanModifier = QuietClickKt.quietClick(u0.m_2.d(androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(40)),
                        false, ScanLoginDescription.INSTANCE, 1, null), false, null, null, false, scanClick, 15, null);
                T.b_2 scanAlignment = alignment.e();
                restartComposer.startReplaceableGroup(733328855);
                m0.D_2 scanPolicy = ((s.e_2) null).g(scanAlignment, false, restartComposer, 6);
                restartComposer.startReplaceableGroup(-1323940314);
                int scanKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap scanLocals = restartComposer.getCurrentCompositionLocalMap();
                Function0 scanFactory = node.a();
                Function3 scanContent = m0.v_2.a(scanModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(scanFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer scanUpdater = H.J1_2.a(restartComposer);
                H.J1_2.b(scanUpdater, scanPolicy, node.c());
                H.J1_2.b(scanUpdater, scanLocals, node.e());
                Function2 scanSetKeyHash = node.b();
                if (scanUpdater.getInserting() || !Intrinsics.areEqual(scanUpdater.rememberedValue(), scanKeyHash)) {
                    scanUpdater.updateRememberedValue(scanKeyHash);
                    scanUpdater.apply(scanKeyHash, scanSetKeyHash);
                }
                scanContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                androidx.compose.foundation.layout.b_2 scanBoxScope = androidx.compose.foundation.layout.b_2.a;
                ScanIconKt.ScanIcon(colors.textPrimary(), androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(20)), restartComposer, 48, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            }
            restartComposer.endReplaceGroup();
            androidx.compose.ui.d_2 toggleSize = androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(40));
            restartComposer.startReplaceGroup(-1927417383);
            boolean colorsChanged = restartComposer.changed(colors);
            Object toggleValue = restartComposer.rememberedValue();
            if (colorsChanged || toggleValue == Composer.Companion.getEmpty()) {
                final class ToggleDarkMode extends Lambda implements Function0 {
                    public ToggleDarkMode() {
                        super(0);
                    }

                    public final void invokeToggle() {
                        ThemeColors current = colors;
                        current.setDarkMode(!current.isDarkMode());
                    }

                    @Override
                    public Object invoke() {
                        invokeToggle();
                        return Unit.INSTANCE;
                    }
                }
                toggleValue = new ToggleDarkMode();
                restartComposer.updateRememberedValue(toggleValue);
            }
            Function0 toggle = (Function0) toggleValue;
            restartComposer.endReplaceGroup();
            androidx.compose.ui.d_2 toggleModifier = QuietClickKt.quietClick(toggleSize, false, null, null, false, toggle, 15, null);
            T.b_2 toggleAlignment = alignment.e();
            restartComposer.startReplaceableGroup(733328855);
            m0.D_2 togglePolicy = ((s.e_2) null).g(toggleAlignment, false, restartComposer, 6);
            restartComposer.startReplaceableGroup(-1323940314);
            int toggleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap toggleLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 toggleFactory = node.a();
            Function3 toggleContent = m0.v_2.a(toggleModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(toggleFactory);
            } else {
                restartComposer.useNode();
            }
            Composer toggleUpdater = H.J1_2.a(restartComposer);
            H.J1_2.b(toggleUpdater, togglePolicy, node.c());
            H.J1_2.b(toggleUpdater, toggleLocals, node.e());
            Function2 toggleSetKeyHash = node.b();
            if (toggleUpdater.getInserting() || !Intrinsics.areEqual(toggleUpdater.rememberedValue(), toggleKeyHash)) {
                toggleUpdater.updateRememberedValue(toggleKeyHash);
                toggleUpdater.apply(toggleKeyHash, toggleSetKeyHash);
            }
            toggleContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.b_2 toggleBoxScope = androidx.compose.foundation.layout.b_2.a;
            LibraryScreenKt.PersonalGlyph(colors.isDarkMode() ? "" : "moon", colors.textPrimary(), androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(21)), restartComposer,
                    384);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            LibraryScreenKt.PersonalSettingsButton(highlightSettings, onSettings, settingsCount, restartComposer, dirty & 0x7e | dirty >> 6 & 0x380, 0);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function0 menuArg = menuClick;
            Function0 scanArg = scanClick;
            int countArg = settingsCount;
            final class ActionsRestart extends Lambda implements Function2 {
                public ActionsRestart() {
                    super(2);
                }

                public final void renderActions(Composer nextComposer, int force) {
                    PersonalPageFrameKt.PersonalPageActions(highlightSettings, onSettings, menuArg, scanArg, countArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderActions((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ActionsRestart());
        }
    }

    public static final void PersonalPageFrame(t.y_2 state, Function2 topBar, Function1 content, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(-151009007);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int topBarDefault = defaults & 2;
        Function2 topBarContent;
        if (topBarDefault != 0) {
            dirty |= 0x30;
            topBarContent = topBar;
        } else if ((changed & 0x70) == 0) {
            topBarContent = topBar;
            dirty |= restartComposer.changedInstance(topBar) ? 32 : 16;
        } else {
            topBarContent = topBar;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 256 : 128;
        }
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (topBarDefault != 0) {
                topBarContent = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-151009007, dirty, -1, "com.eldetor.app.ui.PersonalPageFrame (PersonalPageFrame.kt:29)");
            }
            s.g0_2.a_2 insetsCompanion = s.g0_2.a;
            s.g0_2 upperInsets = m0_2.g(insetsCompanion, restartComposer, 8);
            s.g0_2 lowerInsets = m0_2.b(insetsCompanion, restartComposer, 8);
            s.l0_2.a_2 sides = s.l0_2.a;
            s.g0_2 frameInsets = s.i0_2.e(upperInsets, s.i0_2.d(lowerInsets, sides.i()));
            if (topBarContent == null) {
                restartComposer.startReplaceGroup(-1339120599);
                t.a_2.a(W.f_2.b(s.j0_2.b(androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.d_2.a_5, 0.0F, 1,
                        null), frameInsets)), state,
                        androidx.compose.foundation.layout.e_2.e(0.0F, 0.0F, 0.0F, I0.h_2.g(20), 7, null), false, null,
                        null, null, false, content, restartComposer, dirty << 3 & 0x70 | 0x180 | dirty << 18 & 0xe000000, 248);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1338934754);
                s.g0_2 columnInsets = s.i0_2.e(m0_2.h(insetsCompanion, restartComposer, 8), s.i0_2.d(m0_2.b(insetsCompanion, restartComposer, 8), sides.i()));
                androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                androidx.compose.ui.d_2 columnModifier = s.j0_2.b(androidx.compose.foundation.layout.f_2.f(modifierCompanion, 0.0F, 1, null),
                        columnInsets);
                restartComposer.startReplaceableGroup(-483455358);
                m0.D_2 columnPolicy = s.k_2.a(s.b_2.a.h(), T.b_2.a.k(), restartComposer, 0);
                restartComposer.startReplaceableGroup(-1323940314);
                int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
                o0.g_2.a_2 node = o0.g_2.k;
                Function0 columnFactory = node.a();
                Function3 columnContent = m0.v_2.a(columnModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(columnFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer columnUpdater = H.J1_2.a(restartComposer);
                H.J1_2.b(columnUpdater, columnPolicy, node.c());
                H.J1_2.b(columnUpdater, columnLocals, node.e());
                Function2 columnSetKeyHash = node.b();
                if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                    columnUpdater.updateRememberedValue(columnKeyHash);
                    columnUpdater.apply(columnKeyHash, columnSetKeyHash);
                }
                columnContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                s.m_2 columnScope = s.m_2.a;
                topBarContent.invoke(restartComposer, dirty >> 3 & 0xe);
                t.a_2.a(W.f_2.b(androidx.compose.foundation.layout.f_2.h(s.l_2.b(columnScope, modifierCompanion, 1.0F, false, 2, null), 0.0F,
                        1, null)), state,
                        androidx.compose.foundation.layout.e_2.e(0.0F, 0.0F, 0.0F, I0.h_2.g(20), 7, null), false, null,
                        null, null, false, content, restartComposer, dirty << 3 & 0x70 | 0x180 | dirty << 18 & 0xe000000, 248);
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PersonalPageFrameRestart(state, topBarContent, content, changed, defaults));
        }
    }

    public static final void PersonalPageHeader(JSONObject profile, JSONObject avatars, boolean highlightSettings, boolean showAllActions,
            boolean actionEnabled, int badgeCount, Function0 onSettings, Function0 onAccount, Function1 onQuickAction, Function0 onMenu,
            boolean showActions, Function0 onScan, int settingsCount, Composer composer, int changed, int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(avatars, "avatars");
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        Intrinsics.checkNotNullParameter(onAccount, "onAccount");
        Intrinsics.checkNotNullParameter(onQuickAction, "onQuickAction");
        Composer restartComposer = composer.startRestartGroup(303627760);
        Function0 menuClick;
        if ((defaults & 0x200) != 0) {
            menuClick = null;
        } else {
            menuClick = onMenu;
        }
        if ((defaults & 0x400) != 0) {
            showActions = true;
        }
        Function0 scanClick;
        if ((defaults & 0x800) != 0) {
            scanClick = null;
        } else {
            scanClick = onScan;
        }
        if ((defaults & 0x1000) != 0) {
            settingsCount = 0;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(303627760, changed, changed1, "com.eldetor.app.ui.PersonalPageHeader (PersonalPageFrame.kt:52)");
        }
        ThemeColors colors = (ThemeColors) restartComposer.consume(AppColorsLocal.get());
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2 columnModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
        restartComposer.startReplaceableGroup(-483455358);
        s.b_2 arrangement = ((s.b_2) null).a;
        s.b_2.m_2 columnArrangement = arrangement.h();
        T.b_2.a_2 alignment = T.b_2.a;
        m0.D_2 columnPolicy = ((s.k_2) null).a(columnArrangement, alignment.k(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
        o0.g_2.a_2 node = o0.g_2.k;
        Function0 columnFactory = node.a();
        Function3 columnContent = m0.v_2.a(columnModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(columnFactory);
        } else {
            restartComposer.useNode();
        }
        Composer columnUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(columnUpdater, columnPolicy, node.c());
        H.J1_2.b(columnUpdater, columnLocals, node.e());
        Function2 columnSetKeyHash = node.b();
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, columnSetKeyHash);
        }
        columnContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        s.m_2 columnScope = ((s.m_2) null).a;
        restartComposer.startReplaceGroup(769416922);
        if (showActions) {
            int shiftedChanged = changed1 << 6;
            PersonalPageActions(highlightSettings, onSettings, menuClick, scanClick, settingsCount, restartComposer,
                    shiftedChanged & 0x1c00 | (changed >> 6 & 0xe | changed >> 15 & 0x70 | changed >> 21 & 0x380) | 0xe000 & shiftedChanged,
                    0);
        }
        restartComposer.endReplaceGroup();
        androidx.compose.ui.d_2 profileWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
        float horizontalPadding = I0.h_2.g(16);
        float verticalPadding = 10;
        androidx.compose.ui.d_2 profileModifier = androidx.compose.foundation.layout.e_2.j(profileWidth, horizontalPadding, I0.h_2.g(verticalPadding));
        T.b_2.c_2 centerVertically = alignment.i();
        restartComposer.startReplaceableGroup(693286680);
        m0.D_2 profilePolicy = ((s.V_2) null).a(arrangement.g(), centerVertically, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int profileKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap profileLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 profileFactory = node.a();
        Function3 profileContent = m0.v_2.a(profileModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(profileFactory);
        } else {
            restartComposer.useNode();
        }
        Composer profileUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(profileUpdater, profilePolicy, node.c());
        H.J1_2.b(profileUpdater, profileLocals, node.e());
        Function2 profileSetKeyHash = node.b();
        if (profileUpdater.getInserting() || !Intrinsics.areEqual(profileUpdater.rememberedValue(), profileKeyHash)) {
            profileUpdater.updateRememberedValue(profileKeyHash);
            profileUpdater.apply(profileKeyHash, profileSetKeyHash);
        }
        profileContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        X_2 rowScope = X_2.a;
        // Looks up the avatar entry whose id matches the profile's avatar.
        Iterator iterator = ApiMappers.toJsonObjectList(avatars.optJSONArray("items")).iterator();
        Object match;
        JSONObject candidate;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            candidate = (JSONObject) match;
        } while (profile == null || candidate.optInt("") != profile.optInt("avatar"));
        JSONObject avatarEntry = (JSONObject) match;
        String avatarUrl;
        if (avatarEntry != null) {
            avatarUrl = avatarEntry.optString("url");
        } else {
            avatarUrl = null;
        }
        String url = avatarUrl == null ? "" : avatarUrl;
        String defaultUrl = avatars.optString("default_url");
        Intrinsics.checkNotNullExpressionValue(defaultUrl, "optString(...)");
        androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
        AvatarImageKt.AvatarImage(url, defaultUrl, W.f_2.a(androidx.compose.foundation.layout.f_2.p(companion, I0.h_2.g(48)), ((z.g_2) null).f()), restartComposer,
                0, 0);
        ((s.a0_2) null).a(androidx.compose.foundation.layout.f_2.u(companion, I0.h_2.g(12)), restartComposer, 6);
        androidx.compose.ui.d_2 nameModifier = W_2.c(rowScope, companion, 1.0F, false, 2, null);
        restartComposer.startReplaceableGroup(-483455358);
        s.b_2.m_2 nameArrangement = ((s.b_2) null).a.h();
        T.b_2.a_2 nameAlignment = T.b_2.a;
        m0.D_2 namePolicy = ((s.k_2) null).a(nameArrangement, nameAlignment.k(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int nameKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap nameLocals = restartComposer.getCurrentCompositionLocalMap();
        o0.g_2.a_2 nameNode = o0.g_2.k;
        Function0 nameFactory = nameNode.a();
        Function3 nameContent = m0.v_2.a(nameModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(nameFactory);
        } else {
            restartComposer.useNode();
        }
        Composer nameUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(nameUpdater, namePolicy, nameNode.c());
        H.J1_2.b(nameUpdater, nameLocals, nameNode.e());
        Function2 nameSetKeyHash = nameNode.b();
        if (nameUpdater.getInserting() || !Intrinsics.areEqual(nameUpdater.rememberedValue(), nameKeyHash)) {
            nameUpdater.updateRememberedValue(nameKeyHash);
            nameUpdater.apply(nameKeyHash, nameSetKeyHash);
        }
        nameContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        s.m_2 nameColumnScope = ((s.m_2) null).a;
        String nickname;
        if (profile != null) {
            nickname = profile.optString("nickname");
        } else {
            nickname = null;
        }
        if (nickname == null) {
            nickname = AppTexts.text("");
        } else {
            Intrinsics.checkNotNull(nickname);
        }
        long nameColor = colors.textPrimary();
        long nameSize = I0.w_2.g(19);
        long nameLineHeight = I0.w_2.g(24);
        B0.z_2.a_2 fontWeights = B0.z_2.o;
        B0.z_2 nameWeight = fontWeights.e();
        int maxLines = profile == null ? 2 : 1;
        E.J0_2.b(nickname, null, nameColor, nameSize, null, nameWeight, null, 0L, null, null, nameLineHeight, H0.t_2.a.b(), false, maxLines, 0, null, null, restartComposer,
                199680, 54, 119762);
        E.J0_2.b(profile != null ? AppTexts.text("") : AppTexts.text(""),
                androidx.compose.foundation.layout.e_2.m(companion, 0.0F, I0.h_2.g(5), 0.0F, 0.0F, 13, null), colors.textSecondary(),
                I0.w_2.g(15), null, null, null, 0L, null, null, I0.w_2.g(20), 0, false, 0, 0, null, null, restartComposer, 3120, 6,
                130032);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        androidx.compose.ui.d_2 accountModifier = androidx.compose.foundation.layout.e_2.j(QuietClickKt.quietClick(androidx.compose.foundation.c_2.b(W.f_2.a(companion,
                ((z.g_2) null).c(I0.h_2.g(9))),
                Z.h0_2.a_2.c(Z.h0_2.b,
                m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4287848922L)), Z.r0_2.i(Z.t0_2.d(4286138311L))}), 0.0F, 0.0F, 0,
                14, null), null, 0.0F, 6, null), false, null, null, false, onAccount, 15, null), I0.h_2.g(15), I0.h_2.g(verticalPadding));
        restartComposer.startReplaceableGroup(733328855);
        m0.D_2 accountPolicy = ((s.e_2) null).g(nameAlignment.o(), false, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int accountKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap accountLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 accountFactory = nameNode.a();
        Function3 accountContent = m0.v_2.a(accountModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(accountFactory);
        } else {
            restartComposer.useNode();
        }
        Composer accountUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(accountUpdater, accountPolicy, nameNode.c());
        H.J1_2.b(accountUpdater, accountLocals, nameNode.e());
        Function2 accountSetKeyHash = nameNode.b();
        if (accountUpdater.getInserting() || !Intrinsics.areEqual(accountUpdater.rememberedValue(), accountKeyHash)) {
            accountUpdater.updateRememberedValue(accountKeyHash);
            accountUpdater.apply(accountKeyHash, accountSetKeyHash);
        }
        accountContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.b_2 accountBoxScope = androidx.compose.foundation.layout.b_2.a;
        String accountLabel = profile != null ? AppTexts.text("") : AppTexts.text("");
        long labelColor = Z.r0_2.b.h();
        long labelSize = I0.w_2.g(14);
        long labelLineHeight = I0.w_2.g(18);
        E.J0_2.b(accountLabel, null, labelColor, labelSize, null, fontWeights.c(), null, 0L, null, null, labelLineHeight, 0, false, 0, 0, null, null, restartComposer, 200064, 6,
                130002);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        final class QuickActionsBox extends Lambda implements Function3 {
            public QuickActionsBox() {
                super(3);
            }

            public final void renderHeaderBox(s.i_2 constraintsScope, Composer boxComposer, int boxChanged) {
                Intrinsics.checkNotNullParameter(constraintsScope, "$this$BoxWithConstraints");
                if ((boxChanged & 0xe) == 0) {
                    boxChanged |= boxComposer.changed(constraintsScope) ? 4 : 2;
                }
                if ((boxChanged & 0x5b) == 18 && boxComposer.getSkipping()) {
                    boxComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2134713532, boxChanged, -1,
                                "com.eldetor.app.ui.PersonalPageHeader.<anonymous>.<anonymous> (PersonalPageFrame.kt:66)");
                    }
                    float density = ((I0.d_2) boxComposer.consume(p0.g0_2.e())).H();
                    // Item width: a language-dependent base scaled by density, capped at a quarter of the available width.
                    float itemWidth = ((I0.h_2) o3.b_2.e(I0.h_2.d(I0.h_2.g(I0.h_2.g(AppTexts.INSTANCE.getLanguage() == Language.ENGLISH ? 148 : 84)
                            * density)), I0.h_2.d(I0.h_2.g(I0.h_2.g(constraintsScope.b() - I0.h_2.g(56)) / 4)))).l();
                    androidx.compose.ui.d_2 rowPadding = androidx.compose.foundation.layout.e_2.m(androidx.compose.ui.d_2.a_5,
                            0.0F, I0.h_2.g(18), 0.0F, I0.h_2.g(20), 5, null);
                    s.M_2 contentPadding = androidx.compose.foundation.layout.e_2.c(I0.h_2.g(16), 0.0F, 2, null);
                    s.b_2.f_2 spacing = ((s.b_2) null).a.o(I0.h_2.g(8));
                    boxComposer.startReplaceGroup(168525667);
                    boolean keysChanged = boxComposer.changed(showAllActions) | boxComposer.changed(itemWidth) | boxComposer.changed(colors)
                            | boxComposer.changed(onQuickAction) | boxComposer.changed(actionEnabled) | boxComposer.changed(badgeCount);
                    boolean showAll = showAllActions;
                    ThemeColors rowColors = colors;
                    Function1 quickAction = onQuickAction;
                    boolean enabled = actionEnabled;
                    int count = badgeCount;
                    Object rowValue = boxComposer.rememberedValue();
                    if (keysChanged || rowValue == Composer.Companion.getEmpty()) {
                        rowValue = new QuickActionsContent(showAll, itemWidth, rowColors, quickAction, enabled, count);
                        boxComposer.updateRememberedValue(rowValue);
                    }
                    Function1 rowContent = (Function1) rowValue;
                    boxComposer.endReplaceGroup();
                    t.a_2.b(rowPadding, null, contentPadding, false, spacing, null, null, false, rowContent, boxComposer, 24966, 234);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                renderHeaderBox((s.i_2) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        ((s.h_2) null)
                .a(androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), null, false,
                P.c_2.e(2134713532, true, new QuickActionsBox(), restartComposer, 54), restartComposer, 3078, 6);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            Function0 menuArg = menuClick;
            boolean showActionsArg = showActions;
            Function0 scanArg = scanClick;
            int countArg = settingsCount;
            final class HeaderRestart extends Lambda implements Function2 {
                public HeaderRestart() {
                    super(2);
                }

                public final void renderHeader(Composer nextComposer, int force) {
                    PersonalPageFrameKt.PersonalPageHeader(profile, avatars, highlightSettings, showAllActions, actionEnabled, badgeCount, onSettings,
                            onAccount, onQuickAction, menuArg, showActionsArg, scanArg, countArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderHeader((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new HeaderRestart());
        }
    }

    public static final void PersonalRecordSearchBar(String query, Function1 onQuery, androidx.compose.ui.focus.h_2 focus, String placeholder,
            Function0 onCancel, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(onQuery, "onQuery");
        Intrinsics.checkNotNullParameter(focus, "focus");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Composer restartComposer = composer.startRestartGroup(1022696382);
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(query) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onQuery) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(focus) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changedInstance(onCancel) ? 16384 : 8192;
        }
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1022696382, dirty, -1, "com.eldetor.app.ui.PersonalRecordSearchBar (PersonalPageFrame.kt:103)");
            }
            ThemeColors colors = (ThemeColors) restartComposer.consume(AppColorsLocal.get());
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            float padding = 16;
            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.e_2.i(modifierCompanion,
                    I0.h_2.g(padding)), 0.0F, 1, null);
            T.b_2.c_2 centerVertically = T.b_2.a.i();
            restartComposer.startReplaceableGroup(693286680);
            m0.D_2 rowPolicy = ((s.V_2) null).a(((s.b_2) null).a.g(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            o0.g_2.a_2 node = o0.g_2.k;
            Function0 rowFactory = node.a();
            Function3 rowContent = m0.v_2.a(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = H.J1_2.a(restartComposer);
            H.J1_2.b(rowUpdater, rowPolicy, node.c());
            H.J1_2.b(rowUpdater, rowLocals, node.e());
            Function2 rowSetKeyHash = node.b();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            PillSearchField.PillSearchField(query, onQuery, placeholder, W_2.c(X_2.a, modifierCompanion, 1.0F, false, 2, null), focus, I0.h_2.g(8), I0.h_2.g(0), I0.w_2.g(18), false,
                    null, restartComposer, dirty & 0xe | 0x6db0000 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 6 & 0xe000, 512);
            E.J0_2.b(AppTexts.text(""),
                    androidx.compose.foundation.layout.e_2.m(QuietClickKt.quietClick(modifierCompanion, false, null, null, false, onCancel, 15, null),
                    I0.h_2.g(padding), 0.0F, 0.0F, 0.0F, 14, null), colors.textSecondary(), I0.w_2.g(14), null, null, null, 0L, null, null,
                    I0.w_2.g(18), 0, false, 0, 0, null, null, restartComposer, 3072, 6, 130032);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class SearchBarRestart extends Lambda implements Function2 {
                public SearchBarRestart() {
                    super(2);
                }

                public final void renderSearchBar(Composer nextComposer, int force) {
                    PersonalPageFrameKt.PersonalRecordSearchBar(query, onQuery, focus, placeholder, onCancel, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderSearchBar((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new SearchBarRestart());
        }
    }

    public static final void PersonalRecordsHeader(List tabs, String tab, Function1 onTab, Function0 onSearch, List filters, String filter,
            Function1 onFilter, boolean actionToggled, Function0 onAction, boolean actionEnabled, String dotTab, Composer composer, int changed,
            int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(onTab, "onTab");
        Intrinsics.checkNotNullParameter(onSearch, "onSearch");
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(onFilter, "onFilter");
        Composer restartComposer = composer.startRestartGroup(1150890089);
        Integer zero = 0;
        if ((defaults & 0x80) != 0) {
            actionToggled = false;
        }
        Function0 actionClick;
        if ((defaults & 0x100) != 0) {
            actionClick = null;
        } else {
            actionClick = onAction;
        }
        if ((defaults & 0x200) != 0) {
            actionEnabled = true;
        }
        String dotTabValue = (defaults & 0x400) != 0 ? null : dotTab;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1150890089, changed, changed1, "com.eldetor.app.ui.PersonalRecordsHeader (PersonalPageFrame.kt:82)");
        }
        ThemeColors colors = (ThemeColors) restartComposer.consume(AppColorsLocal.get());
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2 outerModifier = androidx.compose.foundation.c_2.d(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                0.0F, 1, null), colors.background(), null, 2, null);
        restartComposer.startReplaceableGroup(733328855);
        T.b_2.a_2 alignment = T.b_2.a;
        m0.D_2 outerPolicy = ((s.e_2) null).g(alignment.o(), false, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int outerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap outerLocals = restartComposer.getCurrentCompositionLocalMap();
        o0.g_2.a_2 node = o0.g_2.k;
        Function0 outerFactory = node.a();
        Function3 outerContent = m0.v_2.a(outerModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(outerFactory);
        } else {
            restartComposer.useNode();
        }
        Composer outerUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(outerUpdater, outerPolicy, node.c());
        H.J1_2.b(outerUpdater, outerLocals, node.e());
        Function2 outerSetKeyHash = node.b();
        if (outerUpdater.getInserting() || !Intrinsics.areEqual(outerUpdater.rememberedValue(), outerKeyHash)) {
            outerUpdater.updateRememberedValue(outerKeyHash);
            outerUpdater.apply(outerKeyHash, outerSetKeyHash);
        }
        outerContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.b_2 outerBoxScope = androidx.compose.foundation.layout.b_2.a;
        androidx.compose.ui.d_2 cardWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
        long surface = colors.surface();
        float cornerRadius = 26;
        androidx.compose.ui.d_2 cardBackground = androidx.compose.foundation.c_2.c(cardWidth, surface,
                ((z.g_2) null).e(I0.h_2.g(cornerRadius), I0.h_2.g(cornerRadius), 0.0F, 0.0F, 12, null));
        float padding = 16;
        float startPadding = I0.h_2.g(padding);
        float endPadding = I0.h_2.g(padding);
        androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.l(cardBackground, startPadding, I0.h_2.g(14), endPadding, I0.h_2.g(padding));
        restartComposer.startReplaceableGroup(-483455358);
        s.b_2 arrangement = ((s.b_2) null).a;
        m0.D_2 cardPolicy = ((s.k_2) null).a(arrangement.h(), alignment.k(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int cardKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap cardLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 cardFactory = node.a();
        Function3 cardContent = m0.v_2.a(cardModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(cardFactory);
        } else {
            restartComposer.useNode();
        }
        Composer cardUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(cardUpdater, cardPolicy, node.c());
        H.J1_2.b(cardUpdater, cardLocals, node.e());
        Function2 cardSetKeyHash = node.b();
        if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardKeyHash)) {
            cardUpdater.updateRememberedValue(cardKeyHash);
            cardUpdater.apply(cardKeyHash, cardSetKeyHash);
        }
        cardContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        s.m_2 cardScope = ((s.m_2) null).a;
        androidx.compose.ui.d_2 tabsRowModifier = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
        T.b_2.c_2 tabsCenter = alignment.i();
        restartComposer.startReplaceableGroup(693286680);
        m0.D_2 tabsRowPolicy = ((s.V_2) null).a(arrangement.g(), tabsCenter, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int tabsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap tabsLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 tabsFactory = node.a();
        Function3 tabsContent = m0.v_2.a(tabsRowModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(tabsFactory);
        } else {
            restartComposer.useNode();
        }
        Composer tabsUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(tabsUpdater, tabsRowPolicy, node.c());
        H.J1_2.b(tabsUpdater, tabsLocals, node.e());
        Function2 tabsSetKeyHash = node.b();
        if (tabsUpdater.getInserting() || !Intrinsics.areEqual(tabsUpdater.rememberedValue(), tabsKeyHash)) {
            tabsUpdater.updateRememberedValue(tabsKeyHash);
            tabsUpdater.apply(tabsKeyHash, tabsSetKeyHash);
        }
        tabsContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        X_2 rowScope;
        X_2 filterRowScope = rowScope = X_2.a;
        androidx.compose.ui.d_2 tabsModifier = W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null);
        String dot = dotTabValue;
        final class TabsRow extends Lambda implements Function1 {
            public TabsRow() {
                super(1);
            }

            public final void renderTabsRow(t.v_2 scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                List items = tabs;
                Function1 tabClick = onTab;
                String selected = tab;
                ThemeColors rowColors = colors;
                String dotKey = dot;
                TabNullKey contentType = TabNullKey.INSTANCE;
                scope.g(items.size(), null, new TabContentType(contentType, items),
                        P.c_2.c(-632812321, true, new TabItem(items, tabClick, selected, rowColors, dotKey)));
            }

            @Override
            public Object invoke(Object o) {
                renderTabsRow((t.v_2) o);
                return Unit.INSTANCE;
            }
        }
        ((t.a_2) null).b(tabsModifier, null, null, false, null, null, null, false, new TabsRow(), restartComposer, 0, 254);
        androidx.compose.ui.d_2 searchModifier = QuietClickKt.quietClick(androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(28)), false, null,
                null, false, onSearch, 15, null);
        T.b_2 searchAlignment = alignment.e();
        restartComposer.startReplaceableGroup(733328855);
        m0.D_2 searchPolicy = ((s.e_2) null).g(searchAlignment, false, restartComposer, 6);
        restartComposer.startReplaceableGroup(-1323940314);
        int searchKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap searchLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 searchFactory = node.a();
        Function3 searchContent = m0.v_2.a(searchModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(searchFactory);
        } else {
            restartComposer.useNode();
        }
        Composer searchUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(searchUpdater, searchPolicy, node.c());
        H.J1_2.b(searchUpdater, searchLocals, node.e());
        Function2 searchSetKeyHash = node.b();
        if (searchUpdater.getInserting() || !Intrinsics.areEqual(searchUpdater.rememberedValue(), searchKeyHash)) {
            searchUpdater.updateRememberedValue(searchKeyHash);
            searchUpdater.apply(searchKeyHash, searchSetKeyHash);
        }
        searchContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        LibraryScreenKt.PersonalGlyph("search", colors.textSecondary(), androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(21)), restartComposer, 390);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        androidx.compose.ui.d_2 filtersRowModifier = androidx.compose.foundation.layout.e_2.m(androidx.compose.foundation.layout.f_2.h(modifierCompanion,
                0.0F, 1, null), 0.0F, I0.h_2.g(18), 0.0F, 0.0F, 13, null);
        T.b_2.c_2 filtersCenter = alignment.i();
        restartComposer.startReplaceableGroup(693286680);
        m0.D_2 filtersRowPolicy = ((s.V_2) null).a(arrangement.g(), filtersCenter, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int filtersKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap filtersLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 filtersFactory = node.a();
        Function3 filtersContent = m0.v_2.a(filtersRowModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(filtersFactory);
        } else {
            restartComposer.useNode();
        }
        Composer filtersUpdater = H.J1_2.a(restartComposer);
        H.J1_2.b(filtersUpdater, filtersRowPolicy, node.c());
        H.J1_2.b(filtersUpdater, filtersLocals, node.e());
        Function2 filtersSetKeyHash = node.b();
        if (filtersUpdater.getInserting() || !Intrinsics.areEqual(filtersUpdater.rememberedValue(), filtersKeyHash)) {
            filtersUpdater.updateRememberedValue(filtersKeyHash);
            filtersUpdater.apply(filtersKeyHash, filtersSetKeyHash);
        }
        filtersContent.invoke(b1_2.a(b1_2.b(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        final class FiltersRow extends Lambda implements Function1 {
            public FiltersRow() {
                super(1);
            }

            public final void renderFiltersRow(t.v_2 scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                List items = filters;
                String selected = filter;
                ThemeColors rowColors = colors;
                Function1 filterClick = onFilter;
                FilterNullKey contentType = FilterNullKey.INSTANCE;
                scope.g(items.size(), null, new FilterContentType(contentType, items),
                        P.c_2.c(-632812321, true, new FilterItem(items, selected, rowColors, filterClick)));
            }

            @Override
            public Object invoke(Object o) {
                renderFiltersRow((t.v_2) o);
                return Unit.INSTANCE;
            }
        }
        ((t.a_2) null)
                .b(W_2.c(filterRowScope, modifierCompanion, 1.0F, false, 2, null), null, null, false, arrangement.o(I0.h_2.g(6)), null, null, false,
                new FiltersRow(), restartComposer, 24576, 238);
        restartComposer.startReplaceGroup(-1753323874);
        if (actionClick != null) {
            String actionLabel = actionToggled ? AppTexts.text("") : AppTexts.text("");
            androidx.compose.ui.d_2 actionModifier = androidx.compose.foundation.layout.e_2.m(QuietClickKt.quietClick(modifierCompanion, actionEnabled, null, null, false,
                    actionClick, 14, null), I0.h_2.g(12), 0.0F, 0.0F, 0.0F, 14, null);
            long actionSize = I0.w_2.g(14);
            long actionLineHeight = I0.w_2.g(18);
            E.J0_2.b(actionLabel, actionModifier, colors.textPrimary(), actionSize, null, null, null, 0L, null, null, actionLineHeight, 0, false, 0, 0, null, null, restartComposer, 3072,
                    6, 130032);
        }
        restartComposer.endReplaceGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            boolean toggledArg = actionToggled;
            Function0 actionArg = actionClick;
            boolean enabledArg = actionEnabled;
            final class RecordsHeaderRestart extends Lambda implements Function2 {
                public RecordsHeaderRestart() {
                    super(2);
                }

                public final void renderRecordsHeader(Composer nextComposer, int force) {
                    PersonalPageFrameKt.PersonalRecordsHeader(tabs, tab, onTab, onSearch, filters, filter, onFilter, toggledArg, actionArg, enabledArg, dot,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderRecordsHeader((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecordsHeaderRestart());
        }
    }
}
