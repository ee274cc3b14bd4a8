// Stand-in for the device's Android keystore (the JCA provider "AndroidKeyStore"), which
// Robolectric does not have. Entries live in memory for the life of the process. Keys are
// ordinary software keys from the JDK providers, so SunEC/SunJCE do the crypto:
//  - KeyStore "AndroidKeyStore": load(null), containsAlias, getKey, getCertificate(Chain),
//    deleteEntry, aliases;
//  - KeyPairGenerator "EC", KeyGenerator "AES" and "HmacSHA256", initialised with
//    android.security.keystore.KeyGenParameterSpec (read reflectively, so the spec class may come
//    from whichever class loader the app uses: Robolectric's sandbox or the plain class path);
//  - each EC key gets a self-signed certificate; with an attestation challenge, its chain is a
//    leaf signed by a test root plus that root (two certificates).
// Installed by the JVM's security configuration: -Djava.security.properties=<this folder>/
// android-keystore.security adds it as the last provider, which the JDK loads the first time
// the app's code asks for "AndroidKeyStore". Hosts that cannot pass the flag call install().
package standin.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import standin.x509.TestCertificates;

public final class AndroidKeyStoreProvider extends Provider {
    /**
     * Entries last only as long as the process, unlike the Android keystore, which keeps them
     * across restarts.
     */
    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();
    private static KeyPair attestationRoot;
    private static Certificate attestationRootCertificate;

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", EcGenerator.class.getName());
        put("KeyGenerator.AES", SecretGenerator.Aes.class.getName());
        put("KeyGenerator.HmacSHA256", SecretGenerator.HmacSha256.class.getName());
    }

    /** Adds the provider unless one named "AndroidKeyStore" is already there. */
    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private static final class Entry {
        final Key key;
        final Certificate[] chain;
        final Date created = new Date();

        Entry(Key key, Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }
    }

    /** The alias, algorithm spec and attestation challenge of a KeyGenParameterSpec. */
    private static final class Spec {
        final String alias;
        final AlgorithmParameterSpec algorithm;
        final byte[] challenge;
        final int keySize;

        Spec(AlgorithmParameterSpec params) {
            if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
                throw new IllegalArgumentException("Expected a KeyGenParameterSpec, got " + params);
            }
            // Only these four values are read, so purposes, digests, padding and user
            // authentication in the spec restrict nothing, unlike the Android keystore, which
            // enforces them.
            alias = (String) call(params, "getKeystoreAlias");
            algorithm = (AlgorithmParameterSpec) call(params, "getAlgorithmParameterSpec");
            challenge = (byte[]) call(params, "getAttestationChallenge");
            keySize = (Integer) call(params, "getKeySize");
        }

        private static Object call(Object target, String name) {
            try {
                Method method = target.getClass().getMethod(name);
                return method.invoke(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static synchronized Certificate[] attestationChain(KeyPair subject, String alias, byte[] challenge) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        if (attestationRoot == null) {
            attestationRoot = TestCertificates.ecKeyPair();
            attestationRootCertificate = TestCertificates.issue("Stand-in Attestation Root", attestationRoot.getPublic(),
                    "Stand-in Attestation Root", attestationRoot.getPrivate(), now - 86400, now + 3650L * 86400, true, null, null);
        }
        // The leaf's attestation extension holds only a version number and the challenge, and the
        // chain ends at a test root; a device's extension also lists the key's properties, and its
        // chain ends at the platform's attestation root.
        Certificate leaf = TestCertificates.issue(alias, subject.getPublic(), "Stand-in Attestation Root",
                attestationRoot.getPrivate(), now - 60, now + 3650L * 86400, false, null, challenge);
        return new Certificate[]{leaf, attestationRootCertificate};
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // Returns the plain JDK key, whose getEncoded gives the key bytes, unlike Android
            // keystore keys, whose material cannot be exported.
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null || entry.chain == null ? null : entry.chain.clone();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null || entry.chain == null ? null : entry.chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            ENTRIES.put(alias, new Entry(key, chain == null ? null : chain.clone()));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            ENTRIES.put(alias, new Entry(null, new Certificate[]{cert}));
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry != null && entry.key != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            Entry entry = ENTRIES.get(alias);
            return entry != null && entry.key == null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) {
                if (entry.getValue().chain != null && entry.getValue().chain[0].equals(cert)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The keystore is not exported");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to load: entries live in memory.
        }
    }

    public static final class EcGenerator extends java.security.KeyPairGeneratorSpi {
        private Spec spec;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("Initialise with a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = new Spec(params);
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialised");
            }
            try {
                // The curve is always P-256: the spec's key size and algorithm spec are read but
                // not used, unlike Android, which honours them.
                KeyPair pair = TestCertificates.ecKeyPair();
                long now = System.currentTimeMillis() / 1000;
                Certificate[] chain = spec.challenge != null
                        ? attestationChain(pair, spec.alias, spec.challenge)
                        : new Certificate[]{TestCertificates.issue(spec.alias, pair.getPublic(), spec.alias, pair.getPrivate(),
                                now - 60, now + 3650L * 86400, false, null, null)};
                ENTRIES.put(spec.alias, new Entry(pair.getPrivate(), chain));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** AES and HmacSHA256 keys: JDK keys kept under the spec's alias. */
    public abstract static class SecretGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private final int defaultSize;
        private Spec spec;

        SecretGenerator(String algorithm, int defaultSize) {
            this.algorithm = algorithm;
            this.defaultSize = defaultSize;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalArgumentException("Initialise with a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = new Spec(params);
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("Initialise with a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialised");
            }
            try {
                javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance(algorithm);
                generator.init(spec.keySize > 0 ? spec.keySize : defaultSize);
                SecretKey key = generator.generateKey();
                ENTRIES.put(spec.alias, new Entry(key, null));
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Aes extends SecretGenerator {
            public Aes() {
                super("AES", 256);
            }
        }

        public static final class HmacSha256 extends SecretGenerator {
            public HmacSha256() {
                super("HmacSHA256", 256);
            }
        }
    }
}
