/*
 * Immutable holder for a TLS setup: a certificate list, a set of SPKI pins, and the socket factory
 * and trust manager to use with them. All four are required non-null and stored as passed, so
 * callers share the same collections and objects rather than copies.
 */
package app.media;

import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class TlsPinConfig {
    public final List certificates;
    public final Set spkiPins;
    public final SSLSocketFactory sslSocketFactory;
    /**
     * No getter returns certificates; code reads it through its public field.
     */
    public final X509TrustManager trustManager;

    public TlsPinConfig(List certificates, Set spkiPins, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(certificates, "certificates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(spkiPins, "spkiPins");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sslSocketFactory, "sslSocketFactory");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        this.certificates = certificates;
        this.spkiPins = spkiPins;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public final Set getSpkiPins() {
        return this.spkiPins;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public final X509TrustManager getTrustManager() {
        return this.trustManager;
    }
}
