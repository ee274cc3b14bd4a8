/*
 * Immutable rectangle given by four edge coordinates, with equality and hashing based on all four
 * edges and derived sizes that never go negative.
 */
package app.ui;

import kotlin.ranges.RangesKt;

public final class QrSensorRect {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public QrSensorRect(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getWidth() {
        // Clamped at zero, so inverted edges give an empty size: left 10 and right 4 yield 0
        // rather than -6.
        return RangesKt.coerceAtLeast(this.right - this.left, 0);
    }

    public final int getHeight() {
        // Uses the same clamp as the width, so top 50 and bottom 20 give 0.
        return RangesKt.coerceAtLeast(this.bottom - this.top, 0);
    }

    @Override
    public String toString() {
        return "QrSensorRect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    @Override
    public int hashCode() {
        // Combines the edges with multiplier 31 in the same order that equals compares them, so
        // equal rectangles get equal hashes.
        int result = Integer.hashCode(this.left);
        result = result * 31 + Integer.hashCode(this.top);
        result = result * 31 + Integer.hashCode(this.right);
        result = result * 31 + Integer.hashCode(this.bottom);
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // Null and objects of any other type are never equal.
        if (!(other instanceof QrSensorRect)) return false;
        final QrSensorRect rect = (QrSensorRect) other;
        if (this.left != rect.left) return false;
        if (this.top != rect.top) return false;
        if (this.right != rect.right) return false;
        return this.bottom == rect.bottom;
    }
}
