/*
 * TLS helpers. One decides whether an SSL failure is a passing network problem; the other builds
 * an OkHttp client builder pinned to one host's certificates. isTransientSslError walks the cause
 * chain, checking exception types and lowercase message text against two keyword lists.
 * newPinnedClient derives a builder from a base client, adds the pins, turns off automatic retry
 * and redirects, and may install private trust roots.
 */
package app.media;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class SslErrors {

    /**
     * Lowercase substrings marking a certificate, trust or TLS negotiation failure. A match on any
     * cause makes the error non-transient, even if a connection keyword also matches.
     */
    public static final List<String> CERT_FAILURE_KEYWORDS = kotlin.collections.CollectionsKt.listOf(new String[]{"certificate pinning failure", "pinning", "pin_mismatch", "pin mismatch", "certificate", "certpath", "trust anchor", "untrusted", "hostname", "peer unverified", "peer not authenticated", "bad_certificate", "unknown_ca", "expired", "revoked", "wrong version number", "wrong_version_number", "no cipher", "no_shared_cipher", "no shared cipher", "protocol_version", "unsupported_protocol", "inappropriate_fallback", "handshake_failure", "handshake failure", "bad_record_mac", "decryption_failed", "unrecognized_name", "insufficient_security", "sslv3_alert", "tlsv1_alert", "failure in ssl library", "protocol error", "verify failed", "verification failed", "self signed", "self-signed", "not yet valid", "x509", "pkix"});
    /**
     * Lowercase substrings marking a dropped, reset or timed-out connection.
     */
    public static final List<String> CONNECTION_FAILURE_KEYWORDS = kotlin.collections.CollectionsKt.listOf(new String[]{"connection closed by peer", "connection reset by peer", "connection reset", "broken pipe", "read timed out", "timed out", "software caused connection abort", "unexpected eof", "socket closed", "socket is closed", "network is unreachable", "no route to host", "i/o error during system call", "connection aborted", "recvfrom failed", "sendto failed", "econnreset", "etimedout", "epipe", "econnaborted", "enetunreach", "ehostunreach"});

    // Walks at most eight causes; any certificate or security failure in the chain means the error is not transient.
    public static final boolean isTransientSslError(SSLException error) {
        boolean isTransient = false;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // The identity set catches a cause chain that loops back to an earlier throwable. Such a
        // loop returns false, as does a chain of more than eight causes.
        Set identityHashSet = Collections.newSetFromMap(new IdentityHashMap());
        for (Throwable current = error; current != null; current = current.getCause()) {
            if (identityHashSet.size() >= 8 || !identityHashSet.add(current)) {
                return false;
            }
            if (!(current instanceof SSLPeerUnverifiedException) && !(current instanceof CertificateException) && !(current instanceof CertPathValidatorException) && !(current instanceof GeneralSecurityException) && !(current instanceof SecurityException)) {
                String lowerCase = current.getMessage();
                if (lowerCase != null) {
                    Locale locale = Locale.ROOT;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    // Locale.ROOT keeps lowercasing the same under every device locale, so keyword
                    // matches do not depend on language settings.
                    lowerCase = lowerCase.toLowerCase(locale);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                }
                // Certificate keywords are checked before the type test. So even a SocketException
                // whose message mentions "certificate" makes the error non-transient.
                if (lowerCase != null && !CERT_FAILURE_KEYWORDS.isEmpty()) {
                    for (String str : CERT_FAILURE_KEYWORDS) {
                        if (kotlin.text.StringsKt.contains(lowerCase, str, false)) {
                            return false;
                        }
                    }
                }
                // Once a cause sets the flag, it stays set while later causes are examined, but a
                // later disqualifying cause still returns false.
                if (current instanceof EOFException ? true : current instanceof SocketException ? true : current instanceof InterruptedIOException) {
                    isTransient = true;
                } else if (lowerCase != null && !CONNECTION_FAILURE_KEYWORDS.isEmpty()) {
                    Iterator<String> it = CONNECTION_FAILURE_KEYWORDS.iterator();
                    while (it.hasNext()) {
                        if (kotlin.text.StringsKt.contains(lowerCase, it.next(), false)) {
                            isTransient = true;
                        }
                    }
                }
            } else {
                return false;
            }
        }
        // Example: an SSLException saying "connection reset", caused by a SocketException, gives
        // true. One saying "trust anchor for certification path not found" gives false.
        return isTransient;
    }

    public static final okhttp3.OkHttpClient.Builder newPinnedClient(
            okhttp3.OkHttpClient base,
            String address,
            List<String> pins,
            TlsPinConfig config) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base, "base");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pins, "pins");
        // HttpUrl.get throws IllegalArgumentException for an address it cannot parse. Every pin is
        // bound to this single host.
        String host = okhttp3.HttpUrl.get(address).host();
        okhttp3.CertificatePinner.Builder pinnerBuilder = new okhttp3.CertificatePinner.Builder();
        for (String str : pins) {
            pinnerBuilder.add(host, str);
        }
        // 3xx responses are returned to the caller rather than followed, and OkHttp's own
        // connection-failure retry is off.
        okhttp3.OkHttpClient.Builder builder = base.newBuilder().certificatePinner(pinnerBuilder.build()).retryOnConnectionFailure(false).followRedirects(false).followSslRedirects(false);
        // Private roots are added only when a config is given and either at least one pin exists
        // or DohResolver.Companion.parseAddress accepts the host.
        if (config != null && (!pins.isEmpty() || DohResolver.Companion.parseAddress(host) != null)) {
            PrivateRelayTls.INSTANCE.applyPrivateRoots(builder, base, config);
        }
        return builder;
    }

    // Bit 8 of the mask selects the default relay configuration.
    public static okhttp3.OkHttpClient.Builder newPinnedClientWithDefaults(
            okhttp3.OkHttpClient base,
            String address,
            List pins,
            TlsPinConfig config,
            int mask,
            Object marker) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        // Without bit 8 the given config is used as it is, so a null config skips the private
        // roots.
        if ((mask & 8) != 0) {
            config = RelayPolicy.INSTANCE.getConfig();
        }
        return newPinnedClient(base, address, pins, config);
    }
}
