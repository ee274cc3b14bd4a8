package app.account;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The interface languages. The text bridge is handed the ordinal, so the order of the constants
 * matters.
 */
public enum AppTexts {
    SIMPLIFIED("zh-Hans"),
    ENGLISH("en");

    public static final Companion companion = new Companion(null);
    private static final EnumEntries<AppTexts> entries = EnumEntriesKt.enumEntries(values());

    private final String code;

    AppTexts(String code) {
        this.code = code;
    }

    /** The language code stored in the preferences. */
    public final String code() {
        return code;
    }

    public static EnumEntries<AppTexts> getEntries() {
        return entries;
    }

    public static List<AppTexts> all() {
        return entries;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /** An English locale gives English; the mainland edition and every other locale give Chinese. */
        public final AppTexts of(String edition, String locale) {
            Intrinsics.checkNotNullParameter(edition, "edition");
            Intrinsics.checkNotNullParameter(locale, "locale");
            return !Intrinsics.areEqual(edition, "mainland") && Intrinsics.areEqual(locale, "en") ? ENGLISH : SIMPLIFIED;
        }
    }
}
