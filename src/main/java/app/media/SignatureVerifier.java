package app.media;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Ed25519 check against one raw 32-byte public key. A signature that does not verify throws, so
 * callers never continue with unsigned data.
 */
public final class SignatureVerifier {
    // DER prefix of an X.509 SubjectPublicKeyInfo for Ed25519; the raw key follows it.
    private static final byte[] SPKI_PREFIX = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};

    public final PublicKey publicKey;

    public SignatureVerifier(byte[] publicKey) {
        if (publicKey.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        byte[] spki = new byte[SPKI_PREFIX.length + 32];
        System.arraycopy(SPKI_PREFIX, 0, spki, 0, SPKI_PREFIX.length);
        System.arraycopy(publicKey, 0, spki, SPKI_PREFIX.length, 32);
        try {
            this.publicKey = KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(spki));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void verify(byte[] signature, byte[] message) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance("Ed25519");
        verifier.initVerify(publicKey);
        verifier.update(message);
        if (signature.length != 64 || !verifier.verify(signature)) {
            throw new SignatureException("签名验证失败");
        }
    }
}
