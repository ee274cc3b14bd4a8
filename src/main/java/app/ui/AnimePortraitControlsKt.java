/*
 * Builds the portrait-mode controls overlay for an anime player in Jetpack Compose and hands five
 * slot lambdas to PortraitWatchChrome.PortraitWatchLayout. First each optional parameter is
 * resolved from the defaults bitmask. Then it creates the header and action slots only when the
 * view is neither expanded nor scrubbing, and always creates the progress, episode/expand row and
 * resume slots. Each slot is a local Lambda class that captures the resolved values. At the end a
 * restart lambda is registered that calls the same function again with those values, so
 * recomposition rebuilds the same tree.
 */
package app.ui;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.foundation.layout.WindowInsets;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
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
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import app.account.Strings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public abstract class AnimePortraitControlsKt {
    /**
     * Composable entry point. The trailing changed, changed1 and changed2 words carry
     * per-parameter change flags from the caller, and defaults marks which optional trailing
     * parameters were omitted. Every value the slots read must come from the resolved locals
     * below, not the raw parameters, or omitted arguments would show up as null or zero.
     */
    public static final void AnimePortraitControls(String title, String episodeInfo, List genres, boolean isFavorite,
            long positionMs, long durationMs, boolean showResume, WindowInsets navigationBars, Function0 onBack,
            Function0 onComments, Function0 onFavorite, Function0 onEpisodes, Function0 onToggle, Function1 onSeek,
            Function1 onScrub, Function0 onDanmaku, Function0 onExpand, Modifier modifier, float titleAlpha,
            boolean isExpanded, boolean showExpandHint, Function0 onShare, boolean commentsHighlighted,
            String commentsLabel, boolean episodesEnabled, String favoriteLabel, String episodesLabel,
            boolean isScrubbing, float resumeOffset, Composer composer, int changed, int changed1, int changed2,
            int defaults) {
        // Only non-null parameters are checked here. onDanmaku, onShare, modifier and the labels
        // can be null or are replaced by defaults.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(episodeInfo, "episodeInfo");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(navigationBars, "navigationBars");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onComments, "onComments");
        Intrinsics.checkNotNullParameter(onFavorite, "onFavorite");
        Intrinsics.checkNotNullParameter(onEpisodes, "onEpisodes");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Intrinsics.checkNotNullParameter(onSeek, "onSeek");
        Intrinsics.checkNotNullParameter(onScrub, "onScrub");
        Intrinsics.checkNotNullParameter(onExpand, "onExpand");
        // The restart group lets Compose re-run just this call later through the scope closed at
        // endRestartGroup.
        Composer startRestartGroup = composer.startRestartGroup(-1622662707);
        // Each set bit in the defaults mask selects the default value of one optional parameter.
        Modifier resolvedModifier;
        // 131072 is 1 << 17, the bit for modifier. The bits rise by one for each later optional
        // parameter, up to 268435456 (1 << 28) for resumeOffset.
        if ((defaults & 131072) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        if ((defaults & 262144) != 0) {
            titleAlpha = 1.0f;
        }
        if ((defaults & 524288) != 0) {
            isExpanded = false;
        }
        boolean expandHint = (defaults & 1048576) != 0 ? false : showExpandHint;
        Function0 shareAction;
        if ((defaults & 2097152) != 0) {
            shareAction = null;
        } else {
            shareAction = onShare;
        }
        if ((defaults & 4194304) != 0) {
            commentsHighlighted = false;
        }
        String comments;
        if ((defaults & 8388608) != 0) {
            // The default comments label is looked up through Strings.text at each composition, so
            // a caller-supplied label always wins.
            comments = Strings.text("copy_aced5d7f9fc9");
        } else {
            comments = commentsLabel;
        }
        if ((defaults & 16777216) != 0) {
            episodesEnabled = true;
        }
        String favorite;
        if ((defaults & 33554432) != 0) {
            // The default favorite label is chosen from isFavorite, so it flips with the favorite
            // state only when the caller omits favoriteLabel.
            favorite = Strings.text(isFavorite ? "copy_471dd4d7f869" : "copy_60a53514eb92");
        } else {
            favorite = favoriteLabel;
        }
        String episodes;
        if ((defaults & 67108864) != 0) {
            episodes = Strings.text("copy_6849b8254d20");
        } else {
            episodes = episodesLabel;
        }
        if ((defaults & 134217728) != 0) {
            isScrubbing = false;
        }
        if ((defaults & 268435456) != 0) {
            // Zero dp means the resume button stays at its laid-out position unless a caller
            // passes an offset.
            resumeOffset = DpKt.getDp(0);
        }
        // Tracing calls are paired: each traceEventStart here is matched by the traceEventEnd
        // after the layout call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1622662707, changed, changed1, "com.eldetor.app.ui.AnimePortraitControls (AnimePortraitControls.kt:22)");
        }
        // fillMaxSize is chained onto the caller's modifier, so caller modifiers apply before the
        // fill.
        Modifier fillModifier = SizeKt.fillMaxSize(resolvedModifier, 1.0F);
        // The replace group brackets the conditional creation of header, so the slot table keeps
        // the same shape whether or not the lambda is remembered.
        startRestartGroup.startReplaceGroup(162462426);
        ComposableLambda header;
        // Title and genre header are hidden while expanded or scrubbing.
        if (!isExpanded && !isScrubbing) {
            // Captured as a final local because the local class cannot read the reassigned
            // parameter.
            final float alpha = titleAlpha;
            final class HeaderContent extends Lambda implements Function3 {
                public HeaderContent() {
                    super(3);
                }

                public final void drawHeader(ColumnScope scope, Composer composer2, int i5) {
                    Intrinsics.checkNotNullParameter(scope, "$this$null");
                    // Skips the body when the change flags report nothing new and the composer
                    // allows skipping.
                    if ((i5 & 81) == 16 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1289185460, i5, -1, "com.eldetor.app.ui.AnimePortraitControls.<anonymous> (AnimePortraitControls.kt:30)");
                    }
                    composer2.startReplaceGroup(-1338471878);
                    // The danmaku button is emitted only when a handler was given. The surrounding
                    // replace group keeps the group structure stable when it toggles.
                    Function0 danmakuAction = onDanmaku;
                    if (danmakuAction != null) {
                        PortraitWatchChrome.PortraitDanmakuButton(true, danmakuAction, composer2, 6);
                    }
                    composer2.endReplaceGroup();
                    PortraitWatchChrome.PortraitWatchTitle(title, alpha, true, onBack, null, composer2, 384, 16);
                    // The genre row is left out entirely for an empty list. Otherwise a LazyRow
                    // with 5 dp spacing is filled by GenreRowBuilder.
                    if (!genres.isEmpty()) {
                        ComposeBridgesKt.LazyRow(null, null, null, false, ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(5)), null, null, false, new GenreRowBuilder(genres), composer2, 24576, 239);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object scope, Object composer2, Object changedFlags) {
                    drawHeader((ColumnScope) scope, (Composer) composer2, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Remembering with a fixed key keeps one lambda instance across recompositions. Its
            // captured values are refreshed because the tracking flag is true.
            header = ComposableLambdaKt.rememberComposableLambda(1289185460, true, new HeaderContent(), startRestartGroup, 54);
        } else {
            header = null;
        }
        startRestartGroup.endReplaceGroup();
        startRestartGroup.startReplaceGroup(162474536);
        ComposableLambda actions;
        // Uses the same condition as the header, so both slots appear and disappear together.
        if (!isExpanded && !isScrubbing) {
            final boolean highlighted = commentsHighlighted;
            final boolean episodesOn = episodesEnabled;
            final class ActionsContent extends Lambda implements Function2 {
                public ActionsContent() {
                    super(2);
                }

                public final void drawPlayer(Composer composer2, int i5) {
                    if ((i5 & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-94080932, i5, -1, "com.eldetor.app.ui.AnimePortraitControls.<anonymous> (AnimePortraitControls.kt:37)");
                    }
                    // The labels passed here are the resolved ones. shareAction may be null when
                    // onShare was omitted, and episodesOn decides whether the episodes action is
                    // enabled.
                    AnimeSeekBarKt.WatchActions(isFavorite, true, favorite, onFavorite, onComments, shareAction, null, highlighted, comments, episodesOn, episodes, false, false, composer2, 48, 0, 6208);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object composer2, Object changedFlags) {
                    drawPlayer((Composer) composer2, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }
            }
            actions = ComposableLambdaKt.rememberComposableLambda(-94080932, true, new ActionsContent(), startRestartGroup, 54);
        } else {
            actions = null;
        }
        startRestartGroup.endReplaceGroup();
        // Unlike the header and actions, the progress slot is always built, so the seek bar stays
        // visible while expanded or scrubbing.
        final class ProgressContent extends Lambda implements Function2 {
            public ProgressContent() {
                super(2);
            }

            public final void drawProgress(Composer composer2, int i5) {
                if ((i5 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-474757111, i5, -1, "com.eldetor.app.ui.AnimePortraitControls.<anonymous> (AnimePortraitControls.kt:40)");
                }
                // onSeek and onScrub go straight to ThinSeekBar. The bar gets 16 dp of horizontal
                // padding.
                ThinSeekBarKt.ThinSeekBar(positionMs, durationMs, onSeek, ComposeBridgesKt.padding_VpY3zN4$default(Modifier.Companion, DpKt.getDp(16), 0.0f, 2, null), onScrub, false, composer2, 3072, 32);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer2, Object changedFlags) {
                drawProgress((Composer) composer2, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        ComposableLambda progress = ComposableLambdaKt.rememberComposableLambda(-474757111, true, new ProgressContent(), startRestartGroup, 54);
        final boolean expanded = isExpanded;
        final class OverlayContent extends Lambda implements Function3 {
            public OverlayContent() {
                super(3);
            }

            public final void drawOverlay(RowScope scope, Composer composer2, int i5) {
                Intrinsics.checkNotNullParameter(scope, "$this$PortraitWatchChrome");
                // When the caller did not supply a flag for the row scope, the flag is derived
                // here. It is 4 if the scope changed and 2 if not, and it feeds the skip check
                // below.
                if ((i5 & 14) == 0) {
                    i5 = (composer2.changed(scope) ? 4 : 2) | i5;
                }
                if ((i5 & 91) == 18 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(219657344, i5, -1, "com.eldetor.app.ui.AnimePortraitControls.<anonymous> (AnimePortraitControls.kt:42)");
                }
                // weight 1 with fill makes the episode button take all row width left after the
                // expand button.
                PortraitWatchChrome.WatchEpisodeButton(true, episodeInfo, null, false, onEpisodes, scope.weight(Modifier.Companion, 1.0f, true), composer2, 6, 12);
                // expandHint is the resolved showExpandHint, which is false when that argument was
                // omitted.
                PortraitWatchChrome.PortraitExpandButton(expanded, expandHint, onExpand, composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object scope, Object composer2, Object changedFlags) {
                drawOverlay((RowScope) scope, (Composer) composer2, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        ComposableLambda overlay = ComposableLambdaKt.rememberComposableLambda(219657344, true, new OverlayContent(), startRestartGroup, 54);
        final float offset = resumeOffset;
        final class ResumeContent extends Lambda implements Function2 {
            public ResumeContent() {
                super(2);
            }

            public final void drawResumeButton(Composer composer2, int i5) {
                if ((i5 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-11420089, i5, -1, "com.eldetor.app.ui.AnimePortraitControls.<anonymous> (AnimePortraitControls.kt:25)");
                }
                // With showResume false this slot emits nothing, but the lambda is still passed to
                // the layout.
                if (showResume) {
                    Modifier.Companion companion = Modifier.Companion;
                    // The clickable area is shifted vertically by resumeOffset and calls onToggle.
                    // Its label comes from Strings.text("anime_resume").
                    Modifier quietClick = QuietClickKt.quietClickDefault(ComposeBridgesKt.offset_VpY3zN4$default(companion, 0.0f, offset, 1, null), false, Strings.text("anime_resume"), null, false, onToggle, 13, null);
                    // Inlined Box layout holding the resume button.
                    composer2.startReplaceableGroup(733328855);
                    // The Box aligns its child top-start and does not pass its min constraints
                    // down.
                    MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer2, 0);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
                    Function0 constructor = composeUiNodeCompanion.getConstructor();
                    Function3 materializerOf = LayoutKt.modifierMaterializerOf(quietClick);
                    // A composer without an applier cannot host layout nodes, so invalidApplier is
                    // called before any node is created.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    // On first insertion a new layout node is built. On recomposition the existing
                    // node is reused.
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer updater = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(updater, currentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    // The composite key hash is written to the node only on insertion or when it
                    // differs from the remembered value, which avoids a redundant node update.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                        updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                    }
                    // Applies the quietClick modifier chain to the node just created or reused.
                    materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    // The 42 dp caption button is the Box's only child.
                    AnimeSeekBarKt.PortraitCaptionButton(ComposeBridgesKt.size_3ABfNKs(companion, DpKt.getDp(42)), composer2, 6, 0);
                    // The groups are closed in reverse order of opening: content group, node,
                    // layout group, box group. Closing them out of order would corrupt the slot
                    // table.
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object composer2, Object changedFlags) {
                drawResumeButton((Composer) composer2, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        ResumeContent resumeContent = new ResumeContent();
        // header and actions are null while expanded or scrubbing. The flag expression moves
        // navigationBars' change bits from positions 22–24 of the caller's word to 10–12, its slot
        // in the layout call, and ORs in fixed flags.
        PortraitWatchChrome.PortraitWatchLayout(fillModifier, false, 0.0f, navigationBars, null, header, actions, progress, overlay, ComposableLambdaKt.rememberComposableLambda(-11420089, true, resumeContent, startRestartGroup, 54), startRestartGroup, ((changed >> 12) & 7168) | 918552576, 22);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing in this call can trigger a restart, and then
        // no update scope is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart call passes the resolved values together with the unchanged defaults
            // mask. Defaulted parameters are therefore resolved again, for example the favorite
            // label is recomputed from the current isFavorite.
            final float currentTitleAlpha = titleAlpha;
            final boolean currentHighlighted = commentsHighlighted;
            final boolean currentEpisodesEnabled = episodesEnabled;
            final boolean currentScrubbing = isScrubbing;
            final class RestartContent extends Lambda implements Function2 {
                public RestartContent() {
                    super(2);
                }

                public final void render(Composer composer2, int i5) {
                    // Setting bit 1 of the first changed word forces this restarted call to
                    // recompose rather than skip.
                    AnimePortraitControlsKt.AnimePortraitControls(title, episodeInfo, genres, isFavorite, positionMs, durationMs, showResume, navigationBars, onBack, onComments, onFavorite, onEpisodes, onToggle, onSeek, onScrub, onDanmaku, onExpand, resolvedModifier, currentTitleAlpha, expanded, expandHint, shareAction, currentHighlighted, comments, currentEpisodesEnabled, favorite, episodes, currentScrubbing, offset, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
                }

                @Override
                public Object invoke(Object composer2, Object changedFlags) {
                    render((Composer) composer2, ((Number) changedFlags).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartContent());
        }
    }
}
