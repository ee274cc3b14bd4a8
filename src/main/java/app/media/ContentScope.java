/*
 * Describes which content edition a request targets. A scope is either mainland, with empty market
 * and locale, or international, with a two-letter upper-case market and one of the supported
 * locales; the constructor rejects any other combination. A scope turns into string keys (scope
 * key, market key, scoped identity) and can append its query parameters to a request path. Factory
 * builds scopes from a ContentPreference and returns MAINLAND for any edition other than
 * international.
 */
package app.media;

import java.util.Set;

public final class ContentScope {
    public static final Factory Companion = new Factory(null);
    public static final ContentScope MAINLAND;
    /**
     * These are the only locales an international scope accepts; matching is exact and
     * case-sensitive, so "zh-hant" or "en-US" fail.
     */
    public static final Set<String> SUPPORTED_LOCALES = kotlin.collections.SetsKt.setOf(new String[]{"zh-Hant", "en", "ja", "ko", "ms", "th", "id", "vi", "my", "pt"});
    public final String edition;
    public final String locale;
    public final String market;

    public ContentScope(String edition, String market, String locale) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edition, "edition");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(market, "market");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locale, "locale");
        this.edition = edition;
        this.market = market;
        this.locale = locale;
        // Example: ("international", "US", "en") passes; ("international", "us", "en") fails the
        // [A-Z]{2} check; ("mainland", "", "ja") fails because mainland needs both market and
        // locale empty. Any other edition fails.
        boolean valid = true;
        if (kotlin.jvm.internal.Intrinsics.areEqual(edition, "mainland")) {
            if (market.length() != 0 || locale.length() != 0) {
                valid = false;
            }
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(edition, "international") || !new kotlin.text.Regex("[A-Z]{2}").matches(market) || !SUPPORTED_LOCALES.contains(locale)) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    public static final ContentScope getMAINLAND() {
        return MAINLAND;
    }

    public final boolean isInternational() {
        return kotlin.jvm.internal.Intrinsics.areEqual(this.edition, "international");
    }

    public final String getEdition() {
        return this.edition;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getMarket() {
        return this.market;
    }

    /**
     * Bit 1 defaults edition to "mainland", bit 2 defaults market to "" and bit 4 defaults locale
     * to ""; mask 7 yields the mainland scope.
     */
    public ContentScope(String edition, String market, String locale, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "mainland" : edition, (mask & 2) != 0 ? "" : market, (mask & 4) != 0 ? "" : locale);
    }

    /**
     * Example: an international US/en scope gives "international:US:en"; mainland gives
     * "mainland".
     */
    public final String getScopeKey() {
        String prefix;
        String suffix;
        if (isInternational()) {
            prefix = this.edition;
            suffix = ":" + this.market + ":" + this.locale;
        } else {
            prefix = this.edition;
            suffix = "";
        }
        return prefix + suffix;
    }

    /**
     * Leaves out the locale, so international scopes that differ only by locale share a key such
     * as "international:US".
     */
    public final String getMarketKey() {
        return isInternational() ? this.edition + ":" + this.market : this.edition;
    }

    /**
     * Mainland returns identity unchanged; international appends the market key, so "u1" becomes
     * "u1:international:US".
     */
    public final String scopedIdentity(String identity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identity, "identity");
        return identity + (isInternational() ? ":" + getMarketKey() : "");
    }

    /**
     * Compares against the full scope key, so a key saved under a different market or locale does
     * not match.
     */
    public final boolean matchesSavedKey(String savedKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savedKey, "savedKey");
        return kotlin.jvm.internal.Intrinsics.areEqual(getScopeKey(), savedKey);
    }

    /**
     * Mainland paths are returned untouched. An international path must not contain "edition=",
     * "market=" or "locale=" anywhere, even inside a longer parameter name, or
     * IllegalArgumentException is thrown. Example: "/feed?page=2" becomes
     * "/feed?page=2&edition=international&market=US&locale=en"; a path without '?' gets '?'
     * instead of '&'.
     */
    public final String scopePath(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        if (!isInternational()) {
            return path;
        }
        boolean valid = true;
        if (kotlin.text.StringsKt.contains(path, "edition=", false) || kotlin.text.StringsKt.contains(path, "market=", false) || kotlin.text.StringsKt.contains(path, "locale=", false)) {
            valid = false;
        }
        if (valid) {
            return path + (kotlin.text.StringsKt.contains(path, '?', false) ? "&" : "?") + "edition=international&market=" + this.market + "&locale=" + this.locale;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public static final Set<String> getSupportedLocales() {
        return SUPPORTED_LOCALES;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentScope)) {
            return false;
        }
        ContentScope contentScope = (ContentScope) obj;
        // Compares all three fields as strings, so two scopes built separately with the same
        // values are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.edition, contentScope.edition) || !kotlin.jvm.internal.Intrinsics.areEqual(this.market, contentScope.market) || !kotlin.jvm.internal.Intrinsics.areEqual(this.locale, contentScope.locale)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((this.edition.hashCode() * 31) + this.market.hashCode()) * 31) + this.locale.hashCode();
    }

    @Override
    public String toString() {
        return "ContentScope(edition=" + this.edition + ", market=" + this.market + ", locale=" + this.locale + ")";
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ContentScope getDefault() {
            return ContentScope.getMAINLAND();
        }

        public final Set<String> getSupportedLocales() {
            return ContentScope.getSupportedLocales();
        }

        /**
         * An international preference uses contentLocale, or the general locale when contentLocale
         * is empty; the constructor still validates, so a bad market or unsupported locale throws
         * here. Any other edition returns MAINLAND and ignores market and locale.
         */
        public final ContentScope fromPreference(ContentPreference contentPreference) {
            ContentScope contentScope;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentPreference, "preference");
            if (kotlin.jvm.internal.Intrinsics.areEqual(contentPreference.getEdition(), "international")) {
                String market = contentPreference.getMarket();
                String locale = contentPreference.getContentLocale();
                if (locale.length() == 0) {
                    locale = contentPreference.getLocale();
                }
                contentScope = new ContentScope("international", market, locale);
            } else {
                contentScope = getDefault();
            }
            return contentScope;
        }
    }

    static {
        // Runs after the field initializers above, so SUPPORTED_LOCALES is already set; mask 7
        // takes every default and yields ("mainland", "", "").
        MAINLAND = new ContentScope(null, null, null, 7, null);
    }
}
