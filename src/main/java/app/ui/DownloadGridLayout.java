/*
 * Immutable value holding a grid's column count, tile height in dp and a compact-numeric flag.
 * equals, hashCode and toString are all built from these three fields, so two instances with the
 * same values compare equal and hash alike.
 */
package app.ui;

public final class DownloadGridLayout {
    public final boolean compactNumeric;
    public final int columns;
    public final float tileHeightDp;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadGridLayout)) {
            return false;
        }
        DownloadGridLayout downloadGridLayout = (DownloadGridLayout) other;
        // Float.compare makes NaN equal to NaN and keeps 0.0f apart from -0.0f, which agrees with
        // Float.hashCode, so equal objects share a hash.
        if (this.compactNumeric != downloadGridLayout.compactNumeric || this.columns != downloadGridLayout.columns || Float.compare(this.tileHeightDp, downloadGridLayout.tileHeightDp) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This uses the multiply-by-31 chain. For example, (true, 3, 0f) gives ((1231*31)+3)*31+0
        // = 1,183,084.
        return (((Boolean.hashCode(this.compactNumeric) * 31) + Integer.hashCode(this.columns)) * 31) + Float.hashCode(this.tileHeightDp);
    }

    @Override
    public String toString() {
        return "DownloadGridLayout(compactNumeric=" + this.compactNumeric + ", columns=" + this.columns + ", tileHeightDp=" + this.tileHeightDp + ")";
    }

    public DownloadGridLayout(boolean compactNumeric, int columns, float tileHeightDp) {
        this.compactNumeric = compactNumeric;
        this.columns = columns;
        this.tileHeightDp = tileHeightDp;
    }

    public final boolean getCompactNumeric() {
        return this.compactNumeric;
    }

    public final int getColumns() {
        return this.columns;
    }

    public final float getTileHeightDp() {
        return this.tileHeightDp;
    }
}
