/*
 * Converts between display texts and prefixed text keys. findKey searches the key list for a key
 * whose text, in any AppTexts entry, equals a given value. normalize and lookupPrefix turn such a
 * value into the prefixed key, and unwrap turns a prefixed key back into text through
 * Strings.text.
 */
package app.media2;

import app.account.AppTexts;
import app.account.Strings;

import kotlin.collections.CollectionsKt;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class TitlePrefixes {
    public static final List<String> keys;
    public static final TitlePrefixes instance;
    public static final int size = 8;

    static {
        TitlePrefixes titlePrefixes = new TitlePrefixes();
        instance = titlePrefixes;
        // The search order for findKey: when several keys share the same text, the earlier key
        // wins.
        keys = CollectionsKt.listOf("", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "");
    }

    /**
     * Returns value unchanged when it is empty, when no key is found, or when Strings.text throws.
     * A prefixed value has the prefix stripped and the rest is used directly as the key; any other
     * value is looked up with findKey.
     */
    public final String unwrap(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.length() == 0) {
            return value;
        }
        String key = StringsKt.startsWith(value, "", false) ? StringsKt.removePrefix(value, "") : findKey(value);
        if (key != null) {
            Object decoded;
            try {
                Result.Companion companion = Result.Companion;
                decoded = LibraryBridgesKt.constructor_impl(Strings.text(key));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                decoded = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
            }
            // keep the original value when the lookup fails
            value = (String) (LibraryBridgesKt.isFailure_impl(decoded) ? value : decoded);
        }
        return value;
    }

    public final String normalize(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Empty and already-prefixed values come back as they are, so applying normalize twice
        // gives the same result as applying it once.
        if (value.length() == 0 || StringsKt.startsWith(value, "", false)) {
            return value;
        }
        String key = findKey(value);
        String strWithPrefix = key == null ? null : withPrefix(key);
        return strWithPrefix == null ? value : strWithPrefix;
    }

    public final String withPrefix(String id) {
        Intrinsics.checkNotNullParameter(id, "");
        return "" + id;
    }

    /**
     * Like normalize, but accepts null and returns null when value is null or matches no key; it
     * does not skip values that already carry the prefix.
     */
    public final String lookupPrefix(String value) {
        String strWithPrefix;
        if (value == null) {
            return null;
        }
        String key = instance.findKey(value);
        if (key == null) {
            return null;
        }
        strWithPrefix = instance.withPrefix(key);
        return strWithPrefix;
    }

    /**
     * Tries each key against every AppTexts entry in turn, which can mean keys.size() times the
     * entry count calls to Strings.textIn; returns null when nothing matches.
     */
    public final String findKey(String value) {
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            EnumEntries texts = AppTexts.getEntries();
            boolean matched = false;
            if (texts == null || !texts.isEmpty()) {
                Iterator textIterator = texts.iterator();
                while (textIterator.hasNext()) {
                    AppTexts text = (AppTexts) textIterator.next();
                    if (Intrinsics.areEqual(Strings.textIn(text, key), value)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                return key;
            }
        }
        return null;
    }
}
