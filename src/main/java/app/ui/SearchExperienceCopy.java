/*
 * Immutable pair of texts for a search screen, a placeholder and an empty-results message,
 * compared and hashed by value.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SearchExperienceCopy {
    public final String placeholder;
    public final String emptyResults;

    /**
     * Both texts are required, and a null argument is rejected when the object is constructed.
     */
    public SearchExperienceCopy(String placeholder, String emptyResults) {
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(emptyResults, "emptyResults");
        this.placeholder = placeholder;
        this.emptyResults = emptyResults;
    }

    public final String getEmptyResults() {
        return this.emptyResults;
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchExperienceCopy)) {
            return false;
        }
        SearchExperienceCopy searchExperienceCopy = (SearchExperienceCopy) other;
        if (!Intrinsics.areEqual(this.placeholder, searchExperienceCopy.placeholder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emptyResults, searchExperienceCopy.emptyResults)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with multiplier 31, consistent with equals; for example, hashes 1
        // and 2 give 1 * 31 + 2 = 33.
        return (this.placeholder.hashCode() * 31) + this.emptyResults.hashCode();
    }

    @Override
    public String toString() {
        return "SearchExperienceCopy(placeholder=" + this.placeholder + ", emptyResults=" + this.emptyResults + ")";
    }
}
