/*
 * Helpers for the playback fetch. They build the capability list sent with ticket and play
 * requests, and retry an operation a few times for known transient failures while it is still
 * active. They also decide whether a ticket's delegation may be used.
 */
package app.media;

import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PlaybackHelper {
    /**
     * Always starts with the node upstream fallback entry and adds exactly one of the two
     * edition-specific entries. One more entry is added when the native decoder is available.
     */
    public static final JSONArray buildCapabilities(boolean international, boolean vvdecAvailable) {
        JSONArray capabilities = new JSONArray();
        capabilities.put("node-upstream-fallback-v1");
        if (!international) {
            capabilities.put("client-upstream-hg-v1");
        }
        if (international) {
            capabilities.put("pd-dual-track-v1");
        }
        if (vvdecAvailable) {
            capabilities.put("");
        }
        return capabilities;
    }

    /**
     * Checks active before every attempt. Each failure first goes to
     * PinningManager.rethrowIfPinningError, which may throw it onward. After that, cancellation,
     * or any failure while inactive, surfaces as CancellationException.
     */
    public static final Object retryWhileActive(kotlin.jvm.functions.Function0 active, kotlin.jvm.functions.Function0 operation) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(active, "active");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "operation");
        boolean retriedStrategy = false;
        int emptyRetries = 0;
        while (true) {
            if (!((Boolean) active.invoke()).booleanValue()) {
                throw new CancellationException();
            }
            try {
                return operation.invoke();
            } catch (Exception e) {
                PinningManager.rethrowIfPinningError(e);
                if (!((Boolean) active.invoke()).booleanValue() || (e instanceof CancellationException)) {
                    throw new CancellationException();
                } else if ((e instanceof PlayStrategyUpdatedException) && !retriedStrategy) {
                    retriedStrategy = true;
                } else if ((e instanceof NodePlaybackIdentityPendingException) || ((e instanceof PlaybackException) && kotlin.collections.CollectionsKt.contains((Iterable) kotlin.collections.SetsKt.setOf(new String[]{"empty_response", "empty_model"}), ((PlaybackException) e).getReason()))) {
                    emptyRetries++;
                    if (emptyRetries >= 3) {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * With requireRefreshSource false, only non-null matters. With true, the delegation must also
     * report a refresh source, and reading it may throw PlaybackVerificationException.
     */
    public static final boolean hasDelegation(JSONObject delegation, boolean requireRefreshSource) throws PlaybackVerificationException {
        return delegation != null && (!requireRefreshSource || PlaybackResolver.Companion.readRefreshSource(delegation));
    }
}
