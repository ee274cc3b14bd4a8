/*
 * Keeps per-prompt watch records as one JSON object under the "records" key of a preferences file,
 * keyed "owner:taskId". Each read re-parses the whole string through readRecords, and each write
 * re-serialises and commits it through writeRecord, capped at 65536 characters and 128 entries.
 * markEpisode and tryRecordDisplay run load, change and write under one static lock. An unreadable
 * store or a malformed entry yields null, which the update methods report as false.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.PlaybackPrompt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class LuckyPromptRecordStore {

    public static final Companion companion = new Companion(null);

    public static final int MAX_RECORDS;

    /**
     * The lock is static, so every instance shares it. Java monitors are reentrant, which lets the
     * update methods call loadRecord while already holding it.
     */
    public static final Object lock = new Object();

    public final SharedPreferences prefs;

    public LuckyPromptRecordStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("lucky_prompt_v1", 0);
    }

    public final boolean markEpisode(PlaybackPrompt p, String episode) {
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(episode, "episode");
        Object obj = lock;
        boolean writeRecord = false;
        synchronized (obj) {
            // A null record comes from three cases: an unreadable store, a malformed entry, or a
            // new key when the store is full. In any of these the method returns false without
            // writing.
            WatchRecord loadRecord = loadRecord(p);
            if (loadRecord != null) {
                writeRecord = writeRecord(p, loadRecord.recordEpisode(episode));
            }
        }
        return writeRecord;
    }

    /**
     * Joins owner and task id with a colon; for example, owner "u1" and task id 42 give "u1:42".
     */
    public final String buildKey(PlaybackPrompt prompt) {
        return prompt.getOwner() + ":" + prompt.getTaskId();
    }

    public final boolean tryRecordDisplay(PlaybackPrompt p) {
        Intrinsics.checkNotNullParameter(p, "p");
        Object obj = lock;
        boolean writeRecord = false;
        synchronized (obj) {
            WatchRecord loadRecord = loadRecord(p);
            if (loadRecord != null) {
                // Writes only when canDisplay allows it. The result is true only if that write
                // committed.
                if (loadRecord.canDisplay(p.getEveryEpisodes(), p.getMaxDisplays())) {
                    writeRecord = writeRecord(p, loadRecord.recordDisplay());
                } else {
                    writeRecord = false;
                }
            }
        }
        return writeRecord;
    }

    public final WatchRecord loadRecord(PlaybackPrompt p) {
        Intrinsics.checkNotNullParameter(p, "p");
        Object obj = lock;
        synchronized (obj) {
            JSONObject records = readRecords();
            if (records != null) {
                JSONObject entry = records.optJSONObject(buildKey(p));
                if (entry == null) {
                    // New entries are only handed out while there is room for another record.
                    return records.length() >= 128 ? null : new WatchRecord(0, 0L, null, 7, null);
                }
                Intrinsics.checkNotNull(entry);
                try {
                    Result.Companion resultCompanion = Result.Companion;
                    // getInt, getLong and getString throw on a missing or mistyped field, and the
                    // catch below turns that into null.
                    WatchRecord watchRecord = new WatchRecord(entry.getInt("watched"), entry.getLong("displays"), entry.getString("last"));
                    // watched must be in 0..10000, displays must not be negative, and last must be
                    // at most 100 characters. For example, watched = 10001 yields null, so every
                    // update to that key returns false.
                    if (watchRecord.getWatched() < 0 || watchRecord.getWatched() >= 10001 || watchRecord.getDisplays() < 0 || watchRecord.getLast().length() > 100) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    Object result = ComposeBridgesKt.Result_constructor_impl(watchRecord);
                    if (!ComposeBridgesKt.Result_isFailure_impl(result)) {
                        return (WatchRecord) result;
                    }
                    return null;
                } catch (Throwable e) {
                    Result.Companion resultCompanion = Result.Companion;
                    Object result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(e));
                    if (ComposeBridgesKt.Result_isFailure_impl(result)) {
                        return null;
                    }
                    return (WatchRecord) result;
                }
            }
            return null;
        }
    }

    public final JSONObject readRecords() {
        Object result;
        try {
            Result.Companion resultCompanion = Result.Companion;
            // A missing key reads as "{}", so a fresh store parses to an empty object.
            String string = this.prefs.getString("records", "{}");
            Intrinsics.checkNotNull(string);
            // An oversize string, a parse error or more than 128 keys each make this return null.
            if (string.length() > 65536) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.length() > 128) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            result = ComposeBridgesKt.Result_constructor_impl(jSONObject);
        } catch (Throwable th) {
            Result.Companion resultCompanion = Result.Companion;
            result = ComposeBridgesKt.Result_constructor_impl(ResultKt.createFailure(th));
        }
        if (ComposeBridgesKt.Result_isFailure_impl(result)) {
            return null;
        }
        return (JSONObject) result;
    }

    public final boolean writeRecord(PlaybackPrompt prompt, WatchRecord record) {
        try {
            // Re-reads the saved object instead of reusing one. This method takes no lock itself;
            // the update methods call it while holding lock.
            JSONObject records = readRecords();
            if (records == null) {
                return false;
            }
            // An existing key is replaced in place, but a new key is refused once 128 entries
            // exist.
            if (!records.has(buildKey(prompt)) && records.length() >= 128) {
                return false;
            }
            records.put(buildKey(prompt), new JSONObject().put("watched", record.getWatched()).put("displays", record.getDisplays()).put("last", record.getLast()));
            String string = records.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            // A result over 65536 characters is not saved. commit() writes synchronously and
            // reports whether it succeeded.
            return string.length() <= 65536 && this.prefs.edit().putString("records", string).commit();
        } catch (Throwable th) {
            // Any exception, such as JSONException from put, reaches the caller unchanged instead
            // of becoming false.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception such as JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at run time. The declared return type only
        // lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        MAX_RECORDS = 8;
    }
}
