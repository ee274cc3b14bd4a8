package app.ui;

import java.util.List;

/**
 * Picks the rows for a new danmaku. The rows setting (1..5) gives the part of the view, in fifths,
 * that danmaku may use. A row is free when every flight on it has its tail at least [gap] inside
 * the right edge; the topmost free run of [lanes] rows is taken. With [allowRowReuse] and no free
 * run, the run whose tails are furthest left is taken; otherwise there is no room (null).
 */
public final class LaneAllocator {
    private LaneAllocator() {
    }

    public static Integer allocate(int rows, int width, int height, float rowHeight, float gap, int lanes, List<LaneSlot> slots, boolean allowRowReuse) {
        int usable = (int) Math.floor(height * Math.max(1, Math.min(rows, 5)) / 5f / rowHeight);
        if (rowHeight <= 0f || lanes > Math.max(usable, 1)) {
            return usable >= 1 && allowRowReuse ? 0 : null;
        }
        Integer best = null;
        float bestTail = Float.MAX_VALUE;
        for (int row = 0; row + lanes <= Math.max(usable, 1); row++) {
            float tail = Float.NEGATIVE_INFINITY;
            for (LaneSlot slot : slots) {
                if (slot.row < row + lanes && row < slot.row + slot.lanes) tail = Math.max(tail, slot.right);
            }
            if (tail + gap <= width) return row;
            if (tail < bestTail) {
                bestTail = tail;
                best = row;
            }
        }
        return allowRowReuse ? best : null;
    }
}
