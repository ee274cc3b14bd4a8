package app.ui;

import Z.c1_2;
import Z.d1_2;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * Draws a 24-unit-grid line icon per tab name onto a canvas, plus scale-based metric selection for
 * the icon row.
 */
public abstract class NavigationIconKt {
    /**
     * Only tab and color reach the drawing; modifier is passed straight through to o.j_2.a. A tab
     * name with no case of its own falls back to the default drawing.
     */
    public static final void NavigationIcon(final String tab, final long color, final Modifier modifier, H.m_2 composer, final int $changed) {
        z3.o_2.e(tab, "tab");
        z3.o_2.e(modifier, "modifier");
        // The same number is passed to H.p_2.S below; keep the two equal.
        H.m_2 restartComposer = composer.x(-110709830);
        int $dirty = $changed;
        // Each parameter has a three-bit slot in $changed: tab uses mask 14, color 112, modifier
        // 896. An empty slot is filled with 4, 32 or 256 when the check answers true, else 2, 16
        // or 128.
        if (($changed & 14) == 0) {
            $dirty |= restartComposer.M(tab) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= restartComposer.l(color) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= restartComposer.M(modifier) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, the value when every check above answered false. The body is
        // skipped only in that case and when C() also returns true.
        if (($dirty & 731) != 146 || !restartComposer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-110709830, $dirty, -1, "com.eldetor.app.ui.ComicNavigationIcon (ComicNavigationIcon.kt:23)");
            }
            restartComposer.O(-1376859084);
            // True when tab or color was flagged as changed. modifier is left out because DrawIcon
            // captures only tab and color.
            boolean invalid = (($dirty & 14) == 4) | (($dirty & 112) == 32);
            Object rememberedValue = restartComposer.i();
            // DrawIcon is rebuilt only when invalid or when the stored value equals H.m_2.a.a().
            // Otherwise the stored instance is reused with the tab and color it captured.
            if (invalid || rememberedValue == H.m_2.a.a()) {
                final class DrawIcon extends Lambda implements Function1 {
                    public DrawIcon() {
                        super(1);
                    }

                    /**
                     * builder runs once per call and must add all geometry before the path is
                     * drawn.
                     */
                    public static final void drawStrokedPath(b0.f_2 drawScope, long color, b0.k_2 stroke, Function1 builder) {
                        Z.N0_2 path = Z.V_2.a();
                        builder.invoke(path);
                        b0.f_2.N(drawScope, path, color, 0.0F, stroke, null, 0, 52, null);
                    }

                    /**
                     * 1.6 matches the first value given to the stroke in drawIcon, so lines and
                     * stroked shapes look alike.
                     */
                    public static final void drawLine(b0.f_2 drawScope, long color, float x1, float y1, float x2, float y2) {
                        b0.f_2.Y0(drawScope, color, Y.g_2.a(x1, y1), Y.g_2.a(x2, y2), 1.6F, c1_2.a.b(), null, 0.0F, null, 0, 480, null);
                    }

                    public final void drawIcon(b0.f_2 drawScope) {
                        z3.o_2.e(drawScope, "$this$Canvas");
                        // Icons are laid out on a 24-unit wide grid; all but "favorite_add" are 18 units tall.
                        float scaleX = Y.l_2.i(drawScope.c()) / 24.0F;
                        // A 48 by 36 canvas gives scaleX = 2 and scaleY = 36 / 18 = 2. For
                        // favorite_add the same canvas gives 48 / 24 = 2 and 36 / 24 = 1.5,
                        // because its geometry reaches y = 23.
                        float scaleY = Y.l_2.g(drawScope.c()) / (z3.o_2.a(tab, "favorite_add") ? 24.0F : 18.0F);
                        long pivot = Y.f_2.b.c();
                        b0.d_2 drawContext = drawScope.i0();
                        long previousSize = drawContext.c();
                        // The two calls on drawContext here are paired with the two after the
                        // switch. A return inside a case would skip them, so every case must end
                        // with break.
                        drawContext.a().s();
                        drawContext.b().e(scaleX, scaleY, pivot);
                        b0.k_2 stroke = new b0.k_2(1.6F, 0.0F, c1_2.a.b(), d1_2.a.c(), null, 18, null);
                        switch (tab) {
                            case "delete":
                                drawLine(drawScope, color, 4.0F, 4.0F, 20.0F, 4.0F);
                                drawStrokedPath(drawScope, color, stroke, TrashIconPath.INSTANCE);
                                break;
                            case "directory":
                                b0.f_2.l0(drawScope, color, Y.g_2.a(3.0F, 2.0F), Y.m_2.a(18.0F, 14.0F),
                                        Y.b_2.b(2.0F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                drawLine(drawScope, color, 8.0F, 2.0F, 8.0F, 16.0F);
                                drawLine(drawScope, color, 11.0F, 6.0F, 18.0F, 6.0F);
                                drawLine(drawScope, color, 11.0F, 10.0F, 18.0F, 10.0F);
                                drawLine(drawScope, color, 11.0F, 13.0F, 16.0F, 13.0F);
                                break;
                            case "resume":
                                drawStrokedPath(drawScope, color, stroke, PlayIconPath.INSTANCE);
                                break;
                            case "search":
                                b0.f_2.J(drawScope, color, 5.5F, Y.g_2.a(9.0F, 7.5F), 0.0F, stroke, null, 0, 104, null);
                                drawLine(drawScope, color, 13.3F, 11.5F, 21.0F, 16.0F);
                                break;
                            case "sun": {
                                b0.f_2.J(drawScope, color, 4.0F, Y.g_2.a(12.0F, 9.0F), 0.0F, stroke, null, 0, 104, null);
                                // Eight rays around the centre, one every 45 degrees.
                                Iterator rays = m3.r_2.q(new Float[]{0.0F, 45.0F, 90.0F, 135.0F, 180.0F, 225.0F, 270.0F, 315.0F}).iterator();
                                while (rays.hasNext()) {
                                    // Degrees to radians. At 45 degrees a ray runs from (16.24,
                                    // 13.24) to (17.66, 14.66), leaving a gap of 2 between the
                                    // circle's radius of 4 and the ray's start at 6.
                                    double angle = ((Number) rays.next()).floatValue() * Math.PI / 180;
                                    drawLine(drawScope, color, (float) Math.cos(angle) * 6.0F + 12.0F,
                                            (float) Math.sin(angle) * 6.0F + 9.0F,
                                            (float) Math.cos(angle) * 8.0F + 12.0F,
                                            (float) Math.sin(angle) * 8.0F + 9.0F);
                                }
                                break;
                            }
                            case "\u4efb\u52a1":
                                b0.f_2.l0(drawScope, color, Y.g_2.a(2.0F, 2.5F), Y.m_2.a(20.0F, 13.0F),
                                        Y.b_2.b(3.0F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, LibraryIconPath.INSTANCE);
                                break;
                            case "\u6211\u7684":
                                b0.f_2.J(drawScope, color, 3.0F, Y.g_2.a(12.0F, 5.0F), 0.0F, stroke, null, 0, 104, null);
                                drawStrokedPath(drawScope, color, stroke, ListIconPath.INSTANCE);
                                break;
                            case "\u699c\u5355": {
                                drawLine(drawScope, color, 2.0F, 16.0F, 22.0F, 16.0F);
                                // Three bars standing on the baseline, each value is the bar's top.
                                Iterator bars = m3.r_2.q(new Float[]{9.0F, 3.0F, 6.0F}).iterator();
                                int index = 0;
                                while (bars.hasNext()) {
                                    float top = ((Number) bars.next()).floatValue();
                                    // Bars sit at x 3, 10 and 17 and are 4 wide. Height is 16 -
                                    // top, so each ends on the baseline: top 9 gives 7, top 3
                                    // gives 13.
                                    b0.f_2.l0(drawScope, color, Y.g_2.a(index * 7.0F + 3.0F, top),
                                            Y.m_2.a(4.0F, 16.0F - top), Y.b_2.b(1.5F, 0.0F, 2, null),
                                            stroke, 0.0F, null, 0, 224, null);
                                    index++;
                                }
                                break;
                            }
                            case "\u8ffd\u66f4":
                                b0.f_2.l0(drawScope, color, Y.g_2.a(3.0F, 3.0F), Y.m_2.a(18.0F, 13.0F),
                                        Y.b_2.b(2.5F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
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
                                b0.f_2.l0(drawScope, color, Y.g_2.a(5.0F, 7.0F), Y.m_2.a(14.0F, 10.0F),
                                        Y.b_2.b(2.0F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, LockIconPath.INSTANCE);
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
                                Iterator dots = m3.r_2.q(new Float[]{3.0F, 9.0F, 15.0F}).iterator();
                                while (dots.hasNext()) {
                                    // null stands where the other circles pass stroke, and the
                                    // last fixed argument is 120 instead of 104.
                                    b0.f_2.J(drawScope, color, 1.2F,
                                            Y.g_2.a(12.0F, ((Number) dots.next()).floatValue()), 0.0F,
                                            null, null, 0, 120, null);
                                }
                                break;
                            }
                            case "read":
                                drawStrokedPath(drawScope, color, stroke, PlayIconPath.INSTANCE);
                                break;
                            case "anime":
                                drawLine(drawScope, color, 7.6F, 1.6F, 10.4F, 4.6F);
                                drawLine(drawScope, color, 16.4F, 1.6F, 13.6F, 4.6F);
                                b0.f_2.l0(drawScope, color, Y.g_2.a(2.5F, 4.6F), Y.m_2.a(19.0F, 11.8F),
                                        Y.b_2.b(3.5F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                drawLine(drawScope, color, 8.4F, 8.6F, 8.4F, 10.6F);
                                drawLine(drawScope, color, 15.6F, 8.6F, 15.6F, 10.6F);
                                drawStrokedPath(drawScope, color, stroke, SmileIconPath.INSTANCE);
                                break;
                            case "close":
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
                                drawLine(drawScope, color, 20.5F, 17.0F, 20.5F, 23.0F);
                                drawLine(drawScope, color, 17.5F, 20.0F, 23.5F, 20.0F);
                                break;
                            case "chevron":
                                drawStrokedPath(drawScope, color, stroke, ChevronIconPath.INSTANCE);
                                break;
                            // Two labels share one drawing. Tiles cover x 3 to 10 and 14 to 21,
                            // and y 1.5 to 7.5 and 10.5 to 16.5.
                            case "\u7247\u5e93":
                            case "categories": {
                                // Two by two grid of rounded tiles.
                                Iterator columns = m3.r_2.q(new Float[]{3.0F, 14.0F}).iterator();
                                while (columns.hasNext()) {
                                    float x = ((Number) columns.next()).floatValue();
                                    Iterator rows = m3.r_2.q(new Float[]{1.5F, 10.5F}).iterator();
                                    while (rows.hasNext()) {
                                        b0.f_2.l0(drawScope, color,
                                                Y.g_2.a(x, ((Number) rows.next()).floatValue()),
                                                Y.m_2.a(7.0F, 6.0F), Y.b_2.b(1.0F, 0.0F, 2, null), stroke, 0.0F, null, 0,
                                                224, null);
                                    }
                                }
                                break;
                            }
                            case "download":
                                drawLine(drawScope, color, 12.0F, 2.0F, 12.0F, 12.0F);
                                drawStrokedPath(drawScope, color, stroke, DownloadIconPath.INSTANCE);
                                break;
                            case "settings":
                                b0.f_2.J(drawScope, color, 3.0F, Y.g_2.a(12.0F, 9.0F), 0.0F, stroke, null, 0, 104, null);
                                drawStrokedPath(drawScope, color, stroke, SettingsIconPath.INSTANCE);
                                break;
                            // Any tab name not matched above lands here.
                            default:
                                b0.f_2.l0(drawScope, color, Y.g_2.a(2.0F, 3.0F), Y.m_2.a(20.0F, 12.0F),
                                        Y.b_2.b(3.0F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                drawStrokedPath(drawScope, color, stroke, PointerIconPath.INSTANCE);
                                break;
                        }
                        drawContext.a().p();
                        drawContext.d(previousSize);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        drawIcon((b0.f_2) obj);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new DrawIcon();
                restartComposer.A(rememberedValue);
            }
            Function1 onDraw = (Function1) rememberedValue;
            restartComposer.z();
            // Shifting by 6 moves the modifier slot (mask 896) down to mask 14.
            o.j_2.a(modifier, onDraw, restartComposer, ($dirty >> 6) & 14);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        } else {
            restartComposer.f();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.R();
        if (endRestartGroup != null) {
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                public final void invoke(H.m_2 composer, int i) {
                    // Re-runs with the captured arguments, with bit 0 set on the original
                    // $changed.
                    NavigationIconKt.NavigationIcon(tab, color, modifier, composer, H.N0_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((H.m_2) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new Restart());
        }
    }

    /**
     * Bounds are inclusive: exactly 1.45 takes the first tier and exactly 1.3 the second; 1.4 also
     * takes the second. Anything below 1.3, and NaN, since every comparison with it is false, gets
     * the last tier.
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
