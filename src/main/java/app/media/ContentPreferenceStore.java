/*
 * Stores one ContentPreference per account in a private Android shared-preferences file. The key
 * is guest for an empty account id and member: plus a digest-derived string otherwise. load and
 * save both run under one static lock shared by every instance, so reads and writes from different
 * stores in the process never interleave. save validates by serializing first, refuses new keys
 * once the file holds 128 entries, and on a failed commit writes back the earlier value before
 * throwing.
 */
package app.media;

import kotlin.text.Charsets;
import app.attest.HexByteFormatter;
import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContentPreferenceStore {
    public final SharedPreferences prefs;
    public final String storageKey;
    public static final Companion Companion = new Companion(null);
    public static final Object lock = new Object();
    public static final int $stable = 8;
    public static final class Companion {
        public Companion() {
        }
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public ContentPreferenceStore(SharedPreferences prefs, String accountId) {
        try {
            Intrinsics.checkNotNullParameter(prefs, "prefs");
            Intrinsics.checkNotNullParameter(accountId, "accountId");
            this.prefs = prefs;
            // An empty id maps to the shared guest key and is never hashed.
            if (accountId.length() == 0) {
                this.storageKey = "guest";
            } else {
                // The key holds only the SHA-256 digest of the UTF-8 id, never the id itself. Each
                // digest byte goes through HexByteFormatter, and the pieces are joined with no
                // separator, prefix or suffix; limit -1 means nothing is truncated.
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                Charset charset = Charsets.UTF_8;
                byte[] bytes = accountId.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                byte[] digest = messageDigest.digest(bytes);
                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                this.storageKey = "member:" + kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
            }
        } catch (Throwable thrown) {
            // Rethrows the same Throwable, so a checked NoSuchAlgorithmException from getInstance
            // reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }
    public ContentPreferenceStore(Context context, String accountId) {
        this(openPreferences(context, accountId), accountId);
    }
    // Checks the arguments before the preferences file is opened.
    private static SharedPreferences openPreferences(Context context, String accountId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Mode 0 is Context.MODE_PRIVATE. Every store uses this one file, and stores differ only
        // by key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("content_preferences_v1", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        return sharedPreferences;
    }
    public final ContentPreference load() {
        ContentPreference preference;
        synchronized (lock) {
            // A missing key parses to the default preference. Malformed stored text makes parse
            // throw IllegalArgumentException out of load.
            preference = ContentPreference.Companion.parse(this.prefs.getString(this.storageKey, null));
        }
        return preference;
    }
    public final void save(ContentPreference value) {
        Intrinsics.checkNotNullParameter(value, "value");
        synchronized (lock) {
            // Serializing first means an invalid value throws before storage is touched.
            String serialized = value.serialize();
            // A new key is refused once the file holds 128 or more entries, but an existing key
            // can always be overwritten. Example: at 128 keys, a save for a new account throws,
            // while a save for an account already stored goes ahead.
            if (!this.prefs.contains(this.storageKey) && this.prefs.getAll().size() >= 128) {
                throw new IllegalStateException("Preference capacity reached");
            }
            String previous = this.prefs.getString(this.storageKey, null);
            // commit writes synchronously and returns false on failure. In that case the earlier
            // value is written back, or the key is removed if none existed, and the save throws.
            if (!this.prefs.edit().putString(this.storageKey, serialized).commit()) {
                SharedPreferences.Editor editor = this.prefs.edit();
                if (previous == null) {
                    editor.remove(this.storageKey);
                } else {
                    editor.putString(this.storageKey, previous);
                }
                editor.commit();
                throw new IllegalStateException("Preference save failed");
            }
            Unit unit = Unit.INSTANCE;
        }
    }
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original Throwable leaves as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
