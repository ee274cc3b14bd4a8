/*
 * Persists single progress records off the calling thread. Invoking it with a key and a value
 * queues writeProgress on ProgressStore's shared writer executor. That call runs the SQL against
 * the database captured at construction and logs any failure rather than throwing it.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Result;

public final class ProgressWriter extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final SQLiteDatabase $database;

    public ProgressWriter(SQLiteDatabase database) {
        super(2);
        this.$database = database;
    }

    public final void submitWrite(String key, final String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Key and value are captured at submit time; because the executor has one thread, writes
        // to the same key land in the order they were submitted, so a delete queued after an
        // insert stays after it.
        ProgressStore.getWriter().execute(() -> writeProgress(value, $database, key));
    }

    @Override
    public Unit invoke(String key, String value) {
        submitWrite(key, value);
        return Unit.INSTANCE;
    }

    // A null value deletes the record; otherwise it is inserted or replaced.
    public static final void writeProgress(String value, SQLiteDatabase database, String key) {
        Intrinsics.checkNotNullParameter(key, "");
        ProgressStore progressStore = ProgressStore.INSTANCE;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            if (value == null) {
                database.execSQL("DELETE FROM episode_progress WHERE record_key = ?", new String[]{key});
            } else {
                database.execSQL("INSERT OR REPLACE INTO episode_progress VALUES (?, ?)", new String[]{key, value});
            }
            // Success and failure both end in a Result, so a failed statement becomes only a
            // warning and the executor thread stays free for later writes.
            result = ComposeBridgesKt.Result_constructor_impl(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = ComposeBridgesKt.Result_exceptionOrNull_impl(result);
        if (exceptionOrNull != null) {
            Log.w("EpisodeProgress", "Local progress write failed", exceptionOrNull);
        }
    }
}
