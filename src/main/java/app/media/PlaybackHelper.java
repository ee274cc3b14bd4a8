package app.media;

import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PlaybackHelper {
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

    public static final Object retryWhileActive(y3.a_2 active, y3.a_2 operation) {
        z3.o_2.e(active, "active");
        z3.o_2.e(operation, "operation");
        boolean retriedStrategy = false;
        int emptyRetries = 0;
        while (true) {
            if (!((Boolean) active.e()).booleanValue()) {
                throw new CancellationException();
            }
            try {
                return operation.e();
            } catch (Exception e) {
                PinningManager.rethrowIfPinFailure(e);
                if (!((Boolean) active.e()).booleanValue() || (e instanceof CancellationException)) {
                    throw new CancellationException();
                } else if ((e instanceof PlayStrategyUpdatedException) && !retriedStrategy) {
                    retriedStrategy = true;
                } else if ((e instanceof NodePlaybackIdentityPendingException) || ((e instanceof PlaybackException) && m3.z_2.Y((Iterable) m3.S_2.g(new String[]{"empty_response", "empty_model"}), ((PlaybackException) e).getReason()))) {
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

    public static final boolean hasDelegation(JSONObject delegation, boolean requireRefreshSource) throws PlaybackVerificationException {
        return delegation != null && (!requireRefreshSource || PlaybackResolver.companion.readRefreshSource(delegation));
    }
}
