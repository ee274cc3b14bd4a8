/*
 * Keeps JSON responses in SharedPreferences as envelopes that hold a write timestamp, the data and
 * an optional https route origin, and hands them back through readFresh only while they are at
 * most 30000 ms old by the injected clock. Every read and write holds the static LOCK, which all
 * instances share, so readFresh can call readEntry under the same lock. Each store call also
 * prunes the whole preferences file: values that are not envelopes, expired or future-dated
 * entries, and the oldest fresh entries beyond 31 besides the key being written. Cache keys come
 * from the namespace's fingerprint of a search description, and Companion derives a session key
 * from the user-session preferences.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class CachedResponseStore {
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;
    /**
     * Static, so every store instance in the process locks on one monitor, even when the instances
     * wrap different preference files.
     */
    public static final Object LOCK = new Object();
    /**
     * Invoked both for the write timestamp and for the age checks, so the two sides always use the
     * same time source; its result is read as a Number in milliseconds.
     */
    public final kotlin.jvm.functions.Function0 clock;
    public final CacheNamespace namespace;
    public final SharedPreferences prefs;

    public CachedResponseStore(SharedPreferences prefs, CacheNamespace namespace, kotlin.jvm.functions.Function0 clock) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefs, "prefs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(namespace, "namespace");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clock, "clock");
        this.prefs = prefs;
        this.namespace = namespace;
        this.clock = clock;
    }

    /**
     * Only bit 4 of mask is tested: when it is set, the clock argument is ignored and
     * SystemClock2.INSTANCE (wall-clock milliseconds) is used instead.
     */
    public CachedResponseStore(SharedPreferences prefs, CacheNamespace namespace, kotlin.jvm.functions.Function0 clock, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(prefs, namespace, (mask & 4) != 0 ? SystemClock2.INSTANCE : clock);
    }

    /**
     * Returns (timestamp, data) for a well-formed envelope, or null. A missing key reads as "",
     * which fails JSON parsing and returns null without writing anything. A value that exists but
     * is malformed is deleted synchronously with commit.
     */
    public final kotlin.Pair readEntry(String key) {
        kotlin.Pair cacheEntry;
        synchronized (LOCK) {
            Object result;
            try {
                kotlin.Result.Companion companion = kotlin.Result.Companion;
                String raw = this.prefs.getString(key, "");
                kotlin.jvm.internal.Intrinsics.checkNotNull(raw);
                JSONObject stored = new JSONObject(raw);
                JSONObject data = stored.getJSONObject("data");
                // The data object must contain an items array; an entry without one is treated as
                // unreadable rather than as an empty result.
                if (data.optJSONArray("items") != null) {
                    result = LibraryBridgesKt.constructor_impl(kotlin.TuplesKt.to(stored.getLong("at"), data));
                } else {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            } catch (Throwable th) {
                kotlin.Result.Companion companion2 = kotlin.Result.Companion;
                result = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
            }
            if (LibraryBridgesKt.isFailure_impl(result)) {
                result = null;
            }
            // The contains() check keeps a key that was simply absent from triggering a needless
            // write.
            if ((kotlin.Pair) result == null && this.prefs.contains(key)) {
                this.prefs.edit().remove(key).commit();
            }
            cacheEntry = (kotlin.Pair) result;
        }
        return cacheEntry;
    }

    public final JSONObject readFresh(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        synchronized (LOCK) {
            // readEntry takes LOCK again; Java monitors are reentrant, so the nested synchronized
            // block does not block this thread.
            kotlin.Pair readEntry = readEntry(key);
            if (readEntry == null) {
                return null;
            }
            // Example: an entry stored at 1000 read at clock 31000 has age 30000 and is returned;
            // at clock 31001 the age is 30001 and the entry is removed. A negative age, from a
            // timestamp ahead of the clock, is removed too.
            long age = ((Number) this.clock.invoke()).longValue() - ((Number) readEntry.getFirst()).longValue();
            if (0 <= age && age < 30001) {
                return (JSONObject) readEntry.getSecond();
            }
            this.prefs.edit().remove(key).commit();
            return null;
        }
    }

    /**
     * Example: query "cats", after "" and suggest false fingerprint the string
     * "search:query=cats:after=:suggest=false". query and after are inserted without escaping.
     */
    public final String searchKey(String query, String after, boolean suggest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(after, "after");
        return this.namespace.fingerprint("search:query=" + query + ":after=" + after + ":suggest=" + suggest);
    }

    /**
     * content must be 1 to 16 lower-case ASCII letters, or IllegalArgumentException is thrown.
     * Example: content "drama" produces an input that starts "search:drama:v1:query=".
     */
    public final String searchContentKey(String content, String query, String after, boolean suggest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(after, "after");
        boolean valid = true;
        if (!new kotlin.text.Regex("[a-z]{1,16}").matches(content)) {
            valid = false;
        }
        if (valid) {
            return this.namespace.fingerprint("search:" + content + ":v1:query=" + query + ":after=" + after + ":suggest=" + suggest);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    public final void store(String key, JSONObject data, String routeOrigin) {
        try {
            String origin;
            boolean originAllowed;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            synchronized (LOCK) {
                if (routeOrigin != null && routeOrigin.length() <= 512 && kotlin.text.StringsKt.startsWith(routeOrigin, "https://", false)) {
                    originAllowed = true;
                } else {
                    originAllowed = false;
                }
                if (originAllowed) {
                    origin = routeOrigin;
                } else {
                    origin = null;
                }
                // The envelope timestamp is read from clock here, separately from now below.
                JSONObject payload = new JSONObject().put("at", ((Number) this.clock.invoke()).longValue()).put("data", data);
                if (origin != null) {
                    payload.put("route_origin", origin);
                }
                String serialized = payload.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serialized, "toString(...)");
                byte[] bytes = serialized.getBytes(kotlin.text.Charsets.UTF_8);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // 262144 bytes is 256 KiB of UTF-8. A larger envelope is not written, and any
                // older value under key is removed, so readers then get null rather than the
                // previous response.
                if (bytes.length <= 262144) {
                    SharedPreferences.Editor editor = this.prefs.edit();
                    long now = ((Number) this.clock.invoke()).longValue();
                    // Scans every preference in the file, not only keys this store wrote. It keeps
                    // a (key, at) pair for each value that parses as JSON with a numeric at field
                    // and skips the rest.
                    Iterable entries = (Iterable) this.prefs.getAll().entrySet();
                    ArrayList timestamps = new ArrayList();
                    for (Object next : entries) {
                        Object result;
                        Map.Entry entry = (Map.Entry) next;
                        try {
                            kotlin.Result.Companion companion = kotlin.Result.Companion;
                            result = LibraryBridgesKt.constructor_impl(kotlin.TuplesKt.to(entry.getKey(), new JSONObject(String.valueOf(entry.getValue())).getLong("at")));
                        } catch (Throwable th) {
                            kotlin.Result.Companion companion2 = kotlin.Result.Companion;
                            result = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(th));
                        }
                        if (LibraryBridgesKt.isFailure_impl(result)) {
                            result = null;
                        }
                        kotlin.Pair timestamp = (kotlin.Pair) result;
                        if (timestamp != null) {
                            timestamps.add(timestamp);
                        }
                    }
                    // Drop keys whose values are not timestamped entries.
                    Iterable keys = (Iterable) this.prefs.getAll().keySet();
                    ArrayList orphanKeys = new ArrayList();
                    outer:
                    for (Object next2 : keys) {
                        String storedKey = (String) next2;
                        // A key survives only if some pair in timestamps carries it; the isEmpty
                        // check just skips the inner scan when there are no pairs.
                        if (!timestamps.isEmpty()) {
                            for (Object first : timestamps) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((kotlin.Pair) first).getFirst(), storedKey)) {
                                    continue outer;
                                }
                            }
                        }
                        orphanKeys.add(next2);
                    }
                    // Removals are only queued on editor; they take effect together with the
                    // putString below, in one apply or commit.
                    for (Object orphanKey : orphanKeys) {
                        editor.remove((String) orphanKey);
                    }
                    // Drop expired entries.
                    ArrayList expired = new ArrayList();
                    for (Object next3 : timestamps) {
                        kotlin.Pair expiredEntry = (kotlin.Pair) next3;
                        // Entries dated after now count as expired. Example: with now at 100000,
                        // an entry at 60000 is 40000 old and is removed, while one at 70000 is
                        // exactly 30000 old and is kept.
                        if (((Number) expiredEntry.getSecond()).longValue() > now || now - ((Number) expiredEntry.getSecond()).longValue() > 30000) {
                            expired.add(next3);
                        }
                    }
                    Iterator it = expired.iterator();
                    while (it.hasNext()) {
                        editor.remove((String) ((kotlin.Pair) it.next()).getFirst());
                    }
                    // Keep at most 31 other fresh entries, removing the oldest first.
                    ArrayList fresh = new ArrayList();
                    for (Object next4 : timestamps) {
                        kotlin.Pair freshEntry = (kotlin.Pair) next4;
                        // Uses the inverse of the expired test and also skips key itself, because
                        // key is overwritten below.
                        if (((Number) freshEntry.getSecond()).longValue() <= now && now - ((Number) freshEntry.getSecond()).longValue() <= 30000 && !kotlin.jvm.internal.Intrinsics.areEqual(freshEntry.getFirst(), key)) {
                            fresh.add(next4);
                        }
                    }
                    // Example: with 35 fresh other entries, sorting oldest first and taking 35 -
                    // 31 = 4 removes four, leaving 31 plus the new entry; with 32, one is removed.
                    if (fresh.size() >= 32) {
                        for (Object oldest : kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(fresh, new TimestampComparator()), fresh.size() - 31)) {
                            editor.remove((String) ((kotlin.Pair) oldest).getFirst());
                        }
                    }
                    editor.putString(key, serialized);
                    // With a recorded origin the write is queued asynchronously through apply;
                    // without one, commit blocks until it is written.
                    if (origin != null) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                } else {
                    this.prefs.edit().remove(key).commit();
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows any failure unchanged, including checked JSON exceptions, without wrapping
            // it.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A non-empty member takes precedence: ("m1", "r2", "g3") gives "member:m1:r2:g3", while
         * an empty member gives "guest:r2:g3", which leaves out the member part entirely.
         */
        public final String buildSessionKey(String member, String revision, String localGuestId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(member, "member");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(revision, "revision");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localGuestId, "localGuestId");
            String sessionKey;
            if (member.length() > 0) {
                sessionKey = "member:" + member + ":" + revision + ":" + localGuestId;
            } else {
                sessionKey = "guest:" + revision + ":" + localGuestId;
            }
            return sessionKey;
        }

        /**
         * Mode 0 is MODE_PRIVATE. Each missing value becomes "", so a file with nothing stored
         * yields "guest::". fallback is reassigned to the guest id only after memberId and
         * revision have already taken "" from it.
         */
        public final String fromContext(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("user-session", 0);
            String memberId = sharedPreferences.getString("member_id", (String) null);
            String fallback = "";
            if (memberId == null) {
                memberId = fallback;
            }
            String revision = sharedPreferences.getString("session_revision", (String) null);
            if (revision == null) {
                revision = fallback;
            }
            String guestId = sharedPreferences.getString("local_guest_id", (String) null);
            if (guestId != null) {
                fallback = guestId;
            }
            return buildSessionKey(memberId, revision, fallback);
        }
    }
}
