package app.attest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoOpRuntimeMonitor {
    public static final NoOpRuntimeMonitor INSTANCE = new NoOpRuntimeMonitor();

    public final void start() {
    }

    public final void watch(@NotNull Function0 active) {
        // The only effect of watch is this null check; the callback is never stored or called.
        Intrinsics.checkNotNullParameter(active, "active");
    }

    public final boolean isTriggered() {
        return false;
    }
}
