package app.ui;

import H.Z0_2;
import H.b1_2;

import app.account.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import s.W_2;
import s.X_2;

/**
 * Builds a failure notice in one of two forms: a compact single row, or a card with an icon,
 * title, detail, an optional restricted-status box and an optional action button.
 */
public abstract class AppRequestNotice {
    /**
     * Created with NullSupplier, so it starts out null. While it reads null, LOGIN failures get no
     * action button.
     */
    public static final H.J0_2 dismissCallbackLocal = H.w_2.e(NullSupplier.INSTANCE);
    /**
     * Created with FalseSupplier, which always yields Boolean.FALSE.
     */
    public static final H.J0_2 noticeVisibleLocal = H.w_2.e(FalseSupplier.INSTANCE);

    /**
     * Bits 1, 2, 4 and 8 of parentDefaultsValue mark failure, retrying, compact and onRetry as
     * defaulted. Only retrying and compact get a value for that case, which is false.
     */
    public static final void showNotice(UiRequestFailure failure, boolean retrying, boolean compact, y3.a_2 onRetry,
            H.m_2 parentComposer, int parentChanged, int parentDefaultsValue) {
        // Each parameter owns a 3-bit slot: failure 0xe, retrying 0x70, compact 0x380, onRetry
        // 0x1c00. Within a slot, value 2/16/128/1024 means unchanged and 4/32/256/2048 means
        // changed.
        int loadingMask = parentChanged;
        z3.o_2.e(failure, "failure");
        z3.o_2.e(onRetry, "onRetry");
        H.m_2 composer = parentComposer.x(11966656);
        // A defaulted parameter gets both bits of its slot: 6 for failure, 0x30 for retrying,
        // 0x180 for compact, 0xc00 for onRetry.
        if ((parentDefaultsValue & 1) != 0) {
            loadingMask = parentChanged | 6;
        } else if ((parentChanged & 0xe) == 0) {
            loadingMask = (composer.M(failure) ? 4 : 2) | parentChanged;
        }
        int retryingDefault = parentDefaultsValue & 2;
        if (retryingDefault != 0) {
            loadingMask |= 0x30;
        } else if ((parentChanged & 0x70) == 0) {
            loadingMask |= composer.c(retrying) ? 32 : 16;
        }
        int compactDefault = parentDefaultsValue & 4;
        if (compactDefault != 0) {
            loadingMask |= 0x180;
        } else if ((parentChanged & 0x380) == 0) {
            loadingMask |= composer.c(compact) ? 256 : 128;
        }
        if ((parentDefaultsValue & 8) != 0) {
            loadingMask |= 0xc00;
        } else if ((parentChanged & 0x1c00) == 0) {
            loadingMask |= composer.n(onRetry) ? 2048 : 1024;
        }
        // The body is skipped only if bit 0 is clear and every slot carries its unchanged bit
        // without its bit 8. For example, 2 + 16 + 128 + 1024 = 1170. Any changed-only slot, such
        // as 32 for retrying, forces a full pass.
        if ((loadingMask & 0x16db) == 1170 && composer.C()) {
            composer.f();
        } else {
            // Defaults are written only on a full pass. A skipped pass leaves retrying and compact
            // exactly as passed.
            if (retryingDefault != 0) {
                retrying = false;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            if (H.p_2.J()) {
                H.p_2.S(11966656, loadingMask, -1, "com.eldetor.app.ui.AppRequestNotice (AppRequestNotice.kt:25)");
            }
            // The value read from getLocalRowColors is cast to AnimeAppearance; any other type
            // there throws ClassCastException.
            AnimeAppearance appearance = (AnimeAppearance) composer.K(RowColorsKt.getLocalRowColors());
            // This group is closed by the z() at 180 on the compact path or the z() at 208
            // otherwise. Each path must close it exactly once.
            composer.O(-2121791919);
            // Compact single-row variant for general failures
            if (compact && failure.getKind() == ErrorKind.GENERAL) {
                androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
                long background = appearance.getSurface();
                float cornerRadius = 12;
                androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.e_2.k(androidx.compose.foundation.c_2.c(fillWidth,
                        background, z.g_2.c(I0.h_2.g(cornerRadius))), I0.h_2.g(cornerRadius), 0.0F, 2, null);
                T.b_2.a_2 alignments = T.b_2.a;
                T.b_2.c_2 centerVertically = alignments.i();
                composer.h(693286680);
                m0.D_2 rowPolicy = ((s.V_2) null).a(((s.b_2) null).a.g(), centerVertically, composer, 48);
                composer.h(-1323940314);
                int rowKeyHash = H.j_2.a(composer, 0);
                H.x_2 rowLocals = composer.s();
                o0.g_2.a_2 nodeCompanion = o0.g_2.k;
                y3.a_2 rowFactory = nodeCompanion.a();
                y3.q_2 rowContent = m0.v_2.a(rowModifier);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                // The same node sequence repeats for each layout below. The factory runs only when
                // q() is true, otherwise u() is called instead. The hash setter reruns only on
                // that branch or when the stored hash differs from the key hash.
                if (composer.q()) {
                    composer.N(rowFactory);
                } else {
                    composer.u();
                }
                H.m_2 rowUpdater = H.J1_2.a(composer);
                H.J1_2.b(rowUpdater, rowPolicy, nodeCompanion.c());
                H.J1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
                y3.p_2 rowHashSetter = nodeCompanion.b();
                if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowKeyHash)) {
                    rowUpdater.A(rowKeyHash);
                    rowUpdater.U(rowKeyHash, rowHashSetter);
                }
                rowContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                X_2 rowScope = X_2.a;
                String title = failure.getTitle();
                long titleColor = appearance.getTextPrimary();
                long titleSize = I0.w_2.g(13);
                E.J0_2.b(title, W_2.c(rowScope, modifierCompanion, 1.0F, false, 2, null), titleColor, titleSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
                androidx.compose.ui.d_2 retryModifier = androidx.compose.foundation.layout.e_2.k(ClickableHelper.quietClick(
                        androidx.compose.foundation.layout.f_2.k(modifierCompanion, I0.h_2.g(48), 0.0F, 2, null), !retrying, null,
                        u0.g_2.h(u0.g_2.b.a()), false, onRetry, 10, null), I0.h_2.g(cornerRadius), 0.0F, 2, null);
                T.b_2 center = alignments.e();
                composer.h(733328855);
                m0.D_2 boxPolicy = ((s.e_2) null).g(center, false, composer, 6);
                composer.h(-1323940314);
                int boxKeyHash = H.j_2.a(composer, 0);
                H.x_2 boxLocals = composer.s();
                y3.a_2 boxFactory = nodeCompanion.a();
                y3.q_2 boxContent = m0.v_2.a(retryModifier);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(boxFactory);
                } else {
                    composer.u();
                }
                H.m_2 boxUpdater = H.J1_2.a(composer);
                H.J1_2.b(boxUpdater, boxPolicy, nodeCompanion.c());
                H.J1_2.b(boxUpdater, boxLocals, nodeCompanion.e());
                y3.p_2 boxHashSetter = nodeCompanion.b();
                if (boxUpdater.q() || !z3.o_2.a(boxUpdater.i(), boxKeyHash)) {
                    boxUpdater.A(boxKeyHash);
                    boxUpdater.U(boxKeyHash, boxHashSetter);
                }
                boxContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                String retryText = Strings.text("retry");
                long retryColor = appearance.getAccent();
                composer.O(-182220139);
                // The alpha block is rebuilt only when the retrying slot is exactly 32 or nothing
                // usable is stored. A defaulted slot (48) never matches, which is harmless because
                // the default is always false.
                int retryingChanged = (loadingMask & 0x70) == 32 ? 1 : 0;
                Object alphaBlock = composer.i();
                if (retryingChanged != 0 || alphaBlock == H.m_2.a.a()) {
                    // This captures retrying at build time. A reused block keeps the old value, so
                    // the rebuild test above must cover every change to retrying.
                    boolean hideText = retrying;
                    // Hides the retry label while the loading indicator is shown
                    final class CompactRetryAlpha extends z3.p_2 implements y3.l_2 {
                        public CompactRetryAlpha() {
                            super(1);
                        }

                        public final void invoke(androidx.compose.ui.graphics.c_2 $this$graphicsLayer) {
                            z3.o_2.e($this$graphicsLayer, "$this$graphicsLayer");
                            $this$graphicsLayer.d(hideText ? 0.0F : 1.0F);
                        }

                        @Override
                        public Object c(Object layerScope) {
                            invoke((androidx.compose.ui.graphics.c_2) layerScope);
                            return l3.w_2.a;
                        }
                    }
                    alphaBlock = new CompactRetryAlpha();
                    composer.A(alphaBlock);
                }
                y3.l_2 alphaLayer = (y3.l_2) alphaBlock;
                composer.z();
                E.J0_2.b(retryText, androidx.compose.ui.graphics.b_2.a(modifierCompanion, alphaLayer), retryColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                composer.O(-182218656);
                // The label keeps composing while the indicator is added in the same box, so the
                // button keeps its size during a retry.
                if (retrying) {
                    LoadingIndicator.show(null, true, 0L, false, composer, 48, 13);
                }
                composer.z();
                // These H/I/z calls close, in reverse, the groups opened for the box and row
                // above. Adding or removing a layout level means changing both sides.
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.z();
                if (H.p_2.J()) {
                    H.p_2.R();
                }
                // The compact path returns early at 206 and never reaches the shared restart at
                // 642, so it registers its own restart here.
                Z0_2 restartScope = composer.R();
                if (restartScope != null) {
                    boolean retryingValue = retrying;
                    boolean compactValue = compact;
                    final class CompactRestart extends z3.p_2 implements y3.p_2 {
                        public CompactRestart() {
                            super(2);
                        }

                        public final void invoke(H.m_2 restartComposer, int changed) {
                            // The restart passes the caller's original parentChanged with bit 0
                            // added, not loadingMask, along with the same parentDefaultsValue.
                            AppRequestNotice.showNotice(failure, retryingValue, compactValue, onRetry, restartComposer,
                                    H.N0_2.a(parentChanged | 1), parentDefaultsValue);
                        }

                        @Override
                        public Object j(Object restartComposer, Object changed) {
                            invoke((H.m_2) restartComposer, ((Number) changed).intValue());
                            return l3.w_2.a;
                        }
                    }
                    restartScope.a(new CompactRestart());
                }
                return;
            }
            // This closes the group from 61 on the card path before the card itself is built.
            composer.z();
            // The value is read once per pass. Both the LOGIN visibility test and ActionClick use
            // this same value.
            y3.a_2 dismissCallback = (y3.a_2) composer.K(dismissCallbackLocal);
            z.f_2 cardShape = z.g_2.c(I0.h_2.g(18));
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 cardBorder = ((o.f_2) null)
                    .f(androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null),
                    appearance.getSurface(), cardShape), I0.h_2.g(1), appearance.getBorder(), cardShape);
            float cardPadding = 20;
            androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.i(cardBorder, I0.h_2.g(cardPadding));
            s.b_2 arrangement = ((s.b_2) null).a;
            s.b_2.f_2 columnSpacing = arrangement.o(I0.h_2.g(14));
            composer.h(-483455358);
            T.b_2.a_2 alignments = T.b_2.a;
            m0.D_2 columnPolicy = ((s.k_2) null).a(columnSpacing, alignments.k(), composer, 6);
            composer.h(-1323940314);
            int columnKeyHash = H.j_2.a(composer, 0);
            H.x_2 columnLocals = composer.s();
            o0.g_2.a_2 nodeCompanion = o0.g_2.k;
            y3.a_2 columnFactory = nodeCompanion.a();
            y3.q_2 columnContent = m0.v_2.a(cardModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(columnFactory);
            } else {
                composer.u();
            }
            H.m_2 columnUpdater = H.J1_2.a(composer);
            H.J1_2.b(columnUpdater, columnPolicy, nodeCompanion.c());
            H.J1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            y3.p_2 columnHashSetter = nodeCompanion.b();
            if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), columnKeyHash)) {
                columnUpdater.A(columnKeyHash);
                columnUpdater.U(columnKeyHash, columnHashSetter);
            }
            columnContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.m_2 columnScope = ((s.m_2) null).a;
            T.b_2.c_2 centerVertically = alignments.i();
            float spacing = 12;
            s.b_2.f_2 rowSpacing = arrangement.o(I0.h_2.g(spacing));
            composer.h(693286680);
            m0.D_2 rowPolicy = ((s.V_2) null).a(rowSpacing, centerVertically, composer, 54);
            composer.h(-1323940314);
            int rowKeyHash = H.j_2.a(composer, 0);
            H.x_2 rowLocals = composer.s();
            y3.a_2 rowFactory = nodeCompanion.a();
            y3.q_2 rowContent = m0.v_2.a(modifierCompanion);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(rowFactory);
            } else {
                composer.u();
            }
            H.m_2 rowUpdater = H.J1_2.a(composer);
            H.J1_2.b(rowUpdater, rowPolicy, nodeCompanion.c());
            H.J1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            y3.p_2 rowHashSetter = nodeCompanion.b();
            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowKeyHash)) {
                rowUpdater.A(rowKeyHash);
                rowUpdater.U(rowKeyHash, rowHashSetter);
            }
            rowContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            X_2 rowScope = X_2.a;
            androidx.compose.ui.d_2 iconModifier = androidx.compose.foundation.c_2.c(u0.m_2.a(androidx.compose.foundation.layout.f_2.p(modifierCompanion,
                    I0.h_2.g(40)), NoOpSemanticsBlock.INSTANCE), appearance.getIconBackground(), z.g_2.c(I0.h_2.g(spacing)));
            T.b_2 center = alignments.e();
            composer.h(733328855);
            m0.D_2 iconPolicy = ((s.e_2) null).g(center, false, composer, 6);
            composer.h(-1323940314);
            int iconKeyHash = H.j_2.a(composer, 0);
            H.x_2 iconLocals = composer.s();
            y3.a_2 iconFactory = nodeCompanion.a();
            y3.q_2 iconContent = m0.v_2.a(iconModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(iconFactory);
            } else {
                composer.u();
            }
            H.m_2 iconUpdater = H.J1_2.a(composer);
            H.J1_2.b(iconUpdater, iconPolicy, nodeCompanion.c());
            H.J1_2.b(iconUpdater, iconLocals, nodeCompanion.e());
            y3.p_2 iconHashSetter = nodeCompanion.b();
            if (iconUpdater.q() || !z3.o_2.a(iconUpdater.i(), iconKeyHash)) {
                iconUpdater.A(iconKeyHash);
                iconUpdater.U(iconKeyHash, iconHashSetter);
            }
            iconContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            androidx.compose.foundation.layout.b_2 iconBoxScope = androidx.compose.foundation.layout.b_2.a;
            ErrorKind kind = failure.getKind();
            ErrorKind restricted = ErrorKind.RESTRICTED;
            // RESTRICTED failures get the lock icon; every other kind shows a bold "!" in the
            // accent color.
            if (kind == restricted) {
                composer.O(-1608427347);
                AppIcons.playerIcon("lock", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(24)), appearance.getAccent(),
                        null, 0L, composer, 54, 24);
                composer.z();
            } else {
                composer.O(-1608424925);
                E.J0_2.b("!", null, appearance.getAccent(), I0.w_2.g(23), null, B0.z_2.o.e(), null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199686, 0, 131026);
                composer.z();
            }
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            E.J0_2.b(failure.getTitle(), null, appearance.getTextSecondary(), I0.w_2.g(17), null, B0.z_2.o.e(), null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            E.J0_2.b(failure.getDetail(), null, appearance.getTextPrimary(), I0.w_2.g(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.O(-1560077473);
            // Restricted: status and until-date box
            if (failure.getKind() == restricted) {
                String statusLabel;
                // Manual restrictions use fixed texts for both labels and never read getUntil().
                if (failure.isManual()) {
                    statusLabel = Strings.text("copy_d98a0eb9d1f9");
                } else {
                    statusLabel = Strings.text("copy_d606d8056c9e");
                }
                String untilLabel;
                if (failure.isManual()) {
                    untilLabel = Strings.text("copy_0b401c148330");
                } else {
                    // getUntil() is in seconds and is scaled by 1000 in long arithmetic. For
                    // example, 1700000000 becomes Date(1700000000000L).
                    Number until = failure.getUntil();
                    if (until != null) {
                        long untilSeconds = until.longValue();
                        // The visible label always uses the fixed pattern "yyyy-MM-dd HH:mm", with
                        // the locale taken from the current language tag.
                        untilLabel = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.forLanguageTag(Strings.instance.currentLanguage().getTag()))
                                .format(new Date(1000 * untilSeconds));
                    } else {
                        untilLabel = null;
                    }
                    // A null until date, and only that case, falls back to the localized text for
                    // this label.
                    if (untilLabel == null) {
                        untilLabel = Strings.text("copy_4aff5aefbf43");
                    } else {
                        z3.o_2.b(untilLabel);
                    }
                }
                String dateLabel;
                // The spoken date uses a pattern read from Strings. When the restriction is manual
                // or has no until date, it reuses untilLabel, so speech and screen show the same
                // text.
                if (!failure.isManual() && failure.getUntil() != null) {
                    dateLabel = new SimpleDateFormat(Strings.text("copy_8fbc9a9e72c3"), Locale.forLanguageTag(Strings.instance.currentLanguage().getTag()))
                            .format(new Date(1000 * failure.getUntil().longValue()));
                } else {
                    dateLabel = untilLabel;
                }
                androidx.compose.ui.d_2 statusWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
                composer.O(-1560054777);
                // Bitwise | calls composer.M for both labels on every pass. The semantics block is
                // rebuilt when either label is reported changed.
                boolean labelsChanged = composer.M(statusLabel) | composer.M(dateLabel);
                Object semanticsBlock = composer.i();
                if (labelsChanged || semanticsBlock == H.m_2.a.a()) {
                    String semanticsStatus = statusLabel;
                    String semanticsDate = dateLabel;
                    final class StatusSemantics extends z3.p_2 implements y3.l_2 {
                        public StatusSemantics() {
                            super(1);
                        }

                        public final void invoke(u0.v_2 $this$clearAndSetSemantics) {
                            z3.o_2.e($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
                            // This sets one combined label from statusLabel and dateLabel. The
                            // spoken date can therefore differ in format from untilText shown on
                            // screen.
                            u0.t_2.O($this$clearAndSetSemantics, Strings.text("play_label_value", semanticsStatus, semanticsDate));
                        }

                        @Override
                        public Object c(Object receiver) {
                            invoke((u0.v_2) receiver);
                            return l3.w_2.a;
                        }
                    }
                    semanticsBlock = new StatusSemantics();
                    composer.A(semanticsBlock);
                }
                y3.l_2 statusSemantics = (y3.l_2) semanticsBlock;
                composer.z();
                String statusText = statusLabel;
                String untilText = untilLabel;
                final class StatusContent extends z3.p_2 implements y3.q_2 {
                    public StatusContent() {
                        super(3);
                    }

                    public final void invoke(s.i_2 $this$BoxWithConstraints, H.m_2 contentComposer, int changed) {
                        z3.o_2.e($this$BoxWithConstraints, "$this$BoxWithConstraints");
                        // Slot 0xe holds the BoxWithConstraints scope, which is compared with M
                        // when the caller left the slot empty.
                        if ((changed & 0xe) == 0) {
                            changed |= contentComposer.M($this$BoxWithConstraints) ? 4 : 2;
                        }
                        // The check 18 = 2 + 16 requires the scope slot unchanged and bit 0 clear
                        // before the content is skipped.
                        if ((changed & 0x5b) == 18 && contentComposer.C()) {
                            contentComposer.f();
                        } else {
                            if (H.p_2.J()) {
                                H.p_2.S(-847098969, changed, -1,
                                        "com.eldetor.app.ui.AppRequestNotice.<anonymous>.<anonymous> (AppRequestNotice.kt:53)");
                            }
                            contentComposer.O(-182156304);
                            // Stack vertically when narrower than 280dp or with large font scale
                            int stacked = I0.h_2.f($this$BoxWithConstraints.b(), I0.h_2.g(280)) >= 0
                                    && !(((I0.d_2) contentComposer.K(p0.g0_2.e())).H() > 1.15F) ? 0 : 1;
                            contentComposer.z();
                            // A width of 300dp at font scale 1.2 stacks. A width of 280dp at scale
                            // 1.0 stays a row, because the width test is >= 0.
                            if (stacked != 0) {
                                contentComposer.O(-182154287);
                                s.b_2.f_2 labelSpacing = ((s.b_2) null).a.o(I0.h_2.g(6));
                                contentComposer.h(-483455358);
                                androidx.compose.ui.d_2.a_2 innerCompanion = androidx.compose.ui.d_2.a_5;
                                m0.D_2 innerPolicy = ((s.k_2) null).a(labelSpacing, T.b_2.a.k(), contentComposer, 6);
                                contentComposer.h(-1323940314);
                                int innerKeyHash = H.j_2.a(contentComposer, 0);
                                H.x_2 innerLocals = contentComposer.s();
                                o0.g_2.a_2 innerNodeCompanion = o0.g_2.k;
                                y3.a_2 innerFactory = innerNodeCompanion.a();
                                y3.q_2 innerContent = m0.v_2.a(innerCompanion);
                                if (contentComposer.L() == null) {
                                    H.j_2.c();
                                }
                                contentComposer.B();
                                if (contentComposer.q()) {
                                    contentComposer.N(innerFactory);
                                } else {
                                    contentComposer.u();
                                }
                                H.m_2 innerUpdater = H.J1_2.a(contentComposer);
                                H.J1_2.b(innerUpdater, innerPolicy, innerNodeCompanion.c());
                                H.J1_2.b(innerUpdater, innerLocals, innerNodeCompanion.e());
                                y3.p_2 innerHashSetter = innerNodeCompanion.b();
                                if (innerUpdater.q() || !z3.o_2.a(innerUpdater.i(), innerKeyHash)) {
                                    innerUpdater.A(innerKeyHash);
                                    innerUpdater.U(innerKeyHash, innerHashSetter);
                                }
                                innerContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                                contentComposer.h(2058660585);
                                s.m_2 innerColumnScope = ((s.m_2) null).a;
                                E.J0_2.b(statusText, null, appearance.getTextPrimary(), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, null, contentComposer, 3072, 0, 131058);
                                E.J0_2.b(untilText, null, appearance.getTextSecondary(), I0.w_2.g(14), null, B0.z_2.o.e(), null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 131026);
                                contentComposer.H();
                                contentComposer.I();
                                contentComposer.H();
                                contentComposer.H();
                                contentComposer.z();
                            } else {
                                // The row fills the width and pushes status to the start and until
                                // text to the end. The stacked branch shows the same two texts in
                                // the same styles.
                                contentComposer.O(-182146093);
                                androidx.compose.ui.d_2 innerModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_5,
                                        0.0F, 1, null);
                                s.b_2.f_2 spaceBetween = ((s.b_2) null).a.e();
                                T.b_2.c_2 innerCenterVertically = T.b_2.a.i();
                                contentComposer.h(693286680);
                                m0.D_2 innerPolicy = ((s.V_2) null).a(spaceBetween, innerCenterVertically, contentComposer, 54);
                                contentComposer.h(-1323940314);
                                int innerKeyHash = H.j_2.a(contentComposer, 0);
                                H.x_2 innerLocals = contentComposer.s();
                                o0.g_2.a_2 innerNodeCompanion = o0.g_2.k;
                                y3.a_2 innerFactory = innerNodeCompanion.a();
                                y3.q_2 innerContent = m0.v_2.a(innerModifier);
                                if (contentComposer.L() == null) {
                                    H.j_2.c();
                                }
                                contentComposer.B();
                                if (contentComposer.q()) {
                                    contentComposer.N(innerFactory);
                                } else {
                                    contentComposer.u();
                                }
                                H.m_2 innerUpdater = H.J1_2.a(contentComposer);
                                H.J1_2.b(innerUpdater, innerPolicy, innerNodeCompanion.c());
                                H.J1_2.b(innerUpdater, innerLocals, innerNodeCompanion.e());
                                y3.p_2 innerHashSetter = innerNodeCompanion.b();
                                if (innerUpdater.q() || !z3.o_2.a(innerUpdater.i(), innerKeyHash)) {
                                    innerUpdater.A(innerKeyHash);
                                    innerUpdater.U(innerKeyHash, innerHashSetter);
                                }
                                innerContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                                contentComposer.h(2058660585);
                                X_2 innerRowScope = X_2.a;
                                E.J0_2.b(statusText, null, appearance.getTextPrimary(), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, null, contentComposer, 3072, 0, 131058);
                                E.J0_2.b(untilText, null, appearance.getTextSecondary(), I0.w_2.g(14), null, B0.z_2.o.e(), null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 131026);
                                contentComposer.H();
                                contentComposer.I();
                                contentComposer.H();
                                contentComposer.H();
                                contentComposer.z();
                            }
                            if (H.p_2.J()) {
                                H.p_2.R();
                            }
                        }
                    }

                    @Override
                    public Object i(Object scope, Object contentComposer, Object changed) {
                        invoke((s.i_2) scope, (H.m_2) contentComposer, ((Number) changed).intValue());
                        return l3.w_2.a;
                    }
                }
                ((s.h_2) null)
                        .a(androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.c_2.c(u0.m_2.a(statusWidth, statusSemantics),
                        appearance.getSurfaceHighlight(), z.g_2.c(I0.h_2.g(spacing))), I0.h_2.g(spacing)), null, false,
                        P.c_2.e(-847098969, true, new StatusContent(), composer, 54), composer, 3072, 6);
            }
            composer.z();
            composer.O(-1560027784);
            // Action button; login failures need a dismiss callback
            if (failure.getKind() != restricted && failure.getAction().length() > 0
                    && (failure.getKind() != ErrorKind.LOGIN || dismissCallback != null)) {
                androidx.compose.ui.d_2 actionBackground = androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.k(modifierCompanion,
                        I0.h_2.g(48), 0.0F, 2, null), appearance.getAccent(), z.g_2.c(I0.h_2.g(spacing)));
                // The button receives !retrying as its enabled flag, so it is disabled for the
                // whole time the indicator is shown.
                boolean actionEnabled = !retrying;
                u0.g_2 buttonRole = u0.g_2.h(u0.g_2.b.a());
                composer.O(-1560018716);
                // The click block is rebuilt when failure is flagged as changed (4), when onRetry
                // is flagged as changed (2048), or when M reports a new dismissCallback.
                boolean actionChanged = (loadingMask & 0xe) == 4 | composer.M(dismissCallback) | (loadingMask & 0x1c00) == 2048;
                Object actionBlock = composer.i();
                if (actionChanged || actionBlock == H.m_2.a.a()) {
                    final class ActionClick extends z3.p_2 implements y3.a_2 {
                        public ActionClick() {
                            super(0);
                        }

                        public final void invoke() {
                            y3.a_2 action;
                            if (failure.getKind() == ErrorKind.LOGIN) {
                                action = dismissCallback;
                                // This null check repeats the visibility test so that a stored
                                // block cannot invoke a null callback.
                                if (action == null) {
                                    return;
                                }
                            } else {
                                // Every kind other than LOGIN reuses onRetry, the same callback as
                                // the compact retry button.
                                action = onRetry;
                            }
                            action.e();
                        }

                        @Override
                        public Object e() {
                            invoke();
                            return l3.w_2.a;
                        }
                    }
                    actionBlock = new ActionClick();
                    composer.A(actionBlock);
                }
                y3.a_2 actionClick = (y3.a_2) actionBlock;
                composer.z();
                androidx.compose.ui.d_2 actionModifier = androidx.compose.foundation.layout.e_2.k(ClickableHelper.quietClick(actionBackground,
                        actionEnabled, null, buttonRole, true, actionClick, 2, null), I0.h_2.g(cardPadding), 0.0F, 2, null);
                T.b_2 actionAlignment = alignments.e();
                composer.h(733328855);
                m0.D_2 actionPolicy = ((s.e_2) null).g(actionAlignment, false, composer, 6);
                composer.h(-1323940314);
                int actionKeyHash = H.j_2.a(composer, 0);
                H.x_2 actionLocals = composer.s();
                y3.a_2 actionFactory = nodeCompanion.a();
                y3.q_2 actionContent = m0.v_2.a(actionModifier);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(actionFactory);
                } else {
                    composer.u();
                }
                H.m_2 actionUpdater = H.J1_2.a(composer);
                H.J1_2.b(actionUpdater, actionPolicy, nodeCompanion.c());
                H.J1_2.b(actionUpdater, actionLocals, nodeCompanion.e());
                y3.p_2 actionHashSetter = nodeCompanion.b();
                if (actionUpdater.q() || !z3.o_2.a(actionUpdater.i(), actionKeyHash)) {
                    actionUpdater.A(actionKeyHash);
                    actionUpdater.U(actionKeyHash, actionHashSetter);
                }
                actionContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                String actionText = failure.getAction();
                long actionColor = appearance.getSurfaceHighlight();
                composer.O(-182118347);
                // The same rule as the compact label applies: the block is rebuilt only when the
                // retrying slot is exactly 32.
                int retryingChanged = (loadingMask & 0x70) == 32 ? 1 : 0;
                Object alphaBlock = composer.i();
                if (retryingChanged != 0 || alphaBlock == H.m_2.a.a()) {
                    boolean hideText = retrying;
                    // Hides the action label while the loading indicator is shown
                    final class ActionAlpha extends z3.p_2 implements y3.l_2 {
                        public ActionAlpha() {
                            super(1);
                        }

                        public final void invoke(androidx.compose.ui.graphics.c_2 $this$graphicsLayer) {
                            z3.o_2.e($this$graphicsLayer, "$this$graphicsLayer");
                            $this$graphicsLayer.d(hideText ? 0.0F : 1.0F);
                        }

                        @Override
                        public Object c(Object layerScope) {
                            invoke((androidx.compose.ui.graphics.c_2) layerScope);
                            return l3.w_2.a;
                        }
                    }
                    alphaBlock = new ActionAlpha();
                    composer.A(alphaBlock);
                }
                y3.l_2 alphaLayer = (y3.l_2) alphaBlock;
                composer.z();
                E.J0_2.b(actionText, androidx.compose.ui.graphics.b_2.a(modifierCompanion, alphaLayer), actionColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                composer.O(-182116864);
                if (retrying) {
                    LoadingIndicator.show(null, true, 0L, false, composer, 48, 13);
                }
                composer.z();
                composer.H();
                composer.I();
                composer.H();
                composer.H();
            }
            composer.z();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        // This restart is reached on the card path and on skipped passes. The compact path
        // registers its own restart at 184.
        Z0_2 restartScope = composer.R();
        if (restartScope != null) {
            // These values are captured after defaults are applied on a full pass, but as passed
            // on a skipped one.
            boolean retryingValue = retrying;
            boolean compactValue = compact;
            final class Restart extends z3.p_2 implements y3.p_2 {
                public Restart() {
                    super(2);
                }

                public final void invoke(H.m_2 restartComposer, int changed) {
                    AppRequestNotice.showNotice(failure, retryingValue, compactValue, onRetry, restartComposer,
                            H.N0_2.a(parentChanged | 1), parentDefaultsValue);
                }

                @Override
                public Object j(Object restartComposer, Object changed) {
                    invoke((H.m_2) restartComposer, ((Number) changed).intValue());
                    return l3.w_2.a;
                }
            }
            restartScope.a(new Restart());
        }
    }

    public static final H.J0_2 getNoticeVisibleLocal() {
        return noticeVisibleLocal;
    }

    public static final H.J0_2 getDismissCallbackLocal() {
        return dismissCallbackLocal;
    }
}
