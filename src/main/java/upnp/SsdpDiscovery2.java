/*
 * Collects SSDP adverts from received packets, keeping one entry per sender address and location
 * URI in arrival order. onPacket drops packets from peers other than an optional filter address
 * and parses the rest with UpnpParser. It marks seen once a message carries a location, ST or NT
 * header. A new key returns its advert, while a repeat is merged into the stored entry and returns
 * null, so callers get each renderer once.
 */
package upnp;

import java.net.Inet4Address;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SsdpDiscovery2 {

    public final Inet4Address filterAddress;
    public final boolean acceptNotify;
    public final LinkedHashMap<Pair<Inet4Address, java.net.URI>, RendererAdvert> adverts = new LinkedHashMap<>();
    /**
     * Set even when the packet yields no advert, so a caller can tell that relevant SSDP messages
     * arrived at all.
     */
    public boolean seen;

    public SsdpDiscovery2(Inet4Address filterAddress, boolean acceptNotify) {
        this.filterAddress = filterAddress;
        this.acceptNotify = acceptNotify;
    }

    public final RendererAdvert onPacket(Inet4Address peer, String packet) {
        Intrinsics.checkNotNullParameter(peer, "peer");
        Intrinsics.checkNotNullParameter(packet, "packet");
        // With a null filter, packets from any peer are accepted.
        if (this.filterAddress != null && !Intrinsics.areEqual(peer, this.filterAddress)) {
            return null;
        }
        SsdpMessage message = UpnpParser.parseSsdpMessage(packet);
        if (message == null) {
            return null;
        }
        SsdpMessage ssdpMessage = message;
        // Messages in which all of location, ST and NT are missing or blank are ignored without
        // setting seen.
        if ((message.getHeaders().get("location") == null || StringsKt.isBlank((CharSequence) ssdpMessage.getHeaders().get("location"))) && (ssdpMessage.getHeaders().get("st") == null || StringsKt.isBlank((CharSequence) ssdpMessage.getHeaders().get("st"))) && (ssdpMessage.getHeaders().get("nt") == null || StringsKt.isBlank((CharSequence) ssdpMessage.getHeaders().get("nt")))) {
            return null;
        }
        this.seen = true;
        RendererAdvert advert = UpnpParser.toAdvertisement(ssdpMessage, peer, this.acceptNotify);
        if (advert == null) {
            return null;
        }
        RendererAdvert parsed = advert;
        // The key pairs the sender with the location, so one peer announcing two locations keeps
        // two entries.
        Pair<Inet4Address, java.net.URI> key = TuplesKt.to(peer, parsed.getLocation());
        RendererAdvert current = (RendererAdvert) this.adverts.get(key);
        if (current == null) {
            this.adverts.put(key, parsed);
            return parsed;
        }
        // Merge a repeated advert: a renderer hint wins, a blank id takes the new one
        AdvertHint hint = current.getHint();
        AdvertHint rendererHint = AdvertHint.Renderer;
        // Renderer is sticky: a stored non-renderer hint plus an incoming Renderer hint gives
        // Renderer, and a stored Renderer hint is never downgraded.
        AdvertHint mergedHint = hint == rendererHint || parsed.getHint() == rendererHint ? rendererHint : current.getHint();
        String name = current.getId();
        if (StringsKt.isBlank(name)) {
            name = parsed.getId();
        }
        if (mergedHint != current.getHint() || !Intrinsics.areEqual(name, current.getId())) {
            // Rewrites the entry only when the hint or id changed. Mask 2 keeps the stored
            // location, which must stay equal to the key.
            this.adverts.put(key, RendererAdvert.copy$default(current, name, null, mergedHint, 2, null));
        }
        return null;
    }

    public final LinkedHashMap<Pair<Inet4Address, java.net.URI>, RendererAdvert> getAdverts() {
        return this.adverts;
    }

    public final boolean isSeen() {
        return this.seen;
    }
}
