/*
 * Immutable snapshot of per-id counts, a flag saying the map may be incomplete, and revision and
 * deepCheck values carried unchanged. countFor resolves one id: it returns the mapped count if
 * present, otherwise the caller's current count when hasMore is set, otherwise zero. equals and
 * hashCode cover all four fields. copy and copy$default build altered copies.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeFavoriteSummary {
    public final Map<String, Integer> counts;
    public final boolean hasMore;
    public final long revision;
    public final long deepCheck;

    public AnimeFavoriteSummary(Map<String, Integer> counts, boolean hasMore, long revision, long deepCheck) {
        Intrinsics.checkNotNullParameter(counts, "counts");
        this.counts = counts;
        this.hasMore = hasMore;
        this.revision = revision;
        this.deepCheck = deepCheck;
    }

    /**
     * Default-argument constructor: when bit 8 of mask is set, deepCheck becomes 0; no other mask
     * bits are read, and marker is ignored.
     */
    public AnimeFavoriteSummary(Map counts, boolean hasMore, long revision, long deepCheck, int mask, DefaultConstructorMarker marker) {
        this(counts, hasMore, revision, (mask & 8) != 0 ? 0 : deepCheck);
    }

    public final Map<String, Integer> getCounts() {
        return this.counts;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final AnimeFavoriteSummary copy(Map<String, Integer> counts, boolean hasMore, long revision, long deepCheck) {
        Intrinsics.checkNotNullParameter(counts, "counts");
        return new AnimeFavoriteSummary(counts, hasMore, revision, deepCheck);
    }

    /**
     * Each set mask bit keeps the existing field: 1 counts, 2 hasMore, 4 revision, 8 deepCheck.
     * Example: mask 5 keeps counts and revision and takes hasMore and deepCheck from the
     * arguments.
     */
    public static AnimeFavoriteSummary copy$default(AnimeFavoriteSummary summary, Map counts, boolean hasMore, long revision, long deepCheck, int mask, Object marker) {
        if ((mask & 1) != 0) {
            counts = summary.counts;
        }
        if ((mask & 2) != 0) {
            hasMore = summary.hasMore;
        }
        if ((mask & 4) != 0) {
            revision = summary.revision;
        }
        if ((mask & 8) != 0) {
            deepCheck = summary.deepCheck;
        }
        return summary.copy(counts, hasMore, revision, deepCheck);
    }

    /**
     * Example with counts {a=3}: countFor("a", 7) gives 3. countFor("b", 7) gives 0 when hasMore
     * is false, and 7 when hasMore is true.
     */
    public final Integer countFor(String id, Integer currentCount) {
        Intrinsics.checkNotNullParameter(id, "id");
        Integer it = this.counts.get(id);
        // A key mapped to null looks the same as a missing key here, so it also falls through to
        // the default.
        if (it != null) {
            return it;
        }
        // With hasMore set, the result is currentCount as passed, which can be null.
        Integer defaultValue = this.hasMore ? currentCount : Integer.valueOf(0);
        return defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnimeFavoriteSummary)) return false;
        AnimeFavoriteSummary o = (AnimeFavoriteSummary) other;
        if (!Intrinsics.areEqual(this.counts, o.counts)) return false;
        if (this.hasMore != o.hasMore) return false;
        if (this.revision != o.revision) return false;
        if (this.deepCheck != o.deepCheck) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, in declaration order with multiplier
        // 31, so equal summaries hash equally.
        int result = this.counts.hashCode();
        result = 31 * result + Boolean.hashCode(this.hasMore);
        result = 31 * result + Long.hashCode(this.revision);
        result = 31 * result + Long.hashCode(this.deepCheck);
        return result;
    }

    @Override
    public String toString() {
        return "AnimeFavoriteSummary(counts=" + this.counts + ", hasMore=" + this.hasMore + ", revision=" + this.revision + ", deepCheck=" + this.deepCheck + ")";
    }
}
