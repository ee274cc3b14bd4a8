/*
 * Immutable record that a node accepted a manifest, holding the node id, the pin version and a
 * pair digest. toJson writes these with schema number 1 and a fixed reason string, then enforces a
 * 512-byte UTF-8 limit and throws IllegalStateException above it. VersionGate reads the version to
 * decide whether to accept a newer record.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransportAcceptance {
    public final String nodeId;
    /**
     * Only this field is used by VersionGate to order acceptances.
     */
    public final long version;
    public final String pairDigest;

    public TransportAcceptance(String nodeId, long version, String pairDigest) {
        Intrinsics.checkNotNullParameter(nodeId, "nodeId");
        Intrinsics.checkNotNullParameter(pairDigest, "pairDigest");
        this.nodeId = nodeId;
        this.version = version;
        this.pairDigest = pairDigest;
    }

    public final long getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransportAcceptance)) return false;
        TransportAcceptance o = (TransportAcceptance) other;
        if (!Intrinsics.areEqual(this.nodeId, o.nodeId)) return false;
        if (this.version != o.version) return false;
        if (!Intrinsics.areEqual(this.pairDigest, o.pairDigest)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.nodeId.hashCode();
        result = 31 * result + Long.hashCode(this.version);
        result = 31 * result + this.pairDigest.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransportAcceptance(nodeId=" + this.nodeId + ", version=" + this.version + ", pairDigest=" + this.pairDigest + ")";
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject()
                    .put("schema", 1)
                    .put("node_id", this.nodeId)
                    .put("reason", "manifest_accepted")
                    .put("pin_version", this.version)
                    .put("pair_digest", this.pairDigest);
            // The size is counted in UTF-8 bytes of the compact JSON text, so a character outside
            // ASCII in nodeId or pairDigest counts as two to four bytes.
            byte[] bytes = json.toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // Exactly 512 bytes is still accepted.
            if (bytes.length <= 512) {
                return json;
            }
            throw new IllegalStateException("Check failed.");
        } catch (JSONException e) {
            // JSONException is thrown unchanged through rethrow, so callers can receive it even
            // though toJson declares no checked exception; the throw statement only satisfies
            // control flow.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased at run time, so the original exception object propagates as
        // it is.
        throw (T) thrown;
    }
}
