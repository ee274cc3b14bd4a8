/*
 * Holds immutable intro and outro skip windows, in milliseconds, for one video, plus whether they
 * were generated as defaults. A window with a zero start and end is unset. forDuration and
 * Companion.defaultFor build the defaults by calling withDefaultIntro and then withDefaultOutro;
 * each window is capped by maxSkipLength and kept clear of the other. isValidFor checks the
 * windows against a duration, and every method that changes a value returns a new instance through
 * copy$default.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class AnimeSkipRanges {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final long introEndMs;
    public final long introStartMs;
    public final long outroEndMs;
    public final long outroStartMs;
    public final boolean useDefaults;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // A third of the duration, capped at one minute.
        public final long maxSkipLength(long durationMs) {
            // Non-positive durations give 0. A 90 000 ms duration gives 30 000, while 1 500 000 ms
            // hits the 60 000 cap.
            if (durationMs > 0) {
                return Math.min(60000, durationMs / 3);
            }
            return 0;
        }

        public final AnimeSkipRanges defaultFor(long durationMs) {
            // Starts from all-zero windows with useDefaults true, since mask 15 zeros only the
            // four times. forDuration then fills in both windows.
            return new AnimeSkipRanges(0L, 0L, 0L, 0L, true, 15, (DefaultConstructorMarker) null).forDuration(durationMs);
        }
    }

    public final AnimeSkipRanges clearIntro() {
        // Mask 12 keeps the outro. The intro becomes 0 to 0, and useDefaults becomes false because
        // bit 16 is clear.
        return copy$default(this, 0, 0, 0, 0, false, 12, (Object) null);
    }

    public final AnimeSkipRanges clearOutro() {
        return copy$default(this, 0, 0, 0, 0, false, 3, (Object) null);
    }

    /**
     * Each set mask bit keeps this instance's field, and each clear bit takes the argument: 1
     * introStart, 2 introEnd, 4 outroStart, 8 outroEnd, 16 useDefaults. In the masked constructor
     * a set bit means the opposite: it sets the field to 0 or false.
     */
    public static AnimeSkipRanges copy$default(AnimeSkipRanges animeSkipRanges, long introStartMs, long introEndMs, long outroStartMs, long outroEndMs, boolean useDefaults, int mask, Object unused) {
        if ((mask & 1) != 0) {
            introStartMs = animeSkipRanges.introStartMs;
        }
        long newIntroStart = introStartMs;
        if ((mask & 2) != 0) {
            introEndMs = animeSkipRanges.introEndMs;
        }
        long newIntroEnd = introEndMs;
        if ((mask & 4) != 0) {
            outroStartMs = animeSkipRanges.outroStartMs;
        }
        long newOutroStart = outroStartMs;
        if ((mask & 8) != 0) {
            outroEndMs = animeSkipRanges.outroEndMs;
        }
        long newOutroEnd = outroEndMs;
        if ((mask & 16) != 0) {
            useDefaults = animeSkipRanges.useDefaults;
        }
        return animeSkipRanges.copy(newIntroStart, newIntroEnd, newOutroStart, newOutroEnd, useDefaults);
    }

    // A range is valid when it is empty, or lies within the duration and spans at most five minutes.
    public static final boolean isValidRange(long durationMs, long startMs, long endMs) {
        if (startMs == 0 && endMs == 0) {
            return true;
        }
        // For 1 500 000 ms, 1 440 000 to 1 500 000 passes. 0 to 400 000 fails because its span is
        // too long, and 10 to 10 fails because the end must come after the start.
        if (startMs < 0 || endMs <= startMs || endMs > durationMs || endMs - startMs > 300000) {
            return false;
        }
        return true;
    }

    public final AnimeSkipRanges copy(long introStartMs, long introEndMs, long outroStartMs, long outroEndMs, boolean useDefaults) {
        return new AnimeSkipRanges(introStartMs, introEndMs, outroStartMs, outroEndMs, useDefaults);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeSkipRanges)) {
            return false;
        }
        AnimeSkipRanges animeSkipRanges = (AnimeSkipRanges) obj;
        if (this.introStartMs != animeSkipRanges.introStartMs) {
            return false;
        }
        if (this.introEndMs != animeSkipRanges.introEndMs) {
            return false;
        }
        if (this.outroStartMs != animeSkipRanges.outroStartMs) {
            return false;
        }
        if (this.outroEndMs != animeSkipRanges.outroEndMs) {
            return false;
        }
        return this.useDefaults == animeSkipRanges.useDefaults;
    }

    public final long getIntroEndMs() {
        return this.introEndMs;
    }

    public final long getIntroStartMs() {
        return this.introStartMs;
    }

    public final long getOutroEndMs() {
        return this.outroEndMs;
    }

    public final long getOutroStartMs() {
        return this.outroStartMs;
    }

    public final boolean isUseDefaults() {
        return this.useDefaults;
    }

    public final int hashCode() {
        return (((((((Long.hashCode(this.introStartMs) * 31) + Long.hashCode(this.introEndMs)) * 31) + Long.hashCode(this.outroStartMs)) * 31) + Long.hashCode(this.outroEndMs)) * 31) + Boolean.hashCode(this.useDefaults);
    }

    public final AnimeSkipRanges withDefaultIntro(long durationMs) {
        if (durationMs <= 0) {
            return clearIntro();
        }
        // The intro ends at the smaller of maxSkipLength and, when an outro is set, the outro
        // start clamped to 0..durationMs. With 1 500 000 ms and an outro starting at 40 000, the
        // intro ends at 40 000, not 60 000.
        long min = Math.min(companion.maxSkipLength(durationMs), this.outroEndMs > 0 ? RangesKt.coerceIn(this.outroStartMs, 0L, durationMs) : durationMs);
        if (min <= 0) {
            return clearIntro();
        }
        return copy$default(this, 0, min, 0, 0, false, 12, (Object) null);
    }

    public final AnimeSkipRanges withDefaultOutro(long durationMs) {
        long noIntroEnd = 0;
        if (durationMs <= 0) {
            return clearOutro();
        }
        long maxSkipLength = companion.maxSkipLength(durationMs);
        // The outro starts at the later of durationMs minus maxSkipLength and the intro end
        // clamped to 0..durationMs, or 0 if there is no intro. For 1 500 000 ms that gives 1 440
        // 000.
        long max = Math.max(durationMs - maxSkipLength, this.introEndMs > 0 ? RangesKt.coerceIn(this.introEndMs, 0L, durationMs) : noIntroEnd);
        // This happens when the intro reaches the end, or when a duration under 3 ms makes
        // maxSkipLength 0.
        if (max >= durationMs) {
            return clearOutro();
        }
        // Mask 3 keeps the intro, and useDefaults becomes false.
        return copy$default(this, 0, 0, max, durationMs, false, 3, (Object) null);
    }

    // The default windows for a duration: the intro from the start and the outro up to the end,
    // each at most maxSkipLength long, marked as defaults.
    public final AnimeSkipRanges forDuration(long durationMs) {
        // The intro is computed first, against this instance's outro, and the outro is then
        // computed against the new intro end. Mask 15 keeps all four times, while useDefaults
        // becomes true.
        return copy$default(withDefaultIntro(durationMs).withDefaultOutro(durationMs), 0, 0, 0, 0, true, 15, (Object) null);
    }

    public final boolean isValidFor(long durationMs) {
        // Requires a positive duration and both windows passing isValidRange. When an outro is
        // set, the intro must also end no later than the outro starts.
        if (durationMs > 0 && isValidRange(durationMs, this.introStartMs, this.introEndMs) && isValidRange(durationMs, this.outroStartMs, this.outroEndMs) && (this.outroEndMs == 0 || this.introEndMs <= this.outroStartMs)) {
            return true;
        }
        return false;
    }

    public final String toString() {
        long introStartMs = this.introStartMs;
        long introEndMs = this.introEndMs;
        long outroStartMs = this.outroStartMs;
        long outroEndMs = this.outroEndMs;
        boolean useDefaults = this.useDefaults;
        return "AnimeSkipRanges(introStartMs=" + introStartMs + ", introEndMs=" + introEndMs + ", outroStartMs=" + outroStartMs + ", outroEndMs=" + outroEndMs + ", useDefaults=" + useDefaults + ")";
    }

    public AnimeSkipRanges(long introStartMs, long introEndMs, long outroStartMs, long outroEndMs, boolean useDefaults) {
        this.introStartMs = introStartMs;
        this.introEndMs = introEndMs;
        this.outroStartMs = outroStartMs;
        this.outroEndMs = outroEndMs;
        this.useDefaults = useDefaults;
    }

    public AnimeSkipRanges(long introStartMs, long introEndMs, long outroStartMs, long outroEndMs, boolean useDefaults, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : introStartMs, (mask & 2) != 0 ? 0 : introEndMs, (mask & 4) != 0 ? 0 : outroStartMs, (mask & 8) != 0 ? 0 : outroEndMs, (mask & 16) != 0 ? false : useDefaults);
    }
}
