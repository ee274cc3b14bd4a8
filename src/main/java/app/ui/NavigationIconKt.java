/*
 * Draws one of a fixed set of stroked line icons, chosen by a tab string, onto a Compose Canvas in
 * the given color. NavigationIcon uses its change bits to decide whether to skip. It keeps a
 * DrawIcon lambda remembered per tab and color and hands it to Canvas. DrawIcon scales the canvas
 * to a 24-unit grid, draws the lines, circles, rounded rectangles and shared IconPath builders for
 * the tab, then restores the canvas. A Restart lambda re-runs NavigationIcon on recomposition, and
 * metricsForScale maps a scale factor to one of three IconMetrics presets.
 */
package app.ui;


import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.SkiaBackedPath_skikoKt;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationIconKt {
    /**
     * Only tab and color reach the drawing; modifier is passed straight through to CanvasKt.Canvas. A tab
     * name with no case of its own falls back to the default drawing.
     */
    public static final void NavigationIcon(final String tab, final long color, final Modifier modifier, Composer composer, final int $changed) {
        // Both checks throw before startRestartGroup, so a null tab or modifier never leaves a
        // group open on the composer.
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // The same number is passed to ComposerKt.traceEventStart below; keep the two equal.
        Composer restartComposer = composer.startRestartGroup(-110709830);
        // Each parameter owns a three-bit field of $changed: tab uses mask 14, color 112 and
        // modifier 896. If the caller left a field at zero, the composer is asked, and 4, 32 or
        // 256 marks a change while 2, 16 or 128 marks none.
        int $dirty = $changed;
        if (($changed & 14) == 0) {
            $dirty |= restartComposer.changed(tab) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= restartComposer.changed(color) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= restartComposer.changed(modifier) ? 256 : 128;
        }
        // Mask 731 keeps bit 0 and the low two bits of each field, and the body is skipped only
        // when the result is 146 (2 + 16 + 128, all unchanged) and the composer is skipping.
        // Example: a first call with all three changed gives 4 + 32 + 256 = 292, and 292 & 731 =
        // 0, so the body runs.
        if (($dirty & 731) != 146 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-110709830, $dirty, -1, "com.eldetor.app.ui.ComicNavigationIcon (ComicNavigationIcon.kt:23)");
            }
            // The replace group brackets the remembered-value lookup, so rememberedValue and
            // updateRememberedValue address the same slot on every pass.
            restartComposer.startReplaceGroup(-1376859084);
            // DrawIcon captures only tab and color, so only their change bits (4 and 32) count
            // here; a change to modifier alone keeps the stored lambda.
            boolean invalid = (($dirty & 14) == 4) | (($dirty & 112) == 32);
            Object rememberedValue = restartComposer.rememberedValue();
            // DrawIcon is rebuilt only when invalid or when the stored value equals Composer.Companion.getEmpty().
            // Otherwise the stored instance is reused with the tab and color it captured.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                final class DrawIcon extends Lambda implements Function1 {
                    public DrawIcon() {
                        super(1);
                    }

                    /**
                     * A fresh PathBuilder and Path are made on each call, which lets the stateless
                     * INSTANCE builders be shared across icons and draws; the path is stroked in
                     * the given color with the caller's stroke.
                     */
                    public static final void drawStrokedPath(DrawScope drawScope, long color, Stroke stroke, Function1 builder) {
                        // The icon paths are written as vector path builders; their nodes make the path.
                        androidx.compose.ui.graphics.vector.PathBuilder pathBuilder = new androidx.compose.ui.graphics.vector.PathBuilder();
                        builder.invoke(pathBuilder);
                        Path path = androidx.compose.ui.graphics.vector.PathParserKt.toPath(pathBuilder.getNodes(), SkiaBackedPath_skikoKt.Path());
                        ComposeBridgesKt.drawPath_LG529CI$default(drawScope, path, color, 0.0F, stroke, null, 0, 52, null);
                    }

                    /**
                     * Each line is 1.6 units wide with a round cap, the same as the stroke built
                     * in drawIcon, so lines and paths have the same weight; the coordinates are
                     * icon units that the canvas transform scales.
                     */
                    public static final void drawLine(DrawScope drawScope, long color, float x1, float y1, float x2, float y2) {
                        ComposeBridgesKt.drawLine_NGM6Ib0$default(drawScope, color, OffsetKt.Offset(x1, y1), OffsetKt.Offset(x2, y2), 1.6F, ComposeBridgesKt.getRound_KaPHkGw(), null, 0.0F, null, 0, 480, null);
                    }

                    /**
                     * Scales the canvas to icon units, draws the shapes for tab, then takes the
                     * scale back off. Every case draws in the scaled space.
                     */
                    public final void drawIcon(DrawScope drawScope) {
                        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                        // Icons are laid out on a 24-unit wide grid; all but "favorite_add" are 18 units tall.
                        float scaleX = ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(drawScope)) / 24.0F;
                        // Example: a 48 by 36 canvas gives scaleX 2 and scaleY 2. For
                        // "favorite_add" the same canvas gives scaleX 2 and scaleY 1.5, because
                        // that drawing reaches y 23.
                        float scaleY = ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(drawScope)) / (Intrinsics.areEqual(tab, "favorite_add") ? 24.0F : 18.0F);
                        // A zero pivot scales about the top-left corner, so icon point (x, y)
                        // lands at (x * scaleX, y * scaleY).
                        long pivot = ComposeBridgesKt.getZero_F1C5BW0();
                        DrawContext drawContext = drawScope.getDrawContext();
                        // The size is read before the transform and written back after the restore
                        // at the end of this method.
                        long previousSize = ComposeBridgesKt.getSize_NH_jbRc(drawContext);
                        // Every case ends in break and reaches the restore after the switch, which
                        // undoes this save.
                        drawContext.getCanvas().save();
                        ComposeBridgesKt.scale_0AR0LA0(drawContext.getTransform(), scaleX, scaleY, pivot);
                        // The width of 1.6 is in icon units, so its on-screen width grows with the
                        // scale: 3.2 pixels at scale 2. An uneven scale, as for "favorite_add",
                        // stretches it unevenly.
                        Stroke stroke = ComposeBridgesKt.Stroke_init$default(1.6F, 0.0F, ComposeBridgesKt.getRound_KaPHkGw(), ComposeBridgesKt.getRound_LxFBmk8(), null, 18, null);
                        // tab was null-checked at entry, so this String switch cannot throw on
                        // null. Matching is exact and case-sensitive, and every other value goes
                        // to default.
                        switch (tab) {
                            case "delete":
                                // The lid line at y 4 lines up with the top of the TrashIconPath
                                // body, whose sides start at (6, 4) and (18, 4).
                                drawLine(drawScope, color, 4.0F, 4.0F, 20.0F, 4.0F);
                                drawStrokedPath(drawScope, color, stroke, TrashIconPath.INSTANCE);
                                break;
                            case "directory":
                                // The line at x 8 runs the full height of the 14-unit rectangle,
                                // and the three lines to its right end at 18, 18 and 16.
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(3.0F, 2.0F), SizeKt.Size(18.0F, 14.0F),
                                        CornerRadiusKt.CornerRadius(2.0F, 2.0F), stroke, 0.0F, null, 0, 224, null);
                                drawLine(drawScope, color, 8.0F, 2.0F, 8.0F, 16.0F);
                                drawLine(drawScope, color, 11.0F, 6.0F, 18.0F, 6.0F);
                                drawLine(drawScope, color, 11.0F, 10.0F, 18.0F, 10.0F);
                                drawLine(drawScope, color, 11.0F, 13.0F, 16.0F, 13.0F);
                                break;
                            case "resume":
                                // "resume" and "read" draw the same triangle.
                                drawStrokedPath(drawScope, color, stroke, PlayIconPath.INSTANCE);
                                break;
                            case "search":
                                // The handle starts at (13.3, 11.5), just outside the radius-5.5
                                // ring centred at (9, 7.5), and runs to (21, 16).
                                ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, color, 5.5F, OffsetKt.Offset(9.0F, 7.5F), 0.0F, stroke, null, 0, 104, null);
                                drawLine(drawScope, color, 13.3F, 11.5F, 21.0F, 16.0F);
                                break;
                            case "sun": {
                                ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, color, 4.0F, OffsetKt.Offset(12.0F, 9.0F), 0.0F, stroke, null, 0, 104, null);
                                // Eight rays around the centre, one every 45 degrees.
                                Iterator rays = CollectionsKt.listOf(new Float[]{0.0F, 45.0F, 90.0F, 135.0F, 180.0F, 225.0F, 270.0F, 315.0F}).iterator();
                                while (rays.hasNext()) {
                                    // Example: 90 degrees gives cos 0 and sin 1, a ray from (12,
                                    // 15) to (12, 17). Rays start at radius 6, 2 units beyond the
                                    // radius-4 circle.
                                    double angle = ((Number) rays.next()).floatValue() * Math.PI / 180;
                                    drawLine(drawScope, color, (float) Math.cos(angle) * 6.0F + 12.0F,
                                            (float) Math.sin(angle) * 6.0F + 9.0F,
                                            (float) Math.cos(angle) * 8.0F + 12.0F,
                                            (float) Math.sin(angle) * 8.0F + 9.0F);
                                }
                                break;
                            }
                            // Escaped-string cases match exactly like the ASCII ones. This one
                            // frames the LibraryIconPath rows in a rounded rectangle.
                            case "\u4efb\u52a1":
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(2.0F, 2.5F), SizeKt.Size(20.0F, 13.0F),
                                        CornerRadiusKt.CornerRadius(3.0F, 3.0F), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, LibraryIconPath.INSTANCE);
                                break;
                            case "\u6211\u7684":
                                // The circle at (12, 5) ends at y 8, 2 units above the top of the
                                // ListIconPath dome at y 10.
                                ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, color, 3.0F, OffsetKt.Offset(12.0F, 5.0F), 0.0F, stroke, null, 0, 104, null);
                                drawStrokedPath(drawScope, color, stroke, ListIconPath.INSTANCE);
                                break;
                            case "\u699c\u5355": {
                                drawLine(drawScope, color, 2.0F, 16.0F, 22.0F, 16.0F);
                                // Three bars standing on the baseline, each value is the bar's top.
                                Iterator bars = CollectionsKt.listOf(new Float[]{9.0F, 3.0F, 6.0F}).iterator();
                                int index = 0;
                                while (bars.hasNext()) {
                                    float top = ((Number) bars.next()).floatValue();
                                    // Example: index 1 with top 3 gives a rectangle at x 10 of
                                    // size 4 by 13, spanning y 3 to the baseline at 16. The bars
                                    // sit 7 apart, at x 3, 10 and 17.
                                    ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(index * 7.0F + 3.0F, top),
                                            SizeKt.Size(4.0F, 16.0F - top), CornerRadiusKt.CornerRadius(1.5F, 1.5F),
                                            stroke, 0.0F, null, 0, 224, null);
                                    index++;
                                }
                                break;
                            }
                            case "\u8ffd\u66f4":
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(3.0F, 3.0F), SizeKt.Size(18.0F, 13.0F),
                                        CornerRadiusKt.CornerRadius(2.5F, 2.5F), stroke, 0.0F, null, 0, 224, null);
                                // The posts at x 8 and x 16 cross the rectangle's top edge at y 3,
                                // and the line at y 8 spans its full width from 3 to 21.
                                drawLine(drawScope, color, 8.0F, 1.5F, 8.0F, 5.5F);
                                drawLine(drawScope, color, 16.0F, 1.5F, 16.0F, 5.5F);
                                drawLine(drawScope, color, 3.0F, 8.0F, 21.0F, 8.0F);
                                drawLine(drawScope, color, 7.0F, 12.0F, 9.0F, 12.0F);
                                drawLine(drawScope, color, 12.0F, 12.0F, 14.0F, 12.0F);
                                break;
                            case "\u9996\u9875":
                                drawStrokedPath(drawScope, color, stroke, HomeIconPath.INSTANCE);
                                break;
                            case "lock":
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(5.0F, 7.0F), SizeKt.Size(14.0F, 10.0F),
                                        CornerRadiusKt.CornerRadius(2.0F, 2.0F), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, LockIconPath.INSTANCE);
                                // The keyhole line from y 11 to y 13 sits inside the body, which
                                // runs from y 7 to y 17.
                                drawLine(drawScope, color, 12.0F, 11.0F, 12.0F, 13.0F);
                                break;
                            case "menu":
                                drawLine(drawScope, color, 3.0F, 4.0F, 21.0F, 4.0F);
                                drawLine(drawScope, color, 3.0F, 9.0F, 21.0F, 9.0F);
                                drawLine(drawScope, color, 3.0F, 14.0F, 21.0F, 14.0F);
                                break;
                            case "moon":
                                drawStrokedPath(drawScope, color, stroke, MoonIconPath.INSTANCE);
                                break;
                            case "more": {
                                // Three filled dots stacked vertically.
                                Iterator dots = CollectionsKt.listOf(new Float[]{3.0F, 9.0F, 15.0F}).iterator();
                                while (dots.hasNext()) {
                                    // Unlike the other circles, no stroke is passed here and the
                                    // style is left at its default, so these dots are filled.
                                    ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, color, 1.2F,
                                            OffsetKt.Offset(12.0F, ((Number) dots.next()).floatValue()), 0.0F,
                                            null, null, 0, 120, null);
                                }
                                break;
                            }
                            case "read":
                                drawStrokedPath(drawScope, color, stroke, PlayIconPath.INSTANCE);
                                break;
                            case "anime":
                                // The two slanted lines converge toward the rectangle's top edge
                                // at y 4.6, where both end.
                                drawLine(drawScope, color, 7.6F, 1.6F, 10.4F, 4.6F);
                                drawLine(drawScope, color, 16.4F, 1.6F, 13.6F, 4.6F);
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(2.5F, 4.6F), SizeKt.Size(19.0F, 11.8F),
                                        CornerRadiusKt.CornerRadius(3.5F, 3.5F), stroke, 0.0F, null, 0, 224, null);
                                drawLine(drawScope, color, 8.4F, 8.6F, 8.4F, 10.6F);
                                drawLine(drawScope, color, 15.6F, 8.6F, 15.6F, 10.6F);
                                drawStrokedPath(drawScope, color, stroke, SmileIconPath.INSTANCE);
                                break;
                            case "close":
                                // The two diagonals cross at (12, 9), the centre of the 24 by 18
                                // grid.
                                drawLine(drawScope, color, 6.0F, 3.0F, 18.0F, 15.0F);
                                drawLine(drawScope, color, 18.0F, 3.0F, 6.0F, 15.0F);
                                break;
                            case "pause":
                                drawLine(drawScope, color, 8.0F, 3.0F, 8.0F, 15.0F);
                                drawLine(drawScope, color, 16.0F, 3.0F, 16.0F, 15.0F);
                                break;
                            case "retry":
                                drawStrokedPath(drawScope, color, stroke, RetryIconPath.INSTANCE);
                                break;
                            case "favorite_add":
                                drawStrokedPath(drawScope, color, stroke, BookmarkIconPath.INSTANCE);
                                // The plus is centred on (20.5, 20), below the point where the
                                // BookmarkIconPath right edge stops at y 12. Its bottom at 23 is
                                // why this tab uses a vertical scale of 24.
                                drawLine(drawScope, color, 20.5F, 17.0F, 20.5F, 23.0F);
                                drawLine(drawScope, color, 17.5F, 20.0F, 23.5F, 20.0F);
                                break;
                            case "chevron":
                                drawStrokedPath(drawScope, color, stroke, ChevronIconPath.INSTANCE);
                                break;
                            // Both labels share this grid. Example: the tile at column 14, row
                            // 10.5 covers x 14 to 21 and y 10.5 to 16.5.
                            case "\u7247\u5e93":
                            case "categories": {
                                // Two by two grid of rounded tiles.
                                Iterator columns = CollectionsKt.listOf(new Float[]{3.0F, 14.0F}).iterator();
                                while (columns.hasNext()) {
                                    float x = ((Number) columns.next()).floatValue();
                                    Iterator rows = CollectionsKt.listOf(new Float[]{1.5F, 10.5F}).iterator();
                                    while (rows.hasNext()) {
                                        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color,
                                                OffsetKt.Offset(x, ((Number) rows.next()).floatValue()),
                                                SizeKt.Size(7.0F, 6.0F), CornerRadiusKt.CornerRadius(1.0F, 1.0F), stroke, 0.0F, null, 0,
                                                224, null);
                                    }
                                }
                                break;
                            }
                            case "download":
                                // The shaft ends at y 12, one unit above the tip of the
                                // DownloadIconPath arrowhead at (12, 13).
                                drawLine(drawScope, color, 12.0F, 2.0F, 12.0F, 12.0F);
                                drawStrokedPath(drawScope, color, stroke, DownloadIconPath.INSTANCE);
                                break;
                            case "settings":
                                // The circle is centred inside the twelve-point outline of
                                // SettingsIconPath, which spans x 4 to 20 and y 2 to 16 and so has
                                // its centre at (12, 9).
                                ComposeBridgesKt.drawCircle_VaOC9Bg$default(drawScope, color, 3.0F, OffsetKt.Offset(12.0F, 9.0F), 0.0F, stroke, null, 0, 104, null);
                                drawStrokedPath(drawScope, color, stroke, SettingsIconPath.INSTANCE);
                                break;
                            default:
                                // Any tab not listed, including an empty or misspelled name, gets
                                // a rounded frame from (2, 3) to (22, 15) with the PointerIconPath
                                // triangle inside it.
                                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(drawScope, color, OffsetKt.Offset(2.0F, 3.0F), SizeKt.Size(20.0F, 12.0F),
                                        CornerRadiusKt.CornerRadius(3.0F, 3.0F), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, PointerIconPath.INSTANCE);
                                break;
                        }
                        // Undoes the save and scale taken before the switch, so later drawing in
                        // this scope uses the original coordinates.
                        drawContext.getCanvas().restore();
                        // Writes back the size read before the scale was applied.
                        ComposeBridgesKt.setSize_uvyYCjk(drawContext, previousSize);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        // Canvas calls this with its DrawScope on each draw, and the cast fails
                        // for any other argument.
                        drawIcon((DrawScope) obj);
                        return Unit.INSTANCE;
                    }
                }
                // The lambda is stored in the composition, so later passes with the same tab and
                // color reuse it and allocate nothing.
                rememberedValue = new DrawIcon();
                restartComposer.updateRememberedValue(rememberedValue);
            }
            Function1 onDraw = (Function1) rememberedValue;
            restartComposer.endReplaceGroup();
            // ($dirty >> 6) & 14 moves modifier's field down into the first-parameter slot that
            // Canvas reads. Example: unchanged 128 becomes 2.
            CanvasKt.Canvas(modifier, onDraw, restartComposer, ($dirty >> 6) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and the composer allows skipping, so the group's previous output is
            // kept and no drawing lambda is looked up.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup closes the group on both branches. It returns null when there is no
        // scope to update, and then no restart is registered.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                public final void invoke(Composer composer, int i) {
                    // Recomposing this scope calls NavigationIcon again with the captured tab,
                    // color and modifier. $changed | 1 sets bit 0 before updateChangedFlags, and
                    // the 731 mask in the skip test includes that bit.
                    NavigationIconKt.NavigationIcon(tab, color, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Restart());
        }
    }

    /**
     * Returns one of three fixed IconMetrics by scale, checking the higher threshold first.
     * Example: 1.3 and 1.44 give the middle set, and 1.45 or more gives the first. Anything below
     * 1.3 gets the last, and so does NaN, because both comparisons are false.
     */
    public static final IconMetrics metricsForScale(float scale) {
        if (scale >= 1.45f) {
            return new IconMetrics(64, 22, 16, 0);
        }
        if (scale >= 1.3f) {
            return new IconMetrics(58, 23, 17, 1);
        }
        return new IconMetrics(56, 24, 18, 2);
    }
}
