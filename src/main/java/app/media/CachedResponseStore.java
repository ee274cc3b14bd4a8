package app.media;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Caches JSON responses in one SharedPreferences file as records with "at", "data" and an optional
 * "route_origin". Each record is valid for 30000 clock units after "at".
 */
public final class CachedResponseStore {
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;
    /**
     * Static, so every instance shares one lock, even across different preference files.
     */
    public static final Object LOCK = new Object();
    public final y3.a_2 clock;
    public final FingerprintBuilder namespace;
    public final SharedPreferences prefs;

    public CachedResponseStore(SharedPreferences prefs, FingerprintBuilder namespace, y3.a_2 clock) {
        z3.o_2.e(prefs, "prefs");
        z3.o_2.e(namespace, "namespace");
        z3.o_2.e(clock, "clock");
        this.prefs = prefs;
        this.namespace = namespace;
        this.clock = clock;
    }

    public CachedResponseStore(SharedPreferences prefs, FingerprintBuilder namespace, y3.a_2 clock, int mask, z3.g_2 defaultConstructorMarker) {
        this(prefs, namespace, (mask & 4) != 0 ? SystemClock2.INSTANCE : clock);
    }

    /**
     * Returns the stored "at" value and "data" object for key, or null. A record that is
     * unparsable or has no "items" comes back null and is deleted with a synchronous commit.
     */
    public final l3.k_2 readEntry(String key) {
        l3.k_2 cacheEntry;
        synchronized (LOCK) {
            Object result;
            try {
                l3.m_2.a_2 companion = l3.m_2.o;
                String raw = this.prefs.getString(key, "");
                z3.o_2.b(raw);
                JSONObject stored = new JSONObject(raw);
                JSONObject data = stored.getJSONObject("data");
                if (data.optJSONArray("items") != null) {
                    result = l3.m_2.b(l3.r_2.a(stored.getLong("at"), data));
                } else {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            } catch (Throwable th) {
                l3.m_2.a_2 companion2 = l3.m_2.o;
                result = l3.m_2.b(l3.n_2.a(th));
            }
            if (l3.m_2.f(result)) {
                result = null;
            }
            if ((l3.k_2) result == null && this.prefs.contains(key)) {
                this.prefs.edit().remove(key).commit();
            }
            cacheEntry = (l3.k_2) result;
        }
        return cacheEntry;
    }

    /**
     * Returns data only when 0 <= age <= 30000 clock units, which is 30 seconds with the default
     * millisecond clock. Stale or future-dated records are deleted.
     */
    public final JSONObject readFresh(String key) {
        z3.o_2.e(key, "key");
        l3.k_2 readEntry = readEntry(key);
        if (readEntry == null) {
            return null;
        }
        long age = ((Number) this.clock.e()).longValue() - ((Number) readEntry.c()).longValue();
        if (0 <= age && age < 30001) {
            return (JSONObject) readEntry.d();
        }
        this.prefs.edit().remove(key).commit();
        return null;
    }

    public final String searchKey(String query, String after, boolean suggest) {
        z3.o_2.e(query, "query");
        z3.o_2.e(after, "after");
        // The key text folds in every argument, so any change to query, cursor or suggest flag
        // gets a separate entry.
        return this.namespace.fingerprint("search:query=" + query + ":after=" + after + ":suggest=" + suggest);
    }

    public final String searchContentKey(String content, String query, String after, boolean suggest) {
        z3.o_2.e(content, "content");
        z3.o_2.e(query, "query");
        z3.o_2.e(after, "after");
        boolean valid = true;
        // content must match [a-z]{1,16}. The ":v1:" segment keeps these keys apart from searchKey
        // keys.
        if (!new H3.i_2("[a-z]{1,16}").g(content)) {
            valid = false;
        }
        if (valid) {
            return this.namespace.fingerprint("search:" + content + ":v1:query=" + query + ":after=" + after + ":suggest=" + suggest);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    /**
     * Writes data under key and prunes the whole file in the same edit. Every key whose value
     * lacks a numeric "at" is removed, so this file must hold only this store's records.
     */
    public final void store(String key, JSONObject data, String routeOrigin) {
        try {
            String origin;
            boolean originAllowed;
            z3.o_2.e(key, "key");
            z3.o_2.e(data, "data");
            synchronized (LOCK) {
                if (routeOrigin != null && routeOrigin.length() <= 512 && H3.u_2.E(routeOrigin, "https://", false, 2, null)) {
                    originAllowed = true;
                } else {
                    originAllowed = false;
                }
                if (originAllowed) {
                    origin = routeOrigin;
                } else {
                    origin = null;
                }
                JSONObject payload = new JSONObject().put("at", ((Number) this.clock.e()).longValue()).put("data", data);
                if (origin != null) {
                    payload.put("route_origin", origin);
                }
                String serialized = payload.toString();
                z3.o_2.d(serialized, "toString(...)");
                byte[] bytes = serialized.getBytes(H3.c_2.b);
                z3.o_2.d(bytes, "getBytes(...)");
                // Records over 262144 bytes (256 KiB) are not stored, and any older record under
                // the same key is removed.
                if (bytes.length <= 262144) {
                    SharedPreferences.Editor editor = this.prefs.edit();
                    long now = ((Number) this.clock.e()).longValue();
                    Iterable entries = (Iterable) this.prefs.getAll().entrySet();
                    ArrayList timestamps = new ArrayList();
                    for (Object next : entries) {
                        Object result;
                        Map.Entry entry = (Map.Entry) next;
                        try {
                            l3.m_2.a_2 companion = l3.m_2.o;
                            result = l3.m_2.b(l3.r_2.a(entry.getKey(), new JSONObject(String.valueOf(entry.getValue())).getLong("at")));
                        } catch (Throwable th) {
                            l3.m_2.a_2 companion2 = l3.m_2.o;
                            result = l3.m_2.b(l3.n_2.a(th));
                        }
                        if (l3.m_2.f(result)) {
                            result = null;
                        }
                        l3.k_2 timestamp = (l3.k_2) result;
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
                        if (!timestamps.isEmpty()) {
                            for (Object first : timestamps) {
                                if (z3.o_2.a(((l3.k_2) first).c(), storedKey)) {
                                    continue outer;
                                }
                            }
                        }
                        orphanKeys.add(next2);
                    }
                    for (Object orphanKey : orphanKeys) {
                        editor.remove((String) orphanKey);
                    }
                    // Drop expired entries.
                    ArrayList expired = new ArrayList();
                    for (Object next3 : timestamps) {
                        l3.k_2 expiredEntry = (l3.k_2) next3;
                        // Future-dated records count as expired too, matching readFresh.
                        if (((Number) expiredEntry.d()).longValue() > now || now - ((Number) expiredEntry.d()).longValue() > 30000) {
                            expired.add(next3);
                        }
                    }
                    Iterator it = expired.iterator();
                    while (it.hasNext()) {
                        editor.remove((String) ((l3.k_2) it.next()).c());
                    }
                    // Keep at most 31 other fresh entries, removing the oldest first.
                    ArrayList fresh = new ArrayList();
                    for (Object next4 : timestamps) {
                        l3.k_2 freshEntry = (l3.k_2) next4;
                        // The key being written is left out, so together with it the file ends
                        // with at most 32 fresh records.
                        if (((Number) freshEntry.d()).longValue() <= now && now - ((Number) freshEntry.d()).longValue() <= 30000 && !z3.o_2.a(freshEntry.c(), key)) {
                            fresh.add(next4);
                        }
                    }
                    if (fresh.size() >= 32) {
                        // Example: with 40 other fresh records, 40 - 31 = 9 of the oldest are
                        // removed.
                        for (Object oldest : m3.z_2.L0(m3.z_2.J0(fresh, new TimestampComparator()), fresh.size() - 31)) {
                            editor.remove((String) ((l3.k_2) oldest).c());
                        }
                    }
                    // The put comes after every removal queued for key, so the new value wins over
                    // them.
                    editor.putString(key, serialized);
                    // A record with a route origin is written asynchronously. One without is
                    // committed before store returns.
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

        public Companion(z3.g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * A non-empty member gives "member:<member>:<revision>:<guest>", otherwise
         * "guest:<revision>:<guest>". Signing in or changing revision therefore changes the key.
         */
        public final String buildSessionKey(String member, String revision, String localGuestId) {
            z3.o_2.e(member, "member");
            z3.o_2.e(revision, "revision");
            z3.o_2.e(localGuestId, "localGuestId");
            String sessionKey;
            if (member.length() > 0) {
                sessionKey = "member:" + member + ":" + revision + ":" + localGuestId;
            } else {
                sessionKey = "guest:" + revision + ":" + localGuestId;
            }
            return sessionKey;
        }

        /**
         * Missing member_id, session_revision or local_guest_id values read as empty strings.
         */
        public final String fromContext(Context context) {
            z3.o_2.e(context, "context");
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
