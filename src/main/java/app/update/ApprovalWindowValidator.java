package app.update;

public abstract class ApprovalWindowValidator {
    /// All twelve checks must hold; the approval may be issued at most 60 s ahead of now,
    /// must not have expired, and may span at most 90 days.
    public static boolean isWithinWindow(long approvedAt, long expiresAt, long currentTime, boolean... checks) {
        if (checks == null || checks.length != 12 || currentTime > 9223372036854775747L || approvedAt > 60 + currentTime || expiresAt <= currentTime || expiresAt <= approvedAt) {
            return false;
        }
        // The first test guards the subtraction below against overflow.
        if ((approvedAt < 0 && expiresAt > Long.MAX_VALUE + approvedAt) || expiresAt - approvedAt > 7776000) {
            return false;
        }
        for (boolean z : checks) {
            if (!z) {
                return false;
            }
        }
        return true;
    }
}
