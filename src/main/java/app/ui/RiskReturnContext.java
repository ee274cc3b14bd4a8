/*
 * Value holder grouping a content scope key, a navigation value, a browse flag, a details list and
 * an optional home show in final fields. Equality, hashing and the text form are all built from
 * these five fields.
 */
package app.ui;

import app.media.Show;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RiskReturnContext {

    public final String contentScopeKey;

    public final PlaybackNavigation navigation;
    public final boolean browse;

    public final List details;

    public final Show homeShow;

    /**
     * The key, navigation and details must be non-null, while show may be null. The list is stored
     * by reference, so later changes to it show up in equals and hashCode.
     */
    public RiskReturnContext(String contentScopeKey, PlaybackNavigation navigation, boolean browse, List details, Show show) {
        Intrinsics.checkNotNullParameter(contentScopeKey, "contentScopeKey");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        Intrinsics.checkNotNullParameter(details, "details");
        this.contentScopeKey = contentScopeKey;
        this.navigation = navigation;
        this.browse = browse;
        this.details = details;
        this.homeShow = show;
    }

    public final boolean isBrowse() {
        return this.browse;
    }

    public final String getContentScopeKey() {
        return this.contentScopeKey;
    }

    public final List getDetails() {
        return this.details;
    }

    public final Show getHomeShow() {
        return this.homeShow;
    }

    public final PlaybackNavigation getNavigation() {
        return this.navigation;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference; details uses the
     * list's own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RiskReturnContext)) {
            return false;
        }
        RiskReturnContext riskReturnContext = (RiskReturnContext) obj;
        if (!Intrinsics.areEqual(this.contentScopeKey, riskReturnContext.contentScopeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navigation, riskReturnContext.navigation)) {
            return false;
        }
        if (this.browse != riskReturnContext.browse) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, riskReturnContext.details)) {
            return false;
        }
        return Intrinsics.areEqual(this.homeShow, riskReturnContext.homeShow);
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and a null homeShow counts as 0. For example, field
        // hashes 1 and 2, browse false (1237), details 3 and a null show give 2171953.
        int result = (((((((this.contentScopeKey.hashCode() * 31) + this.navigation.hashCode()) * 31) + Boolean.hashCode(this.browse)) * 31) + this.details.hashCode()) * 31) + (this.homeShow == null ? 0 : this.homeShow.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String key = this.contentScopeKey;
        PlaybackNavigation playbackNavigation = this.navigation;
        boolean browse = this.browse;
        List list = this.details;
        Show show = this.homeShow;
        // Names every field, and prints null when homeShow is absent.
        return "RiskReturnContext(contentScopeKey=" + key + ", navigation=" + playbackNavigation + ", browse=" + browse + ", details=" + list + ", homeShow=" + show + ")";
    }
}
