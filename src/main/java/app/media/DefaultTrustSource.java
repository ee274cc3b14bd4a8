/*
 * Zero-argument function that fetches the current TlsPinConfig from RelayPolicy on each call;
 * DiscoveryConfigFetcher uses it as its default trust source.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultTrustSource extends Lambda implements Function0 {
    public static final DefaultTrustSource instance = new DefaultTrustSource();
    @Override
    public final TlsPinConfig invoke() {
        return RelayPolicy.INSTANCE.getConfig();
    }
    public DefaultTrustSource() {
        super(0);
    }
}
