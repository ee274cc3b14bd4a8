/*
 * Draws one horizontal strip of media controls over a gradient that darkens toward the bottom: a
 * play/pause button, the elapsed time, a weighted seek bar, the total time, an optional
 * portrait-fullscreen button and a fullscreen button. AnimeInlineControls follows the Compose
 * calling convention. It folds per-argument change flags into a dirty mask and skips its body when
 * nothing changed. Otherwise it builds a Row layout node by hand and passes slices of that mask to
 * each child. formatTime turns the millisecond position and duration into the clock strings beside
 * the seek bar.
 */
package app.ui;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.BackgroundKt;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.ranges.RangesKt;

import java.util.Arrays;
import java.util.Locale;

public abstract class AnimeInlineControlsKt {
   /**
    * The last three parameters belong to the Compose runtime: changed holds three bits per
    * argument saying what the caller knows about it, and defaults has one bit per argument, from
    * bit 0 for isPlaying, set when the caller omitted it. Only modifier and isInlineMode get real
    * default values here.
    */
   public static final void AnimeInlineControls(boolean isPlaying, long position, long duration, Function0 onToggle, Function1 onSeek, Function1 onScrub, Function0 onPortraitFullscreen, Function0 onFullscreen, Modifier modifier, boolean isInlineMode, Composer composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(onToggle, "onToggle");
      Intrinsics.checkNotNullParameter(onSeek, "onSeek");
      Intrinsics.checkNotNullParameter(onScrub, "onScrub");
      Intrinsics.checkNotNullParameter(onPortraitFullscreen, "onPortraitFullscreen");
      Intrinsics.checkNotNullParameter(onFullscreen, "onFullscreen");
      Composer scoped = composer.startRestartGroup(-1516226464);
      // change flags per parameter, used to decide whether the group can be skipped
      int dirty = changed;
      // An omitted argument fills its slot with 6. Otherwise the slot is probed only when the
      // caller left it at zero, giving 4 if the value differs from the last composition and 2 if
      // it matches. Each later parameter repeats this three bits higher, e.g. 48 and 32/16 for
      // position.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = (scoped.changed(isPlaying) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= scoped.changed(position) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= scoped.changed(duration) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         dirty |= scoped.changedInstance(onToggle) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & 57344) == 0) {
         dirty |= scoped.changedInstance(onSeek) ? 16384 : 8192;
      }

      if ((defaults & 32) != 0) {
         dirty |= 196608;
      } else if ((458752 & changed) == 0) {
         dirty |= scoped.changedInstance(onScrub) ? 131072 : 65536;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((3670016 & changed) == 0) {
         dirty |= scoped.changedInstance(onPortraitFullscreen) ? 1048576 : 524288;
      }

      if ((defaults & 128) != 0) {
         dirty |= 12582912;
      } else if ((29360128 & changed) == 0) {
         dirty |= scoped.changedInstance(onFullscreen) ? 8388608 : 4194304;
      }

      // The default bits are kept so the default values can be applied after the skip check, only
      // in the branch that recomposes.
      int modifierDefault = defaults & 256;
      Modifier appliedModifier;
      if (modifierDefault != 0) {
         dirty |= 100663296;
         appliedModifier = modifier;
      } else {
         appliedModifier = modifier;
         if ((changed & 234881024) == 0) {
            dirty |= scoped.changed(modifier) ? 67108864 : 33554432;
         }
      }

      int inlineModeDefault = defaults & 512;
      if (inlineModeDefault != 0) {
         dirty |= 805306368;
      } else if ((changed & 1879048192) == 0) {
         dirty |= scoped.changed(isInlineMode) ? 536870912 : 268435456;
      }

      // The mask keeps the force bit plus the low and high bit of every slot, so the test passes
      // only when each slot reads 2 (same) or 6 (omitted) and the force bit is clear. Any slot at
      // 4 (changed) or 0 (unknown), or a composer that refuses to skip, runs the body.
      if ((dirty & 1533916891) != 306783378 || !scoped.getSkipping()) {
         if (modifierDefault != 0) {
            appliedModifier = Modifier.Companion;
         }

         if (inlineModeDefault != 0) {
            // Inline mode is on when the caller omits it.
            isInlineMode = true;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1516226464, dirty, -1, "com.eldetor.app.ui.AnimeInlineControls (AnimeInlineControls.kt:20)");
         }

         // The strip fills the parent's width. The gradient below runs from transparent at the top
         // to black at 0.74 alpha.
         Modifier filledModifier = SizeKt.fillMaxWidth(appliedModifier, 1.0F);
         Brush.Companion brushCompanion = Brush.Companion;
         Color[] colors = new Color[2];
         Color.Companion colorCompanion = Color.Companion;
         colors[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.getTransparent_0d7_KjU());
         colors[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.74F, 0.0F, 0.0F, 0.0F, 14, null));
         // The gradient is painted with a rectangle shape at full alpha, then 4 dp of padding is
         // applied inside the painted area.
         Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4$default(BackgroundKt.background(filledModifier, ComposeBridgesKt.verticalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), DpKt.getDp(4), 0.0F,
               2, null);
         Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
         // Inlined Row: children are placed from the start and centred vertically. Each group and
         // the node opened from here on are closed in reverse order after the last button, so the
         // composer stays balanced only if every path reaches those ends.
         scoped.startReplaceableGroup(693286680);
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, scoped, 48);
         scoped.startReplaceableGroup(-1323940314);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(scoped, 0);
         CompositionLocalMap localMap = scoped.getCurrentCompositionLocalMap();
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         Function0 nodeConstructor = nodeCompanion.getConstructor();
         Function3 content = LayoutKt.materializerOf(rowModifier);
         if (scoped.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // The layout node is created on first composition and reused afterwards. The updater
         // pushes the measure policy and composition locals, and writes the key hash only when
         // inserting or when it differs from the remembered value.
         scoped.startReusableNode();
         if (scoped.getInserting()) {
            scoped.createNode(nodeConstructor);
         } else {
            scoped.useNode();
         }

         Composer updater = ComposeBridgesKt.Updater_constructor_impl(scoped);
         ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeBridgesKt.Updater_set_impl(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
         if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            updater.updateRememberedValue(keyHash);
            updater.apply(keyHash, setKeyHash);
         }

         // Applies the row modifier to the node before any child is emitted.
         content.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(scoped)), scoped, 0);
         scoped.startReplaceableGroup(2058660585);
         RowScope rowScope = RowScopeInstance.INSTANCE;
         // Icon and label follow the playing state: a pause icon while playing, a play icon
         // otherwise.
         String playIcon = isPlaying ? "pause" : "play";
         String playLabel = Strings.text(isPlaying ? "copy_8d12fc0d4eb2" : "copy_c3396195e91c");
         // Shifting by 3 moves onToggle's slot (bits 10-12) to bits 7-9. Mask 896 then keeps it as
         // the flags of LandscapeIconButton's third argument.
         int shifted = dirty >> 3;
         LandscapeControlsKt.LandscapeIconButton(playIcon, playLabel, onToggle, scoped, shifted & 896);
         ComposeBridgesKt.Text_4IGK_g(formatTime(position), null, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
               scoped, 3456, 0, 131058);
         // The seek bar gets the position and duration slots moved down one slot. onSeek's slot
         // moves down two into its third slot, and onScrub's slot lands in its fifth. Its weight
         // of 1 takes the width the other children leave, less 8 dp of padding.
         ThinSeekBarKt.ThinSeekBar(position, duration, onSeek,
               ComposeBridgesKt.padding_VpY3zN4$default(rowScope.weight(Modifier.Companion, 1.0F,
               true), DpKt.getDp(8), 0.0F, 2, null), onScrub, false, scoped, shifted & 126 | dirty >> 6 & 896 | shifted & 57344, 32);
         ComposeBridgesKt.Text_4IGK_g(formatTime(duration), null, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
               scoped, 3456, 0, 131058);
         // A replace group wraps the conditional button so the composer can tell the one-button
         // and two-button layouts apart when isInlineMode flips.
         scoped.startReplaceGroup(1422704771);
         String defaultFullscreenIcon = "fullscreen";
         if (isInlineMode) {
            // onPortraitFullscreen's slot moves down four slots into the third, and the 6 marks
            // the constant icon name as unchanging.
            LandscapeControlsKt.LandscapeIconButton("fullscreen", Strings.text("anime_portrait_fullscreen"), onPortraitFullscreen, scoped, dirty >> 12 & 896 | 6);
         }

         scoped.endReplaceGroup();
         // The last button shows the landscape-screen icon in inline mode and the fullscreen icon
         // otherwise. Its flags carry only onFullscreen's slot, moved down five slots.
         LandscapeControlsKt.LandscapeIconButton(isInlineMode ? "landscape-screen" : defaultFullscreenIcon, Strings.text("anime_landscape_fullscreen"), onFullscreen, scoped, dirty >> 15 & 896);
         scoped.endReplaceableGroup();
         scoped.endNode();
         scoped.endReplaceableGroup();
         scoped.endReplaceableGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         scoped.skipToGroupEnd();
      }

      // When a recompose scope exists, it gets a lambda that calls this function again with the
      // same values, including the resolved modifier and inline flag. Bit 1 is added to changed so
      // that rerun does not skip.
      ScopeUpdateScope updateScope = scoped.endRestartGroup();
      if (updateScope != null) {
         Modifier restartModifier = appliedModifier;
         boolean restartInlineMode = isInlineMode;
         // re-invokes this composable with the same arguments on recomposition
         final class RestartLambda extends Lambda implements Function2 {
            public RestartLambda() {
               super(2);
            }

            public final void recompose(Composer nextComposer, int flags) {
               AnimeInlineControlsKt.AnimeInlineControls(isPlaying, position, duration, onToggle, onSeek, onScrub, onPortraitFullscreen, onFullscreen, restartModifier, restartInlineMode, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object first, Object second) {
               recompose((Composer) first, ((Number) second).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new RestartLambda());
      }

   }

   public static final String formatTime(long millis) {
      // Negative times are clamped to zero and the value is cut to whole seconds, e.g. 59999 ms
      // gives 59 s.
      long totalSeconds = RangesKt.coerceAtLeast(millis, 0L) / 1000;
      String format;
      // Under an hour the result is zero-padded minutes and seconds, e.g. 3599 s gives 59:59.
      // Locale.ROOT keeps the digits ASCII whatever the device locale.
      if (totalSeconds < 3600L) {
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         Locale locale = Locale.ROOT;
         Object[] parts = new Object[2];
         long sixty = 60;
         parts[0] = totalSeconds / sixty;
         parts[1] = totalSeconds % sixty;
         format = String.format(locale, "%02d:%02d", Arrays.copyOf(parts, 2));
         Intrinsics.checkNotNullExpressionValue(format, "format(...)");
      } else {
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         Locale locale = Locale.ROOT;
         Object[] parts = new Object[3];
         // From one hour up, hours are unpadded and minutes wrap at 60, e.g. 3725 s gives 1, 2 and
         // 5, formatted as 1:02:05.
         parts[0] = totalSeconds / 3600;
         long sixty = 60;
         parts[1] = totalSeconds / sixty % sixty;
         parts[2] = totalSeconds % sixty;
         format = String.format(locale, "%d:%02d:%02d", Arrays.copyOf(parts, 3));
         Intrinsics.checkNotNullExpressionValue(format, "format(...)");
      }

      return format;
   }
}
