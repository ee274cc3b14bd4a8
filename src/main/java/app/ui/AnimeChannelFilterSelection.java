/*
 * Immutable value holding four filter strings: category, genre, area and year. Equality, hashing
 * and the text form all use the four fields, so two selections with equal strings act as the same
 * key or state value.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeChannelFilterSelection {
    public final String area;
    public final String category;
    public final String genre;
    public final String year;

    /**
     * Each argument is checked before it is stored, and checkNotNullParameter throws on null, so
     * no field is ever null; hashCode depends on that.
     */
    public AnimeChannelFilterSelection(String category, String genre, String area, String year) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(area, "area");
        Intrinsics.checkNotNullParameter(year, "year");
        this.category = category;
        this.genre = genre;
        this.area = area;
        this.year = year;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getYear() {
        return this.year;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeChannelFilterSelection)) {
            return false;
        }
        AnimeChannelFilterSelection other = (AnimeChannelFilterSelection) obj;
        // Fields are compared in constructor order, stopping at the first mismatch; areEqual also
        // counts two nulls as equal.
        if (!Intrinsics.areEqual(this.category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genre, other.genre)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.area, other.area)) {
            return false;
        }
        return Intrinsics.areEqual(this.year, other.year);
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with multiplier 31, in the order equals compares them: ((c·31 +
        // g)·31 + a)·31 + y, with int overflow wrapping silently.
        return (((((this.category.hashCode() * 31) + this.genre.hashCode()) * 31) + this.area.hashCode()) * 31) + this.year.hashCode();
    }

    @Override
    public String toString() {
        return "AnimeChannelFilterSelection(category=" + this.category + ", genre=" + this.genre + ", area=" + this.area + ", year=" + this.year + ")";
    }
}
