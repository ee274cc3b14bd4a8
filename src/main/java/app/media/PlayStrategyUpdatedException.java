/*
 * Checked exception that always carries the same fixed message and takes no constructor arguments.
 */
package app.media;

public final class PlayStrategyUpdatedException extends Exception {
	public PlayStrategyUpdatedException() {
		super("播放策略已更新");
	}
}
