package app.ui;

/** A flying danmaku as the lane allocator sees it: its first row, how many rows it covers, and where its tail is now. */
public final class LaneSlot {
    public final int row;
    public final int lanes;
    public final float right;

    public LaneSlot(int row, int lanes, float right) {
        this.row = row;
        this.lanes = lanes;
        this.right = right;
    }
}
