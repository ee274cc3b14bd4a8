/*
 * Immutable value holding a key, a title and an untyped list of items, with value equality,
 * hashing and a readable string form over all three fields.
 */
package app.media;

import java.util.List;

public final class AnimeSection {
    public final List items;
    public final String key;
    public final String title;

    public String toString() {
        return "AnimeSection(key=" + this.key + ", title=" + this.title + ", items=" + this.items + ")";
    }

    public int hashCode() {
        // Folds the hashes as ((key * 31) + title) * 31 + items, so sections that are equal under
        // equals() always hash alike.
        return (((this.key.hashCode() * 31) + this.title.hashCode()) * 31) + this.items.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeSection)) {
            return false;
        }
        AnimeSection animeSection = (AnimeSection) other;
        // Intrinsics.areEqual compares with equals() and treats two nulls as equal, so the items
        // lists match element by element.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.key, animeSection.key) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, animeSection.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.items, animeSection.items);
    }

    public AnimeSection(String key, String title, List items) {
        this.key = key;
        this.title = title;
        this.items = items;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getItems() {
        return this.items;
    }
}
