/*
 * Builds the RSA public key that EnvelopeVerifier uses to check envelope signatures, serving as
 * the initializer of its lazy PUBLIC_KEY. The key is Base64 X.509 SubjectPublicKeyInfo text. It
 * comes either from the envelope_key field of a JSON file named by a system property or from the
 * built-in constant. Any failure, such as an unreadable file, a missing field, bad Base64 or an
 * invalid key encoding, propagates unchecked out of invoke.
 */
package app.attest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class RsaPublicKeySupplier extends Lambda<PublicKey> implements Function0<PublicKey> {
    public static final RsaPublicKeySupplier INSTANCE = new RsaPublicKeySupplier();

    public RsaPublicKeySupplier() {
        super(0);
    }

    @Override
    public final PublicKey invoke() {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Replacing this key makes every envelope signed for the old key fail verification.
            // With eldetor.server.descriptor set, the local server stand-in's own envelope key
            // (from its descriptor) replaces the shipped one.
            String descriptor = System.getProperty("eldetor.server.descriptor");
            // The descriptor file is read fully as UTF-8 JSON on each invocation; getString throws
            // JSONException when envelope_key is absent, and decoding uses the same NO_WRAP flag
            // as EnvelopeVerifier.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(EnvelopeVerifier.INSTANCE.decodeBase64(descriptor != null ? new JSONObject(new String(Files.readAllBytes(Paths.get(descriptor)), StandardCharsets.UTF_8)).getString("envelope_key") : "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAui/epE1lhU/WqZZLQnjYIdCNF58bv8To4PnqWnQ09PpAmvzsNqb7S0asZQfceZ792FbPxkfJAN7ceJF1vxf9q6IqZimSL+hThLKupIpP95DUbqornVXv8cvmobnTv6n18pAk18ywgRJ1rPgLLtCEJQS6N+uUj1fnRupCPt9AP5Wm59crnbhoahac4vCIilqyulA5JZNQ9+OuQZZT+Yv2KoGcV1MdJJ6zpXauSC5tbZ79MZrlA2Q8F/Jk8V50Jw6ONzXiq/hHA1R+X7CDrjJw/XxhPrLVV/AbHt4n1FwVxfFYAqubrOF6DXqttJ7RpDvttQ8fkFbl670CobCmnQLnPUclYIFOA99egRjQJuNTGsW6NCJb5BJpWROdk0+bZ6uW4hVB+d35bUD4JBgsvHmEX8ZkAHkurn9UxBlAea8tuPVZiTePwOj+PWQj6Bfo+GVfO/bpBbjGK/hVZgPZZjy9QWBzMyVpSZZRbuksfFLY415AN8I7b6C/KnXen8BpTIu1AgMBAAE="));
            return keyFactory.generatePublic(keySpec);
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
