/*
 * Process-wide singleton that keeps a typeface configuration and an on/off flag in static fields.
 */
package app.ui;

public final class AppFlags {
    public static final AppFlags INSTANCE = new AppFlags();
    /**
     * Volatile makes each write visible to other threads, but a read followed by a set is not
     * atomic.
     */
    public static volatile TypefaceBundle config;
    public static volatile boolean enabled;

    public final TypefaceBundle getConfig() {
        return config;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setConfig(TypefaceBundle typefaceBundle) {
        config = typefaceBundle;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
