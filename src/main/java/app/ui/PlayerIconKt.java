/*
 * Draws one of a fixed set of small line and fill icons on a Compose Canvas, picked by a kind
 * string and laid out on a 24 x 24 unit grid that is scaled to the canvas size. playerIcon
 * resolves its optional parameters (modifier, stroke color, description, secondary color), decides
 * from Compose's changed flags whether it can skip, and builds a 24 dp Canvas whose semantics
 * carry an accessible label. The label lambda and the drawing lambda are cached in composer slots
 * and rebuilt only when the values they captured change. The drawing lambda dispatches on kind,
 * lets related kinds share one drawing body, and restores the canvas afterwards. emptyIconText
 * supplies the label when the description equals kind, and a registered restart block lets Compose
 * rerun playerIcon with the resolved values.
 */
package app.ui;



import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.account.Strings;

import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import app.ui.ComposeBridgesKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.SkiaBackedPath_skikoKt;
import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

/**
 * Holds only static members and is never instantiated in the shown code. playerIcon is the
 * composable entry point and emptyIconText is the label lookup it falls back on. Every drawing
 * helper lives in the lambda classes declared inside playerIcon, so the class itself keeps no
 * state between calls.
 */
public abstract class PlayerIconKt {

    /**
     * Renders the icon chosen by kind into a Canvas sized 24 dp. The last two ints carry Compose
     * bookkeeping. changed packs one three-bit slot per parameter saying whether the caller
     * already knows the value is the same, different or static, and its bit 0 forces a rerun.
     * defaults has one bit per parameter the caller omitted: 1 kind, 2 modifier, 4 color, 8
     * contentDescription, 16 secondaryColor. kind must not be null. The omitted optional
     * parameters are filled in further down.
     */
    public static final void playerIcon(String kind, Modifier modifier, long color,
            String contentDescription, long secondaryColor, Composer composer, int changed, int defaults) {
        // Saved before anything else because an omitted contentDescription defaults to the kind
        // string itself. That is also what makes the later equality test against kind pick the
        // text from emptyIconText.
        String defaultDescription = kind;
        // dirty starts as the caller's flags. For each parameter the caller left undetermined, it
        // gains the composer's own verdict: 2 (pattern 010) when the value equals the one from the
        // last composition, 4 (100) when it differs, and 6 when the parameter is omitted and
        // treated as static. The slots sit at bits 1-3, 4-6, 7-9, 10-12 and 13-15, in parameter
        // order.
        int dirty = changed;
        // Throws for a null kind before any group is opened, so a null argument cannot leave the
        // composer with an unbalanced group.
        Intrinsics.checkNotNullParameter(kind, "kind");
        // Opens the restart group for this call site. Every path below reaches endRestartGroup
        // near the end of the method, which keeps the group nesting balanced. The scope it returns
        // is what lets Compose rerun just this icon.
        Composer restartComposer = composer.startRestartGroup(-1198923728);
        // Compose changed/default flag bookkeeping for each parameter
        if ((defaults & 1) != 0) {
            // An omitted kind is marked static (6 in the lowest slot), so the composer never
            // compares it.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Only asked when the caller's slot is empty (zero). The composer compares kind with
            // the value stored last time and records 4 for a change or 2 for a match. A caller
            // that already filled the slot keeps its own verdict.
            dirty = (restartComposer.changed(kind) ? 4 : 2) | changed;
        }
        // Kept so the defaults section below knows whether to substitute Modifier.Companion.
        int modifierDefault = defaults & 2;
        Modifier iconModifier;
        if (modifierDefault != 0) {
            // 0x30 is the static code 6 shifted three places into the modifier slot (6 << 3).
            dirty |= 0x30;
            iconModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            iconModifier = modifier;
            // 32 and 16 are the codes 4 and 2 shifted three places into the modifier slot.
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            iconModifier = modifier;
        }
        // Kept for the defaults section, which substitutes white when this bit is set.
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            // 0x180 is 6 << 6 for the color slot. On the next branch, 256 and 128 are 4 << 6 and 2
            // << 6.
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(color) ? 256 : 128;
        }
        String iconDescription;
        // Unlike the other optional parameters, an omitted description is recorded as unchanged
        // (1024, which is 2 << 9) rather than static, because its default is kind and so can vary.
        // The description bits are cleared again in both defaults branches when the default is in
        // play.
        if ((changed & 0x1c00) == 0) {
            int descriptionFlag;
            if ((defaults & 8) == 0) {
                iconDescription = contentDescription;
                if (restartComposer.changed(contentDescription)) {
                    descriptionFlag = 2048;
                } else {
                    descriptionFlag = 1024;
                }
            } else {
                iconDescription = contentDescription;
                descriptionFlag = 1024;
            }
            dirty |= descriptionFlag;
        } else {
            iconDescription = contentDescription;
        }
        // Kept for the defaults section, which substitutes a fixed color when this bit is set.
        int secondaryDefault = defaults & 0x10;
        if (secondaryDefault != 0) {
            // 0x6000 is 6 << 12 for the secondaryColor slot. On the next branch, 16384 and 8192
            // are 4 << 12 and 2 << 12.
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(secondaryColor) ? 16384 : 8192;
        }
        // The body is skipped only when the masked flags equal 9362, and 9362 = 2 + 16 + 128 +
        // 1024 + 8192. That means every one of the five slots reads "same", the force bit is
        // clear, and the composer also reports that it may skip. Any reported change or forced
        // rerun falls through to a full rebuild.
        if ((dirty & 0xb6db) == 9362 && restartComposer.getSkipping()) {
            // Skipping reuses everything emitted last time, including both remembered lambdas. The
            // restart scope is still registered after the group ends.
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved inside their own group so Compose can tell whether they need
            // evaluating again.
            restartComposer.startDefaults();
            // Bit 0 of changed is set on a forced rerun, because the restart block ORs in 1. If
            // the stored defaults are still valid, their evaluation is skipped. The parameters
            // then keep the already resolved values that the restart block passed back in.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Clears the description slot just as the evaluating branch does, so dirty reads
                // the same whichever branch ran.
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                // A missing modifier becomes the empty Modifier.Companion chain, so the size and
                // semantics modifiers below always have a base to extend.
                iconModifier = modifierDefault != 0 ? Modifier.Companion : iconModifier;
                if (colorDefault != 0) {
                    // White becomes the default for every shape drawn with lineColor, and for the
                    // danmaku text.
                    color = ComposeBridgesKt.getWhite_0d7_KjU();
                }
                // The omitted description takes the kind string. Its slot is cleared because this
                // value was never compared by the composer.
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                    iconDescription = defaultDescription;
                }
                if (secondaryDefault != 0) {
                    // Default for the badge fill in the danmaku variants and for the comment dots.
                    // The constant is passed straight to ColorKt.Color as a packed long.
                    secondaryColor = ColorKt.Color(4281545523L);
                }
            }
            // Closes the defaults group before any resolved value is used for drawing, which keeps
            // the default bookkeeping apart from the groups that follow.
            restartComposer.endDefaults();
            // Tracing runs only while a trace is active. Each start here is paired with the
            // traceEventEnd after the Canvas call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1198923728, dirty, -1, "com.eldetor.app.ui.PlayerIcon (PlayerIcon.kt:26)");
            }
            // Fetched on every composition and handed to the draw block, where the danmaku family
            // draws it as centred text. It is also a key of the remembered draw block, so a
            // different result rebuilds that block.
            String badgeText = Strings.text("");
            String semanticsText;
            // The test is true whenever the default was applied, and also when a caller passes the
            // kind string explicitly. In both cases the label comes from emptyIconText. Any other
            // description is used exactly as given.
            if (Intrinsics.areEqual(iconDescription, kind)) {
                semanticsText = emptyIconText(kind);
            } else {
                semanticsText = iconDescription;
            }
            // The caller's modifier comes first, and the 24 dp size is chained after it, then
            // semantics. The Canvas receives this combined chain, so it draws into whatever size
            // the chain settles on.
            Modifier sizedModifier = ComposeBridgesKt.size_3ABfNKs(iconModifier,
                    ComposeBridgesKt.Dp_constructor_impl(24));
            // The replace group keeps this remembered slot at a stable position, so the semantics
            // lambda is found again on the next composition.
            restartComposer.startReplaceGroup(-794052716);
            boolean semanticsChanged = restartComposer.changed(semanticsText);
            Object semanticsBlockObj = restartComposer.rememberedValue();
            // A new semantics lambda is made only when the label changed, or when the slot is
            // still empty on first composition. Otherwise the cached instance is reused, so the
            // semantics modifier receives the same lambda object across compositions.
            if (semanticsChanged || semanticsBlockObj == Composer.Companion.getEmpty()) {
                String label = semanticsText;
                // Captures label when it is created. Because the instance is cached, it must be
                // rebuilt whenever label changes, and the check above ensures that.
                final class SemanticsBlock extends Lambda implements Function1 {
                    public SemanticsBlock() {
                        super(1);
                    }

                    /**
                     * Sets only the content description on the node. No role, click action or
                     * other property is added.
                     */
                    public final void applySemantics(SemanticsPropertyReceiver semantics) {
                        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                        SemanticsPropertiesKt.setContentDescription(semantics, label);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        applySemantics((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }
                }
                // Stored in the slot before use, so the next composition's rememberedValue returns
                // this same instance.
                semanticsBlockObj = new SemanticsBlock();
                restartComposer.updateRememberedValue(semanticsBlockObj);
            }
            Function1 semanticsBlock = (Function1) semanticsBlockObj;
            restartComposer.endReplaceGroup();
            // The false argument means this node does not merge the semantics of its descendants.
            // The Canvas adds none of its own in this call.
            Modifier semanticsModifier = SemanticsModifierKt.semantics(sizedModifier, false, semanticsBlock);
            // A second replace group keeps the draw lambda's slot separate from the semantics
            // slot, so each can be invalidated on its own.
            restartComposer.startReplaceGroup(-794035574);
            // The draw lambda captures kind, color, badgeText and secondaryColor, so it is rebuilt
            // when one of them is reported different. That covers a color slot of 256 (4 << 6), a
            // kind slot of 4, a changed badgeText, or a secondaryColor slot of 16384 (4 << 12).
            // Slots that read "same" or "static" keep the cached lambda. The modifier and the
            // description are not keys, because the draw code never reads them.
            boolean drawKeysChanged = (dirty & 0x380) == 256 | (dirty & 0xe) == 4 | restartComposer.changed(badgeText);
            // Isolates the three secondaryColor bits of dirty so they can be tested against the
            // "different" code.
            int secondaryBits = dirty & 0xe000;
            boolean drawInvalid = drawKeysChanged | secondaryBits == 16384 | secondaryBits == 16384;
            Object drawBlockObj = restartComposer.rememberedValue();
            // As with the semantics slot, an empty slot on first composition also forces creation.
            if (drawInvalid || drawBlockObj == Composer.Companion.getEmpty()) {
                // Copied into locals so the DrawBlock class can capture them. badgeBackground
                // serves both as the badge fill and as the comment-dot color.
                long strokeColor = color;
                long badgeBackground = secondaryColor;
                // Called by the Canvas with a DrawScope each time it draws. All geometry inside is
                // written in a 24 x 24 unit grid and rescaled to the canvas, so the numbers below
                // are grid units, not pixels.
                final class DrawBlock extends Lambda implements Function1 {
                    public DrawBlock() {
                        super(1);
                    }

                    /**
                     * Draws one straight stroke between two grid points, 1.65 units wide with
                     * round caps. This matches the shared stroke that drawIcon builds, so lines
                     * and paths look alike.
                     */
                    public static final void drawLine(DrawScope drawScope, long color, float sx, float sy, float ex,
                            float ey) {
                        ComposeBridgesKt.drawLine_NGM6Ib0$default(drawScope, color, OffsetKt.Offset(sx, sy), OffsetKt.Offset(ex, ey), 1.65F, ComposeBridgesKt.getRound_KaPHkGw(), null, 0.0F,
                                null, 0, 480, null);
                    }

                    /**
                     * Builds an open polyline from flat coordinate pairs and strokes it with the
                     * given stroke. The first pair is the moveTo and each later pair a lineTo.
                     * points must hold an even count of at least two. The path is not closed, so
                     * shapes meant to close repeat their first point, as the err-source and report
                     * points do.
                     */
                    public static final void drawPath(DrawScope drawScope, long color, Stroke stroke, float... points) {
                        Path path = SkiaBackedPath_skikoKt.Path();
                        path.moveTo(points[0], points[1]);
                        // remaining points are (x, y) pairs
                        IntProgression pointRange = RangesKt.step(RangesKt.until(2, points.length), 2);
                        int index = pointRange.getFirst();
                        int last = pointRange.getLast();
                        int step = pointRange.getStep();
                        // Guards the empty progression. With only two values, the range from 2
                        // until 2 has its first index past its last, so no lineTo is issued and
                        // only the moveTo remains.
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                path.lineTo(points[index], points[index + 1]);
                                // Stopping on equality with last, checked before stepping, ends
                                // the loop on the final pair without reading past it.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, color, 0.0F, stroke, null, 0, 52, null);
                    }

                    /**
                     * Scales the canvas so grid units map onto its actual size, dispatches on kind
                     * to draw one shape or shape family, then restores the canvas and the draw
                     * context's size. Unknown kinds draw nothing, as do strings whose hash matches
                     * a case but whose text does not, and both still pass through the restore.
                     */
                    public final void drawIcon(DrawScope drawScope) {
                        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                        // icons are drawn on a 24x24 grid scaled to the canvas size
                        float scaleX = ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(drawScope)) / 24.0F;
                        // For a 48 x 36 px canvas, scaleX is 2 and scaleY is 1.5, so grid point
                        // (12, 12) lands at (24, 18). A canvas that is not square therefore
                        // stretches the icon.
                        float scaleY = ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(drawScope)) / 24.0F;
                        // Scaling around the origin keeps the grid's top-left at the canvas's
                        // top-left, which the division by 24 above assumes.
                        long pivot = ComposeBridgesKt.getZero_F1C5BW0();
                        String name = kind;
                        long lineColor = strokeColor;
                        String text = badgeText;
                        long badgeColor = badgeBackground;
                        // dotColor and badgeColor are the same secondary color under two names:
                        // one for the comment dots, one for the danmaku badges.
                        long dotColor = badgeBackground;
                        DrawContext drawContext = drawScope.getDrawContext();
                        // The current size is recorded and the canvas state pushed before scaling.
                        // Both are put back after the shape code, so on a normal exit the scale
                        // does not carry over to later drawing on the same canvas.
                        long savedSize = ComposeBridgesKt.getSize_NH_jbRc(drawContext);
                        drawContext.getCanvas().save();
                        ComposeBridgesKt.scale_0AR0LA0(drawContext.getTransform(), scaleX, scaleY, pivot);
                        StrokeCap.Companion capStyles;
                        StrokeJoin.Companion joinStyles;
                        // The stroke shared by outlined shapes is 1.65 grid units wide with round
                        // cap and round join, so at a scale of 2 the lines are 3.3 px wide. Only
                        // the star branch replaces it, and a few cases build their own thinner
                        // strokes.
                        Stroke stroke = ComposeBridgesKt.Stroke_init$default(1.65F, 0.0F, ComposeBridgesKt.getRound_KaPHkGw(), ComposeBridgesKt.getRound_LxFBmk8(),
                                null, 18, null);
                        // The switch dispatches on hashCode and then confirms with equals, so two
                        // kinds that share a hash cannot draw each other's shape. A hash hit that
                        // fails equals breaks out of the switch and draws nothing.
                        int hash = name.hashCode();
                        // Boxed grid coordinates reused by the cases that iterate lists: more,
                        // keyboard and comment.
                        Float six = 6.0F;
                        Float eighteen = 18.0F;
                        Float twelve = 12.0F;
                        // The nested labels give shape families one shared body. A case that
                        // breaks to a label skips the rest of that labelled block and runs the
                        // code just after it. Breaking orderArrows leads to the sort arrows,
                        // heartShape to the heart, danmakuBadge to the framed text, lockShape to
                        // the padlock and starShape to the star. All other cases draw inline and
                        // leave through break done at the end of the switch.
                        done: {
                            starShape: {
                                lockShape: {
                                    danmakuBadge: {
                                        heartShape: {
                                            orderArrows: {
                                                switch (hash) {
                                                    case -2090827833:
                                                        if (!name.equals("star-outline")) {
                                                            break;
                                                        }
                                                        // Jumps to the star drawn after the starShape block,
                                                        // where the outline variant keeps the shared stroke.
                                                        break starShape;
                                                    case -2008522753:
                                                        if (!name.equals("speaker")) {
                                                            break;
                                                        }
                                                        // The closed speaker body runs from (3,9) round to
                                                        // (3,9) again. Two arcs of 110 degrees follow,
                                                        // centred on the right side (from -55 to +55, where
                                                        // 0 points right), as nested waves. The outer arc is
                                                        // bounded by a 16-unit square.
                                                        drawPath(drawScope, lineColor, stroke, 3.0F, 9.0F, 7.0F, 9.0F,
                                                                12.0F, 5.0F, 12.0F, 19.0F, 7.0F, 15.0F, 3.0F, 15.0F,
                                                                3.0F, 9.0F);
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -55.0F, 110.0F, false,
                                                                OffsetKt.Offset(9.5F, 7.0F), SizeKt.Size(10.0F, 10.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -55.0F, 110.0F, false,
                                                                OffsetKt.Offset(7.0F, 4.0F), SizeKt.Size(16.0F, 16.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        break;
                                                    case -1957945142: {
                                                        if (!name.equals("series-play")) {
                                                            break;
                                                        }
                                                        // The rounded square is filled in lineColor, because
                                                        // no style is passed, and the rounded play triangle
                                                        // is then filled on top in a fixed color. The order
                                                        // matters: drawing the square second would cover the
                                                        // triangle.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(2.0F, 2.0F),
                                                                SizeKt.Size(20.0F, 20.0F), CornerRadiusKt.CornerRadius(3.5F, 3.5F),
                                                                null, 0.0F, null, 0, 240, null);
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(10.0F, 7.5F);
                                                        path.quadraticTo(9.0F, 7.0F, 9.0F, 8.5F);
                                                        path.lineTo(9.0F, 15.5F);
                                                        path.quadraticTo(9.0F, 17.0F, 10.5F, 16.0F);
                                                        path.lineTo(16.0F, 12.8F);
                                                        path.quadraticTo(17.0F, 12.0F, 15.8F, 11.2F);
                                                        path.close();
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, ColorKt.Color(4280295456L), 0.0F, null,
                                                                null, 0, 60, null);
                                                        break;
                                                    }
                                                    case -1616146045:
                                                        if (!name.equals("err-playback")) {
                                                            break;
                                                        }
                                                        // Circle outline of radius 9.5 around the grid
                                                        // centre, followed by an exclamation mark: a
                                                        // vertical stroke from y 7.2 to 13.2 and a filled
                                                        // dot of radius 1.05 at y 16.6.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 9.5F, OffsetKt.Offset(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.2F, 12.0F, 13.2F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.05F, OffsetKt.Offset(12.0F, 16.6F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -1574634295:
                                                        if (!name.equals("rotate-landscape")) {
                                                            break;
                                                        }
                                                        // Upright rounded rectangle 10.5 by 18 with a short
                                                        // line near its bottom at y 18. Then a quarter arc
                                                        // from -90 to 0 degrees, from top to right, with an
                                                        // arrowhead polyline near its end.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(3.0F, 3.0F),
                                                                SizeKt.Size(10.5F, 18.0F), CornerRadiusKt.CornerRadius(2.0F, 2.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawLine(drawScope, lineColor, 7.0F, 18.0F, 9.5F, 18.0F);
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -90.0F, 90.0F, false,
                                                                OffsetKt.Offset(9.0F, 4.0F), SizeKt.Size(13.0F, 13.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawPath(drawScope, lineColor, stroke, 19.0F, 8.5F, 22.0F,
                                                                11.4F, 23.5F, 8.0F);
                                                        break;
                                                    case -1061036669:
                                                        if (!name.equals("err-source")) {
                                                            break;
                                                        }
                                                        // Triangle closed by repeating its apex (12,3), with
                                                        // the same stroke-and-dot exclamation mark placed
                                                        // inside it as err-playback uses.
                                                        drawPath(drawScope, lineColor, stroke, 12.0F, 3.0F, 21.5F,
                                                                19.8F, 2.5F, 19.8F, 12.0F, 3.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 9.2F, 12.0F, 14.2F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(12.0F, 17.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -991851251:
                                                        if (!name.equals("pencil")) {
                                                            break;
                                                        }
                                                        // Pencil outline of six pairs closed back at (3,16).
                                                        // The two lines add the ferrule edge near the top
                                                        // and the tip edge at the bottom left.
                                                        drawPath(drawScope, lineColor, stroke, 3.0F, 16.0F, 16.0F,
                                                                3.0F, 21.0F, 8.0F, 8.0F, 21.0F, 2.0F, 22.0F, 3.0F,
                                                                16.0F);
                                                        drawLine(drawScope, lineColor, 13.0F, 6.0F, 18.0F, 11.0F);
                                                        drawLine(drawScope, lineColor, 3.0F, 16.0F, 8.0F, 21.0F);
                                                        break;
                                                    case -946017985: {
                                                        if (!name.equals("danmaku-help")) {
                                                            break;
                                                        }
                                                        // Uses its own strokes instead of the shared one: a
                                                        // 1.5-unit circle with default cap and join, then a
                                                        // 1.35-unit round question-mark hook made of two
                                                        // cubics, then a filled dot at y 16.2.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 9.5F, OffsetKt.Offset(12.0F, 12.0F),
                                                                0.0F, ComposeBridgesKt.Stroke_init$default(1.5F, 0.0F, 0, 0, null, 30, null),
                                                                null, 0, 104, null);
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(9.5F, 9.0F);
                                                        path.cubicTo(9.5F, 6.5F, 14.5F, 6.5F, 14.5F, 9.0F);
                                                        path.cubicTo(14.5F, 11.0F, 12.0F, 11.2F, 12.0F, 13.2F);
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F,
                                                                ComposeBridgesKt.Stroke_init$default(1.35F, 0.0F, ComposeBridgesKt.getRound_KaPHkGw(), ComposeBridgesKt.getRound_LxFBmk8(),
                                                                        null, 18, null),
                                                                null, 0, 52, null);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 0.72F, OffsetKt.Offset(12.0F, 16.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case -934521548:
                                                        if (!name.equals("report")) {
                                                            break;
                                                        }
                                                        // Larger variant of the err-source triangle,
                                                        // reaching from y 1 to y 22, with the same line and
                                                        // dot inside.
                                                        drawPath(drawScope, lineColor, stroke, 12.0F, 1.0F, 23.0F,
                                                                22.0F, 1.0F, 22.0F, 12.0F, 1.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 8.0F, 12.0F, 14.0F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(12.0F, 18.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -840442044:
                                                        if (!name.equals("unlock")) {
                                                            break;
                                                        }
                                                        // Shares the padlock with lock. In the shared body
                                                        // only lock closes the shackle, so unlock stays open
                                                        // on the right.
                                                        break lockShape;
                                                    case -787751952:
                                                        if (!name.equals("window")) {
                                                            break;
                                                        }
                                                        // Painter's order matters here. The large window is
                                                        // stroked first. A white filled rectangle at (10,12)
                                                        // then covers the part of that outline lying under
                                                        // the small window, and the small window is stroked
                                                        // on top. The fill is always white, regardless of
                                                        // lineColor.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(1.0F, 2.0F),
                                                                SizeKt.Size(18.0F, 15.0F), CornerRadiusKt.CornerRadius(3.0F, 3.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, ComposeBridgesKt.getWhite_0d7_KjU(), OffsetKt.Offset(10.0F, 12.0F),
                                                                SizeKt.Size(13.0F, 10.0F), CornerRadiusKt.CornerRadius(2.0F, 2.0F),
                                                                null, 0.0F, null, 0, 240, null);
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(10.0F, 12.0F),
                                                                SizeKt.Size(13.0F, 10.0F), CornerRadiusKt.CornerRadius(2.0F, 2.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        // A polyline (4,5)-(8,9)-(8,5) and a line
                                                        // (4,9)-(8,9) inside the large window's upper-left
                                                        // area.
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 5.0F, 8.0F, 9.0F,
                                                                8.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 4.0F, 9.0F, 8.0F, 9.0F);
                                                        break;
                                                    case -189511168: {
                                                        if (!name.equals("err-protocol")) {
                                                            break;
                                                        }
                                                        // Shield outline: straight shoulders from (12,2.5)
                                                        // out to x 4.5 and x 19.5, curved sides meeting at
                                                        // (12,21.5), then closed back to the top and
                                                        // stroked, with an exclamation mark inside.
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(12.0F, 2.5F);
                                                        path.lineTo(19.5F, 5.5F);
                                                        path.lineTo(19.5F, 11.5F);
                                                        path.quadraticTo(19.5F, 17.5F, 12.0F, 21.5F);
                                                        path.quadraticTo(4.5F, 17.5F, 4.5F, 11.5F);
                                                        path.lineTo(4.5F, 5.5F);
                                                        path.close();
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.8F, 12.0F, 13.0F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(12.0F, 16.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case -181033183:
                                                        if (!name.equals("danmaku-settings")) {
                                                            break;
                                                        }
                                                        // Framed text plus the small gear badge drawn in the
                                                        // shared danmaku body.
                                                        break danmakuBadge;
                                                    case -144719938:
                                                        if (!name.equals("landscape-screen")) {
                                                            break;
                                                        }
                                                        // Wide frame with two inward-pointing chevrons whose
                                                        // tips sit at x 6.2 and x 17.8, joined by a
                                                        // horizontal line at y 12.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(2.0F, 4.0F),
                                                                SizeKt.Size(20.0F, 16.0F), CornerRadiusKt.CornerRadius(3.0F, 3.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawPath(drawScope, lineColor, stroke, 9.0F, 9.2F, 6.2F,
                                                                12.0F, 9.0F, 14.8F);
                                                        drawPath(drawScope, lineColor, stroke, 15.0F, 9.2F, 17.8F,
                                                                12.0F, 15.0F, 14.8F);
                                                        drawLine(drawScope, lineColor, 6.6F, 12.0F, 17.4F, 12.0F);
                                                        break;
                                                    case 3015911:
                                                        if (!name.equals("back")) {
                                                            break;
                                                        }
                                                        // Left chevron with its tip at (6,12), spanning the
                                                        // full height from y 3 to y 21.
                                                        drawPath(drawScope, lineColor, stroke, 15.0F, 3.0F, 6.0F,
                                                                12.0F, 15.0F, 21.0F);
                                                        break;
                                                    case 3046207:
                                                        if (!name.equals("cast")) {
                                                            break;
                                                        }
                                                        // Rounded screen 20 by 16 with a base line at y 22
                                                        // below it, plus two polylines inside the frame.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(2.0F, 2.0F),
                                                                SizeKt.Size(20.0F, 16.0F), CornerRadiusKt.CornerRadius(2.0F, 2.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawLine(drawScope, lineColor, 8.0F, 22.0F, 16.0F, 22.0F);
                                                        drawPath(drawScope, lineColor, stroke, 7.0F, 6.0F, 10.0F,
                                                                6.0F, 10.0F, 14.0F);
                                                        drawPath(drawScope, lineColor, stroke, 13.0F, 6.0F, 16.0F,
                                                                14.0F, 19.0F, 6.0F);
                                                        break;
                                                    case 3089570:
                                                        if (!name.equals("down")) {
                                                            break;
                                                        }
                                                        // Downward chevron whose tip sits at (12,16).
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 8.0F, 12.0F,
                                                                16.0F, 20.0F, 8.0F);
                                                        break;
                                                    case 3148879:
                                                        if (!name.equals("font")) {
                                                            break;
                                                        }
                                                        // Two A-shaped strokes of different heights, each
                                                        // with a crossbar: the tall one spans x 1 to 13, and
                                                        // the short one spans x 14 to 23.
                                                        drawPath(drawScope, lineColor, stroke, 1.0F, 21.0F, 7.0F,
                                                                3.0F, 13.0F, 21.0F);
                                                        drawLine(drawScope, lineColor, 4.0F, 14.0F, 10.0F, 14.0F);
                                                        drawPath(drawScope, lineColor, stroke, 14.0F, 21.0F, 18.0F,
                                                                9.0F, 23.0F, 21.0F);
                                                        drawLine(drawScope, lineColor, 16.0F, 17.0F, 21.0F, 17.0F);
                                                        break;
                                                    case 3327275:
                                                        if (!name.equals("lock")) {
                                                            break;
                                                        }
                                                        // Shares the padlock with unlock. Only this kind
                                                        // adds the lineTo that closes the shackle into the
                                                        // body.
                                                        break lockShape;
                                                    case 3357525: {
                                                        if (!name.equals("more")) {
                                                            break;
                                                        }
                                                        // Three filled dots of radius 1.6, stacked at x 12
                                                        // on y 4, 12 and 20. They are filled because no
                                                        // style is passed.
                                                        Iterator iterator = CollectionsKt.listOf(new Float[]{4.0F, twelve, 20.0F})
                                                                .iterator();
                                                        while (iterator.hasNext()) {
                                                            ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.6F,
                                                                    OffsetKt.Offset(12.0F,
                                                                            ((Number) iterator.next()).floatValue()),
                                                                    0.0F, null, null, 0, 120, null);
                                                        }
                                                        break;
                                                    }
                                                    case 3443508: {
                                                        if (!name.equals("play")) {
                                                            break;
                                                        }
                                                        // Filled triangle whose corners are rounded by
                                                        // quadratic curves, with control points at (4,2),
                                                        // (4,22) and (23,12). It is filled because no style
                                                        // is passed.
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(6.0F, 3.0F);
                                                        path.quadraticTo(4.0F, 2.0F, 4.0F, 5.0F);
                                                        path.lineTo(4.0F, 19.0F);
                                                        path.quadraticTo(4.0F, 22.0F, 7.0F, 20.0F);
                                                        path.lineTo(21.0F, 13.0F);
                                                        path.quadraticTo(23.0F, 12.0F, 20.0F, 10.0F);
                                                        path.close();
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, null, null, 0, 60,
                                                                null);
                                                        break;
                                                    }
                                                    case 3524221:
                                                        if (!name.equals("scan")) {
                                                            break;
                                                        }
                                                        // Four corner brackets at the grid edges, each 5
                                                        // units along both sides, around a circle outline of
                                                        // radius 6 at (12,11).
                                                        drawPath(drawScope, lineColor, stroke, 1.0F, 7.0F, 1.0F, 2.0F,
                                                                6.0F, 2.0F);
                                                        drawPath(drawScope, lineColor, stroke, 18.0F, 2.0F, 23.0F,
                                                                2.0F, 23.0F, 7.0F);
                                                        drawPath(drawScope, lineColor, stroke, 1.0F, 17.0F, 1.0F,
                                                                22.0F, 6.0F, 22.0F);
                                                        drawPath(drawScope, lineColor, stroke, 18.0F, 22.0F, 23.0F,
                                                                22.0F, 23.0F, 17.0F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 6.0F, OffsetKt.Offset(12.0F, 11.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        break;
                                                    case 3540562:
                                                        if (!name.equals("star")) {
                                                            break;
                                                        }
                                                        // Jumps to the shared star, which this kind fills
                                                        // instead of stroking.
                                                        break starShape;
                                                    case 94627080:
                                                        if (!name.equals("check")) {
                                                            break;
                                                        }
                                                        // Check mark running from (4,12) down to (9,17) and
                                                        // up to (20,6).
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 12.0F, 9.0F,
                                                                17.0F, 20.0F, 6.0F);
                                                        break;
                                                    case 94746185:
                                                        if (!name.equals("clean")) {
                                                            break;
                                                        }
                                                        // Rounded frame with two opposite corner brackets:
                                                        // (7,11)-(7,7)-(11,7) at the top left and
                                                        // (13,17)-(17,17)-(17,13) at the bottom right.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(2.0F, 2.0F),
                                                                SizeKt.Size(20.0F, 20.0F), CornerRadiusKt.CornerRadius(3.0F, 3.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawPath(drawScope, lineColor, stroke, 7.0F, 11.0F, 7.0F,
                                                                7.0F, 11.0F, 7.0F);
                                                        drawPath(drawScope, lineColor, stroke, 13.0F, 17.0F, 17.0F,
                                                                17.0F, 17.0F, 13.0F);
                                                        break;
                                                    case 94756344:
                                                        if (!name.equals("close")) {
                                                            break;
                                                        }
                                                        // Two diagonals of equal length crossing at the grid
                                                        // centre (12,12).
                                                        drawLine(drawScope, lineColor, 5.0F, 5.0F, 19.0F, 19.0F);
                                                        drawLine(drawScope, lineColor, 5.0F, 19.0F, 19.0F, 5.0F);
                                                        break;
                                                    case 99151942:
                                                        if (!name.equals("heart")) {
                                                            break;
                                                        }
                                                        // Jumps to the shared heart, which this kind fills.
                                                        break heartShape;
                                                    case 106440182:
                                                        if (!name.equals("pause")) {
                                                            break;
                                                        }
                                                        // Two filled bars, each 5 wide and 18 tall, at x 4
                                                        // and x 15, with 1.6-unit corner radii. They are
                                                        // filled because no style is passed.
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(4.0F, 3.0F),
                                                                SizeKt.Size(5.0F, 18.0F), CornerRadiusKt.CornerRadius(1.6F, 1.6F),
                                                                null, 0.0F, null, 0, 240, null);
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(15.0F, 3.0F),
                                                                SizeKt.Size(5.0F, 18.0F), CornerRadiusKt.CornerRadius(1.6F, 1.6F),
                                                                null, 0.0F, null, 0, 240, null);
                                                        break;
                                                    case 108405416:
                                                        if (!name.equals("retry")) {
                                                            break;
                                                        }
                                                        // The arc starts at -60 degrees and sweeps 300
                                                        // clockwise, leaving a 60-degree gap at the upper
                                                        // right. The arrowhead polyline sits near the arc's
                                                        // starting point, roughly (16, 5.1) for radius 8.
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -60.0F, 300.0F, false,
                                                                OffsetKt.Offset(4.0F, 4.0F), SizeKt.Size(16.0F, 16.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawPath(drawScope, lineColor, stroke, 15.2F, 3.2F, 19.6F,
                                                                5.2F, 17.6F, 9.4F);
                                                        break;
                                                    case 109556488:
                                                        if (!name.equals("smile")) {
                                                            break;
                                                        }
                                                        // Face circle of radius 9 with two filled eyes at
                                                        // (9,9) and (15,9). The mouth arc runs from 15 to
                                                        // 165 degrees, across the lower half of a 10 by 9
                                                        // box.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 9.0F, OffsetKt.Offset(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(9.0F, 9.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(15.0F, 9.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, 15.0F, 150.0F, false,
                                                                OffsetKt.Offset(7.0F, 9.0F), SizeKt.Size(10.0F, 9.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        break;
                                                    case 109641799:
                                                        if (!name.equals("speed")) {
                                                            break;
                                                        }
                                                        // The arc starts at -70 and sweeps 320, ending at
                                                        // -110, so it leaves a 40-degree gap centred on the
                                                        // top. A short stem fills that gap from y 1 to y 5,
                                                        // and a needle runs from the centre toward (16,7).
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -70.0F, 320.0F, false,
                                                                OffsetKt.Offset(2.0F, 2.0F), SizeKt.Size(20.0F, 20.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 1.0F, 12.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 12.0F, 16.0F, 7.0F);
                                                        break;
                                                    case 110066619:
                                                        if (!name.equals("fullscreen")) {
                                                            break;
                                                        }
                                                        // Four corner brackets, each 6 units per side, with
                                                        // their corners at the grid's 4 and 20 lines.
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 10.0F, 4.0F,
                                                                4.0F, 10.0F, 4.0F);
                                                        drawPath(drawScope, lineColor, stroke, 14.0F, 4.0F, 20.0F,
                                                                4.0F, 20.0F, 10.0F);
                                                        drawPath(drawScope, lineColor, stroke, 20.0F, 14.0F, 20.0F,
                                                                20.0F, 14.0F, 20.0F);
                                                        drawPath(drawScope, lineColor, stroke, 10.0F, 20.0F, 4.0F,
                                                                20.0F, 4.0F, 14.0F);
                                                        break;
                                                    case 110364485:
                                                        if (!name.equals("timer")) {
                                                            break;
                                                        }
                                                        // Circle of radius 9 centred at (12,13), hands from
                                                        // (12,6) through the centre to (16,16), and two
                                                        // short slanted lines at the top corners.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 9.0F, OffsetKt.Offset(12.0F, 13.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        drawPath(drawScope, lineColor, stroke, 12.0F, 6.0F, 12.0F,
                                                                13.0F, 16.0F, 16.0F);
                                                        drawLine(drawScope, lineColor, 2.0F, 4.0F, 6.0F, 1.0F);
                                                        drawLine(drawScope, lineColor, 18.0F, 1.0F, 22.0F, 4.0F);
                                                        break;
                                                    case 110621496:
                                                        if (!name.equals("trash")) {
                                                            break;
                                                        }
                                                        // Lid line at y 5, handle line at y 1, and an
                                                        // open-topped body polyline from (5,5) down to y 22
                                                        // and back up to (19,5).
                                                        drawLine(drawScope, lineColor, 3.0F, 5.0F, 21.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 9.0F, 1.0F, 15.0F, 1.0F);
                                                        drawPath(drawScope, lineColor, stroke, 5.0F, 5.0F, 5.0F,
                                                                22.0F, 19.0F, 22.0F, 19.0F, 5.0F);
                                                        break;
                                                    case 503739367: {
                                                        if (!name.equals("keyboard")) {
                                                            break;
                                                        }
                                                        // Rounded frame 20 by 16, then 8 dots of radius 0.7
                                                        // on rows y 8 and 12 and columns x 6, 10, 14 and 18,
                                                        // then a long line at y 16. The rows array is filled
                                                        // after the frame is drawn.
                                                        long keyboardTopLeft = OffsetKt.Offset(2.0F, 4.0F);
                                                        long keyboardSize = SizeKt.Size(20.0F, 16.0F);
                                                        long keyboardRadius = CornerRadiusKt.CornerRadius(3.0F, 3.0F);
                                                        Float[] rows = new Float[2];
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, keyboardTopLeft, keyboardSize,
                                                                keyboardRadius, stroke, 0.0F, null, 0, 224, null);
                                                        rows[0] = 8.0F;
                                                        rows[1] = twelve;
                                                        for (Number row : (List<Float>) CollectionsKt.listOf(rows)) {
                                                            float rowY = row.floatValue();
                                                            Float[] columns = new Float[4];
                                                            Float ten = 10.0F;
                                                            Float fourteen = 14.0F;
                                                            columns[0] = six;
                                                            columns[1] = ten;
                                                            columns[2] = fourteen;
                                                            columns[3] = eighteen;
                                                            for (Number column : (List<Float>) CollectionsKt.listOf(columns)) {
                                                                ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 0.7F,
                                                                        OffsetKt.Offset(column.floatValue(), rowY),
                                                                        0.0F, null, null, 0, 120, null);
                                                            }
                                                        }
                                                        drawLine(drawScope, lineColor, 7.0F, 16.0F, 17.0F, 16.0F);
                                                        break;
                                                    }
                                                    case 648162385:
                                                        if (!name.equals("brightness")) {
                                                            break;
                                                        }
                                                        // Circle outline of radius 4 at the centre, with 8
                                                        // rays.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 4.0F, OffsetKt.Offset(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        for (int ray = 0; ray < 8; ray++) {
                                                            // Each ray is π/4 apart and runs from radius 7 to 10
                                                            // around (12,12). Ray 0 goes from (19,12) to
                                                            // (22,12), and ray 2, at π/2, goes from (12,19) to
                                                            // (12,22).
                                                            double angle = ray * 3.141592653589793 / 4;
                                                            float cos = (float) Math.cos(angle);
                                                            float sin = (float) Math.sin(angle);
                                                            drawLine(drawScope, lineColor, cos * 7.0F + 12.0F,
                                                                    sin * 7.0F + 12.0F, cos * 10.0F + 12.0F,
                                                                    sin * 10.0F + 12.0F);
                                                        }
                                                        break;
                                                    case 651215103:
                                                        if (!name.equals("quality")) {
                                                            break;
                                                        }
                                                        // Frame 22 by 18, with an H made of two verticals at
                                                        // x 5 and x 10 joined at y 12. Beside it is a closed
                                                        // outline with clipped right corners, from (14,8)
                                                        // back to (14,8).
                                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(1.0F, 3.0F),
                                                                SizeKt.Size(22.0F, 18.0F), CornerRadiusKt.CornerRadius(2.0F, 2.0F),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawLine(drawScope, lineColor, 5.0F, 8.0F, 5.0F, 16.0F);
                                                        drawLine(drawScope, lineColor, 10.0F, 8.0F, 10.0F, 16.0F);
                                                        drawLine(drawScope, lineColor, 5.0F, 12.0F, 10.0F, 12.0F);
                                                        drawPath(drawScope, lineColor, stroke, 14.0F, 8.0F, 18.0F,
                                                                8.0F, 20.0F, 10.0F, 20.0F, 14.0F, 18.0F, 16.0F, 14.0F,
                                                                16.0F, 14.0F, 8.0F);
                                                        break;
                                                    case 709763009:
                                                        if (!name.equals("order-down")) {
                                                            break;
                                                        }
                                                        // Shares the sort-arrow body with order-up, and gets
                                                        // its arrowhead at the bottom.
                                                        break orderArrows;
                                                    case 742886971:
                                                        if (!name.equals("chevron")) {
                                                            break;
                                                        }
                                                        // Right chevron with its tip at (16,12).
                                                        drawPath(drawScope, lineColor, stroke, 9.0F, 5.0F, 16.0F,
                                                                12.0F, 9.0F, 19.0F);
                                                        break;
                                                    case 950398559: {
                                                        if (!name.equals("comment")) {
                                                            break;
                                                        }
                                                        // Filled speech bubble. The tail runs from (10,19)
                                                        // down to (9,24) and back to (16,19), then two
                                                        // cubics sweep round through (12,1) back to the
                                                        // start. Control points outside the grid (30 and -4)
                                                        // push the bubble out toward the edges. The dots are
                                                        // drawn afterwards in the secondary color, so they
                                                        // show on top of the fill.
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(10.0F, 19.0F);
                                                        path.lineTo(9.0F, 24.0F);
                                                        path.lineTo(16.0F, 19.0F);
                                                        path.cubicTo(30.0F, 13.0F, 25.0F, 1.0F, 12.0F, 1.0F);
                                                        path.cubicTo(-3.0F, 1.0F, -4.0F, 18.0F, 10.0F, 19.0F);
                                                        path.close();
                                                        Float[] dotXs = {six, twelve, eighteen};
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, null, null, 0, 60,
                                                                null);
                                                        Iterator iterator = CollectionsKt.listOf(dotXs).iterator();
                                                        while (iterator.hasNext()) {
                                                            // Three dots of radius 1.25 at x 6, 12 and 18 on y
                                                            // 10.
                                                            ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, dotColor, 1.25F,
                                                                    OffsetKt.Offset(((Number) iterator.next()).floatValue(),
                                                                            10.0F),
                                                                    0.0F, null, null, 0, 120, null);
                                                        }
                                                        break;
                                                    }
                                                    case 1037996486:
                                                        if (!name.equals("err-network")) {
                                                            break;
                                                        }
                                                        // Two upward arcs with a shared centre column: the
                                                        // outer one from -140 sweeping 100 degrees, the
                                                        // inner one from -138 sweeping 96. A filled dot sits
                                                        // at (12,18.5), and a diagonal from (4,4) to (20,20)
                                                        // is drawn over everything.
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -140.0F, 100.0F, false,
                                                                OffsetKt.Offset(2.5F, 5.5F), SizeKt.Size(19.0F, 19.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -138.0F, 96.0F, false,
                                                                OffsetKt.Offset(6.0F, 9.0F), SizeKt.Size(12.0F, 12.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.2F, OffsetKt.Offset(12.0F, 18.5F),
                                                                0.0F, null, null, 0, 120, null);
                                                        drawLine(drawScope, lineColor, 4.0F, 4.0F, 20.0F, 20.0F);
                                                        break;
                                                    case 1234257274:
                                                        if (!name.equals("order-up")) {
                                                            break;
                                                        }
                                                        // Shares the sort-arrow body with order-down, and
                                                        // gets its arrowhead at the top.
                                                        break orderArrows;
                                                    case 1353507967:
                                                        if (!name.equals("backspace")) {
                                                            break;
                                                        }
                                                        // Key outline with its pointed side at (2,12),
                                                        // closed by repeating (8,5), and an X of two lines
                                                        // inside.
                                                        drawPath(drawScope, lineColor, stroke, 8.0F, 5.0F, 22.0F,
                                                                5.0F, 22.0F, 19.0F, 8.0F, 19.0F, 2.0F, 12.0F, 8.0F,
                                                                5.0F);
                                                        drawLine(drawScope, lineColor, 11.0F, 9.0F, 17.0F, 15.0F);
                                                        drawLine(drawScope, lineColor, 11.0F, 15.0F, 17.0F, 9.0F);
                                                        break;
                                                    case 1364473275:
                                                        if (!name.equals("heart-outline")) {
                                                            break;
                                                        }
                                                        // Jumps to the shared heart, which this kind strokes
                                                        // with no extra line.
                                                        break heartShape;
                                                    case 1427818632:
                                                        if (!name.equals("download")) {
                                                            break;
                                                        }
                                                        // The arc starts at -45 and sweeps 270, ending at
                                                        // -135 (225), so it leaves a 90-degree gap centred
                                                        // on the top. A line from (12,1) down to (12,15),
                                                        // with an arrowhead at its lower end, fills the gap.
                                                        ComposeBridgesKt.drawArc_yD3GUKo$default(drawScope, lineColor, -45.0F, 270.0F, false,
                                                                OffsetKt.Offset(2.0F, 2.0F), SizeKt.Size(20.0F, 20.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 1.0F, 12.0F, 15.0F);
                                                        drawPath(drawScope, lineColor, stroke, 7.0F, 10.0F, 12.0F,
                                                                15.0F, 17.0F, 10.0F);
                                                        break;
                                                    case 1434631203: {
                                                        if (!name.equals("settings")) {
                                                            break;
                                                        }
                                                        // gear outline: 48 points alternating between radius 10 and 8
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        // point % 6 gives each tooth six steps. Phases 1 to
                                                        // 4 lie on the outer radius 10 and phases 0 and 5 on
                                                        // the root radius 8, so 48 points give 8 teeth.
                                                        for (int point = 0; point < 48; point++) {
                                                            // Subtracting π/2 starts point 0 at the top, (12, 4)
                                                            // on the root circle. Point 1 lies π/24 further
                                                            // clockwise on radius 10, at about (13.31, 2.09).
                                                            double angle = point * 3.141592653589793 / 24
                                                                    - 1.5707963267948966;
                                                            int phase = point % 6;
                                                            float radius = 1 <= phase && phase < 5 ? 10.0F : 8.0F;
                                                            double cos = Math.cos(angle);
                                                            double radiusValue = radius;
                                                            float x = (float) (cos * radiusValue) + 12.0F;
                                                            float y = (float) (Math.sin(angle) * radiusValue) + 12.0F;
                                                            // The first point starts the path and the rest
                                                            // extend it. close() then joins the last point, on
                                                            // the root radius just before the top, back to point
                                                            // 0.
                                                            if (point == 0) {
                                                                path.moveTo(x, y);
                                                            } else {
                                                                path.lineTo(x, y);
                                                            }
                                                        }
                                                        path.close();
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        // Hub circle of radius 3.3 stroked at the gear's
                                                        // centre.
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 3.3F, OffsetKt.Offset(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        break;
                                                    }
                                                    case 1438013711:
                                                        if (!name.equals("danmaku")) {
                                                            break;
                                                        }
                                                        // Plain danmaku is the only family member drawn
                                                        // without a frame, and its text is larger.
                                                        break danmakuBadge;
                                                    case 1570347312:
                                                        if (!name.equals("episode-list")) {
                                                            break;
                                                        }
                                                        // Closed triangular marker (3,4)-(8,7)-(3,10) beside
                                                        // a short line at y 6, above two full-width lines at
                                                        // y 14 and y 19.
                                                        drawPath(drawScope, lineColor, stroke, 3.0F, 4.0F, 8.0F, 7.0F,
                                                                3.0F, 10.0F, 3.0F, 4.0F);
                                                        drawLine(drawScope, lineColor, 11.0F, 6.0F, 21.0F, 6.0F);
                                                        drawLine(drawScope, lineColor, 3.0F, 14.0F, 21.0F, 14.0F);
                                                        drawLine(drawScope, lineColor, 3.0F, 19.0F, 21.0F, 19.0F);
                                                        break;
                                                    case 1623978925:
                                                        if (!name.equals("episode-up")) {
                                                            break;
                                                        }
                                                        // Upward chevron with its tip at (12,9), spanning x
                                                        // 6 to 18.
                                                        drawPath(drawScope, lineColor, stroke, 6.0F, 14.5F, 12.0F,
                                                                9.0F, 18.0F, 14.5F);
                                                        break;
                                                    case 1671642405:
                                                        if (!name.equals("dislike")) {
                                                            break;
                                                        }
                                                        // Jumps to the shared heart, which this kind strokes
                                                        // and then crosses with a diagonal.
                                                        break heartShape;
                                                    case 1772978682: {
                                                        if (!name.equals("feedback-outline")) {
                                                            break;
                                                        }
                                                        // Rounded speech box: quadratic corners of 3 units,
                                                        // with a tail from (10,17.5) down to (5.5,21) and
                                                        // back up to the bottom-left corner. It is closed
                                                        // and stroked, with an exclamation mark inside.
                                                        Path path = SkiaBackedPath_skikoKt.Path();
                                                        path.moveTo(6.0F, 3.5F);
                                                        path.lineTo(18.0F, 3.5F);
                                                        path.quadraticTo(21.0F, 3.5F, 21.0F, 6.5F);
                                                        path.lineTo(21.0F, 14.5F);
                                                        path.quadraticTo(21.0F, 17.5F, 18.0F, 17.5F);
                                                        path.lineTo(10.0F, 17.5F);
                                                        path.lineTo(5.5F, 21.0F);
                                                        path.lineTo(5.5F, 17.5F);
                                                        path.quadraticTo(3.0F, 17.5F, 3.0F, 14.5F);
                                                        path.lineTo(3.0F, 6.5F);
                                                        path.quadraticTo(3.0F, 3.5F, 6.0F, 3.5F);
                                                        path.close();
                                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.0F, 12.0F, 10.5F);
                                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 0.9F, OffsetKt.Offset(12.0F, 13.5F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case 1862700893:
                                                        if (!name.equals("danmaku-on")) {
                                                            break;
                                                        }
                                                        // Framed text plus a filled badge carrying a check
                                                        // mark.
                                                        break danmakuBadge;
                                                    case 1909140493:
                                                        if (!name.equals("danmaku-box")) {
                                                            break;
                                                        }
                                                        // Framed text only: none of the badge tests in the
                                                        // shared body match this kind.
                                                        break danmakuBadge;
                                                    case 1909152689:
                                                        if (!name.equals("danmaku-off")) {
                                                            break;
                                                        }
                                                        // Framed text plus a filled badge carrying a small
                                                        // ring and a slash.
                                                        break danmakuBadge;
                                                    case 2082962157:
                                                        if (!name.equals("switch-line")) {
                                                            break;
                                                        }
                                                        // Two opposed arrows: a rightward arrow at y 8.5
                                                        // with its head at x 20, and a leftward arrow at y
                                                        // 15.5 with its head at x 4.
                                                        drawLine(drawScope, lineColor, 4.0F, 8.5F, 20.0F, 8.5F);
                                                        drawPath(drawScope, lineColor, stroke, 16.2F, 4.8F, 20.0F,
                                                                8.5F, 16.2F, 12.2F);
                                                        drawLine(drawScope, lineColor, 20.0F, 15.5F, 4.0F, 15.5F);
                                                        drawPath(drawScope, lineColor, stroke, 7.8F, 11.8F, 4.0F,
                                                                15.5F, 7.8F, 19.2F);
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                // Reached by the cases that drew inline, by hash
                                                // hits that failed equals, and by default. Leaving
                                                // done here skips every shared family body below.
                                                break done;
                                            }
                                            // Shared sort-arrow body: three bars of length 10, 8
                                            // and 6 at y 6, 12 and 18, and a shaft at x 17 from y
                                            // 4 to y 20.
                                            drawLine(drawScope, lineColor, 2.0F, 6.0F, 12.0F, 6.0F);
                                            drawLine(drawScope, lineColor, 2.0F, 12.0F, 10.0F, 12.0F);
                                            drawLine(drawScope, lineColor, 2.0F, 18.0F, 8.0F, 18.0F);
                                            drawLine(drawScope, lineColor, 17.0F, 4.0F, 17.0F, 20.0F);
                                            // order-up gets its arrowhead with the apex at the top
                                            // of the shaft, (17,4). The only other kind that
                                            // reaches this block is order-down, which gets the
                                            // apex at the bottom, (17,20).
                                            if (Intrinsics.areEqual(name, "order-up")) {
                                                drawPath(drawScope, lineColor, stroke, 14.0F, 8.0F, 17.0F, 4.0F,
                                                        20.0F, 8.0F);
                                                break done;
                                            }
                                            drawPath(drawScope, lineColor, stroke, 14.0F, 16.0F, 17.0F, 20.0F, 20.0F,
                                                    16.0F);
                                            break done;
                                        }
                                        // One closed heart built from two cubics mirrored about x
                                        // 12. The path starts at the bottom tip (12,21), rises to
                                        // the dip (12,5), and returns. Control points outside the
                                        // grid (-8, 32, -4) round the lobes.
                                        Path path = SkiaBackedPath_skikoKt.Path();
                                        path.moveTo(12.0F, 21.0F);
                                        path.cubicTo(-8.0F, 10.0F, 4.0F, -4.0F, 12.0F, 5.0F);
                                        path.cubicTo(20.0F, -4.0F, 32.0F, 10.0F, 12.0F, 21.0F);
                                        path.close();
                                        // heart fills the shape, because no style is passed.
                                        // heart-outline and dislike fall through to the stroked
                                        // draw.
                                        if (Intrinsics.areEqual(name, "heart")) {
                                            ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, null, null, 0, 60, null);
                                            break done;
                                        }
                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0, 52, null);
                                        if (Intrinsics.areEqual(name, "dislike")) {
                                            // The full-grid diagonal from (2,2) to (22,22) is
                                            // drawn over the stroked heart.
                                            drawLine(drawScope, lineColor, 2.0F, 2.0F, 22.0F, 22.0F);
                                        }
                                        break done;
                                    }
                                    // Every danmaku kind except plain danmaku gets a rounded frame
                                    // 20 units square.
                                    if (!Intrinsics.areEqual(name, "danmaku")) {
                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(2.0F, 2.0F), SizeKt.Size(20.0F, 20.0F),
                                                CornerRadiusKt.CornerRadius(3.5F, 3.5F), stroke, 0.0F, null, 0, 224, null);
                                    }
                                    // Text goes through an Android Paint because it is drawn on
                                    // the native canvas. Flag 1 is Paint.ANTI_ALIAS_FLAG. A new
                                    // Paint is created on each draw.
                                    Paint paint = new Paint(1);
                                    paint.setColor(ComposeBridgesKt.toArgb_8_81llA(lineColor));
                                    // Sizes are in grid units, because the native canvas carries
                                    // the same scale: 20 units for bare danmaku and 15 inside the
                                    // frame. At a scale of 2 that is 40 px and 30 px.
                                    paint.setTextSize(Intrinsics.areEqual(name, "danmaku") ? 20.0F : 15.0F);
                                    // Style 0 is Typeface.NORMAL.
                                    paint.setTypeface(Typeface.create("sans-serif", 0));
                                    Rect rect = new Rect();
                                    // getTextBounds fills rect with the glyphs' ink box relative
                                    // to the drawing origin. Subtracting its centre from 12
                                    // centres the ink on the grid centre. For example, bounds
                                    // centred at (6, -5) give a drawing origin of (6, 17).
                                    paint.getTextBounds(text, 0, text.length(), rect);
                                    // The native canvas is the same canvas that was saved and
                                    // scaled above, so the text scales with the Compose shapes and
                                    // is restored with them.
                                    ComposeBridgesKt.getNativeCanvas(drawScope.getDrawContext().getCanvas())
                                            .drawText(text, 12.0F - rect.exactCenterX(), 12.0F - rect.exactCenterY(),
                                                    paint);
                                    // Badge in the bottom-right corner: a filled circle of radius
                                    // 4.4 at (20,20) in the secondary color, then a small stroked
                                    // gear over it.
                                    if (Intrinsics.areEqual(name, "danmaku-settings")) {
                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, badgeColor, 4.4F, OffsetKt.Offset(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        // small gear badge in the bottom-right corner
                                        Path path = SkiaBackedPath_skikoKt.Path();
                                        // 32 points with point % 4: phases 1 and 2 lie at radius
                                        // 3.15 and phases 0 and 3 at 2.55, giving 8 teeth around
                                        // (20,20). Point 0 starts at the top, (20, 17.45).
                                        for (int point = 0; point < 32; point++) {
                                            double angle = point * 3.141592653589793 / 16 - 1.5707963267948966;
                                            int phase = point % 4;
                                            float radius = 1 <= phase && phase < 3 ? 3.15F : 2.55F;
                                            double cos = Math.cos(angle);
                                            double radiusValue = radius;
                                            float x = (float) (cos * radiusValue) + 20.0F;
                                            float y = (float) (Math.sin(angle) * radiusValue) + 20.0F;
                                            if (point == 0) {
                                                path.moveTo(x, y);
                                            } else {
                                                path.lineTo(x, y);
                                            }
                                        }
                                        path.close();
                                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F,
                                                ComposeBridgesKt.Stroke_init$default(1.3F, 0.0F, ComposeBridgesKt.getRound_KaPHkGw(), ComposeBridgesKt.getRound_LxFBmk8(), null, 18, null), null,
                                                0, 52, null);
                                        // Gear hub: a circle of radius 1 with its own 1.1-unit
                                        // stroke.
                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 1.0F, OffsetKt.Offset(20.0F, 20.0F), 0.0F,
                                                ComposeBridgesKt.Stroke_init$default(1.1F, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
                                    }
                                    // At most one of these badge tests matches for a given kind.
                                    // danmaku and danmaku-box pass through all of them and draw no
                                    // badge.
                                    if (Intrinsics.areEqual(name, "danmaku-on")) {
                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, badgeColor, 4.4F, OffsetKt.Offset(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        // Check-mark polyline over the filled badge circle.
                                        drawPath(drawScope, lineColor, stroke, 17.6F, 20.1F, 19.3F, 21.8F, 22.4F,
                                                18.4F);
                                    }
                                    if (Intrinsics.areEqual(name, "danmaku-off")) {
                                        // Slightly smaller filled badge (radius 4.2), a stroked
                                        // ring of radius 3.2, and a slash across it.
                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, badgeColor, 4.2F, OffsetKt.Offset(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, lineColor, 3.2F, OffsetKt.Offset(20.0F, 20.0F), 0.0F,
                                                ComposeBridgesKt.Stroke_init$default(1.2F, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
                                        drawLine(drawScope, lineColor, 18.0F, 18.0F, 22.0F, 22.0F);
                                    }
                                    break done;
                                }
                                // Padlock body: a rectangle 16 by 12 at (4,10). The shackle rises
                                // from (8,10) to y 6, and a cubic arches over to (17,6).
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, lineColor, OffsetKt.Offset(4.0F, 10.0F), SizeKt.Size(16.0F, 12.0F),
                                        CornerRadiusKt.CornerRadius(2.0F, 2.0F), stroke, 0.0F, null, 0, 224, null);
                                Path path = SkiaBackedPath_skikoKt.Path();
                                path.moveTo(8.0F, 10.0F);
                                path.lineTo(8.0F, 6.0F);
                                path.cubicTo(8.0F, 0.0F, 17.0F, 0.0F, 17.0F, 6.0F);
                                // Only lock brings the shackle down to (17,10) into the body.
                                // unlock leaves it ending at (17,6), raised and open.
                                if (Intrinsics.areEqual(name, "lock")) {
                                    path.lineTo(17.0F, 10.0F);
                                }
                                ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0, 52, null);
                                // Short keyhole stroke from y 15 to y 17 at the centre of the
                                // body.
                                drawLine(drawScope, lineColor, 12.0F, 15.0F, 12.0F, 17.0F);
                                break done;
                            }
                            // Closed five-pointed star. Each tip and inner corner is rounded by a
                            // short cubic between straight edges, and the shape spans roughly from
                            // y 1.25 to y 20.8.
                            Path path = SkiaBackedPath_skikoKt.Path();
                            path.moveTo(11.239F, 2.15F);
                            path.cubicTo(11.746F, 1.25F, 12.254F, 1.25F, 12.761F, 2.15F);
                            path.lineTo(15.188F, 6.452F);
                            path.cubicTo(15.433F, 6.888F, 15.801F, 7.155F, 16.291F, 7.254F);
                            path.lineTo(21.133F, 8.232F);
                            path.cubicTo(22.145F, 8.437F, 22.302F, 8.919F, 21.603F, 9.68F);
                            path.lineTo(18.261F, 13.317F);
                            path.cubicTo(17.923F, 13.685F, 17.783F, 14.118F, 17.84F, 14.615F);
                            path.lineTo(18.406F, 19.521F);
                            path.cubicTo(18.524F, 20.548F, 18.113F, 20.846F, 17.174F, 20.416F);
                            path.lineTo(12.682F, 18.362F);
                            path.cubicTo(12.227F, 18.154F, 11.773F, 18.154F, 11.318F, 18.362F);
                            path.lineTo(6.826F, 20.416F);
                            path.cubicTo(5.887F, 20.846F, 5.476F, 20.548F, 5.594F, 19.521F);
                            path.lineTo(6.16F, 14.615F);
                            path.cubicTo(6.217F, 14.118F, 6.077F, 13.685F, 5.739F, 13.317F);
                            path.lineTo(2.397F, 9.68F);
                            path.cubicTo(1.698F, 8.919F, 1.855F, 8.437F, 2.867F, 8.232F);
                            path.lineTo(7.709F, 7.254F);
                            path.cubicTo(8.199F, 7.155F, 8.567F, 6.888F, 8.812F, 6.452F);
                            path.close();
                            // a filled star draws without stroke, the outline variant with it
                            int defaultMask;
                            // A null stroke with mask 60 leaves the style argument to its default,
                            // a fill. Mask 52 passes the shared stroke through. Overwriting the
                            // local stroke affects nothing else, because this is the last drawing
                            // in the call and a new stroke is built on each draw.
                            if (Intrinsics.areEqual(name, "star")) {
                                defaultMask = 60;
                                stroke = null;
                            } else {
                                defaultMask = 52;
                            }
                            ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, lineColor, 0.0F, stroke, null, 0, defaultMask, null);
                        }
                        // Pops the canvas state pushed before scaling. It is reached after every
                        // branch, because all of them leave through the done label.
                        drawContext.getCanvas().restore();
                        // Puts back the size recorded before scaling, pairing with the save above
                        // so the DrawScope reports its original size afterwards.
                        ComposeBridgesKt.setSize_uvyYCjk(drawContext, savedSize);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        // Adapts the generic Function1 call from Canvas to drawIcon and returns
                        // Unit as the interface requires.
                        drawIcon((DrawScope) receiver);
                        return Unit.INSTANCE;
                    }
                }
                // The new instance is stored in the composer slot and also used directly for this
                // composition.
                DrawBlock drawBlockInstance = new DrawBlock();
                restartComposer.updateRememberedValue(drawBlockInstance);
                drawBlockObj = drawBlockInstance;
            }
            Function1 drawBlock = (Function1) drawBlockObj;
            // Closes the draw lambda's replace group before Canvas is emitted, so the Canvas call
            // is not part of that group.
            restartComposer.endReplaceGroup();
            // Emits the Canvas with the size-and-semantics chain and the cached draw lambda.
            // Passing 0 as changed leaves every comparison to Canvas itself.
            CanvasKt.Canvas(semanticsModifier, drawBlock, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Ends the group opened at the start, on both the skipped path and the full path. When the
        // composer returns no scope, no rerun is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The rerun receives the resolved values, not the originals. Defaults already applied
            // here, such as white, Modifier.Companion and kind as the description, are passed
            // along. With the force bit set, the defaults branch then keeps them as they are.
            Modifier restartModifier = iconModifier;
            long restartColor = color;
            String restartDescription = iconDescription;
            long restartSecondaryColor = secondaryColor;
            // Captures kind, the resolved values, and the original changed and defaults masks, so
            // a rerun rebuilds the same call.
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int force) {
                    // changed | 1 sets the force bit, so the rerun cannot take the skip path.
                    // updateChangedFlags adjusts the other slots before they are reused. The same
                    // defaults mask is passed back, so on a valid rerun the forced branch above
                    // must keep the passed values rather than overwrite them.
                    PlayerIconKt.playerIcon(kind, restartModifier, restartColor, restartDescription,
                            restartSecondaryColor, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    // Casts the composer and unboxes the int before delegating to the typed
                    // invoke.
                    invoke((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Registers the block so Compose can call playerIcon again for just this icon when its
            // scope is invalidated.
            scope.updateScope(new RestartBlock());
        }
    }

    /**
     * Returns the label text for a kind. Each kind listed below is replaced by the result of
     * Strings.text for its branch. Any other string comes back unchanged, and that includes some
     * kinds drawIcon does draw, such as speaker or brightness. Throws on null. A switch on a
     * String tests hashCode and then equals, so a lookup costs one hash and one comparison.
     */
    public static final String emptyIconText(String kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        // Reassigning the parameter in each branch, instead of returning there, lets every case
        // flow to the single return below.
        switch (kind) {
            case "star-outline":
                kind = Strings.text("");
                break;
            case "series-play":
                kind = Strings.text("");
                break;
            case "err-playback":
                kind = Strings.text("");
                break;
            case "err-source":
                kind = Strings.text("");
                break;
            case "pencil":
                kind = Strings.text("");
                break;
            case "danmaku-help":
                kind = Strings.text("");
                break;
            case "report":
                kind = Strings.text("");
                break;
            case "unlock":
                kind = Strings.text("");
                break;
            case "window":
                kind = Strings.text("");
                break;
            case "err-protocol":
                kind = Strings.text("");
                break;
            case "danmaku-settings":
                kind = Strings.text("");
                break;
            case "back":
                kind = Strings.text("");
                break;
            case "cast":
                kind = Strings.text("");
                break;
            case "down":
                kind = Strings.text("");
                break;
            case "font":
                kind = Strings.text("");
                break;
            case "lock":
                kind = Strings.text("");
                break;
            case "more":
                kind = Strings.text("");
                break;
            case "play":
                kind = Strings.text("");
                break;
            case "scan":
                kind = Strings.text("");
                break;
            case "star":
                kind = Strings.text("");
                break;
            case "check":
                kind = Strings.text("");
                break;
            case "clean":
                kind = Strings.text("");
                break;
            case "close":
                kind = Strings.text("");
                break;
            case "heart":
                kind = Strings.text("");
                break;
            case "pause":
                kind = Strings.text("");
                break;
            case "retry":
                kind = Strings.text("");
                break;
            case "smile":
                kind = Strings.text("");
                break;
            case "speed":
                kind = Strings.text("");
                break;
            case "timer":
                kind = Strings.text("");
                break;
            case "trash":
                kind = Strings.text("");
                break;
            case "keyboard":
                kind = Strings.text("");
                break;
            case "quality":
                kind = Strings.text("");
                break;
            case "chevron":
                kind = Strings.text("");
                break;
            case "comment":
                kind = Strings.text("");
                break;
            case "err-network":
                kind = Strings.text("");
                break;
            case "backspace":
                kind = Strings.text("");
                break;
            case "heart-outline":
                kind = Strings.text("");
                break;
            case "download":
                kind = Strings.text("");
                break;
            case "settings":
                kind = Strings.text("");
                break;
            case "danmaku":
                kind = Strings.text("");
                break;
            case "episode-up":
                kind = Strings.text("");
                break;
            case "dislike":
                kind = Strings.text("");
                break;
            case "danmaku-on":
                kind = Strings.text("");
                break;
            case "danmaku-box":
                kind = Strings.text("");
                break;
            case "danmaku-off":
                kind = Strings.text("");
                break;
            case "switch-line":
                kind = Strings.text("");
                break;
            // An unlisted kind keeps its own text, which playerIcon then uses directly as the
            // accessible label.
            default:
                break;
        }
        // Returns either the replacement text or the kind unchanged. The result is never null
        // here, because a null kind has already thrown.
        return kind;
    }
}
