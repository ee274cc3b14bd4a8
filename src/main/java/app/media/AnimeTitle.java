/*
 * Holds one anime title's data as a value object whose fifteen fields are all final and public,
 * with getters for most of them. New instances come from four places: the full constructor, the
 * mask constructor that fills defaults for the last nine parameters, copy, and copyWithDefaults,
 * which starts from an existing title and replaces only the fields the caller supplies. None of
 * these changes an existing object. equals, hashCode and toString each cover all fifteen fields,
 * so titles with the same contents compare equal and hash alike.
 */
package app.media;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeTitle {
	public final AnimeCard card;
	public final String summary;
	public final List<AnimeEpisode> episodes;
	public final boolean favorite;
	public final WatchProgress progress;
	public final int episodeGroupSize;
	public final long favoriteCount;
	public final long commentCount;
	public final String alias;
	public final String language;
	public final String director;
	public final String actors;
	/**
	 * This is a raw List, so its element type is not checked; the mask constructor's default for
	 * it is an empty list.
	 */
	public final List tags;
	public final int totalEpisodes;
	/**
	 * This is the only nullable field: the constructors skip the null check for it, and equals and
	 * hashCode both accept null.
	 */
	public final Long reviewCount;

	public AnimeTitle(AnimeCard card, String summary, List<AnimeEpisode> episodes, boolean favorite, WatchProgress progress, int episodeGroupSize, long favoriteCount, long commentCount, String alias, String language, String director, String actors, List tags, int totalEpisodes, Long reviewCount) {
		// Every reference parameter except reviewCount must be non-null; Intrinsics throws, naming
		// the parameter, before any field is assigned.
		Intrinsics.checkNotNullParameter(card, "card");
		Intrinsics.checkNotNullParameter(summary, "summary");
		Intrinsics.checkNotNullParameter(episodes, "episodes");
		Intrinsics.checkNotNullParameter(progress, "progress");
		Intrinsics.checkNotNullParameter(alias, "alias");
		Intrinsics.checkNotNullParameter(language, "language");
		Intrinsics.checkNotNullParameter(director, "director");
		Intrinsics.checkNotNullParameter(actors, "actors");
		Intrinsics.checkNotNullParameter(tags, "tags");
		// Lists are stored as passed, not copied, so later changes to a caller's list show through
		// this title.
		this.card = card;
		this.summary = summary;
		this.episodes = episodes;
		this.favorite = favorite;
		this.progress = progress;
		this.episodeGroupSize = episodeGroupSize;
		this.favoriteCount = favoriteCount;
		this.commentCount = commentCount;
		this.alias = alias;
		this.language = language;
		this.director = director;
		this.actors = actors;
		this.tags = tags;
		this.totalEpisodes = totalEpisodes;
		this.reviewCount = reviewCount;
	}

	// Applies default values for the arguments flagged in mask.
	public AnimeTitle(AnimeCard card, String summary, List<AnimeEpisode> episodes, boolean favorite, WatchProgress progress, int episodeGroupSize, long favoriteCount, long commentCount, String alias, String language, String director, String actors, List tags, int totalEpisodes, Long reviewCount, int mask, DefaultConstructorMarker marker) {
		// Bits 0x40 through 0x4000 match favoriteCount through reviewCount in order, and a set bit
		// replaces the argument with 0, an empty string, an empty list or null. The first six
		// parameters have no default. Example: mask 0x1100 (0x1000 plus 0x100) gives alias "" and
		// an empty tags list and keeps every other argument as passed.
		this(card, summary, episodes, favorite, progress, episodeGroupSize, (mask & 0x40) != 0 ? 0L : favoriteCount, (mask & 0x80) != 0 ? 0L : commentCount, (mask & 0x100) != 0 ? "" : alias,
				(mask & 0x200) != 0 ? "" : language, (mask & 0x400) != 0 ? "" : director, (mask & 0x800) != 0 ? "" : actors,
				(mask & 0x1000) != 0 ? CollectionsKt.emptyList() : tags, (mask & 0x2000) != 0 ? 0 : totalEpisodes, (mask & 0x4000) != 0 ? null : reviewCount);
	}

	// Copies source, taking each argument flagged in mask from source instead.
	public static AnimeTitle copyWithDefaults(AnimeTitle source, AnimeCard card, String summary, List<AnimeEpisode> episodes, boolean favorite, WatchProgress progress, int episodeGroupSize, long favoriteCount, long commentCount, String alias, String language, String director, String actors, List tags, int totalEpisodes, Long reviewCount, int mask, Object marker) {
		// Mask bits run from 1 for card to 0x4000 for reviewCount; a set bit takes the field from
		// source and a clear bit uses the argument. Example: mask 0x7FF7 sets every bit except 8,
		// so only favorite comes from the argument and the rest is copied from source.
		return source.copy((mask & 1) != 0 ? source.card : card, (mask & 2) != 0 ? source.summary : summary, (mask & 4) != 0 ? source.episodes : episodes,
				(mask & 8) != 0 ? source.favorite : favorite, (mask & 0x10) != 0 ? source.progress : progress, (mask & 0x20) != 0 ? source.episodeGroupSize : episodeGroupSize,
				(mask & 0x40) != 0 ? source.favoriteCount : favoriteCount, (mask & 0x80) != 0 ? source.commentCount : commentCount, (mask & 0x100) != 0 ? source.alias : alias,
				(mask & 0x200) != 0 ? source.language : language, (mask & 0x400) != 0 ? source.director : director, (mask & 0x800) != 0 ? source.actors : actors,
				(mask & 0x1000) != 0 ? source.tags : tags, (mask & 0x2000) != 0 ? source.totalEpisodes : totalEpisodes, (mask & 0x4000) != 0 ? source.reviewCount : reviewCount);
	}

	/**
	 * Repeats the constructor's null checks and returns a new title, leaving this one unchanged.
	 */
	public final AnimeTitle copy(AnimeCard card, String summary, List<AnimeEpisode> episodes, boolean favorite, WatchProgress progress, int episodeGroupSize, long favoriteCount, long commentCount, String alias, String language, String director, String actors, List tags, int totalEpisodes, Long reviewCount) {
		Intrinsics.checkNotNullParameter(card, "card");
		Intrinsics.checkNotNullParameter(summary, "summary");
		Intrinsics.checkNotNullParameter(episodes, "episodes");
		Intrinsics.checkNotNullParameter(progress, "progress");
		Intrinsics.checkNotNullParameter(alias, "alias");
		Intrinsics.checkNotNullParameter(language, "language");
		Intrinsics.checkNotNullParameter(director, "director");
		Intrinsics.checkNotNullParameter(actors, "actors");
		Intrinsics.checkNotNullParameter(tags, "tags");
		return new AnimeTitle(card, summary, episodes, favorite, progress, episodeGroupSize, favoriteCount, commentCount, alias, language, director, actors, tags, totalEpisodes, reviewCount);
	}

	public final AnimeCard getCard() {
		return this.card;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final List<AnimeEpisode> getEpisodes() {
		return this.episodes;
	}

	public final boolean isFavorite() {
		return this.favorite;
	}

	public final WatchProgress getProgress() {
		return this.progress;
	}

	public final int getEpisodeGroupSize() {
		return this.episodeGroupSize;
	}

	public final long getFavoriteCount() {
		return this.favoriteCount;
	}

	public final long getCommentCount() {
		return this.commentCount;
	}

	public final String getAlias() {
		return this.alias;
	}

	public final String getLanguage() {
		return this.language;
	}

	public final String getDirector() {
		return this.director;
	}

	public final String getActors() {
		return this.actors;
	}

	public final List getTags() {
		return this.tags;
	}

	public final Long getReviewCount() {
		return this.reviewCount;
	}

	@Override
	public boolean equals(Object other) {
		// Fields are compared in declaration order and the first mismatch returns false;
		// Intrinsics.areEqual treats two nulls as equal, which matters only for reviewCount.
		if (this == other) {
			return true;
		} else if (!(other instanceof AnimeTitle)) {
			return false;
		} else {
			AnimeTitle that = (AnimeTitle)other;
			if (!Intrinsics.areEqual(this.card, that.card)) {
				return false;
			} else if (!Intrinsics.areEqual(this.summary, that.summary)) {
				return false;
			} else if (!Intrinsics.areEqual(this.episodes, that.episodes)) {
				return false;
			} else if (this.favorite != that.favorite) {
				return false;
			} else if (!Intrinsics.areEqual(this.progress, that.progress)) {
				return false;
			} else if (this.episodeGroupSize != that.episodeGroupSize) {
				return false;
			} else if (this.favoriteCount != that.favoriteCount) {
				return false;
			} else if (this.commentCount != that.commentCount) {
				return false;
			} else if (!Intrinsics.areEqual(this.alias, that.alias)) {
				return false;
			} else if (!Intrinsics.areEqual(this.language, that.language)) {
				return false;
			} else if (!Intrinsics.areEqual(this.director, that.director)) {
				return false;
			} else if (!Intrinsics.areEqual(this.actors, that.actors)) {
				return false;
			} else if (!Intrinsics.areEqual(this.tags, that.tags)) {
				return false;
			} else if (this.totalEpisodes != that.totalEpisodes) {
				return false;
			} else if (!Intrinsics.areEqual(this.reviewCount, that.reviewCount)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with multiplier 31, over the same fields equals
		// compares, so equal titles hash equally; int overflow simply wraps.
		int result = (((((((((((((this.card.hashCode() * 31 + this.summary.hashCode()) * 31 + this.episodes.hashCode()) * 31 + Boolean.hashCode(this.favorite)) * 31
				+ this.progress.hashCode()) * 31 + Integer.hashCode(this.episodeGroupSize)) * 31 + Long.hashCode(this.favoriteCount)) * 31 + Long.hashCode(this.commentCount)) * 31
				+ this.alias.hashCode()) * 31 + this.language.hashCode()) * 31 + this.director.hashCode()) * 31 + this.actors.hashCode()) * 31 + this.tags.hashCode())
				* 31 + Integer.hashCode(this.totalEpisodes)) * 31;
		Long reviewCount = this.reviewCount;
		// A null reviewCount adds 0 instead of being dereferenced.
		return result + (reviewCount == null ? 0 : reviewCount.hashCode());
	}

	@Override
	public String toString() {
		// Prints every field, including the whole episode list, so the output grows with the
		// number of episodes.
		return "AnimeTitle(card=" + this.card + ", summary=" + this.summary + ", episodes=" + this.episodes + ", favorite=" + this.favorite + ", progress=" + this.progress
				+ ", episodeGroupSize=" + this.episodeGroupSize + ", favoriteCount=" + this.favoriteCount + ", commentCount=" + this.commentCount + ", alias=" + this.alias
				+ ", language=" + this.language + ", director=" + this.director + ", actors=" + this.actors + ", tags=" + this.tags + ", totalEpisodes=" + this.totalEpisodes
				+ ", reviewCount=" + this.reviewCount + ")";
	}
}
