/*
 * Checked exception that always carries the same fixed message and takes no constructor arguments.
 */
package app.media;

public final class NodeUpstreamUnavailableException extends Exception {
	public NodeUpstreamUnavailableException() {
		super("节点上游暂不可用");
	}
}
