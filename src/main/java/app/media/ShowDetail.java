/*
 * Ties one Show to its episode list and related shows as an immutable value, with equality,
 * hashing and copying over all three fields.
 */
package app.media;

import java.util.List;

public final class ShowDetail {
    public final Show show;
    public final List<Episode> episodes;
    public final List<Show> related;

    /**
     * All three arguments are null-checked. The lists are stored by reference, so later changes to
     * a passed mutable list show through this object.
     */
    public ShowDetail(Show show, List<Episode> episodes, List<Show> related) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show, "show");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episodes, "episodes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(related, "related");
        this.show = show;
        this.episodes = episodes;
        this.related = related;
    }

    // Each set bit in the mask keeps the corresponding field of the given detail.
    public static ShowDetail copy$default(ShowDetail detail, Show show, List episodes, List related, int defaults, Object unused) {
        // Example: mask 3 keeps this detail's show and episodes and takes only the new related
        // list.
        return detail.copy((defaults & 1) != 0 ? detail.show : show, (defaults & 2) != 0 ? detail.episodes : episodes, (defaults & 4) != 0 ? detail.related : related);
    }

    /**
     * Same null checks as the constructor; it returns a new ShowDetail and leaves this one
     * untouched.
     */
    public final ShowDetail copy(Show show, List<Episode> episodes, List<Show> related) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(show, "show");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episodes, "episodes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(related, "related");
        return new ShowDetail(show, episodes, related);
    }

    @Override
    public String toString() {
        Show show = this.show;
        List episodes = this.episodes;
        List related = this.related;
        // Lists print through their own toString, so each Show and episode appears in full.
        return "ShowDetail(show=" + show + ", episodes=" + episodes + ", related=" + related + ")";
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold over show, episodes and related, matching the fields equals compares.
        return (this.show.hashCode() * 31 + this.episodes.hashCode()) * 31 + this.related.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Lists compare element by element under the List contract, so related entries are matched
        // with Show.equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowDetail)) {
            return false;
        } else {
            ShowDetail detail = (ShowDetail)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.show, detail.show)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.episodes, detail.episodes)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.related, detail.related);
            }
        }
    }

    public final Show getShow() {
        return this.show;
    }

    public final List<Episode> getEpisodes() {
        return this.episodes;
    }

    public final List<Show> getRelated() {
        return this.related;
    }
}
