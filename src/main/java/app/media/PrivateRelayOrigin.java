/*
 * Immutable entry for one relay origin: an id, an origin string, a kind, a set of purposes, a
 * certificate expiry, a weight and a list of pins. pinValuesAt keeps the pins whose validity
 * window contains a given time and maps them to their spki strings.
 * PrivateRelayDocument.findOrigins relies on this to skip origins with no current pin. Equality
 * and hash span all seven fields.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrivateRelayOrigin {
    public final String id;
    public final String origin;
    public final String kind;
    public final Set<String> purposes;
    /**
     * pinValuesAt does not consult this; in this class it is used only by equals, hashCode and
     * toString.
     */
    public final long certificateExpires;
    /**
     * Not used by any logic in this class; it is exposed only through getWeight.
     */
    public final int weight;
    /**
     * Order is kept by pinValuesAt, so its result follows this list.
     */
    public final List<PrivateRelayPin> pins;

    public PrivateRelayOrigin(String id, String origin, String kind, Set<String> purposes, long certificateExpires, int weight, List<PrivateRelayPin> pins) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(purposes, "purposes");
        Intrinsics.checkNotNullParameter(pins, "pins");

        this.id = id;
        this.origin = origin;
        this.kind = kind;
        this.purposes = purposes;
        this.certificateExpires = certificateExpires;
        this.weight = weight;
        this.pins = pins;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final Set<String> getPurposes() {
        return this.purposes;
    }

    public final int getWeight() {
        return this.weight;
    }

    /**
     * Works in two passes: first filter the pins by time, then map each kept pin to its spki
     * value.
     */
    public final List<String> pinValuesAt(long now) {
        List acc = new ArrayList();
        for (Object element : this.pins) {
            PrivateRelayPin it = (PrivateRelayPin) element;
            // notBefore is inclusive and notAfter exclusive. Example with a window of 100 to 200:
            // now 100 and 199 match, 200 does not. A pin whose notAfter is at or below notBefore
            // never matches.
            if (now >= it.getNotBefore() && now < it.getNotAfter()) {
                acc.add(element);
            }
        }

        Iterable list = acc;
        // Presized to the number of filtered pins, since the list is a collection. Duplicate spki
        // values are kept.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<PrivateRelayPin> it = list.iterator();
        while (it.hasNext()) {
            PrivateRelayPin item = it.next();
            destination.add(item.getSpki());
        }
        // A new list on each call, empty when no pin is current at now.
        return (List<String>) destination;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivateRelayOrigin)) return false;
        PrivateRelayOrigin o = (PrivateRelayOrigin) other;
        if (!Intrinsics.areEqual(this.id, o.id)) return false;
        if (!Intrinsics.areEqual(this.origin, o.origin)) return false;
        if (!Intrinsics.areEqual(this.kind, o.kind)) return false;
        if (!Intrinsics.areEqual(this.purposes, o.purposes)) return false;
        if (this.certificateExpires != o.certificateExpires) return false;
        if (this.weight != o.weight) return false;
        if (!Intrinsics.areEqual(this.pins, o.pins)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in declaration order.
        int result = this.id.hashCode();
        result = 31 * result + this.origin.hashCode();
        result = 31 * result + this.kind.hashCode();
        result = 31 * result + this.purposes.hashCode();
        result = 31 * result + Long.hashCode(this.certificateExpires);
        result = 31 * result + Integer.hashCode(this.weight);
        result = 31 * result + this.pins.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PrivateRelayOrigin(id=" + this.id + ", origin=" + this.origin + ", kind=" + this.kind + ", purposes=" + this.purposes + ", certificateExpires=" + this.certificateExpires + ", weight=" + this.weight + ", pins=" + this.pins + ")";
    }
}
