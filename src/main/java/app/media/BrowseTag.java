/*
 * Immutable value holding a tag's id, display name and dimension, each required to be non-null by
 * the constructor. Equality, hash code and string form all use the three fields, so two tags are
 * equal only when id, name and dimension all match.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class BrowseTag {
    public final String tagId;
    public final String tagName;
    public final String dimension;

    public BrowseTag(String id, String name, String dimension) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        this.tagId = id;
        this.tagName = name;
        this.dimension = dimension;
    }

    public final String getDimension() { return dimension; }
    public final String getTagId() { return tagId; }
    public final String getTagName() { return tagName; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BrowseTag)) return false;
        BrowseTag o = (BrowseTag) other;
        if (!Intrinsics.areEqual(tagId, o.tagId)) return false;
        if (!Intrinsics.areEqual(tagName, o.tagName)) return false;
        return Intrinsics.areEqual(dimension, o.dimension);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the usual multiplier of 31. The constructor rejects
        // nulls, so no null guard is needed here.
        return (tagId.hashCode() * 31 + tagName.hashCode()) * 31 + dimension.hashCode();
    }

    @Override
    public String toString() {
        return "BrowseTag(id=" + tagId + ", name=" + tagName + ", dimension=" + dimension + ")";
    }
}
