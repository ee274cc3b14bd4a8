/*
 * Holds one parsed SSDP message: whether it is a NOTIFY, and its header map. Headers are looked up
 * elsewhere by lowercase names such as "location", "st" and "nt", so keys must use that case to be
 * found.
 */
package upnp;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SsdpMessage {

    public final boolean notify;
    public final Map headers;

    public SsdpMessage(boolean notify, Map headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.notify = notify;
        this.headers = headers;
    }

    public final boolean isNotify() {
        return this.notify;
    }

    public final Map getHeaders() {
        return this.headers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SsdpMessage)) {
            return false;
        }
        SsdpMessage that = (SsdpMessage) other;
        if (this.notify != that.notify) {
            return false;
        }
        // Equality includes the whole header map, compared with the map's own equals.
        return Intrinsics.areEqual(this.headers, that.headers);
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.notify) * 31) + this.headers.hashCode();
    }

    @Override
    public String toString() {
        return "SsdpMessage(isNotify=" + this.notify + ", headers=" + this.headers + ")";
    }
}
