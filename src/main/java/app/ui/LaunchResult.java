package app.ui;

/** What the lane scheduler did with a danmaku handed to it: drawn now, kept for later, or dropped (a blocked word). */
public enum LaunchResult {
    LAUNCHED,
    QUEUED,
    DROPPED
}
