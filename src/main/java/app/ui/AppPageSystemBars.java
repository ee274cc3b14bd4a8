package app.ui;

import Z0.E_2;
import Z0.s0_2;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AppPageSystemBars {
   public static final H.J0_2 compositionKey;
   public static final SystemBarsController statusBarController;

   public static final void applySystemBars(boolean lightStatus, long statusBarColor, boolean lightNavigation, boolean navigationBarContrastEnforced, H.m_2 composer, int i, int i2) {
      int dirty = i;
      H.m_2 restartComposer = composer.x(949295952);
      if ((i2 & 1) != 0) {
         dirty = i | 6;
      } else if ((i & 0xe) == 0) {
         if (restartComposer.c(lightStatus)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty = i | dirty;
      }

      if ((i2 & 2) != 0) {
         dirty |= 0x30;
      } else if ((i & 0x70) == 0) {
         if (restartComposer.l(statusBarColor)) {
            dirty |= 32;
         } else {
            dirty |= 16;
         }
      }

      int lightNavigationDefault = i2 & 4;
      if (lightNavigationDefault != 0) {
         dirty |= 0x180;
      } else if ((i & 0x380) == 0) {
         if (restartComposer.c(lightNavigation)) {
            dirty |= 256;
         } else {
            dirty |= 128;
         }
      }

      if ((i & 0x1c00) == 0) {
         if ((i2 & 8) == 0 && restartComposer.c(navigationBarContrastEnforced)) {
            dirty |= 2048;
         } else {
            dirty |= 1024;
         }
      }

      if ((dirty & 0x16db) == 1170 && restartComposer.C()) {
         restartComposer.f();
      } else {
         restartComposer.w();
         if ((i & 1) != 0 && !restartComposer.t()) {
            restartComposer.f();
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

         restartComposer.J();
         if (H.p_2.J()) {
            H.p_2.S(949295952, dirty, -1, "com.eldetor.app.ui.AppPageSystemBars (AppPageSystemBars.kt:143)");
         }

         // Leave the bars alone when the composition local is set, unless lightNavigation overrides it.
         if ((Boolean)restartComposer.K(compositionKey) && !lightNavigation) {
            if (H.p_2.J()) {
               H.p_2.R();
            }

            H.Z0_2 scope = restartComposer.R();
            if (scope != null) {
               boolean finalLightNavigation = lightNavigation;
               boolean finalContrastEnforced = navigationBarContrastEnforced;
               final class SkippedRecompose extends z3.p_2 implements y3.p_2 {
                  SkippedRecompose() {
                     super(2);
                  }

                  public final void invoke(H.m_2 nested, int flags) {
                     AppPageSystemBars.applySystemBars(lightStatus, statusBarColor, finalLightNavigation, finalContrastEnforced, nested, H.N0_2.a(i | 1), i2);
                  }

                  @Override
                  public Object j(Object composerArg, Object changedArg) {
                     invoke((H.m_2)composerArg, ((Number)changedArg).intValue());
                     return l3.w_2.a;
                  }
               }
               scope.a(new SkippedRecompose());
            }

            return;
         }

         Object context = restartComposer.K(AndroidCompositionLocals_androidKt.g());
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

         restartComposer.O(117598137);
         Object key = restartComposer.i();
         H.m_2.a_2 companion = H.m_2.a;
         if (key == companion.a()) {
            key = new Object();
            restartComposer.A(key);
         }

         restartComposer.z();
         SystemBarsStyle style = new SystemBarsStyle(lightStatus, Z.t0_2.k(statusBarColor), lightNavigation, navigationBarContrastEnforced);
         H.E1_2 styleState = H.t1_2.p(style, restartComposer, 0);
         restartComposer.O(117605508);
         boolean windowChanged = restartComposer.M(window);
         Object cached = restartComposer.i();
         if (windowChanged || cached == companion.a()) {
            cached = new SystemBarsStyle[1];
            restartComposer.A(cached);
         }

         SystemBarsStyle[] styles = (SystemBarsStyle[])cached;
         restartComposer.z();
         Object ownerKey = key;
         final class WindowStyleEffect extends z3.p_2 implements y3.l_2 {
            WindowStyleEffect() {
               super(1);
            }

            public final H.J_2 invoke(H.K_2 $this$DisposableEffect) {
               z3.o_2.e($this$DisposableEffect, "$this$DisposableEffect");
               if (window != null) {
                  SystemBarsStyle current = AppPageSystemBars.access$getStyle(styleState);
                  styles[0] = current;
                  SystemBarsController controller = AppPageSystemBars.access$getController$p();
                  SystemBarsState.Styled applied = controller.push(window, ownerKey, current, new WindowBarsProvider(window));
                  AppPageSystemBars.applyStyleState(window, applied);
               }

               return new SystemBarsDisposable(styles, window, ownerKey);
            }

            @Override
            public Object c(Object scopeArg) {
               return invoke((H.K_2)scopeArg);
            }
         }
         H.O_2.c(window, new WindowStyleEffect(), restartComposer, 8);
         if (lightNavigation || !z3.o_2.a(styles[0], style)) {
            final class StyleRefresh extends z3.p_2 implements y3.a_2 {
               StyleRefresh() {
                  super(0);
               }

               public final void invoke() {
                  if (window != null) {
                     styles[0] = style;
                     SystemBarsState.Styled updated = AppPageSystemBars.access$getController$p().update(window, ownerKey, style);
                     if (updated != null) {
                        AppPageSystemBars.applyStyleState(window, updated);
                     }
                  }
               }

               @Override
               public Object e() {
                  invoke();
                  return l3.w_2.a;
               }
            }
            H.O_2.i(new StyleRefresh(), restartComposer, 0);
         }

         if (H.p_2.J()) {
            H.p_2.R();
         }
      }

      H.Z0_2 scope = restartComposer.R();
      if (scope != null) {
         boolean finalLightNavigation = lightNavigation;
         boolean finalContrastEnforced = navigationBarContrastEnforced;
         final class Recompose extends z3.p_2 implements y3.p_2 {
            Recompose() {
               super(2);
            }

            public final void invoke(H.m_2 nested, int flags) {
               AppPageSystemBars.applySystemBars(lightStatus, statusBarColor, finalLightNavigation, finalContrastEnforced, nested, H.N0_2.a(i | 1), i2);
            }

            @Override
            public Object j(Object composerArg, Object changedArg) {
               invoke((H.m_2)composerArg, ((Number)changedArg).intValue());
               return l3.w_2.a;
            }
         }
         scope.a(new Recompose());
      }

   }

   public static final SystemBarsStyle getStyle(H.E1_2 $this$style_u24lambda_u242) {
      return (SystemBarsStyle)$this$style_u24lambda_u242.getValue();
   }

   public static final SystemBarsStyle access$getStyle(H.E1_2 styleState) {
      return getStyle(styleState);
   }

   public static final void applyStyleState(Window window, SystemBarsState state) {
      applyBarStyle(window, state);
   }

   public static final WindowBarsSnapshot readStyle(Window window) {
      return readBarStyle(window);
   }

   public static final H.J0_2 getCompositionKey() {
      return compositionKey;
   }

   public static final void applyBarStyle(Window window, SystemBarsState state) {
      s0_2 controller = E_2.a(window, window.getDecorView());
      z3.o_2.d(controller, "getInsetsController(...)");
      if (state instanceof SystemBarsState.Styled) {
         SystemBarsStyle style = ((SystemBarsState.Styled)state).getStyle();
         controller.f(!style.isDarkStatusBar());
         controller.e(!style.isDarkNavigationBar());
         window.setStatusBarColor(Z.t0_2.k(Z.r0_2.b.f()));
         window.setNavigationBarColor(style.getNavigationBarColor());
         if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
            window.setStatusBarContrastEnforced(false);
         }
      } else if (state instanceof SystemBarsState.Original) {
         WindowBarsSnapshot snapshot = ((SystemBarsState.Original)state).getSnapshot();
         controller.f(snapshot.isLightStatusBars());
         controller.e(snapshot.isLightNavigationBars());
         window.setStatusBarColor(snapshot.getStatusBarColor());
         window.setNavigationBarColor(snapshot.getNavigationBarColor());
         if (Build.VERSION.SDK_INT >= 29) {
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
      s0_2 controller = E_2.a(window, window.getDecorView());
      z3.o_2.d(controller, "getInsetsController(...)");
      return new WindowBarsSnapshot(window.getStatusBarColor(), window.getNavigationBarColor(), controller.d(), controller.c(), Build.VERSION.SDK_INT >= 29 ? Boolean.valueOf(window.isNavigationBarContrastEnforced()) : null, Build.VERSION.SDK_INT >= 29 ? Boolean.valueOf(window.isStatusBarContrastEnforced()) : null);
   }

   public static final SystemBarsController access$getController$p() {
      return statusBarController;
   }

   static {
      compositionKey = H.w_2.d(null, FalseSupplier.INSTANCE, 1, null);
      statusBarController = new SystemBarsController();
   }
}
