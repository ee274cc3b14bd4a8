/*
 * Hashes the attestation challenge. The version label, challenge id, public key and wrapped key
 * are joined by newlines, encoded as UTF-8 and reduced with SHA-256 to 32 bytes, which
 * AttestationManager embeds and signs.
 */
package app.attest;

import java.security.NoSuchAlgorithmException;

/** 构造 attestation challenge 摘要。 */
public abstract class AttestationDigest {

    /** @return `SHA-256("eldetor-attestation-v1\n{challengeId}\n{publicKey}\n{wrappedKey}")`。 */
    public static byte[] challengeDigest(String challengeId, String publicKey, String wrappedKey)
            throws NoSuchAlgorithmException {
        java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
        return digest.digest(("eldetor-attestation-v1\n" + challengeId + "\n" + publicKey + "\n" + wrappedKey).getBytes(kotlin.text.Charsets.UTF_8));
    }
}
