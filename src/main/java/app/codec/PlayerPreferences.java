/*
 * Stores one preferred quality, a rank and a label, in the "player" SharedPreferences file opened
 * in mode 0 (private) and reads it back. Values that fail PreferredQuality.isValid are never
 * written on save and are returned as null on load.
 */
package app.codec;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerPreferences {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public final SharedPreferences prefs;

    public PlayerPreferences(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    public PlayerPreferences(Context context) {
        this(context.getSharedPreferences("player", 0));
    }

    public final PreferredQuality loadPreference() {
        // Missing keys fall back to rank 0 and an empty label, and a null string also becomes
        // empty. The label is normalized before validation, so loading compares the same form that
        // savePreference writes.
        int rank = this.prefs.getInt("preferred_quality_rank_v1", 0);
        PreferredQuality.Parser parser = PreferredQuality.Companion;
        String stored = this.prefs.getString("preferred_quality_label_v1", "");
        String label = parser.normalizeLabel(stored != null ? stored : "");
        PreferredQuality preference = new PreferredQuality(rank, label);
        if (!preference.isValid()) {
            return null;
        }
        return preference;
    }

    public final void savePreference(PreferredQuality preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        // An invalid preference is ignored without error, and any value saved earlier stays in
        // place.
        if (!preference.isValid()) {
            return;
        }
        // apply() updates the in-memory values at once and writes to disk asynchronously; the
        // label is normalized before it is stored.
        this.prefs.edit().putInt("preferred_quality_rank_v1", preference.getRank()).putString("preferred_quality_label_v1", PreferredQuality.Companion.normalizeLabel(preference.getLabel())).apply();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
