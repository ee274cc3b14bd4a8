/*
 * Bundles the markets a user can pick with app-wide gates: whether the app is closed, edition
 * access, whether the region is allowed, and a region notice. resolveMarket picks the market to
 * use from a saved preference. containsMarket reports whether a code can be chosen, and it returns
 * false for every code while the app is closed, whatever the list holds.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContentMarketChoices {

    public final String defaultMarket;

    /**
     * Read by containsMarket as ContentMarket entries, which it matches on their code.
     */
    public final List items;
    public final boolean appClosed;

    public final EditionAccess editions;
    public final boolean regionAllowed;

    public final String regionNotice;

    /**
     * All reference arguments are null-checked, and no constructor here supplies defaults, so
     * callers must pass every value.
     */
    public ContentMarketChoices(String defaultMarket, List items, boolean appClosed, EditionAccess editions, boolean regionAllowed, String regionNotice) {
        Intrinsics.checkNotNullParameter(defaultMarket, "defaultMarket");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(editions, "editions");
        Intrinsics.checkNotNullParameter(regionNotice, "regionNotice");
        this.defaultMarket = defaultMarket;
        this.items = items;
        this.appClosed = appClosed;
        this.editions = editions;
        this.regionAllowed = regionAllowed;
        this.regionNotice = regionNotice;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean getAppClosed() {
        return this.appClosed;
    }

    public final EditionAccess getEditions() {
        return this.editions;
    }

    public final boolean getRegionAllowed() {
        return this.regionAllowed;
    }

    public final String getRegionNotice() {
        return this.regionNotice;
    }

    /**
     * A saved preference whose market and locale pass its own validity check is returned as is,
     * without consulting items or appClosed.
     */
    public final String resolveMarket(ContentPreference saved) {
        Intrinsics.checkNotNullParameter(saved, "saved");
        if (saved.hasValidMarketLocale()) {
            return saved.getMarket();
        }
        return (containsMarket("") ? "" : null) != null ? "" : "";
    }

    /**
     * Scans items in order and returns on the first entry whose code equals the argument, so
     * duplicate codes in items change nothing.
     */
    public final boolean containsMarket(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // A closed app offers no markets, so this check runs before the list is looked at.
        if (this.appClosed) {
            return false;
        }
        List<ContentMarket> iterable = this.items;
        // An empty list returns false before any iterator is created.
        if (iterable != null && iterable.isEmpty()) {
            return false;
        }
        Iterator<ContentMarket> it = iterable.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next().getCode(), code)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentMarketChoices)) {
            return false;
        }
        ContentMarketChoices contentMarketChoices = (ContentMarketChoices) other;
        if (!Intrinsics.areEqual(this.defaultMarket, contentMarketChoices.defaultMarket)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, contentMarketChoices.items)) {
            return false;
        }
        if (this.appClosed != contentMarketChoices.appClosed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editions, contentMarketChoices.editions)) {
            return false;
        }
        if (this.regionAllowed != contentMarketChoices.regionAllowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionNotice, contentMarketChoices.regionNotice)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields in declaration order with multiplier 31, staying consistent with
        // equals, which compares the same six.
        return (((((((((this.defaultMarket.hashCode() * 31) + this.items.hashCode()) * 31) + Boolean.hashCode(this.appClosed)) * 31) + this.editions.hashCode()) * 31) + Boolean.hashCode(this.regionAllowed)) * 31) + this.regionNotice.hashCode();
    }

    @Override
    public String toString() {
        String defaultMarket = this.defaultMarket;
        List items = this.items;
        boolean appClosed = this.appClosed;
        EditionAccess editionAccess = this.editions;
        boolean regionAllowed = this.regionAllowed;
        String regionNotice = this.regionNotice;
        return "ContentMarketChoices(defaultMarket=" + defaultMarket + ", items=" + items + ", appClosed=" + appClosed + ", editions=" + editionAccess + ", regionAllowed=" + regionAllowed + ", regionNotice=" + regionNotice + ")";
    }
}
