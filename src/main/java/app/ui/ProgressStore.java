/*
 * Keeps one in-memory progress cache per store kind, anime or not, each backed by its own SQLite
 * file. On first request, open builds the cache by opening the database with write-ahead logging,
 * reading every key/value row into an insertion-ordered map and pairing that map with a
 * ProgressWriter on the same database. Later calls return the same instance. All writers share one
 * single-thread daemon executor, so database writes leave the caller's thread and run one at a
 * time in submission order.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressStore {
    public static final ProgressStore INSTANCE = new ProgressStore();
    public static final int cacheSize = 8;
    /**
     * Keyed by the isAnime flag, so it holds at most two caches; it is read and written only
     * inside the synchronized open.
     */
    public static final Map<Boolean, ProgressCache> stores = new LinkedHashMap();
    /**
     * A single worker thread made by newDaemonThread, so queued writes do not keep the process
     * alive.
     */
    public static final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public final Thread newThread(Runnable runnable) {
            Thread newDaemonThread;
            newDaemonThread = ProgressStore.newDaemonThread(runnable);
            return newDaemonThread;
        }
    });

    public static final ExecutorService getWriter() {
        return writer;
    }

    public static ProgressCache openDefault(ProgressStore store, Context context, boolean isAnime, int mask, Object marker) {
        // Bit 2 of mask marks isAnime as omitted, defaulting it to false.
        return store.open(context, (mask & 2) != 0 ? false : isAnime);
    }

    public static final Thread newDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "episode-progress-writer");
        thread.setDaemon(true);
        return thread;
    }

    public final ProgressCache openOrNull(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Only the anime store is opened here; an SQLiteException from opening or reading it
            // is logged and turned into null, while other exceptions propagate.
            return open(context, true);
        } catch (SQLiteException e2) {
            Log.w("EpisodeProgress", "Anime position storage unavailable");
            return null;
        }
    }

    /**
     * Synchronized on the singleton, so two threads asking for the same kind at once get one cache
     * and one database connection.
     */
    public final synchronized ProgressCache open(Context context, boolean isAnime) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProgressCache cache;
        Context applicationContext;
        String dbName;
        ProgressCache cache2;
        Map<Boolean, ProgressCache> map = stores;
        cache = map.get(Boolean.valueOf(isAnime));
        if (cache == null) {
            // The helper gets the application context, so the cached database does not hold on to
            // the caller's context.
            applicationContext = context.getApplicationContext();
            dbName = isAnime ? "anime_episode_positions.db" : "episode_playback_positions.db";
            SQLiteOpenHelper dbHelper = new ProgressDbHelper(applicationContext, dbName, isAnime);
            // Set before getWritableDatabase so that the connection is opened in write-ahead
            // logging mode.
            dbHelper.setWriteAheadLoggingEnabled(true);
            final SQLiteDatabase database = dbHelper.getWritableDatabase();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Cursor cursor = database.rawQuery("SELECT record_key, record_value FROM episode_progress", null);
            try {
                Cursor cursor2 = cursor;
                // Each row becomes one map entry in cursor order; both columns are checked
                // non-null, so a null value throws here.
                while (cursor2.moveToNext()) {
                    String string = cursor2.getString(0);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = cursor2.getString(1);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    linkedHashMap.put(string, string2);
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            CloseableKt.closeFinally(cursor, null);
            cache2 = new ProgressCache(linkedHashMap, new ProgressWriter(database), null, 0, 12, null);
            // The cache is stored only after loading finished, so a failed open leaves no entry
            // and the next call tries again.
            map.put(Boolean.valueOf(isAnime), cache2);
            cache = cache2;
        }
        return cache;
    }
}
