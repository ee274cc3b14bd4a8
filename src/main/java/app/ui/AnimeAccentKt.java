/*
 * Wraps screen content in two nested themes driven by the current appearance. AnimePlaybackTheme
 * publishes an AnimeAppearance through the row-colors composition local and then calls
 * AnimeAccentTheme. AnimeAccentTheme reads that local back, derives a LikeColors set and a tinted
 * copy of the Material color scheme, and publishes the colors through LocalAnimeAccent. It then
 * runs the content inside MaterialTheme by way of AnimeAccentThemeInner. Both functions follow the
 * Compose restart-group protocol: they compare parameters against the changed bits, skip when
 * nothing differs, and register a restart lambda that re-enters the same function.
 */
package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class AnimeAccentKt {

    /**
     * Being static, a newly provided value recomposes the whole provided subtree rather than only
     * its readers; with no provider above, the default factory yields null.
     */
    public static final ProvidableCompositionLocal<AnimeColors> LocalAnimeAccent = CompositionLocalKt.staticCompositionLocalOf(AnimeAccentDefaultFactory.instance);

    public static final void AnimeAccentTheme(final Function2 content, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        // The integer key identifies this group and matches the trace key; changing it discards
        // remembered state such as the tinted scheme.
        Composer restartComposer = composer.startRestartGroup(564758888);
        // When bits 1–3 of changed are all zero, the caller left content's status open, so it is
        // checked here: 4 marks it changed, 2 marks it unchanged.
        if ((changed & 14) == 0) {
            dirty = (restartComposer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bit 0, the force flag, together with content's bits; the body is skipped
        // only when they equal 2 (unchanged, not forced) and the composer allows skipping.
        if ((dirty & 11) != 2 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(564758888, dirty, -1, "com.eldetor.app.ui.AnimeAccentTheme (AnimeAccent.kt:20)");
            }
            // Reads the appearance that an enclosing AnimePlaybackTheme provided; the cast expects
            // that local to hold an AnimeAppearance.
            AnimeAppearance currentAppearance = (AnimeAppearance) restartComposer.consume(RowColorsKt.getLocalRowColors());
            // In dark mode the container repeats the accent and its text color is the appearance's
            // onAccent; in light mode both are fixed colors, as is the last argument.
            LikeColors likeColorsPrimary = new LikeColors(currentAppearance.getAccent(), currentAppearance.isDark() ? currentAppearance.getAccent() : ColorKt.Color(4292396538L), currentAppearance.isDark() ? currentAppearance.getOnAccent() : ColorKt.Color(4281869393L), currentAppearance.getHighlight(), ColorKt.Color(4292394495L));
            ColorScheme baseScheme = MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable);
            // The tinted color scheme is rebuilt only when the base scheme or the accent colors change.
            restartComposer.startReplaceGroup(-1353006324);
            boolean invalid = restartComposer.changed(baseScheme) | restartComposer.changed(likeColorsPrimary);
            Object value = restartComposer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                // The mask -400 has bits 0–3, 7 and 8 clear, so only the six passed colors replace
                // base colors and every 0L slot keeps the base scheme's value; 15 marks the
                // trailing four slots as defaults too.
                value = ComposeBridgesKt.copy_C_Xl9yA$default(baseScheme, likeColorsPrimary.getAccent(), currentAppearance.getOnAccent(), likeColorsPrimary.getContainer(), likeColorsPrimary.getAccent(), 0L, 0L, 0L, likeColorsPrimary.getContainer(), likeColorsPrimary.getAccent(),
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        -400, 15, null);
                restartComposer.updateRememberedValue(value);
            }
            // The remembered value is the copy built on this pass or on an earlier pass with equal
            // inputs.
            final ColorScheme colorScheme = (ColorScheme) value;
            restartComposer.endReplaceGroup();

            // Body placed under the accent provider: it swaps in the tinted color scheme through
            // MaterialTheme and hands the caller's content to AnimeAccentThemeInner.
            final class AccentContent extends Lambda implements Function2 {

                AccentContent() {
                    super(2);
                }

                public final void drawContent(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1500078552, innerChanged, -1, "com.eldetor.app.ui.AnimeAccentTheme.<anonymous> (AnimeAccent.kt:38)");
                        }
                        // Null shapes and typography with default mask 6 keep MaterialTheme's own
                        // values, so only the color scheme is replaced.
                        MaterialThemeKt.MaterialTheme(colorScheme, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(782413820, true, new AnimeAccentThemeInner(content), innerComposer, 54), innerComposer, 3072, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    innerComposer.skipToGroupEnd();
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    drawContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Descendants reading LocalAnimeAccent receive likeColorsPrimary; the lambda is
            // remembered under the same key as its trace event, so it is reused across
            // recompositions.
            CompositionLocalKt.CompositionLocalProvider(LocalAnimeAccent.provides(likeColorsPrimary), (Function2) ComposableLambdaKt.rememberComposableLambda(-1500078552, true, new AccentContent(), restartComposer, 54), restartComposer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means nothing here read state and no restart is needed; otherwise the
        // restart lambda re-invokes the function with the same content and bit 0 forced on, so the
        // body runs.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class AccentRestart extends Lambda implements Function2 {

                AccentRestart() {
                    super(2);
                }

                public final void drawContent(Composer innerComposer, int innerChanged) {
                    AnimeAccentKt.AnimeAccentTheme(content, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    drawContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new AccentRestart());
        }
    }

    /**
     * Provides the appearance to the row-colors local before calling AnimeAccentTheme, so the
     * accent theme reads this appearance instead of an outer one; that order is what ties the two
     * together.
     */
    public static final void AnimePlaybackTheme(final AnimeAppearance animeAppearance, final Function2 content, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(animeAppearance, "appearance");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(1222882304);
        int appearanceFlag = 2;
        if ((changed & 14) == 0) {
            if (restartComposer.changed(animeAppearance)) {
                appearanceFlag = 4;
            }
            dirty = appearanceFlag | changed;
        } else {
            dirty = changed;
        }
        // Content's flags sit in bits 4–6: 32 means changed, 16 means unchanged.
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        // Mask 91 covers the force bit and both parameters' flags; 18 is 2 plus 16, meaning both
        // are unchanged, the only state in which the body may be skipped.
        if ((dirty & 91) != 18 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1222882304, dirty, -1, "com.eldetor.app.ui.AnimePlaybackTheme (AnimeAccent.kt:45)");
            }

            final class PlaybackContent extends Lambda implements Function2 {

                PlaybackContent() {
                    super(2);
                }

                public final void drawContent(Composer innerComposer, int innerChanged) {
                    if ((innerChanged & 11) != 2 || !innerComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(412043456, innerChanged, -1, "com.eldetor.app.ui.AnimePlaybackTheme.<anonymous> (AnimeAccent.kt:46)");
                        }
                        // Passing 0 leaves content's status open, so AnimeAccentTheme checks it
                        // itself.
                        AnimeAccentKt.AnimeAccentTheme(content, innerComposer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                            return;
                        }
                        return;
                    }
                    innerComposer.skipToGroupEnd();
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    drawContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            CompositionLocalKt.CompositionLocalProvider(RowColorsKt.getLocalRowColors().provides(animeAppearance), (Function2) ComposableLambdaKt.rememberComposableLambda(412043456, true, new PlaybackContent(), restartComposer, 54), restartComposer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class PlaybackRestart extends Lambda implements Function2 {

                PlaybackRestart() {
                    super(2);
                }

                public final void drawContent(Composer innerComposer, int innerChanged) {
                    // Re-enters with the captured appearance and content and the force bit set.
                    AnimeAccentKt.AnimePlaybackTheme(animeAppearance, content, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    drawContent((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new PlaybackRestart());
        }
    }

    public static final ProvidableCompositionLocal<AnimeColors> getLocalAnimeAccent() {
        return LocalAnimeAccent;
    }
}
