package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressWriter extends Lambda implements Function2<String, String, Unit> {
    public final SQLiteDatabase $database;

    public ProgressWriter(SQLiteDatabase database) {
        super(2);
        this.$database = database;
    }

    public final void submitWrite(String key, final String value) {
        Intrinsics.checkNotNullParameter(key, "key");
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
            l3.m_2.a_2 companion = l3.m_2.o;
            if (value == null) {
                database.execSQL("DELETE FROM episode_progress WHERE record_key = ?", new String[]{key});
            } else {
                database.execSQL("INSERT OR REPLACE INTO episode_progress VALUES (?, ?)", new String[]{key, value});
            }
            result = l3.m_2.b(Unit.INSTANCE);
        } catch (Throwable th) {
            l3.m_2.a_2 companion2 = l3.m_2.o;
            result = l3.m_2.b(ResultKt.createFailure(th));
        }
        Throwable exceptionOrNull = l3.m_2.d(result);
        if (exceptionOrNull != null) {
            Log.w("EpisodeProgress", "Local progress write failed", exceptionOrNull);
        }
    }
}
