package app.ui;

public abstract class ViewingWindow {
    // True when now lies less than 30 s after a positive start time and the tracker does not suppress it.
    public static final boolean isWithinViewingWindow(long startMs, ViewTracker viewTracker, long nowMs) {
        // A null tracker always gives false. A start time exactly equal to now counts as inside
        // the window.
        return startMs > 0 && nowMs >= startMs && nowMs - startMs < 30000 && viewTracker != null && !viewTracker.isSuppressed(nowMs);
    }
}
