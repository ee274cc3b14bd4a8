/*
 * Groups a list of dimensions with a list of tags. Equality and hashing delegate to the lists, so
 * two filters are equal only when both lists hold equal elements in the same order.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BrowseFilters {
    /**
     * The caller's list is stored without copying, so later changes to it show through here and
     * alter equals and hashCode.
     */
    public final List dimensions;

    /**
     * Untyped list: the shown code places no constraint on its element type.
     */
    public final List tags;

    public BrowseFilters(List<BrowseDimension> dimensions, List tags) {
        Intrinsics.checkNotNullParameter(dimensions, "dimensions");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.dimensions = dimensions;
        this.tags = tags;
    }

    public final List getDimensions() {
        return this.dimensions;
    }

    public final List getTags() {
        return this.tags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseFilters)) {
            return false;
        }
        BrowseFilters filters = (BrowseFilters) other;
        if (!Intrinsics.areEqual(this.dimensions, filters.dimensions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, filters.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.dimensions.hashCode() * 31 + this.tags.hashCode();
    }

    @Override
    public String toString() {
        return "BrowseFilters(dimensions=" + this.dimensions + ", tags=" + this.tags + ")";
    }
}
