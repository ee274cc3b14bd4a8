/*
 * Immutable value record of six fields: three int counters, a non-null day string, a long reset
 * time and a VIP flag. It offers field-by-field equality, hashing and a readable toString.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeDownloadQuota {

    public final int dailyLimit;

    public final int usedToday;

    public final int remaining;

    public final String day;

    public final long resetAt;

    public final boolean vipActive;

    /**
     * A null day makes Intrinsics throw before any field is assigned. The three counters are
     * stored exactly as passed and are not cross-checked against each other.
     */
    public AnimeDownloadQuota(final int dailyLimit, final int usedToday, final int remaining, final String day, final long resetAt, final boolean vipActive) {
        Intrinsics.checkNotNullParameter(day, "day");
        this.dailyLimit = dailyLimit;
        this.usedToday = usedToday;
        this.remaining = remaining;
        this.day = day;
        this.resetAt = resetAt;
        this.vipActive = vipActive;
    }

    public final int getDailyLimit() {
        return dailyLimit;
    }

    public final int getRemaining() {
        return remaining;
    }

    public final int getUsedToday() {
        return usedToday;
    }

    public final boolean getVipActive() {
        return vipActive;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeDownloadQuota)) {
            return false;
        }
        final AnimeDownloadQuota quota = (AnimeDownloadQuota) other;
        if (dailyLimit != quota.dailyLimit) {
            return false;
        }
        if (usedToday != quota.usedToday) {
            return false;
        }
        if (remaining != quota.remaining) {
            return false;
        }
        if (!Intrinsics.areEqual(day, quota.day)) {
            return false;
        }
        if (resetAt != quota.resetAt) {
            return false;
        }
        return vipActive == quota.vipActive;
    }

    @Override
    public int hashCode() {
        return ((((Integer.hashCode(dailyLimit) * 31 + Integer.hashCode(usedToday)) * 31 + Integer.hashCode(remaining)) * 31
                + day.hashCode()) * 31 + Long.hashCode(resetAt)) * 31 + Boolean.hashCode(vipActive);
    }

    @Override
    public String toString() {
        return "AnimeDownloadQuota(dailyLimit=" + dailyLimit + ", usedToday=" + usedToday + ", remaining=" + remaining
                + ", day=" + day + ", resetAt=" + resetAt + ", vipActive=" + vipActive + ")";
    }
}
