/*
 * Validates a content setting made of edition, market, locale and content locale, and converts it
 * to and from a pipe-separated string. Companion.parse splits the text, checks the version tag
 * against the part count, builds an instance and rejects it unless isValid passes. serialize runs
 * the same isValid check and picks the version tag from whether contentLocale is empty. A null
 * input to parse yields the default mainland setting with the other three parts empty.
 */
package app.media;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentPreference {
    public final String contentLocale;
    public static final Companion Companion = new Companion(null);
    public final String edition;
    public final String locale;
    public final String market;
    public static final class Companion {
        public Companion() {
        }
        public final ContentPreference parse(String value) {
            // Absent text yields the defaults. Mask 15 sets all four bits, giving edition mainland
            // with empty market, locale and contentLocale, which isValid accepts.
            if (value == null) {
                return new ContentPreference(null, null, null, null, 15, null);
            }
            // Limit 0 means no limit, and empty pieces are kept, so "1|mainland||" splits into
            // four parts: "1", "mainland", "", "".
            List parts = kotlin.text.StringsKt.split(value, new char[]{'|'}, false, 0);
            // Accepts exactly four parts tagged 1 or exactly five parts tagged 2. Anything else,
            // such as a version-1 tag with five parts, throws before any value is built.
            if ((parts.size() != 4 || !Intrinsics.areEqual(parts.get(0), "1")) && (parts.size() != 5 || !Intrinsics.areEqual(parts.get(0), "2"))) {
                throw new IllegalArgumentException("Invalid content preferences");
            }
            // The fifth part is read only when present, so version-1 text always gets an empty
            // contentLocale.
            ContentPreference contentPreference = new ContentPreference((String) parts.get(1), (String) parts.get(2), (String) parts.get(3), (String) (4 <= kotlin.collections.CollectionsKt.getLastIndex(parts) ? parts.get(4) : ""));
            // Text with the right shape but bad content still throws, with a different message.
            // Example: edition international with market hk.
            if (contentPreference.isValid()) {
                return contentPreference;
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public ContentPreference(String edition, String market, String locale, String contentLocale) {
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(contentLocale, "contentLocale");
        this.edition = edition;
        this.market = market;
        this.locale = locale;
        this.contentLocale = contentLocale;
    }
    public final String getContentLocale() {
        return this.contentLocale;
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
    public final boolean isValid() {
        // All three conditions must hold. First, edition is mainland or international. Second,
        // contentLocale is empty or in ContentScope's supported-locale list. Third, either the
        // edition is mainland with market and locale both empty, or the market/locale pair is
        // valid. Example: international with empty market and locale fails, since only mainland
        // may leave them blank.
        return kotlin.collections.CollectionsKt.listOf(new String[]{"mainland", "international"}).contains(this.edition) && (this.contentLocale.length() == 0 || ContentScope.Companion.getSupportedLocales().contains(this.contentLocale)) && ((this.market.length() == 0 && this.locale.length() == 0 && Intrinsics.areEqual(this.edition, "mainland")) || hasValidMarketLocale());
    }
    public final boolean hasValidMarketLocale() {
        // matches tests the whole string, so market must be exactly two uppercase ASCII letters,
        // such as HK. locale must be exactly zh-Hant or en.
        return new Regex("[A-Z]{2}").matches(this.market) && kotlin.collections.CollectionsKt.listOf(new String[]{"zh-Hant", "en"}).contains(this.locale);
    }
    public /* synthetic */ ContentPreference(String edition, String market, String locale, String contentLocale, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4 and 8 default edition to mainland and market, locale and contentLocale
        // to empty strings.
        this((mask & 1) != 0 ? "mainland" : edition, (mask & 2) != 0 ? "" : market, (mask & 4) != 0 ? "" : locale, (mask & 8) != 0 ? "" : contentLocale);
    }
    public static /* synthetic */ ContentPreference copy$default(ContentPreference preference, String edition, String market, String locale, String contentLocale, int mask, Object marker) {
        // Bits 1, 2, 4 and 8 keep the receiver's edition, market, locale and contentLocale
        // respectively.
        return preference.copy((mask & 1) != 0 ? preference.edition : edition, (mask & 2) != 0 ? preference.market : market, (mask & 4) != 0 ? preference.locale : locale, (mask & 8) != 0 ? preference.contentLocale : contentLocale);
    }
    public final ContentPreference copy(String edition, String market, String locale, String contentLocale) {
        Intrinsics.checkNotNullParameter(edition, "edition");
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(contentLocale, "contentLocale");
        return new ContentPreference(edition, market, locale, contentLocale);
    }
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContentPreference)) {
            return false;
        }
        ContentPreference contentPreference = (ContentPreference) object;
        if (!Intrinsics.areEqual(this.edition, contentPreference.edition)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.market, contentPreference.market)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locale, contentPreference.locale)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentLocale, contentPreference.contentLocale)) {
            return false;
        }
        return true;
    }
    public int hashCode() {
        return (((((this.edition.hashCode() * 31) + this.market.hashCode()) * 31) + this.locale.hashCode()) * 31) + this.contentLocale.hashCode();
    }
    public String toString() {
        return "ContentPreference(edition=" + this.edition + ", market=" + this.market + ", locale=" + this.locale + ", contentLocale=" + this.contentLocale + ")";
    }
    public final String serialize() {
        // Refuses invalid values, so text produced here never carries a setting that isValid
        // rejects.
        if (!isValid()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // An empty contentLocale uses the shorter version-1 form, which parse reads back with an
        // empty contentLocale. Example: mainland with no market gives 1|mainland||.
        if (this.contentLocale.length() == 0) {
            return "1|" + this.edition + "|" + this.market + "|" + this.locale;
        }
        return "2|" + this.edition + "|" + this.market + "|" + this.locale + "|" + this.contentLocale;
    }
}
