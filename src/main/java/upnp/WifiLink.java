/*
 * Describes the Wi-Fi network in use: the Android Network handle, this device's IPv4 address on
 * it, and the subnet prefix length. matchesPeer delegates to SsdpDiscovery.isPeerOnSubnet to
 * decide whether an address shares that subnet. Equality and hashing use all three fields.
 */
package upnp;

import android.net.Network;

import java.net.Inet4Address;

import kotlin.jvm.internal.Intrinsics;

public final class WifiLink {

    public final Network network;
    public final Inet4Address local;
    /**
     * Prefix length in bits, passed unchanged to the subnet check; no range check happens here.
     */
    public final int prefix;

    public WifiLink(Network network, Inet4Address local, int prefix) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(local, "local");
        this.network = network;
        this.local = local;
        this.prefix = prefix;
    }

    public final Inet4Address getLocal() {
        return this.local;
    }

    public final Network getNetwork() {
        return this.network;
    }

    public final boolean matchesPeer(Inet4Address peer) {
        Intrinsics.checkNotNullParameter(peer, "peer");
        return SsdpDiscovery.isPeerOnSubnet(this.local, this.prefix, peer);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WifiLink)) {
            return false;
        }
        WifiLink that = (WifiLink) other;
        if (!Intrinsics.areEqual(this.network, that.network)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.local, that.local)) {
            return false;
        }
        return this.prefix == that.prefix;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so links differing only in prefix are
        // distinct keys.
        return (((this.network.hashCode() * 31) + this.local.hashCode()) * 31) + Integer.hashCode(this.prefix);
    }

    @Override
    public String toString() {
        return "WifiLink(network=" + this.network + ", local=" + this.local + ", prefix=" + this.prefix + ")";
    }
}
