package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A request to open the anime library channel at a category or a genre. Each request gets the next
 * nonce, so asking for the same place twice still counts as a new jump. genre and category are
 * trimmed by the caller; null means not set.
 */
public final class ChannelJumpState {
    public final int nonce;
    public final int siteId;
    public final int categoryId;
    public final String genre;
    public final String category;

    public ChannelJumpState(int nonce, int siteId, int categoryId, String genre, String category) {
        this.nonce = nonce;
        this.siteId = siteId;
        this.categoryId = categoryId;
        this.genre = genre;
        this.category = category;
    }

    // Bit n of the mask picks the default for parameter n: no nonce, site or category (0), no
    // genre or category name (null).
    public ChannelJumpState(int nonce, int siteId, int categoryId, String genre, String category, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : nonce, (mask & 2) != 0 ? 0 : siteId, (mask & 4) != 0 ? 0 : categoryId, (mask & 8) != 0 ? null : genre, (mask & 16) != 0 ? null : category);
    }

    public final int getNonce() {
        return this.nonce;
    }

    public final int getSiteId() {
        return this.siteId;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final String getCategory() {
        return this.category;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelJumpState)) {
            return false;
        }
        ChannelJumpState that = (ChannelJumpState) other;
        return this.nonce == that.nonce && this.siteId == that.siteId && this.categoryId == that.categoryId
                && java.util.Objects.equals(this.genre, that.genre) && java.util.Objects.equals(this.category, that.category);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.nonce, this.siteId, this.categoryId, this.genre, this.category);
    }

    @Override
    public String toString() {
        return "ChannelJumpState(nonce=" + this.nonce + ", siteId=" + this.siteId + ", categoryId=" + this.categoryId + ", genre=" + this.genre + ", category=" + this.category + ")";
    }
}
