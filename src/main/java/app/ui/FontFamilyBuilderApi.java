package app.ui;

import android.os.Build;

public abstract class FontFamilyBuilderApi {
    /**
     * android.graphics.fonts.FontFamily.Builder exists from API 29 on; below that this throws, so
     * the caller's guard turns it into a failure.
     */
    public static void ensureAvailable() {
        if (Build.VERSION.SDK_INT < 29) {
            throw new UnsupportedOperationException("FontFamily.Builder needs API 29");
        }
    }
}
