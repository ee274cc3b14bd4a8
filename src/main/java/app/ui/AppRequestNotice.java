/*
 * Renders a request failure either as a compact single row with a retry control or as a full card
 * with an icon, a title, detail text, an optional restriction status box and an optional action
 * button. showNotice reads colors and an optional dismiss callback from composition locals, picks
 * the variant from compact and the failure kind, and routes clicks to onRetry or to the dismiss
 * callback. While retrying is true, the retry or action label turns transparent, a progress
 * indicator is drawn over it and its click is disabled. Getters expose both composition locals so
 * callers can provide a dismiss callback and a visibility flag.
 */
package app.ui;

import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import app.account.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


public abstract class AppRequestNotice {
    /**
     * Holds an optional dismiss action whose default comes from NullSupplier. With no provider
     * above the notice, the lookup yields null, and LOGIN failures then get no action button.
     * Because this is a static local, providing a new value recomposes the whole provided subtree
     * rather than only the places that read it.
     */
    public static final ProvidableCompositionLocal dismissCallbackLocal = CompositionLocalKt.staticCompositionLocalOf(NullSupplier.INSTANCE);
    /**
     * Boolean composition local whose default, supplied by FalseSupplier, is false. It is exposed
     * through getNoticeVisibleLocal, and the same static-local recomposition rule applies.
     */
    public static final ProvidableCompositionLocal noticeVisibleLocal = CompositionLocalKt.staticCompositionLocalOf(FalseSupplier.INSTANCE);

    /**
     * Draws the notice for failure. When bit 2 of parentDefaultsValue is set, retrying defaults to
     * false, and when bit 4 is set, compact defaults to false. onRetry runs from the compact retry
     * control and from the action button of any non-LOGIN failure. parentChanged packs three bits
     * per parameter, in the order failure, retrying, compact, onRetry.
     */
    public static final void showNotice(UiRequestFailure failure, boolean retrying, boolean compact, Function0 onRetry,
            Composer parentComposer, int parentChanged, int parentDefaultsValue) {
        // Accumulates per-parameter change bits. In a parameter's slot, 4 means the composer saw a
        // change, 2 means no change, and 6 marks a defaulted parameter. For example, an unchanged
        // failure with a changed retrying gives 2 | 32 = 34 in the low six bits.
        int loadingMask = parentChanged;
        Intrinsics.checkNotNullParameter(failure, "failure");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        // Everything up to endRestartGroup forms one restartable group. Both return paths below
        // must therefore close every group they open before reaching endRestartGroup.
        Composer composer = parentComposer.startRestartGroup(11966656);
        // A slot is filled here only when the caller left it zero. The masks 0xe, 0x70, 0x380 and
        // 0x1c00 select the slots of failure, retrying, compact and onRetry.
        if ((parentDefaultsValue & 1) != 0) {
            loadingMask = parentChanged | 6;
        } else if ((parentChanged & 0xe) == 0) {
            loadingMask = (composer.changed(failure) ? 4 : 2) | parentChanged;
        }
        // The default bits are kept in locals so the same test can later swap in false for
        // retrying and compact once the body is known to run.
        int retryingDefault = parentDefaultsValue & 2;
        if (retryingDefault != 0) {
            loadingMask |= 0x30;
        } else if ((parentChanged & 0x70) == 0) {
            loadingMask |= composer.changed(retrying) ? 32 : 16;
        }
        int compactDefault = parentDefaultsValue & 4;
        if (compactDefault != 0) {
            loadingMask |= 0x180;
        } else if ((parentChanged & 0x380) == 0) {
            loadingMask |= composer.changed(compact) ? 256 : 128;
        }
        if ((parentDefaultsValue & 8) != 0) {
            loadingMask |= 0xc00;
        } else if ((parentChanged & 0x1c00) == 0) {
            // The lambda is compared by instance rather than by equality, so a new lambda object
            // on each parent composition counts as a change.
            loadingMask |= composer.changedInstance(onRetry) ? 2048 : 1024;
        }
        // The test masks the low two bits of each slot. Both "unchanged" (2) and "defaulted" (6)
        // leave 2 there, so 1170 = 2 + 16 + 128 + 1024 means no parameter reported a change. A
        // slot holding 4 fails the test, and the body runs even if the composer could skip.
        if ((loadingMask & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are substituted only when the body runs; the restart lambdas later capture
            // these resolved values.
            if (retryingDefault != 0) {
                retrying = false;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(11966656, loadingMask, -1, "com.eldetor.app.ui.AppRequestNotice (AppRequestNotice.kt:25)");
            }
            // Every surface, text, accent, border and highlight color used below is read from this
            // one appearance object.
            AnimeAppearance appearance = (AnimeAppearance) composer.consume(RowColorsKt.getLocalRowColors());
            composer.startReplaceGroup(-2121791919);
            // Compact single-row variant for general failures
            if (compact && failure.getKind() == ErrorKind.GENERAL) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                long background = appearance.getSurface();
                float cornerRadius = 12;
                // Full-width row with the surface color, 12dp rounded corners and 12dp horizontal
                // padding. cornerRadius serves as both the radius and the padding, so changing it
                // changes both.
                Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4$default(ComposeBridgesKt.background_bw27NRU(fillWidth,
                        background, ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(cornerRadius))), DpKt.getDp(cornerRadius), 0.0F, 2, null);
                Alignment.Companion alignments = Alignment.Companion;
                Alignment.Vertical centerVertically = alignments.getCenterVertically();
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                composer.startReplaceableGroup(-1323940314);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 rowFactory = nodeCompanion.getConstructor();
                Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                // Layout node sequence. It reports an invalid applier, creates the node on first
                // insertion or reuses it on recomposition, then sets the measure policy and the
                // composition locals. The composite key hash is updated only when inserting or
                // when it differs from the remembered value. Every later row, box and column
                // repeats this pattern. Each must be closed with endReplaceableGroup, endNode and
                // two endReplaceableGroup calls, in that order.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 rowHashSetter = nodeCompanion.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                    rowUpdater.updateRememberedValue(rowKeyHash);
                    rowUpdater.apply(rowKeyHash, rowHashSetter);
                }
                // The modifier is materialized onto the node before the children are emitted, so
                // the background, padding and click handling wrap the content that follows.
                rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                String title = failure.getTitle();
                long titleColor = appearance.getTextPrimary();
                long titleSize = TextUnitKt.getSp(13);
                // The title takes the remaining width through weight 1 with fill, so the retry
                // control keeps its natural size at the end of the row. The title is drawn at 13sp
                // in the primary text color.
                ComposeBridgesKt.Text_4IGK_g(title, rowScope.weight(modifierCompanion, 1.0F, true), titleColor, titleSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
                // The retry control is at least 48dp tall. It passes !retrying as its enabled
                // flag, so taps are ignored during a retry. It calls onRetry with the button role
                // and reuses the 12dp horizontal padding.
                Modifier retryModifier = ComposeBridgesKt.padding_VpY3zN4$default(QuietClickKt.quietClickDefault(
                        ComposeBridgesKt.heightIn_VpY3zN4$default(modifierCompanion, DpKt.getDp(48), 0.0F, 2, null), !retrying, null,
                        ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c()), false, onRetry, 10, null), DpKt.getDp(cornerRadius), 0.0F, 2, null);
                Alignment center = alignments.getCenter();
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Function0 boxFactory = nodeCompanion.getConstructor();
                Function3 boxContent = LayoutKt.modifierMaterializerOf(retryModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(boxFactory);
                } else {
                    composer.useNode();
                }
                Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 boxHashSetter = nodeCompanion.getSetCompositeKeyHash();
                if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                    boxUpdater.updateRememberedValue(boxKeyHash);
                    boxUpdater.apply(boxKeyHash, boxHashSetter);
                }
                boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                String retryText = Strings.text("retry");
                long retryColor = appearance.getAccent();
                composer.startReplaceGroup(-182220139);
                // The alpha lambda is rebuilt only when retrying's slot reads 32 (changed) or
                // nothing has been remembered yet. It captures retrying, so a stale instance would
                // keep the old visibility.
                int retryingChanged = (loadingMask & 0x70) == 32 ? 1 : 0;
                Object alphaBlock = composer.rememberedValue();
                if (retryingChanged != 0 || alphaBlock == Composer.Companion.getEmpty()) {
                    boolean hideText = retrying;
                    // Hides the retry label while the loading indicator is shown
                    final class CompactRetryAlpha extends Lambda implements Function1 {
                        public CompactRetryAlpha() {
                            super(1);
                        }

                        public final void invoke(GraphicsLayerScope $this$graphicsLayer) {
                            Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                            // Alpha 0 keeps the label in layout instead of removing it. The
                            // centered box therefore keeps the label's size while the indicator
                            // sits over it.
                            $this$graphicsLayer.setAlpha(hideText ? 0.0F : 1.0F);
                        }

                        @Override
                        public Object invoke(Object layerScope) {
                            invoke((GraphicsLayerScope) layerScope);
                            return Unit.INSTANCE;
                        }
                    }
                    alphaBlock = new CompactRetryAlpha();
                    composer.updateRememberedValue(alphaBlock);
                }
                Function1 alphaLayer = (Function1) alphaBlock;
                composer.endReplaceGroup();
                ComposeBridgesKt.Text_4IGK_g(retryText, GraphicsLayerModifierKt.graphicsLayer(modifierCompanion, alphaLayer), retryColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                composer.startReplaceGroup(-182218656);
                // The indicator is emitted after the text in the same centered box, so it draws on
                // top of the hidden label.
                if (retrying) {
                    ProgressIndicatorBridgesKt.ProgressIndicator_Y0xEhic(null, true, 0L, false, composer, 48, 13);
                }
                composer.endReplaceGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // This branch returns early, so it must end the restart group and register its own
                // restart lambda here. Otherwise the group stack would be left open and the scope
                // could not re-run showNotice.
                ScopeUpdateScope restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    boolean retryingValue = retrying;
                    boolean compactValue = compact;
                    final class CompactRestart extends Lambda implements Function2 {
                        public CompactRestart() {
                            super(2);
                        }

                        public final void invoke(Composer restartComposer, int changed) {
                            // Re-enters showNotice with the captured values and the caller's flags
                            // with the lowest bit set. parentDefaultsValue is passed unchanged, so
                            // defaulted parameters resolve the same way again.
                            AppRequestNotice.showNotice(failure, retryingValue, compactValue, onRetry, restartComposer,
                                    RecomposeScopeImplKt.updateChangedFlags(parentChanged | 1), parentDefaultsValue);
                        }

                        @Override
                        public Object invoke(Object restartComposer, Object changed) {
                            invoke((Composer) restartComposer, ((Number) changed).intValue());
                            return Unit.INSTANCE;
                        }
                    }
                    restartScope.updateScope(new CompactRestart());
                }
                return;
            }
            // Closes the group opened before the compact test; the card is built outside it.
            composer.endReplaceGroup();
            // Null unless a provider supplies a callback. This value decides whether a LOGIN
            // failure gets its action button and what that button calls.
            Function0 dismissCallback = (Function0) composer.consume(dismissCallbackLocal);
            RoundedCornerShape cardShape = ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(18));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // One 18dp shape is shared by the background and the 1dp border, so the border follows
            // the background outline. The card fills the width and spaces its column children 14dp
            // apart.
            Modifier cardBorder = ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                    appearance.getSurface(), cardShape), DpKt.getDp(1), appearance.getBorder(), cardShape);
            // cardPadding also becomes the horizontal padding inside the action button.
            float cardPadding = 20;
            Modifier cardModifier = ComposeBridgesKt.padding_3ABfNKs(cardBorder, DpKt.getDp(cardPadding));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical columnSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(14));
            composer.startReplaceableGroup(-483455358);
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, alignments.getStart(), composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(cardModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnHashSetter = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnHashSetter);
            }
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            // spacing is reused for several things: the header row gap, the icon tile corners, the
            // status box corners and padding, and the action button corners.
            float spacing = 12;
            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(spacing));
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowSpacing, centerVertically, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Function0 rowFactory = nodeCompanion.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowHashSetter = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowHashSetter);
            }
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A 40dp icon tile whose semantics are cleared through NoOpSemanticsBlock, so
            // accessibility services skip the icon and the title carries the meaning.
            Modifier iconModifier = ComposeBridgesKt.background_bw27NRU(SemanticsModifierKt.clearAndSetSemantics(ComposeBridgesKt.size_3ABfNKs(modifierCompanion,
                    DpKt.getDp(40)), NoOpSemanticsBlock.INSTANCE), appearance.getIconBackground(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(spacing)));
            Alignment center = alignments.getCenter();
            composer.startReplaceableGroup(733328855);
            MeasurePolicy iconPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int iconKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap iconLocals = composer.getCurrentCompositionLocalMap();
            Function0 iconFactory = nodeCompanion.getConstructor();
            Function3 iconContent = LayoutKt.modifierMaterializerOf(iconModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(iconFactory);
            } else {
                composer.useNode();
            }
            Composer iconUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(iconUpdater, iconPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(iconUpdater, iconLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 iconHashSetter = nodeCompanion.getSetCompositeKeyHash();
            if (iconUpdater.getInserting() || !Intrinsics.areEqual(iconUpdater.rememberedValue(), iconKeyHash)) {
                iconUpdater.updateRememberedValue(iconKeyHash);
                iconUpdater.apply(iconKeyHash, iconHashSetter);
            }
            iconContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScopeInstance iconBoxScope = BoxScopeInstance.INSTANCE;
            ErrorKind kind = failure.getKind();
            ErrorKind restricted = ErrorKind.RESTRICTED;
            // RESTRICTED shows a 24dp lock icon in the accent color. Every other kind shows a
            // semibold 23sp exclamation mark.
            if (kind == restricted) {
                composer.startReplaceGroup(-1608427347);
                PlayerIconKt.playerIcon("lock", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, DpKt.getDp(24)), appearance.getAccent(),
                        null, 0L, composer, 54, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1608424925);
                ComposeBridgesKt.Text_4IGK_g("!", null, appearance.getAccent(), TextUnitKt.getSp(23), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199686, 0, 131026);
                composer.endReplaceGroup();
            }
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The title sits beside the icon at 17sp semibold in the secondary text color,
            // vertically centered with the tile.
            ComposeBridgesKt.Text_4IGK_g(failure.getTitle(), null, appearance.getTextSecondary(), TextUnitKt.getSp(17), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The detail text is a direct child of the column rather than of the header row, so it
            // wraps across the full card width below the icon and title.
            ComposeBridgesKt.Text_4IGK_g(failure.getDetail(), null, appearance.getTextPrimary(), TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.startReplaceGroup(-1560077473);
            // Restricted: status and until-date box
            if (failure.getKind() == restricted) {
                // The status wording depends only on isManual. Manual restrictions use a fixed
                // until text. Otherwise the until text is a formatted end time, or a fallback text
                // when until is absent.
                String statusLabel;
                if (failure.isManual()) {
                    statusLabel = Strings.text("copy_d98a0eb9d1f9");
                } else {
                    statusLabel = Strings.text("copy_d606d8056c9e");
                }
                String untilLabel;
                if (failure.isManual()) {
                    untilLabel = Strings.text("copy_0b401c148330");
                } else {
                    Number until = failure.getUntil();
                    if (until != null) {
                        // until holds seconds, and Date expects milliseconds, hence the
                        // multiplication by 1000; for example, 90 becomes 90,000 ms. The locale
                        // comes from the current app language code, and SimpleDateFormat applies
                        // the default time zone.
                        long untilSeconds = until.longValue();
                        untilLabel = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.forLanguageTag(Strings.instance.currentLanguage().code()))
                                .format(new Date(1000 * untilSeconds));
                    } else {
                        untilLabel = null;
                    }
                    // untilLabel can be null here only when until was null.
                    if (untilLabel == null) {
                        untilLabel = Strings.text("copy_4aff5aefbf43");
                    } else {
                        Intrinsics.checkNotNull(untilLabel);
                    }
                }
                String dateLabel;
                // dateLabel formats the same moment with a pattern taken from the string table and
                // is used only in the spoken description. For manual restrictions, or when until
                // is absent, it reuses untilLabel.
                if (!failure.isManual() && failure.getUntil() != null) {
                    dateLabel = new SimpleDateFormat(Strings.text("copy_8fbc9a9e72c3"), Locale.forLanguageTag(Strings.instance.currentLanguage().code()))
                            .format(new Date(1000 * failure.getUntil().longValue()));
                } else {
                    dateLabel = untilLabel;
                }
                Modifier statusWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                composer.startReplaceGroup(-1560054777);
                // The non-short-circuit | makes both changed() calls run on every composition,
                // which keeps the composer's slot reads in a fixed order. The lambda is rebuilt
                // when either label differs.
                boolean labelsChanged = composer.changed(statusLabel) | composer.changed(dateLabel);
                Object semanticsBlock = composer.rememberedValue();
                if (labelsChanged || semanticsBlock == Composer.Companion.getEmpty()) {
                    String semanticsStatus = statusLabel;
                    String semanticsDate = dateLabel;
                    final class StatusSemantics extends Lambda implements Function1 {
                        public StatusSemantics() {
                            super(1);
                        }

                        public final void invoke(SemanticsPropertyReceiver $this$clearAndSetSemantics) {
                            Intrinsics.checkNotNullParameter($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
                            // The box's child semantics are replaced by one description built from
                            // the status and date labels, so screen readers hear a single item
                            // even though the visible text shows untilLabel.
                            SemanticsPropertiesKt.setContentDescription($this$clearAndSetSemantics, Strings.text("play_label_value", semanticsStatus, semanticsDate));
                        }

                        @Override
                        public Object invoke(Object receiver) {
                            invoke((SemanticsPropertyReceiver) receiver);
                            return Unit.INSTANCE;
                        }
                    }
                    semanticsBlock = new StatusSemantics();
                    composer.updateRememberedValue(semanticsBlock);
                }
                Function1 statusSemantics = (Function1) semanticsBlock;
                composer.endReplaceGroup();
                String statusText = statusLabel;
                String untilText = untilLabel;
                // Content of the status box. It receives the box's constraints so it can choose
                // between a row and a column based on the available width.
                final class StatusContent extends Lambda implements Function3 {
                    public StatusContent() {
                        super(3);
                    }

                    public final void invoke(BoxWithConstraintsScope $this$BoxWithConstraints, Composer contentComposer, int changed) {
                        Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
                        // Uses the same slot scheme as showNotice. It records whether the scope
                        // changed, then skips only when the tested bits report no change and the
                        // composer allows skipping.
                        if ((changed & 0xe) == 0) {
                            changed |= contentComposer.changed($this$BoxWithConstraints) ? 4 : 2;
                        }
                        if ((changed & 0x5b) == 18 && contentComposer.getSkipping()) {
                            contentComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-847098969, changed, -1,
                                        "com.eldetor.app.ui.AppRequestNotice.<anonymous>.<anonymous> (AppRequestNotice.kt:53)");
                            }
                            contentComposer.startReplaceGroup(-182156304);
                            // Stack vertically when narrower than 280dp or with large font scale
                            int stacked = ComposeBridgesKt.compareTo_0680j_4(ComposeBridgesKt.getMaxWidth_D9Ej5fM($this$BoxWithConstraints), DpKt.getDp(280)) >= 0
                                    && !(((Density) contentComposer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() > 1.15F) ? 0 : 1;
                            contentComposer.endReplaceGroup();
                            if (stacked != 0) {
                                // Stacked layout: status above the until text, 6dp apart, both
                                // aligned to the start.
                                contentComposer.startReplaceGroup(-182154287);
                                Arrangement.HorizontalOrVertical labelSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(6));
                                contentComposer.startReplaceableGroup(-483455358);
                                Modifier.Companion innerCompanion = Modifier.Companion;
                                MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(labelSpacing, Alignment.Companion.getStart(), contentComposer, 6);
                                contentComposer.startReplaceableGroup(-1323940314);
                                int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                                CompositionLocalMap innerLocals = contentComposer.getCurrentCompositionLocalMap();
                                ComposeUiNode.Companion innerNodeCompanion = ComposeUiNode.Companion;
                                Function0 innerFactory = innerNodeCompanion.getConstructor();
                                Function3 innerContent = LayoutKt.modifierMaterializerOf(innerCompanion);
                                if (contentComposer.getApplier() == null) {
                                    ComposablesKt.invalidApplier();
                                }
                                contentComposer.startReusableNode();
                                if (contentComposer.getInserting()) {
                                    contentComposer.createNode(innerFactory);
                                } else {
                                    contentComposer.useNode();
                                }
                                Composer innerUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                                ComposeBridgesKt.Updater_set_impl(innerUpdater, innerPolicy, innerNodeCompanion.getSetMeasurePolicy());
                                ComposeBridgesKt.Updater_set_impl(innerUpdater, innerLocals, innerNodeCompanion.getSetResolvedCompositionLocals());
                                Function2 innerHashSetter = innerNodeCompanion.getSetCompositeKeyHash();
                                if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                                    innerUpdater.updateRememberedValue(innerKeyHash);
                                    innerUpdater.apply(innerKeyHash, innerHashSetter);
                                }
                                innerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                                contentComposer.startReplaceableGroup(2058660585);
                                ColumnScopeInstance innerColumnScope = ColumnScopeInstance.INSTANCE;
                                ComposeBridgesKt.Text_4IGK_g(statusText, null, appearance.getTextPrimary(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, null, contentComposer, 3072, 0, 131058);
                                ComposeBridgesKt.Text_4IGK_g(untilText, null, appearance.getTextSecondary(), TextUnitKt.getSp(14), null, FontWeight.Companion.getSemiBold(), null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 131026);
                                contentComposer.endReplaceableGroup();
                                contentComposer.endNode();
                                contentComposer.endReplaceableGroup();
                                contentComposer.endReplaceableGroup();
                                contentComposer.endReplaceGroup();
                            } else {
                                // Side-by-side layout: spaceBetween pushes the status to the start
                                // and the until text to the end of the full-width row, both
                                // vertically centered.
                                contentComposer.startReplaceGroup(-182146093);
                                Modifier innerModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                                Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
                                Alignment.Vertical innerCenterVertically = Alignment.Companion.getCenterVertically();
                                contentComposer.startReplaceableGroup(693286680);
                                MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(spaceBetween, innerCenterVertically, contentComposer, 54);
                                contentComposer.startReplaceableGroup(-1323940314);
                                int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                                CompositionLocalMap innerLocals = contentComposer.getCurrentCompositionLocalMap();
                                ComposeUiNode.Companion innerNodeCompanion = ComposeUiNode.Companion;
                                Function0 innerFactory = innerNodeCompanion.getConstructor();
                                Function3 innerContent = LayoutKt.modifierMaterializerOf(innerModifier);
                                if (contentComposer.getApplier() == null) {
                                    ComposablesKt.invalidApplier();
                                }
                                contentComposer.startReusableNode();
                                if (contentComposer.getInserting()) {
                                    contentComposer.createNode(innerFactory);
                                } else {
                                    contentComposer.useNode();
                                }
                                Composer innerUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                                ComposeBridgesKt.Updater_set_impl(innerUpdater, innerPolicy, innerNodeCompanion.getSetMeasurePolicy());
                                ComposeBridgesKt.Updater_set_impl(innerUpdater, innerLocals, innerNodeCompanion.getSetResolvedCompositionLocals());
                                Function2 innerHashSetter = innerNodeCompanion.getSetCompositeKeyHash();
                                if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                                    innerUpdater.updateRememberedValue(innerKeyHash);
                                    innerUpdater.apply(innerKeyHash, innerHashSetter);
                                }
                                innerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                                contentComposer.startReplaceableGroup(2058660585);
                                RowScopeInstance innerRowScope = RowScopeInstance.INSTANCE;
                                ComposeBridgesKt.Text_4IGK_g(statusText, null, appearance.getTextPrimary(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, null, contentComposer, 3072, 0, 131058);
                                ComposeBridgesKt.Text_4IGK_g(untilText, null, appearance.getTextSecondary(), TextUnitKt.getSp(14), null, FontWeight.Companion.getSemiBold(), null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 131026);
                                contentComposer.endReplaceableGroup();
                                contentComposer.endNode();
                                contentComposer.endReplaceableGroup();
                                contentComposer.endReplaceableGroup();
                                contentComposer.endReplaceGroup();
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object scope, Object contentComposer, Object changed) {
                        invoke((BoxWithConstraintsScope) scope, (Composer) contentComposer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The semantics are cleared first in the chain, so the description covers the
                // whole padded box. The content lambda is remembered under its own key and reused
                // across recompositions.
                BoxWithConstraintsKt.BoxWithConstraints(ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.background_bw27NRU(SemanticsModifierKt.clearAndSetSemantics(statusWidth, statusSemantics),
                        appearance.getSurfaceHighlight(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(spacing))), DpKt.getDp(spacing)), null, false,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-847098969, true, new StatusContent(), composer, 54), composer, 3072, 6);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1560027784);
            // Action button; login failures need a dismiss callback
            if (failure.getKind() != restricted && failure.getAction().length() > 0
                    && (failure.getKind() != ErrorKind.LOGIN || dismissCallback != null)) {
                Modifier actionBackground = ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.heightIn_VpY3zN4$default(modifierCompanion,
                        DpKt.getDp(48), 0.0F, 2, null), appearance.getAccent(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(spacing)));
                boolean actionEnabled = !retrying;
                Role buttonRole = ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c());
                composer.startReplaceGroup(-1560018716);
                // The click lambda is rebuilt when failure's slot reads 4, when the dismiss
                // callback changed, or when onRetry's slot reads 2048. These are the three values
                // the lambda captures.
                boolean actionChanged = (loadingMask & 0xe) == 4 | composer.changed(dismissCallback) | (loadingMask & 0x1c00) == 2048;
                Object actionBlock = composer.rememberedValue();
                if (actionChanged || actionBlock == Composer.Companion.getEmpty()) {
                    final class ActionClick extends Lambda implements Function0 {
                        public ActionClick() {
                            super(0);
                        }

                        /**
                         * LOGIN failures call the dismiss callback and do nothing if it is null;
                         * every other kind calls onRetry.
                         */
                        public final void run() {
                            Function0 action;
                            if (failure.getKind() == ErrorKind.LOGIN) {
                                action = dismissCallback;
                                if (action == null) {
                                    return;
                                }
                            } else {
                                action = onRetry;
                            }
                            action.invoke();
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    actionBlock = new ActionClick();
                    composer.updateRememberedValue(actionBlock);
                }
                Function0 actionClick = (Function0) actionBlock;
                composer.endReplaceGroup();
                // The button is at least 48dp tall, has the button role and the accent background,
                // and is disabled while retrying. It uses 20dp of horizontal padding, taken from
                // cardPadding.
                Modifier actionModifier = ComposeBridgesKt.padding_VpY3zN4$default(QuietClickKt.quietClickDefault(actionBackground,
                        actionEnabled, null, buttonRole, true, actionClick, 2, null), DpKt.getDp(cardPadding), 0.0F, 2, null);
                Alignment actionAlignment = alignments.getCenter();
                composer.startReplaceableGroup(733328855);
                MeasurePolicy actionPolicy = BoxKt.rememberBoxMeasurePolicy(actionAlignment, false, composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int actionKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap actionLocals = composer.getCurrentCompositionLocalMap();
                Function0 actionFactory = nodeCompanion.getConstructor();
                Function3 actionContent = LayoutKt.modifierMaterializerOf(actionModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(actionFactory);
                } else {
                    composer.useNode();
                }
                Composer actionUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(actionUpdater, actionPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(actionUpdater, actionLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 actionHashSetter = nodeCompanion.getSetCompositeKeyHash();
                if (actionUpdater.getInserting() || !Intrinsics.areEqual(actionUpdater.rememberedValue(), actionKeyHash)) {
                    actionUpdater.updateRememberedValue(actionKeyHash);
                    actionUpdater.apply(actionKeyHash, actionHashSetter);
                }
                actionContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                String actionText = failure.getAction();
                // The label is drawn in the surface highlight color on the accent background,
                // while the status box uses that same color as its background.
                long actionColor = appearance.getSurfaceHighlight();
                composer.startReplaceGroup(-182118347);
                // The label uses the same remembered alpha scheme as the compact retry label,
                // keyed on retrying's slot reading 32.
                int retryingChanged = (loadingMask & 0x70) == 32 ? 1 : 0;
                Object alphaBlock = composer.rememberedValue();
                if (retryingChanged != 0 || alphaBlock == Composer.Companion.getEmpty()) {
                    boolean hideText = retrying;
                    // Hides the action label while the loading indicator is shown
                    final class ActionAlpha extends Lambda implements Function1 {
                        public ActionAlpha() {
                            super(1);
                        }

                        public final void invoke(GraphicsLayerScope $this$graphicsLayer) {
                            Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                            $this$graphicsLayer.setAlpha(hideText ? 0.0F : 1.0F);
                        }

                        @Override
                        public Object invoke(Object layerScope) {
                            invoke((GraphicsLayerScope) layerScope);
                            return Unit.INSTANCE;
                        }
                    }
                    alphaBlock = new ActionAlpha();
                    composer.updateRememberedValue(alphaBlock);
                }
                Function1 alphaLayer = (Function1) alphaBlock;
                composer.endReplaceGroup();
                ComposeBridgesKt.Text_4IGK_g(actionText, GraphicsLayerModifierKt.graphicsLayer(modifierCompanion, alphaLayer), actionColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                composer.startReplaceGroup(-182116864);
                if (retrying) {
                    ProgressIndicatorBridgesKt.ProgressIndicator_Y0xEhic(null, true, 0L, false, composer, 48, 13);
                }
                composer.endReplaceGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            // Closes the action group, then the column's content group, its node and its two
            // layout groups, in reverse order of opening.
            composer.endReplaceGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the restart lambda for the card path. When the composer returns no scope, no
        // lambda is stored.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            boolean retryingValue = retrying;
            boolean compactValue = compact;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int changed) {
                    AppRequestNotice.showNotice(failure, retryingValue, compactValue, onRetry, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(parentChanged | 1), parentDefaultsValue);
                }

                @Override
                public Object invoke(Object restartComposer, Object changed) {
                    invoke((Composer) restartComposer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new Restart());
        }
    }

    /**
     * Returns the shared static instance so callers can provide or read the same composition
     * local.
     */
    public static final ProvidableCompositionLocal getNoticeVisibleLocal() {
        return noticeVisibleLocal;
    }

    public static final ProvidableCompositionLocal getDismissCallbackLocal() {
        return dismissCallbackLocal;
    }
}
