// Helper for the stand-ins (not a stand-in itself): builds the test X.509 certificates that the
// AndroidKeyStore stand-in (self-signed and attestation certificates) and the server stand-in
// (test CA and its TLS certificate) need, with the JDK alone. EC P-256 keys, ecdsa-with-SHA256.
package standin.x509;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;

public final class TestCertificates {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ECDSA_WITH_SHA256 = "1.2.840.10045.4.3.2";
    /** Android's key attestation extension. */
    private static final String ATTESTATION = "1.3.6.1.4.1.11129.2.1.17";

    private TestCertificates() {
    }

    /** A fresh EC P-256 key pair (from the first provider that offers EC, never the keystore stand-in, which is last). */
    public static KeyPair ecKeyPair() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
        return generator.generateKeyPair();
    }

    /**
     * A v3 certificate for subjectKey named subjectCn, signed by issuerKey under issuerCn (the same
     * name and the subject's own key make it self-signed). ca sets basicConstraints; ipAddress, when
     * given, is the only subjectAltName; challenge, when given, goes into the attestation extension.
     */
    public static X509Certificate issue(String subjectCn, PublicKey subjectKey, String issuerCn, PrivateKey issuerKey,
                                        long notBeforeSeconds, long notAfterSeconds, boolean ca, String ipAddress,
                                        byte[] challenge) throws Exception {
        return issue(subjectCn, subjectKey, issuerCn, issuerKey, notBeforeSeconds, notAfterSeconds, ca, ipAddress, null, challenge);
    }

    /** The same, with dnsName (when given) as a second subjectAltName beside ipAddress. */
    public static X509Certificate issue(String subjectCn, PublicKey subjectKey, String issuerCn, PrivateKey issuerKey,
                                        long notBeforeSeconds, long notAfterSeconds, boolean ca, String ipAddress,
                                        String dnsName, byte[] challenge) throws Exception {
        ByteArrayOutputStream extensions = new ByteArrayOutputStream();
        extensions.write(extension("2.5.29.19", true, ca ? seq(tlv(0x01, new byte[]{(byte) 0xff})) : seq()));
        if (ipAddress != null) {
            byte[] ip = tlv(0x87, InetAddress.getByName(ipAddress).getAddress());
            extensions.write(extension("2.5.29.17", false, dnsName == null ? seq(ip)
                    : seq(ip, tlv(0x82, dnsName.getBytes(java.nio.charset.StandardCharsets.US_ASCII)))));
        }
        if (challenge != null) {
            extensions.write(extension(ATTESTATION, false, seq(integer(BigInteger.valueOf(3)), tlv(0x04, challenge))));
        }
        byte[] algorithm = seq(oid(ECDSA_WITH_SHA256));
        byte[] tbs = seq(
                tlv(0xa0, integer(BigInteger.valueOf(2))),
                integer(new BigInteger(63, RANDOM).add(BigInteger.ONE)),
                algorithm,
                name(issuerCn),
                seq(time(notBeforeSeconds), time(notAfterSeconds)),
                name(subjectCn),
                subjectKey.getEncoded(),
                tlv(0xa3, seq(extensions.toByteArray())));
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(issuerKey);
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** OkHttp's pin form: "sha256/" and the Base64 SHA-256 of the SubjectPublicKeyInfo. */
    public static String spkiPin(PublicKey key) throws GeneralSecurityException {
        return "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()));
    }

    private static byte[] extension(String id, boolean critical, byte[] value) throws Exception {
        return critical ? seq(oid(id), tlv(0x01, new byte[]{(byte) 0xff}), tlv(0x04, value)) : seq(oid(id), tlv(0x04, value));
    }

    private static byte[] name(String commonName) throws Exception {
        return seq(tlv(0x31, seq(oid("2.5.4.3"), tlv(0x0c, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(long seconds) {
        Date date = new Date(seconds * 1000);
        boolean utc = date.before(new Date(2524608000000L)); // UTCTime up to 2049, then GeneralizedTime
        SimpleDateFormat format = new SimpleDateFormat(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(utc ? 0x17 : 0x18, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] integer(BigInteger value) {
        return tlv(0x02, value.toByteArray());
    }

    private static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(parts[0]) * 40 + Integer.parseInt(parts[1]));
        for (int i = 2; i < parts.length; i++) {
            long value = Long.parseLong(parts[i]);
            int shift = 0;
            while ((value >> (shift + 7)) != 0) shift += 7;
            for (; shift > 0; shift -= 7) out.write((int) (0x80 | ((value >> shift) & 0x7f)));
            out.write((int) (value & 0x7f));
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return tlv(0x30, out.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) out.write(length >> (8 * i));
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }
}
