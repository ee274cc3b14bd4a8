/*
 * Bundles three untyped lists of filter choices (genres, areas and years), rejects only null ones,
 * and gives value equality over all three.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeCategoryFilterOptions {

    public final List areas;
    public final List genres;
    public final List years;

    /**
     * Keeps the lists by reference in the order genres, areas, years. This differs from the field
     * declaration order, so callers passing arguments by position must follow the parameter list.
     */
    public AnimeCategoryFilterOptions(List genres, List areas, List years) {
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(areas, "areas");
        Intrinsics.checkNotNullParameter(years, "years");
        this.genres = genres;
        this.areas = areas;
        this.years = years;
    }
    public final List getAreas() {
        return this.areas;
    }
    public final List getGenres() {
        return this.genres;
    }
    public final List getYears() {
        return this.years;
    }
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AnimeCategoryFilterOptions) {
                AnimeCategoryFilterOptions animeCategoryFilterOptions = (AnimeCategoryFilterOptions) object;
                // Lists match when List.equals holds, which means the same size and equal elements
                // in the same order.
                if (Intrinsics.areEqual(this.genres, animeCategoryFilterOptions.genres) && Intrinsics.areEqual(this.areas, animeCategoryFilterOptions.areas) && Intrinsics.areEqual(this.years, animeCategoryFilterOptions.years)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public int hashCode() {
        // Example: with empty genres and areas and a years list with hash h, the result is
        // ((1*31)+1)*31+h = 992+h, because an empty list hashes to 1.
        return (((this.genres.hashCode() * 31) + this.areas.hashCode()) * 31) + this.years.hashCode();
    }
    public String toString() {
        return "AnimeCategoryFilterOptions(genres=" + this.genres + ", areas=" + this.areas + ", years=" + this.years + ")";
    }
}
