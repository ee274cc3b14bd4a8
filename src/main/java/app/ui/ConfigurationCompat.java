package app.ui;

import android.content.res.Configuration;

public abstract class ConfigurationCompat {
    /**
     * Sets the bold-text weight adjustment of the configuration. The field exists from API 31 on.
     */
    public static void setFontWeightAdjustment(Configuration configuration, int adjustment) {
        configuration.fontWeightAdjustment = adjustment;
    }
}
