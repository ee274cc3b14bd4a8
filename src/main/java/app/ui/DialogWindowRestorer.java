/*
 * Undoes DialogWindowEffect when the effect is disposed. Each non-null saved value is written back
 * in turn: icon appearance through the insets controller, then the window's divider color,
 * attributes, bar colors and contrast setting. decorFitsSystemWindows is then set to true. The
 * saved attributes carry width, height, dimAmount and flags, so writing them back also reverses
 * setLayout, setDimAmount and addFlags.
 */
package app.ui;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.WindowCompat;

import androidx.compose.runtime.DisposableEffectResult;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Puts back the window state saved by {@link DialogWindowEffect}.
 */
public final class DialogWindowRestorer implements DisposableEffectResult {
    /**
     * Each saved value is null when DialogWindowEffect could not read it; dispose() then leaves
     * that setting unchanged.
     */
    public final Boolean val$a;
    public final WindowInsetsControllerCompat val$b;
    public final Boolean val$c;
    /**
     * When null, the insets controller was never created either, so dispose() does nothing at all.
     */
    public final Window val$d;
    public final Integer val$e;
    public final WindowManager.LayoutParams val$f;
    public final Integer val$g;
    public final Integer val$h;
    public final Boolean val$i;

    public DialogWindowRestorer(Boolean lightStatusBars, WindowInsetsControllerCompat insetsController, Boolean lightNavigationBars,
            Window window, Integer navigationBarDividerColor, WindowManager.LayoutParams attributes,
            Integer statusBarColor, Integer navigationBarColor, Boolean navigationBarContrastEnforced) {
        val$a = lightStatusBars;
        val$b = insetsController;
        val$c = lightNavigationBars;
        val$d = window;
        val$e = navigationBarDividerColor;
        val$f = attributes;
        val$g = statusBarColor;
        val$h = navigationBarColor;
        val$i = navigationBarContrastEnforced;
    }

    @Override
    public void dispose() {
        Boolean lightStatusBars = val$a;
        if (lightStatusBars != null) {
            WindowInsetsControllerCompat insetsController = val$b;
            if (insetsController != null) {
                insetsController.setAppearanceLightStatusBars(lightStatusBars);
            }
        }
        Boolean lightNavigationBars = val$c;
        if (lightNavigationBars != null) {
            WindowInsetsControllerCompat insetsController = val$b;
            if (insetsController != null) {
                insetsController.setAppearanceLightNavigationBars(lightNavigationBars);
            }
        }
        Window window = val$d;
        if (window != null) {
            // The API checks mirror the ones used when the values were saved.
            if (Build.VERSION.SDK_INT >= 28) {
                Integer dividerColor = val$e;
                if (dividerColor != null) {
                    window.setNavigationBarDividerColor(dividerColor);
                }
            }
            WindowManager.LayoutParams attributes = val$f;
            if (attributes != null) {
                window.setAttributes(attributes);
            }
            Integer statusBarColor = val$g;
            if (statusBarColor != null) {
                window.setStatusBarColor(statusBarColor);
            }
            Integer navigationBarColor = val$h;
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                Boolean contrastEnforced = val$i;
                if (contrastEnforced != null) {
                    window.setNavigationBarContrastEnforced(contrastEnforced);
                }
            }
            // Always set to true, whatever the value was before the effect.
            WindowCompat.setDecorFitsSystemWindows(window, true);
        }
    }
}
