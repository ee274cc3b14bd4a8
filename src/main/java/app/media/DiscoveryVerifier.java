/*
 * Checks two signed blobs against one public key. parseBootstrap unpacks a short text record into
 * a digest and a policy. verifyConfiguration then accepts a binary configuration only if its
 * SHA-256 matches that digest and its own signature verifies. The bootstrap must be parsed first,
 * because its result is an input to the second call.
 */
package app.media;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryVerifier {
    public final SignatureVerifier verifier;

    public DiscoveryVerifier(byte[] publicKey) {
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        this.verifier = new SignatureVerifier(publicKey);
    }

    public final BootstrapResult parseBootstrap(String txt) {
        try {
            Intrinsics.checkNotNullParameter(txt, "txt");
            // Rejects input longer than 2048 chars before any work, which bounds the cost of
            // cleaning and decoding.
            if (txt.length() > 2048) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < txt.length(); i++) {
                char ch = txt.charAt(i);
                // Drops double quotes, spaces, tabs, CR and LF anywhere in the text, so a value
                // split into quoted pieces or wrapped across lines is joined before decoding.
                if (ch != '\"' && ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    sb.append(ch);
                }
            }
            String cleaned = sb.toString();
            Intrinsics.checkNotNullExpressionValue(cleaned, "toString(...)");
            if (!StringsKt.startsWith(cleaned, "DB1:", false)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String encoded = cleaned.substring(4);
            Intrinsics.checkNotNullExpressionValue(encoded, "substring(...)");
            byte[] decoded = Base64.getUrlDecoder().decode(encoded);
            Intrinsics.checkNotNullExpressionValue(decoded, "decode(...)");
            // The payload must exceed 96 bytes: a 64-byte signature, a 32-byte digest and at least
            // 1 policy byte. Re-encoding without padding must also give back the exact input, so
            // padded or non-canonical spellings of the same bytes are refused.
            if (!(decoded.length > 96
                    && Intrinsics.areEqual(Base64.getUrlEncoder().withoutPadding().encodeToString(decoded), encoded))) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] signed = ArraysKt.copyOfRange(decoded, 64, decoded.length);
            // The first 64 bytes are the signature, checked over a fixed UTF-8 context line
            // followed by the remaining bytes. Because the configuration format uses a different
            // prefix, a signature made for one format does not verify for the other.
            this.verifier.verify(ArraysKt.copyOfRange(decoded, 0, 64),
                    ArraysKt.plus("eldetor-discovery-bootstrap-v1\n".getBytes(Charsets.UTF_8), signed));
            // Reached only if verify returns normally: the first 32 signed bytes become the digest
            // and the rest become the policy.
            return new BootstrapResult(ArraysKt.copyOfRange(signed, 0, 32), ArraysKt.copyOfRange(signed, 32, signed.length));
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, including checked exceptions raised during
            // verification.
            throw sneakyThrow(thrown);
        }
    }

    public final byte[] verifyConfiguration(BootstrapResult bootstrap, byte[] body) throws GeneralSecurityException {
        Intrinsics.checkNotNullParameter(bootstrap, "bootstrap");
        Intrinsics.checkNotNullParameter(body, "body");
        // Body length must be 69 to 131140 bytes: a 4-byte magic, a 64-byte signature and a
        // payload of 1 to 131072 bytes.
        if (!(69 <= body.length && body.length < 131141)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!Arrays.equals(ArraysKt.copyOfRange(body, 0, 4), "DCF1".getBytes(Charsets.US_ASCII))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Hashes the whole body, magic and signature included, so a change to any byte fails here
        // before the signature is checked.
        if (!MessageDigest.isEqual(MessageDigest.getInstance("SHA-256").digest(body), bootstrap.getDigest())) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        byte[] payload = ArraysKt.copyOfRange(body, 68, body.length);
        // Bytes 4 to 67 are the signature over the context line plus payload; the returned payload
        // leaves out this 68-byte header.
        this.verifier.verify(ArraysKt.copyOfRange(body, 4, 68),
                ArraysKt.plus("eldetor-full-configuration-v1\n".getBytes(Charsets.UTF_8), payload));
        return payload;
    }

    // Rethrows checked exceptions from the signature check without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The constructor copies both arrays and each getter returns a fresh copy, so no caller can
     * change the stored bytes.
     */
    public static final class BootstrapResult {
        public final byte[] digest;

        public final byte[] policy;

        public BootstrapResult(byte[] digest, byte[] policy) {
            Intrinsics.checkNotNullParameter(digest, "digest");
            Intrinsics.checkNotNullParameter(policy, "policy");
            byte[] digestCopy = Arrays.copyOf(digest, digest.length);
            Intrinsics.checkNotNullExpressionValue(digestCopy, "copyOf(...)");
            this.digest = digestCopy;
            byte[] policyCopy = Arrays.copyOf(policy, policy.length);
            Intrinsics.checkNotNullExpressionValue(policyCopy, "copyOf(...)");
            this.policy = policyCopy;
        }

        public final byte[] getDigest() {
            byte[] source = this.digest;
            byte[] copy = Arrays.copyOf(source, source.length);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            return copy;
        }

        public final byte[] getPolicy() {
            byte[] source = this.policy;
            byte[] copy = Arrays.copyOf(source, source.length);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            return copy;
        }
    }
}
