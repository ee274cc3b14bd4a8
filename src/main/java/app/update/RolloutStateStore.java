/*
 * Keeps a small versioned state machine (active, pending, blocked and highest version numbers, hex
 * hashes, a state string and an apply timestamp) per base key in SharedPreferences. Each base's
 * state is held as a JSON object inside one JSON map string, and the current base is also mirrored
 * into flat preference keys. Every public operation goes through loadState, which validates the
 * map, merges the flat keys, switches or migrates the current base and writes it back before the
 * operation edits the value and calls saveState. Mutating operations and getState hold the class
 * monitor, so a load and its following save run as one unit.
 */
package app.update;

import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class RolloutStateStore {

    public static final RolloutStateStore INSTANCE = new RolloutStateStore();

    /**
     * Immutable snapshot of one base's state; every transition builds a new instance instead of
     * changing fields.
     */
    public static final class Value {
        public Value(long active, long pending, long blocked, long highest, String state, String pendingMd5, String pendingSha, String activeMd5, long applyingAtMs) {
            this.active = active;
            this.pending = pending;
            this.blocked = blocked;
            this.highest = highest;
            this.state = state;
            this.pendingMd5 = pendingMd5;
            this.pendingSha = pendingSha;
            this.activeMd5 = activeMd5;
            this.applyingAtMs = applyingAtMs;
        }

        /**
         * Uses only its arguments and never reads this instance's fields, so callers must pass
         * every field, including unchanged ones.
         */
        public Value copy(long active, long pending, long blocked, long highest, String state, String pendingMd5, String pendingSha, String activeMd5, long applyingAtMs) {
            return new Value(active, pending, blocked, highest, state, pendingMd5, pendingSha, activeMd5, applyingAtMs);
        }

        public long activeVersion() { return active; }
        public long pendingVersion() { return pending; }
        public long blockedVersion() { return blocked; }
        public long highestVersion() { return highest; }
        public String state() { return state; }
        public String pendingMd5() { return pendingMd5; }
        public String pendingSha() { return pendingSha; }
        public String activeMd5() { return activeMd5; }
        public long applyingAtMs() { return applyingAtMs; }

        /**
         * Key names here match REQUIRED_KEYS and ALLOWED_KEYS, so the output passes parseState
         * when the fields are in range. The timestamp is written only when positive, so a zero or
         * negative one reads back as 0.
         */
        public JSONObject json() throws JSONException {
            JSONObject value = new JSONObject()
                    .put("active", active)
                    .put("pending", pending)
                    .put("blocked", blocked)
                    .put("highest", highest)
                    .put("state", state)
                    .put("pending_md5", pendingMd5)
                    .put("pending_sha", pendingSha)
                    .put("active_md5", activeMd5);
            if (applyingAtMs > 0L) value.put("applying_at_ms", applyingAtMs);
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Value)) return false;
            Value other = (Value) o;
            return active == other.active
                    && pending == other.pending
                    && blocked == other.blocked
                    && highest == other.highest
                    && Objects.equals(state, other.state)
                    && Objects.equals(pendingMd5, other.pendingMd5)
                    && Objects.equals(pendingSha, other.pendingSha)
                    && Objects.equals(activeMd5, other.activeMd5)
                    && applyingAtMs == other.applyingAtMs;
        }

        @Override
        public int hashCode() {
            return (((((((Long.hashCode(active) * 31 + Long.hashCode(pending)) * 31 + Long.hashCode(blocked)) * 31
                    + Long.hashCode(highest)) * 31 + state.hashCode()) * 31 + pendingMd5.hashCode()) * 31
                    + pendingSha.hashCode()) * 31 + activeMd5.hashCode()) * 31 + Long.hashCode(applyingAtMs);
        }

        @Override
        public String toString() {
            return "Value(active=" + active + ", pending=" + pending + ", blocked=" + blocked + ", highest=" + highest
                    + ", state=" + state + ", pendingMd5=" + pendingMd5 + ", pendingSha=" + pendingSha
                    + ", activeMd5=" + activeMd5 + ", applyingAtMs=" + applyingAtMs + ")";
        }

        public final long active;
        public final long pending;
        public final long blocked;
        public final long highest;
        public final String state;
        public final String pendingMd5;
        public final String pendingSha;
        public final String activeMd5;
        public final long applyingAtMs;
    }

    static final String STATE_APPLYING = "applying";
    static final String STATE_RESTART_REQUIRED = "restart_required";
    static final String STATE_HEALTHY = "healthy";
    static final String STATE_FAILED = "failed";
    static final String STATE_WITHDRAWN = "withdrawn";
    static final String STATE_STARTUP_ROLLBACK = "startup_rollback";
    /**
     * The empty string is a valid state and means no operation has run yet, as in the zero values
     * loadState builds.
     */
    public static final Set<String> VALID_STATES = new LinkedHashSet<>(Arrays.asList(
            "", STATE_APPLYING, STATE_RESTART_REQUIRED, STATE_HEALTHY,
            STATE_FAILED, STATE_WITHDRAWN, STATE_STARTUP_ROLLBACK));
    public static final Set<String> REQUIRED_KEYS = new LinkedHashSet<>(Arrays.asList(
            "active", "pending", "blocked", "highest", "state", "pending_md5", "pending_sha", "active_md5"));
    public static final Set<String> ALLOWED_KEYS = new LinkedHashSet<>(Arrays.asList(
            "active", "pending", "blocked", "highest", "state", "pending_md5", "pending_sha", "active_md5",
            "applying_at_ms"));
    /**
     * Key of the JSON map from base key to serialized Value; the flat keys below mirror only the
     * current base.
     */
    private static final String PREF_BASELINE_STATES = "baseline_states_v1";
    /**
     * Holds a one-time JSON snapshot of the flat keys, written the first time a state is found
     * without a recorded base.
     */
    private static final String KEY_LEGACY_STATE = "legacy_state_v1";
    /**
     * Name of the base whose state the flat keys currently mirror; empty or absent means none has
     * been recorded.
     */
    private static final String KEY_STATE_BASE = "state_base";
    private static final String KEY_ACTIVE = "active_version";
    private static final String KEY_PENDING = "pending_version";
    private static final String KEY_BLOCKED = "blocked_version";
    private static final String KEY_STATE = "state";
    private static final String KEY_PENDING_MD5 = "pending_md5";
    private static final String KEY_PENDING_SHA = "pending_sha256";
    private static final String KEY_ACTIVE_MD5 = "active_md5";
    private static final String KEY_APPLYING_AT = "applying_at_ms";
    private static final String MD5_RE = "[a-f0-9]{32}";
    private static final String SHA256_RE = "[a-f0-9]{64}";
    private static final int MAX_STATE_ENTRIES = 32;
    private static final int MAX_STATE_BYTES = 16 * 1024;
    private static final int MAX_LEGACY_BYTES = 1024;
    /**
     * Preferences whose commit has failed; readBaseline refuses them from then on, so loadState
     * returns null for that instance. Weak keys let a dropped instance leave the map.
     */
    public static final WeakHashMap<SharedPreferences, Boolean> unusablePreferences = new WeakHashMap<>();

    /**
     * Base keys become part of the "highest_" preference key and of the map, so they are limited
     * to 1 to 128 characters from letters, digits, dot, underscore and hyphen.
     */
    public boolean isValidKey(String key) {
        return key.length() >= 1 && key.length() <= 128
                && key.matches("[A-Za-z0-9._-]+");
    }

    /**
     * Validates the whole stored map before any use: size in UTF-8 bytes, at most 32 entries, a
     * valid key for each and an entry that parseState accepts. Any failure throws, which loadState
     * turns into null.
     */
    public JSONObject readBaseline(SharedPreferences prefs) throws JSONException {
        if (Boolean.TRUE.equals(unusablePreferences.get(prefs))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A missing map reads as "{}", an empty map with no bases.
        String raw = prefs.getString(PREF_BASELINE_STATES, "{}");
        if (raw.getBytes(StandardCharsets.UTF_8).length > MAX_STATE_BYTES) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        JSONObject value = new JSONObject(raw);
        if (value.length() > MAX_STATE_ENTRIES) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (Iterator<String> keys = value.keys(); keys.hasNext(); ) {
            String base = keys.next();
            if (!isValidKey(base)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            parseState(value.getJSONObject(base));
        }
        return value;
    }

    /**
     * The key set must hold all required keys and nothing outside the allowed ones, so an entry
     * with an extra key fails even if its values are fine.
     */
    public Value parseState(JSONObject value) throws JSONException {
        Set<String> keys = new HashSet<>();
        for (Iterator<String> iterator = value.keys(); iterator.hasNext(); ) keys.add(iterator.next());
        if (!keys.containsAll(REQUIRED_KEYS) || !ALLOWED_KEYS.containsAll(keys)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        String state = value.getString("state");
        if (!VALID_STATES.contains(state)) throw new IllegalArgumentException("Failed requirement.");
        // The timestamp key is optional because json() leaves it out when it is not positive.
        long applyingAt = value.has(KEY_APPLYING_AT) ? nonNegative(value, KEY_APPLYING_AT) : 0;
        return new Value(
                nonNegative(value, "active"),
                nonNegative(value, "pending"),
                nonNegative(value, "blocked"),
                nonNegative(value, "highest"),
                state,
                optionalHex(value, "pending_md5", 32),
                optionalHex(value, "pending_sha", 64),
                optionalHex(value, "active_md5", 32),
                applyingAt);
    }

    /**
     * An empty string means no hash; anything else must be lowercase hex of exactly the given
     * length, so a 32-character uppercase value fails.
     */
    public static String optionalHex(JSONObject value, String name, int length) throws JSONException {
        String result = value.getString(name);
        if (!result.isEmpty() && !result.matches("[a-f0-9]{" + length + "}")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return result;
    }

    /**
     * Rejects non-numbers, negatives and fractions. For 2.5, doubleValue is 2.5 while longValue is
     * 2, so they differ and it throws; the string "3" is not a Number and throws too.
     */
    public static long nonNegative(JSONObject value, String name) {
        Object entry = value.opt(name);
        if (!(entry instanceof Number) || ((Number) entry).longValue() < 0 || ((Number) entry).doubleValue() != ((Number) entry).longValue()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return ((Number) entry).longValue();
    }

    /**
     * Writes the map and the flat mirror keys in one commit, so both always describe the same
     * value for the current base.
     */
    public boolean saveState(SharedPreferences prefs, String base, JSONObject baseline, Value value) {
        try {
            // The entry is put into the caller's map before the limits are checked, so the map
            // stays changed even when false is returned.
            baseline.put(base, value.json());
            String serializedBaseline = baseline.toString();
            // Checked after insertion: a new base that would make 33 entries, or a map over 16 KiB
            // once serialized, is refused without writing.
            if (baseline.length() > MAX_STATE_ENTRIES
                    || serializedBaseline.getBytes(StandardCharsets.UTF_8).length > MAX_STATE_BYTES) {
                return false;
            }
            boolean committed = prefs.edit()
                    .putString(PREF_BASELINE_STATES, serializedBaseline)
                    .putString(KEY_STATE_BASE, base)
                    .putLong(KEY_ACTIVE, value.activeVersion())
                    .putLong(KEY_PENDING, value.pendingVersion())
                    .putLong(KEY_BLOCKED, value.blockedVersion())
                    .putLong("highest_" + base, value.highestVersion())
                    .putString(KEY_STATE, value.state())
                    .putString(KEY_PENDING_MD5, value.pendingMd5())
                    .putString(KEY_PENDING_SHA, value.pendingSha())
                    .putString(KEY_ACTIVE_MD5, value.activeMd5())
                    .putLong(KEY_APPLYING_AT, value.applyingAtMs())
                    .commit();
            // A failed commit flags this preferences instance, so later loads return null instead
            // of reading state that may be partial.
            if (!committed) {
                unusablePreferences.put(prefs, Boolean.TRUE);
            }
            return committed;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Pairs the value with the map it was loaded from; callers pass that same map back to
     * saveState so the other bases' entries are kept.
     */
    public static final class StateLoad {
        final JSONObject baseline;
        final Value value;

        StateLoad(JSONObject baseline, Value value) {
            this.baseline = baseline;
            this.value = value;
        }
    }

    /**
     * Loads the state for {@code base}, migrating the flat legacy keys into the baseline map when no
     * base has been recorded yet, and stores it as the current state. Returns null on any failure.
     */
    public StateLoad loadState(SharedPreferences prefs, String base) {
        try {
            if (!isValidKey(base)) throw new IllegalArgumentException("Failed requirement.");
            JSONObject baseline = readBaseline(prefs);
            String existingBase = prefs.getString(KEY_STATE_BASE, "");
            // With no recorded base this is a first run, possibly over flat keys written without a
            // baseline map.
            if ((existingBase == null ? "" : existingBase).isEmpty()) {
                // All-zero fallback, so the flat keys are taken as stored.
                Value value = readState(prefs, base, new Value(0, 0, 0, 0, "", "", "", "", 0L));
                // If a snapshot already exists it is only checked for size and format; a malformed
                // one throws and the load returns null.
                if (prefs.contains(KEY_LEGACY_STATE)) {
                    String raw = prefs.getString(KEY_LEGACY_STATE, "");
                    if (raw.getBytes(StandardCharsets.UTF_8).length > MAX_LEGACY_BYTES) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    parseState(new JSONObject(raw));
                } else if (value.activeVersion() > 0 || value.pendingVersion() > 0 || value.blockedVersion() > 0) {
                    String raw = value.json().toString();
                    if (raw.getBytes(StandardCharsets.UTF_8).length > MAX_LEGACY_BYTES) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    if (!prefs.edit().putString(KEY_LEGACY_STATE, raw).commit()) {
                        unusablePreferences.put(prefs, Boolean.TRUE);
                        return null;
                    }
                }
                long current = prefs.getLong("highest_" + base, 0);
                if (current < 0) throw new IllegalArgumentException("Failed requirement.");
                // A new base starts with no active or pending version; blocked and highest both
                // take the stored highest, so startApply needs a version above it.
                if (!baseline.has(base)) {
                    baseline.put(base, new Value(0, 0, current, current, "", "", "", "", 0L).json());
                }
            } else {
                if (!isValidKey(existingBase) || !baseline.has(existingBase)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The map entry is the fallback, so blocked and highest take the larger of the
                // flat and map values, while active, pending, hashes and state come from the flat
                // keys.
                Value old = readState(prefs, existingBase, parseState(baseline.getJSONObject(existingBase)));
                if (existingBase.equals(base)) {
                    // Rewrites only when the merged value differs from the map entry, comparing
                    // serialized JSON, so a plain read of an unchanged state does not commit.
                    if (!baseline.getJSONObject(existingBase).toString().equals(old.json().toString())
                            && !saveState(prefs, base, baseline, old)) return null;
                    return new StateLoad(baseline, old);
                }
                // Switching bases: the old base's merged value is stored in the map before the
                // flat keys are overwritten with the new base.
                baseline.put(existingBase, old.json());
            }
            // Room for a new base is checked here so a full map yields null instead of a refused
            // save.
            if (!baseline.has(base) && baseline.length() >= MAX_STATE_ENTRIES) {
                return null;
            }
            Value value = baseline.has(base)
                    ? parseState(baseline.getJSONObject(base))
                    : new Value(0, 0, 0, prefs.getLong("highest_" + base, 0), "", "", "", "", 0L);
            if (value.highestVersion() < 0) throw new IllegalArgumentException("Failed requirement.");
            if (!saveState(prefs, base, baseline, value)) return null;
            return new StateLoad(baseline, value);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Even a read may write, since loadState saves the state it loaded when it differs or the base
     * changed.
     */
    public Value getState(SharedPreferences prefs, String base) {
        StateLoad loaded;
        synchronized (RolloutStateStore.class) {
            loaded = loadState(prefs, base);
        }
        return loaded == null ? null : loaded.value;
    }

    /** Reads the flat preference keys, falling back to or raising to the values of {@code fallback}. */
    public Value readState(SharedPreferences prefs, String base, Value fallback) throws JSONException {
        String state = prefs.getString(KEY_STATE, "");
        String pendingMd5 = prefs.getString(KEY_PENDING_MD5, "");
        String pendingSha = prefs.getString(KEY_PENDING_SHA, "");
        String activeMd5 = prefs.getString(KEY_ACTIVE_MD5, "");
        // Example: flat blocked 3 and fallback blocked 5 give 5, so a smaller value in the flat
        // keys cannot lower blocked or highest.
        Value legacy = new Value(
                prefs.getLong(KEY_ACTIVE, 0),
                prefs.getLong(KEY_PENDING, 0),
                Math.max(prefs.getLong(KEY_BLOCKED, 0), fallback.blockedVersion()),
                Math.max(prefs.getLong("highest_" + base, 0), fallback.highestVersion()),
                state == null ? "" : state,
                pendingMd5 == null ? "" : pendingMd5,
                pendingSha == null ? "" : pendingSha,
                activeMd5 == null ? "" : activeMd5,
                prefs.getLong(KEY_APPLYING_AT, fallback.applyingAtMs()));
        // Round-trips through JSON so the flat values get the same checks as map entries; a bad
        // hash or negative version throws here.
        return parseState(legacy.json());
    }

    /**
     * A missing timestamp counts as timed out. With the apply started at 1000, now 31000 and a
     * timeout of 30000, the elapsed 30000 reaches the limit and the result is true.
     */
    public boolean isApplyTimedOut(Value value, long nowMs, long timeoutMs) {
        return STATE_APPLYING.equals(value.state())
                && value.pendingVersion() > 0
                && (value.applyingAtMs() <= 0 || (nowMs - value.applyingAtMs()) >= timeoutMs);
    }

    public boolean startApply(SharedPreferences prefs, String base, long version, String sha, String md5) {
        return startApply(prefs, base, version, sha, md5, System.currentTimeMillis());
    }

    public boolean startApply(SharedPreferences prefs, String base,
                              long version, String sha, String md5, long nowMs) {
        synchronized (RolloutStateStore.class) {
        StateLoad loaded = loadState(prefs, base);
        if (loaded == null) return false;
        JSONObject baseline = loaded.baseline;
        Value current = loaded.value;
        // Example with active 5, highest 7, blocked 7: version 7 is refused because it is blocked,
        // 6 because it is below highest, 5 because it is not above active; 8 passes. A version
        // equal to highest passes when it is not blocked.
        if (version <= current.activeVersion()
                || version < current.highestVersion()
                || version == current.blockedVersion()
                || !sha.matches(SHA256_RE)
                || !md5.matches(MD5_RE)) {
            return false;
        }
        // A zero timestamp means "not set", so the stored one is at least 1.
        long stamp = Math.max(nowMs, 1L);
        // Highest never goes down and the active fields are kept, so a failed apply can fall back
        // to them.
        return saveState(prefs, base, baseline, current.copy(
                current.activeVersion(), version, current.blockedVersion(), Math.max(version, current.highestVersion()),
                STATE_APPLYING, md5, sha, current.activeMd5(), stamp));
        }
    }

    /**
     * Static synchronized methods lock the same class monitor as getState and startApply, so they
     * exclude each other.
     */
    public static synchronized boolean finishApply(SharedPreferences prefs, String base,
                                                   String md5, boolean restartRequired) {
        StateLoad loaded = INSTANCE.loadState(prefs, base);
        if (loaded == null) return false;
        JSONObject baseline = loaded.baseline;
        Value value = loaded.value;
        // The hash must match a non-empty pending hash, so finishing an apply that never started,
        // or a different package, changes nothing.
        if (value.pendingVersion() > 0 && STATE_APPLYING.equals(value.state())
                && value.pendingMd5().equals(md5)
                && !value.pendingMd5().isEmpty()) {
            // Success keeps the pending version until markHealthy confirms it; failure clears it
            // and raises blocked to it so startApply will not offer that version again.
            Value updated = restartRequired
                    ? value.copy(value.activeVersion(), value.pendingVersion(), value.blockedVersion(),
                    value.highestVersion(), STATE_RESTART_REQUIRED, value.pendingMd5(), value.pendingSha(),
                    value.activeMd5(), 0L)
                    : value.copy(value.activeVersion(), 0, Math.max(value.blockedVersion(), value.pendingVersion()),
                    value.highestVersion(), STATE_FAILED, "", "", value.activeMd5(), 0L);
            return INSTANCE.saveState(prefs, base, baseline, updated);
        }
        return false;
    }

    public static synchronized boolean markHealthy(SharedPreferences prefs, String base, String installedMd5) {
        StateLoad loaded = INSTANCE.loadState(prefs, base);
        if (loaded == null) return false;
        JSONObject baseline = loaded.baseline;
        Value value = loaded.value;
        // Only after a restart and a matching installed hash does the pending version become
        // active, with its hash carried over as the active hash.
        if (STATE_RESTART_REQUIRED.equals(value.state())
                && value.pendingVersion() > 0
                && !value.pendingMd5().isEmpty()
                && value.pendingMd5().equals(installedMd5)) {
            return INSTANCE.saveState(prefs, base, baseline, value.copy(
                    value.pendingVersion(), 0, value.blockedVersion(), value.highestVersion(), STATE_HEALTHY,
                    "", "", value.pendingMd5(), 0L));
        }
        return false;
    }

    public static synchronized boolean rollback(SharedPreferences prefs, String base,
                                                boolean startup, String installedMd5) {
        StateLoad loaded = INSTANCE.loadState(prefs, base);
        if (loaded == null) return false;
        JSONObject baseline = loaded.baseline;
        Value value = loaded.value;
        long blocked;
        // At startup the installed hash decides what to block: the pending version is checked
        // first, then the active one; an unknown hash blocks nothing.
        if (startup && installedMd5 != null) {
            if (installedMd5.equals(value.pendingMd5())) {
                blocked = value.pendingVersion();
            } else if (installedMd5.equals(value.activeMd5())) {
                blocked = value.activeVersion();
            } else {
                blocked = 0;
            }
        } else {
            // Without a startup hash the pending version is blocked if set, else the active one;
            // with neither, blocked stays as it was.
            blocked = value.pendingVersion() > 0 ? value.pendingVersion() : value.activeVersion();
        }
        // A startup rollback that matches no known version is dropped and nothing is written; the
        // other path saves even when blocked is 0.
        if (startup && blocked <= 0) return false;
        // Both paths clear active, pending and all hashes, and blocked only ever grows through
        // max.
        return INSTANCE.saveState(prefs, base, baseline, value.copy(
                0, 0, Math.max(value.blockedVersion(), blocked), value.highestVersion(),
                startup ? STATE_STARTUP_ROLLBACK : STATE_WITHDRAWN, "", "", "", 0L));
    }

    /** Returns whether the state for {@code base} could be loaded and stored. */
    public static synchronized boolean hasState(SharedPreferences prefs, String base) {
        // Like getState, this can write, since loading may migrate flat keys or switch the current
        // base.
        return INSTANCE.loadState(prefs, base) != null;
    }
}
