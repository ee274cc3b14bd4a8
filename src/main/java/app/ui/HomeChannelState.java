/*
 * An immutable snapshot of a home channel's state: its items, page number, a more flag, the
 * playback navigation, a seed string, and the interests, excluded, feedback and recent
 * collections. Every reference field is checked for null at construction. The collections are
 * stored exactly as passed, so equality and hashing follow their current contents. equals,
 * hashCode and toString all cover the same nine fields.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class HomeChannelState {
    public final Set excluded;
    public final Map feedback;
    public final Map interests;
    public final List items;
    public final boolean more;
    public final PlaybackNavigation navigation;
    public final int page;
    public final Map recent;
    public final String seed;

    /**
     * All reference arguments are null-checked. page is not range-checked here, so negative values
     * are accepted as given.
     */
    public HomeChannelState(List items, int page, boolean more, PlaybackNavigation navigation, String seed, Map interests, Set excluded, Map feedback, Map recent) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(seed, "seed");
        Intrinsics.checkNotNullParameter(interests, "interests");
        Intrinsics.checkNotNullParameter(excluded, "excluded");
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        Intrinsics.checkNotNullParameter(recent, "recent");
        this.items = items;
        this.page = page;
        this.more = more;
        this.navigation = navigation;
        this.seed = seed;
        this.interests = interests;
        this.excluded = excluded;
        this.feedback = feedback;
        this.recent = recent;
    }

    public final Set getExcluded() {
        return this.excluded;
    }

    public final Map getFeedback() {
        return this.feedback;
    }

    public final Map getInterests() {
        return this.interests;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean isMore() {
        return this.more;
    }

    /**
     * Fields are compared in constructor order. Collection equality follows each collection's
     * equals, so item order matters for the list but not for the maps or set.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeChannelState)) {
            return false;
        }
        HomeChannelState that = (HomeChannelState) other;
        if (!Intrinsics.areEqual(this.items, that.items)) {
            return false;
        }
        if (this.page != that.page) {
            return false;
        }
        if (this.more != that.more) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigation, that.navigation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seed, that.seed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interests, that.interests)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.excluded, that.excluded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedback, that.feedback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recent, that.recent)) {
            return false;
        }
        return true;
    }

    public final PlaybackNavigation getNavigation() {
        return this.navigation;
    }

    public final int getPage() {
        return this.page;
    }

    public final Map getRecent() {
        return this.recent;
    }

    public int hashCode() {
        // Combines all nine fields with multiplier 31, matching equals. The cost grows with the
        // collection sizes, and the hash changes if a stored collection is later modified.
        return (((((((((((((((this.items.hashCode() * 31) + Integer.hashCode(this.page)) * 31) + Boolean.hashCode(this.more)) * 31) + this.navigation.hashCode()) * 31) + this.seed.hashCode()) * 31) + this.interests.hashCode()) * 31) + this.excluded.hashCode()) * 31) + this.feedback.hashCode()) * 31) + this.recent.hashCode();
    }

    public final String getSeed() {
        return this.seed;
    }

    /**
     * The output includes every field in full, so a large item list or map makes the string long.
     */
    public String toString() {
        List list = this.items;
        int i = this.page;
        boolean z = this.more;
        PlaybackNavigation playbackNavigation = this.navigation;
        String str = this.seed;
        Map map = this.interests;
        Set set = this.excluded;
        Map map2 = this.feedback;
        Map map3 = this.recent;
        StringBuilder sb = new StringBuilder();
        sb.append("HomeChannelState(items=");
        sb.append(list);
        sb.append(", page=");
        sb.append(i);
        sb.append(", more=");
        sb.append(z);
        sb.append(", navigation=");
        sb.append(playbackNavigation);
        sb.append(", seed=");
        sb.append(str);
        sb.append(", interests=");
        sb.append(map);
        sb.append(", excluded=");
        sb.append(set);
        sb.append(", feedback=");
        sb.append(map2);
        sb.append(", recent=");
        sb.append(map3);
        sb.append(")");
        return sb.toString();
    }
}
