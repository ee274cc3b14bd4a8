/*
 * Holds one discovered renderer advertisement: an id, the location URI it announced, and a hint,
 * all required to be non-null. Equality and hashing cover all three fields, so an advert can serve
 * as a map value that is replaced when merged. copy and copy$default build changed instances while
 * the original stays untouched.
 */
package upnp;

import java.net.URI;

import kotlin.jvm.internal.Intrinsics;

public final class RendererAdvert {

    public final String id;
    public final URI location;
    public final AdvertHint hint;

    public RendererAdvert(String id, URI location, AdvertHint hint) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(hint, "hint");
        this.id = id;
        this.location = location;
        this.hint = hint;
    }

    public final String getId() {
        return this.id;
    }

    public final URI getLocation() {
        return this.location;
    }

    public final AdvertHint getHint() {
        return this.hint;
    }

    public final RendererAdvert copy(String id, URI location, AdvertHint hint) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(hint, "hint");
        return new RendererAdvert(id, location, hint);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RendererAdvert)) {
            return false;
        }
        RendererAdvert that = (RendererAdvert) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, that.location)) {
            return false;
        }
        // The hint is compared by reference rather than through areEqual, unlike the other two
        // fields.
        return this.hint == that.hint;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes with multiplier 31, matching equals so that equal adverts
        // hash equally; no null check is needed since the constructor rejects nulls.
        return (((this.id.hashCode() * 31) + this.location.hashCode()) * 31) + this.hint.hashCode();
    }

    @Override
    public String toString() {
        return "RendererAdvert(id=" + this.id + ", location=" + this.location + ", hint=" + this.hint + ")";
    }

    /**
     * Each set mask bit keeps one field from rendererAdvert instead of the passed value: 1 keeps
     * the id, 2 the location, 4 the hint. For example, mask 2 with a new id and hint keeps the old
     * location, which is how SsdpDiscovery2 merges repeats.
     */
    public static RendererAdvert copy$default(RendererAdvert rendererAdvert, String str, URI uri, AdvertHint advertHint, int mask, Object marker) {
        if ((mask & 1) != 0) {
            str = rendererAdvert.id;
        }
        if ((mask & 2) != 0) {
            uri = rendererAdvert.location;
        }
        if ((mask & 4) != 0) {
            advertHint = rendererAdvert.hint;
        }
        return rendererAdvert.copy(str, uri, advertHint);
    }
}
