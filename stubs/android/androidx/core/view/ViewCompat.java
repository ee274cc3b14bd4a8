// Stand-in for androidx.core.view.ViewCompat (not served here): hands on to the platform calls.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
