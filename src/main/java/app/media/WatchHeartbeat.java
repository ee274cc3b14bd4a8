/*
 * Immutable watch-progress sample that becomes a JSON heartbeat for a playback session. toJson
 * checks the session id and the sample's ranges first and only then builds a nested object, so a
 * sample out of range never produces JSON. equals, hashCode and toString cover all seven fields.
 */
package app.media;

import org.json.JSONObject;
import kotlin.text.Regex;

public final class WatchHeartbeat {
    public final long sequence;
    public final long positionMs;
    /**
     * Playback speed in thousandths, so 1.5x is 1500.
     */
    public final int speedMilli;
    public final boolean foreground, playing, buffering, seeking;
    public WatchHeartbeat(long sequence, long positionMs, int speedMilli, boolean foreground, boolean playing, boolean buffering, boolean seeking) {
        this.sequence = sequence;
        this.positionMs = positionMs;
        this.speedMilli = speedMilli;
        this.foreground = foreground;
        this.playing = playing;
        this.buffering = buffering;
        this.seeking = seeking;
    }

    public final long getSequence() {
        return sequence;
    }

    public final JSONObject toJson(String sessionId) {
        try {
            // The session id must be exactly 32 lowercase hex characters; uppercase letters or a
            // 31-character id throw.
            if (!new Regex("[a-f0-9]{32}").matches(sessionId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Position up to one day; speed from 0.25x to 4x in thousandths.
            if (!((sequence > 0L) && ((0L <= positionMs) && ((positionMs < 86400001L) && ((250 <= speedMilli) && (speedMilli < 4001)))))) {
                // Bounds are inclusive: positionMs 86400000 and speedMilli 4000 pass, 86400001 and
                // 4001 throw, and sequence must be at least 1.
                throw new IllegalArgumentException("Failed requirement.");
            }
            // JSONObject.put returns the object it was called on, so the chains build {session_id,
            // sample} in place and heartbeat is the same object as session_id.
            JSONObject session_id = new JSONObject().put("session_id", sessionId);
            JSONObject sample = new JSONObject().put("sequence", sequence).put("position_ms", positionMs).put("speed_milli", speedMilli).put("foreground", foreground).put("playing", playing).put("buffering", buffering).put("seeking", seeking);
            JSONObject heartbeat = session_id.put("sample", sample);
            return heartbeat;
        } catch (Throwable thrown) {
            // Validation and JSON errors escape unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchHeartbeat)) {
            return false;
        }
        WatchHeartbeat that = (WatchHeartbeat) other;
        if (sequence != that.sequence) {
            return false;
        }
        if (positionMs != that.positionMs) {
            return false;
        }
        if (speedMilli != that.speedMilli) {
            return false;
        }
        if (foreground != that.foreground) {
            return false;
        }
        if (playing != that.playing) {
            return false;
        }
        if (buffering != that.buffering) {
            return false;
        }
        if (seeking != that.seeking) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        int result = Long.hashCode(sequence);
        result = (31 * result) + Long.hashCode(positionMs);
        result = (31 * result) + Integer.hashCode(speedMilli);
        result = (31 * result) + Boolean.hashCode(foreground);
        result = (31 * result) + Boolean.hashCode(playing);
        result = (31 * result) + Boolean.hashCode(buffering);
        result = (31 * result) + Boolean.hashCode(seeking);
        return result;
    }
    @Override
    public String toString() {
        return ((((((((((((("WatchHeartbeat(sequence=" + sequence) + ", positionMs=") + positionMs) + ", speedMilli=") + speedMilli) + ", foreground=") + foreground) + ", playing=") + playing) + ", buffering=") + buffering) + ", seeking=") + seeking) + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
