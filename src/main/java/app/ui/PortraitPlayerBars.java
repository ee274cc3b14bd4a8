/*
 * Immutable pair of window insets, one for the status bar and one for the navigation bar, compared
 * by value.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.WindowInsets;

public final class PortraitPlayerBars {

    public final WindowInsets status;

    public final WindowInsets navigation;

    public PortraitPlayerBars(WindowInsets status, WindowInsets navigation) {
        // Both insets are required; a null argument throws before either field is set.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.status = status;
        this.navigation = navigation;
    }

    public final WindowInsets getNavigation() {
        return this.navigation;
    }

    public final WindowInsets getStatus() {
        return this.status;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortraitPlayerBars)) {
            return false;
        }
        PortraitPlayerBars portraitPlayerBars = (PortraitPlayerBars) obj;
        // Equal when both insets compare equal by their own equals, status first.
        return !Intrinsics.areEqual(this.status, portraitPlayerBars.status) ? false : Intrinsics.areEqual(this.navigation, portraitPlayerBars.navigation);
    }

    public int hashCode() {
        // Hash is status's hash times 31 plus navigation's, so swapping the two insets generally
        // changes it.
        return (this.status.hashCode() * 31) + this.navigation.hashCode();
    }

    public String toString() {
        return "PortraitPlayerBars(status=" + this.status + ", navigation=" + this.navigation + ')';
    }
}
