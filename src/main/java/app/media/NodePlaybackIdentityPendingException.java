/*
 * Checked exception with a fixed Chinese message and no cause.
 */
package app.media;

public final class NodePlaybackIdentityPendingException extends Exception {
    public NodePlaybackIdentityPendingException() {
        super("节点播放身份待恢复");
    }
}
