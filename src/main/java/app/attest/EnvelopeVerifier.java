/*
 * Verifies signed JSON envelopes. The Base64 "payload" has to carry a valid SHA256withRSA
 * signature, given in "signature", under the public key. The decoded JSON also needs an expires_at
 * in epoch seconds later than now. The key comes lazily from RsaPublicKeySupplier on first use and
 * is reused afterwards.
 */
package app.attest;

import android.util.Base64;

import java.security.PublicKey;
import java.security.Signature;

import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class EnvelopeVerifier {
    public static final EnvelopeVerifier INSTANCE = new EnvelopeVerifier();
    /**
     * Computed on the first getValue call, then cached for every later call.
     */
    public static final Lazy PUBLIC_KEY = LazyKt.lazy(RsaPublicKeySupplier.INSTANCE);
    public static final int BLOCK_SIZE = 8;

    private EnvelopeVerifier() {
    }

    /**
     * Flag 2 is Base64.NO_WRAP, matching encodeBase64; malformed input throws
     * IllegalArgumentException.
     */
    public final byte[] decodeBase64(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        return Base64.decode(s, 2);
    }

    public final String encodeBase64(byte[] b) {
        Intrinsics.checkNotNullParameter(b, "b");
        return Base64.encodeToString(b, 2);
    }

    public final PublicKey getPublicKey() {
        return (PublicKey) PUBLIC_KEY.getValue();
    }

    public final JSONObject verifyEnvelope(JSONObject envelope) {
        try {
            Intrinsics.checkNotNullParameter(envelope, "envelope");
            String strOptString = envelope.getString("payload");
            Intrinsics.checkNotNullExpressionValue(strOptString, "getString(...)");
            byte[] decodedPayload = decodeBase64(strOptString);
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initVerify(getPublicKey());
            sig.update(decodedPayload);
            String strOptString2 = envelope.getString("signature");
            Intrinsics.checkNotNullExpressionValue(strOptString2, "getString(...)");
            if (!sig.verify(decodeBase64(strOptString2))) {
                throw new IllegalStateException("签名验证失败".toString());
            }
            Intrinsics.checkNotNull(decodedPayload);
            JSONObject data = new JSONObject(new String(decodedPayload, Charsets.UTF_8));
            // The expiry check runs only after the signature passes. An expires_at equal to the
            // current second already counts as expired, and a missing or non-numeric value throws
            // JSONException.
            if (data.getLong("expires_at") <= System.currentTimeMillis() / 1000) {
                throw new IllegalStateException("签名文档已过期".toString());
            }
            return data;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
