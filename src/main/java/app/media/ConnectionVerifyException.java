/*
 * Exception for a failed secure-connection check that carries a reason code, the node being
 * checked and a timeout in milliseconds. Its message text is fixed and includes none of these
 * values.
 */
package app.media;

import java.io.IOException;

public final class ConnectionVerifyException extends IOException {
    public final String nodeId;
    public final long timeoutMillis;
    public final String reason;

    public ConnectionVerifyException(String reason, String nodeId, long timeoutMillis) {
        super("安全连接校验失败（S07）");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nodeId, "nodeId");
        this.reason = reason;
        this.nodeId = nodeId;
        this.timeoutMillis = timeoutMillis;
    }

    public ConnectionVerifyException(String reason, String nodeId, long timeoutMillis, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each set bit of mask swaps in a default: bit 1 gives reason "tls_invalid", bit 2 gives
        // nodeId "unknown", and bit 4 gives a timeout of 0.
        this((mask & 1) != 0 ? "tls_invalid" : reason, (mask & 2) != 0 ? "unknown" : nodeId, (mask & 4) != 0 ? 0L : timeoutMillis);
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getNodeId() {
        return this.nodeId;
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }
}
