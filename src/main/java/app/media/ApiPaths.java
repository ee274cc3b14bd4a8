/*
 * Builds relative request paths with query strings for the schedule, browse and home endpoints.
 * Each builder checks its range or category arguments first and throws
 * IllegalArgumentException("Failed requirement.") on a bad value. It then hands key/value pairs to
 * buildUrl, which drops pairs whose value is blank. The remaining pairs are joined through
 * QueryPairFormatter, which percent-encodes both sides via encode2 and urlEncode. All members are
 * static and keep no state.
 */
package app.media;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

public abstract class ApiPaths {
    public static final String encode2(String value) {
        return urlEncode(value);
    }

    /**
     * URLEncoder writes spaces as "+", so those are swapped for "%20". A literal plus is already
     * "%2B" and stays as it is: "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
     */
    public static final String urlEncode(String value) {
        try {
            String encoded = URLEncoder.encode(value, "UTF-8");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encoded, "encode(...)");
            return kotlin.text.StringsKt.replace(encoded, "+", "%20", false);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Joins the arguments with a non-blank value into a query string.
    public static final String buildUrl(String path, kotlin.Pair... arguments) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arguments, "arguments");
        Collection nonBlank = new ArrayList<>();

        // Blank means empty or only whitespace, and the pairs keep their given order. For example,
        // "/x" with ("q", "a b") and ("g", "") gives "/x?q=a%20b".
        for (kotlin.Pair argument : arguments) {
            if (!kotlin.text.StringsKt.isBlank((CharSequence) argument.getSecond())) {
                nonBlank.add(argument);
            }
        }

        // A limit of -1 means no truncation, so the "..." marker never appears.
        String query = kotlin.collections.CollectionsKt.joinToString(nonBlank, "&", "", "", -1, "...", QueryPairFormatter.INSTANCE);
        // With no pairs left, the path is returned without a trailing "?".
        return query.length() == 0 ? path : path + "?" + query;
    }

    public static final String buildSchedulePath(int day, int page, int category) {
        // Checks run in the order day (1..7), category (0..2), page (1..1000). Category 0 is sent
        // as "", so buildUrl omits it: day 3, page 1, category 0 gives
        // "/api/v1/anime/schedule?day=3&page=1".
        if (1 <= day && day < 8) {
            boolean validCategory;
            if (category != 0 && category != 1 && category != 2) {
                validCategory = false;
            } else {
                validCategory = true;
            }

            if (!validCategory) {
                throw new IllegalArgumentException("Failed requirement.");
            } else if (1 <= page && page < 1001) {
                return buildUrl("/api/v1/anime/schedule", kotlin.TuplesKt.to("day", String.valueOf(day)), kotlin.TuplesKt.to("page", String.valueOf(page)), kotlin.TuplesKt.to("category", category == 0 ? "" : String.valueOf(category)));
            } else {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static final String buildBrowsePath(String search, String category, String genre, String area, Integer year, String sort, int page) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(search, "search");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(genre, "genre");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(area, "area");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sort, "sort");
        // Only page is range-checked. Blank strings and a null year become empty values that
        // buildUrl drops, while page is always present.
        if (1 <= page && page < 1001) {
            return buildUrl("/api/v1/anime/browse", kotlin.TuplesKt.to("q", search), kotlin.TuplesKt.to("category", category), kotlin.TuplesKt.to("genre", genre), kotlin.TuplesKt.to("area", area), kotlin.TuplesKt.to("year", year != null ? year.toString() : ""), kotlin.TuplesKt.to("sort", sort), kotlin.TuplesKt.to("page", String.valueOf(page)));
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static final String buildHomePath(String category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        // An empty category passes this check but is then dropped by buildUrl, giving the bare
        // "/api/v1/anime/home".
        if (!isNumericCategory(category)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            return buildUrl("/api/v1/anime/home", kotlin.TuplesKt.to("category_id", category));
        }
    }

    public static final boolean isValidScheduleParams(int day, int category) {
        return 1 <= day && day < 8 && (category == 0 || category == 1 || category == 2);
    }

    public static final boolean isNumericCategory(String category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        // Empty is accepted. Otherwise the text must parse as a positive int whose canonical form
        // equals the input, so "12" passes while "0", "-3", "007" and values beyond int range
        // fail.
        if (category.length() == 0) {
            return true;
        } else {
            Integer parsed = kotlin.text.StringsKt.toIntOrNull(category);
            if (parsed != null) {
                int number = parsed.intValue();
                if (number > 0 && kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(number), category)) {
                    return true;
                }
            }

            return false;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
