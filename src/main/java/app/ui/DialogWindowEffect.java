package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the dialog window full size and transparent with transparent system bars; the returned
 * result restores the previous values.
 */
public final class DialogWindowEffect extends z3.p_2 implements y3.l_2 {
    public final View val$o;

    public DialogWindowEffect(View view) {
        super(1);
        val$o = view;
    }

    /**
     * Reads every value before changing any. In the other order it would save the dialog's own
     * values and restore nothing.
     */
    public final H.J_2 createEffect(H.K_2 $this$DisposableEffect) {
        z3.o_2.e($this$DisposableEffect, "$this$DisposableEffect");
        ViewParent parent = val$o.getParent();
        Window window = null;
        M0.h_2 dialogLayout = parent instanceof M0.h_2 ? (M0.h_2) parent : null;
        if (dialogLayout != null) {
            window = dialogLayout.a();
        }
        WindowManager.LayoutParams beforeAttrs = null;
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // getAttributes returns the window's live object, which the changes below modify.
                // copyFrom keeps an independent snapshot.
                beforeAttrs = new WindowManager.LayoutParams();
                beforeAttrs.copyFrom(attributes);
            } else {
                beforeAttrs = null;
            }
        }
        Integer beforeStatusBar = window != null ? Integer.valueOf(window.getStatusBarColor()) : null;
        Integer beforeNav = window != null ? Integer.valueOf(window.getNavigationBarColor()) : null;
        // isNavigationBarContrastEnforced exists from API 29. Below that the value stays null and
        // is not restored.
        Boolean beforeNavContrast = Build.VERSION.SDK_INT >= 29 && window != null
                ? Boolean.valueOf(window.isNavigationBarContrastEnforced()) : null;
        Boolean beforeLightStatusBars = null;
        Boolean beforeLightNavigationBars = null;
        Z0.s0_2 insetsController = window != null ? Z0.E_2.a(window, val$o) : null;
        if (insetsController != null) {
            beforeLightStatusBars = Boolean.valueOf(insetsController.d());
        }
        if (insetsController != null) {
            beforeLightNavigationBars = Boolean.valueOf(insetsController.c());
        }
        Integer beforeNavDivider = null;
        if (Build.VERSION.SDK_INT >= 28 && window != null) {
            beforeNavDivider = Integer.valueOf(window.getNavigationBarDividerColor());
        }
        if (window != null) {
            window.setLayout(-1, -1);
            // Window dimming is off here. DialogContentLayout draws its own scrim from dimAlpha
            // instead.
            window.setDimAmount(0.0f);
            window.addFlags(Integer.MIN_VALUE);
            // Color 0 is fully transparent.
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(0);
            }
            if (insetsController != null) {
                // Both light-bar settings are set to false.
                insetsController.f(false);
            }
            if (insetsController != null) {
                insetsController.e(false);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                window.setNavigationBarContrastEnforced(false);
            }
            Z0.E_2.b(window, false);
        }
        Boolean savedLightStatusBars = beforeLightStatusBars;
        Z0.s0_2 savedInsets = insetsController;
        Boolean savedLightNavBars = beforeLightNavigationBars;
        Window savedWindow = window;
        Integer savedNavDivider = beforeNavDivider;
        WindowManager.LayoutParams savedAttrs = beforeAttrs;
        Integer savedStatusBar = beforeStatusBar;
        Integer savedNav = beforeNav;
        Boolean savedNavContrast = beforeNavContrast;
        // Returned for disposal. It gets the same window and controller used here.
        return new DialogWindowRestorer(savedLightStatusBars, savedInsets, savedLightNavBars,
                savedWindow, savedNavDivider, savedAttrs, savedStatusBar, savedNav, savedNavContrast);
    }

    @Override
    public Object c(Object obj) {
        return createEffect((H.K_2) obj);
    }
}
