/*
 * Stores two appearance settings, a content mode string and a guide-complete flag, in a
 * SharedPreferences store. By default that store is the private "appearance" file. Every read and
 * write holds the static LOCK, which all instances share, so instances over the same store never
 * interleave their accesses. Writes go through writePreference, which commits synchronously and,
 * if the commit fails, puts back the earlier value before throwing. putPreference turns null into
 * a removal and accepts only Boolean and String values.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppearancePrefs {
    public static final Companion Companion;
    public static final int DEFAULT_CAPACITY = 8;
    /**
     * One lock for the whole class, not per instance, so it also keeps writePreference's
     * read-old-value then commit sequence from interleaving across instances.
     */
    public static final Object LOCK;
    private static final String MODE_KEY = "content_mode_v1";
    private static final String PREFS_NAME = "appearance";
    private static final String WATCH_GUIDE_COMPLETE_KEY = "content_mode_guide_complete_v1";
    public final SharedPreferences prefs;

    public AppearancePrefs(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    static {
        Companion = new Companion(null);
        LOCK = new Object();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public AppearancePrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public final void markGuideComplete() {
        synchronized (LOCK) {
            writePreference(WATCH_GUIDE_COMPLETE_KEY, Boolean.TRUE);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final boolean isGuideComplete() {
        boolean z;
        synchronized (LOCK) {
            z = this.prefs.getBoolean(WATCH_GUIDE_COMPLETE_KEY, false);
        }
        return z;
    }

    public final ContentMode getMode() {
        ContentMode contentMode;
        synchronized (LOCK) {
            // A missing key hands null to fromValue, so the mode reported for an unset preference
            // is whatever fromValue gives for null.
            contentMode = ContentMode.Companion.fromValue(this.prefs.getString(MODE_KEY, null));
        }
        return contentMode;
    }

    public final void setMode(ContentMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        synchronized (LOCK) {
            writePreference(MODE_KEY, mode.getValue());
            Unit unit = Unit.INSTANCE;
        }
    }

    // Commits the value; on failure restores the previous one and reports the error.
    public final void writePreference(String key, Object value) {
        // The old value is read before editing; it is null when the key is absent, and the
        // rollback then removes the key rather than writing null.
        Object obj = this.prefs.getAll().get(key);
        // commit() writes synchronously and returns false on failure, which is what makes the
        // rollback-and-throw path reachable; the rollback's own commit result is not inspected.
        if (!putPreference(this, key, value).commit()) {
            putPreference(this, key, obj).commit();
            throw new IllegalStateException("Mode preference save failed");
        }
    }

    /**
     * Returns an uncommitted editor, so the caller must call commit(). Any value other than null,
     * Boolean or String throws IllegalStateException before anything is written; for example an
     * Integer never reaches the store.
     */
    public static final SharedPreferences.Editor putPreference(AppearancePrefs appearancePrefs, String str, Object obj) {
        SharedPreferences.Editor editorEdit = appearancePrefs.prefs.edit();
        if (obj == null) {
            editorEdit.remove(str);
        } else if (obj instanceof Boolean) {
            editorEdit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else {
            if (!(obj instanceof String)) {
                throw new IllegalStateException("Invalid mode preference");
            }
            editorEdit.putString(str, (String) obj);
        }
        Intrinsics.checkNotNullExpressionValue(editorEdit, "also(...)");
        return editorEdit;
    }
}
