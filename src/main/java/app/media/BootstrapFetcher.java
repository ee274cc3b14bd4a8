package app.media;

import java.util.List;

import app.attest.FrameCodec;

import y3.Function0;
import z3.Intrinsics;
import z3.Lambda;

/**
 * Recovery probe that requests host plus "/client/bootstrap" and re-encodes the reply as a JSON
 * envelope before parsing it. Any thrown exception marks the host as failed.
 */
public final class BootstrapFetcher extends Lambda implements Function0 {
    public final RelayDiscovery val$relayDiscovery;
    public final String val$host;

    public BootstrapFetcher(RelayDiscovery relayDiscovery, String host) {
        super(0);
        this.val$relayDiscovery = relayDiscovery;
        this.val$host = host;
    }

    @Override
    public final List e() {
        RelayDiscovery relayDiscovery = val$relayDiscovery;
        String body = FrameCodec.INSTANCE.toJsonEnvelope(ApiClient.request$default(RelayDiscovery.Companion.getHttp(), val$host + "/client/bootstrap", null, true, null, 10, null)).toString();
        Intrinsics.d(body, "toString(...)");
        return RelayDiscovery.access$parseBootstrap(relayDiscovery, body);
    }
}
