// Stand-in for androidx.media3.common.PlaybackParameters (media3 is not served here).
package androidx.media3.common;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed) {
        this(speed, 1f);
    }

    public PlaybackParameters(float speed, float pitch) {
        if (!(speed > 0f)) throw new IllegalArgumentException("speed");
        this.speed = speed;
        // Any pitch is kept here, unlike the library, which also rejects a pitch that is not above
        // zero.
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackParameters && ((PlaybackParameters) o).speed == speed && ((PlaybackParameters) o).pitch == pitch;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(speed) * 31 + Float.hashCode(pitch);
    }
}
