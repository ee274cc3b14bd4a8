/*
 * A singleton giving access to one static ToggleState that every caller shares; dismiss resets
 * that shared state.
 */
package app.attest;

import org.jetbrains.annotations.NotNull;

public final class Shared {
    public static final Shared instance = new Shared();
    public static final ToggleState settings = new ToggleState();
    public static final int LIMIT = 8;

    @NotNull
    public final ToggleState getSettings() {
        return settings;
    }

    /** Closes the risk login prompt. */
    public final void dismiss() {
        // Resets the static settings, so the change is seen by every holder of the ToggleState.
        settings.reset();
    }
}
