/*
 * Builds OkHttp TLS settings for a private relay reached by IPv4 address, whose server
 * certificates chain to one to four bundled private root CAs. Roots arrive as Base64-encoded PEM
 * in decodeRoots, are parsed and checked in parsePemRoots, and become a TlsPinConfig whose socket
 * factory trusts only those roots through PrivateRelayTrustManager. buildRelayClient then adds
 * SPKI pins, an IP-only hostname check, a TLS 1.2/1.3 spec and no retries or redirects to a copy
 * of a base client. applyPrivateRoots instead lets a client accept servers trusted by either the
 * system or the private roots, via FallbackTrustManager.
 */
package app.media

import okhttp3.TlsVersion
import okhttp3.CertificatePinner
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object PrivateRelayTls {
    /**
     * Limits the relay to TLS 1.3 and 1.2, with AEAD suites and, for 1.2, only ECDHE with ECDSA
     * keys, so a relay using an RSA certificate over TLS 1.2 cannot negotiate.
     */
    private val CONNECTION_SPEC = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
        .cipherSuites(
            CipherSuite.TLS_AES_128_GCM_SHA256,
            CipherSuite.TLS_AES_256_GCM_SHA384,
            CipherSuite.TLS_CHACHA20_POLY1305_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256
        )
        .build()

    /**
     * A blank or whitespace-only input means no private roots are configured and yields null
     * rather than an error. Malformed Base64 makes the JDK decoder throw IllegalArgumentException.
     */
    fun decodeRoots(rootsPemBase64: String): TlsPinConfig? {
        val trimmed = rootsPemBase64.trim()
        if (trimmed.isEmpty()) return null
        val decoded = Base64.getDecoder().decode(trimmed)
        // The cap is 32 * 1024 = 32768 decoded bytes, and parsePemRoots applies the same limit to
        // the UTF-8 text it receives.
        require(decoded.size in 1..32 * 1024) { "Private CA roots PEM exceeds size bounds" }
        return parsePemRoots(String(decoded, Charsets.UTF_8))
    }

    fun parsePemRoots(pemText: String): TlsPinConfig {
        val raw = pemText.toByteArray(Charsets.UTF_8)
        require(raw.size in 1..32 * 1024) { "Private CA roots PEM exceeds size bounds" }
        val factory = CertificateFactory.getInstance("X.509")
        val certificates = factory.generateCertificates(ByteArrayInputStream(raw))
            .map { it as X509Certificate }
        // basicConstraints is -1 for a non-CA certificate and zero or more for a CA, so any
        // end-entity certificate in the bundle fails here.
        require(certificates.size in 1..4) { "Expected 1 to 4 built-in private root CA certificates" }
        certificates.forEach { certificate ->
            require(certificate.basicConstraints >= 0) {
                "Built-in private root must be a CA certificate"
            }
        }
        return buildPrivateRoots(certificates)
    }

    fun buildRelayClient(
        base: OkHttpClient,
        address: String,
        pins: List<String>,
        trustStore: TlsPinConfig
    ): OkHttpClient.Builder {
        // OkHttp's pinner passes if any listed pin matches any certificate in the validated chain,
        // so adding several pins lets rotation overlap.
        require(pins.isNotEmpty()) { "Private relay requires at least one active SPKI pin" }
        val host = address.toHttpUrl().host
        // Hostnames are refused so that HOSTNAME_VERIFIER, which matches only iPAddress SAN
        // entries, has a literal address to compare.
        require(PrivateRelayVerifier.parseIpv4Literal(host) != null) {
            "Private relay host must be an IPv4 literal"
        }
        val pinBuilder = CertificatePinner.Builder()
        pins.forEach { pin ->
            pinBuilder.add(host, pin)
        }
        // Retries and redirects are off so a failed or redirected request is never resent to
        // another route or host outside the pinned address.
        return base.newBuilder()
            .sslSocketFactory(trustStore.sslSocketFactory, trustStore.trustManager)
            .hostnameVerifier(HOSTNAME_VERIFIER)
            .certificatePinner(pinBuilder.build())
            .connectionSpecs(listOf(CONNECTION_SPEC))
            .retryOnConnectionFailure(false)
            .followRedirects(false)
            .followSslRedirects(false)
    }

    fun applyPrivateRoots(
        builder: OkHttpClient.Builder,
        base: OkHttpClient,
        privateRoots: TlsPinConfig
    ): OkHttpClient.Builder {
        // The returned manager tries the base client's trust manager first and the private roots
        // only when that rejects the chain.
        val old = createSocketFactory(base.x509TrustManager, privateRoots)
        return builder.sslSocketFactory(old.sslSocketFactory, old.trustManager)
    }

    private fun buildPrivateRoots(certificates: List<X509Certificate>): TlsPinConfig {
        require(certificates.size in 1..4) { "Expected 1 to 4 built-in private root CA certificates" }
        certificates.forEach { certificate ->
            require(certificate.basicConstraints >= 0) {
                "Built-in private root must be a CA certificate"
            }
        }
        // load(null, null) creates an empty in-memory store, and entries are aliased
        // private-root-0 up to private-root-3.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            certificates.forEachIndexed { index, certificate ->
                setCertificateEntry("private-root-$index", certificate)
            }
        }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        // The default factory built on this store trusts only the bundled roots, not the system
        // CAs.
        val delegate = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        val trustManager = PrivateRelayTrustManager(delegate)
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(trustManager), null)
        }
        // Each pin has the form "sha256/" followed by 44 Base64 characters, the encoding of a
        // 32-byte digest.
        val pins = certificates.map(::spkiPin).toSet()
        return TlsPinConfig(
            certificates.toList(),
            pins,
            sslContext.socketFactory,
            trustManager
        )
    }

    private fun createSocketFactory(
        existing: X509TrustManager?,
        privateRoots: TlsPinConfig
    ): SslConfig {
        // When the base client reports no trust manager, the platform default trust store is used
        // instead.
        val system = existing ?: systemTrustManager()
        val combined = FallbackTrustManager(system, privateRoots.trustManager)
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf<TrustManager>(combined), null)
        }
        return SslConfig(sslContext.socketFactory, combined)
    }

    /**
     * Accepts a session only when the requested host is an IPv4 literal and the leaf certificate
     * lists that same address as an iPAddress SAN. The common name is never consulted. A missing
     * SAN extension, unreadable peer certificates or a non-X.509 leaf all return false.
     */
    private val HOSTNAME_VERIFIER: HostnameVerifier = HostnameVerifier { hostname, session ->
        val target = PrivateRelayVerifier.parseIpv4Literal(hostname) ?: return@HostnameVerifier false
        val peerCertificates = runCatching { session.peerCertificates }.getOrNull() ?: return@HostnameVerifier false
        val leaf = peerCertificates.firstOrNull() as? X509Certificate ?: return@HostnameVerifier false
        val subjectAlternativeNames = runCatching { leaf.subjectAlternativeNames }.getOrNull() ?: return@HostnameVerifier false
        subjectAlternativeNames.any { subjectAlternativeName ->
            // Only iPAddress entries (general name type 7) can match the IPv4 literal host
            if (subjectAlternativeName.size < 2 || subjectAlternativeName[0] != 7) {
                return@any false
            }
            val value = subjectAlternativeName[1] as? String ?: return@any false
            val ip = PrivateRelayVerifier.parseIpv4Literal(value) ?: return@any false
            // Compares raw address bytes, so textual forms of one address that parse to the same
            // bytes still match.
            target.address.contentEquals(ip.address)
        }
    }

    private class PrivateRelayTrustManager(
        private val delegate: X509TrustManager
    ) : X509TrustManager {
        /**
         * Rejects every client chain, since this manager only ever verifies relay servers.
         */
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            throw CertificateException("Client authentication is not supported for private relays")
        }

        /**
         * The chain must first validate against the private roots; the leaf is then checked for
         * being an end-entity certificate usable for TLS server authentication.
         */
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            if (chain.isNullOrEmpty()) throw CertificateException("Empty server certificate chain")
            delegate.checkServerTrusted(chain, authType)
            val leaf = chain.first()
            if (leaf.basicConstraints >= 0) throw CertificateException("Private relay leaf certificate must not be a CA")
            val usages = leaf.extendedKeyUsage
            // 1.3.6.1.5.5.7.3.1 is the serverAuth key purpose. A leaf with no extended key usage
            // extension is accepted, while one listing only other purposes is rejected.
            val hasServerAuth = usages == null || usages.any { it == "1.3.6.1.5.5.7.3.1" }
            if (!hasServerAuth) throw CertificateException("Private relay leaf certificate missing serverAuth EKU")
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
    }

    private class FallbackTrustManager(
        private val primary: X509TrustManager,
        private val privateFallback: X509TrustManager
    ) : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            primary.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            if (chain.isNullOrEmpty()) throw CertificateException("Empty server certificate chain")
            // If both managers reject the chain, the system manager's error is thrown with the
            // private-root error attached as suppressed, so both reasons remain visible.
            try {
                primary.checkServerTrusted(chain, authType)
            } catch (primaryError: CertificateException) {
                try {
                    privateFallback.checkServerTrusted(chain, authType)
                } catch (fallbackError: CertificateException) {
                    primaryError.addSuppressed(fallbackError)
                    throw primaryError
                }
            }
        }

        /**
         * Lists system issuers followed by private roots, matching the order in which
         * checkServerTrusted tries them.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return (
                primary.acceptedIssuers.toList() +
                    privateFallback.acceptedIssuers.toList()
                ).toTypedArray()
        }
    }

    private fun systemTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory load the platform default trusted CAs.
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Pins the SHA-256 of the DER-encoded SubjectPublicKeyInfo, the same form OkHttp's
     * CertificatePinner compares against.
     */
    private fun spkiPin(certificate: X509Certificate): String {
        val encoded = certificate.publicKey.encoded
        if (encoded == null || encoded.isEmpty()) {
            throw IllegalArgumentException("Certificate public key is missing SPKI encoding")
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(encoded)
        return "sha256/${Base64.getEncoder().encodeToString(digest)}"
    }
}
