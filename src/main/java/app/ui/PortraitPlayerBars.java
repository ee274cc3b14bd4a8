package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class PortraitPlayerBars {

    public final s.g0_2 status;

    public final s.g0_2 navigation;

    public PortraitPlayerBars(s.g0_2 status, s.g0_2 navigation) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.status = status;
        this.navigation = navigation;
    }

    public final s.g0_2 getNavigation() {
        return this.navigation;
    }

    public final s.g0_2 getStatus() {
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
        return !Intrinsics.areEqual(this.status, portraitPlayerBars.status) ? false : Intrinsics.areEqual(this.navigation, portraitPlayerBars.navigation);
    }

    public int hashCode() {
        return (this.status.hashCode() * 31) + this.navigation.hashCode();
    }

    public String toString() {
        return "PortraitPlayerBars(status=" + this.status + ", navigation=" + this.navigation + ')';
    }
}
