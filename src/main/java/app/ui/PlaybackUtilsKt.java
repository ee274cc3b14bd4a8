/*
 * Helpers for the player screen with no shared state: uppercasing names, matching line and source
 * ids, deciding whether to retry, preload or recover after a failure, and picking the next line or
 * episode. Each method reads only its arguments, the current clock and the error classifiers it
 * calls, so they can be called in any order.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ranges.RangesKt;
import app.account.Strings;
import app.media.AnimeEpisode;
import app.media.AnimeLine;
import app.media.ApiResponsesKt;
import app.media.ConnectionVerifyException;
import app.media.ContentStateException;
import app.media.PlaybackVerificationException;
import app.media.SecurityConfigStaleException;
import app.media.ServiceRequestException;
import app.codec.PlaybackErrors;
import app.codec.PlayerPlaybackError;
import app.attest.BusinessException;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackUtilsKt {
    @NotNull
    public static final String toUpper(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCase = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        return upperCase;
    }

    /**
     * Returns lineId itself when some line of the episode has that id, otherwise null; a null
     * lineId therefore always yields null.
     */
    public static final String findLineText(@Nullable String lineId, @NotNull AnimeEpisode episode) {
        Object next;
        Intrinsics.checkNotNullParameter(episode, "episode");
        Iterator it = episode.getLines().iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (Intrinsics.areEqual(((AnimeLine) next).getId(), lineId)) {
                break;
            }
        }
        AnimeLine animeLine = (AnimeLine) next;
        if (animeLine != null) {
            return animeLine.getId();
        }
        return null;
    }

    public static final boolean matchesSource(@Nullable String value, @NotNull String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // A null value matches every source.
        return value == null || Intrinsics.areEqual(value, source);
    }

    public static final boolean isRetryable(boolean enabled, boolean handled, @NotNull PlayerPlaybackError error, int attempts) {
        Intrinsics.checkNotNullParameter(error, "error");
        // attempts < 1 allows a single retry: only the first failure of a retryable, unhandled
        // error qualifies.
        return enabled && !handled && error.isRetryable() && attempts < 1;
    }

    /**
     * Measures the time left outside the optional segment and compares it with a threshold.
     * Example: duration 600000 ms, segment 60000 to 150000, position 560000 gives remaining 40000;
     * limit 510000 exceeds 180000 and becomes 90000, so 40000 <= 90000 preloads.
     */
    public static final boolean shouldPreload(long duration, long position, boolean enabled, boolean playing, boolean hasNext, boolean preloaded, long segmentStart, long segmentEnd) {
        boolean isLong = true;
        if (!enabled || !playing || !hasNext || preloaded || duration <= 0) {
            return false;
        }
        long clampedPosition = RangesKt.coerceIn(position, 0L, duration);
        // A segment counts only if it starts after 0, ends after its start and ends within the
        // duration; otherwise its length is 0.
        boolean hasSegment = segmentStart > 0 && segmentEnd > segmentStart && segmentEnd <= duration;
        long segmentLength = hasSegment ? segmentEnd - segmentStart : 0L;
        // Before the segment, its length is subtracted from what is left; inside it, time is
        // counted from its end; after it, the result is plain duration minus position.
        long remaining = hasSegment ? clampedPosition < segmentStart ? RangesKt.coerceAtLeast((duration - clampedPosition) - segmentLength, 0L) : clampedPosition < segmentEnd ? RangesKt.coerceAtLeast(duration - segmentEnd, 0L) : RangesKt.coerceAtLeast(duration - clampedPosition, 0L) : RangesKt.coerceAtLeast(duration - clampedPosition, 0L);
        long limit = RangesKt.coerceAtLeast(duration - segmentLength, 1L);
        long longDuration = 180000;
        // Long content: within the last 90 s; otherwise within the last third.
        if (limit > longDuration) {
            limit = 90000;
        } else {
            isLong = false;
        }
        // Short example: duration 120000 with no segment gives limit 120000 and a threshold of
        // 40000, so position 90000, with 30000 left, preloads.
        return remaining <= limit / (isLong ? 1L : 3L);
    }

    /**
     * Returns true only when every veto below passes; the checks run from the cheap flags to the
     * two error classifiers, and any single match returns false.
     */
    public static final boolean isRecoverable(@NotNull Throwable failure, boolean skip, boolean enabled) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        if (skip || !enabled || (failure instanceof CancellationException) || Intrinsics.areEqual(failure.getMessage(), Strings.text(""))) {
            return false;
        }
        List<Throwable> causes = PlaybackErrors.getCauseChain(failure);
        if (!causes.isEmpty()) {
            for (Throwable cause : causes) {
                if (cause instanceof ContentStateException) {
                    return false;
                }
            }
        }
        // A non-null retry info, computed against the current time in seconds, also ends recovery
        // here.
        if (ApiResponsesKt.toRetryInfo(failure, System.currentTimeMillis() / 1000) != null) {
            return false;
        }
        // Rate limits and cooldowns are not retried.
        for (Throwable cause : causes) {
            ServiceRequestException serviceRequestException = cause instanceof ServiceRequestException ? (ServiceRequestException) cause : null;
            if (serviceRequestException != null && serviceRequestException.getStatusCode() == 429) {
                return false;
            }
            BusinessException businessException = cause instanceof BusinessException ? (BusinessException) cause : null;
            if (businessException != null && businessException.resultCode == 429) {
                return false;
            }
            if (Intrinsics.areEqual(businessException != null ? businessException.code : null, "playback_retry_cooldown")) {
                return false;
            }
        }
        for (Throwable cause : causes) {
            // Connection, security-config and playback verification failures anywhere in the chain
            // are not recovered.
            if ((cause instanceof ConnectionVerifyException) || (cause instanceof SecurityConfigStaleException) || (cause instanceof PlaybackVerificationException)) {
                return false;
            }
        }
        // Both classifiers must agree: describeError must report neither RESTRICTED nor LOGIN, and
        // mapThrowable must not report RESTRICTED.
        UiRequestFailure errorInfo = ErrorHandler2.describeError(failure, enabled, false);
        if (errorInfo.getKind() != ErrorKind.RESTRICTED && errorInfo.getKind() != ErrorKind.LOGIN) {
            return ErrorHandler2.mapThrowable(failure, enabled, false, false).getKind() != UiErrorType.RESTRICTED;
        }
        return false;
    }

    /**
     * Returns the line after currentId, wrapping to the first; an unknown or null currentId yields
     * the second line, and lists of 0 or 1 lines yield null. With ids A, B, C and current C, i is
     * 2 and (2 + 1) % 3 selects A.
     */
    public static final AnimeLine nextLine(@NotNull List<AnimeLine> lines, String currentId) {
        if (lines.size() <= 1) {
            return null;
        }
        int i = 0;
        Iterator<AnimeLine> it = lines.iterator();
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(it.next().getId(), currentId)) {
                break;
            }
            i++;
        }
        return lines.get((i >= 0 ? (i + 1) % lines.size() : 1) % lines.size());
    }

    /**
     * Searches forward only, without wrapping, for the first later episode that has lines and a
     * different id; a missing currentId or no such episode returns null.
     */
    public static final AnimeEpisode nextEpisode(@NotNull List<AnimeEpisode> episodes, @NotNull String currentId) {
        Intrinsics.checkNotNullParameter(episodes, "episodes");
        Intrinsics.checkNotNullParameter(currentId, "currentId");
        Iterator<AnimeEpisode> it = episodes.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(it.next().getId(), currentId)) {
                break;
            }
            i++;
        }
        if (i < 0) {
            return null;
        }
        int i2 = i + 1;
        int size = episodes.size();
        while (i2 < size) {
            AnimeEpisode animeEpisode = episodes.get(i2);
            if (!Intrinsics.areEqual(animeEpisode.getId(), currentId) && !animeEpisode.getLines().isEmpty()) {
                return animeEpisode;
            }
            i2++;
        }
        return null;
    }
}
