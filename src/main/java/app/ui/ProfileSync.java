/*
 * Works out one-shot skip targets for an intro range and an outro range. nextSkipTarget caches the
 * ranges for each media duration from a DurationRangeSource and uses two flags so that each range
 * can trigger at most once.
 */
package app.ui;

public final class ProfileSync {
    public boolean endThresholdFired;
    public long lastDuration;
    public final DurationRangeSource durationSource;
    public boolean startThresholdFired;
    public AnimeSkipRanges currentWindow = new AnimeSkipRanges(0L, 0L, 0L, 0L, false, 31, null);

    public ProfileSync(DurationRangeSource durationSource) {
        this.durationSource = durationSource;
    }

    // Position to jump to the first time playback reaches the intro or outro range, or null
    public final Long nextSkipTarget(long position, long duration) {
        DurationRangeSource source = this.durationSource;
        if (source != null && position >= 0L && duration > 0L) {
            // Ranges are fetched again only when the duration changes; the fired flags are kept.
            if (this.lastDuration != duration) {
                currentWindow = source.rangesFor(duration);
                this.lastDuration = duration;
            }
            if (!startThresholdFired && position >= currentWindow.introStartMs) {
                startThresholdFired = true;
                // The flag is set even when the position is already past the range end, so a late
                // arrival never jumps. Example: with an intro from 5000 to 90000, position 6000
                // returns 90000, while position 95000 marks the intro done without a target.
                if (position < currentWindow.introEndMs) {
                    return currentWindow.introEndMs;
                }
            }
            if (!endThresholdFired && position >= currentWindow.outroStartMs) {
                endThresholdFired = true;
                if (position < currentWindow.outroEndMs) {
                    return currentWindow.outroEndMs;
                }
            }
        }
        return null;
    }
}
