/*
 * Classifies failures for the UI by walking an exception's cause chain. One walk decides whether a
 * failure is a retryable network problem, another whether it means access was refused, and a third
 * method maps a throwable to a UiRequestFailure. Two small functions turn the region-check outcome
 * into a GateState and move Ready back to Checking when verification is lost. Every method is
 * static and keeps no state, and each chain walk builds its sequence with generateSequence and a
 * cause-step singleton, so the error itself always comes first.
 */
package app.ui;

import app.attest.BusinessException;
import app.attest.ServerErrorException;
import app.account.Strings;
import app.media.ConnectionVerifyException;
import app.media.ContentMarketChoices;
import app.media.RegionAccessException;
import app.media.SecurityConfigStaleException;
import app.media.ServiceConfigUnavailableException;
import app.media.ServiceNotReadyException;
import app.media.ServiceRequestException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public abstract class ErrorClassifier {
    public static final boolean isTransientNetworkError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The list holds the error and then each cause, stopping at a null cause; taking 9 lets
        // the size test below reject chains deeper than 8, e.g. 9 nested throwables give size 9
        // and return false.
        List list = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(error, CauseChainNetwork.INSTANCE), 9));
        if (list.size() <= 8) {
            boolean networkCause = false;
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    // Each of these eight exclusion passes scans the whole list and returns false
                    // on a match at any depth, and all of them run before the network check, so
                    // e.g. an SSLException wrapping a SocketException is still not transient.
                    if (((Throwable) iterator.next()) instanceof BusinessException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof ServiceRequestException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof ServiceNotReadyException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof SecurityConfigStaleException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof ConnectionVerifyException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof SSLException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof GeneralSecurityException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Throwable) iterator.next()) instanceof CancellationException) {
                        return false;
                    }
                }
            }
            if (!list.isEmpty()) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Throwable cause = (Throwable) iterator.next();
                    // Any one of these types at any depth makes the failure transient;
                    // InterruptedIOException also covers its subclass SocketTimeoutException.
                    if (cause instanceof SocketException ? true : cause instanceof UnknownHostException ? true : cause instanceof InterruptedIOException ? true : cause instanceof EOFException ? true : cause instanceof ServiceConfigUnavailableException) {
                        networkCause = true;
                        break;
                    }
                }
            } else {
                networkCause = false;
            }
            // Without a known network cause, only a plain IOException at the root counts as transient
            if (!networkCause && !Intrinsics.areEqual(CollectionsKt.last(list).getClass(), IOException.class)) {
                // The root test compares exact classes, so a root FileNotFoundException with no
                // network cause returns false, while a bare IOException root returns true.
                return false;
            }
            return true;
        }
        return false;
    }

    public static final UiRequestFailure toErrorState(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only region-access failures get the fixed region-verification title and retry text;
        // every other throwable is described by ErrorHandler2 with its default options.
        return error instanceof RegionAccessException ? new UiRequestFailure(Strings.text("region_verification_title"), Strings.text("check_network_retry"), null, null, null, false, 60, null) : ErrorHandler2.describeError$default(error, false, false, 6, null);
    }

    /**
     * Checks run in a fixed order: an unfinished check wins over everything, then an explicit
     * region denial, then a failed verification with no choices; e.g. finished, choices null and
     * verificationFailed false give Ready.
     */
    public static final GateState resolveGateState(boolean checkFinished, ContentMarketChoices contentMarketChoices, boolean verificationFailed) {
        if (!checkFinished) {
            return GateState.Checking;
        }
        if (contentMarketChoices != null && !contentMarketChoices.getRegionAllowed()) {
            return GateState.RegionDenied;
        }
        if (contentMarketChoices == null && verificationFailed) {
            return GateState.VerificationRetry;
        }
        return GateState.Ready;
    }

    public static final GateState recheckGate(GateState gate, boolean verified) {
        Intrinsics.checkNotNullParameter(gate, "gate");
        // Only Ready is moved back to Checking when verification is missing; any other state
        // passes through unchanged.
        return (gate == GateState.Ready && !verified) ? GateState.Checking : gate;
    }

    public static final boolean isAccessDenied(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only the error and its first 7 causes are examined; unlike the transient check, a deeper
        // chain is not rejected, and its extra causes are ignored. The first element that matches
        // any rule returns true.
        Iterator iterator = SequencesKt.take(SequencesKt.generateSequence(error, CauseChainAuth.INSTANCE), 8).iterator();
        while (iterator.hasNext()) {
            Throwable cause = (Throwable) iterator.next();
            if (cause instanceof ServerErrorException) {
                return true;
            }
            if (cause instanceof BusinessException) {
                // A BusinessException or ServiceRequestException whose code is outside the fixed
                // set moves on to the next cause without reaching the security-type test below;
                // e.g. code 500 continues the walk, while 403 returns true.
                if (!SetsKt.setOf(new Integer[]{401, 403, 426, 451}).contains(((BusinessException) cause).getResultCode())) {
                    continue;
                } else {
                    return true;
                }
            }
            if (cause instanceof ServiceRequestException) {
                if (!SetsKt.setOf(new Integer[]{401, 403, 426, 451}).contains(((ServiceRequestException) cause).getStatusCode())) {
                    continue;
                } else {
                    return true;
                }
            }
            // Connection-verification, SSL and general security failures count as access denial
            // here, while the transient check treats these same types as not retryable.
            if (!(cause instanceof ConnectionVerifyException ? true : cause instanceof SSLException)) {
                if (!(cause instanceof GeneralSecurityException)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }
}
