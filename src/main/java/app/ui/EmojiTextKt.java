/*
 * Renders text that may contain emoji tokens, drawing each token for which
 * TokenResolver.INSTANCE.resolveToken returns a resource id as an image. EmojiGlyph handles a
 * single token: a 28 dp image when the token resolves, otherwise the token as plain text.
 * EmojiText scans a whole body with TokenResolver's placeholder regex. It builds an
 * AnnotatedString in which resolved tokens become inline-content slots, plus a map from each token
 * to its InlineTextContent, remembers that pair, and passes both to ComposeBridgesKt.Text_IbK3jfQ.
 * Both functions run inside a restart group and register a restart lambda that calls them again
 * with the captured arguments.
 */
package app.ui;

import androidx.compose.ui.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.text.InlineTextContent;
import androidx.compose.foundation.text.InlineTextContentKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.Placeholder;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class EmojiTextKt {

    /**
     * token must be non-null and serves as both the lookup key and the fallback text. $changed
     * carries the caller's per-parameter change bits. When bit 0 is set, the mask-11 test below
     * cannot equal 2, so the body always runs.
     */
    public static final void EmojiGlyph(final String token, Composer $composer, final int $changed) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(token, "token");
        // The same key, -2004359443, is passed to traceEventStart below, so the trace event and
        // the restart group share one identity.
        Composer $composer2 = $composer.startRestartGroup(-2004359443);
        // Each parameter owns a 3-bit slot in $dirty; token's slot is mask 14 (bits 1-3). It is
        // filled only when the caller left it at 0. It holds 4 if $composer2.changed(token) returned
        // true and 2 otherwise.
        if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(token) ? 4 : 2) | $changed;
        }
        // Mask 11 covers bit 0 and token's slot. The else branch is taken unless the slot reads 2,
        // bit 0 is clear and $composer2.getSkipping() is true.
        if (($dirty & 11) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2004359443, $dirty, -1, "com.eldetor.app.ui.HongguoEmojiGlyph (HongguoEmojiText.kt:29)");
            }
            // A null result picks the text branch. The two branches open replace groups with
            // different keys, so switching between image and text swaps whole groups rather than
            // reusing the other branch's slots.
            Integer resolved = TokenResolver.INSTANCE.resolveToken(token);
            if (resolved != null) {
                $composer2.startReplaceGroup(1465193961);
                // token is passed as Image's second argument (the content description), so its
                // slot is shifted left by 3 into mask 112: a $dirty of 4 becomes 32. The trailing
                // 120 marks alignment, content scale, alpha and colour filter as defaulted, so the
                // nulls and 0.0F passed here are not used.
                ImageKt.Image(PainterResources_androidKt.painterResource(resolved.intValue(), $composer2, 0), token, ComposeBridgesKt.size_3ABfNKs(Modifier.Companion, DpKt.getDp(28)), null, null, 0.0F, null, $composer2, 392 | (($dirty << 3) & 112), 120);
                $composer2.endReplaceGroup();
            } else {
                // No image for this token: render it as plain text
                $composer2.startReplaceGroup(1465196989);
                // token is the first argument here, so its slot is passed unshifted as $dirty &
                // 14.
                ComposeBridgesKt.Text_4IGK_g(token, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, $dirty & 14, 0, 131070);
                $composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in this group can invalidate it; only then is
        // no restart lambda registered.
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class GlyphRestart extends Lambda implements Function2 {
                public GlyphRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int ignored) {
                    // Reruns with the captured token. Bit 0 is ORed into the original $changed
                    // before updateChangedFlags, so the rerun is not skipped through the mask-11
                    // test.
                    EmojiTextKt.EmojiGlyph(token, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // Generic Function2 entry: unboxes the Number to an int, delegates, and
                    // returns Unit because the interface needs a result.
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new GlyphRestart());
        }
    }

    /**
     * body must be non-null. $default bits 4, 8, 16, 32 and 64 mean modifier, maxLines, overflow,
     * onTextLayout and style were omitted, and their defaults are applied in the defaults block.
     * Each parameter's 3-bit slot in $changed starts at bit 1 + 3 × its position, so style sits at
     * bits 19-21 (mask 3670016).
     */
    public static final void EmojiText(final String body, final long color, Modifier modifier, int maxLines, int overflow, Function1 onTextLayout, TextStyle style, Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(body, "body");
        Composer $composer2 = $composer.startRestartGroup(-797958985);
        // An omitted argument gets slot value 3 (6 = 3 << 1 for body, 48 = 3 << 4 for color, and
        // so on). A checked argument gets 2 when changed and 1 when unchanged.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(body) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(color) ? 32 : 16;
        }
        // modifier2 holds the passed value on every branch here. It only becomes
        // Modifier.Companion inside the defaults block.
        int modifierDefault = $default & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 384;
            modifier2 = modifier;
        } else if (($changed & 896) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int maxLinesDefault = $default & 8;
        if (maxLinesDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(maxLines) ? 2048 : 1024;
        }
        int overflowDefault = $default & 16;
        if (overflowDefault != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer2.changed(overflow) ? 16384 : 8192;
        }
        int onTextLayoutDefault = $default & 32;
        if (onTextLayoutDefault != 0) {
            $dirty |= 196608;
        } else if (($changed & 458752) == 0) {
            $dirty |= $composer2.changedInstance(onTextLayout) ? 131072 : 65536;
        }
        TextStyle style2;
        // style's slot is filled whenever the caller left it empty, but it reads 2 (1048576) only
        // when style was supplied and changed. An omitted style gets 1 (524288), and its slot is
        // cleared again once LocalTextStyle is read.
        if (($changed & 3670016) == 0) {
            style2 = style;
            $dirty |= ($default & 64) == 0 && $composer2.changed(style) ? 1048576 : 524288;
        } else {
            style2 = style;
        }
        Function1 onTextLayout2;
        // Mask 2995931 keeps bit 0 plus the low and high bit of each of the seven slots, and
        // 599186 is the low bit of each slot. A skip therefore needs bit 0 clear and every slot
        // reading 1 (same) or 3 (defaulted). A changed body reads 2, which sets bit 2 rather than
        // bit 1, so the test fails.
        if (($dirty & 2995931) == 599186 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
            onTextLayout2 = onTextLayout;
        } else {
            // When a rerun has bit 0 of $changed set and getDefaultsInvalid() is false, the
            // defaults group is skipped and the arguments are used as passed. The restart lambda
            // passes values that have already been resolved. Otherwise each omitted argument is
            // replaced below.
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                $dirty = ($default & 64) != 0 ? $dirty & ~3670016 : $dirty;
                onTextLayout2 = onTextLayout;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (maxLinesDefault != 0) {
                    // Integer.MAX_VALUE leaves the line count effectively unlimited.
                    maxLines = Integer.MAX_VALUE;
                }
                if (overflowDefault != 0) {
                    overflow = ComposeBridgesKt.getClip_gIe3tQ8();
                }
                // An omitted callback becomes the shared NoOpStyleLambda.INSTANCE rather than
                // null.
                onTextLayout2 = onTextLayoutDefault != 0 ? NoOpStyleLambda.INSTANCE : onTextLayout;
                if (($default & 64) != 0) {
                    // The style now comes from the composition local instead of the caller, so the
                    // caller's change bits for it are cleared.
                    style2 = (TextStyle) $composer2.consume(TextKt.getLocalTextStyle());
                    $dirty &= ~3670016;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-797958985, $dirty, -1, "com.eldetor.app.ui.HongguoEmojiText (HongguoEmojiText.kt:38)");
            }
            // baseSize comes from 72 converted through the value read with CompositionLocalsKt.getLocalDensity(). It sizes
            // inline emoji and is part of the cache key.
            long baseSize = ComposeBridgesKt.toSp_0xMU5do((Density) $composer2.consume(CompositionLocalsKt.getLocalDensity()), DpKt.getDp(72));
            $composer2.startReplaceGroup(690099816);
            // Only body and baseSize invalidate the cached pair; a new color, style or maxLines
            // reuses it. body counts as changed only when its slot reads 2 (value 4). The
            // non-short-circuit | makes changed(baseSize) run on every pass, so the composer
            // records it consistently.
            boolean invalid = ($dirty & 14) == 4 | $composer2.changed(baseSize);
            Object it = $composer2.rememberedValue();
            if (invalid || it == Composer.Companion.getEmpty()) {
                // Split the body into plain text runs and inline placeholders for resolvable emoji tokens
                Map emojiContent = new LinkedHashMap<>();
                AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
                // cursor is the first body index not yet copied into builder. A match that
                // resolveToken rejects leaves cursor unchanged, so its text is copied as part of
                // the next plain run.
                Iterator matches = TokenResolver.INSTANCE.getPlaceholder().findAll(body, 0).iterator();
                int cursor = 0;
                while (matches.hasNext()) {
                    MatchResult next = (MatchResult) matches.next();
                    MatchResult matchResult = next;
                    Integer resolved = TokenResolver.INSTANCE.resolveToken(matchResult.getValue());
                    if (resolved != null) {
                        final int resId = resolved.intValue();
                        // Example: with cursor 0 and a resolved match spanning indices 3 to 5,
                        // chars 0-2 are appended, then the inline slot, and cursor becomes 6.
                        String value = body.substring(cursor, matchResult.getRange().getFirst());
                        Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
                        builder.append(value);
                        final String token = matchResult.getValue();
                        // The token text is both the inline-content id and the alternate text, so
                        // the key put into emojiContent below must be the same string.
                        InlineTextContentKt.appendInlineContent(builder, token, token);
                        final class InlineEmoji extends Lambda implements Function3 {
                            public InlineEmoji() {
                                super(3);
                            }

                            /**
                             * Apart from the null check, the lambda does not use its text
                             * argument. It draws the captured resId with the captured token as
                             * content description and no modifier, so its box comes from the
                             * Placeholder.
                             */
                            public final void invoke(String text, Composer $composer3, int $changed2) {
                                Intrinsics.checkNotNullParameter(text, "it");
                                // Mask 81 covers bits 0, 4 and 6. The body is skipped only when
                                // bit 4 alone of these is set and the composer is skipping.
                                if (($changed2 & 81) == 16 && $composer3.getSkipping()) {
                                    $composer3.skipToGroupEnd();
                                } else {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-729269307, $changed2, -1, "com.eldetor.app.ui.HongguoEmojiText.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HongguoEmojiText.kt:50)");
                                    }
                                    // The final 124 marks modifier through colour filter as
                                    // defaulted, so Image's own default modifier replaces the
                                    // null.
                                    ImageKt.Image(PainterResources_androidKt.painterResource(resId, $composer3, 0), token, null, null, null, 0.0F, null, $composer3, 8, 124);
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                            }

                            @Override
                            public Object invoke(Object p1, Object p2, Object p3) {
                                invoke((String) p1, (Composer) p2, ((Number) p3).intValue());
                                return Unit.INSTANCE;
                            }
                        }
                        // Width and height are both baseSize when findEmoji knows the token,
                        // otherwise both TextUnitKt.getEm(1.25).
                        Placeholder placeholder = ComposeBridgesKt.Placeholder_init(EmojiSupport.INSTANCE.findEmoji(token) != null ? baseSize : TextUnitKt.getEm(1.25), EmojiSupport.INSTANCE.findEmoji(token) != null ? baseSize : TextUnitKt.getEm(1.25), ComposeBridgesKt.getTextCenter_J6kI3mc());
                        // A token that appears twice maps to one key, and the later put replaces
                        // the earlier entry. The lambda key -729269307 matches the traceEventStart
                        // key inside InlineEmoji.
                        emojiContent.put(token, new InlineTextContent(placeholder, (Function3) ComposableLambdaKt.composableLambdaInstance(-729269307, true, new InlineEmoji())));
                        cursor = matchResult.getRange().getLast() + 1;
                    }
                }
                // Everything after the last resolved match, including unresolved tokens, is
                // appended as plain text. A body with no resolved match is copied whole, and the
                // map stays empty.
                String value2 = body.substring(cursor);
                Intrinsics.checkNotNullExpressionValue(value2, "substring(...)");
                builder.append(value2);
                // Storing the pair in the remembered slot lets later passes with the same body and
                // baseSize reuse it without scanning again.
                it = TuplesKt.to(builder.toAnnotatedString(), emojiContent);
                $composer2.updateRememberedValue(it);
            }
            // The cast holds because this slot only ever receives the Pair built above.
            Pair pair = (Pair) it;
            $composer2.endReplaceGroup();
            AnnotatedString annotatedString = (AnnotatedString) pair.getFirst();
            Map inlineContent = (Map) pair.getSecond();
            // Text_IbK3jfQ (material3 Text with inline content) takes its arguments in another order, so slots are moved. Modifier bits 7-9
            // >> 3 land on 112, and color bits 4-6 << 3 land on 896. In the second int, overflow
            // moves from bits 13-15 to 112, maxLines stays at 7168, onTextLayout and style shift
            // up one slot, and 262144 fixes inlineContent's slot at 4.
            int shifted = $dirty << 3;
            ComposeBridgesKt.Text_IbK3jfQ(annotatedString, modifier2, color, 0L, null, null, null, 0L, null, null, 0L, overflow, false, maxLines, 0, inlineContent, onTextLayout2, style2, $composer2,
                    ($dirty >> 3) & 112 | shifted & 896,
                    ($dirty >> 9) & 112 | 262144 | $dirty & 7168 | shifted & 3670016 | shifted & 29360128, 22520);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The lambda captures the values after defaults were resolved, not the raw arguments,
            // together with the original $default. On the rerun the defaults block takes its skip
            // branch and uses these values as given.
            final Modifier restartModifier = modifier2;
            final int restartMaxLines = maxLines;
            final int restartOverflow = overflow;
            final Function1 restartOnTextLayout = onTextLayout2;
            final TextStyle restartStyle = style2;
            final class TextRestart extends Lambda implements Function2 {
                public TextRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int ignored) {
                    EmojiTextKt.EmojiText(body, color, restartModifier, restartMaxLines, restartOverflow, restartOnTextLayout, restartStyle, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new TextRestart());
        }
    }
}
