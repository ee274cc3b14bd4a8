/*
 * Builds a hybrid-encrypted request and later decrypts its matching response. The constructor
 * wraps a fresh 32-byte session key with RSA-OAEP under the given public key. It then seals the
 * body with AES-GCM under a key derived from that session key, and stores header, length and
 * ciphertext in encryptedPayload. decryptResponse passes the stored session key and the whole sent
 * payload to Companion.decrypt. That method derives the response key the same way and checks that
 * the reply is bound to this exact request, target and status, so an instance has to be kept until
 * its response is decrypted.
 */
package app.attest;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class EncryptedRequest {
    public static final Companion Companion = new Companion(null);
    public static final int PADDING = 8;
    public final String target;
    public final EnvelopeKind profile;
    /**
     * Random per instance; it is the only secret both the request and the response AES keys are
     * derived from, so it has to stay with this object until the reply is handled.
     */
    public final byte[] sessionKey;
    /**
     * Layout: a 26+k byte header, a 4-byte big-endian ciphertext length, then the ciphertext with
     * its 16-byte GCM tag, where k is the RSA output size.
     */
    public final byte[] encryptedPayload;

    public EncryptedRequest(PublicKey key, String target, byte[] plain, EnvelopeKind profile) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(plain, "plain");
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.target = target;
        this.profile = profile;
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        this.sessionKey = bytes;
        // Bodies over 32768 bytes throw IllegalArgumentException; the session key has already been
        // generated by then, but nothing has been encrypted.
        if (!(plain.length <= 32768)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        MGF1ParameterSpec mGF1ParameterSpec = MGF1ParameterSpec.SHA256;
        String name = profile.getName();
        Charset charset = Charsets.UTF_8;
        byte[] bytes2 = name.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
        // Mode 1 is Cipher.ENCRYPT_MODE. The OAEP label is the profile name in UTF-8, so
        // unwrapping only succeeds with the same profile name as the label.
        cipher.init(1, key, new OAEPParameterSpec("SHA-256", "MGF1", mGF1ParameterSpec, new PSource.PSpecified(bytes2)));
        byte[] encrypted = cipher.doFinal(this.sessionKey);
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        long epoch = System.currentTimeMillis() / 1000;
        // The capacity is exact: a 4-byte fixed marker, an 8-byte seconds timestamp, a 2-byte key
        // length, the wrapped key and a 12-byte nonce add up to k+26. With a 2048-bit RSA key, k
        // is 256, which gives a 282-byte header.
        ByteBuffer byteBufferOrder = ByteBuffer.allocate(encrypted.length + 26).putInt(1145586995).putLong(epoch).putShort((short) encrypted.length);
        // array() returns the whole backing array, which the exact allocation leaves fully
        // written.
        byte[] header = byteBufferOrder.put(encrypted).put(nonce).array();
        Cipher cipherCreateCipher = createCipher("request", 1, nonce);
        byte[] bytes3 = (profile.getName() + "/request\n" + target + "\n").getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes3, "getBytes(...)");
        Intrinsics.checkNotNull(header);
        // The associated data binds profile, target and the full header, including nonce and
        // wrapped key, to the ciphertext; changing any of them or the trailing zero byte makes tag
        // verification fail.
        byte[] aad = ArraysKt.plus(ArraysKt.plus(bytes3, header), new byte[]{0});
        cipherCreateCipher.updateAAD(aad);
        byte[] ct = cipherCreateCipher.doFinal(plain);
        // The length counts ciphertext plus tag; for example, a 100-byte body gives 116.
        byte[] lenBytes = ByteBuffer.allocate(4).putInt(ct.length).array();
        Intrinsics.checkNotNullExpressionValue(lenBytes, "array(...)");
        byte[] headerWithLength = ArraysKt.plus(header, lenBytes);
        Intrinsics.checkNotNull(ct);
        this.encryptedPayload = ArraysKt.plus(headerWithLength, ct);
    }

    public final byte[] getEncryptedPayload() {
        return this.encryptedPayload;
    }

    public final byte[] decryptResponse(int status, byte[] raw) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // The reply is authenticated against a SHA-256 of this exact encryptedPayload, so only the
        // instance that built the request can decrypt it.
        return Companion.decrypt(this.profile, this.target, this.sessionKey, this.encryptedPayload, status, raw);
    }

    /**
     * Derives a purpose-specific AES-256 key as HMAC-SHA256 over "<profile>/<purpose>" keyed with
     * sessionKey, and returns AES-GCM with a 128-bit tag and the caller's nonce. mode is a Cipher
     * mode constant, and each instance has its own session key and encrypts once with it.
     */
    public final Cipher createCipher(String purpose, int mode, byte[] nonce) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(this.sessionKey, "HmacSHA256"));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] bytes = (this.profile.getName() + '/' + purpose).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        cipher.init(mode, new SecretKeySpec(mac.doFinal(bytes), "AES"), new GCMParameterSpec(128, nonce));
        Intrinsics.checkNotNullExpressionValue(cipher, "apply(...)");
        return cipher;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Parses raw as a 4-byte marker, a 12-byte nonce, a 4-byte length and ciphertext with tag,
         * and returns the plaintext. A failed format check throws IllegalArgumentException. A
         * wrong key, target, status or request packet, or altered bytes, make doFinal throw
         * AEADBadTagException, which is a BadPaddingException.
         */
        public final byte[] decrypt(EnvelopeKind profile, String target, byte[] master, byte[] packet, int status, byte[] raw) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            Intrinsics.checkNotNullParameter(profile, "profile");
            Intrinsics.checkNotNullParameter(target, "target");
            Intrinsics.checkNotNullParameter(master, "master");
            Intrinsics.checkNotNullParameter(packet, "packet");
            Intrinsics.checkNotNullParameter(raw, "raw");
            // 36 is the smallest valid reply: 4 marker + 12 nonce + 4 length + a 16-byte tag with
            // an empty plaintext. The profile sets the upper bound.
            if (!(36 <= raw.length && raw.length <= profile.getMaxBytes())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            ByteBuffer buffer = ByteBuffer.wrap(raw);
            if (!(buffer.getInt() == 1145590323)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] nonce = new byte[12];
            buffer.get(nonce);
            int len = buffer.getInt();
            // The length field has to cover exactly the rest of raw; for example, a 60-byte reply
            // needs 40, which is 24 plaintext bytes plus the tag.
            if (!(len == buffer.remaining())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] encrypted = new byte[buffer.remaining()];
            buffer.get(encrypted);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(master, "HmacSHA256"));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] bytes = (profile.getName() + "/response").getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // This is the same derivation as createCipher with purpose "response", done inline
            // because this method is static; mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, new SecretKeySpec(mac.doFinal(bytes), "AES"), new GCMParameterSpec(128, nonce));
            byte[] bytes2 = (profile.getName() + "/response\n" + target + "\n" + status + "\n").getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
            byte[] digestOfResponse = MessageDigest.getInstance("SHA-256").digest(packet);
            Intrinsics.checkNotNullExpressionValue(digestOfResponse, "digest(...)");
            // The associated data ties the reply to profile, target, status, the SHA-256 of the
            // sent packet and the reply's first 16 bytes (marker and nonce), so a reply cannot be
            // moved to another request or status.
            cipher.updateAAD(ArraysKt.plus(ArraysKt.plus(bytes2, digestOfResponse), ArraysKt.copyOfRange(raw, 0, 16)));
            byte[] bArrDoFinal = cipher.doFinal(encrypted);
            Intrinsics.checkNotNullExpressionValue(bArrDoFinal, "doFinal(...)");
            return bArrDoFinal;
        }
    }
}
