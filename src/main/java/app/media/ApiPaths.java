package app.media;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

public abstract class ApiPaths {
    /**
     * Alias of urlEncode, used by QueryPairFormatter.
     */
    public static final String encode2(String value) {
        return urlEncode(value);
    }

    public static final String urlEncode(String value) {
        try {
            String encoded = URLEncoder.encode(value, "UTF-8");
            z3.o_2.d(encoded, "encode(...)");
            // URLEncoder form-encodes a space as '+', so "one piece" becomes "one+piece" and then
            // "one%20piece". A literal '+' was already turned into %2B, so this replacement does
            // not touch it.
            return H3.u_2.A(encoded, "+", "%20", false, 4, null);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Joins the arguments with a non-blank value into a query string.
    public static final String buildUrl(String path, l3.k_2... arguments) {
        z3.o_2.e(path, "path");
        z3.o_2.e(arguments, "arguments");
        Collection nonBlank = new ArrayList<>();

        for (l3.k_2 argument : arguments) {
            if (!H3.u_2.t((CharSequence) argument.d())) {
                nonBlank.add(argument);
            }
        }

        String query = m3.z_2.q0(nonBlank, "&", null, null, 0, null, QueryPairFormatter.INSTANCE, 30, null);
        // When no argument survives, the path is returned without a trailing '?'.
        return query.length() == 0 ? path : path + "?" + query;
    }

    /**
     * Requires day 1..7, category 0..2 and page 1..1000; anything else throws
     * IllegalArgumentException. Category 0 is sent as an empty value, which buildUrl's filtering
     * then handles.
     */
    public static final String buildSchedulePath(int day, int page, int category) {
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
                return buildUrl("/api/v1/anime/schedule", l3.r_2.a("day", String.valueOf(day)), l3.r_2.a("page", String.valueOf(page)), l3.r_2.a("category", category == 0 ? "" : String.valueOf(category)));
            } else {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Requires page 1..1000. A null year is passed as an empty value.
     */
    public static final String buildBrowsePath(String search, String category, String genre, String area, Integer year, String sort, int page) {
        z3.o_2.e(search, "search");
        z3.o_2.e(category, "category");
        z3.o_2.e(genre, "genre");
        z3.o_2.e(area, "area");
        z3.o_2.e(sort, "sort");
        if (1 <= page && page < 1001) {
            return buildUrl("/api/v1/anime/browse", l3.r_2.a("q", search), l3.r_2.a("category", category), l3.r_2.a("genre", genre), l3.r_2.a("area", area), l3.r_2.a("year", year != null ? year.toString() : ""), l3.r_2.a("sort", sort), l3.r_2.a("page", String.valueOf(page)));
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static final String buildHomePath(String category) {
        z3.o_2.e(category, "category");
        if (!isNumericCategory(category)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            return buildUrl("/api/v1/anime/home", l3.r_2.a("category_id", category));
        }
    }

    /**
     * Same day and category rule as buildSchedulePath, without the page check.
     */
    public static final boolean isValidScheduleParams(int day, int category) {
        return 1 <= day && day < 8 && (category == 0 || category == 1 || category == 2);
    }

    /**
     * The empty string is accepted. Otherwise the text must round-trip to a positive int, so
     * "007", "+5" and "0" are all rejected.
     */
    public static final boolean isNumericCategory(String category) {
        z3.o_2.e(category, "category");
        if (category.length() == 0) {
            return true;
        } else {
            Integer parsed = H3.t_2.j(category);
            if (parsed != null) {
                int number = parsed.intValue();
                if (number > 0 && z3.o_2.a(String.valueOf(number), category)) {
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
