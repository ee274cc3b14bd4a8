package app.codec;

import H3.Regex;
import H3.g_2;
import H3.t_2;
import H3.u_2;
import H3.v_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import m3.r_2;
import m3.z_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import z3.DefaultConstructorMarker;
import z3.Intrinsics;

import org.json.JSONObject;

/**
 * A track's quality as a numeric rank plus its normalized label. Equality and the hash both cover
 * the rank and the label.
 */
public final class PreferredQuality {

    public final int rank;
    @NotNull
    public final String label;
    @NotNull
    public static final Parser Companion = new Parser(null);
    @NotNull
    public static final Regex whitespacePattern = new Regex("\\s+");
    /**
     * These token patterns expect uppercase input, so labels go through normalizeLabel first. The
     * lookarounds keep a token from matching inside a longer run of letters or digits, so HD does
     * not match within FHD or UHD.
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
     * Three or four digits, optional whitespace, then P, with no letter after it. "1080P+" yields
     * 1080, but "X1080P" and "720PX" do not match.
     */
    @NotNull
    public static final Regex resolutionPattern = new Regex("(?<![A-Z0-9])(\\d{3,4})\\s*P(?![A-Z])");
    /**
     * Only these bare heights can match. A leading digit or dot, or a trailing digit, rejects the
     * match, so "10800" and "1.1080" give nothing. Because only listed values can come back, no
     * range check follows.
     */
    @NotNull
    public static final Regex pixelHeightPattern = new Regex("(?<![A-Z0-9.])(4320|2160|1440|1080|720|576|540|480|360|240)(?![0-9])");

    public PreferredQuality(int rank, @NotNull String label) {
        Intrinsics.e(label, "label");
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

    public final boolean isValid() {
        if (this.rank > 0) {
            return true;
        }
        return !u_2.t(this.label);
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
        return Intrinsics.a(this.label, it.label);
    }

    public static final class Parser {
        public Parser() {
        }

        /**
         * Returns null for tracks flagged offline. It also returns null when there is neither a
         * positive rank nor a nonempty label. A label with no known tokens still yields a quality
         * with rank 0.
         */
        public final PreferredQuality parse(JSONObject track, boolean useQualityFirst) {
            Intrinsics.e(track, "track");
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

        @NotNull
        public final String normalizeLabel(@NotNull String raw) {
            Intrinsics.e(raw, "raw");
            String trimmed = v_2.M0(raw).toString();
            String collapsed = PreferredQuality.getWhitespacePattern().h(trimmed, " ");
            Locale locale = Locale.ROOT;
            Intrinsics.d(locale, "ROOT");
            String upperCase = collapsed.toUpperCase(locale);
            Intrinsics.d(upperCase, "toUpperCase(...)");
            return upperCase;
        }

        /**
         * Checks run from strongest to weakest: 8K, 4K/UHD, 2K/QHD, an explicit "NNNP", a bare
         * height, then FHD, HD, SD and the marker strings. The first hit wins, so "4K 1080P" ranks
         * 2160. No hit gives 0.
         */
        public final int rankFromLabel(@NotNull String labelInput) {
            Intrinsics.e(labelInput, "label");
            String label = normalizeLabel(labelInput);
            if (label.length() == 0) {
                return 0;
            }
            if (PreferredQuality.getEightKPattern().a(label)) {
                return 4320;
            }
            if (PreferredQuality.getUhdPattern().a(label)) {
                return 2160;
            }
            if (PreferredQuality.getQhdPattern().a(label)) {
                return 1440;
            }
            g_2 fromResolution = Regex.c(PreferredQuality.getResolutionPattern(), label, 0, 2, null);
            if (fromResolution != null) {
                List list = fromResolution.a();
                String raw = list != null ? (String) z_2.k0(list, 1) : null;
                if (raw != null) {
                    Number intValue = t_2.j(raw);
                    if (intValue != null) {
                        int value = intValue.intValue();
                        // Only 144 to 4320 inclusive is accepted. Other values, such as "100P",
                        // fall through to the later checks.
                        if (144 <= value && value < 4321) {
                            return value;
                        }
                    }
                }
            }
            g_2 fromPixel = Regex.c(PreferredQuality.getPixelHeightPattern(), label, 0, 2, null);
            if (fromPixel != null) {
                List list2 = fromPixel.a();
                String raw2 = list2 != null ? (String) z_2.k0(list2, 1) : null;
                if (raw2 != null) {
                    Number intValue2 = t_2.j(raw2);
                    if (intValue2 != null) {
                        return intValue2.intValue();
                    }
                }
            }
            // FHD or one of these markers gives 1080. HD or its marker gives 720, SD or its marker
            // 480, the last two markers 360, and anything else 0.
            if (!PreferredQuality.getFhdPattern().a(label) && !v_2.J(label, "\u539f\u753b", false, 2, null) && !v_2.J(label, "\u81fb\u5f69", false, 2, null) && !v_2.J(label, "\u675c\u6bd4", false, 2, null) && !v_2.J(label, "\u84dd\u5149", false, 2, null) && !v_2.J(label, "\u8d85\u9ad8\u6e05", false, 2, null) && !v_2.J(label, "\u8d85\u6e05", false, 2, null)) {
                if (!PreferredQuality.getHdPattern().a(label) && !v_2.J(label, "\u9ad8\u6e05", false, 2, null)) {
                    if (PreferredQuality.getSdPattern().a(label) || v_2.J(label, "\u6807\u6e05", false, 2, null)) {
                        return 480;
                    }
                    return (v_2.J(label, "\u6d41\u7545", false, 2, null) || v_2.J(label, "\u6781\u901f", false, 2, null)) ? 360 : 0;
                }
                return 720;
            }
            return 1080;
        }

        @NotNull
        public final String extractText(@NotNull JSONObject track) {
            Intrinsics.e(track, "track");
            String optString = track.optString("desc");
            Intrinsics.d(optString, "optString(...)");
            String desc = v_2.M0(optString).toString();
            String optString2 = track.optString("title");
            Intrinsics.d(optString2, "optString(...)");
            String title = v_2.M0(optString2).toString();
            String[] elements = new String[2];
            elements[0] = desc;
            elements[1] = title;
            Iterable candidates = r_2.q(elements);
            Collection nonEmpty = new ArrayList();
            for (Object element : candidates) {
                String it = (String) element;
                if (it.length() > 0) {
                    nonEmpty.add(element);
                }
            }
            return z_2.q0(nonEmpty, " ", null, null, 0, null, null, 62, null);
        }

        // When the flag is set the rank read from the label wins over the numeric quality.
        public final int resolveRank(@NotNull JSONObject track, boolean useQualityFirst) {
            int labelRank;
            Intrinsics.e(track, "track");
            int quality = track.optInt("quality");
            if (useQualityFirst) {
                labelRank = rankFromLabel(extractText(track));
                if (labelRank > 0) {
                    return labelRank;
                }
                // With the flag set, a numeric quality below 144 counts as no rank, so quality 64
                // gives 0.
                return quality < 144 ? 0 : quality;
            }
            // Without the flag, any positive quality is returned as is, even one below 144. The
            // label is read only when quality is missing (optInt gives 0) or not positive.
            if (quality > 0) {
                return quality;
            }
            return rankFromLabel(extractText(track));
        }

        /**
         * Tiers run from 4 down to 0 and are checked highest first, so a label that hits several
         * tiers gets the highest. Uppercasing lets "60fps" match "60FPS".
         */
        public final int hdrLevel(@NotNull String labelInput) {
            Intrinsics.e(labelInput, "label");
            String label = normalizeLabel(labelInput);
            if (v_2.J(label, "\u539f\u753b", false, 2, null) || v_2.J(label, "\u81fb\u5f69", false, 2, null) || v_2.J(label, "\u675c\u6bd4", false, 2, null) || v_2.J(label, "HDR", false, 2, null)) {
                return 4;
            }
            if (v_2.J(label, "\u84dd\u5149", false, 2, null) || v_2.J(label, "\u9ad8\u7801\u7387", false, 2, null) || v_2.J(label, "1080P+", false, 2, null) || v_2.J(label, "60FPS", false, 2, null) || v_2.J(label, "60\u5e27", false, 2, null)) {
                return 3;
            }
            if (v_2.J(label, "\u8d85\u9ad8\u6e05", false, 2, null) || v_2.J(label, "\u8d85\u6e05", false, 2, null) || PreferredQuality.getFhdPattern().a(label)) {
                return 2;
            }
            if (v_2.J(label, "\u9ad8\u6e05", false, 2, null) || PreferredQuality.getHdPattern().a(label)) {
                return 1;
            }
            return 0;
        }

        public Parser(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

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
