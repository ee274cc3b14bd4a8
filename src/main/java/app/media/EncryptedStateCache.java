/*
 * Stores one encrypted, authenticated state snapshot per kind in a no-backup file, using an AES
 * key and an HMAC-SHA256 key held in the Android key store. The relay flag picks both the file and
 * one of two static locks, so instances of the same kind exclude each other. Writes encrypt
 * through CacheCodec and commit through AtomicFile, and reads decode with the same AES key and MAC
 * callback. KeyProvider loads or creates each key once per process and caches it in a static
 * volatile field, guarded by one shared init lock.
 */
package app.media;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EncryptedStateCache {
    public static final KeyProvider keyProvider = new KeyProvider();
    /**
     * These locks are static rather than per instance, so two instances opened on the same file
     * still serialize their reads and writes.
     */
    public static final Object discoveryLock = new Object();
    public static final Object relayLock = new Object();
    public static final Object keyInitLock = new Object();
    public final boolean relay;
    public final Object lock;
    public final AtomicFile file;

    /**
     * Process-wide key caches. They are volatile so that the unlocked first check in the key
     * loaders sees a fully published key.
     */
    public static volatile SecretKey macKey = null;
    public static volatile SecretKey aesKey = null;

    // Any failure while reading, verifying or decrypting yields null.
    public final DiscoveryCacheState readState() {
        // The stream is closed on both paths before decryption. Anything thrown ends in the outer
        // catch and gives null: key-store errors, any exception from CacheCodec, and a missing
        // file, because openRead throws when there is nothing to open.
        synchronized (lock) {
            try {
                final FileInputStream stream = file.openRead();
                final CacheCodec codec = CacheCodec.INSTANCE;
                final byte[] bytes;
                try {
                    bytes = codec.readBounded(stream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(stream, th);
                    throw th;
                }
                CloseableKt.closeFinally(stream, null);
                // The codec gets the AES key and a callback that computes HMAC-SHA256 with the
                // store's MAC key, which is the same pair writeState uses.
                return codec.decrypt(
                        bytes,
                        KeyProvider.getAesKey(keyProvider),
                        relay,
                        new Function1<byte[], byte[]>() {
                            @Override
                            public byte[] invoke(byte[] p0) {
                                Intrinsics.checkNotNullParameter(p0, "p0");
                                return EncryptedStateCache.KeyProvider.computeMac(keyProvider, p0);
                            }
                        });
            } catch (Throwable th) {
                return null;
            }
        }
    }

    public EncryptedStateCache(Context context, boolean relay) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.relay = relay;
        this.lock = relay ? relayLock : discoveryLock;
        // Relay and non-relay instances use different file names, so their states never share a
        // file. The no-backup directory keeps both files out of device backups.
        this.file = new AtomicFile(new File(context.getNoBackupFilesDir(), relay ? "relay-schedule-cache-v1.json" : "discovery-cache-v3.json"));
    }

    public EncryptedStateCache(Context context, boolean relay, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 2 of defaultsMask is set, the relay argument was omitted; relay is then false
        // and the discovery file and lock are used.
        this(context, (defaultsMask & 2) != 0 ? false : relay);
    }

    public static final SecretKey getMacKey() {
        return macKey;
    }

    public static final void setMacKey(SecretKey secretKey) {
        macKey = secretKey;
    }

    public static final SecretKey getAesKey() {
        return aesKey;
    }

    public static final void setAesKey(SecretKey secretKey) {
        aesKey = secretKey;
    }

    public static final Object getKeyInitLock() {
        return keyInitLock;
    }

    public final DiscoveryCacheState loadState() {
        // Valid only on non-relay instances, where a relay instance throws IllegalStateException.
        // The result, possibly null on a first run, then goes through CacheEntryCodec validation.
        synchronized (lock) {
            if (relay) {
                throw new IllegalStateException("Check failed.");
            }
            return CacheEntryCodec.INSTANCE.validateCachedState(readStateChecked());
        }
    }

    // A cache file that exists but cannot be authenticated is treated as an error.
    public final DiscoveryCacheState readStateChecked() {
        synchronized (lock) {
            // A sibling file with ".bak" appended counts the same as the base file as evidence
            // that state was written earlier.
            boolean hasHistory = file.getBaseFile().exists() || new File(file.getBaseFile().getPath() + ".bak").exists();
            DiscoveryCacheState state = readState();
            // When neither file exists, a null result means nothing was ever stored, and it is
            // passed on as null.
            if (hasHistory && state == null) {
                throw new IllegalStateException("寻址缓存认证失败，请检查应用数据完整性");
            }
            return state;
        }
    }

    public final boolean writeState(DiscoveryCacheState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        synchronized (lock) {
            try {
                CacheCodec codec = CacheCodec.INSTANCE;
                // Encryption runs before the write starts, so a key or codec failure leaves the
                // existing file untouched and the method just returns false.
                byte[] bytes = codec.encrypt(state, KeyProvider.getAesKey(keyProvider), relay, new Function1<byte[], byte[]>() {
                    @Override
                    public byte[] invoke(byte[] p0) {
                        Intrinsics.checkNotNullParameter(p0, "p0");
                        return EncryptedStateCache.KeyProvider.computeMac(keyProvider, p0);
                    }
                });
                FileOutputStream stream = file.startWrite();
                try {
                    stream.write(bytes);
                    // finishWrite commits the new bytes as a whole. On a write error, failWrite
                    // drops them and the previous file stays readable.
                    file.finishWrite(stream);
                } catch (Exception e) {
                    file.failWrite(stream);
                    throw e;
                }
                return true;
            } catch (Throwable th) {
                return false;
            }
        }
    }

    public static final class KeyProvider {
        public KeyProvider() {
        }

        public KeyProvider(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * These static bridges let the outer class's read and write paths and their MAC callbacks
         * reach the one shared provider.
         */
        public static final SecretKey getAesKey(KeyProvider provider) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
            return provider.loadAesKey();
        }

        public static final byte[] computeMac(KeyProvider provider, byte[] input) {
            return provider.computeHmac(input);
        }

        // Loads the AES key from the Android key store, creating it on first use.
        public final SecretKey loadAesKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
            // Double-checked locking: the volatile field is read without a lock, then read again
            // under keyInitLock, so only one thread queries or creates the key. computeHmac uses
            // the same lock, so the two keys are never set up at the same time.
            SecretKey key = EncryptedStateCache.getAesKey();
            if (key == null) {
                synchronized (EncryptedStateCache.getKeyInitLock()) {
                    key = EncryptedStateCache.getAesKey();
                    if (key == null) {
                        KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
                        keystore.load(null);
                        Key existing = keystore.getKey("eldetor-discovery-cache-v3", null);
                        // An alias that holds something other than a secret key is treated as
                        // absent, and a new key is generated.
                        key = existing instanceof SecretKey ? (SecretKey) existing : null;
                        if (key == null) {
                            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            // Purpose 3 means encrypt plus decrypt. The key is 256-bit AES for GCM
                            // without padding, and required randomized encryption makes the key
                            // store choose the IV for each encryption.
                            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("eldetor-discovery-cache-v3", 3)
                                    .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).setRandomizedEncryptionRequired(true).build();
                            generator.init(spec);
                            key = generator.generateKey();
                        }
                        // The key is cached for the rest of the process, so later calls skip the
                        // key store entirely.
                        EncryptedStateCache.setAesKey(key);
                    }
                }
                Intrinsics.checkNotNullExpressionValue(key, "synchronized(...)");
            }
            return key;
        }

        // HMAC-SHA256 with a key kept in the Android key store, created on first use.
        public final byte[] computeHmac(byte[] input) {
            try {
                SecretKey key = EncryptedStateCache.getMacKey();
                if (key == null) {
                    synchronized (EncryptedStateCache.getKeyInitLock()) {
                        key = EncryptedStateCache.getMacKey();
                        if (key == null) {
                            KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
                            keystore.load(null);
                            Key existing = keystore.getKey("eldetor-discovery-cache-v2", null);
                            key = existing instanceof SecretKey ? (SecretKey) existing : null;
                            if (key == null) {
                                KeyGenerator generator = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
                                // Purposes 4 and 8 mean sign and verify, which HMAC needs. This
                                // key lives under a different alias from the AES key.
                                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("eldetor-discovery-cache-v2", 4 | 8).setDigests("SHA-256").build();
                                generator.init(spec);
                                key = generator.generateKey();
                            }
                            EncryptedStateCache.setMacKey(key);
                        }
                    }
                }
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(key);
                byte[] result = mac.doFinal(input);
                Intrinsics.checkNotNullExpressionValue(result, "doFinal(...)");
                return result;
            } catch (Throwable thrown) {
                // Checked key-store and MAC exceptions pass through unchanged without a throws
                // clause, because the Function1 callbacks that call this cannot declare them.
                // readState and writeState then catch them.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The generic cast is erased at run time, so any throwable is rethrown as it is. The
            // return type only lets callers write throw in front of the call.
            throw (T) thrown;
        }
    }
}
