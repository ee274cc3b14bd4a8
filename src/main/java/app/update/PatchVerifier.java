/*
 * Verifies a release JSON's signed approval. It looks up the RSA public key named by the
 * approval's key_id in a keyring, checks the signature over the decoded payload, and then compares
 * the payload's fields with the release's own. Those twelve results go to ApprovalWindowValidator
 * together with the issue and expiry times. verify uses the wall clock in seconds, while verifyAt
 * takes the time as an argument. Every rejection surfaces as an exception (JSON, key, signature or
 * IllegalStateException), and a normal return means the release is accepted.
 */
package app.update;

import app.account.Strings;
import app.attest.EnvelopeVerifier;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PatchVerifier {
    public static final PatchVerifier INSTANCE = new PatchVerifier();

    public final void verify(JSONObject release) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException, JSONException {
        Intrinsics.checkNotNullParameter(release, "release");
        // Milliseconds divided by 1000 give Unix seconds, the unit compared with issued_at and
        // expires_at.
        verifyAt(release, System.currentTimeMillis() / 1000);
    }

    public final void verifyAt(JSONObject release, long nowSeconds) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException, JSONException {
        Intrinsics.checkNotNullParameter(release, "release");
        JSONObject approval = release.getJSONObject("approval");
        String keyId = approval.getString("key_id");
        EnvelopeVerifier envelopeVerifier = EnvelopeVerifier.INSTANCE;
        byte[] bytes = envelopeVerifier.decodeBase64("");
        Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
        // The keyring maps key ids to base64 X.509 public keys, so a key_id absent from it makes
        // getString throw JSONException and rejects the release.
        JSONObject keyring = new JSONObject(new String(bytes, Charsets.UTF_8));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        String encodedKey = keyring.getString(keyId);
        Intrinsics.checkNotNullExpressionValue(encodedKey, "getString(...)");
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(envelopeVerifier.decodeBase64(encodedKey)));
        String approvalString = approval.getString("payload");
        // Payloads longer than 16384 base64 characters are refused before decoding.
        if (!(approvalString.length() <= 16384)) {
            throw new IllegalStateException("Check failed.");
        }
        Intrinsics.checkNotNull(approvalString);
        byte[] payloadBytes = envelopeVerifier.decodeBase64(approvalString);
        Signature signature = Signature.getInstance("");
        signature.initVerify(publicKey);
        signature.update(payloadBytes);
        String signatureString = approval.getString("signature");
        Intrinsics.checkNotNullExpressionValue(signatureString, "getString(...)");
        // A signature mismatch throws instead of returning false, so callers need only handle
        // exceptions.
        if (!signature.verify(envelopeVerifier.decodeBase64(signatureString))) {
            throw new IllegalStateException(Strings.text("").toString());
        }
        Intrinsics.checkNotNull(payloadBytes);
        // The payload is parsed only after the signature holds, so every field read below comes
        // from signed bytes.
        JSONObject payload = new JSONObject(new String(payloadBytes, Charsets.UTF_8));
        long issuedAt = payload.getLong("issued_at");
        long expiresAt = payload.getLong("expires_at");
        // The payload's key_id must equal the one used to pick the key, so bytes signed under one
        // key cannot be presented under another key's id.
        Boolean[] identityChecks = new Boolean[2];
        identityChecks[0] = Boolean.valueOf(Intrinsics.areEqual(payload.getString("purpose"), "eldetor-release-v1"));
        identityChecks[1] = Boolean.valueOf(Intrinsics.areEqual(payload.getString("key_id"), keyId));
        // The signed payload must repeat the release's own fields exactly.
        List checkResults = CollectionsKt.mutableListOf(identityChecks);
        for (String key : CollectionsKt.listOf("version_code", "size_bytes", "min_app", "max_app")) {
            checkResults.add(Boolean.valueOf(payload.getLong(key) == release.getLong(key)));
        }
        for (String key2 : CollectionsKt.listOf("kind", "sha256")) {
            checkResults.add(Boolean.valueOf(Intrinsics.areEqual(payload.getString(key2), release.getString(key2))));
        }
        JSONObject signedPatch = payload.getJSONObject("patch");
        JSONObject releasePatch = release.getJSONObject("patch");
        for (String key3 : CollectionsKt.listOf("package_name", "base_build", "certificate_sha256", "")) {
            checkResults.add(Boolean.valueOf(Intrinsics.areEqual(signedPatch.getString(key3), releasePatch.getString(key3))));
        }
        // 2 identity checks, 4 numeric, 2 string and 4 patch comparisons make 12, the exact count
        // isWithinWindow requires; changing the compared fields without changing that count makes
        // every release fail.
        boolean[] checks = CollectionsKt.toBooleanArray(checkResults);
        // Any false comparison, or a time outside the validator's window, rejects the release
        // here.
        if (!ApprovalWindowValidator.isWithinWindow(issuedAt, expiresAt, nowSeconds, Arrays.copyOf(checks, checks.length))) {
            throw new IllegalStateException(Strings.text("").toString());
        }
    }
}
