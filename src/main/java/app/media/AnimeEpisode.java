/*
 * Immutable value that pairs an episode id, number and title with a list of AnimeLine entries, and
 * is compared, hashed and printed field by field.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeEpisode {

    public final String id;

    public final int number;

    public final String title;

    public final List<AnimeLine> lines;

    /**
     * Null id, title or lines throw before assignment. The lines list is stored by reference, not
     * copied, so later changes to that list change the results of equals and hashCode.
     */
    public AnimeEpisode(final String id, final int number, final String title, final List<AnimeLine> lines) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(lines, "lines");
        this.id = id;
        this.number = number;
        this.title = title;
        this.lines = lines;
    }

    public final String getId() {
        return id;
    }

    public final List<AnimeLine> getLines() {
        return lines;
    }

    public final int getNumber() {
        return number;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeEpisode)) {
            return false;
        }
        final AnimeEpisode episode = (AnimeEpisode) other;
        if (!Intrinsics.areEqual(id, episode.id)) {
            return false;
        }
        if (number != episode.number) {
            return false;
        }
        if (!Intrinsics.areEqual(title, episode.title)) {
            return false;
        }
        return Intrinsics.areEqual(lines, episode.lines);
    }

    @Override
    public int hashCode() {
        return ((id.hashCode() * 31 + Integer.hashCode(number)) * 31 + title.hashCode()) * 31 + lines.hashCode();
    }

    @Override
    public String toString() {
        return "AnimeEpisode(id=" + id + ", number=" + number + ", title=" + title + ", lines=" + lines + ")";
    }
}
