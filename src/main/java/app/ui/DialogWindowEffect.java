/*
 * Builds the DisposableEffect result for the dialog window hosting val$o. It first saves the
 * window attributes, bar colors, bar icon appearance, divider color and nav-bar contrast setting.
 * It then makes the window fill the screen with no dim and transparent, app-drawn bars, and
 * returns a DialogWindowRestorer holding the saved values. Any value that cannot be read, because
 * the parent is not a DialogWindowProvider, the window is null or the API level is too low, is
 * saved as null.
 */
package app.ui;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.WindowCompat;

import androidx.compose.ui.window.DialogWindowProvider;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the dialog window full size and transparent with transparent system bars; the returned
 * result restores the previous values.
 */
public final class DialogWindowEffect extends Lambda implements Function1 {
    public final View val$o;

    public DialogWindowEffect(View view) {
        super(1);
        val$o = view;
    }

    public final DisposableEffectResult createEffect(DisposableEffectScope $this$DisposableEffect) {
        // Throws NullPointerException for a null scope.
        Intrinsics.checkNotNullParameter($this$DisposableEffect, "$this$DisposableEffect");
        ViewParent parent = val$o.getParent();
        Window window = null;
        DialogWindowProvider dialogLayout = parent instanceof DialogWindowProvider ? (DialogWindowProvider) parent : null;
        if (dialogLayout != null) {
            window = dialogLayout.getWindow();
        }
        WindowManager.LayoutParams beforeAttrs = null;
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Copies the attributes because the window's own LayoutParams object is changed by
                // setLayout, setDimAmount and addFlags below. Without the copy, the saved state
                // would hold the new values.
                beforeAttrs = new WindowManager.LayoutParams();
                beforeAttrs.copyFrom(attributes);
            } else {
                beforeAttrs = null;
            }
        }
        Integer beforeStatusBar = window != null ? Integer.valueOf(window.getStatusBarColor()) : null;
        Integer beforeNav = window != null ? Integer.valueOf(window.getNavigationBarColor()) : null;
        // isNavigationBarContrastEnforced exists only from API 29.
        Boolean beforeNavContrast = Build.VERSION.SDK_INT >= 29 && window != null
                ? Boolean.valueOf(window.isNavigationBarContrastEnforced()) : null;
        Boolean beforeLightStatusBars = null;
        Boolean beforeLightNavigationBars = null;
        // Null when there is no window, so the icon appearance is neither read nor changed.
        WindowInsetsControllerCompat insetsController = window != null ? WindowCompat.getInsetsController(window, val$o) : null;
        if (insetsController != null) {
            beforeLightStatusBars = Boolean.valueOf(insetsController.isAppearanceLightStatusBars());
        }
        if (insetsController != null) {
            beforeLightNavigationBars = Boolean.valueOf(insetsController.isAppearanceLightNavigationBars());
        }
        Integer beforeNavDivider = null;
        // The divider color exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28 && window != null) {
            beforeNavDivider = Integer.valueOf(window.getNavigationBarDividerColor());
        }
        if (window != null) {
            window.setLayout(-1, -1);
            // Window dim is turned off, so any dimming comes from the dialog's own content.
            window.setDimAmount(0.0f);
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The bar colors set next only
            // take effect with it set.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            if (Build.VERSION.SDK_INT >= 28) {
                window.setNavigationBarDividerColor(0);
            }
            if (insetsController != null) {
                // false asks for light-colored bar icons, on both the status bar and the
                // navigation bar.
                insetsController.setAppearanceLightStatusBars(false);
            }
            if (insetsController != null) {
                insetsController.setAppearanceLightNavigationBars(false);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                // Stops the system from adding its own contrast backdrop behind a transparent
                // navigation bar.
                window.setNavigationBarContrastEnforced(false);
            }
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        Boolean savedLightStatusBars = beforeLightStatusBars;
        WindowInsetsControllerCompat savedInsets = insetsController;
        Boolean savedLightNavBars = beforeLightNavigationBars;
        Window savedWindow = window;
        Integer savedNavDivider = beforeNavDivider;
        WindowManager.LayoutParams savedAttrs = beforeAttrs;
        Integer savedStatusBar = beforeStatusBar;
        Integer savedNav = beforeNav;
        Boolean savedNavContrast = beforeNavContrast;
        // Arguments must follow DialogWindowRestorer's parameter order, since several share the
        // types Boolean and Integer and a swap would still compile.
        return new DialogWindowRestorer(savedLightStatusBars, savedInsets, savedLightNavBars,
                savedWindow, savedNavDivider, savedAttrs, savedStatusBar, savedNav, savedNavContrast);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to the effect scope and returns the restorer.
        return createEffect((DisposableEffectScope) obj);
    }
}
