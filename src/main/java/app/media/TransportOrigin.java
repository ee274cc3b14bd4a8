/*
 * Immutable description of one transport origin: an id, the origin string, a kind, a set of
 * purposes and a list of pins. The constructor requires every field to be non-null and keeps each
 * as the same reference, so the set and list are shared with the caller. toString, hashCode and
 * equals all walk the five fields in declaration order. equals uses Intrinsics.areEqual on each
 * field, so set and list contents decide equality, not identity.
 */
package app.media;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TransportOrigin {
    private final String id;
    private final String origin;
    private final String kind;
    private final Set purposes;
    private final List pins;

    public TransportOrigin(String id, String origin, String kind, Set purposes, List pins) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(purposes, "purposes");
        Intrinsics.checkNotNullParameter(pins, "pins");
        this.id = id;
        this.origin = origin;
        this.kind = kind;
        this.purposes = purposes;
        this.pins = pins;
    }

    public final String id() {
        return this.id;
    }

    public final String origin() {
        return this.origin;
    }

    public final String kind() {
        return this.kind;
    }

    public final Set purposes() {
        return this.purposes;
    }

    public final List pins() {
        return this.pins;
    }

    public String toString() {
        String id = this.id;
        String origin = this.origin;
        String kind = this.kind;
        Set purposes = this.purposes;
        List pins = this.pins;
        return "TransportOrigin(id=" + id + ", origin=" + origin + ", kind=" + kind + ", purposes=" + purposes + ", pins=" + pins + ")";
    }

    /**
     * Each step is n * 31 plus the next field's hash. A Set's hash is the sum of its element
     * hashes, so purpose order has no effect, while the pins List hash depends on order.
     */
    public int hashCode() {
        int n = this.id.hashCode();
        n = n * 31 + this.origin.hashCode();
        n = n * 31 + this.kind.hashCode();
        n = n * 31 + this.purposes.hashCode();
        return n * 31 + this.pins.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof TransportOrigin) {
            TransportOrigin transportOrigin = (TransportOrigin)object;
            if (!Intrinsics.areEqual(this.id, transportOrigin.id)) return false;
            if (!Intrinsics.areEqual(this.origin, transportOrigin.origin)) return false;
            if (!Intrinsics.areEqual(this.kind, transportOrigin.kind)) return false;
            if (!Intrinsics.areEqual(this.purposes, transportOrigin.purposes)) return false;
            if (!Intrinsics.areEqual(this.pins, transportOrigin.pins)) return false;
            return true;
        }
        return false;
    }
}
