/*
 * Immutable value holding one browse channel's id, name, slug and parent id, and none of them may
 * be null. Equality, hashing and the text form all cover all four fields, so two instances built
 * from the same strings can stand in for each other as map keys or set members.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BrowseChannel {
    public final String channelId;

    public final String channelName;

    public final String slug;

    public final String parentId;

    /**
     * Each argument is checked for null before any field is assigned, so a null never reaches the
     * stored fields.
     */
    public BrowseChannel(String id, String name, String slug, String parentId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        this.channelId = id;
        this.channelName = name;
        this.slug = slug;
        this.parentId = parentId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getParentId() {
        return this.parentId;
    }

    /**
     * Defaulting constructor: mask bit 4 replaces slug with an empty string and bit 8 does the
     * same for parentId, ignoring the passed values. For example, mask 12 empties both. The id and
     * name are always taken as given.
     */
    public BrowseChannel(String id, String name, String slug, String parentId, int mask,
            DefaultConstructorMarker marker) {
        this(id, name, (mask & 4) != 0 ? "" : slug, (mask & 8) != 0 ? "" : parentId);
    }

    public final String getSlug() {
        return this.slug;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrowseChannel)) {
            return false;
        }
        BrowseChannel channel = (BrowseChannel) other;
        if (!Intrinsics.areEqual(this.channelId, channel.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, channel.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, channel.slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentId, channel.parentId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same four fields that equals compares, so equal
        // channels always hash alike.
        return ((this.channelId.hashCode() * 31 + this.channelName.hashCode()) * 31 + this.slug.hashCode()) * 31
                + this.parentId.hashCode();
    }

    @Override
    public String toString() {
        return "BrowseChannel(id=" + this.channelId + ", name=" + this.channelName + ", slug=" + this.slug
                + ", parentId=" + this.parentId + ")";
    }
}
