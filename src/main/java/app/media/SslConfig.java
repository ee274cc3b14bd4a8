/*
 * Holds a socket factory and a trust manager, both required non-null at construction and returned
 * unchanged by the getters.
 */
package app.media;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslConfig {
    public final SSLSocketFactory sslSocketFactory;
    public final X509TrustManager trustManager;

    /**
     * The pair is stored as given. Whether the factory actually uses this trust manager depends on
     * how the caller built the two objects.
     */
    public SslConfig(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public final X509TrustManager getTrustManager() {
        return this.trustManager;
    }
}
