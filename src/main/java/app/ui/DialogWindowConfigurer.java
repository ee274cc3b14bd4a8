package app.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the dialog window lay out over the whole screen, including the display cutout,
 * and fill it.
 */
public final class DialogWindowConfigurer extends z3.p_2 implements y3.a_2 {
    public final View val$o;

    public DialogWindowConfigurer(View view) {
        super(0);
        val$o = view;
    }

    /**
     * Does nothing unless the view's direct parent is an M0.h_2 that has a window.
     */
    public final void configureWindow() {
        M0.h_2 dialogLayout = null;
        ViewParent parent = val$o.getParent();
        if (parent instanceof M0.h_2) {
            dialogLayout = (M0.h_2) parent;
        }
        if (dialogLayout != null) {
            Window window = dialogLayout.a();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                // The call from API 28 and the fit-insets setters from API 30 are version-guarded.
                // Older versions get only the flags.
                if (Build.VERSION.SDK_INT >= 28) {
                    c.u_2.a(attributes, 1);
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    // With no inset types or sides to fit, system bars do not shrink the window.
                    attributes.setFitInsetsTypes(0);
                    attributes.setFitInsetsSides(0);
                    attributes.setFitInsetsIgnoringVisibility(true);
                }
                // Edits made to the object from getAttributes apply only once it is passed back
                // through setAttributes.
                window.setAttributes(attributes);
                Z0.E_2.b(window, false);
                // -1 is MATCH_PARENT, for width and height.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public Object e() {
        configureWindow();
        return l3.w_2.a;
    }
}
