/*
 * Immutable pin entry: an spki string plus start and end longs, with equality and hashing over all
 * three fields.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class TransportPin {
    private final String spki;
    private final long start;
    private final long end;

    public TransportPin(String spki, long start, long end) {
        Intrinsics.checkNotNullParameter(spki, "spki");
        this.spki = spki;
        this.start = start;
        this.end = end;
    }

    public final String spki() {
        return this.spki;
    }

    public final long start() {
        return this.start;
    }

    public final long end() {
        return this.end;
    }

    public String toString() {
        String spki = this.spki;
        long start = this.start;
        long end = this.end;
        return "TransportPin(spki=" + spki + ", start=" + start + ", end=" + end + ")";
    }

    /**
     * Example: with start 1 and end 2, Long.hashCode yields 1 and 2, so the result is
     * spki.hashCode() * 961 + 31 + 2, wrapping on int overflow.
     */
    public int hashCode() {
        int n = this.spki.hashCode();
        n = n * 31 + Long.hashCode(this.start);
        return n * 31 + Long.hashCode(this.end);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof TransportPin) {
            TransportPin transportPin = (TransportPin)object;
            if (!Intrinsics.areEqual(this.spki, transportPin.spki)) return false;
            // The longs are compared directly, and the first differing field returns false.
            if (this.start != transportPin.start) return false;
            return this.end == transportPin.end;
        }
        return false;
    }
}
