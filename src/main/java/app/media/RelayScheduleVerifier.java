/*
 * Checks signed relay schedules and picks usable endpoints from them. parseAndVerify turns a raw
 * signed envelope into a RelayScheduleDocument after checking the RSA signature, the purpose, the
 * time window and every endpoint. matchesRevision and isFresh let a caller decide whether a
 * document it holds is still acceptable. filterEndpoints narrows the document's weights to the
 * endpoints the caller lists that EndpointSelector.isIpv6Endpoint accepts.
 */
package app.media;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class RelayScheduleVerifier {

    public static final RelayScheduleVerifier INSTANCE = new RelayScheduleVerifier();

    public final boolean matchesRevision(RelayScheduleDocument doc, long revision, String digest) {
        Intrinsics.checkNotNullParameter(doc, "doc");
        Intrinsics.checkNotNullParameter(digest, "digest");
        // A newer revision is accepted outright, while an equal revision needs an empty digest or
        // a matching one. Example: requested 4 against doc 5 gives true; requested 5 against doc
        // 5, with digest "ab" against "cd", gives false; requested 6 against doc 5 gives false.
        return doc.getRevision() >= revision
                && (doc.getRevision() != revision || digest.length() == 0 || Intrinsics.areEqual(digest, doc.getDigest()));
    }

    public final boolean isFresh(RelayScheduleDocument doc, long now, long receivedAt, long monotonicAgeNanos) {
        // The monotonic age must stay below the time from receipt to expiry, clamped to 0..120
        // seconds. Example: received at 1000 and expiring at 1100 gives a 100-second window, so an
        // age of 30 s passes and an age of 100 s fails. If receipt is at or after expiry, the
        // window is 0 and nothing passes.
        return doc != null
                && now >= receivedAt
                && now >= doc.getIssuedAt()
                && doc.getExpiresAt() > now
                && monotonicAgeNanos >= 0L
                && monotonicAgeNanos < TimeUnit.SECONDS.toNanos(
                        RangesKt.coerceIn(doc.getExpiresAt() - receivedAt, 0L, 120L));
    }

    public final RelayScheduleDocument parseAndVerify(String raw, PublicKey publicKey, long now)
            throws URISyntaxException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
        Intrinsics.checkNotNullParameter(raw, "raw");
        Intrinsics.checkNotNullParameter(publicKey, "key");
        // The size cap of 131072 characters is applied before any JSON parsing.
        if (raw.length() > 131072) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        JSONObject outer = new JSONObject(raw);
        // The signature covers the decoded payload bytes, not the outer JSON. Malformed Base64
        // makes the decoder throw IllegalArgumentException.
        byte[] payload = Base64.getDecoder().decode(outer.getString("payload"));
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(publicKey);
        sig.update(payload);
        boolean verified = sig.verify(Base64.getDecoder().decode(outer.getString("signature")));
        if (!verified) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        String payloadString = new String(payload, Charsets.UTF_8);
        JSONObject json = new JSONObject(payloadString);
        // Ties the signature to this document type, so a payload signed for any other purpose is
        // rejected.
        if (!Intrinsics.areEqual(json.getString("purpose"), "eldetor-relay-schedule-v1")) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        long revision = json.getLong("revision");
        long issuedAt = json.getLong("issued_at");
        long expiresAt = json.getLong("expires_at");
        // The issue time may be at most 60 s ahead of now, and the lifetime must be positive and
        // at most 120 s. Example: with now at 1000 and issue at 1050, expiry at 1160 passes (110
        // s), but expiry at 1180 fails (130 s).
        boolean validBase = revision > 0
                && issuedAt >= 0
                && issuedAt <= now + 60
                && expiresAt > now
                && expiresAt > issuedAt
                && (expiresAt - issuedAt) <= 120;
        if (!validBase) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        boolean enabled = json.getBoolean("enabled");
        JSONArray endpoints = json.getJSONArray("endpoints");
        if (endpoints.length() > 512) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Map weights = new LinkedHashMap();
        int i = 0;
        int length = endpoints.length();
        while (i < length) {
            JSONObject endpointObj = endpoints.getJSONObject(i);
            String endpoint = endpointObj.getString("endpoint");
            // Each endpoint must use https and have a non-blank host. It must have no user info,
            // query, fragment or path, and any explicit port must be within 1..65535. Any failed
            // check falls through to the throw after the loop body.
            URI uri = new URI(endpoint);
            boolean hostValid = Intrinsics.areEqual(uri.getScheme(), "https");
            if (hostValid) {
                String host = uri.getHost();
                boolean hostChecked = host != null && !StringsKt.isBlank(host);
                if (hostChecked
                        && uri.getRawUserInfo() == null
                        && uri.getRawQuery() == null
                        && uri.getRawFragment() == null) {
                    CharSequence path = uri.getPath();
                    if (path == null || path.length() == 0) {
                        if (uri.getPort() != -1) {
                            int port = uri.getPort();
                            if (port >= 1 && port < 65536) {
                                // valid explicit port
                            } else {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                        }
                        long weight = endpointObj.getLong("weight");
                        if (!(1 <= weight && weight < 1000001)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Duplicates are detected by exact string, so different spellings of the
                        // same host count as separate entries.
                        if (weights.containsKey(endpoint)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Narrowing to int cannot overflow, because the range check above caps
                        // weights at 1,000,000.
                        weights.put(endpoint, (int) weight);
                        i++;
                        continue;
                    }
                }
            }
            throw new IllegalArgumentException("Failed requirement.");
        }
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] digest = sha.digest(payload);
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        // Two lowercase hex characters per byte, so the digest is 64 characters long.
        String digestHex = ArraysKt.joinToString(digest, "", "", "", -1, "...",
                b -> {
                    int v = ((Number) b).byteValue() & 0xFF;
                    String s = String.format("%02x", Arrays.copyOf(new Object[]{v}, 1));
                    Intrinsics.checkNotNullExpressionValue(s, "format(...)");
                    return s;
                });
        return new RelayScheduleDocument(revision, issuedAt, expiresAt, enabled, weights, digestHex, raw);
    }

    public final Map filterEndpoints(RelayScheduleDocument doc, List availableEndpoints, long now) {
        Intrinsics.checkNotNullParameter(availableEndpoints, "endpoints");
        // A missing, disabled or expired document, or one issued more than 60 s ahead of now,
        // yields an empty map rather than null.
        if (doc == null) return MapsKt.emptyMap();
        if (!doc.isEnabled()) return MapsKt.emptyMap();
        if (doc.getExpiresAt() <= now) return MapsKt.emptyMap();
        if (doc.getIssuedAt() > now + 60) return MapsKt.emptyMap();
        Map weights = doc.getWeights();
        Map result = new LinkedHashMap();
        for (var entry : ((Set<Map.Entry>) weights.entrySet())) {
            String endpoint = (String) entry.getKey();
            Object weight = entry.getValue();
            // Keeps the document's order and weights, dropping entries that are missing from the
            // caller's list or that EndpointSelector.isIpv6Endpoint rejects.
            if (availableEndpoints.contains(endpoint) && EndpointSelector.INSTANCE.isIpv6Endpoint(endpoint)) {
                result.put(endpoint, weight);
            }
        }
        return result;
    }
}
