package app.ui;

import H.Z0_2;

import Z.c1_2;
import Z.d1_2;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.account.Strings;

import java.util.Iterator;
import java.util.List;

public abstract class PlayerIconKt {

    public static final void playerIcon(String kind, androidx.compose.ui.d_2 modifier, long color,
            String contentDescription, long secondaryColor, H.m_2 composer, int changed, int defaults) {
        String defaultDescription = kind;
        int dirty = changed;
        z3.o_2.e(kind, "kind");
        H.m_2 restartComposer = composer.x(-1198923728);
        // Compose changed/default flag bookkeeping for each parameter
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.M(kind) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.d_2 iconModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            iconModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            iconModifier = modifier;
            dirty |= restartComposer.M(modifier) ? 32 : 16;
        } else {
            iconModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.l(color) ? 256 : 128;
        }
        String iconDescription;
        if ((changed & 0x1c00) == 0) {
            int descriptionFlag;
            if ((defaults & 8) == 0) {
                iconDescription = contentDescription;
                if (restartComposer.M(contentDescription)) {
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
        int secondaryDefault = defaults & 0x10;
        if (secondaryDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.l(secondaryColor) ? 16384 : 8192;
        }
        if ((dirty & 0xb6db) == 9362 && restartComposer.C()) {
            restartComposer.f();
        } else {
            restartComposer.w();
            if ((changed & 1) != 0 && !restartComposer.t()) {
                restartComposer.f();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                iconModifier = modifierDefault != 0 ? androidx.compose.ui.d_2.a_5 : iconModifier;
                if (colorDefault != 0) {
                    color = Z.r0_2.b.h();
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                    iconDescription = defaultDescription;
                }
                if (secondaryDefault != 0) {
                    secondaryColor = Z.t0_2.d(4281545523L);
                }
            }
            restartComposer.J();
            if (H.p_2.J()) {
                H.p_2.S(-1198923728, dirty, -1, "com.eldetor.app.ui.PlayerIcon (PlayerIcon.kt:26)");
            }
            String badgeText = Strings.get("");
            String semanticsText;
            if (z3.o_2.a(iconDescription, kind)) {
                semanticsText = emptyIconText(kind);
            } else {
                semanticsText = iconDescription;
            }
            androidx.compose.ui.d_2 sizedModifier = androidx.compose.foundation.layout.f_2.p(iconModifier,
                    I0.h_2.g(24));
            restartComposer.O(-794052716);
            boolean semanticsChanged = restartComposer.M(semanticsText);
            Object semanticsBlockObj = restartComposer.i();
            if (semanticsChanged || semanticsBlockObj == H.m_2.a.a()) {
                String label = semanticsText;
                final class SemanticsBlock extends z3.p_2 implements y3.l_2 {
                    public SemanticsBlock() {
                        super(1);
                    }

                    public final void applySemantics(u0.v_2 semantics) {
                        z3.o_2.e(semantics, "$this$semantics");
                        u0.t_2.O(semantics, label);
                    }

                    @Override
                    public Object c(Object receiver) {
                        applySemantics((u0.v_2) receiver);
                        return l3.w_2.a;
                    }
                }
                semanticsBlockObj = new SemanticsBlock();
                restartComposer.A(semanticsBlockObj);
            }
            y3.l_2 semanticsBlock = (y3.l_2) semanticsBlockObj;
            restartComposer.z();
            androidx.compose.ui.d_2 semanticsModifier = u0.m_2.d(sizedModifier, false, semanticsBlock, 1, null);
            restartComposer.O(-794035574);
            boolean drawKeysChanged = (dirty & 0x380) == 256 | (dirty & 0xe) == 4 | restartComposer.M(badgeText);
            int secondaryBits = dirty & 0xe000;
            boolean drawInvalid = drawKeysChanged | secondaryBits == 16384 | secondaryBits == 16384;
            Object drawBlockObj = restartComposer.i();
            if (drawInvalid || drawBlockObj == H.m_2.a.a()) {
                long strokeColor = color;
                long badgeBackground = secondaryColor;
                final class DrawBlock extends z3.p_2 implements y3.l_2 {
                    public DrawBlock() {
                        super(1);
                    }

                    public static final void drawLine(b0.f_2 drawScope, long color, float sx, float sy, float ex,
                            float ey) {
                        b0.f_2.Y0(drawScope, color, Y.g_2.a(sx, sy), Y.g_2.a(ex, ey), 1.65F, c1_2.a.b(), null, 0.0F,
                                null, 0, 480, null);
                    }

                    public static final void drawPath(b0.f_2 drawScope, long color, b0.k_2 stroke, float... points) {
                        Z.N0_2 path = Z.V_2.a();
                        path.f(points[0], points[1]);
                        // remaining points are (x, y) pairs
                        E3.d_2 pointRange = E3.k_2.t(E3.k_2.u(2, points.length), 2);
                        int index = pointRange.j();
                        int last = pointRange.k();
                        int step = pointRange.l();
                        if (step > 0 && index <= last || step < 0 && last <= index) {
                            while (true) {
                                path.r(points[index], points[index + 1]);
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                        b0.f_2.N(drawScope, path, color, 0.0F, stroke, null, 0, 52, null);
                    }

                    public final void drawIcon(b0.f_2 drawScope) {
                        z3.o_2.e(drawScope, "$this$Canvas");
                        // icons are drawn on a 24x24 grid scaled to the canvas size
                        float scaleX = Y.l_2.i(drawScope.c()) / 24.0F;
                        float scaleY = Y.l_2.g(drawScope.c()) / 24.0F;
                        long pivot = Y.f_2.b.c();
                        String name = kind;
                        long lineColor = strokeColor;
                        String text = badgeText;
                        long badgeColor = badgeBackground;
                        long dotColor = badgeBackground;
                        b0.d_2 drawContext = drawScope.i0();
                        long savedSize = drawContext.c();
                        drawContext.a().s();
                        drawContext.b().e(scaleX, scaleY, pivot);
                        c1_2.a_2 capStyles;
                        d1_2.a_2 joinStyles;
                        b0.k_2 stroke = new b0.k_2(1.65F, 0.0F, (capStyles = c1_2.a).b(), (joinStyles = d1_2.a).c(),
                                null, 18, null);
                        int hash = name.hashCode();
                        Float six = 6.0F;
                        Float eighteen = 18.0F;
                        Float twelve = 12.0F;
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
                                                        break starShape;
                                                    case -2008522753:
                                                        if (!name.equals("speaker")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 3.0F, 9.0F, 7.0F, 9.0F,
                                                                12.0F, 5.0F, 12.0F, 19.0F, 7.0F, 15.0F, 3.0F, 15.0F,
                                                                3.0F, 9.0F);
                                                        b0.f_2.o1(drawScope, lineColor, -55.0F, 110.0F, false,
                                                                Y.g_2.a(9.5F, 7.0F), Y.m_2.a(10.0F, 10.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        b0.f_2.o1(drawScope, lineColor, -55.0F, 110.0F, false,
                                                                Y.g_2.a(7.0F, 4.0F), Y.m_2.a(16.0F, 16.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        break;
                                                    case -1957945142: {
                                                        if (!name.equals("series-play")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(2.0F, 2.0F),
                                                                Y.m_2.a(20.0F, 20.0F), Y.b_2.b(3.5F, 0.0F, 2, null),
                                                                null, 0.0F, null, 0, 240, null);
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(10.0F, 7.5F);
                                                        path.j(9.0F, 7.0F, 9.0F, 8.5F);
                                                        path.r(9.0F, 15.5F);
                                                        path.j(9.0F, 17.0F, 10.5F, 16.0F);
                                                        path.r(16.0F, 12.8F);
                                                        path.j(17.0F, 12.0F, 15.8F, 11.2F);
                                                        path.close();
                                                        b0.f_2.N(drawScope, path, Z.t0_2.d(4280295456L), 0.0F, null,
                                                                null, 0, 60, null);
                                                        break;
                                                    }
                                                    case -1616146045:
                                                        if (!name.equals("err-playback")) {
                                                            break;
                                                        }
                                                        b0.f_2.J(drawScope, lineColor, 9.5F, Y.g_2.a(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.2F, 12.0F, 13.2F);
                                                        b0.f_2.J(drawScope, lineColor, 1.05F, Y.g_2.a(12.0F, 16.6F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -1574634295:
                                                        if (!name.equals("rotate-landscape")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(3.0F, 3.0F),
                                                                Y.m_2.a(10.5F, 18.0F), Y.b_2.b(2.0F, 0.0F, 2, null),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawLine(drawScope, lineColor, 7.0F, 18.0F, 9.5F, 18.0F);
                                                        b0.f_2.o1(drawScope, lineColor, -90.0F, 90.0F, false,
                                                                Y.g_2.a(9.0F, 4.0F), Y.m_2.a(13.0F, 13.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawPath(drawScope, lineColor, stroke, 19.0F, 8.5F, 22.0F,
                                                                11.4F, 23.5F, 8.0F);
                                                        break;
                                                    case -1061036669:
                                                        if (!name.equals("err-source")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 12.0F, 3.0F, 21.5F,
                                                                19.8F, 2.5F, 19.8F, 12.0F, 3.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 9.2F, 12.0F, 14.2F);
                                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(12.0F, 17.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -991851251:
                                                        if (!name.equals("pencil")) {
                                                            break;
                                                        }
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
                                                        b0.f_2.J(drawScope, lineColor, 9.5F, Y.g_2.a(12.0F, 12.0F),
                                                                0.0F, new b0.k_2(1.5F, 0.0F, 0, 0, null, 30, null),
                                                                null, 0, 104, null);
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(9.5F, 9.0F);
                                                        path.g(9.5F, 6.5F, 14.5F, 6.5F, 14.5F, 9.0F);
                                                        path.g(14.5F, 11.0F, 12.0F, 11.2F, 12.0F, 13.2F);
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F,
                                                                new b0.k_2(1.35F, 0.0F, capStyles.b(), joinStyles.c(),
                                                                        null, 18, null),
                                                                null, 0, 52, null);
                                                        b0.f_2.J(drawScope, lineColor, 0.72F, Y.g_2.a(12.0F, 16.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case -934521548:
                                                        if (!name.equals("report")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 12.0F, 1.0F, 23.0F,
                                                                22.0F, 1.0F, 22.0F, 12.0F, 1.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 8.0F, 12.0F, 14.0F);
                                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(12.0F, 18.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    case -840442044:
                                                        if (!name.equals("unlock")) {
                                                            break;
                                                        }
                                                        break lockShape;
                                                    case -787751952:
                                                        if (!name.equals("window")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(1.0F, 2.0F),
                                                                Y.m_2.a(18.0F, 15.0F), Y.b_2.b(3.0F, 0.0F, 2, null),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        b0.f_2.l0(drawScope, Z.r0_2.b.h(), Y.g_2.a(10.0F, 12.0F),
                                                                Y.m_2.a(13.0F, 10.0F), Y.b_2.b(2.0F, 0.0F, 2, null),
                                                                null, 0.0F, null, 0, 240, null);
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(10.0F, 12.0F),
                                                                Y.m_2.a(13.0F, 10.0F), Y.b_2.b(2.0F, 0.0F, 2, null),
                                                                stroke, 0.0F, null, 0, 224, null);
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 5.0F, 8.0F, 9.0F,
                                                                8.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 4.0F, 9.0F, 8.0F, 9.0F);
                                                        break;
                                                    case -189511168: {
                                                        if (!name.equals("err-protocol")) {
                                                            break;
                                                        }
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(12.0F, 2.5F);
                                                        path.r(19.5F, 5.5F);
                                                        path.r(19.5F, 11.5F);
                                                        path.j(19.5F, 17.5F, 12.0F, 21.5F);
                                                        path.j(4.5F, 17.5F, 4.5F, 11.5F);
                                                        path.r(4.5F, 5.5F);
                                                        path.close();
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.8F, 12.0F, 13.0F);
                                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(12.0F, 16.2F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case -181033183:
                                                        if (!name.equals("danmaku-settings")) {
                                                            break;
                                                        }
                                                        break danmakuBadge;
                                                    case -144719938:
                                                        if (!name.equals("landscape-screen")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(2.0F, 4.0F),
                                                                Y.m_2.a(20.0F, 16.0F), Y.b_2.b(3.0F, 0.0F, 2, null),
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
                                                        drawPath(drawScope, lineColor, stroke, 15.0F, 3.0F, 6.0F,
                                                                12.0F, 15.0F, 21.0F);
                                                        break;
                                                    case 3046207:
                                                        if (!name.equals("cast")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(2.0F, 2.0F),
                                                                Y.m_2.a(20.0F, 16.0F), Y.b_2.b(2.0F, 0.0F, 2, null),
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
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 8.0F, 12.0F,
                                                                16.0F, 20.0F, 8.0F);
                                                        break;
                                                    case 3148879:
                                                        if (!name.equals("font")) {
                                                            break;
                                                        }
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
                                                        break lockShape;
                                                    case 3357525: {
                                                        if (!name.equals("more")) {
                                                            break;
                                                        }
                                                        Iterator iterator = m3.r_2.q(new Float[]{4.0F, twelve, 20.0F})
                                                                .iterator();
                                                        while (iterator.hasNext()) {
                                                            b0.f_2.J(drawScope, lineColor, 1.6F,
                                                                    Y.g_2.a(12.0F,
                                                                            ((Number) iterator.next()).floatValue()),
                                                                    0.0F, null, null, 0, 120, null);
                                                        }
                                                        break;
                                                    }
                                                    case 3443508: {
                                                        if (!name.equals("play")) {
                                                            break;
                                                        }
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(6.0F, 3.0F);
                                                        path.j(4.0F, 2.0F, 4.0F, 5.0F);
                                                        path.r(4.0F, 19.0F);
                                                        path.j(4.0F, 22.0F, 7.0F, 20.0F);
                                                        path.r(21.0F, 13.0F);
                                                        path.j(23.0F, 12.0F, 20.0F, 10.0F);
                                                        path.close();
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, null, null, 0, 60,
                                                                null);
                                                        break;
                                                    }
                                                    case 3524221:
                                                        if (!name.equals("scan")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 1.0F, 7.0F, 1.0F, 2.0F,
                                                                6.0F, 2.0F);
                                                        drawPath(drawScope, lineColor, stroke, 18.0F, 2.0F, 23.0F,
                                                                2.0F, 23.0F, 7.0F);
                                                        drawPath(drawScope, lineColor, stroke, 1.0F, 17.0F, 1.0F,
                                                                22.0F, 6.0F, 22.0F);
                                                        drawPath(drawScope, lineColor, stroke, 18.0F, 22.0F, 23.0F,
                                                                22.0F, 23.0F, 17.0F);
                                                        b0.f_2.J(drawScope, lineColor, 6.0F, Y.g_2.a(12.0F, 11.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        break;
                                                    case 3540562:
                                                        if (!name.equals("star")) {
                                                            break;
                                                        }
                                                        break starShape;
                                                    case 94627080:
                                                        if (!name.equals("check")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 4.0F, 12.0F, 9.0F,
                                                                17.0F, 20.0F, 6.0F);
                                                        break;
                                                    case 94746185:
                                                        if (!name.equals("clean")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(2.0F, 2.0F),
                                                                Y.m_2.a(20.0F, 20.0F), Y.b_2.b(3.0F, 0.0F, 2, null),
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
                                                        drawLine(drawScope, lineColor, 5.0F, 5.0F, 19.0F, 19.0F);
                                                        drawLine(drawScope, lineColor, 5.0F, 19.0F, 19.0F, 5.0F);
                                                        break;
                                                    case 99151942:
                                                        if (!name.equals("heart")) {
                                                            break;
                                                        }
                                                        break heartShape;
                                                    case 106440182:
                                                        if (!name.equals("pause")) {
                                                            break;
                                                        }
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(4.0F, 3.0F),
                                                                Y.m_2.a(5.0F, 18.0F), Y.b_2.b(1.6F, 0.0F, 2, null),
                                                                null, 0.0F, null, 0, 240, null);
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(15.0F, 3.0F),
                                                                Y.m_2.a(5.0F, 18.0F), Y.b_2.b(1.6F, 0.0F, 2, null),
                                                                null, 0.0F, null, 0, 240, null);
                                                        break;
                                                    case 108405416:
                                                        if (!name.equals("retry")) {
                                                            break;
                                                        }
                                                        b0.f_2.o1(drawScope, lineColor, -60.0F, 300.0F, false,
                                                                Y.g_2.a(4.0F, 4.0F), Y.m_2.a(16.0F, 16.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawPath(drawScope, lineColor, stroke, 15.2F, 3.2F, 19.6F,
                                                                5.2F, 17.6F, 9.4F);
                                                        break;
                                                    case 109556488:
                                                        if (!name.equals("smile")) {
                                                            break;
                                                        }
                                                        b0.f_2.J(drawScope, lineColor, 9.0F, Y.g_2.a(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(9.0F, 9.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(15.0F, 9.0F),
                                                                0.0F, null, null, 0, 120, null);
                                                        b0.f_2.o1(drawScope, lineColor, 15.0F, 150.0F, false,
                                                                Y.g_2.a(7.0F, 9.0F), Y.m_2.a(10.0F, 9.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        break;
                                                    case 109641799:
                                                        if (!name.equals("speed")) {
                                                            break;
                                                        }
                                                        b0.f_2.o1(drawScope, lineColor, -70.0F, 320.0F, false,
                                                                Y.g_2.a(2.0F, 2.0F), Y.m_2.a(20.0F, 20.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 1.0F, 12.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 12.0F, 12.0F, 16.0F, 7.0F);
                                                        break;
                                                    case 110066619:
                                                        if (!name.equals("fullscreen")) {
                                                            break;
                                                        }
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
                                                        b0.f_2.J(drawScope, lineColor, 9.0F, Y.g_2.a(12.0F, 13.0F),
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
                                                        drawLine(drawScope, lineColor, 3.0F, 5.0F, 21.0F, 5.0F);
                                                        drawLine(drawScope, lineColor, 9.0F, 1.0F, 15.0F, 1.0F);
                                                        drawPath(drawScope, lineColor, stroke, 5.0F, 5.0F, 5.0F,
                                                                22.0F, 19.0F, 22.0F, 19.0F, 5.0F);
                                                        break;
                                                    case 503739367: {
                                                        if (!name.equals("keyboard")) {
                                                            break;
                                                        }
                                                        long keyboardTopLeft = Y.g_2.a(2.0F, 4.0F);
                                                        long keyboardSize = Y.m_2.a(20.0F, 16.0F);
                                                        long keyboardRadius = Y.b_2.b(3.0F, 0.0F, 2, null);
                                                        Float[] rows = new Float[2];
                                                        b0.f_2.l0(drawScope, lineColor, keyboardTopLeft, keyboardSize,
                                                                keyboardRadius, stroke, 0.0F, null, 0, 224, null);
                                                        rows[0] = 8.0F;
                                                        rows[1] = twelve;
                                                        for (Number row : (List<Number>) m3.r_2.q(rows)) {
                                                            float rowY = row.floatValue();
                                                            Float[] columns = new Float[4];
                                                            Float ten = 10.0F;
                                                            Float fourteen = 14.0F;
                                                            columns[0] = six;
                                                            columns[1] = ten;
                                                            columns[2] = fourteen;
                                                            columns[3] = eighteen;
                                                            for (Number column : (List<Number>) m3.r_2.q(columns)) {
                                                                b0.f_2.J(drawScope, lineColor, 0.7F,
                                                                        Y.g_2.a(column.floatValue(), rowY),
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
                                                        b0.f_2.J(drawScope, lineColor, 4.0F, Y.g_2.a(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        for (int ray = 0; ray < 8; ray++) {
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
                                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(1.0F, 3.0F),
                                                                Y.m_2.a(22.0F, 18.0F), Y.b_2.b(2.0F, 0.0F, 2, null),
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
                                                        break orderArrows;
                                                    case 742886971:
                                                        if (!name.equals("chevron")) {
                                                            break;
                                                        }
                                                        drawPath(drawScope, lineColor, stroke, 9.0F, 5.0F, 16.0F,
                                                                12.0F, 9.0F, 19.0F);
                                                        break;
                                                    case 950398559: {
                                                        if (!name.equals("comment")) {
                                                            break;
                                                        }
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(10.0F, 19.0F);
                                                        path.r(9.0F, 24.0F);
                                                        path.r(16.0F, 19.0F);
                                                        path.g(30.0F, 13.0F, 25.0F, 1.0F, 12.0F, 1.0F);
                                                        path.g(-3.0F, 1.0F, -4.0F, 18.0F, 10.0F, 19.0F);
                                                        path.close();
                                                        Float[] dotXs = {six, twelve, eighteen};
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, null, null, 0, 60,
                                                                null);
                                                        Iterator iterator = m3.r_2.q(dotXs).iterator();
                                                        while (iterator.hasNext()) {
                                                            b0.f_2.J(drawScope, dotColor, 1.25F,
                                                                    Y.g_2.a(((Number) iterator.next()).floatValue(),
                                                                            10.0F),
                                                                    0.0F, null, null, 0, 120, null);
                                                        }
                                                        break;
                                                    }
                                                    case 1037996486:
                                                        if (!name.equals("err-network")) {
                                                            break;
                                                        }
                                                        b0.f_2.o1(drawScope, lineColor, -140.0F, 100.0F, false,
                                                                Y.g_2.a(2.5F, 5.5F), Y.m_2.a(19.0F, 19.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        b0.f_2.o1(drawScope, lineColor, -138.0F, 96.0F, false,
                                                                Y.g_2.a(6.0F, 9.0F), Y.m_2.a(12.0F, 12.0F), 0.0F,
                                                                stroke, null, 0, 832, null);
                                                        b0.f_2.J(drawScope, lineColor, 1.2F, Y.g_2.a(12.0F, 18.5F),
                                                                0.0F, null, null, 0, 120, null);
                                                        drawLine(drawScope, lineColor, 4.0F, 4.0F, 20.0F, 20.0F);
                                                        break;
                                                    case 1234257274:
                                                        if (!name.equals("order-up")) {
                                                            break;
                                                        }
                                                        break orderArrows;
                                                    case 1353507967:
                                                        if (!name.equals("backspace")) {
                                                            break;
                                                        }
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
                                                        break heartShape;
                                                    case 1427818632:
                                                        if (!name.equals("download")) {
                                                            break;
                                                        }
                                                        b0.f_2.o1(drawScope, lineColor, -45.0F, 270.0F, false,
                                                                Y.g_2.a(2.0F, 2.0F), Y.m_2.a(20.0F, 20.0F), 0.0F,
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
                                                        Z.N0_2 path = Z.V_2.a();
                                                        for (int point = 0; point < 48; point++) {
                                                            double angle = point * 3.141592653589793 / 24
                                                                    - 1.5707963267948966;
                                                            int phase = point % 6;
                                                            float radius = 1 <= phase && phase < 5 ? 10.0F : 8.0F;
                                                            double cos = Math.cos(angle);
                                                            double radiusValue = radius;
                                                            float x = (float) (cos * radiusValue) + 12.0F;
                                                            float y = (float) (Math.sin(angle) * radiusValue) + 12.0F;
                                                            if (point == 0) {
                                                                path.f(x, y);
                                                            } else {
                                                                path.r(x, y);
                                                            }
                                                        }
                                                        path.close();
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        b0.f_2.J(drawScope, lineColor, 3.3F, Y.g_2.a(12.0F, 12.0F),
                                                                0.0F, stroke, null, 0, 104, null);
                                                        break;
                                                    }
                                                    case 1438013711:
                                                        if (!name.equals("danmaku")) {
                                                            break;
                                                        }
                                                        break danmakuBadge;
                                                    case 1570347312:
                                                        if (!name.equals("episode-list")) {
                                                            break;
                                                        }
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
                                                        drawPath(drawScope, lineColor, stroke, 6.0F, 14.5F, 12.0F,
                                                                9.0F, 18.0F, 14.5F);
                                                        break;
                                                    case 1671642405:
                                                        if (!name.equals("dislike")) {
                                                            break;
                                                        }
                                                        break heartShape;
                                                    case 1772978682: {
                                                        if (!name.equals("feedback-outline")) {
                                                            break;
                                                        }
                                                        Z.N0_2 path = Z.V_2.a();
                                                        path.f(6.0F, 3.5F);
                                                        path.r(18.0F, 3.5F);
                                                        path.j(21.0F, 3.5F, 21.0F, 6.5F);
                                                        path.r(21.0F, 14.5F);
                                                        path.j(21.0F, 17.5F, 18.0F, 17.5F);
                                                        path.r(10.0F, 17.5F);
                                                        path.r(5.5F, 21.0F);
                                                        path.r(5.5F, 17.5F);
                                                        path.j(3.0F, 17.5F, 3.0F, 14.5F);
                                                        path.r(3.0F, 6.5F);
                                                        path.j(3.0F, 3.5F, 6.0F, 3.5F);
                                                        path.close();
                                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0,
                                                                52, null);
                                                        drawLine(drawScope, lineColor, 12.0F, 7.0F, 12.0F, 10.5F);
                                                        b0.f_2.J(drawScope, lineColor, 0.9F, Y.g_2.a(12.0F, 13.5F),
                                                                0.0F, null, null, 0, 120, null);
                                                        break;
                                                    }
                                                    case 1862700893:
                                                        if (!name.equals("danmaku-on")) {
                                                            break;
                                                        }
                                                        break danmakuBadge;
                                                    case 1909140493:
                                                        if (!name.equals("danmaku-box")) {
                                                            break;
                                                        }
                                                        break danmakuBadge;
                                                    case 1909152689:
                                                        if (!name.equals("danmaku-off")) {
                                                            break;
                                                        }
                                                        break danmakuBadge;
                                                    case 2082962157:
                                                        if (!name.equals("switch-line")) {
                                                            break;
                                                        }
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
                                                break done;
                                            }
                                            drawLine(drawScope, lineColor, 2.0F, 6.0F, 12.0F, 6.0F);
                                            drawLine(drawScope, lineColor, 2.0F, 12.0F, 10.0F, 12.0F);
                                            drawLine(drawScope, lineColor, 2.0F, 18.0F, 8.0F, 18.0F);
                                            drawLine(drawScope, lineColor, 17.0F, 4.0F, 17.0F, 20.0F);
                                            if (z3.o_2.a(name, "order-up")) {
                                                drawPath(drawScope, lineColor, stroke, 14.0F, 8.0F, 17.0F, 4.0F,
                                                        20.0F, 8.0F);
                                                break done;
                                            }
                                            drawPath(drawScope, lineColor, stroke, 14.0F, 16.0F, 17.0F, 20.0F, 20.0F,
                                                    16.0F);
                                            break done;
                                        }
                                        Z.N0_2 path = Z.V_2.a();
                                        path.f(12.0F, 21.0F);
                                        path.g(-8.0F, 10.0F, 4.0F, -4.0F, 12.0F, 5.0F);
                                        path.g(20.0F, -4.0F, 32.0F, 10.0F, 12.0F, 21.0F);
                                        path.close();
                                        if (z3.o_2.a(name, "heart")) {
                                            b0.f_2.N(drawScope, path, lineColor, 0.0F, null, null, 0, 60, null);
                                            break done;
                                        }
                                        b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0, 52, null);
                                        if (z3.o_2.a(name, "dislike")) {
                                            drawLine(drawScope, lineColor, 2.0F, 2.0F, 22.0F, 22.0F);
                                        }
                                        break done;
                                    }
                                    if (!z3.o_2.a(name, "danmaku")) {
                                        b0.f_2.l0(drawScope, lineColor, Y.g_2.a(2.0F, 2.0F), Y.m_2.a(20.0F, 20.0F),
                                                Y.b_2.b(3.5F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                    }
                                    Paint paint = new Paint(1);
                                    paint.setColor(Z.t0_2.k(lineColor));
                                    paint.setTextSize(z3.o_2.a(name, "danmaku") ? 20.0F : 15.0F);
                                    paint.setTypeface(Typeface.create("sans-serif", 0));
                                    Rect rect = new Rect();
                                    paint.getTextBounds(text, 0, text.length(), rect);
                                    Z.H_2.d(drawScope.i0().a())
                                            .drawText(text, 12.0F - rect.exactCenterX(), 12.0F - rect.exactCenterY(),
                                                    paint);
                                    if (z3.o_2.a(name, "danmaku-settings")) {
                                        b0.f_2.J(drawScope, badgeColor, 4.4F, Y.g_2.a(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        // small gear badge in the bottom-right corner
                                        Z.N0_2 path = Z.V_2.a();
                                        for (int point = 0; point < 32; point++) {
                                            double angle = point * 3.141592653589793 / 16 - 1.5707963267948966;
                                            int phase = point % 4;
                                            float radius = 1 <= phase && phase < 3 ? 3.15F : 2.55F;
                                            double cos = Math.cos(angle);
                                            double radiusValue = radius;
                                            float x = (float) (cos * radiusValue) + 20.0F;
                                            float y = (float) (Math.sin(angle) * radiusValue) + 20.0F;
                                            if (point == 0) {
                                                path.f(x, y);
                                            } else {
                                                path.r(x, y);
                                            }
                                        }
                                        path.close();
                                        b0.f_2.N(drawScope, path, lineColor, 0.0F,
                                                new b0.k_2(1.3F, 0.0F, c1_2.a.b(), d1_2.a.c(), null, 18, null), null,
                                                0, 52, null);
                                        b0.f_2.J(drawScope, lineColor, 1.0F, Y.g_2.a(20.0F, 20.0F), 0.0F,
                                                new b0.k_2(1.1F, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
                                    }
                                    if (z3.o_2.a(name, "danmaku-on")) {
                                        b0.f_2.J(drawScope, badgeColor, 4.4F, Y.g_2.a(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        drawPath(drawScope, lineColor, stroke, 17.6F, 20.1F, 19.3F, 21.8F, 22.4F,
                                                18.4F);
                                    }
                                    if (z3.o_2.a(name, "danmaku-off")) {
                                        b0.f_2.J(drawScope, badgeColor, 4.2F, Y.g_2.a(20.0F, 20.0F), 0.0F, null, null,
                                                0, 120, null);
                                        b0.f_2.J(drawScope, lineColor, 3.2F, Y.g_2.a(20.0F, 20.0F), 0.0F,
                                                new b0.k_2(1.2F, 0.0F, 0, 0, null, 30, null), null, 0, 104, null);
                                        drawLine(drawScope, lineColor, 18.0F, 18.0F, 22.0F, 22.0F);
                                    }
                                    break done;
                                }
                                b0.f_2.l0(drawScope, lineColor, Y.g_2.a(4.0F, 10.0F), Y.m_2.a(16.0F, 12.0F),
                                        Y.b_2.b(2.0F, 0.0F, 2, null), stroke, 0.0F, null, 0, 224, null);
                                Z.N0_2 path = Z.V_2.a();
                                path.f(8.0F, 10.0F);
                                path.r(8.0F, 6.0F);
                                path.g(8.0F, 0.0F, 17.0F, 0.0F, 17.0F, 6.0F);
                                if (z3.o_2.a(name, "lock")) {
                                    path.r(17.0F, 10.0F);
                                }
                                b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0, 52, null);
                                drawLine(drawScope, lineColor, 12.0F, 15.0F, 12.0F, 17.0F);
                                break done;
                            }
                            Z.N0_2 path = Z.V_2.a();
                            path.f(11.239F, 2.15F);
                            path.g(11.746F, 1.25F, 12.254F, 1.25F, 12.761F, 2.15F);
                            path.r(15.188F, 6.452F);
                            path.g(15.433F, 6.888F, 15.801F, 7.155F, 16.291F, 7.254F);
                            path.r(21.133F, 8.232F);
                            path.g(22.145F, 8.437F, 22.302F, 8.919F, 21.603F, 9.68F);
                            path.r(18.261F, 13.317F);
                            path.g(17.923F, 13.685F, 17.783F, 14.118F, 17.84F, 14.615F);
                            path.r(18.406F, 19.521F);
                            path.g(18.524F, 20.548F, 18.113F, 20.846F, 17.174F, 20.416F);
                            path.r(12.682F, 18.362F);
                            path.g(12.227F, 18.154F, 11.773F, 18.154F, 11.318F, 18.362F);
                            path.r(6.826F, 20.416F);
                            path.g(5.887F, 20.846F, 5.476F, 20.548F, 5.594F, 19.521F);
                            path.r(6.16F, 14.615F);
                            path.g(6.217F, 14.118F, 6.077F, 13.685F, 5.739F, 13.317F);
                            path.r(2.397F, 9.68F);
                            path.g(1.698F, 8.919F, 1.855F, 8.437F, 2.867F, 8.232F);
                            path.r(7.709F, 7.254F);
                            path.g(8.199F, 7.155F, 8.567F, 6.888F, 8.812F, 6.452F);
                            path.close();
                            // a filled star draws without stroke, the outline variant with it
                            int defaultMask;
                            if (z3.o_2.a(name, "star")) {
                                defaultMask = 60;
                                stroke = null;
                            } else {
                                defaultMask = 52;
                            }
                            b0.f_2.N(drawScope, path, lineColor, 0.0F, stroke, null, 0, defaultMask, null);
                        }
                        drawContext.a().p();
                        drawContext.d(savedSize);
                    }

                    @Override
                    public Object c(Object receiver) {
                        drawIcon((b0.f_2) receiver);
                        return l3.w_2.a;
                    }
                }
                DrawBlock drawBlockInstance = new DrawBlock();
                restartComposer.A(drawBlockInstance);
                drawBlockObj = drawBlockInstance;
            }
            y3.l_2 drawBlock = (y3.l_2) drawBlockObj;
            restartComposer.z();
            o.j_2.a(semanticsModifier, drawBlock, restartComposer, 0);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 scope = restartComposer.R();
        if (scope != null) {
            androidx.compose.ui.d_2 restartModifier = iconModifier;
            long restartColor = color;
            String restartDescription = iconDescription;
            long restartSecondaryColor = secondaryColor;
            final class RestartBlock extends z3.p_2 implements y3.p_2 {
                public RestartBlock() {
                    super(2);
                }

                public final void invoke(H.m_2 nextComposer, int force) {
                    PlayerIconKt.playerIcon(kind, restartModifier, restartColor, restartDescription,
                            restartSecondaryColor, nextComposer, H.N0_2.a(changed | 1), defaults);
                }

                @Override
                public Object j(Object composerArg, Object forceArg) {
                    invoke((H.m_2) composerArg, ((Number) forceArg).intValue());
                    return l3.w_2.a;
                }
            }
            scope.a(new RestartBlock());
        }
    }

    public static final String emptyIconText(String kind) {
        z3.o_2.e(kind, "kind");
        switch (kind) {
            case "star-outline":
                kind = Strings.get("");
                break;
            case "series-play":
                kind = Strings.get("");
                break;
            case "err-playback":
                kind = Strings.get("");
                break;
            case "err-source":
                kind = Strings.get("");
                break;
            case "pencil":
                kind = Strings.get("");
                break;
            case "danmaku-help":
                kind = Strings.get("");
                break;
            case "report":
                kind = Strings.get("");
                break;
            case "unlock":
                kind = Strings.get("");
                break;
            case "window":
                kind = Strings.get("");
                break;
            case "err-protocol":
                kind = Strings.get("");
                break;
            case "danmaku-settings":
                kind = Strings.get("");
                break;
            case "back":
                kind = Strings.get("");
                break;
            case "cast":
                kind = Strings.get("");
                break;
            case "down":
                kind = Strings.get("");
                break;
            case "font":
                kind = Strings.get("");
                break;
            case "lock":
                kind = Strings.get("");
                break;
            case "more":
                kind = Strings.get("");
                break;
            case "play":
                kind = Strings.get("");
                break;
            case "scan":
                kind = Strings.get("");
                break;
            case "star":
                kind = Strings.get("");
                break;
            case "check":
                kind = Strings.get("");
                break;
            case "clean":
                kind = Strings.get("");
                break;
            case "close":
                kind = Strings.get("");
                break;
            case "heart":
                kind = Strings.get("");
                break;
            case "pause":
                kind = Strings.get("");
                break;
            case "retry":
                kind = Strings.get("");
                break;
            case "smile":
                kind = Strings.get("");
                break;
            case "speed":
                kind = Strings.get("");
                break;
            case "timer":
                kind = Strings.get("");
                break;
            case "trash":
                kind = Strings.get("");
                break;
            case "keyboard":
                kind = Strings.get("");
                break;
            case "quality":
                kind = Strings.get("");
                break;
            case "chevron":
                kind = Strings.get("");
                break;
            case "comment":
                kind = Strings.get("");
                break;
            case "err-network":
                kind = Strings.get("");
                break;
            case "backspace":
                kind = Strings.get("");
                break;
            case "heart-outline":
                kind = Strings.get("");
                break;
            case "download":
                kind = Strings.get("");
                break;
            case "settings":
                kind = Strings.get("");
                break;
            case "danmaku":
                kind = Strings.get("");
                break;
            case "episode-up":
                kind = Strings.get("");
                break;
            case "dislike":
                kind = Strings.get("");
                break;
            case "danmaku-on":
                kind = Strings.get("");
                break;
            case "danmaku-box":
                kind = Strings.get("");
                break;
            case "danmaku-off":
                kind = Strings.get("");
                break;
            case "switch-line":
                kind = Strings.get("");
                break;
            default:
                break;
        }
        return kind;
    }
}
