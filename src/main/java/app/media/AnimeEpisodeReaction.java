/*
 * Holds an immutable snapshot of an episode's like flag, favorite flag and its like, favorite and
 * comment counters, with value equality over all five fields. Nothing changes an instance in
 * place: copy and copyWithDefaults build new ones. equals and hashCode compare the same five
 * fields, so two snapshots with equal values act as the same key in maps and sets.
 */
package app.media;

public final class AnimeEpisodeReaction {
    public final boolean liked;
    public final long count;
    public final boolean favorite;
    public final long favoriteCount;
    public final long commentCount;

    public AnimeEpisodeReaction(boolean liked, long count, boolean favorite, long favoriteCount, long commentCount) {
        this.liked = liked;
        this.count = count;
        this.favorite = favorite;
        this.favoriteCount = favoriteCount;
        this.commentCount = commentCount;
    }

    /**
     * Each set bit in mask takes that field from reaction instead of from the argument: 1 liked, 2
     * count, 4 favorite, 8 favoriteCount, 16 commentCount. For example, mask 22 (2 + 4 + 16) keeps
     * the original count, favorite and commentCount and uses the passed liked and favoriteCount. A
     * mask of 0 builds the result entirely from the arguments.
     */
    public static AnimeEpisodeReaction copyWithDefaults(AnimeEpisodeReaction reaction, boolean liked, long count, boolean favorite, long favoriteCount, long commentCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            liked = reaction.liked;
        }
        boolean newLiked = liked;
        if ((mask & 2) != 0) {
            count = reaction.count;
        }
        long newCount = count;
        if ((mask & 4) != 0) {
            favorite = reaction.favorite;
        }
        boolean newFavorite = favorite;
        if ((mask & 8) != 0) {
            favoriteCount = reaction.favoriteCount;
        }
        long newFavoriteCount = favoriteCount;
        if ((mask & 16) != 0) {
            commentCount = reaction.commentCount;
        }
        // The result is always a new object built through copy, even when every bit is set and all
        // values match the original.
        return reaction.copy(newLiked, newCount, newFavorite, newFavoriteCount, commentCount);
    }

    public final AnimeEpisodeReaction copy(boolean liked, long count, boolean favorite, long favoriteCount, long commentCount) {
        return new AnimeEpisodeReaction(liked, count, favorite, favoriteCount, commentCount);
    }

    public final long getCommentCount() {
        return this.commentCount;
    }

    public final long getCount() {
        return this.count;
    }

    public final long getFavoriteCount() {
        return this.favoriteCount;
    }

    public final boolean isLiked() {
        return this.liked;
    }

    public String toString() {
        return "AnimeEpisodeReaction(liked=" + this.liked + ", count=" + this.count + ", favorite=" + this.favorite + ", favoriteCount=" + this.favoriteCount + ", commentCount=" + this.commentCount + ")";
    }

    /**
     * Folds the fields with multiplier 31 in the same order equals compares them, so snapshots
     * that are equal always hash alike.
     */
    public int hashCode() {
        return (((((((Boolean.hashCode(this.liked) * 31) + Long.hashCode(this.count)) * 31) + Boolean.hashCode(this.favorite)) * 31) + Long.hashCode(this.favoriteCount)) * 31) + Long.hashCode(this.commentCount);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeEpisodeReaction)) {
            return false;
        }
        AnimeEpisodeReaction animeEpisodeReaction = (AnimeEpisodeReaction) other;
        return this.liked == animeEpisodeReaction.liked && this.count == animeEpisodeReaction.count && this.favorite == animeEpisodeReaction.favorite && this.favoriteCount == animeEpisodeReaction.favoriteCount && this.commentCount == animeEpisodeReaction.commentCount;
    }
}
