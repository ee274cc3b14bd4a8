/*
 * Holds one episode's personal state for a show: position, history time, favorite/liked/completed
 * flags, like count and the times of those actions. All twelve fields are final, so changes go
 * through copy or copy$default, which build a new instance. equals and hashCode cover every field,
 * so two items match only when all values agree. The mask constructor and copy$default take a
 * bitmask in which bit 2^i stands for the i-th parameter in declaration order.
 */
package app.media;

public final class PersonalItem {

    public final Show show;
    public final String episode;
    public final int number;
    public final long position;
    public final long historyAt;
    public final boolean favorite;
    public final boolean liked;
    public final boolean completed;
    public final long likes;
    public final long favoriteAt;
    public final long likedAt;
    public final long historySyncedAt;

    public PersonalItem(Show show, String episode, int number, long position, long historyAt, boolean favorite, boolean liked, boolean completed, long likes, long favoriteAt, long likedAt, long historySyncedAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show, "show");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        this.show = show;
        this.episode = episode;
        this.number = number;
        this.position = position;
        this.historyAt = historyAt;
        this.favorite = favorite;
        this.liked = liked;
        this.completed = completed;
        this.likes = likes;
        this.favoriteAt = favoriteAt;
        this.likedAt = likedAt;
        this.historySyncedAt = historySyncedAt;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching trailing timestamp with 0
    public PersonalItem(Show show, String episode, int number, long position, long historyAt, boolean favorite, boolean liked, boolean completed, long likes, long favoriteAt, long likedAt, long historySyncedAt, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 512, 1024 and 2048 matter here. For example, mask 1536 zeroes favoriteAt and
        // likedAt but keeps the given historySyncedAt.
        this(show, episode, number, position, historyAt, favorite, liked, completed, likes, (mask & 512) != 0 ? 0L : favoriteAt, (mask & 1024) != 0 ? 0L : likedAt, (mask & 2048) != 0 ? 0L : historySyncedAt);
    }

    public final Show getShow() {
        return show;
    }

    public final String getEpisode() {
        return episode;
    }

    public final int getNumber() {
        return number;
    }

    public final long getPosition() {
        return position;
    }

    public final long getHistoryAt() {
        return historyAt;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    public final boolean isLiked() {
        return liked;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final long getLikes() {
        return likes;
    }

    public final long getFavoriteAt() {
        return favoriteAt;
    }

    public final long getLikedAt() {
        return likedAt;
    }

    public final long getHistorySyncedAt() {
        return historySyncedAt;
    }

    /**
     * Builds a fresh item from the arguments alone and leaves this one unchanged; show and episode
     * must be non-null.
     */
    public final PersonalItem copy(Show show, String episode, int number, long position, long historyAt, boolean favorite, boolean liked, boolean completed, long likes, long favoriteAt, long likedAt, long historySyncedAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show, "show");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episode, "episode");
        return new PersonalItem(show, episode, number, position, historyAt, favorite, liked, completed, likes, favoriteAt, likedAt, historySyncedAt);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the given one
    public static PersonalItem copy$default(PersonalItem personalItem, Show show, String episode, int number, long position, long historyAt, boolean favorite, boolean liked, boolean completed, long likes, long favoriteAt, long likedAt, long historySyncedAt, int mask, Object obj) {
        // Example: mask 40 (8 + 32) keeps this item's position and favorite and takes the other
        // ten fields from the arguments.
        return personalItem.copy((mask & 1) != 0 ? personalItem.show : show, (mask & 2) != 0 ? personalItem.episode : episode, (mask & 4) != 0 ? personalItem.number : number, (mask & 8) != 0 ? personalItem.position : position, (mask & 16) != 0 ? personalItem.historyAt : historyAt, (mask & 32) != 0 ? personalItem.favorite : favorite, (mask & 64) != 0 ? personalItem.liked : liked, (mask & 128) != 0 ? personalItem.completed : completed, (mask & 256) != 0 ? personalItem.likes : likes, (mask & 512) != 0 ? personalItem.favoriteAt : favoriteAt, (mask & 1024) != 0 ? personalItem.likedAt : likedAt, (mask & 2048) != 0 ? personalItem.historySyncedAt : historySyncedAt);
    }

    @Override
    public String toString() {
        return "PersonalItem(show=" + show + ", episode=" + episode + ", number=" + number + ", position=" + position + ", historyAt=" + historyAt + ", favorite=" + favorite + ", liked=" + liked + ", completed=" + completed + ", likes=" + likes + ", favoriteAt=" + favoriteAt + ", likedAt=" + likedAt + ", historySyncedAt=" + historySyncedAt + ")";
    }

    @Override
    public int hashCode() {
        // Folds the twelve fields in declaration order, multiplying by 31 between steps, matching
        // the fields equals compares; a new field must be added to both, and to toString.
        return (((((((((((((((((((((show.hashCode() * 31) + episode.hashCode()) * 31) + Integer.hashCode(number)) * 31) + Long.hashCode(position)) * 31) + Long.hashCode(historyAt)) * 31) + Boolean.hashCode(favorite)) * 31) + Boolean.hashCode(liked)) * 31) + Boolean.hashCode(completed)) * 31) + Long.hashCode(likes)) * 31) + Long.hashCode(favoriteAt)) * 31) + Long.hashCode(likedAt)) * 31) + Long.hashCode(historySyncedAt);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersonalItem)) {
            return false;
        }
        PersonalItem personalItem = (PersonalItem) obj;
        // areEqual delegates to equals for show and episode, so matching depends on Show's own
        // equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(show, personalItem.show) && kotlin.jvm.internal.Intrinsics.areEqual(episode, personalItem.episode) && number == personalItem.number && position == personalItem.position && historyAt == personalItem.historyAt && favorite == personalItem.favorite && liked == personalItem.liked && completed == personalItem.completed && likes == personalItem.likes && favoriteAt == personalItem.favoriteAt && likedAt == personalItem.likedAt && historySyncedAt == personalItem.historySyncedAt;
    }
}
