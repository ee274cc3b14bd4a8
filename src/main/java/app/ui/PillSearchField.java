/*
 * Composes a rounded search bar as one Compose function: a row with a tinted search glyph, an 8 dp
 * gap, a weighted single-line BasicTextField and, when showClear is set, a fixed 44 dp clear slot.
 * The caller owns the text: query comes in, each edit goes out through onQuery, and the clear
 * control sends an empty string the same way before refocusing the field. Optional parameters are
 * resolved from the defaults bitmask, and colors come from the LocalRowColors composition local.
 * Remembered lambdas are rebuilt only when the change bits of the values they capture say so. A
 * restart lambda registered at the end lets Compose rerun this function alone with the same
 * arguments.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pill-shaped search field: search icon on the left, clear icon on the right while text is present.
 */
public abstract class PillSearchField {
    /**
     * Compose calling convention: changed carries per-parameter change bits from the caller, and
     * defaults has one bit per optional parameter (modifier = 8, focusRequester = 0x10 … onClear =
     * 0x200). A set bit means the argument slot holds a placeholder and the default is substituted
     * below.
     */
    public static final void PillSearchField(String query, Function1 onQuery, String placeholder, Modifier modifier,
            FocusRequester focusRequester, float cornerRadius, float horizontalPadding, long textSize,
            boolean showClear, Function0 onClear, Composer composer, int changed, int defaults) {
        // dirty starts as the caller's change bits and is filled in slot by slot. Each parameter
        // owns three bits, for example 0xe for query and 0x70 for onQuery.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(onQuery, "onQuery");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        composer = composer.startRestartGroup(1525632);
        // A defaulted parameter's slot is marked static (6 for query). Otherwise, if the caller
        // left the slot blank, composer.changed decides between changed (4) and same (2),
        // comparing against the value remembered from the last run.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (composer.changed(query) ? 4 : 2);
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // Lambdas are checked with changedInstance, which compares by instance identity, so a
            // new lambda object each composition always reads as changed.
            dirty |= composer.changedInstance(onQuery) ? 32 : 16;
        }
        if ((4 & defaults) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(placeholder) ? 256 : 128;
        }
        // The default bit is kept in modifier2 because it is needed again when defaults are
        // resolved on the composing path.
        int modifier2 = defaults & 8;
        if (modifier2 != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        int focusRequester2 = defaults & 0x10;
        // Both branches start from the caller's value; externalFocusRequester becomes null only
        // when the default is resolved further down.
        FocusRequester externalFocusRequester;
        if (focusRequester2 != 0) {
            dirty |= 0x6000;
            externalFocusRequester = focusRequester;
        } else {
            externalFocusRequester = focusRequester;
            if ((changed & 0xe000) == 0) {
                dirty |= composer.changed(focusRequester) ? 16384 : 8192;
            }
        }
        int cornerRadius2 = defaults & 0x20;
        if (cornerRadius2 != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(cornerRadius) ? 131072 : 65536;
        }
        int horizontalPadding2 = defaults & 0x40;
        if (horizontalPadding2 != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(horizontalPadding) ? 1048576 : 524288;
        }
        int textSize2 = 0x80 & defaults;
        if (textSize2 != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(textSize) ? 8388608 : 4194304;
        }
        int showClear2 = defaults & 0x100;
        if (showClear2 != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.changed(showClear) ? 67108864 : 33554432;
        }
        int onClear2 = defaults & 0x200;
        if (onClear2 != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.changedInstance(onClear) ? 536870912 : 268435456;
        }
        Modifier resolvedModifier;
        Function0 clearCallback;
        // Skips only when every slot reads same or static, the force bit is clear, and the
        // composer allows skipping. The previous output is reused and nothing below runs, so
        // defaults stay unresolved here; the restart lambda still passes defaults, so a later run
        // resolves them again.
        if ((dirty & 0x5b6db6db) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            clearCallback = onClear;
        } else {
            // Defaults resolved on the composing path: Modifier.Companion, no external requester,
            // 10 dp corners, 48 dp for horizontalPadding, 20 sp text size, showClear true, no
            // onClear.
            if (modifier2 != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            if (focusRequester2 != 0) {
                externalFocusRequester = null;
            }
            if (cornerRadius2 != 0) {
                cornerRadius = ComposeBridgesKt.Dp_constructor_impl(10);
            }
            // horizontalPadding is used below as the minimum height of the field, not as padding.
            if (horizontalPadding2 != 0) {
                horizontalPadding = ComposeBridgesKt.Dp_constructor_impl(48);
            }
            long resolvedTextSize = textSize2 != 0 ? TextUnitKt.getSp(20) : textSize;
            if (showClear2 != 0) {
                showClear = true;
            }
            if (onClear2 != 0) {
                // A null onClear also turns off the keyboard Search action and leaves the default
                // keyboard options in place.
                clearCallback = null;
            } else {
                clearCallback = onClear;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1525632, dirty, -1, "com.eldetor.app.ui.PillSearchField (PillSearchField.kt:30)");
            }
            // consume subscribes this composition to the theme local, so a change of row colors
            // recomposes the field.
            ThemeColors themeColors = (ThemeColors) composer.consume(RowColorsKt.getLocalRowColors());
            // The internal FocusRequester is created on first composition and kept for the life of
            // the call site. It is remembered even when the caller supplies one, so the slot
            // layout does not depend on that argument.
            composer.startReplaceGroup(348458462);
            Object obj = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (obj == composerCompanion.getEmpty()) {
                obj = new FocusRequester();
                composer.updateRememberedValue(obj);
            }
            FocusRequester requester = (FocusRequester) obj;
            composer.endReplaceGroup();
            // A caller-supplied requester takes precedence, which lets the caller move focus into
            // the field; the clear click then refocuses that same requester.
            if (externalFocusRequester != null) {
                requester = externalFocusRequester;
            }
            // Order matters: full width, a minimum height of horizontalPadding with no maximum
            // (NaN), a clip to the rounded shape, then the search background. The background uses
            // a plain rectangle, and its rounded corners come only from the clip applied before
            // it.
            Modifier fieldModifier = ComposeBridgesKt.background_bw27NRU(ClipKt.clip(ComposeBridgesKt.heightIn_VpY3zN4(SizeKt.fillMaxWidth(resolvedModifier, 1.0F), horizontalPadding, Float.NaN),
                    ComposeBridgesKt.RoundedCornerShape_0680j_4(cornerRadius)), themeColors.getSearchBackground(), RectangleShapeKt.getRectangleShape());
            float innerPadding = 12;
            // innerPadding (12 dp) insets the row horizontally only. The same 12 dp is applied
            // vertically to the input, so the surrounding glyph and clear box are not pushed apart
            // vertically.
            Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4(fieldModifier, ComposeBridgesKt.Dp_constructor_impl(innerPadding), 0.0F);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            Alignment.Vertical centerVertically = alignmentCompanion.getCenterVertically();
            // Emits the Row layout node by hand. Groups are opened, a node is created while
            // inserting or reused otherwise, and the measure policy, composition locals and key
            // hash are set. Each start must be matched by the ends near the bottom of the
            // function, or the slot table becomes unbalanced.
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(rowModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered one, which avoids redundant node updates on every recomposition.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), compositeKeyHash)) {
                rowUpdater.updateRememberedValue(compositeKeyHash);
                rowUpdater.apply(compositeKeyHash, setRowKeyHash);
            }
            rowMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            long iconTint = themeColors.getSecondaryText();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The glyph uses the secondary text color and is followed by a fixed 8 dp gap before
            // the input.
            SearchScreenKt.SearchGlyph(iconTint, composer, 0);
            SpacerKt.Spacer(ComposeBridgesKt.width_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(8)), composer, 6);
            // weight(1, fill = true) gives the input all width left after the glyph, the gap and
            // the clear slot. The vertical 12 dp padding enlarges its touch area, and
            // focusRequester attaches the requester chosen above.
            Modifier inputModifier = FocusRequesterModifierKt.focusRequester(ComposeBridgesKt.padding_VpY3zN4(rowScope.weight(modifierCompanion, 1.0F, true), 0.0F, ComposeBridgesKt.Dp_constructor_impl(innerPadding)),
                    requester);
            composer.startReplaceGroup(845398659);
            // True only when the placeholder's slot in dirty reads changed (256 in mask 0x380).
            // The content-description lambda is then rebuilt to capture the new text; otherwise
            // the remembered one is reused.
            boolean placeholderChanged = (dirty & 0x380) == 256;
            Object semanticsBlock = composer.rememberedValue();
            if (placeholderChanged || semanticsBlock == composerCompanion.getEmpty()) {
                final class ContentDescriptionSemantics extends Lambda implements Function1 {
                    public ContentDescriptionSemantics() {
                        super(1);
                    }

                    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
                        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                        SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver, placeholder);
                    }

                    @Override
                    public Object invoke(Object object) {
                        applySemantics((SemanticsPropertyReceiver) object);
                        return Unit.INSTANCE;
                    }
                }
                semanticsBlock = new ContentDescriptionSemantics();
                composer.updateRememberedValue(semanticsBlock);
            }
            Function1 contentDescription = (Function1) semanticsBlock;
            composer.endReplaceGroup();
            // The placeholder becomes the input's content description, so it stays announced even
            // after the visible hint is hidden by typed text.
            Modifier semanticsModifier = SemanticsModifierKt.semantics(inputModifier, false, contentDescription);
            // Typed text uses the primary color at a fixed 14 sp. resolvedTextSize goes into
            // another slot of the same style, matching the value the placeholder receives as
            // hintLineHeight.
            TextStyle textStyle = ComposeBridgesKt.TextStyle_init$default(themeColors.getPrimaryText(), TextUnitKt.getSp(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, resolvedTextSize, null, null, null, 0, 0, null, 16646140, null);
            SolidColor cursorBrush = ComposeBridgesKt.SolidColor_init(themeColors.getAccent());
            // The IME shows a Search action only when a callback exists; with no callback, the
            // field keeps the default keyboard options.
            KeyboardOptions keyboardOptions = clearCallback != null
                    ? ComposeBridgesKt.KeyboardOptions_init$default(0, false, 0, ComposeBridgesKt.getSearch_eUduSuo(), null, 23, null)
                    : KeyboardOptions.Companion.getDefault();
            // Wraps the conditional remember in its own group, so switching onClear between null
            // and non-null does not shift the slots of later remembered values.
            composer.startReplaceGroup(845408850);
            KeyboardActions providedActions;
            if (clearCallback == null) {
                providedActions = null;
            } else {
                composer.startReplaceGroup(1537565708);
                // The action lambda is keyed on clearCallback itself, so passing a different
                // callback instance replaces the remembered action.
                boolean callbackChanged = composer.changed(clearCallback);
                Object actionBlock = composer.rememberedValue();
                if (callbackChanged || actionBlock == composerCompanion.getEmpty()) {
                    Function0 action = clearCallback;
                    final class KeyboardSearchAction extends Lambda implements Function1 {
                        public KeyboardSearchAction() {
                            super(1);
                        }

                        public final void onAction(KeyboardActionScope keyboardActionScope) {
                            Intrinsics.checkNotNullParameter(keyboardActionScope, "$this$$receiver");
                            action.invoke();
                        }

                        @Override
                        public Object invoke(Object object) {
                            onAction((KeyboardActionScope) object);
                            return Unit.INSTANCE;
                        }
                    }
                    actionBlock = new KeyboardSearchAction();
                    composer.updateRememberedValue(actionBlock);
                }
                Function1 onAction = (Function1) actionBlock;
                composer.endReplaceGroup();
                // The action is placed in the onSearch slot of KeyboardActions, so pressing the
                // IME Search key runs clearCallback and the other IME actions keep their defaults.
                providedActions = ComposeBridgesKt.KeyboardActions_init$default(null, null, null, null, onAction, null, 47, null);
            }
            composer.endReplaceGroup();
            // With no callback, the library default actions are used.
            KeyboardActions keyboardActions = providedActions == null ? KeyboardActions.Companion.getDefault() : providedActions;
            // Decoration for BasicTextField: a top-start Box that draws the placeholder first and
            // the editable text after it, so typed text is laid over the hint area. It reads
            // query, colors, placeholder and text size from the enclosing call.
            final class DecorationBox extends Lambda implements Function3 {
                public DecorationBox() {
                    super(3);
                }

                public final void decorate(Function2 inner, Composer innerComposer, int innerChanged) {
                    Intrinsics.checkNotNullParameter(inner, "inner");
                    // Fills in the change bit for inner when the caller left it blank; the body is
                    // skipped only when inner reads same and skipping is allowed.
                    if ((innerChanged & 0xe) == 0) {
                        innerChanged |= innerComposer.changedInstance(inner) ? 4 : 2;
                    }
                    if ((innerChanged & 0x5b) == 18 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1883293166, innerChanged, -1,
                                    "com.eldetor.app.ui.PillSearchField.<anonymous>.<anonymous> (PillSearchField.kt:39)");
                        }
                        CharSequence text = query;
                        ThemeColors colors = themeColors;
                        String hint = placeholder;
                        long hintLineHeight = resolvedTextSize;
                        innerComposer.startReplaceableGroup(733328855);
                        Modifier.Companion boxModifier = Modifier.Companion;
                        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
                        CompositionLocalMap boxLocals = innerComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion boxNodeCompanion = ComposeUiNode.Companion;
                        Function0 boxConstructor = boxNodeCompanion.getConstructor();
                        Function3 boxMaterializer = LayoutKt.modifierMaterializerOf(boxModifier);
                        if (innerComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(boxConstructor);
                        } else {
                            innerComposer.useNode();
                        }
                        Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(innerComposer);
                        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, boxNodeCompanion.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, boxNodeCompanion.getSetResolvedCompositionLocals());
                        Function2 setBoxKeyHash = boxNodeCompanion.getSetCompositeKeyHash();
                        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                            boxUpdater.updateRememberedValue(boxKeyHash);
                            boxUpdater.apply(boxKeyHash, setBoxKeyHash);
                        }
                        boxMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(innerComposer)), innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                        innerComposer.startReplaceGroup(-530604698);
                        // The placeholder is drawn only while the query is empty.
                        if (text.length() == 0) {
                            // The hint is one line with ellipsis and soft wrap off, in the
                            // secondary color at 14 sp, with resolvedTextSize in its line-height
                            // slot.
                            ComposeBridgesKt.Text_4IGK_g(hint, null, colors.getSecondaryText(), TextUnitKt.getSp(14), null, null, null, 0L, null,
                                    null, hintLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null,
                                    innerComposer, 3072, 3120, 119794);
                        }
                        innerComposer.endReplaceGroup();
                        // Draws the actual editable text inside the same Box. Only inner's own
                        // change bits (0xe) are forwarded to it.
                        inner.invoke(innerComposer, innerChanged & 0xe);
                        // The Box's groups and node are closed in reverse order of opening.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object object, Object object2, Object object3) {
                    decorate((Function2) object, (Composer) object2, ((Number) object3).intValue());
                    return Unit.INSTANCE;
                }
            }
            // rememberComposableLambda keeps one lambda instance under this key across
            // recompositions and installs the new block each time, so the captured query and
            // colors stay current without forcing BasicTextField to treat the decoration as new.
            ComposableLambda decorationBox = ComposableLambdaKt.rememberComposableLambda(1883293166, true, new DecorationBox(), composer, 54);
            int onQueryBits = dirty & 0x70;
            // The field stores no text of its own: value is query and every edit goes to onQuery,
            // so the caller must feed the new value back for typing to show. The true argument
            // makes it single-line. The query and onQuery change bits from dirty are forwarded so
            // BasicTextField can skip work.
            BasicTextFieldKt.BasicTextField(query, onQuery, semanticsModifier, false, false, textStyle, keyboardOptions,
                    keyboardActions, true, 0, 0, null, null, null, cursorBrush, (Function3) decorationBox, composer,
                    0xe & dirty | 0x6000000 | onQueryBits, 196608, 15896);
            composer.startReplaceGroup(845417705);
            // With showClear, a 44 dp box is always reserved, even for an empty query where it has
            // no icon and no click. This keeps the input's width from jumping when the first
            // character is typed.
            if (showClear) {
                Modifier clearSize = ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(44));
                composer.startReplaceGroup(845418895);
                Modifier clickModifier;
                // The box becomes clickable and announced as a button only while there is text to
                // clear.
                if (query.length() > 0) {
                    Modifier clearSemantics = SemanticsModifierKt.semantics(modifierCompanion, false, ClearButtonSemantics.INSTANCE);
                    Role role = ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c());
                    composer.startReplaceGroup(845422726);
                    // 32 means onQuery's slot (mask 0x70) reads changed. Together with a changed
                    // requester, this rebuilds the click lambda so it never calls a stale onQuery
                    // or refocuses a stale requester.
                    boolean onQueryChanged = onQueryBits == 32;
                    FocusRequester clearFocus = requester;
                    boolean clickChanged = composer.changed(clearFocus) | onQueryChanged;
                    Object clickBlock = composer.rememberedValue();
                    if (clickChanged || clickBlock == composerCompanion.getEmpty()) {
                        final class ClearClick extends Lambda implements Function0 {
                            public ClearClick() {
                                super(0);
                            }

                            /**
                             * Clearing goes through onQuery with an empty string rather than any
                             * local state, then moves focus back to the input so typing can
                             * continue.
                             */
                            public final void clear() {
                                onQuery.invoke("");
                                ComposeBridgesKt.requestFocus(clearFocus);
                            }

                            @Override
                            public Object invoke() {
                                clear();
                                return Unit.INSTANCE;
                            }
                        }
                        clickBlock = new ClearClick();
                        composer.updateRememberedValue(clickBlock);
                    }
                    Function0 onClick = (Function0) clickBlock;
                    composer.endReplaceGroup();
                    // The click modifier is built on top of the semantics modifier carrying the
                    // clear label, with the Button role; the remaining arguments are left to their
                    // defaults.
                    clickModifier = QuietClickKt.quietClickDefault(clearSemantics, false, null, role, false, onClick, 11, null);
                } else {
                    clickModifier = modifierCompanion;
                }
                composer.endReplaceGroup();
                // The size is applied before the click modifier, so the whole 44 dp box is the
                // touch target while the icon inside is only 16 dp.
                Modifier clearModifier = clearSize.then(clickModifier);
                Alignment center = alignmentCompanion.getCenter();
                composer.startReplaceableGroup(733328855);
                MeasurePolicy clearPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int clearKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap clearLocals = composer.getCurrentCompositionLocalMap();
                Function0 clearConstructor = nodeCompanion.getConstructor();
                Function3 clearMaterializer = LayoutKt.modifierMaterializerOf(clearModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(clearConstructor);
                } else {
                    composer.useNode();
                }
                Composer clearUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(clearUpdater, clearPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(clearUpdater, clearLocals, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 setClearKeyHash = nodeCompanion.getSetCompositeKeyHash();
                if (clearUpdater.getInserting() || !Intrinsics.areEqual(clearUpdater.rememberedValue(), clearKeyHash)) {
                    clearUpdater.updateRememberedValue(clearKeyHash);
                    clearUpdater.apply(clearKeyHash, setClearKeyHash);
                }
                clearMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                BoxScopeInstance clearBoxScope = BoxScopeInstance.INSTANCE;
                composer.startReplaceGroup(1537581685);
                // The close icon is centered and drawn only while the query is non-empty, matching
                // when the box is clickable.
                if (query.length() > 0) {
                    PlayerIconKt.playerIcon("close", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(16)), themeColors.getSecondaryText(), "close", 0L, composer, 0, 16);
                }
                composer.endReplaceGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            // Closes the showClear group and then the Row's groups and node, in reverse order of
            // the starts above.
            composer.endReplaceGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved size is written back so the restart lambda captures it; because
            // defaults is passed again, a defaulted size is still re-resolved on restart.
            textSize = resolvedTextSize;
        }
        // endRestartGroup returns null when this run read nothing that could invalidate it, and in
        // that case no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Copies into effectively final locals so the local Restart class can capture the
            // values resolved above, or the raw arguments when the body was skipped.
            Modifier restartModifier = resolvedModifier;
            FocusRequester restartFocusRequester = externalFocusRequester;
            float restartCornerRadius = cornerRadius;
            float restartHorizontalPadding = horizontalPadding;
            long restartTextSize = textSize;
            boolean restartShowClear = showClear;
            Function0 restartOnClear = clearCallback;
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                public final void recompose(Composer restartComposer, int force) {
                    // Reruns this function with the same arguments. updateChangedFlags(changed |
                    // 1) sets the force bit, which makes the skip test at the top fail, so the
                    // body recomposes. defaults is passed unchanged so defaulted parameters
                    // resolve again.
                    PillSearchField.PillSearchField(query, onQuery, placeholder, restartModifier, restartFocusRequester,
                            restartCornerRadius, restartHorizontalPadding, restartTextSize, restartShowClear,
                            restartOnClear, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    recompose((Composer) object, ((Number) object2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new Restart());
        }
    }
}
