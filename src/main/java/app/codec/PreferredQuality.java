/*
 * Turns a track's JSON description into a rank and an upper-cased label that can be compared.
 * Parser.parse skips offline tracks. It builds the label from the "desc" and "title" text and gets
 * the rank from the numeric "quality" field or from the label. Which source is tried first depends
 * on the caller's flag. The label is matched against shared precompiled regexes and a fixed set of
 * keywords: rankFromLabel maps it to a pixel height, and hdrLevel maps it to a tier from 0 to 4.
 * The patterns assume upper-case input, so labels go through normalizeLabel before any match.
 */
package app.codec;

import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PreferredQuality {

    public final int rank;
    @NotNull
    public final String label;
    @NotNull
    public static final Parser Companion = new Parser(null);
    @NotNull
    public static final Regex whitespacePattern = new Regex("\\s+");
    /**
     * Each token pattern uses lookarounds so the token cannot touch another upper-case letter or
     * digit. Because of this, "HD" does not match inside "FHD", "UHD" or "HDR".
     */
    @NotNull
    public static final Regex eightKPattern = new Regex("(?<![A-Z0-9])8K(?![A-Z0-9])");
    @NotNull
    public static final Regex uhdPattern = new Regex("(?<![A-Z0-9])(?:4K|UHD)(?![A-Z0-9])");
    @NotNull
    public static final Regex qhdPattern = new Regex("(?<![A-Z0-9])(?:2K|QHD)(?![A-Z0-9])");
    @NotNull
    public static final Regex fhdPattern = new Regex("(?<![A-Z0-9])FHD(?![A-Z0-9])");
    @NotNull
    public static final Regex hdPattern = new Regex("(?<![A-Z0-9])HD(?![A-Z0-9])");
    @NotNull
    public static final Regex sdPattern = new Regex("(?<![A-Z0-9])SD(?![A-Z0-9])");
    /**
     * Captures three or four digits followed by P, with optional spaces between them, and no
     * letter may follow. "1080P" and "720 P" match. "1080PRO" does not match, because a letter
     * follows the P.
     */
    @NotNull
    public static final Regex resolutionPattern = new Regex("(?<![A-Z0-9])(\\d{3,4})\\s*P(?![A-Z])");
    /**
     * Matches only the listed heights, and only as whole numbers. It does not match "10800", and
     * it does not match "1080" when a letter, digit or dot comes right before it.
     */
    @NotNull
    public static final Regex pixelHeightPattern = new Regex("(?<![A-Z0-9.])(4320|2160|1440|1080|720|576|540|480|360|240)(?![0-9])");

    public PreferredQuality(int rank, @NotNull String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.rank = rank;
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public final int getRank() {
        return this.rank;
    }

    /**
     * A quality counts as usable when it has either a positive rank or a non-blank label, the same
     * test that parse applies before building one.
     */
    public final boolean isValid() {
        if (this.rank > 0) {
            return true;
        }
        return !kotlin.text.StringsKt.isBlank(this.label);
    }

    @NotNull
    public String toString() {
        return "PreferredQuality(rank=" + this.rank + ", label=" + this.label + ")";
    }

    public int hashCode() {
        return (Integer.hashCode(this.rank) * 31) + this.label.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreferredQuality)) {
            return false;
        }
        PreferredQuality it = (PreferredQuality) other;
        if (this.rank != it.rank) {
            return false;
        }
        return Intrinsics.areEqual(this.label, it.label);
    }

    public static final class Parser {
        public Parser() {
        }

        /**
         * Returns null for a track marked offline. It also returns null when no positive rank
         * could be found and the normalized label is empty.
         */
        public final PreferredQuality parse(JSONObject track, boolean useQualityFirst) {
            Intrinsics.checkNotNullParameter(track, "track");
            if (track.optBoolean("offline")) {
                return null;
            }
            int rank = resolveRank(track, useQualityFirst);
            String rawLabel = extractText(track);
            String label = normalizeLabel(rawLabel);
            if (rank <= 0 && label.length() == 0) {
                return null;
            }
            return new PreferredQuality(rank, label);
        }

        /**
         * Trims the text, collapses each run of whitespace to a single space, and upper-cases with
         * Locale.ROOT so the result does not depend on the device locale. For example, "  full
         * hd " becomes "FULL HD".
         */
        @NotNull
        public final String normalizeLabel(@NotNull String raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
            String trimmed = kotlin.text.StringsKt.trim(raw).toString();
            String collapsed = PreferredQuality.getWhitespacePattern().replace(trimmed, " ");
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperCase = collapsed.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            return upperCase;
        }

        /**
         * Tries the sources in a fixed order and returns on the first hit: named 8K, 4K or UHD,
         * and 2K or QHD tokens first, then an explicit "NNNP" resolution, then a bare pixel
         * height, then keyword tiers. Because 8K is tested before 4K, a label holding both ranks
         * 4320. Example: "4k 60fps" normalizes to "4K 60FPS", matches the UHD pattern, and returns
         * 2160.
         */
        public final int rankFromLabel(@NotNull String labelInput) {
            Intrinsics.checkNotNullParameter(labelInput, "label");
            String label = normalizeLabel(labelInput);
            if (label.length() == 0) {
                return 0;
            }
            if (PreferredQuality.getEightKPattern().containsMatchIn(label)) {
                return 4320;
            }
            if (PreferredQuality.getUhdPattern().containsMatchIn(label)) {
                return 2160;
            }
            if (PreferredQuality.getQhdPattern().containsMatchIn(label)) {
                return 1440;
            }
            MatchResult fromResolution = PreferredQuality.getResolutionPattern().find(label, 0);
            if (fromResolution != null) {
                List list = fromResolution.getGroupValues();
                String raw = list != null ? (String) kotlin.collections.CollectionsKt.getOrNull(list, 1) : null;
                if (raw != null) {
                    Number intValue = kotlin.text.StringsKt.toIntOrNull(raw);
                    if (intValue != null) {
                        int value = intValue.intValue();
                        // Only heights from 144 to 4320 are accepted. "100P" is rejected here and
                        // falls through to the bare-height and keyword checks.
                        if (144 <= value && value < 4321) {
                            return value;
                        }
                    }
                }
            }
            // Catches labels that give a height with no P, such as "AVC 1080", which ranks 1080.
            MatchResult fromPixel = PreferredQuality.getPixelHeightPattern().find(label, 0);
            if (fromPixel != null) {
                List list2 = fromPixel.getGroupValues();
                String raw2 = list2 != null ? (String) kotlin.collections.CollectionsKt.getOrNull(list2, 1) : null;
                if (raw2 != null) {
                    Number intValue2 = kotlin.text.StringsKt.toIntOrNull(raw2);
                    if (intValue2 != null) {
                        return intValue2.intValue();
                    }
                }
            }
            // Keyword fallback: FHD or any of the listed keywords gives 1080, HD or its keyword
            // gives 720, SD or its keyword gives 480, either of the last two keywords gives 360,
            // and anything else gives 0. "HDR" alone ranks 0, because the HD pattern rejects the
            // following R.
            if (!PreferredQuality.getFhdPattern().containsMatchIn(label) && !kotlin.text.StringsKt.contains(label, "\u539f\u753b", false) && !kotlin.text.StringsKt.contains(label, "\u81fb\u5f69", false) && !kotlin.text.StringsKt.contains(label, "\u675c\u6bd4", false) && !kotlin.text.StringsKt.contains(label, "\u84dd\u5149", false) && !kotlin.text.StringsKt.contains(label, "\u8d85\u9ad8\u6e05", false) && !kotlin.text.StringsKt.contains(label, "\u8d85\u6e05", false)) {
                if (!PreferredQuality.getHdPattern().containsMatchIn(label) && !kotlin.text.StringsKt.contains(label, "\u9ad8\u6e05", false)) {
                    if (PreferredQuality.getSdPattern().containsMatchIn(label) || kotlin.text.StringsKt.contains(label, "\u6807\u6e05", false)) {
                        return 480;
                    }
                    return (kotlin.text.StringsKt.contains(label, "\u6d41\u7545", false) || kotlin.text.StringsKt.contains(label, "\u6781\u901f", false)) ? 360 : 0;
                }
                return 720;
            }
            return 1080;
        }

        /**
         * Trims "desc" and "title" and drops any that are empty. The rest are joined with one
         * space, desc first. For example, an empty desc and the title "HD" give "HD", and two
         * empty fields give "".
         */
        @NotNull
        public final String extractText(@NotNull JSONObject track) {
            Intrinsics.checkNotNullParameter(track, "track");
            String optString = track.optString("desc");
            Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
            String desc = kotlin.text.StringsKt.trim(optString).toString();
            String optString2 = track.optString("title");
            Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
            String title = kotlin.text.StringsKt.trim(optString2).toString();
            String[] elements = new String[2];
            elements[0] = desc;
            elements[1] = title;
            Iterable candidates = kotlin.collections.CollectionsKt.listOf(elements);
            Collection nonEmpty = new ArrayList();
            for (Object element : candidates) {
                String it = (String) element;
                if (it.length() > 0) {
                    nonEmpty.add(element);
                }
            }
            // A limit of -1 means the joined text is never truncated.
            return kotlin.collections.CollectionsKt.joinToString(nonEmpty, " ", "", "", -1, "...", null);
        }

        // When the flag is set the rank read from the label wins over the numeric quality.
        public final int resolveRank(@NotNull JSONObject track, boolean useQualityFirst) {
            int labelRank;
            Intrinsics.checkNotNullParameter(track, "track");
            // optInt yields 0 when "quality" is absent or not numeric, and the checks below treat
            // 0 as "no quality".
            int quality = track.optInt("quality");
            if (useQualityFirst) {
                labelRank = rankFromLabel(extractText(track));
                if (labelRank > 0) {
                    return labelRank;
                }
                // In label-first mode, a numeric quality below 144 is treated as no rank. For
                // example, quality 80 with an empty label gives 0 here but 80 in the other mode.
                return quality < 144 ? 0 : quality;
            }
            // In quality-first mode, any positive quality is taken as it is, and the label is read
            // only when the quality is 0 or negative.
            if (quality > 0) {
                return quality;
            }
            return rankFromLabel(extractText(track));
        }

        /**
         * Returns the first tier whose keywords appear in the normalized label, checking from 4
         * down to 1, and 0 if none match. These are plain substring checks, so "HDR10" counts as
         * HDR. "1080P+ HDR" gives 4, because the top tier is tested first.
         */
        public final int hdrLevel(@NotNull String labelInput) {
            Intrinsics.checkNotNullParameter(labelInput, "label");
            String label = normalizeLabel(labelInput);
            if (kotlin.text.StringsKt.contains(label, "\u539f\u753b", false) || kotlin.text.StringsKt.contains(label, "\u81fb\u5f69", false) || kotlin.text.StringsKt.contains(label, "\u675c\u6bd4", false) || kotlin.text.StringsKt.contains(label, "HDR", false)) {
                return 4;
            }
            if (kotlin.text.StringsKt.contains(label, "\u84dd\u5149", false) || kotlin.text.StringsKt.contains(label, "\u9ad8\u7801\u7387", false) || kotlin.text.StringsKt.contains(label, "1080P+", false) || kotlin.text.StringsKt.contains(label, "60FPS", false) || kotlin.text.StringsKt.contains(label, "60\u5e27", false)) {
                return 3;
            }
            if (kotlin.text.StringsKt.contains(label, "\u8d85\u9ad8\u6e05", false) || kotlin.text.StringsKt.contains(label, "\u8d85\u6e05", false) || PreferredQuality.getFhdPattern().containsMatchIn(label)) {
                return 2;
            }
            if (kotlin.text.StringsKt.contains(label, "\u9ad8\u6e05", false) || PreferredQuality.getHdPattern().containsMatchIn(label)) {
                return 1;
            }
            return 0;
        }

        /**
         * Exists for the static Companion field, which is built with a null marker; it only
         * delegates to the no-argument constructor.
         */
        public Parser(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * These static accessors hand the shared, precompiled patterns to Parser, so the regexes are
     * compiled once per class load rather than on each call.
     */
    public static final Regex getResolutionPattern() {
        return resolutionPattern;
    }

    public static final Regex getWhitespacePattern() {
        return whitespacePattern;
    }

    public static final Regex getPixelHeightPattern() {
        return pixelHeightPattern;
    }

    public static final Regex getQhdPattern() {
        return qhdPattern;
    }

    public static final Regex getEightKPattern() {
        return eightKPattern;
    }

    public static final Regex getUhdPattern() {
        return uhdPattern;
    }

    public static final Regex getFhdPattern() {
        return fhdPattern;
    }

    public static final Regex getHdPattern() {
        return hdPattern;
    }

    public static final Regex getSdPattern() {
        return sdPattern;
    }
}
