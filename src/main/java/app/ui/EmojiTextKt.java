package app.ui;

import H.Z0_2;
import androidx.compose.ui.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * EmojiGlyph draws one token as an image, or as plain text when it has no image. EmojiText lays
 * out a body with image tokens placed inline among the text runs.
 */
public abstract class EmojiTextKt {

    public static final void EmojiGlyph(final String token, H.m_2 $composer, final int $changed) {
        int $dirty = $changed;
        z3.o_2.e(token, "token");
        H.m_2 $composer2 = $composer.x(-2004359443);
        // Each parameter owns a 3-bit slot in $dirty; token's slot is mask 14 (bits 1-3). It is
        // filled only when the caller left it at 0. It holds 4 if $composer2.M(token) returned
        // true and 2 otherwise.
        if (($changed & 14) == 0) {
            $dirty = ($composer2.M(token) ? 4 : 2) | $changed;
        }
        // Mask 11 covers bit 0 and token's slot. The else branch is taken unless the slot reads 2,
        // bit 0 is clear and $composer2.C() is true.
        if (($dirty & 11) == 2 && $composer2.C()) {
            $composer2.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-2004359443, $dirty, -1, "com.eldetor.app.ui.HongguoEmojiGlyph (HongguoEmojiText.kt:29)");
            }
            // A null from resolveToken sends the token to the text branch, so an unknown token
            // still shows up, just as text.
            Integer resolved = TokenResolver.INSTANCE.resolveToken(token);
            if (resolved != null) {
                // Each branch sits between O(key) and z() with its own key (1465193961 here,
                // 1465196989 below). Keep the keys distinct and every path through a branch ending
                // in z().
                $composer2.O(1465193961);
                ((o.D_2) null).a(t0.c_2.d(resolved.intValue(), $composer2, 0), token, androidx.compose.foundation.layout.f_2.p(Modifier.Companion, I0.h_2.g(28)), null, null, 0.0F, null, $composer2, 392 | (($dirty << 3) & 112), 120);
                $composer2.z();
            } else {
                // No image for this token: render it as plain text
                $composer2.O(1465196989);
                E.J0_2.b(token, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, $dirty & 14, 0, 131070);
                $composer2.z();
            }
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 scopeUpdateScope = $composer2.R();
        if (scopeUpdateScope != null) {
            // Rerun body for scopeUpdateScope: calls EmojiGlyph again with the same token. It
            // passes $changed | 1, not $dirty, so the checks above run afresh.
            final class GlyphRestart extends z3.p_2 implements y3.p_2 {
                public GlyphRestart() {
                    super(2);
                }

                public final void invoke(H.m_2 composer, int ignored) {
                    EmojiTextKt.EmojiGlyph(token, composer, H.N0_2.a($changed | 1));
                }

                @Override
                public Object j(Object p1, Object p2) {
                    invoke((H.m_2) p1, ((Number) p2).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScope.a(new GlyphRestart());
        }
    }

    public static final void EmojiText(final String body, final long color, Modifier modifier, int maxLines, int overflow, y3.l_2 onTextLayout, w0.L_2 style, H.m_2 $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        z3.o_2.e(body, "body");
        H.m_2 $composer2 = $composer.x(-797958985);
        // A set bit i in $default means parameter i was omitted. Its slot then gets the fixed
        // value 6 << 3i, e.g. 48 for color and 384 for modifier. The real default is filled in
        // further down.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer2.M(body) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.l(color) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 896) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.M(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int maxLinesDefault = $default & 8;
        if (maxLinesDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.k(maxLines) ? 2048 : 1024;
        }
        int overflowDefault = $default & 16;
        if (overflowDefault != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer2.k(overflow) ? 16384 : 8192;
        }
        int onTextLayoutDefault = $default & 32;
        if (onTextLayoutDefault != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer2.n(onTextLayout) ? 131072 : 65536;
        }
        w0.L_2 style2;
        if (($changed & 3670016) == 0) {
            style2 = style;
            // A defaulted style is never compared. Its slot gets 524288 and is cleared again once
            // the default is read.
            $dirty |= ($default & 64) == 0 && $composer2.M(style) ? 1048576 : 524288;
        } else {
            style2 = style;
        }
        y3.l_2 onTextLayout2;
        // 599186 = 2+16+128+1024+8192+65536+524288, which is 2 in all seven slots. 2995931 tests
        // bit 0 plus the low and high bit of each slot. The else branch is taken unless every slot
        // reads 2 and C() is true.
        if (($dirty & 2995931) == 599186 && $composer2.C()) {
            $composer2.f();
            onTextLayout2 = onTextLayout;
        } else {
            $composer2.w();
            // With bit 0 of $changed set and t() false, the passed-in values are kept as they are.
            // Only a defaulted style loses its slot bits.
            if (($changed & 1) != 0 && !$composer2.t()) {
                $composer2.f();
                $dirty = ($default & 64) != 0 ? $dirty & ~3670016 : $dirty;
                onTextLayout2 = onTextLayout;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (maxLinesDefault != 0) {
                    // Integer.MAX_VALUE leaves the line count unbounded.
                    maxLines = Integer.MAX_VALUE;
                }
                if (overflowDefault != 0) {
                    overflow = H0.t_2.a.a();
                }
                onTextLayout2 = onTextLayoutDefault != 0 ? NoOpStyleLambda.INSTANCE : onTextLayout;
                if (($default & 64) != 0) {
                    style2 = (w0.L_2) $composer2.K(E.J0_2.d());
                    // The style value came from the composer, not the caller, so its change bits
                    // are dropped.
                    $dirty &= ~3670016;
                }
            }
            $composer2.J();
            if (H.p_2.J()) {
                H.p_2.S(-797958985, $dirty, -1, "com.eldetor.app.ui.HongguoEmojiText (HongguoEmojiText.kt:38)");
            }
            // baseSize comes from 72 converted through the value read with p0.g0_2.e(). It sizes
            // inline emoji and is part of the cache key.
            long baseSize = ((I0.d_2) $composer2.K(p0.g0_2.e())).Y(I0.h_2.g(72));
            $composer2.O(690099816);
            // The cached pair is rebuilt only when body's slot reads 4 or baseSize differs.
            // Changes to color, style, maxLines or overflow reuse the old string and map.
            boolean invalid = ($dirty & 14) == 4 | $composer2.l(baseSize);
            Object it = $composer2.i();
            if (invalid || it == H.m_2.a.a()) {
                // Split the body into plain text runs and inline placeholders for resolvable emoji tokens
                Map emojiContent = new LinkedHashMap<>();
                w0.d_2.a_2 builder = new w0.d_2.a_2(0, 1, null);
                Iterator matches = H3.i_2.e(TokenResolver.INSTANCE.getPlaceholder(), body, 0, 2, null).iterator();
                // cursor is the first body index not yet copied into builder.
                int cursor = 0;
                while (matches.hasNext()) {
                    H3.g_2 next = (H3.g_2) matches.next();
                    H3.g_2 matchResult = next;
                    Integer resolved = TokenResolver.INSTANCE.resolveToken(matchResult.getValue());
                    // An unresolved match leaves cursor where it is. Its text goes out with the
                    // next plain run, or with the tail at the end.
                    if (resolved != null) {
                        final int resId = resolved.intValue();
                        String value = body.substring(cursor, matchResult.c().j());
                        z3.o_2.d(value, "substring(...)");
                        builder.f(value);
                        final String token = matchResult.getValue();
                        // The token is passed twice; one of them must equal the emojiContent key
                        // written below, or the inline entry is not found.
                        A.p_2.a(builder, token, token);
                        final class InlineEmoji extends z3.p_2 implements y3.q_2 {
                            public InlineEmoji() {
                                super(3);
                            }

                            public final void invoke(String text, H.m_2 $composer3, int $changed2) {
                                z3.o_2.e(text, "it");
                                // 81 tests bit 0 plus the low and high bit of the second slot. 16
                                // means that slot reads 2.
                                if (($changed2 & 81) == 16 && $composer3.C()) {
                                    $composer3.f();
                                } else {
                                    if (H.p_2.J()) {
                                        H.p_2.S(-729269307, $changed2, -1, "com.eldetor.app.ui.HongguoEmojiText.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HongguoEmojiText.kt:50)");
                                    }
                                    ((o.D_2) null).a(t0.c_2.d(resId, $composer3, 0), token, null, null, null, 0.0F, null, $composer3, 8, 124);
                                    if (H.p_2.J()) {
                                        H.p_2.R();
                                    }
                                }
                            }

                            @Override
                            public Object i(Object p1, Object p2, Object p3) {
                                invoke((String) p1, (H.m_2) p2, ((Number) p3).intValue());
                                return l3.w_2.a;
                            }
                        }
                        // Width and height are both baseSize when findEmoji knows the token,
                        // otherwise both I0.w_2.d(1.25).
                        w0.v_2 placeholder = new w0.v_2(EmojiSupport.INSTANCE.findEmoji(token) != null ? baseSize : I0.w_2.d(1.25), EmojiSupport.INSTANCE.findEmoji(token) != null ? baseSize : I0.w_2.d(1.25), w0.w_2.a.e(), null);
                        // Key -729269307 matches the trace key inside InlineEmoji.invoke.
                        emojiContent.put(token, new A.o_2(placeholder, P.c_2.c(-729269307, true, new InlineEmoji())));
                        // The + 1 puts cursor one past c().k(), so the token's own text is never
                        // copied as a plain run.
                        cursor = matchResult.c().k() + 1;
                    }
                }
                // The tail after the last consumed token always goes in. An empty body gives an
                // empty string and an empty map.
                String value2 = body.substring(cursor);
                z3.o_2.d(value2, "substring(...)");
                builder.f(value2);
                it = l3.r_2.a(builder.m(), emojiContent);
                $composer2.A(it);
            }
            l3.k_2 pair = (l3.k_2) it;
            $composer2.z();
            w0.d_2 annotatedString = (w0.d_2) pair.c();
            Map inlineContent = (Map) pair.d();
            // E.J0_2.c takes its arguments in another order, so slots are moved. Modifier bits 7-9
            // >> 3 land on 112, and color bits 4-6 << 3 land on 896. In the second int, overflow
            // moves from bits 13-15 to 112, maxLines stays at 7168, onTextLayout and style shift
            // up one slot, and 262144 fixes inlineContent's slot at 4.
            int shifted = $dirty << 3;
            E.J0_2.c(annotatedString, modifier2, color, 0L, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, inlineContent, onTextLayout2, style2, $composer2,
                    ($dirty >> 3) & 112 | shifted & 896,
                    ($dirty >> 9) & 112 | 262144 | $dirty & 7168 | shifted & 3670016 | shifted & 29360128, 22520);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 scopeUpdateScope = $composer2.R();
        if (scopeUpdateScope != null) {
            // The rerun gets the values after defaulting, together with the original $default.
            final Modifier restartModifier = modifier2;
            final int restartMaxLines = maxLines;
            final int restartOverflow = overflow;
            final y3.l_2 restartOnTextLayout = onTextLayout2;
            final w0.L_2 restartStyle = style2;
            final class TextRestart extends z3.p_2 implements y3.p_2 {
                public TextRestart() {
                    super(2);
                }

                public final void invoke(H.m_2 composer, int ignored) {
                    EmojiTextKt.EmojiText(body, color, restartModifier, restartMaxLines, restartOverflow, restartOnTextLayout, restartStyle, composer, H.N0_2.a($changed | 1), $default);
                }

                @Override
                public Object j(Object p1, Object p2) {
                    invoke((H.m_2) p1, ((Number) p2).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScope.a(new TextRestart());
        }
    }
}
