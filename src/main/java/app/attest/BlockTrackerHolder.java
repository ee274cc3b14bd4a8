/*
 * Holds the process-wide BlockTracker; defaults bit 1 makes it ignore the null clock and use
 * SystemClock2.
 */
package app.attest;

public final class BlockTrackerHolder {
    public static final BlockTracker blockTracker = new BlockTracker(null, 1, null);
    public static final BlockTrackerHolder INSTANCE = new BlockTrackerHolder();

    private BlockTrackerHolder() {
    }

    public final BlockTracker getBlockTracker() {
        return blockTracker;
    }
}
