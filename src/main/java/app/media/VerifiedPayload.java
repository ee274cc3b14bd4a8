package app.media;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import org.json.JSONObject;

/**
 * A discovery configuration that passed its signature check and was parsed: when it was issued,
 * the transport policy it carries (revision, mode, expiry, origins), the API endpoints (mirrors)
 * in the signed order, and the policy document rebuilt as JSON.
 */
public final class VerifiedPayload {
    public final long issuedAt;
    public final TransportPolicy policy;
    public final List<String> endpoints;
    public final JSONObject json;

    public VerifiedPayload(long issuedAt, TransportPolicy policy, List<String> endpoints, JSONObject json) {
        this.issuedAt = issuedAt;
        this.policy = policy;
        this.endpoints = endpoints;
        this.json = json;
    }

    public final long getIssuedAt() {
        return issuedAt;
    }

    public final TransportPolicy getPolicy() {
        return policy;
    }

    public final List<String> getEndpoints() {
        return endpoints;
    }

    /** The distinct hosts of the endpoints, in endpoint order. */
    public final List<String> getHosts() {
        Set<String> hosts = new LinkedHashSet<>();
        for (String endpoint : endpoints) {
            hosts.add(HttpUrl.get(endpoint).host());
        }
        return new ArrayList<>(hosts);
    }

    public final JSONObject getJson() {
        return json;
    }
}
