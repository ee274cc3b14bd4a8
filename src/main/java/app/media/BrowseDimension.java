/*
 * Immutable pair of a non-null key and display name. Equals, hashCode and toString all use both
 * fields, so two dimensions with the same key but different names are distinct.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class BrowseDimension {
    public final String key;

    public final String name;

    /**
     * Both arguments are null-checked before they are assigned.
     */
    public BrowseDimension(String key, String name) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(name, "name");
        this.key = key;
        this.name = name;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseDimension)) {
            return false;
        }
        BrowseDimension dimension = (BrowseDimension) other;
        if (!Intrinsics.areEqual(this.key, dimension.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, dimension.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds key and then name with multiplier 31, matching the fields that equals compares.
        return this.key.hashCode() * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "BrowseDimension(key=" + this.key + ", name=" + this.name + ")";
    }
}
