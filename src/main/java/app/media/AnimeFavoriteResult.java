/*
 * Pairs a favorite flag with a favorite count that may be null, and gives the pair value equality
 * over both fields.
 */
package app.media;

public final class AnimeFavoriteResult {
    public final boolean favorite;
    public final Long favoriteCount;

    public AnimeFavoriteResult(boolean favorite, Long favoriteCount) {
        this.favorite = favorite;
        this.favoriteCount = favoriteCount;
    }

    public final Long getFavoriteCount() {
        return this.favoriteCount;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public String toString() {
        return "AnimeFavoriteResult(favorite=" + this.favorite + ", favoriteCount=" + this.favoriteCount + ")";
    }

    public int hashCode() {
        int hash = Boolean.hashCode(this.favorite) * 31;
        Long count = this.favoriteCount;
        // A null count hashes to 0, consistent with equals comparing the counts through Intrinsics.areEqual.
        return hash + (count == null ? 0 : count.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeFavoriteResult)) {
            return false;
        }
        AnimeFavoriteResult animeFavoriteResult = (AnimeFavoriteResult) other;
        // The counts are compared by value through areEqual. Two results that both have a null
        // count are equal, and two different Long objects holding the same number also compare
        // equal, which keeps equals consistent with hashCode.
        return this.favorite == animeFavoriteResult.favorite && kotlin.jvm.internal.Intrinsics.areEqual(this.favoriteCount, animeFavoriteResult.favoriteCount);
    }
}
