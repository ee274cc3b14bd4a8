/*
 * Signs outgoing OkHttp requests whose path starts with /client/ or equals /launcher/v1/manifest,
 * and returns other requests untouched. signRequest takes the key and signer from an optional
 * SigningConfig, or falls back to DeviceAttestor. It builds a newline-joined canonical string of
 * method, path with query, time, nonce, key hash and body hash. The signer's output and those
 * inputs go out in X-Eldetor headers.
 */
package app.attest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Request;

/**
 * Adds signature headers to `/client/` requests and to the launcher
 * manifest request.
 */
public final class RequestSigner {

    /**
     * Shared source of the 24-byte nonces.
     */
    public static final SecureRandom random = new SecureRandom();

    public static final RequestSigner INSTANCE = new RequestSigner();

    private RequestSigner() {}

    /** Optional signing identity used instead of the device attestor's. */
    public static final class SigningConfig {
        public final byte[] publicKey;

        /**
         * Signer function — receives the canonical bytes, returns the signature text.
         */
        public final Function1<byte[], String> signer;

        public SigningConfig(
            byte[] publicKey,
            Function1<byte[], String> sign
        ) {
            this.signer = sign;
            // Copied so later changes to the caller's array do not alter the config; a null key
            // throws.
            this.publicKey = Arrays.copyOf(publicKey, publicKey.length);
        }

        public byte[] getPublicKey() { return publicKey; }
        public Function1<byte[], String> getSigner() { return signer; }
    }

    /** Lower-case hex SHA-256 of the given bytes. */
    public String sha256Hex(byte[] body) throws NoSuchAlgorithmException {
        // Returns 64 lowercase hex characters for any input, including an empty one.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] out = digest.digest(body);
        return ArraysKt.joinToString(out, "", "", "",
            -1, "...",
            DigestHexFormatter.INSTANCE);
    }

    /**
     * Signs the request if its path needs a signature; other requests are
     * returned unchanged.
     */
    public Request signRequest(
        Request request,
        byte[] body,
        SigningConfig config // may be null
    ) throws NoSuchAlgorithmException {
        String path = request.url().encodedPath();

        // Case-sensitive prefix match, so /Client/x is not signed; /launcher/v1/manifest must
        // match exactly, without a trailing slash.
        boolean clientRoute = StringsKt.startsWith(path, "/client/", false);
        boolean launcherRoute = path.equals("/launcher/v1/manifest");
        if (!clientRoute && !launcherRoute) return request;

        byte[] publicKey;
        Function1<byte[], String> signer;
        if (config != null) {
            publicKey = config.getPublicKey();
            signer = config.getSigner();
        } else {
            // With no config, the device attestor supplies both the key and, through
            // SignerReference, the signing function.
            publicKey = DeviceAttestor.INSTANCE.getPublicKeyBytes();
            DeviceAttestor attestor = DeviceAttestor.INSTANCE;
            signer = new SignerReference(attestor);
        }

        // Unix time in whole seconds.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        byte[] nonceBytes = new byte[24];
        random.nextBytes(nonceBytes);
        String nonce = EnvelopeVerifier.INSTANCE.encodeBase64(nonceBytes);
        String bodyHash = sha256Hex(body);
        String query = request.url().encodedQuery();
        // A query is appended with its question mark, so /client/items with page=2 signs
        // /client/items?page=2; without a query no question mark is added.
        String suffix = query != null ? "?" + query : "";

        // One field per line, in the order the server rebuilds them.
        String canonical = CollectionsKt.joinToString(
            CollectionsKt.listOf(
                "eldetor-ingress-v1",
                request.method(),
                path + suffix,
                timestamp,
                nonce,
                sha256Hex(publicKey),
                bodyHash),
            "\n",
            "", "", -1,
            "...", (Function1<String, CharSequence>) null
        );

        // header replaces any existing value of the same name, so re-signing a request overwrites
        // its earlier signature headers.
        Request.Builder builder = request.newBuilder()
            .header("X-Eldetor-Signature-Version", "1")
            .header("X-Eldetor-Time", timestamp)
            .header("X-Eldetor-Nonce", nonce)
            .header("X-Eldetor-Key",
                EnvelopeVerifier.INSTANCE.encodeBase64(publicKey))
            .header("X-Eldetor-Content-SHA256", bodyHash);

        Function1<byte[], String> signerFn = signer;
        // The signature covers the canonical string as UTF-8, whose seven fields end without a
        // trailing newline.
        String signatureHeader = signerFn.invoke(
            canonical.getBytes(Charsets.UTF_8));
        builder.header("X-Eldetor-Signature", signatureHeader);

        return builder.build();
    }
}
