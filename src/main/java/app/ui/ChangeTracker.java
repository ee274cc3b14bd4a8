/*
 * Tracks whether a float value needs reprocessing. The dirty flag starts true and is set again by
 * markDirty, by a change larger than 0.001, or by a final status. consumeDirty reports the flag
 * and clears it.
 */
package app.ui;

public final class ChangeTracker {
    public boolean dirty = true;
    public float lastValue;

    public ChangeTracker(float value) {
        this.lastValue = value;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public final void updateValue(float value) {
        // Small steps are ignored and lastValue is kept: going from 1.0 to 1.0005 leaves it at
        // 1.0, so repeated tiny drifts still trip the check once they add up past 0.001.
        if (Math.abs(value - this.lastValue) > 0.001f) {
            this.lastValue = value;
            this.dirty = true;
        }
    }

    public final void onFlagChanged(int status) {
        if (PlaybackLoaderKt.isFinalStatus(status)) {
            this.dirty = true;
        }
    }

    public final boolean consumeDirty(boolean requested, boolean forced) {
        boolean result = this.dirty || requested || forced;
        // Cleared even when only requested or forced made the result true.
        this.dirty = false;
        return result;
    }
}
