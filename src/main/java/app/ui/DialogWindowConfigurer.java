/*
 * Adjusts the window of the dialog that hosts val$o. It sets layout flags and, on newer API
 * levels, cutout and fit-insets settings, then writes the attributes back and sizes the window to
 * match its parent. It keeps no state, so a second run reapplies the same values.
 */
package app.ui;

import androidx.core.view.WindowInsetsControllerCompat;

import androidx.core.view.WindowCompat;

import androidx.compose.ui.window.DialogWindowProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the dialog window lay out over the whole screen, including the display cutout,
 * and fill it.
 */
public final class DialogWindowConfigurer extends Lambda implements Function0 {
    public final View val$o;

    public DialogWindowConfigurer(View view) {
        super(0);
        val$o = view;
    }

    /**
     * Does nothing unless the view's direct parent is an DialogWindowProvider that has a window.
     */
    public final void configureWindow() {
        DialogWindowProvider dialogLayout = null;
        ViewParent parent = val$o.getParent();
        if (parent instanceof DialogWindowProvider) {
            dialogLayout = (DialogWindowProvider) parent;
        }
        if (dialogLayout != null) {
            Window window = dialogLayout.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // FLAG_LAYOUT_IN_SCREEN with FLAG_LAYOUT_INSET_DECOR places the window in the full
                // screen area while still reporting decor insets to the content.
                attributes.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                if (Build.VERSION.SDK_INT >= 28) {
                    // 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES. The field only exists from
                    // API 28, hence the check.
                    attributes.layoutInDisplayCutoutMode = 1;
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    // No inset types or sides are fitted, even for hidden bars, so the window is
                    // not shrunk by system bars.
                    attributes.setFitInsetsTypes(0);
                    attributes.setFitInsetsSides(0);
                    attributes.setFitInsetsIgnoringVisibility(true);
                }
                // The changed attributes are pushed back with setAttributes so the window applies
                // them.
                window.setAttributes(attributes);
                WindowCompat.setDecorFitsSystemWindows(window, false);
                // -1 is MATCH_PARENT for both width and height.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE, as Function0 requires.
        configureWindow();
        return Unit.INSTANCE;
    }
}
