/*
 * Immutable record of one signed-in session: the four strings are null-checked at construction,
 * the fields are exposed through plain getters, and equality covers all eight fields.
 * SessionStateReducer filters lists of these by session id. It orders them through the chained
 * comparators, which read current, lastActiveAt, createdAt and sessionId.
 */
package app.media;

/**
 * Fields never change after construction, so one instance can appear in several UI state lists.
 */
public final class AccountSessionItem {
    public final String sessionId;
    public final String platform;
    public final String deviceName;
    public final String loginMethod;
    public final boolean current;
    public final long createdAt;
    public final long lastActiveAt;
    public final long expiresAt;

    /**
     * Fails fast if any string argument is null. The booleans and longs are stored as given, with
     * no check on the range or order of createdAt, lastActiveAt and expiresAt.
     */
    public AccountSessionItem(String sessionId, String platform, String deviceName, String loginMethod, boolean current, long createdAt, long lastActiveAt, long expiresAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(platform, "platform");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginMethod, "loginMethod");
        this.sessionId = sessionId;
        this.platform = platform;
        this.deviceName = deviceName;
        this.loginMethod = loginMethod;
        this.current = current;
        this.createdAt = createdAt;
        this.lastActiveAt = lastActiveAt;
        this.expiresAt = expiresAt;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getLoginMethod() {
        return this.loginMethod;
    }

    public final boolean isCurrent() {
        return this.current;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final long getLastActiveAt() {
        return this.lastActiveAt;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public String toString() {
        return "AccountSessionItem(sessionId=" + this.sessionId + ", platform=" + this.platform + ", deviceName=" + this.deviceName + ", loginMethod=" + this.loginMethod + ", current=" + this.current + ", createdAt=" + this.createdAt + ", lastActiveAt=" + this.lastActiveAt + ", expiresAt=" + this.expiresAt + ')';
    }

    @Override
    public int hashCode() {
        // Folds each field into a running total as total * 31 + field hash, in declaration order.
        // Every field that equals compares also affects the hash, and int overflow simply wraps
        // around.
        return (((((((((((((this.sessionId.hashCode() * 31) + this.platform.hashCode()) * 31) + this.deviceName.hashCode()) * 31) + this.loginMethod.hashCode()) * 31) + Boolean.hashCode(this.current)) * 31) + Long.hashCode(this.createdAt)) * 31) + Long.hashCode(this.lastActiveAt)) * 31) + Long.hashCode(this.expiresAt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSessionItem)) {
            return false;
        }
        AccountSessionItem other = (AccountSessionItem) obj;
        // Items are equal only when all eight fields match: strings by equals, the rest by ==. Two
        // items that differ only in lastActiveAt are therefore different.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, other.sessionId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.platform, other.platform) || !kotlin.jvm.internal.Intrinsics.areEqual(this.deviceName, other.deviceName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.loginMethod, other.loginMethod) || this.current != other.current || this.createdAt != other.createdAt || this.lastActiveAt != other.lastActiveAt || this.expiresAt != other.expiresAt) {
            return false;
        }
        return true;
    }
}
