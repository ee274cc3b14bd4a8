/*
 * Zero-argument task that fetches and checks one host's bootstrap document for the recovery probe
 * in RelayDiscovery. It requests host + "/client/bootstrap" through the shared, lazily built
 * ApiClient and wraps the bytes as a JSON envelope. It then hands the text to parseEndpoints, so
 * any failed check surfaces as a thrown exception.
 */
package app.media;

import java.util.List;

import app.attest.ContentPreference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BootstrapFetcher extends Lambda<List> implements Function0<List> {
    public final RelayDiscovery val$relayDiscovery;
    public final String val$host;

    public BootstrapFetcher(RelayDiscovery relayDiscovery, String host) {
        super(0);
        this.val$relayDiscovery = relayDiscovery;
        this.val$host = host;
    }

    @Override
    public final List invoke() {
        RelayDiscovery relayDiscovery = val$relayDiscovery;
        String body = ContentPreference.INSTANCE.toJsonEnvelope(ApiClient.requestBytes$default(RelayDiscovery.Companion.getHttp(), val$host + "/client/bootstrap", null, true, null, 10, null)).toString();
        Intrinsics.checkNotNullExpressionValue(body, "toString(...)");
        return RelayDiscovery.access$parseBootstrap(relayDiscovery, body);
    }
}
