/*
 * Singleton factory that RelayDiscovery's lazy holder runs on first use to build the shared
 * ApiClient.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClientInitializer extends Lambda implements Function0 {
    public static final ClientInitializer INSTANCE = new ClientInitializer();

    public ClientInitializer() {
        super(0);
    }

    @Override
    public final ApiClient invoke() {
        return new ApiClient();
    }
}
