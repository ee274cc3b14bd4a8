/*
 * Immutable pair of a playback point and an autoPlay flag, compared by value on both fields.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeResumeSelection {

    public final PlaybackState point;

    public final boolean autoPlay;

    public AnimeResumeSelection(PlaybackState point, boolean autoPlay) {
        // point is required; a null throws before any field is set.
        Intrinsics.checkNotNullParameter(point, "point");
        this.point = point;
        this.autoPlay = autoPlay;
    }

    public final boolean getAutoPlay() {
        return this.autoPlay;
    }

    public final PlaybackState getPoint() {
        return this.point;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeResumeSelection)) {
            return false;
        }
        AnimeResumeSelection animeResumeSelection = (AnimeResumeSelection) obj;
        // Equal only when the points are equal and the flags match.
        return !Intrinsics.areEqual(this.point, animeResumeSelection.point) ? false : this.autoPlay == animeResumeSelection.autoPlay;
    }

    public int hashCode() {
        // Hash is point's hash times 31 plus the flag's hash, consistent with equals.
        return (this.point.hashCode() * 31) + Boolean.hashCode(this.autoPlay);
    }

    public String toString() {
        return "AnimeResumeSelection(point=" + this.point + ", autoPlay=" + this.autoPlay + ')';
    }
}
