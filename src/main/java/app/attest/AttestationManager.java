/*
 * Produces a one-time hardware-backed attestation. Each call generates a fresh P-256 EC key in
 * AndroidKeyStore, with the challenge digest as its attestation challenge. It then base64-encodes
 * the key's certificate chain and signs the same digest with the new private key. The synchronized
 * attest method serialises calls. A shared BackoffGate, read with elapsedRealtime, makes calls
 * return null without doing any work after a failure.
 */
package app.attest;

/**
 * 在 AndroidKeyStore 中生成一次性 EC 密钥（挑战摘要写入 attestation challenge），
 * 返回 base64 证书链与对挑战摘要的签名；临时密钥用后删除。失败时进入退避期。
 */
public final class AttestationManager {

    /**
     * Static and shared by all callers. attest checks it before touching the key store and extends
     * it in the catch block. Both calls use elapsedRealtime, so changes to the wall clock do not
     * affect it.
     */
    public static final BackoffGate backoff = new BackoffGate();

    /** 唯一实例。 */
    public static final AttestationManager INSTANCE = new AttestationManager();

    /**
     * 生成一次性密钥并签名。
     *
     * @param proof 挑战参数（`challenge_id`、`device_public_key`、`wrapped_key`）。
     * @return `{chain:[base64...], signature:base64}`；退避期内或失败时为 null。
     */
    public synchronized org.json.JSONObject attest(org.json.JSONObject proof) throws java.io.IOException,
            java.security.KeyStoreException, java.security.NoSuchAlgorithmException,
            java.security.cert.CertificateException {
        // While blocked, attest returns null at once, without generating a key or throwing.
        if (backoff.isBlocked(android.os.SystemClock.elapsedRealtime())) return null;
        org.json.JSONObject result = null;
        // The key store lookup and load sit outside the try block. Their exceptions therefore
        // reach the caller and do not start a backoff.
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // A random UUID suffix gives each call its own alias. The finally block therefore deletes
        // only this call's key, and a leftover entry can never clash with it.
        String alias = "eldetor-attestation-v1-" + java.util.UUID.randomUUID();
        try {
            // If any of the three fields is missing, getString throws a JSONException, which the
            // catch turns into a backoff and a null result.
            String challengeId = proof.getString("challenge_id");
            String publicKey = proof.getString("device_public_key");
            String wrappedKey = proof.getString("wrapped_key");
            byte[] challenge = AttestationDigest.challengeDigest(challengeId, publicKey, wrappedKey);
            java.security.KeyPairGenerator kpg = java.security.KeyPairGenerator.getInstance(
                    android.security.keystore.KeyProperties.KEY_ALGORITHM_EC,
                    "AndroidKeyStore");
            kpg.initialize(new android.security.keystore.KeyGenParameterSpec.Builder(
                    alias,
                    android.security.keystore.KeyProperties.PURPOSE_SIGN
                            | android.security.keystore.KeyProperties.PURPOSE_VERIFY)
                    .setAlgorithmParameterSpec(
                            new java.security.spec.ECGenParameterSpec("secp256r1"))
                    .setDigests(android.security.keystore.KeyProperties.DIGEST_SHA256)
                    .setAttestationChallenge(challenge)
                    .build());
            java.security.KeyPair pair = kpg.generateKeyPair();
            java.security.cert.Certificate[] chain = keyStore.getCertificateChain(alias);
            // Accepts chains of 2 to 6 certificates. Any other count is handled like any other
            // failure.
            if (!(chain.length >= 2 && chain.length < 7)) throw new IllegalStateException("Check failed.");
            java.util.List<String> encoded = new java.util.ArrayList<>(chain.length);
            for (java.security.cert.Certificate it : chain) {
                encoded.add(Base64Encoder.INSTANCE.encodeBase64(it.getEncoded()));
            }
            int totalLen = 0;
            for (String item : encoded) totalLen += item.length();
            // Caps the summed base64 length at 24576 characters. For example, three certificates
            // of 9000 characters each total 27000 and fail.
            if (totalLen > 24576) throw new IllegalStateException("Check failed.");
            java.security.Signature signature =
                    java.security.Signature.getInstance("SHA256withECDSA");
            signature.initSign(pair.getPrivate());
            // The input is the 32-byte digest itself, which SHA256withECDSA hashes again before
            // signing.
            signature.update(challenge);
            byte[] sig = signature.sign();
            // result is assigned only after every step has succeeded, so any exception leaves the
            // return value null.
            result = new org.json.JSONObject()
                    .put("chain", new org.json.JSONArray(encoded))
                    .put("signature", Base64Encoder.INSTANCE.encodeBase64(sig));
        } catch (Exception e) {
            // 失败后进入退避期，本次返回 null
            backoff.extendBlock(android.os.SystemClock.elapsedRealtime());
        } finally {
            // 无论成败都删除临时密钥，删除失败忽略
            try {
                if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias);
            } catch (Throwable ignored) {
            }
        }
        return result;
    }
}
