/*
 * Draws a full-screen playback error overlay: a dimming radial backdrop, an icon with a title, an
 * optional subtitle, and a wrapping row of pill buttons for retry and one secondary action.
 * showOverlay drives it; it resolves defaulted arguments, decides from the error kind whether
 * retry is offered, and asks retryState for the retry label. Inside BoxWithConstraints it then
 * reserves top and bottom space per ScreenLayout and feeds the measured width, height, font scale
 * and leftover height to layoutMetrics, whose result sizes every element below. buildMessage
 * supplies the subtitle, errorStyle the header icon and colors, ErrorCapsuleButton each button,
 * and RetryClick routes a press to the login or retry handler. Both composables follow the Compose
 * restart-group protocol: per-parameter change bits decide whether the body can be skipped, a
 * stored lambda re-invokes the function on recomposition, and every start call must stay paired
 * with its end call in reverse order.
 */
package app.ui;


import app.account.Strings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;


/**
 * Only static functions and nested single-instance lambda classes live here, and none of them
 * holds mutable state, so every value the overlay shows arrives through parameters or composition
 * locals.
 */
public final class PlayerErrorOverlayKt {
    /**
     * Draws one pill-shaped button: an outer centered Box carries the click handling and a minimum
     * height, and inside it a fixed-height Row paints the background and a 1dp border, then an
     * optional icon and a single line of text. Of the eight defaultable parameters only enabled is
     * given a real value when its default bit is set (true); for the others the default bit just
     * marks the parameter as static in the change flags.
     */
    public static final void ErrorCapsuleButton(String text, String iconName, long containerColor, long borderColor,
            long contentColor, LayoutMetrics metrics, boolean enabled, Function0 onClick, Composer composer, int changed,
            int defaultMask) {
        // Each parameter owns three bits of changed, starting at bit 1: text uses 0xe, iconName
        // 0x70, and so on up to onClick at 0x1c00000. Within a slot, 2 means same as last time, 4
        // means different and 6 means static, while bit 0 forces the body to run.
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(252005283);
        // Compose change flags: one group of bits per parameter, used to skip when nothing changed.
        if ((defaultMask & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // The composer is asked only when the caller left this slot at zero (uncertain); if
            // the caller already knew the answer, its bits are kept and no comparison is made.
            dirty = changed | (composerStartRestartGroup.changed(text) ? 4 : 2);
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.changed(iconName) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.changed(containerColor) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.changed(borderColor) ? 2048 : 1024;
        }
        if ((defaultMask & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.changed(contentColor) ? 16384 : 8192;
        }
        if ((defaultMask & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.changed(metrics) ? 131072 : 65536;
        }
        // The default bit for enabled is kept in a local because it is needed twice: here to mark
        // the slot static, and again in the body to substitute true.
        int enabledDefault = defaultMask & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.changed(enabled) ? 1048576 : 524288;
        }
        if ((defaultMask & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            // Lambdas go through changedInstance, which compares by identity, so a new lambda
            // object on every recomposition counts as different even when it does the same thing.
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 8388608 : 4194304;
        }
        // Mask 0x16db6db keeps bit 0 plus the lowest and highest bit of every slot, and 4793490
        // (0x492492) is the pattern in which each slot reads same. Same (2) and static (6) differ
        // only in the middle bit, so both pass; any different or uncertain slot, or a set force
        // bit, sends control to the else branch and redraws the button.
        if ((dirty & 0x16db6db) == 4793490 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // The default is substituted only on the drawing path; on the skip path enabled keeps
            // whatever the caller passed, and that is what the restart lambda then captures.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(252005283, dirty, -1, "com.example.app.ui.PlayerErrorCapsuleButton (PlayerErrorOverlay.kt:514)");
            }
            // The int overload takes a percentage, so 50 rounds each end into a half circle
            // whatever height metrics.buttonHeight gives.
            RoundedCornerShape capsuleShape = RoundedCornerShapeKt.RoundedCornerShape(50);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The clickable area sits on the outer Box, not on the painted Row, with a minimum
            // height of metrics.buttonMinHeight and no maximum (NaN). enabled is handed to
            // quietClickDefault twice and the button role is attached, so accessibility services
            // report a button.
            Modifier clickModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.heightIn_VpY3zN4(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(metrics.buttonMinHeight()), Float.NaN), enabled, null,
                    ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c()), enabled, onClick, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment center = alignment.getCenter();
            // Start of an inline Box layout. The replaceable groups opened here must close in
            // reverse at the end of the method; dropping or reordering any start or end call
            // corrupts the composition's slot table.
            composerStartRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composerStartRestartGroup, 6);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int boxHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap boxLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            // On first composition (getInserting) a new layout node is built from this factory; on
            // later passes the existing node is reused and only its measure policy, composition
            // locals and key hash are refreshed.
            Function0 boxFactory = node.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(clickModifier);
            // invalidApplier fails at once when no applier is attached, since a layout node can be
            // neither created nor updated without one.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(boxFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetHash = node.getSetCompositeKeyHash();
            // The key hash is written only on first insertion or when it differs from the
            // remembered copy, which avoids a node update on every recomposition.
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxHash)) {
                boxUpdater.updateRememberedValue(boxHash);
                boxUpdater.apply(boxHash, boxSetHash);
            }
            // Applies the outer modifier chain, minimum height and click handling, to the Box node
            // before its children are emitted.
            boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Modifier order matters: height is fixed first, then background and a 1dp border are
            // both shaped to the pill, and horizontal padding of metrics.buttonPaddingX comes last
            // so it only insets the children and does not shrink the painted pill. Vertical
            // padding is zero because the Row centers its children vertically.
            Modifier capsuleModifier = ComposeBridgesKt.padding_VpY3zN4(ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.height_3ABfNKs(modifierCompanion,
                    ComposeBridgesKt.Dp_constructor_impl(metrics.buttonHeight())), containerColor, capsuleShape), ComposeBridgesKt.Dp_constructor_impl(1), borderColor,
                    capsuleShape), ComposeBridgesKt.Dp_constructor_impl(metrics.buttonPaddingX()), 0.0F);
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Five dp separate the icon from the label.
            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(5));
            composerStartRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowSpacing, centerVertically, composerStartRestartGroup, 54);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int rowHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap rowLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Function0 rowFactory = node.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(capsuleModifier);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(rowFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowSetHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                rowUpdater.updateRememberedValue(rowHash);
                rowUpdater.apply(rowHash, rowSetHash);
            }
            // Materializes the capsule modifier on the Row node; metrics supply both its fixed
            // height and the outer minimum height, so a metrics change alters the pill and its
            // clickable floor together.
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The conditional icon gets its own replace group so that adding or removing it when
            // iconName changes does not shift the slots of the text that follows.
            composerStartRestartGroup.startReplaceGroup(1805894077);
            // The icon is drawn only when iconName fails the StringsKt.isBlank check. Otherwise the capsule
            // shows text alone, and the spacing applies only between children.
            if (!StringsKt.isBlank(iconName)) {
                // clearAndSetSemantics with an empty block hides the icon from accessibility, so
                // only the label is read. The change flags are repacked for playerIcon: dirty >> 3
                // & 0xe moves iconName's slot (0x70) into playerIcon's first slot, and dirty >> 6
                // & 0x380 moves contentColor's slot (0xe000) into its third slot, where
                // contentColor is passed.
                PlayerIconKt.playerIcon(iconName, SemanticsModifierKt.clearAndSetSemantics(ComposeBridgesKt.size_3ABfNKs(modifierCompanion,
                        ComposeBridgesKt.Dp_constructor_impl(metrics.buttonIconSize())), CapsuleIconSemantics.INSTANCE), contentColor, null, 0L,
                        composerStartRestartGroup, dirty >> 3 & 0xe | dirty >> 6 & 0x380, 24);
            }
            composerStartRestartGroup.endReplaceGroup();
            // The label is one line at metrics.buttonTextSize sp in medium weight, ellipsized when
            // too long. Its flags reuse this method's bits: dirty & 0xe is text's own slot, dirty
            // >> 6 & 0x380 carries contentColor into Text's color slot, and 0x30000 marks the
            // constant fontWeight as static.
            ComposeBridgesKt.Text_4IGK_g(text, null, contentColor, TextUnitKt.getSp(metrics.buttonTextSize()), null, FontWeight.Companion.getMedium(), null, 0L, null,
                    null, 0L, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composerStartRestartGroup,
                    dirty & 0xe | 0x30000 | dirty >> 6 & 0x380, 3504, 116690);
            // Closes, innermost first, the Row content group, the Row node and the Row's two
            // layout groups, then the same four for the outer Box.
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when the runtime may need to re-run this call; the
        // lambda stored there re-invokes the button with the captured arguments.
        ScopeUpdateScope restartScope = composerStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            // enabled may have been reassigned above, so it is copied to an effectively final
            // local that the local class below is allowed to capture.
            boolean finalEnabled = enabled;
            final class CapsuleRestart extends Lambda implements Function2 {
                public CapsuleRestart() {
                    super(2);
                }

                /**
                 * The int argument is ignored; the flags are rebuilt from the original changed
                 * with bit 0 set and passed through updateChangedFlags, together with the original
                 * defaultMask, via invokeErrorCapsuleButton, which forwards unchanged.
                 */
                public final void recompose(Composer restartComposer, int ignored) {
                    PlayerErrorOverlayKt.invokeErrorCapsuleButton(text, iconName, containerColor, borderColor,
                            contentColor, metrics, finalEnabled, onClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            defaultMask);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            // updateScope replaces the stored restart lambda each time the group ends, so it holds
            // the arguments of the latest call.
            restartScope.updateScope(new CapsuleRestart());
        }
    }

    /**
     * Entry point of the overlay. state, layout, contentTone and onRetry are required; modifier,
     * onLogin, errorAction, topPadding, bottomPadding and cooldownSeconds are optional through
     * defaultMask bits 0x10 to 0x200. The body builds a full-size backdrop and leaves all measured
     * layout to the OverlayContent lambda, which runs once BoxWithConstraints knows its
     * constraints.
     */
    public static final void showOverlay(TrackInfo state, ScreenLayout layout, ContentTone contentTone,
            Function0 onRetry, Modifier modifier, Function0 onLogin, ErrorAction errorAction,
            float topPadding, float bottomPadding, int cooldownSeconds, Composer composer, int changed,
            int defaultMask) {
        int dirty = changed;
        // These checks fail immediately when a required argument is null; the tone is reported
        // under the name tone rather than contentTone.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(layout, "layout");
        Intrinsics.checkNotNullParameter(contentTone, "tone");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        Composer composerStartRestartGroup = composer.startRestartGroup(-47815040);
        if ((defaultMask & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Same three-state scheme as in ErrorCapsuleButton: 4 different, 2 same, 6 static, one
            // three-bit slot per parameter in declaration order, ten slots in all.
            dirty = (composerStartRestartGroup.changed(state) ? 4 : 2) | changed;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerStartRestartGroup.changed(layout) ? 32 : 16;
        }
        if ((defaultMask & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerStartRestartGroup.changed(contentTone) ? 256 : 128;
        }
        if ((defaultMask & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onRetry) ? 2048 : 1024;
        }
        // The default bits of the six optional parameters are kept in locals because the else
        // branch below substitutes default values only where these bits are set.
        int modifierDefault = defaultMask & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerStartRestartGroup.changed(modifier) ? 16384 : 8192;
        }
        int onLoginDefault = defaultMask & 0x20;
        if (onLoginDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onLogin) ? 131072 : 65536;
        }
        int actionDefault = defaultMask & 0x40;
        if (actionDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerStartRestartGroup.changed(errorAction) ? 1048576 : 524288;
        }
        int topDefault = defaultMask & 0x80;
        if (topDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerStartRestartGroup.changed(topPadding) ? 8388608 : 4194304;
        }
        int bottomDefault = defaultMask & 0x100;
        if (bottomDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerStartRestartGroup.changed(bottomPadding) ? 67108864 : 33554432;
        }
        int cooldownDefault = defaultMask & 0x200;
        if (cooldownDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerStartRestartGroup.changed(cooldownSeconds) ? 536870912 : 268435456;
        }
        Modifier resolvedModifier;
        Function0 resolvedOnLogin;
        ErrorAction resolvedAction;
        // 306783378 is 0x12492492, the all-same pattern across ten slots, and 0x5b6db6db extends
        // the button's mask to them. On the skip path nothing is substituted, so the resolved
        // locals take the caller's values, possibly null, for the restart lambda.
        if ((dirty & 0x5b6db6db) == 306783378 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedOnLogin = onLogin;
            resolvedAction = errorAction;
        } else {
            // Defaults: an empty Modifier, no login handler, no secondary action, zero dp top and
            // bottom padding and no cooldown.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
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
                topPadding = ComposeBridgesKt.Dp_constructor_impl(0);
            }
            if (bottomDefault != 0) {
                bottomPadding = ComposeBridgesKt.Dp_constructor_impl(0);
            }
            if (cooldownDefault != 0) {
                cooldownSeconds = 0;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-47815040, dirty, -1, "com.example.app.ui.PlayerErrorOverlay (PlayerErrorOverlay.kt:287)");
            }
            // Density supplies the font scale later given to layoutMetrics, the layout direction
            // resolves start and end insets in Landscape, and the safe-content insets become
            // padding values that Landscape adds to its own spacing.
            Density density = (Density) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composerStartRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            PaddingValues safeInsets = WindowInsetsKt.asPaddingValues(WindowInsets_notMobileKt.getSafeContent(WindowInsets.Companion, composerStartRestartGroup, 8),
                    composerStartRestartGroup, 0);
            // errorStyle supplies the icon name and the tint, background and border colors used by
            // the header icon.
            ErrorStyle style = errorStyle(state.getKind());
            UiErrorType status = state.getKind();
            boolean showRetry;
            // RESTRICTED never offers retry. LOGIN offers it only when a login handler was given
            // and the message passes the StringsKt.isBlank check. Every other status also needs
            // isRetryable().
            switch (status) {
                case RESTRICTED:
                    showRetry = false;
                    break;
                case LOGIN:
                    showRetry = resolvedOnLogin != null && !StringsKt.isBlank(state.getAction());
                    break;
                default:
                    showRetry = state.isRetryable() && !StringsKt.isBlank(state.getAction());
                    break;
            }
            // Example: with cooldownSeconds 5 and a NETWORK_ERROR, retry carries the cooldown
            // label formatted with 5; with the same cooldown and a LOGIN error the state's own
            // action text is used. showRetry above still decides whether that button appears at
            // all.
            ErrorMessage retry = retryState(state, cooldownSeconds);
            // The secondary action is dropped for RESTRICTED and LOGIN, so those screens offer at
            // most the retry or login button.
            ErrorAction visibleAction = state.getKind() != UiErrorType.RESTRICTED
                    && state.getKind() != UiErrorType.LOGIN ? resolvedAction : null;
            // The gradient is drawn behind the overlay content at the full size of the caller's
            // modifier, so it dims whatever the overlay covers.
            Modifier backdropModifier = DrawModifierKt.drawBehind(
                    SizeKt.fillMaxSize(resolvedModifier, 1.0F),
                    BackdropGradient.INSTANCE);
            // topPadding and bottomPadding may be reassigned by the default handling above, so
            // they are copied to effectively final locals before the local class can capture them;
            // the other copies give the class plain names to read.
            float top = topPadding;
            float bottom = bottomPadding;
            boolean retryVisible = showRetry;
            Function0 loginHandler = resolvedOnLogin;
            // Content of BoxWithConstraints; it is composed with the incoming constraints, so
            // getMaxWidth and getMaxHeight of scope are the real space available to the overlay.
            final class OverlayContent extends Lambda implements Function3 {
                public OverlayContent() {
                    super(3);
                }

                public final void content(BoxWithConstraintsScope scope, Composer contentComposer, int contentChanged) {
                    Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                    // 0x5b with target 18 applies the same skip test to the lambda's first two
                    // slots and its force bit.
                    if ((contentChanged & 0xe) == 0) {
                        contentChanged |= contentComposer.changed(scope) ? 4 : 2;
                    }
                    if ((contentChanged & 0x5b) == 18 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1395434390, contentChanged, -1,
                                    "com.example.app.ui.PlayerErrorOverlay.<anonymous> (PlayerErrorOverlay.kt:320)");
                        }
                        float topSpace;
                        float bottomSpace;
                        // Reserved top and bottom space per layout. Compact uses a fixed 48 on
                        // both sides, Portrait takes the caller's paddings unchanged, and
                        // Landscape adds 64 to the top safe inset and 108 to the bottom one; for
                        // example safe insets of 24 and 0 give 88 on top and 108 below. An enum
                        // value not listed throws.
                        switch (layout) {
                            case Compact:
                                {
                                    float space = 48;
                                    topSpace = ComposeBridgesKt.Dp_constructor_impl(space);
                                    bottomSpace = ComposeBridgesKt.Dp_constructor_impl(space);
                                    break;
                                }
                            case Portrait:
                                topSpace = top;
                                bottomSpace = bottom;
                                break;
                            case Landscape:
                                topSpace = ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.calculateTopPadding_D9Ej5fM(safeInsets) + ComposeBridgesKt.Dp_constructor_impl(64));
                                bottomSpace = ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.calculateBottomPadding_D9Ej5fM(safeInsets) + ComposeBridgesKt.Dp_constructor_impl(108));
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // Height left for content after both reserved spaces. With Compact's 48 +
                        // 48, a ComposeBridgesKt.getMaxHeight_D9Ej5fM(scope) of 200 leaves 104 before RangesKt.coerceAtLeast, exactly the least
                        // height at which the compact branch still shows a subtitle.
                        float availableHeight = RangesKt.coerceAtLeast(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.getMaxHeight_D9Ej5fM(scope) - topSpace) - bottomSpace),
                                0.0F);
                        // The subtitle is first built from the layout alone so layoutMetrics
                        // learns whether any subtitle exists; a Landscape screen that
                        // layoutMetrics turns compact gets it rebuilt further down.
                        String subtitle = displayMessage(state, layout == ScreenLayout.Compact);
                        // Passes the full measured width and height, not the padded ones;
                        // availableHeight is what remains after the reserved spaces, and
                        // visibleAction != null tells the metrics whether a secondary button is
                        // wanted.
                        LayoutMetrics metrics = layoutMetrics(layout, ComposeBridgesKt.getMaxWidth_D9Ej5fM(scope), ComposeBridgesKt.getMaxHeight_D9Ej5fM(scope), density.getFontScale(),
                                availableHeight, !StringsKt.isBlank(subtitle), visibleAction != null);
                        // Horizontal padding per layout. Compact uses 20 on each side, which
                        // matches the 40 that layoutMetrics subtracts from the width. Portrait
                        // uses 24 on each side, or 24 at the start and 64 at the end when
                        // metrics.narrow() is true. Landscape adds 24 to the start safe inset and
                        // 68 to the end one; start and end are resolved with the layout direction,
                        // so in right-to-left they swap sides. Top and bottom reuse the reserved
                        // spaces.
                        PaddingValues contentPadding;
                        switch (layout) {
                            case Compact:
                                {
                                    float side = 20;
                                    contentPadding = ComposeBridgesKt.PaddingValues_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(side), topSpace,
                                            ComposeBridgesKt.Dp_constructor_impl(side), bottomSpace);
                                    break;
                                }
                            case Portrait:
                                {
                                    if (metrics.narrow()) {
                                        contentPadding = ComposeBridgesKt.PaddingValues_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(24),
                                                topSpace, ComposeBridgesKt.Dp_constructor_impl(64), bottomSpace);
                                        break;
                                    }
                                    float side = 24;
                                    contentPadding = ComposeBridgesKt.PaddingValues_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(side), topSpace,
                                            ComposeBridgesKt.Dp_constructor_impl(side), bottomSpace);
                                    break;
                                }
                            case Landscape:
                                contentPadding = ComposeBridgesKt.PaddingValues_a9UjIt4(
                                        ComposeBridgesKt.Dp_constructor_impl(PaddingKt.calculateStartPadding(safeInsets, layoutDirection)
                                        + ComposeBridgesKt.Dp_constructor_impl(24)), topSpace,
                                        ComposeBridgesKt.Dp_constructor_impl(PaddingKt.calculateEndPadding(safeInsets, layoutDirection)
                                        + ComposeBridgesKt.Dp_constructor_impl(68)), bottomSpace);
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // metrics.compact() can be true for Landscape as well as Compact, so title
                        // and subtitle follow the metrics rather than the layout; a Landscape
                        // screen 300 tall, for instance, uses getCompactTitle and the compact
                        // detail.
                        String title = metrics.compact() ? state.getCompactTitle() : state.getTitle();
                        if (metrics.compact()) {
                            // Only the detail source changes here; buildMessage still appends its
                            // time label for qualifying RESTRICTED errors.
                            subtitle = displayMessage(state, true);
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The content Box fills the overlay minus contentPadding and centers the
                        // column inside it.
                        Modifier paddedModifier = PaddingKt.padding(
                                SizeKt.fillMaxSize(modifierCompanion, 1.0F),
                                contentPadding);
                        Alignment.Companion alignment = Alignment.Companion;
                        Alignment center = alignment.getCenter();
                        contentComposer.startReplaceableGroup(733328855);
                        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, contentComposer, 6);
                        contentComposer.startReplaceableGroup(-1323940314);
                        int boxHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                        CompositionLocalMap boxLocals = contentComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion node = ComposeUiNode.Companion;
                        Function0 boxFactory = node.getConstructor();
                        Function3 boxContent = LayoutKt.modifierMaterializerOf(paddedModifier);
                        if (contentComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        contentComposer.startReusableNode();
                        if (contentComposer.getInserting()) {
                            contentComposer.createNode(boxFactory);
                        } else {
                            contentComposer.useNode();
                        }
                        Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
                        Function2 boxSetHash = node.getSetCompositeKeyHash();
                        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxHash)) {
                            boxUpdater.updateRememberedValue(boxHash);
                            boxUpdater.apply(boxHash, boxSetHash);
                        }
                        boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                        contentComposer.startReplaceableGroup(2058660585);
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        // Column width is capped at metrics.maxContentWidth with no lower bound
                        // (NaN); children stack from the top, each centered horizontally, and the
                        // surrounding Box centers the column as a whole.
                        Modifier columnModifier = ComposeBridgesKt.widthIn_VpY3zN4(modifierCompanion, Float.NaN, ComposeBridgesKt.Dp_constructor_impl(metrics.maxContentWidth()));
                        Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
                        contentComposer.startReplaceableGroup(-483455358);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, contentComposer,
                                48);
                        contentComposer.startReplaceableGroup(-1323940314);
                        int columnHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                        CompositionLocalMap columnLocals = contentComposer.getCurrentCompositionLocalMap();
                        Function0 columnFactory = node.getConstructor();
                        Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
                        if (contentComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        contentComposer.startReusableNode();
                        if (contentComposer.getInserting()) {
                            contentComposer.createNode(columnFactory);
                        } else {
                            contentComposer.useNode();
                        }
                        Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                        Function2 columnSetHash = node.getSetCompositeKeyHash();
                        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                            columnUpdater.updateRememberedValue(columnHash);
                            columnUpdater.apply(columnHash, columnSetHash);
                        }
                        columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                        contentComposer.startReplaceableGroup(2058660585);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        // Each branch opens a replace group with its own key, so switching between
                        // compact and regular metrics replaces the header content instead of
                        // reusing the other branch's slots.
                        if (metrics.compact()) {
                            // Compact: icon and title share one row.
                            contentComposer.startReplaceGroup(1991980994);
                            Alignment.Vertical centerVertically = alignment.getCenterVertically();
                            // Six dp between the icon and the title in the compact row.
                            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(6));
                            contentComposer.startReplaceableGroup(693286680);
                            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowSpacing, centerVertically, contentComposer, 54);
                            contentComposer.startReplaceableGroup(-1323940314);
                            int rowHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                            CompositionLocalMap rowLocals = contentComposer.getCurrentCompositionLocalMap();
                            Function0 rowFactory = node.getConstructor();
                            Function3 rowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
                            if (contentComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            contentComposer.startReusableNode();
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(rowFactory);
                            } else {
                                contentComposer.useNode();
                            }
                            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
                            Function2 rowSetHash = node.getSetCompositeKeyHash();
                            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                                rowUpdater.updateRememberedValue(rowHash);
                                rowUpdater.apply(rowHash, rowSetHash);
                            }
                            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                            contentComposer.startReplaceableGroup(2058660585);
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            // In the compact row the icon has no circle behind it and is sized by
                            // metrics.iconSize; its semantics are cleared so only the title is
                            // announced.
                            PlayerIconKt.playerIcon(style.icon(),
                                    SemanticsModifierKt.clearAndSetSemantics(ComposeBridgesKt.size_3ABfNKs(modifierCompanion,
                                    ComposeBridgesKt.Dp_constructor_impl(metrics.iconSize())), InlineIconSemantics.INSTANCE),
                                    style.tint(), null, 0L, contentComposer, 0, 24);
                            // The same title color, weight, centered alignment, ellipsis and flag
                            // values appear in the regular branch below, so a style change needs
                            // both places.
                            long titleColor = ColorKt.Color(4294309367L);
                            long titleSize = TextUnitKt.getSp(metrics.titleTextSize());
                            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                            int titleLines = metrics.titleMaxLines();
                            int overflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
                            ComposeBridgesKt.Text_4IGK_g(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null,
                                    ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), 0L, overflow, false, titleLines, 0, null, null,
                                    contentComposer, 196992, 48, 120274);
                            contentComposer.endReplaceableGroup();
                            contentComposer.endNode();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endReplaceGroup();
                        } else {
                            // Regular: boxed icon above the title.
                            contentComposer.startReplaceGroup(1993013728);
                            // The regular header paints a circle of metrics.iconBoxSize filled
                            // with style.background and outlined 1dp in style.border; clearing
                            // semantics on the circle also silences the icon inside it.
                            Modifier iconBoxModifier = SemanticsModifierKt.clearAndSetSemantics(ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.size_3ABfNKs(
                                    modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(metrics.iconBoxSize())), style.background(),
                                    RoundedCornerShapeKt.getCircleShape()), ComposeBridgesKt.Dp_constructor_impl(1), style.border(), RoundedCornerShapeKt.getCircleShape()),
                                    BoxedIconSemantics.INSTANCE);
                            Alignment iconAlignment = alignment.getCenter();
                            contentComposer.startReplaceableGroup(733328855);
                            MeasurePolicy iconBoxPolicy = BoxKt.rememberBoxMeasurePolicy(iconAlignment, false, contentComposer, 6);
                            contentComposer.startReplaceableGroup(-1323940314);
                            int iconBoxHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                            CompositionLocalMap iconBoxLocals = contentComposer.getCurrentCompositionLocalMap();
                            Function0 iconBoxFactory = node.getConstructor();
                            Function3 iconBoxContent = LayoutKt.modifierMaterializerOf(iconBoxModifier);
                            if (contentComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            contentComposer.startReusableNode();
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(iconBoxFactory);
                            } else {
                                contentComposer.useNode();
                            }
                            Composer iconBoxUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                            ComposeBridgesKt.Updater_set_impl(iconBoxUpdater, iconBoxPolicy, node.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(iconBoxUpdater, iconBoxLocals, node.getSetResolvedCompositionLocals());
                            Function2 iconBoxSetHash = node.getSetCompositeKeyHash();
                            if (iconBoxUpdater.getInserting() || !Intrinsics.areEqual(iconBoxUpdater.rememberedValue(), iconBoxHash)) {
                                iconBoxUpdater.updateRememberedValue(iconBoxHash);
                                iconBoxUpdater.apply(iconBoxHash, iconBoxSetHash);
                            }
                            iconBoxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                            contentComposer.startReplaceableGroup(2058660585);
                            // The inner icon is metrics.iconSize, tinted with style.tint and
                            // centered in the circle by the Box's center alignment.
                            PlayerIconKt.playerIcon(style.icon(), ComposeBridgesKt.size_3ABfNKs(
                                    modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(metrics.iconSize())), style.tint(), null, 0L,
                                    contentComposer, 0, 24);
                            contentComposer.endReplaceableGroup();
                            contentComposer.endNode();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endReplaceableGroup();
                            // Gap between circle and title: 10 in Portrait, 8 in regular
                            // Landscape, the only other layout that reaches this branch, since
                            // Compact always yields compact metrics.
                            SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(modifierCompanion,
                                    ComposeBridgesKt.Dp_constructor_impl(layout == ScreenLayout.Portrait ? (float) 10 : 8)), contentComposer, 0);
                            long titleColor = ColorKt.Color(4294309367L);
                            long titleSize = TextUnitKt.getSp(metrics.titleTextSize());
                            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                            int titleLines = metrics.titleMaxLines();
                            int overflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
                            ComposeBridgesKt.Text_4IGK_g(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null,
                                    ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), 0L, overflow, false, titleLines, 0, null, null,
                                    contentComposer, 196992, 48, 120274);
                            contentComposer.endReplaceGroup();
                        }
                        // The subtitle needs both the metrics permission and non-blank text. Its
                        // line height is the text size plus 4.5, so a 13 sp size would give 17.5
                        // sp; its color is white at 62 percent alpha, dimmer than the title.
                        contentComposer.startReplaceGroup(757066505);
                        if (metrics.showSubtitle() && !StringsKt.isBlank(subtitle)) {
                            SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(modifierCompanion,
                                    ComposeBridgesKt.Dp_constructor_impl(metrics.subtitleSpacing())), contentComposer, 0);
                            long subtitleColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.62F, 0.0F, 0.0F, 0.0F, 14, null);
                            long subtitleSize = TextUnitKt.getSp(metrics.subtitleTextSize());
                            long lineHeight = TextUnitKt.getSp(metrics.subtitleTextSize() + 4.5F);
                            int subtitleLines = metrics.subtitleMaxLines();
                            int overflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
                            ComposeBridgesKt.Text_4IGK_g(subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null,
                                    ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), lineHeight, overflow, false, subtitleLines, 0, null, null,
                                    contentComposer, 384, 48, 119282);
                        }
                        contentComposer.endReplaceGroup();
                        // The secondary button needs both the metrics permission and an action
                        // that survived the RESTRICTED and LOGIN filter.
                        boolean showSecondary = metrics.showSecondaryAction() && visibleAction != null;
                        contentComposer.startReplaceGroup(757091668);
                        // The whole actions block, including the metrics.actionSpacing spacer
                        // above it, is emitted only when at least one button will show, so an
                        // overlay without buttons ends at the subtitle.
                        if (retryVisible || showSecondary) {
                            SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(modifierCompanion,
                                    ComposeBridgesKt.Dp_constructor_impl(metrics.actionSpacing())), contentComposer, 0);
                            // FlowRow arrangement: 10 dp between buttons with each line centered,
                            // 4 dp between wrapped lines; Integer.MAX_VALUE items per line means
                            // lines break only when the buttons run out of width, as on a narrow
                            // screen with two long labels.
                            Arrangement.Horizontal horizontalSpacing = ComposeBridgesKt.spacedBy_D5KLDUw(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(10), alignment.getCenterHorizontally());
                            Arrangement.Vertical verticalSpacing = ComposeBridgesKt.spacedBy_D5KLDUw(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(4), alignment.getCenterVertically());
                            contentComposer.startReplaceableGroup(1098475987);
                            MeasurePolicy flowPolicy = FlowLayoutKt.rowMeasurementHelper(horizontalSpacing, verticalSpacing,
                                    Integer.MAX_VALUE, contentComposer, 54);
                            contentComposer.startReplaceableGroup(-1323940314);
                            int flowHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                            CompositionLocalMap flowLocals = contentComposer.getCurrentCompositionLocalMap();
                            Function0 flowFactory = node.getConstructor();
                            Function3 flowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
                            if (contentComposer.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            contentComposer.startReusableNode();
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(flowFactory);
                            } else {
                                contentComposer.useNode();
                            }
                            Composer flowUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                            ComposeBridgesKt.Updater_set_impl(flowUpdater, flowPolicy, node.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(flowUpdater, flowLocals, node.getSetResolvedCompositionLocals());
                            Function2 flowSetHash = node.getSetCompositeKeyHash();
                            if (flowUpdater.getInserting() || !Intrinsics.areEqual(flowUpdater.rememberedValue(), flowHash)) {
                                flowUpdater.updateRememberedValue(flowHash);
                                flowUpdater.apply(flowHash, flowSetHash);
                            }
                            flowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                            contentComposer.startReplaceableGroup(2058660585);
                            FlowRowScopeInstance flowRowScope = FlowRowScopeInstance.INSTANCE;
                            contentComposer.startReplaceGroup(-932775049);
                            if (retryVisible) {
                                long containerColor;
                                // While retry reports coolingDown, container, border and label use
                                // fixed faint whites regardless of tone; otherwise each follows
                                // contentTone, with Anime and Drama as the only handled tones and
                                // any other value throwing.
                                if (retry.coolingDown()) {
                                    containerColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.06F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    switch (contentTone) {
                                        case Anime:
                                            containerColor = ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.2F, 0.0F, 0.0F, 0.0F,
                                                    14, null);
                                            break;
                                        case Drama:
                                            containerColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.18F, 0.0F, 0.0F, 0.0F, 14,
                                                    null);
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                long borderColor;
                                if (retry.coolingDown()) {
                                    borderColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.14F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    switch (contentTone) {
                                        case Anime:
                                            borderColor = ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.44F, 0.0F, 0.0F, 0.0F, 14,
                                                    null);
                                            break;
                                        case Drama:
                                            borderColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.3F, 0.0F, 0.0F, 0.0F, 14, null);
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                long contentColor;
                                if (retry.coolingDown()) {
                                    contentColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.44F, 0.0F, 0.0F, 0.0F, 14, null);
                                } else {
                                    switch (contentTone) {
                                        case Anime:
                                            contentColor = ColorKt.Color(4294439679L);
                                            break;
                                        case Drama:
                                            contentColor = ComposeBridgesKt.getWhite_0d7_KjU();
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                String label = retry.text();
                                String icon = retry.iconName();
                                // retryEnabled comes straight from the message and is handed to
                                // the capsule's click handling, while RetryClick checks the same
                                // flag again before running a handler.
                                boolean retryEnabled = retry.enabled();
                                contentComposer.startReplaceGroup(-932715338);
                                // The click lambda is remembered and rebuilt only when retry,
                                // state, loginHandler or onRetry changes, so the button receives
                                // the same instance across recompositions and its changedInstance
                                // test can report same. The bitwise | makes all four changed calls
                                // run every time; a short-circuit || would skip some and misalign
                                // the composition slots.
                                boolean invalid = contentComposer.changed(retry) | contentComposer.changed(state)
                                        | contentComposer.changed(loginHandler) | contentComposer.changed(onRetry);
                                Object remembered = contentComposer.rememberedValue();
                                if (invalid || remembered == Composer.Companion.getEmpty()) {
                                    remembered = new RetryClick(retry, state, loginHandler, onRetry);
                                    contentComposer.updateRememberedValue(remembered);
                                }
                                Function0 retryClick = (Function0) remembered;
                                contentComposer.endReplaceGroup();
                                // changed 0 leaves every slot uncertain, so the button compares
                                // each argument itself.
                                invokeErrorCapsuleButton(label, icon, containerColor, borderColor, contentColor,
                                        metrics, retryEnabled, retryClick, contentComposer, 0, 0);
                            }
                            contentComposer.endReplaceGroup();
                            contentComposer.startReplaceGroup(-932704212);
                            // The secondary button uses fixed white alphas of 8, 16 and 86 percent
                            // and is always enabled. Its flags 1600896 (0x186d80) mark the three
                            // colors and enabled as static, so only label, icon, metrics and the
                            // click lambda are compared.
                            if (showSecondary && visibleAction != null) {
                                String label = visibleAction.label();
                                String icon = visibleAction.icon();
                                Color.Companion colors = Color.Companion;
                                invokeErrorCapsuleButton(label, icon,
                                        ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null),
                                        ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.16F, 0.0F, 0.0F, 0.0F, 14, null),
                                        ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.86F, 0.0F, 0.0F, 0.0F, 14, null), metrics, true,
                                        visibleAction.onClick(), contentComposer, 1600896, 0);
                            }
                            contentComposer.endReplaceGroup();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endNode();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endReplaceableGroup();
                        }
                        // Closes the actions replace group, then the column's content group, node
                        // and two layout groups, then the same four for the centering Box.
                        contentComposer.endReplaceGroup();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endNode();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endNode();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second, Object third) {
                    content((BoxWithConstraintsScope) first, (Composer) second, ((Number) third).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content lambda is remembered with a fixed key and tracked, so it can recompose
            // on its own without re-running showOverlay; 3072 marks the content slot static.
            BoxWithConstraintsKt.BoxWithConstraints(backdropModifier, null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1395434390, true, new OverlayContent(), composerStartRestartGroup, 54),
                    composerStartRestartGroup, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = composerStartRestartGroup.endRestartGroup();
        if (restartScope != null) {
            // On the drawing path these hold the defaulted values, on the skip path the caller's
            // own; defaultMask is passed again, so defaulted arguments are recomputed on restart
            // anyway.
            Modifier finalModifier = resolvedModifier;
            Function0 finalOnLogin = resolvedOnLogin;
            ErrorAction finalAction = resolvedAction;
            float finalTop = topPadding;
            float finalBottom = bottomPadding;
            int finalCooldown = cooldownSeconds;
            final class OverlayRestart extends Lambda implements Function2 {
                public OverlayRestart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int ignored) {
                    PlayerErrorOverlayKt.showOverlay(state, layout, contentTone, onRetry, finalModifier, finalOnLogin,
                            finalAction, finalTop, finalBottom, finalCooldown, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    recompose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            restartScope.updateScope(new OverlayRestart());
        }
    }

    /**
     * Forwards every argument to ErrorCapsuleButton unchanged; showOverlay and the button's
     * restart lambda both call through it.
     */
    public static final void invokeErrorCapsuleButton(String text, String iconName, long containerColor,
            long borderColor, long contentColor, LayoutMetrics metrics, boolean enabled, Function0 onClick,
            Composer composer, int changed, int defaultMask) {
        ErrorCapsuleButton(text, iconName, containerColor, borderColor, contentColor, metrics, enabled, onClick,
                composer, changed, defaultMask);
    }

    /**
     * Same result as buildMessage; showOverlay calls this name.
     */
    public static final String displayMessage(TrackInfo info, boolean compactLayout) {
        return buildMessage(info, compactLayout);
    }

    /**
     * compact chooses getCompactDetail over getDetail. Only RESTRICTED errors that are not manual
     * and carry an until value get the extra label; until is read as seconds and multiplied by
     * 1000, so 90 becomes 90000 ms, then formatted as year-month-day hour:minute in the JVM
     * default time zone with the locale of the current app language.
     */
    public static final String buildMessage(TrackInfo info, boolean isCompactLayout) {
        String title = isCompactLayout ? info.getCompactDetail() : info.getDetail();
        // Restricted content with a known end time gets the unlock date appended.
        if (info.getKind() == UiErrorType.RESTRICTED && !info.isManual() && info.getUntil() != null) {
            Object[] args = new Object[2];
            String until = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.forLanguageTag(Strings.instance.getLanguage().code()))
                    .format(new Date(info.getUntil().longValue() * 1000L));
            // play_label_value is filled with two arguments: another localized string, looked up
            // by its key, and the formatted time.
            args[0] = Strings.text("copy_d606d8056c9e");
            args[1] = until;
            String label = Strings.text("play_label_value", args);
            // With a non-blank detail the result is the detail, a middle dot and the label; with a
            // blank detail, only the label.
            if (!StringsKt.isBlank(title)) {
                return title + " · " + label;
            }
            return label;
        }
        return title;
    }

    /**
     * Maps each error kind to an icon name, a full color and that color at a low and a higher
     * alpha, with null last; the colored kinds use 12 or 13 percent and 24 to 28 percent.
     * RESTRICTED and LOGIN share the lock style, and PLAYBACK_ERROR alone is built from white at
     * 90, 8 and 12 percent. showOverlay reads icon, tint, background and border from the result.
     */
    public static final ErrorStyle errorStyle(UiErrorType errorStatus) {
        switch (errorStatus) {
            case SOURCE_UNAVAILABLE:
                return new ErrorStyle("err-source", ColorKt.Color(4294948685L),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4294948685L), 0.12F, 0.0F, 0.0F, 0.0F, 14, null),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4294948685L), 0.26F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case PLAYBACK_ERROR:
                {
                    Color.Companion colors = Color.Companion;
                    return new ErrorStyle("err-playback", ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.9F, 0.0F, 0.0F, 0.0F, 14, null),
                            ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null),
                            ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.12F, 0.0F, 0.0F, 0.0F, 14, null), null);
                }
            case PROTOCOL_ERROR:
                return new ErrorStyle("err-protocol", ColorKt.Color(4292394495L),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.13F, 0.0F, 0.0F, 0.0F, 14, null),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.28F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case NETWORK_ERROR:
                return new ErrorStyle("err-network", ColorKt.Color(4290303231L),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4290303231L), 0.12F, 0.0F, 0.0F, 0.0F, 14, null),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4290303231L), 0.24F, 0.0F, 0.0F, 0.0F, 14, null), null);
            case RESTRICTED:
            case LOGIN:
                return new ErrorStyle("lock", ColorKt.Color(4292394495L),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.13F, 0.0F, 0.0F, 0.0F, 14, null),
                        ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4292394495L), 0.28F, 0.0F, 0.0F, 0.0F, 14, null), null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Negative cooldowns clamp to 0. A positive cooldown replaces the action only for kinds other
     * than LOGIN and RESTRICTED: 3 seconds gives player_err_retry_cooldown formatted with 3, an
     * empty second string and the flags false, true. Otherwise the message is the state's action
     * and action detail with true, false.
     */
    public static final ErrorMessage retryState(TrackInfo trackInfo, int cooldownSeconds) {
        Intrinsics.checkNotNullParameter(trackInfo, "state");
        int remaining = RangesKt.coerceAtLeast(cooldownSeconds, 0);
        if (remaining > 0 && trackInfo.getKind() != UiErrorType.LOGIN && trackInfo.getKind() != UiErrorType.RESTRICTED) {
            return new ErrorMessage(Strings.text("player_err_retry_cooldown", Integer.valueOf(remaining)), "", false,
                    true);
        }
        return new ErrorMessage(trackInfo.getAction(), trackInfo.getActionDetail(), true, false);
    }

    /**
     * Compact, or Landscape shorter than 320 or with under 136 left, gets the compact set;
     * contentWidth is width minus 40 of side padding, floored at 0. Example: width 300 gives 260,
     * enough for a secondary button (at least 210), and since 260 is under 268 one size drops from
     * 14 to 11; width 240 gives 200 and the secondary button is hidden.
     */
    public static final LayoutMetrics layoutMetrics(ScreenLayout screenLayout, float width, float height,
            float fontScale, float availableHeight, boolean hasSubtitle, boolean hasSecondaryAction) {
        LayoutMetrics layoutMetrics;
        Intrinsics.checkNotNullParameter(screenLayout, "layout");
        if (screenLayout == ScreenLayout.Compact
                || (screenLayout == ScreenLayout.Landscape && (height < 320.0F || availableHeight < 136.0F))) {
            float contentWidth = RangesKt.coerceAtLeast(width - 40.0F, 0.0F);
            boolean showSubtitle = hasSubtitle && availableHeight >= 104.0F && fontScale <= 1.3F;
            boolean showSecondary = hasSecondaryAction && contentWidth >= 210.0F;
            return new LayoutMetrics(true, showSubtitle, 0.0F, 17.0F, 14.0F, 1, 12.0F, 1, 3.0F, 6.0F, 32.0F, 44.0F,
                    (showSecondary && contentWidth < 268.0F) ? 11.0F : 14.0F, 12.5F, 13.0F,
                    screenLayout == ScreenLayout.Landscape ? 380.0F : 320.0F, showSecondary, false);
        }
        // Portrait: a font scale above 1.35 shrinks several sizes and spacings, and narrow means
        // height under 660 or width under 360, so 350 by 700 is narrow because of width. With a
        // secondary action, narrow or a large font picks 14 instead of 18 for one argument;
        // subtitle and secondary visibility pass through unchanged.
        if (screenLayout == ScreenLayout.Portrait) {
            boolean largeFont = fontScale > 1.35F;
            boolean narrow = height < 660.0F || width < 360.0F;
            layoutMetrics = new LayoutMetrics(false, hasSubtitle, largeFont ? 36.0F : 44.0F, largeFont ? 18.0F : 20.0F,
                    15.0F, 2, 12.5F, 2, largeFont ? 4.0F : 5.0F, largeFont ? 8.0F : 12.0F, 36.0F, 44.0F,
                    (hasSecondaryAction && (narrow || largeFont)) ? 14.0F : 18.0F, 13.0F, 14.0F, 252.0F,
                    hasSecondaryAction, narrow);
        } else {
            // Regular Landscape sets both integer arguments to 1 where Portrait uses 2, varies
            // sizes only by the large-font check, and never reports narrow.
            boolean largeFont = fontScale > 1.35F;
            layoutMetrics = new LayoutMetrics(false, hasSubtitle, largeFont ? 34.0F : 38.0F, largeFont ? 16.0F : 18.0F,
                    15.0F, 1, 12.5F, 1, 4.0F, 9.0F, 36.0F, 44.0F, 18.0F, 13.0F, 14.0F, 380.0F, hasSecondaryAction,
                    false);
        }
        return layoutMetrics;
    }

    /**
     * Semantics block for the capsule icon: it sets nothing, so clearAndSetSemantics leaves the
     * icon without accessibility information. One shared INSTANCE serves every composition.
     */
    public static final class CapsuleIconSemantics extends Lambda implements Function1 {
        public static final CapsuleIconSemantics INSTANCE = new CapsuleIconSemantics();

        public CapsuleIconSemantics() {
            super(1);
        }

        public final void clearSemantics(SemanticsPropertyReceiver receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object invoke(Object value) {
            clearSemantics((SemanticsPropertyReceiver) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * drawBehind callback that paints the backdrop over the whole drawing area before the overlay
     * content.
     */
    public static final class BackdropGradient extends Lambda implements Function1 {
        public static final BackdropGradient INSTANCE = new BackdropGradient();

        public BackdropGradient() {
            super(1);
        }

        public final void drawBackground(DrawScope receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$drawBehind");
            // The gradient radius is three quarters of the larger side, so a 1080 by 1920 area
            // gives 1440. RangesKt.coerceAtLeast with 1.0 is applied before it reaches the brush.
            float radius = Math.max(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(receiver)), ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(receiver))) * 0.75F;
            // Two black stops, 68 percent alpha at the center fading to 44 percent at the radius;
            // the center argument is left at its default, which radialGradient takes as the center
            // of the drawn area, and drawRect with its defaults covers the full size.
            Brush.Companion brushes = Brush.Companion;
            Color[] gradientColors = new Color[2];
            Color.Companion colors = Color.Companion;
            gradientColors[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.68F, 0.0F, 0.0F, 0.0F, 14, null));
            gradientColors[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.44F, 0.0F, 0.0F, 0.0F, 14, null));
            ComposeBridgesKt.drawRect_AsUm42w$default(receiver, ComposeBridgesKt.radialGradient_P_Vx_Ks$default(brushes, CollectionsKt.listOf(gradientColors), 0L, RangesKt.coerceAtLeast(radius, 1.0F), 0, 10,
                    null), 0L, 0L, 0.0F, null, null, 0, 126, null);
        }

        @Override
        public Object invoke(Object value) {
            drawBackground((DrawScope) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same empty semantics block as CapsuleIconSemantics, used for the icon in the compact header
     * row.
     */
    public static final class InlineIconSemantics extends Lambda implements Function1 {
        public static final InlineIconSemantics INSTANCE = new InlineIconSemantics();

        public InlineIconSemantics() {
            super(1);
        }

        public final void clearSemantics(SemanticsPropertyReceiver receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object invoke(Object value) {
            clearSemantics((SemanticsPropertyReceiver) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same empty semantics block, applied to the whole circle in the regular header.
     */
    public static final class BoxedIconSemantics extends Lambda implements Function1 {
        public static final BoxedIconSemantics INSTANCE = new BoxedIconSemantics();

        public BoxedIconSemantics() {
            super(1);
        }

        public final void clearSemantics(SemanticsPropertyReceiver receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
        }

        @Override
        public Object invoke(Object value) {
            clearSemantics((SemanticsPropertyReceiver) value);
            return Unit.INSTANCE;
        }
    }

    // Runs the login handler when login is required, otherwise the retry handler.
    public static final class RetryClick extends Lambda implements Function0 {
        /**
         * Captured when the lambda is remembered; showOverlay recreates the object when any of
         * these four changes, so a click sees their values from the latest composition.
         */
        public final ErrorMessage retry;
        public final TrackInfo state;
        public final Function0 onLogin;
        public final Function0 onRetry;

        public RetryClick(ErrorMessage retry, TrackInfo state, Function0 onLogin, Function0 onRetry) {
            super(0);
            this.retry = retry;
            this.state = state;
            this.onLogin = onLogin;
            this.onRetry = onRetry;
        }

        /**
         * A message whose enabled flag is false makes the click a no-op. For a LOGIN error the
         * login handler runs if present and otherwise nothing happens; every other kind runs
         * onRetry. This matches showRetry, which shows the button for LOGIN only when onLogin is
         * not null.
         */
        public final void click() {
            if (retry.enabled()) {
                Function0 handler;
                if (state.getKind() == UiErrorType.LOGIN) {
                    handler = onLogin;
                    if (handler == null) {
                        return;
                    }
                } else {
                    handler = onRetry;
                }
                handler.invoke();
            }
        }

        @Override
        public Object invoke() {
            click();
            return Unit.INSTANCE;
        }
    }
}
