/*
 * Creates the single-table episode progress database. When the non-anime database is first
 * created, it also copies the string entries of an older shared-preferences store into it.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDbHelper extends SQLiteOpenHelper {
    public final boolean $isAnime;
    public final Context $legacyStore;

    public ProgressDbHelper(Context context, String name, boolean isAnime) {
        // Schema version 1 with the default cursor factory; SQLiteOpenHelper calls onCreate only
        // when the database file does not exist yet.
        super(context, name, (SQLiteDatabase.CursorFactory) null, 1);
        this.$legacyStore = context;
        this.$isAnime = isAnime;
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "");
        sQLiteDatabase.execSQL("CREATE TABLE episode_progress (record_key TEXT PRIMARY KEY, record_value TEXT NOT NULL)");
        // Only the non-anime database receives migrated entries; the anime one starts with an
        // empty table.
        if (!this.$isAnime) {
            // Migrate positions from the old shared preferences store.
            Map<String, ?> all = this.$legacyStore.getSharedPreferences("episode_playback_positions_v1", 0).getAll();
            Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Values of any other type are left out, and the preferences themselves are not
                // cleared here.
                if (value instanceof String) {
                    sQLiteDatabase.execSQL("INSERT OR REPLACE INTO episode_progress VALUES (?, ?)", new String[]{key, (String) value});
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "");
    }
}
