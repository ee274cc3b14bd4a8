/*
 * Validates a candidate password and returns null when it passes, or otherwise a message from
 * Strings.text for the first rule it breaks. The checks run in a fixed order: length, printable
 * characters, digits only, likeness to the user's identifiers, a list of common words, then short
 * repeated blocks. The identifier and common-word checks compare a lower-cased copy, so they
 * ignore case.
 */
package app.ui;

import app.account.Strings;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class PasswordRulesKt {
    public static final String defaultMessage() {
        return Strings.text("");
    }

    /**
     * Returns null when the password is acceptable, otherwise the message to show.
     */
    public static final String checkPassword(String password, List identifiers) {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(identifiers, "identifiers");
        // Both ends of the range are included: 6 and 40 characters pass, while 5 and 41 fall
        // through to the final return.
        if (new IntRange(6, 40).contains(password.length())) {
            // every character has to be printable ASCII other than a space
            int i = 0;
            while (i < password.length()) {
                int codePoint = password.charAt(i);
                // Checks each UTF-16 unit, so any non-ASCII character, space or control character
                // is rejected; for example, "pass word" fails here.
                boolean printable = 33 <= codePoint && codePoint < 127;
                if (!printable) {
                    return Strings.text("");
                }
                ++i;
            }
            int index = 0;
            while (index < password.length()) {
                int codePoint = password.charAt(index);
                // Digits are skipped. The first non-digit runs every remaining check, and each of
                // those returns, so the loop never moves past it. Only an all-digit password falls
                // through to the return below.
                if (48 <= codePoint && codePoint < 58) {
                    ++index;
                    continue;
                }
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String key = password.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
                Set paddingChars = StringsKt.toSet("");
                identifierLoop:
                for (String identifier : (List<String>) identifiers) {
                    String trimmed = StringsKt.trim(identifier).toString();
                    Locale rootLocale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(rootLocale, "ROOT");
                    String lowered = trimmed.toLowerCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
                    // The part before '@' is taken as the identifier, or the whole value when
                    // there is no '@'. Empty results are ignored.
                    String id = StringsKt.substringBefore(lowered, '@', lowered);
                    if (id.length() > 0) {
                        // Rejects the identifier itself, the identifier typed twice, or the
                        // identifier followed only by characters from the padding set. For
                        // example, identifier " Demo@x " gives "demo", so "DemoDemo" lowercases to
                        // "demodemo" and is rejected.
                        if (!Intrinsics.areEqual(key, id) && !Intrinsics.areEqual(key, id + id)) {
                            if (!StringsKt.startsWith(key, id, false)) {
                                continue;
                            }
                            CharSequence rest = StringsKt.removePrefix(key, id);
                            for (int j = 0; j < rest.length(); j++) {
                                if (!paddingChars.contains(rest.charAt(j))) {
                                    continue identifierLoop;
                                }
                            }
                        }
                        return Strings.text("");
                    }
                }

                List weak = CollectionsKt.listOf(new String[] {
                        "password", "123456789", "qwerty", "letmein", "iloveyou",
                        "admin", "welcome", "monkey", "dragon", "football", "baseball",
                        "abc123", "", "", "changeme", "", ""
                });

                if (!weak.isEmpty()) {
                    weakLoop:
                    for (String simple : (List<String>) weak) {
                        // strip the padding characters from both ends of the key
                        int end = key.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // Trims from the front first and only then from the back. If every
                        // character is padding, start passes end and the trimmed text comes out
                        // empty.
                        while (start <= end) {
                            boolean match = paddingChars.contains(key.charAt(!startFound ? start : end));
                            if (!startFound) {
                                if (!match) {
                                    startFound = true;
                                    continue;
                                }
                                ++start;
                                continue;
                            }
                            if (!match) {
                                break;
                            }
                            --end;
                        }
                        // end held the last kept index, so it is raised by one to serve as
                        // subSequence's exclusive bound.
                        ++end;
                        // A common word matches when the trimmed key equals it, or when the key
                        // starts with it and only padding characters follow. Because of
                        // lower-casing, "Football" and "football" are treated alike.
                        if (!Intrinsics.areEqual(key.subSequence(start, end).toString(), simple)) {
                            if (!StringsKt.startsWith(key, simple, false)) {
                                continue;
                            }
                            CharSequence rest = StringsKt.removePrefix(key, simple);
                            for (int j = 0; j < rest.length(); j++) {
                                if (!paddingChars.contains(rest.charAt(j))) {
                                    continue weakLoop;
                                }
                            }
                        }
                        return Strings.text("");
                    }
                }

                // reject passwords made of one block of up to four characters repeated
                Iterable periods = new IntRange(1, 4);
                if (!(periods instanceof Collection) || !((Collection) periods).isEmpty()) {
                    Iterator iterator = periods.iterator();
                    periodLoop:
                    while (iterator.hasNext()) {
                        int period = ((IntIterator) iterator).nextInt();
                        // Only periods shorter than the password are tried, and the original case
                        // is compared. For example, "abcabcabc" fails periods 1 and 2 but matches
                        // at period 3, since every character equals the one at position % 3, so it
                        // is rejected. "abcabcabd" matches no period.
                        if (period < password.length()) {
                            Iterable indices = StringsKt.getIndices(password);
                            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                                Iterator indexIterator = indices.iterator();
                                while (indexIterator.hasNext()) {
                                    int position = ((IntIterator) indexIterator).nextInt();
                                    if (password.charAt(position) != password.charAt(position % period)) {
                                        continue periodLoop;
                                    }
                                }
                            }
                            return Strings.text("");
                        }
                    }
                }
                // Reached only after every rule has passed.
                return null;
            }
            // the password consists of digits only
            return Strings.text("");
        }
        return Strings.text("");
    }
}
