/*
 * Turns playback failures into the error states and messages the player screen shows. mapError
 * sorts a PlayerPlaybackError by its reason. mapThrowable scans the cause chain from
 * PlaybackErrors.getCauseChain through a fixed series of type checks, and the first rule that
 * matches wins. describeError builds a UiRequestFailure with title, detail and optional action
 * from at most eight links of a cause chain, and several mapThrowable branches take their text
 * from it. The two mappers call each other: a PlaybackException found by mapThrowable is
 * classified and sent back through mapError, and a TLS reason in mapError returns to mapThrowable
 * for two cause types. Shared builders make the fixed states, and resolveState picks among them
 * and a cached state.
 */
package app.ui;

import app.account.Strings;
import app.attest.BusinessException;
import app.attest.DefaultSettings;
import app.attest.ForbiddenException;
import app.attest.RiskRestrictedException;
import app.codec.PlaybackErrorReason;
import app.codec.PlaybackErrors;
import app.codec.PlayerPlaybackError;
import app.media.ConnectionVerifyException;
import app.media.ContentStateException;
import app.media.PlaybackVerificationException;
import app.media.NodeUpstreamUnavailableException;
import app.media.SecurityConfigStaleException;
import app.media.ServiceConfigUnavailableException;
import app.media.ServiceNotReadyException;
import app.media.ServiceRequestException;
import androidx.media3.common.PlaybackException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ErrorHandler2 {
    /**
     * Fallback state for unclassified reasons, for a mapThrowable chain in which nothing matched,
     * and for resolveState when there is no cached state.
     */
    public static final TrackInfo playbackErrorState() {
        return new TrackInfo(UiErrorType.PLAYBACK_ERROR, Strings.text("player_err_playback_title"), Strings.text("player_err_playback_detail"), Strings.text("player_err_playback_compact_title"), Strings.text("player_err_playback_compact_detail"), null, null, false, null, false, false, 2016, null);
    }

    public static final TrackInfo mapError(PlayerPlaybackError playerError, boolean online, boolean hasAlternateSource, boolean isDownloadOnly) {
        Intrinsics.checkNotNullParameter(playerError, "error");
        // Checked before the online test, so a corrupted local file is never reported as a
        // connection problem, even while offline.
        if (playerError.getReason() == PlaybackErrorReason.OFFLINE_FILE_CORRUPTED) {
            return offlineFileCorruptedState();
        }
        if (playerError.getReason() == PlaybackErrorReason.SECURITY_TLS) {
            // TLS failures are mapped by the exception that caused them, if any is known
            Throwable cause = playerError.getCause();
            if (cause != null) {
                // Three separate full passes mean priority goes by exception type, not by
                // position: a ConnectionVerifyException anywhere in the chain beats a
                // SecurityConfigStaleException nearer the top.
                List<Throwable> sourceChain = PlaybackErrors.getCauseChain(cause);
                if (!sourceChain.isEmpty()) {
                    Iterator it = sourceChain.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next() instanceof ConnectionVerifyException) {
                            // Passes the original cause, not the chain element. mapThrowable's
                            // first check matches the same ConnectionVerifyException and returns a
                            // RESTRICTED state.
                            return mapThrowable(cause, online, hasAlternateSource, isDownloadOnly);
                        }
                    }
                }
                if (!sourceChain.isEmpty()) {
                    Iterator it2 = sourceChain.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (it2.next() instanceof SecurityConfigStaleException) {
                            // mapThrowable applies its full order here. Its stale-config check is
                            // reached unless an earlier rule, such as a login or protocol
                            // exception in the same chain, matches first.
                            return mapThrowable(cause, online, hasAlternateSource, isDownloadOnly);
                        }
                    }
                }
                if (!sourceChain.isEmpty()) {
                    Iterator it3 = sourceChain.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        } else if (it3.next() instanceof ServiceNotReadyException) {
                            // describeError is called with mayHaveExecuted false, so its not-ready
                            // rule can apply and supply the title and detail.
                            UiRequestFailure failure = describeError(cause, online, false);
                            return new TrackInfo(UiErrorType.NETWORK_ERROR, failure.getTitle(), failure.getDetail(), null, null, null, null, false, null, false, false, 2040, null);
                        }
                    }
                }
            }
            // Reached when the TLS error has no cause, or when none of the three types appears in
            // the chain.
            return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_tls_title"), Strings.text("player_err_network_detail"), Strings.text("player_err_tls_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
        } else if (!online && !playerError.isLocalPlayback() && SetsKt.setOf(new PlaybackErrorReason[]{PlaybackErrorReason.SOURCE_LINK_EXPIRED, PlaybackErrorReason.SOURCE_UNAVAILABLE, PlaybackErrorReason.NETWORK, PlaybackErrorReason.NETWORK_TIMEOUT, PlaybackErrorReason.STALL_TIMEOUT}).contains(playerError.getReason())) {
            // Only remote playback with a network-type reason becomes the offline state. Local
            // playback, and reasons such as DECODE_FORMAT or RATE_LIMITED, fall through to the
            // switch. Example: NETWORK with online=false on remote playback returns offlineState.
            // The same reason with online=true reaches the switch and returns the network-error
            // state.
            return offlineState(isDownloadOnly);
        } else {
            // OFFLINE_FILE_CORRUPTED and SECURITY_TLS have already returned above, so their case
            // below only completes the switch.
            switch (playerError.getReason()) {
                case SOURCE_LINK_EXPIRED:
                case SOURCE_UNAVAILABLE:
                    // An expired link and a missing source share one state, whose wording depends
                    // on whether another source can be offered.
                    return sourceUnavailableState(hasAlternateSource);
                case RATE_LIMITED:
                    return rateLimitedState();
                case NETWORK:
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_network_title"), Strings.text("player_err_network_detail"), Strings.text("player_err_network_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
                case NETWORK_TIMEOUT:
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_network_title"), Strings.text("player_err_timeout_detail"), Strings.text("player_err_network_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
                case STALL_TIMEOUT:
                case DECODE_FORMAT:
                case NO_VIDEO_TRACK:
                case UNKNOWN:
                    return playbackErrorState();
                case OFFLINE_FILE_CORRUPTED:
                case SECURITY_TLS:
                    return playbackErrorState();
                default:
                    // Raised for any reason value not listed in the cases above.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 2 sets online=true, bit 4
     * sets hasAlternateSource=false and bit 8 sets isDownloadOnly=false. marker is not read.
     * Example: mask 6 calls mapError(error, true, false, isDownloadOnly).
     */
    public static TrackInfo mapError$default(PlayerPlaybackError playerPlaybackError, boolean online, boolean hasAlternateSource, boolean isDownloadOnly, int mask, Object marker) {
        if ((mask & 2) != 0) {
            online = true;
        }
        if ((mask & 4) != 0) {
            hasAlternateSource = false;
        }
        if ((mask & 8) != 0) {
            isDownloadOnly = false;
        }
        return mapError(playerPlaybackError, online, hasAlternateSource, isDownloadOnly);
    }

    /**
     * Order of checks: restriction, login, protocol, stale config, HTTP, service not ready, config
     * unavailable, message match, offline, content state, timeout, status code, upstream unavailable, any
     * IOException, then the generic playback error.
     */
    public static final TrackInfo mapThrowable(Throwable error, boolean online, boolean hasAlternateSource, boolean isDownloadOnly) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The chain is built once and reused by every check below. Each check is a full pass, so
        // the order of checks, not the depth of the exception, decides which state is returned.
        List<Throwable> sourceChain = PlaybackErrors.getCauseChain(error);
        if (!sourceChain.isEmpty()) {
            Iterator it = sourceChain.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Throwable cause = (Throwable) it.next();
                // Any of these three types yields a RESTRICTED state. Its until value and manual
                // flag come from describeError, whose own forbidden and risk rules read them from
                // the exception.
                if ((cause instanceof ConnectionVerifyException) || (cause instanceof ForbiddenException) || (cause instanceof RiskRestrictedException)) {
                    UiRequestFailure failure = describeError(error, online, false);
                    return new TrackInfo(UiErrorType.RESTRICTED, failure.getTitle(), failure.getDetail(), null, null, "", "", false, failure.getUntil(), failure.isManual(), false, 1048, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it3 = sourceChain.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                } else if (it3.next() instanceof DefaultSettings) {
                    UiRequestFailure failure2 = describeError(error, online, false);
                    // A LOGIN state takes its action label from describeError, whose
                    // DefaultSettings rule supplies the sign-in text. It is the only state in this
                    // class that passes true as the eighth argument.
                    return new TrackInfo(UiErrorType.LOGIN, failure2.getTitle(), failure2.getDetail(), null, null, failure2.getAction(), "", true, null, false, false, 1816, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it4 = sourceChain.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                } else if (it4.next() instanceof PlaybackVerificationException) {
                    // Uses fixed text instead of describeError, though describeError's protocol
                    // rule returns the same title and detail keys.
                    return new TrackInfo(UiErrorType.PROTOCOL_ERROR, Strings.text("playback_protocol_failed"), Strings.text("retry_update"), Strings.text("player_err_protocol_compact_title"), Strings.text("player_err_protocol_compact_detail"), null, null, false, null, false, false, 2016, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it5 = sourceChain.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    break;
                } else if (it5.next() instanceof SecurityConfigStaleException) {
                    UiRequestFailure failure3 = describeError(error, online, false);
                    return new TrackInfo(UiErrorType.PROTOCOL_ERROR, failure3.getTitle(), failure3.getDetail(), null, null, null, null, false, null, false, false, 2040, null);
                }
            }
        }
        // Collects the chain entries that are PlaybackException; only the first one is used.
        List<PlaybackException> httpErrors = new ArrayList<>();
        for (Object element : sourceChain) {
            PlaybackException candidate = element instanceof PlaybackException ? (PlaybackException) element : null;
            if (candidate != null) {
                httpErrors.add(candidate);
            }
        }
        PlaybackException httpCause = CollectionsKt.firstOrNull(httpErrors);
        if (httpCause != null) {
            // The media exception is classified into a PlayerPlaybackError and mapped again by
            // reason. This check therefore outranks every later rule, including the offline test.
            return mapError(PlaybackErrors.classifyHttpError$default(httpCause, false, 2, null), online, hasAlternateSource, isDownloadOnly);
        }
        if (!sourceChain.isEmpty()) {
            Iterator it7 = sourceChain.iterator();
            while (true) {
                if (!it7.hasNext()) {
                    break;
                } else if (it7.next() instanceof ServiceNotReadyException) {
                    UiRequestFailure failure4 = describeError(error, online, false);
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, failure4.getTitle(), failure4.getDetail(), null, null, null, null, false, null, false, false, 2040, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it8 = sourceChain.iterator();
            while (true) {
                if (!it8.hasNext()) {
                    break;
                } else if (it8.next() instanceof ServiceConfigUnavailableException) {
                    UiRequestFailure failure5 = describeError(error, online, false);
                    // Unlike the not-ready state, this one also fills the compact title and detail
                    // with the network-error keys.
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, failure5.getTitle(), failure5.getDetail(), Strings.text("player_err_network_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
                }
            }
        }
        // An error whose message equals this string resource exactly is shown as a corrupted
        // offline file.
        if (Intrinsics.areEqual(error.getMessage(), Strings.text("copy_4d5fc41cd4f2"))) {
            return offlineFileCorruptedState();
        }
        // Offline is tested only after the type-specific rules above. Restrictions, login,
        // protocol and media errors are therefore still reported while offline, and the later
        // timeout and status rules apply only when online.
        if (!online) {
            return offlineState(isDownloadOnly);
        }
        if (!sourceChain.isEmpty()) {
            Iterator it9 = sourceChain.iterator();
            while (true) {
                if (!it9.hasNext()) {
                    break;
                } else if (it9.next() instanceof ContentStateException) {
                    // A ContentStateException while online also gets the offline wording.
                    return offlineState(isDownloadOnly);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it10 = sourceChain.iterator();
            while (true) {
                if (!it10.hasNext()) {
                    break;
                } else if (it10.next() instanceof SocketTimeoutException) {
                    // Timeouts get their own detail text; any other IOException reaches only the
                    // generic network state near the end.
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_network_title"), Strings.text("player_err_timeout_detail"), Strings.text("player_err_network_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
                }
            }
        }
        // First status code found along the cause chain
        Integer status = null;
        // Stops at the first BusinessException result code or ServiceRequestException status code,
        // and any later code is ignored. Example: a chain holding ServiceRequestException(503) and
        // then BusinessException(429) yields 503, so the rate-limit state is not chosen.
        Iterator it11 = sourceChain.iterator();
        while (true) {
            if (!it11.hasNext()) {
                break;
            }
            Throwable candidate = (Throwable) it11.next();
            Integer code = null;
            if (candidate instanceof BusinessException) {
                code = Integer.valueOf(((BusinessException) candidate).getResultCode());
            } else if (candidate instanceof ServiceRequestException) {
                code = Integer.valueOf(((ServiceRequestException) candidate).getStatusCode());
            }
            if (code != null) {
                status = code;
                break;
            }
        }
        if (status != null && status.intValue() == 429) {
            return rateLimitedState();
        }
        if (status != null) {
            // Any code other than 429 means the source is unavailable, whatever its value.
            return sourceUnavailableState(hasAlternateSource);
        }
        if (!sourceChain.isEmpty()) {
            Iterator it14 = sourceChain.iterator();
            while (true) {
                if (!it14.hasNext()) {
                    break;
                } else if (it14.next() instanceof NodeUpstreamUnavailableException) {
                    return sourceUnavailableState(hasAlternateSource);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it15 = sourceChain.iterator();
            while (true) {
                if (!it15.hasNext()) {
                    break;
                } else if (it15.next() instanceof IOException) {
                    // Broadest rule: any IOException not matched by an earlier check is shown as a
                    // plain network error.
                    return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_network_title"), Strings.text("player_err_network_detail"), Strings.text("player_err_network_title"), Strings.text("player_err_network_compact_detail"), null, null, false, null, false, false, 2016, null);
                }
            }
        }
        return playbackErrorState();
    }

    /**
     * Same default bits as mapError$default: bit 2 sets online=true, bit 4 sets
     * hasAlternateSource=false and bit 8 sets isDownloadOnly=false.
     */
    public static TrackInfo mapThrowable$default(Throwable error, boolean online, boolean hasAlternateSource, boolean isDownloadOnly, int mask, Object marker) {
        if ((mask & 2) != 0) {
            online = true;
        }
        if ((mask & 4) != 0) {
            hasAlternateSource = false;
        }
        if ((mask & 8) != 0) {
            isDownloadOnly = false;
        }
        return mapThrowable(error, online, hasAlternateSource, isDownloadOnly);
    }

    /**
     * The detail comes from its own string resource. This is the only fixed state whose last
     * boolean argument is true; every other state built here passes false.
     */
    public static final TrackInfo offlineFileCorruptedState() {
        return new TrackInfo(UiErrorType.PLAYBACK_ERROR, Strings.text("player_err_offline_file_title"), Strings.text("play_341389c5fd84"), Strings.text("player_err_playback_compact_title"), Strings.text("player_err_offline_file_compact_detail"), null, null, false, null, false, true, 992, null);
    }

    public static final TrackInfo offlineState(boolean isDownloadOnly) {
        // Only the detail text changes with isDownloadOnly: it points to downloads instead of the
        // generic network detail.
        return new TrackInfo(UiErrorType.NETWORK_ERROR, Strings.text("player_err_offline_title"), Strings.text(isDownloadOnly ? "player_err_offline_downloads_detail" : "player_err_network_detail"), Strings.text("player_err_offline_title"), Strings.text("player_err_offline_compact_detail"), null, null, false, null, false, false, 2016, null);
    }

    public static final TrackInfo rateLimitedState() {
        // Typed SOURCE_UNAVAILABLE rather than NETWORK_ERROR, and reuses the source compact detail
        // as its full detail.
        return new TrackInfo(UiErrorType.SOURCE_UNAVAILABLE, Strings.text("player_err_rate_limited_title"), Strings.text("player_err_source_compact_detail"), Strings.text("player_err_rate_limited_title"), Strings.text("player_err_source_compact_detail"), null, null, false, null, false, false, 2016, null);
    }

    public static final TrackInfo sourceUnavailableState(boolean hasAlternateSource) {
        // With an alternate source, the line-switch wording is used; otherwise the plain
        // source-unavailable wording is used.
        return hasAlternateSource ? new TrackInfo(UiErrorType.SOURCE_UNAVAILABLE, Strings.text("player_err_line_title"), Strings.text("player_err_line_detail"), Strings.text("player_err_line_compact_title"), Strings.text("player_err_line_compact_detail"), null, null, false, null, false, false, 2016, null) : new TrackInfo(UiErrorType.SOURCE_UNAVAILABLE, Strings.text("player_err_source_title"), Strings.text("player_err_source_detail"), Strings.text("player_err_source_title"), Strings.text("player_err_source_compact_detail"), null, null, false, null, false, false, 2016, null);
    }

    public static final UiRequestFailure pickHigherPriority(UiRequestFailure a, UiRequestFailure b) {
        UiRequestFailure uiRequestFailure;
        // Nulls are dropped first. With none left the result is null, and with one left it is
        // returned unchanged.
        List<UiRequestFailure> failures = CollectionsKt.listOfNotNull(new UiRequestFailure[]{a, b});
        Iterator it = failures.iterator();
        if (!it.hasNext()) {
            uiRequestFailure = null;
        } else {
            UiRequestFailure maxElem = (UiRequestFailure) it.next();
            if (it.hasNext()) {
                // Restricted outranks login, which outranks everything else
                int maxPriority;
                switch (maxElem.getKind()) {
                    case RESTRICTED:
                        maxPriority = 2;
                        break;
                    case LOGIN:
                        maxPriority = 1;
                        break;
                    default:
                        maxPriority = 0;
                        break;
                }
                do {
                    UiRequestFailure e = (UiRequestFailure) it.next();
                    int priority;
                    switch (e.getKind()) {
                        case RESTRICTED:
                            priority = 2;
                            break;
                        case LOGIN:
                            priority = 1;
                            break;
                        default:
                            priority = 0;
                            break;
                    }
                    // The comparison is strict, so on a tie the earlier failure, a, is kept.
                    // Example: a=LOGIN, b=RESTRICTED returns b; a=RESTRICTED, b=RESTRICTED returns
                    // a.
                    if (maxPriority < priority) {
                        maxElem = e;
                        maxPriority = priority;
                    }
                } while (it.hasNext());
            }
            uiRequestFailure = maxElem;
        }
        return uiRequestFailure;
    }

    /**
     * Each chain follows getCause for at most eight links, stopping at null or at a
     * self-reference. Rules run in this order, and the first match wins: security check, not
     * ready, protocol, stale config, config unavailable, forbidden, risk, login, mayHaveExecuted,
     * offline, timeout, status code, IOException, then a generic message.
     */
    public static final UiRequestFailure describeError(Throwable error, boolean online, boolean mayHaveExecuted) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The security check scans its own lazy sequence before any list is built. It outranks
        // every other rule, even when mayHaveExecuted is true.
        Iterator it = SequencesKt.take(SequencesKt.generateSequence(error, CauseSelectorA.INSTANCE), 8).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Throwable candidate = (Throwable) it.next();
            if (candidate instanceof ConnectionVerifyException) {
                return new UiRequestFailure(Strings.text("security_failed"), Strings.text("check_restart"), "", ErrorKind.RESTRICTED, null, false, 48, null);
            }
        }
        // Because of the eight-link limit, a cause nested deeper than that is seen by none of the
        // rules.
        List<Throwable> sourceChain = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(error, CauseSelectorB.INSTANCE), 8));
        // The not-ready and stale-config rules apply only when the request cannot have run.
        // Otherwise these causes fall through to the later rules.
        if (!mayHaveExecuted && !sourceChain.isEmpty()) {
            Iterator it3 = sourceChain.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                } else if (it3.next() instanceof ServiceNotReadyException) {
                    return new UiRequestFailure(Strings.text("connection_pending"), Strings.text("confirm_connection"), null, null, null, false, 60, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it4 = sourceChain.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                } else if (it4.next() instanceof PlaybackVerificationException) {
                    return new UiRequestFailure(Strings.text("playback_protocol_failed"), Strings.text("retry_update"), null, null, null, false, 60, null);
                }
            }
        }
        if (!mayHaveExecuted && !sourceChain.isEmpty()) {
            Iterator it5 = sourceChain.iterator();
            while (true) {
                if (!it5.hasNext()) {
                    break;
                } else if (it5.next() instanceof SecurityConfigStaleException) {
                    return new UiRequestFailure(Strings.text("security_updated"), Strings.text("retry_latest"), null, null, null, false, 60, null);
                }
            }
        }
        if (!sourceChain.isEmpty()) {
            Iterator it6 = sourceChain.iterator();
            while (true) {
                if (!it6.hasNext()) {
                    break;
                } else if (it6.next() instanceof ServiceConfigUnavailableException) {
                    return new UiRequestFailure(Strings.text("config_unavailable"), Strings.text("check_network_retry"), null, null, null, false, 60, null);
                }
            }
        }
        List<ForbiddenException> forbiddenErrors = new ArrayList<>();
        for (Object element : sourceChain) {
            ForbiddenException candidate = element instanceof ForbiddenException ? (ForbiddenException) element : null;
            if (candidate != null) {
                forbiddenErrors.add(candidate);
            }
        }
        // Only the first ForbiddenException in the chain is read; its expiry and permanent flag
        // become the failure's until and manual values.
        ForbiddenException forbidden = CollectionsKt.firstOrNull(forbiddenErrors);
        if (forbidden != null) {
            return new UiRequestFailure(Strings.text("device_restricted"), Strings.text("device_restricted_detail"), "", ErrorKind.RESTRICTED, forbidden.getExpiresAt(), forbidden.isPermanent());
        }
        List<RiskRestrictedException> riskErrors = new ArrayList<>();
        for (Object element : sourceChain) {
            RiskRestrictedException candidate = element instanceof RiskRestrictedException ? (RiskRestrictedException) element : null;
            if (candidate != null) {
                riskErrors.add(candidate);
            }
        }
        RiskRestrictedException risk = CollectionsKt.firstOrNull(riskErrors);
        if (risk != null) {
            // The manual-block flag chooses the detail text and is also passed on as the failure's
            // manual flag.
            return new UiRequestFailure(Strings.text("account_restricted"), risk.isManualBlocked() ? Strings.text("contact_restriction") : Strings.text("access_restricted_detail"), "", ErrorKind.RESTRICTED, risk.getRestrictionUntil(), risk.isManualBlocked());
        }
        if (!sourceChain.isEmpty()) {
            Iterator it9 = sourceChain.iterator();
            while (true) {
                if (!it9.hasNext()) {
                    break;
                } else if (it9.next() instanceof DefaultSettings) {
                    // The only rule here that sets ErrorKind.LOGIN, together with a sign-in action
                    // label.
                    return new UiRequestFailure(Strings.text("login_verification"), Strings.text("login_continue"), Strings.text("sign_in"), ErrorKind.LOGIN, null, false, 48, null);
                }
            }
        }
        if (mayHaveExecuted) {
            // Once past the restriction and login rules, a request that may have run always gets
            // the unconfirmed-result message with a view-result action, whatever the network
            // state.
            return new UiRequestFailure(Strings.text("action_unconfirmed"), Strings.text("refresh_before_retry"), Strings.text("view_result"), null, null, false, 56, null);
        }
        // Checked before timeouts and status codes, so those are never described while offline.
        if (!online) {
            return new UiRequestFailure(Strings.text("offline"), Strings.text("connect_continue"), null, null, null, false, 60, null);
        }
        // Built the same way as sourceChain; the timeout, status and IOException rules below read
        // this list.
        List<Throwable> timeoutChain = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(error, CauseSelectorC.INSTANCE), 8));
        if (!timeoutChain.isEmpty()) {
            Iterator it10 = timeoutChain.iterator();
            while (true) {
                if (!it10.hasNext()) {
                    break;
                } else if (it10.next() instanceof SocketTimeoutException) {
                    return new UiRequestFailure(Strings.text("slow_connection"), Strings.text("loading_timeout"), null, null, null, false, 60, null);
                }
            }
        }
        // First status code found along the cause chain
        Integer status = null;
        // Same first-code-wins scan as in mapThrowable. Example: a chain holding
        // BusinessException(429) gives the rate-limited message, and any other code gives the
        // service-unavailable one.
        Iterator it11 = timeoutChain.iterator();
        while (true) {
            if (!it11.hasNext()) {
                break;
            }
            Throwable candidate = (Throwable) it11.next();
            Integer code = null;
            if (candidate instanceof BusinessException) {
                code = Integer.valueOf(((BusinessException) candidate).getResultCode());
            } else if (candidate instanceof ServiceRequestException) {
                code = Integer.valueOf(((ServiceRequestException) candidate).getStatusCode());
            }
            if (code != null) {
                status = code;
                break;
            }
        }
        if (status != null && status.intValue() == 429) {
            return new UiRequestFailure(Strings.text("rate_limited"), Strings.text("retry_content_kept"), null, null, null, false, 60, null);
        }
        if (status != null) {
            return new UiRequestFailure(Strings.text("service_unavailable"), Strings.text("latest_unavailable"), null, null, null, false, 60, null);
        }
        if (!timeoutChain.isEmpty()) {
            Iterator it14 = timeoutChain.iterator();
            while (true) {
                if (!it14.hasNext()) {
                    break;
                } else if (it14.next() instanceof IOException) {
                    // Any IOException that is not a socket timeout gets the generic network
                    // message.
                    return new UiRequestFailure(Strings.text("network_error"), Strings.text("check_network_retry"), null, null, null, false, 60, null);
                }
            }
        }
        // Reached only when the error is online, not executed and unrecognised.
        return new UiRequestFailure(Strings.text("cannot_load"), Strings.text("retry_content_kept"), null, null, null, false, 60, null);
    }

    /**
     * Bit 2 sets online=true and bit 4 sets mayHaveExecuted=false; marker is not read.
     */
    public static UiRequestFailure describeError$default(Throwable error, boolean online, boolean mayHaveExecuted, int mask, Object marker) {
        if ((mask & 2) != 0) {
            online = true;
        }
        if ((mask & 4) != 0) {
            mayHaveExecuted = false;
        }
        return describeError(error, online, mayHaveExecuted);
    }

    public static final TrackInfo resolveState(TrackInfo cached, boolean online, boolean currentEpisodeDownloaded, boolean isDownloadOnly) {
        // Cached RESTRICTED and LOGIN states are returned as they are, ahead of every other
        // condition, including being offline.
        if ((cached != null ? cached.getKind() : null) == UiErrorType.RESTRICTED) {
            return cached;
        }
        if ((cached != null ? cached.getKind() : null) == UiErrorType.LOGIN) {
            return cached;
        }
        // A downloaded episode in download-only mode, or a cached state whose isFatal() is true,
        // becomes the corrupted-file state before the offline check runs.
        if ((isDownloadOnly && currentEpisodeDownloaded) || (cached != null && cached.isFatal())) {
            return offlineFileCorruptedState();
        }
        if (!online) {
            return offlineState(isDownloadOnly);
        }
        // When online and nothing else applies, the cached state is kept. Example: cached=null,
        // online=true and isDownloadOnly=false returns playbackErrorState().
        return cached == null ? playbackErrorState() : cached;
    }
}
