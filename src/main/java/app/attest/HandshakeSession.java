/*
 * Wraps one handshake-kind EncryptedRequest built at construction from the EnvelopeVerifier public
 * key, a target and plaintext bytes. getPayload returns that envelope's encrypted bytes to send.
 * decryptResponse hands the reply and its status code back to the same envelope, so one session
 * object serves one request and its response.
 */
package app.attest;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class HandshakeSession {

    public final EncryptedRequest envelope;

    public HandshakeSession(String target, byte[] plain) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.envelope = new EncryptedRequest(
                EnvelopeVerifier.INSTANCE.getPublicKey(),
                target,
                plain,
                EnvelopeKind.HANDSHAKE
        );
    }

    public byte[] getPayload() {
        return this.envelope.getEncryptedPayload();
    }

    public byte[] decryptResponse(int statusCode, byte[] raw) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return this.envelope.decryptResponse(statusCode, raw);
    }
}
