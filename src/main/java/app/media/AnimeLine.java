/*
 * Immutable value pairing an id with a name, both required non-null at construction. Equality,
 * hashing and the text form all cover both fields, so two lines with the same id but different
 * names are not equal.
 */
package app.media;

public final class AnimeLine {
    public final String id;
    public final String name;

    public AnimeLine(String id, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeLine)) {
            return false;
        }
        AnimeLine animeLine = (AnimeLine) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, animeLine.id)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.name, animeLine.name);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as id hash times 31 plus name hash, so swapping id and name
        // usually changes the result.
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "AnimeLine(id=" + this.id + ", name=" + this.name + ")";
    }
}
