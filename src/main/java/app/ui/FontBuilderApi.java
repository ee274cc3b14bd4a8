package app.ui;

import android.os.Build;

public abstract class FontBuilderApi {
    /**
     * android.graphics.fonts.Font.Builder exists from API 29 on; below that this throws, so the
     * caller's guard turns it into a failure.
     */
    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new UnsupportedOperationException("Font.Builder needs API 29");
        }
    }
}
