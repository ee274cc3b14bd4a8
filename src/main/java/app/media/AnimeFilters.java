/*
 * Immutable value holder for anime filter options: four lists (genres, areas, years, channels), a
 * customized flag and a map keyed by category. The constructor rejects null for every reference
 * field and then stores each one as given, without copying. Later changes made through the
 * caller's lists or map therefore show up in the accessors, in toString and in equals and
 * hashCode. Equality compares all six fields in declaration order, and hashCode folds the same six
 * values with the usual multiply-by-31 step.
 */
package app.media;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeFilters {
    private final List genres;
    private final List areas;
    private final List years;
    private final List channels;
    private final boolean customized;
    private final Map byCategory;

    public AnimeFilters(List genres, List areas, List years, List channels, boolean customized, Map byCategory) {
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(areas, "areas");
        Intrinsics.checkNotNullParameter(years, "years");
        Intrinsics.checkNotNullParameter(channels, "channels");
        Intrinsics.checkNotNullParameter(byCategory, "byCategory");
        this.genres = genres;
        this.areas = areas;
        this.years = years;
        this.channels = channels;
        this.customized = customized;
        this.byCategory = byCategory;
    }

    public final List genres() {
        return this.genres;
    }

    public final List areas() {
        return this.areas;
    }

    public final List years() {
        return this.years;
    }

    public final List channels() {
        return this.channels;
    }

    public final boolean customized() {
        return this.customized;
    }

    public final Map byCategory() {
        return this.byCategory;
    }

    public String toString() {
        List genres = this.genres;
        List areas = this.areas;
        List years = this.years;
        List channels = this.channels;
        boolean customized = this.customized;
        Map byCategory = this.byCategory;
        return "AnimeFilters(genres=" + genres + ", areas=" + areas + ", years=" + years + ", channels=" + channels + ", customized=" + customized + ", byCategory=" + byCategory + ")";
    }

    /**
     * Each field is folded in as n * 31 + its hash, in field order. For the flag, Boolean.hashCode
     * gives 1231 for true and 1237 for false, and one more multiply by 31 follows. So two filters
     * that differ only in customized differ by 6 * 31 = 186 in the result, before int wraparound.
     */
    public int hashCode() {
        int n = this.genres.hashCode();
        n = n * 31 + this.areas.hashCode();
        n = n * 31 + this.years.hashCode();
        n = n * 31 + this.channels.hashCode();
        n = n * 31 + Boolean.hashCode(this.customized);
        return n * 31 + this.byCategory.hashCode();
    }

    /**
     * The same reference short-circuits to true. Null or any non-AnimeFilters object gives false.
     * Fields are compared with Intrinsics.areEqual and the flag directly, and the first mismatch
     * returns false.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof AnimeFilters) {
            AnimeFilters animeFilters = (AnimeFilters)object;
            if (!Intrinsics.areEqual(this.genres, animeFilters.genres)) return false;
            if (!Intrinsics.areEqual(this.areas, animeFilters.areas)) return false;
            if (!Intrinsics.areEqual(this.years, animeFilters.years)) return false;
            if (!Intrinsics.areEqual(this.channels, animeFilters.channels)) return false;
            if (this.customized != animeFilters.customized) return false;
            if (!Intrinsics.areEqual(this.byCategory, animeFilters.byCategory)) return false;
            return true;
        }
        return false;
    }
}
