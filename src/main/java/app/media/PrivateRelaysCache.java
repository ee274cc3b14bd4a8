/*
 * Persists one PrivateRelayCacheState to an AtomicFile in the app's no-backup directory, encrypted
 * by RelayStateCodec with an AES-256 GCM key held in the keystore. loadState and saveState both
 * lock the static fileLock, so reads and writes from every instance in the process run one at a
 * time. Both methods turn any failure into null or false instead of throwing. KeyProvider loads or
 * creates the key once and caches it in the static cachedKey for later calls.
 */
package app.media;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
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
import javax.crypto.SecretKey;

import kotlin.jvm.internal.Intrinsics;

/** Encrypted on-disk cache of private relay state, sealed with an Android Keystore AES key. */
public final class PrivateRelaysCache {
    /**
     * Written only under keyLock but read without it; volatile makes a key stored by one thread
     * visible to the others.
     */
    public static volatile SecretKey cachedKey;

    public static final KeyProvider keyProvider = new KeyProvider();

    public static final int DEFAULT_COUNT = 8;

    /**
     * 576 KiB, which is 589,824 bytes; a larger file fails to load.
     */
    private static final int MAX_CACHE_BYTES = 576 * 1024;

    /**
     * Static, so it serialises file access across every instance, all of which open the same file
     * name.
     */
    public static final Object fileLock = new Object();

    public static final Object keyLock = new Object();

    public final AtomicFile cacheFile;

    public PrivateRelaysCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Files in getNoBackupFilesDir are excluded from Android backup.
        File file = new File(context.getNoBackupFilesDir(), "private-relays-cache-v1.json");
        // AtomicFile writes to a separate file and replaces the base file only on finishWrite, so
        // a failed save leaves the previous content readable.
        this.cacheFile = new AtomicFile(file);
    }

    /** Returns the decrypted state, or null when the file is missing, too large or cannot be decrypted. */
    public final PrivateRelayCacheState loadState() {
        PrivateRelayCacheState stateOrNull;

        synchronized (fileLock) {
            try {
                byte[] encrypted;
                // openRead throws when no file exists, and the catch below turns that into a null
                // result.
                try (FileInputStream encryptedStream = this.cacheFile.openRead()) {
                    final ByteArrayOutputStream collected = new ByteArrayOutputStream();
                    final byte[] chunk = new byte[4096];
                    while (true) {
                        final int read = encryptedStream.read(chunk);
                        if (read < 0) {
                            break;
                        }
                        // Checked before writing, so a file of exactly MAX_CACHE_BYTES loads and
                        // one byte more is rejected.
                        if (collected.size() + read > MAX_CACHE_BYTES) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        collected.write(chunk, 0, read);
                    }
                    encrypted = collected.toByteArray();
                }
                // Any exception from reading, obtaining the key or decrypting is caught below and
                // yields null.
                stateOrNull = (PrivateRelayCacheState) RelayStateCodec.INSTANCE.decryptState(encrypted,
                        keyProvider.getOrCreateKey());
            } catch (Throwable ignored) {
                stateOrNull = null;
            }
        }

        return stateOrNull;
    }

    public final boolean saveState(PrivateRelayCacheState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        synchronized (fileLock) {
            boolean ok;
            try {
                // Key retrieval and encryption happen before startWrite, so if either fails the
                // existing file is left untouched.
                final byte[] encrypted = RelayStateCodec.INSTANCE.encryptState(state, keyProvider.getOrCreateKey());
                final FileOutputStream encryptedStream = this.cacheFile.startWrite();
                try {
                    encryptedStream.write(encrypted);
                    this.cacheFile.finishWrite(encryptedStream);
                } catch (Exception e) {
                    // failWrite discards the partially written file. The error is then rethrown to
                    // the outer catch, which returns false.
                    this.cacheFile.failWrite(encryptedStream);
                    throw e;
                }
                ok = true;
            } catch (Throwable ignored) {
                ok = false;
            }

            return ok;
        }
    }

    /** Loads the AES-GCM cache key from the Android Keystore, creating it on first use. */
    public static final class KeyProvider {

        public KeyProvider() {
        }

        /**
         * Double-checked locking. The unlocked read serves the common case, and the second read
         * under keyLock stops two threads from each loading or generating a key.
         */
        public final SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
            SecretKey existingKey = cachedKey;
            if (existingKey == null) {
                synchronized (keyLock) {
                    existingKey = cachedKey;
                    if (existingKey == null) {
                        final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // The Android keystore must be loaded with null before entries can be
                        // read.
                        keyStore.load(null);
                        final Key storedKey = keyStore.getKey("eldetor-private-relays-cache-v1", null);
                        // An entry under the alias that is not a SecretKey counts as absent, so a
                        // new key is generated under the same alias.
                        existingKey = storedKey instanceof SecretKey ? (SecretKey) storedKey : null;
                        if (existingKey == null) {
                            final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

                            // Purpose 3 is encrypt (1) plus decrypt (2). With randomized
                            // encryption required, the keystore refuses caller-chosen IVs when
                            // encrypting, so each encryption uses a fresh one.
                            final KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("eldetor-private-relays-cache-v1", 3)
                                    .setBlockModes("GCM")
                                    .setEncryptionPaddings("NoPadding")
                                    .setKeySize(256)
                                    .setRandomizedEncryptionRequired(true)
                                    .build();

                            keyGenerator.init(spec);
                            existingKey = keyGenerator.generateKey();
                        }

                        // Published only after the key is fully obtained, so threads that skip the
                        // lock see either null or a complete key.
                        cachedKey = existingKey;
                    }
                }
                final SecretKey key = existingKey;
                Intrinsics.checkNotNullExpressionValue(key, "synchronized(...)");
                return key;
            }
            return existingKey;
        }
    }
}
