/*
 * Checks and rebuilds a cached discovery state. validateCachedState uses the envelope's prefix to
 * decide whether a stored state is reused, and verifyPendingBootstrap checks a pending bootstrap
 * record. applyDiscovery verifies a freshly fetched record and body and builds the next state, and
 * verifyCachedState verifies a stored state again. Signature checks go to a PinVerifier built from
 * the caller's key, and both verifying paths reject a time earlier than the state's last check.
 */
package app.media;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CacheEntryCodec {
    public static final CacheEntryCodec INSTANCE = new CacheEntryCodec();

    /**
     * Drops every double quote and every char the CharsKt.isWhitespace test accepts. The remaining chars keep
     * their order.
     */
    public final String stripQuotesAndWhitespace(String txt) {
        // For example the text "a b", quotes included, becomes ab.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(txt, "txt");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < txt.length(); i++) {
            char ch = txt.charAt(i);
            if (ch != '\"' && !kotlin.text.CharsKt.isWhitespace(ch)) {
                sb.append(ch);
            }
        }
        String string = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    // Returns the state when its cached envelope may be reused, null when it has to be discarded.
    public final DiscoveryCacheState validateCachedState(DiscoveryCacheState discoveryCacheState) {
        try {
            boolean valid;
            if (discoveryCacheState == null) {
                return null;
            }
            // An empty envelope with a pending bootstrap is returned as is. An empty envelope
            // without one falls through to the unknown-protocol exception.
            if (discoveryCacheState.getEnvelope().length() == 0) {
                String pendingBootstrap = discoveryCacheState.getPendingBootstrap();
                if (pendingBootstrap.length() > 0) {
                    return discoveryCacheState;
                }
            }
            // Leading quotes are dropped before the prefix checks, so a quoted envelope is judged
            // the same as an unquoted one.
            String envelope = kotlin.text.StringsKt.trimStart(discoveryCacheState.getEnvelope(), '\"');
            if (kotlin.text.StringsKt.startsWith(envelope, "DJ1:", false)) {
                return null;
            }
            // A JSON envelope needs a non-empty signature and a Base64 payload with purpose
            // eldetor-discovery-v1 and protocol 1. When these pass the method returns null, and
            // when they fail it throws IllegalArgumentException.
            if (kotlin.text.StringsKt.startsWith(envelope, "{", false)) {
                JSONObject json = new JSONObject(envelope);
                String string = json.getString("signature");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                if (string.length() <= 0) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                byte[] payloadBytes = Base64.getDecoder().decode(json.getString("payload"));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(payloadBytes, "decode(...)");
                JSONObject payloadJson = new JSONObject(new String(payloadBytes, kotlin.text.Charsets.UTF_8));
                valid = kotlin.jvm.internal.Intrinsics.areEqual(payloadJson.getString("purpose"), "eldetor-discovery-v1") && payloadJson.getInt("protocol") == 1;
                if (!valid) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return null;
            } else if (!kotlin.text.StringsKt.startsWith(envelope, "DB1:", false)) {
                throw new IllegalArgumentException("未知寻址缓存协议");
            }
            return discoveryCacheState;
        } catch (Throwable thrown) {
            // Parsing and decoding errors propagate unchanged instead of becoming null.
            throw sneakyThrow(thrown);
        }
    }

    public final VerifiedPayload verifyPendingBootstrap(DiscoveryCacheState discoveryCacheState, byte[] key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // With no state or an empty pending bootstrap there is nothing to verify, so the method
        // returns null.
        if (discoveryCacheState != null && discoveryCacheState.getPendingBootstrap().length() != 0) {
            PinVerifier pinVerifier = new PinVerifier(key);
            String pendingBootstrap = discoveryCacheState.getPendingBootstrap();
            long pendingChecked = discoveryCacheState.getPendingChecked();
            long highest = discoveryCacheState.getHighest();
            VerifiedPayload verified = pinVerifier.verifySingle(pendingBootstrap, pendingChecked, highest);
            // The bootstrap is accepted in enforce mode alone, with an expiry later than the
            // highest expiry seen so far; otherwise the method throws.
            if (kotlin.jvm.internal.Intrinsics.areEqual(verified.getPolicy().getMode(), "enforce") && verified.getPolicy().getExpires() > highest) {
                return verified;
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        return null;
    }

    public final DiscoveryCacheState applyDiscovery(String txt, byte[] body, byte[] key, long now, DiscoveryCacheState discoveryCacheState) {
        String digest;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(txt, "txt");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // A check time older than the previous one is rejected, so the clock must not go backwards
        // between refreshes. Without a prior state, rotation starts from highest 0 and an empty
        // digest.
        if (discoveryCacheState != null && now < discoveryCacheState.getChecked()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        AcceptedDiscoveryConfiguration accepted = new PinVerifier(key).verifyRotation(txt, body, now, discoveryCacheState != null ? discoveryCacheState.getHighest() : 0L, (discoveryCacheState == null || (digest = discoveryCacheState.getDigest()) == null) ? "" : digest);
        String preferred = discoveryCacheState != null ? discoveryCacheState.getPreferred() : null;
        if (preferred == null) {
            preferred = "";
        }
        // The previous preferred endpoint survives only if the accepted document still lists it;
        // otherwise it resets to the empty string.
        if (!accepted.getDocument().getEndpoints().contains(preferred)) {
            preferred = null;
        }
        if (preferred == null) {
            preferred = "";
        }
        // The new state records the fetched text, the accepted expiry and digest, the current time
        // and the body as Base64. The copy below fills in its address map.
        DiscoveryCacheState state = new DiscoveryCacheState(txt, accepted.getDocument().getPolicy().getExpires(), accepted.getDigest(), now, preferred, null, Base64.getEncoder().encodeToString(body), accepted.getDocument().getPolicy().getExpires(), accepted.getDigest(), now, now, null, 0L, 6176, null);
        Map map = discoveryCacheState != null ? discoveryCacheState.getAddresses() : null;
        Map addresses;
        if (map != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Cached host answers are kept only while valid for the new digest, issue time and
                // current time, in their original order.
                if (((HostAnswer) entry.getValue()).isValid(accepted.getDigest(), accepted.getDocument().getIssuedAt(), now)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            addresses = linkedHashMap;
        } else {
            addresses = kotlin.collections.MapsKt.emptyMap();
        }
        DiscoveryCacheState updated = DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null, addresses, null, 0L, null, 0L, 0L, null, 0L, 8159, null);
        CacheCodec.INSTANCE.serialize(updated);
        return updated;
    }

    public final AcceptedDiscoveryConfiguration verifyCachedState(DiscoveryCacheState state, byte[] key, long now) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        if (now < state.getChecked()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        CacheCodec.INSTANCE.serialize(state);
        // The stored transport envelope is decoded from Base64 and verified again against the
        // stored highest expiry and digest.
        return new PinVerifier(key).verifyRotation(state.getEnvelope(), Base64.getDecoder().decode(state.getTransportEnvelope()), now, state.getHighest(), state.getDigest());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
