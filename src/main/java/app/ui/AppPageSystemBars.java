/*
 * Styles the status and navigation bars of the hosting Activity window while a composable is in
 * composition, and hands the window back when it leaves. applySystemBars takes the window from the
 * local context. Inside a DisposableEffect it pushes a style onto one shared controller, under a
 * remembered per-caller key, and later style changes go through a SideEffect update.
 * SystemBarsDisposable pops that entry on dispose and applies whatever state the controller
 * returns. applyBarStyle writes either a Styled or an Original state to the window, and
 * readBarStyle captures the window's current values in the form the Original branch writes back.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import androidx.compose.runtime.CompositionLocalKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AppPageSystemBars {
   /**
    * A boolean composition local whose default is false, supplied by FalseSupplier. When it reads
    * true and lightNavigation is false, applySystemBars returns without touching the window.
    */
   public static final ProvidableCompositionLocal compositionKey;
   /**
    * A single controller shared by every caller. Entries are identified by window plus owner key,
    * and push, update and pop all go through it.
    */
   public static final SystemBarsController statusBarController;

   /**
    * i carries the Compose changed flags: three bits per parameter, plus a low force bit. i2
    * carries one default bit per parameter. Defaults: lightNavigation becomes false, and
    * navigationBarContrastEnforced copies lightStatus. For example, i2 = 12 with lightStatus true
    * gives lightNavigation false and navigationBarContrastEnforced true.
    */
   public static final void applySystemBars(boolean lightStatus, long statusBarColor, boolean lightNavigation, boolean navigationBarContrastEnforced, Composer composer, int i, int i2) {
      int dirty = i;
      Composer restartComposer = composer.startRestartGroup(949295952);
      // For each parameter slot, a defaulted argument is marked as static. Otherwise the slot
      // becomes 4 when the composer sees a change and 2 when it does not.
      if ((i2 & 1) != 0) {
         dirty = i | 6;
      } else if ((i & 0xe) == 0) {
         if (restartComposer.changed(lightStatus)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = i | dirty;
      }

      if ((i2 & 2) != 0) {
         dirty |= 0x30;
      } else if ((i & 0x70) == 0) {
         if (restartComposer.changed(statusBarColor)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      int lightNavigationDefault = i2 & 4;
      if (lightNavigationDefault != 0) {
         dirty |= 0x180;
      } else if ((i & 0x380) == 0) {
         if (restartComposer.changed(lightNavigation)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((i & 0x1c00) == 0) {
         // A defaulted navigationBarContrastEnforced is recorded as unchanged (1024), because its
         // value is derived from lightStatus, which already has its own slot.
         if ((i2 & 8) == 0 && restartComposer.changed(navigationBarContrastEnforced)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      // 0x16db keeps the low two bits of all four slots plus the force bit. 1170 is 2 + 16 + 128 +
      // 1024, meaning every slot reads "unchanged" and no recompose is forced, so the body can be
      // skipped.
      if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         restartComposer.startDefaults();
         // On a forced recompose whose defaults are still valid, the default expressions are not
         // evaluated again, and the arguments already received are kept.
         if ((i & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            if ((i2 & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            if (lightNavigationDefault != 0) {
               lightNavigation = false;
            }

            if ((i2 & 8) != 0) {
               dirty &= ~0x1c00;
               navigationBarContrastEnforced = lightStatus;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(949295952, dirty, -1, "com.eldetor.app.ui.AppPageSystemBars (AppPageSystemBars.kt:143)");
         }

         // Leave the bars alone when the composition local is set, unless lightNavigation overrides it.
         if ((Boolean)restartComposer.consume(compositionKey) && !lightNavigation) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

            // Even on the early return, a restart lambda is registered, so a later recomposition
            // re-runs with the same arguments and flags.
            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope != null) {
               boolean finalLightNavigation = lightNavigation;
               boolean finalContrastEnforced = navigationBarContrastEnforced;
               final class SkippedRecompose extends Lambda implements Function2 {
                  SkippedRecompose() {
                     super(2);
                  }

                  public final void invoke(Composer nested, int flags) {
                     AppPageSystemBars.applySystemBars(lightStatus, statusBarColor, finalLightNavigation, finalContrastEnforced, nested, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                  }

                  @Override
                  public Object invoke(Object composerArg, Object changedArg) {
                     invoke((Composer)composerArg, ((Number)changedArg).intValue());
                     return Unit.INSTANCE;
                  }
               }
               scope.updateScope(new SkippedRecompose());
            }

            return;
         }

         // A window is found only when the local context is an Activity. Otherwise window is null,
         // and the effects below still register but skip all window work.
         Object context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Activity activity;
         if (context instanceof Activity) {
            activity = (Activity)context;
         } else {
            activity = null;
         }

         Window window;
         if (activity != null) {
            window = activity.getWindow();
         } else {
            window = null;
         }

         // A fresh Object is remembered once for this call site and kept across recompositions. It
         // is the owner key that ties this caller's push, update and pop together in the
         // controller.
         restartComposer.startReplaceGroup(117598137);
         Object key = restartComposer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (key == companion.getEmpty()) {
            key = new Object();
            restartComposer.updateRememberedValue(key);
         }

         restartComposer.endReplaceGroup();
         // statusBarColor arrives as a packed Compose color and is converted to an ARGB int before
         // it goes into the style.
         SystemBarsStyle style = new SystemBarsStyle(lightStatus, ComposeBridgesKt.toArgb_8_81llA(statusBarColor), lightNavigation, navigationBarContrastEnforced);
         // rememberUpdatedState lets the effect read the newest style without restarting, since
         // the effect is keyed only on window.
         State styleState = SnapshotStateKt.rememberUpdatedState(style, restartComposer, 0);
         restartComposer.startReplaceGroup(117605508);
         // A one-element array records the style last sent to the controller. It is recreated
         // whenever the window changes, so a record from the old window is dropped.
         boolean windowChanged = restartComposer.changed(window);
         Object cached = restartComposer.rememberedValue();
         if (windowChanged || cached == companion.getEmpty()) {
            cached = new SystemBarsStyle[1];
            restartComposer.updateRememberedValue(cached);
         }

         SystemBarsStyle[] styles = (SystemBarsStyle[])cached;
         restartComposer.endReplaceGroup();
         Object ownerKey = key;
         final class WindowStyleEffect extends Lambda implements Function1 {
            WindowStyleEffect() {
               super(1);
            }

            public final DisposableEffectResult invoke(DisposableEffectScope $this$DisposableEffect) {
               Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
               if (window != null) {
                  SystemBarsStyle current = AppPageSystemBars.access$getStyle(styleState);
                  styles[0] = current;
                  SystemBarsController controller = AppPageSystemBars.access$getController$p();
                  // The provider is passed so the controller can read this window's current bar
                  // values when it needs them. The state returned by push is applied straight
                  // away.
                  SystemBarsState.Styled applied = controller.push(window, ownerKey, current, new WindowBarsProvider(window));
                  AppPageSystemBars.applyStyleState(window, applied);
               }

               // The disposable gets the same array, window and key, so leaving composition or
               // switching windows pops exactly this caller's entry.
               return new SystemBarsDisposable(styles, window, ownerKey);
            }

            @Override
            public Object invoke(Object scopeArg) {
               return invoke((DisposableEffectScope)scopeArg);
            }
         }
         EffectsKt.DisposableEffect(window, new WindowStyleEffect(), restartComposer, 8);
         // On the first composition styles[0] is still null, so a refresh is scheduled as well.
         // Later recompositions with an equal style skip it unless lightNavigation is true.
         if (lightNavigation || !Intrinsics.areEqual(styles[0], style)) {
            final class StyleRefresh extends Lambda implements Function0 {
               StyleRefresh() {
                  super(0);
               }

               public final void run() {
                  if (window != null) {
                     styles[0] = style;
                     // The window is restyled only when update returns a state.
                     SystemBarsState.Styled updated = AppPageSystemBars.access$getController$p().update(window, ownerKey, style);
                     if (updated != null) {
                        AppPageSystemBars.applyStyleState(window, updated);
                     }
                  }
               }

               @Override
               public Object invoke() {
                  run();
                  return Unit.INSTANCE;
               }
            }
            EffectsKt.SideEffect(new StyleRefresh(), restartComposer, 0);
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // The normal restart registration: it captures the resolved lightNavigation and contrast
      // values together with the original flags, so the call can be re-run.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         boolean finalLightNavigation = lightNavigation;
         boolean finalContrastEnforced = navigationBarContrastEnforced;
         final class Recompose extends Lambda implements Function2 {
            Recompose() {
               super(2);
            }

            public final void invoke(Composer nested, int flags) {
               AppPageSystemBars.applySystemBars(lightStatus, statusBarColor, finalLightNavigation, finalContrastEnforced, nested, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
               invoke((Composer)composerArg, ((Number)changedArg).intValue());
               return Unit.INSTANCE;
            }
         }
         scope.updateScope(new Recompose());
      }

   }

   public static final SystemBarsStyle getStyle(State $this$style_u24lambda_u242) {
      return (SystemBarsStyle)$this$style_u24lambda_u242.getValue();
   }

   public static final SystemBarsStyle access$getStyle(State styleState) {
      return getStyle(styleState);
   }

   public static final void applyStyleState(Window window, SystemBarsState state) {
      applyBarStyle(window, state);
   }

   public static final WindowBarsSnapshot readStyle(Window window) {
      return readBarStyle(window);
   }

   public static final ProvidableCompositionLocal getCompositionKey() {
      return compositionKey;
   }

   public static final void applyBarStyle(Window window, SystemBarsState state) {
      // The insets controller is obtained from the window's decor view, and appearance flags are
      // set through it.
      WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
      Intrinsics.checkNotNullExpressionValue(controller, "getInsetsController(...)");
      if (state instanceof SystemBarsState.Styled) {
         SystemBarsStyle style = ((SystemBarsState.Styled)state).getStyle();
         controller.setAppearanceLightStatusBars(!style.isDarkStatusBar());
         controller.setAppearanceLightNavigationBars(!style.isDarkNavigationBar());
         // A Styled state always makes the status bar transparent and sets the navigation bar
         // colour from the style. On API 29 and above it also turns off contrast enforcement for
         // both bars, because those setters exist only from that level.
         window.setStatusBarColor(ComposeBridgesKt.toArgb_8_81llA(ComposeBridgesKt.getTransparent_0d7_KjU()));
         window.setNavigationBarColor(style.getNavigationBarColor());
         if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarContrastEnforced(false);
         }
      } else if (state instanceof SystemBarsState.Original) {
         WindowBarsSnapshot snapshot = ((SystemBarsState.Original)state).getSnapshot();
         controller.setAppearanceLightStatusBars(snapshot.isLightStatusBars());
         controller.setAppearanceLightNavigationBars(snapshot.isLightNavigationBars());
         window.setStatusBarColor(snapshot.getStatusBarColor());
         window.setNavigationBarColor(snapshot.getNavigationBarColor());
         if (Build.VERSION.SDK_INT >= 29) {
            // Contrast flags are restored only when the snapshot recorded them. readBarStyle
            // stores null for them below API 29, and null values are skipped.
            Boolean c = snapshot.getNavigationBarContrastEnforced();
            if (c != null) {
               window.setNavigationBarContrastEnforced(c);
            }

            c = snapshot.getStatusBarContrastEnforced();
            if (c != null) {
               window.setStatusBarContrastEnforced(c);
            }
         }
      }

   }

   public static final WindowBarsSnapshot readBarStyle(Window window) {
      WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
      Intrinsics.checkNotNullExpressionValue(controller, "getInsetsController(...)");
      // Captures both colours and both light-appearance flags. The two contrast flags are read
      // only on API 29 and above and are null otherwise.
      return new WindowBarsSnapshot(window.getStatusBarColor(), window.getNavigationBarColor(), controller.isAppearanceLightStatusBars(), controller.isAppearanceLightNavigationBars(), Build.VERSION.SDK_INT >= 29 ? Boolean.valueOf(window.isNavigationBarContrastEnforced()) : null, Build.VERSION.SDK_INT >= 29 ? Boolean.valueOf(window.isStatusBarContrastEnforced()) : null);
   }

   public static final SystemBarsController access$getController$p() {
      return statusBarController;
   }

   static {
      // With structural equality, readers of the local recompose only when a newly provided value
      // differs by equals.
      compositionKey = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), FalseSupplier.INSTANCE);
      statusBarController = new SystemBarsController();
   }
}
