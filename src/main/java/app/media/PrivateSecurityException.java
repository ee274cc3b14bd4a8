/*
 * IOException raised when a private secure connection check fails. It carries the reason, the node
 * id and a timestamp, and its message embeds the reason.
 */
package app.media;

import java.io.IOException;

public final class PrivateSecurityException extends IOException {
    public final String nodeId;
    public final String reason;
    public final long timestamp;

    public PrivateSecurityException(String reason, String nodeId, long timestamp) {
        // The message is built before the null checks below, which still reject a null reason or
        // node id.
        super("私有安全连接校验失败（" + reason + "）");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nodeId, "nodeId");
        this.reason = reason;
        this.nodeId = nodeId;
        this.timestamp = timestamp;
    }

    public final String getNodeId() {
        return this.nodeId;
    }

    public final String getReason() {
        return this.reason;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
