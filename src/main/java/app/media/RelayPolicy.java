/*
 * Holds the process-wide private-relay trust state and answers per-origin questions from it. init
 * decodes a discovery key and TLS roots, then restore loads and verifies a cached document through
 * the reader and writer functions. Later, acceptEnvelope verifies each new envelope against the
 * lastVersion and lastRoot baseline and persists it before switching currentState. The query
 * methods read currentState together with two origin sets: disabledOrigins, filled by block, and
 * retiredOrigins, filled from every accepted document. Methods touching these sets or the baseline
 * run inside synchronized(lock), while isReady and getConfig read the volatile fields directly.
 */
package app.media;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelayPolicy {
    public static final RelayPolicy INSTANCE = new RelayPolicy();

    // Monitor for the relay state below.
    public static final Object lock = new Object();

    /**
     * Set once init has run, whether or not the key and roots were valid. It is checked both
     * before and after taking the lock, so init's body runs at most once.
     */
    public static volatile boolean initialized;
    /**
     * The 32-byte key handed to the verifier. It is null until restore runs, and acceptEnvelope
     * returns false while it is null.
     */
    public static volatile byte[] discoveryKey;
    public static volatile TlsPinConfig config;
    /**
     * Cache loader installed by restore and invoked only there.
     */
    public static Function0<PrivateRelayCacheState> reader;
    /**
     * Persists each newly accepted document. When null, acceptEnvelope treats the write as having
     * succeeded.
     */
    public static Function1<PrivateRelayCacheState, Boolean> writer;
    /**
     * Supplies now to the $default bridges when the caller omits it. restore replaces it.
     */
    public static Function0<Long> clock = CurrentSeconds.INSTANCE;

    /**
     * Anti-rollback baseline passed to the verifier, paired with lastRoot. It holds the revision
     * of the last persisted document, or of the cache at restore time.
     */
    public static long lastVersion;
    public static String lastRoot = "";
    /**
     * The last verified document. While it is null, listPins, allowsApi and getVersion report
     * nothing listed.
     */
    public static volatile PrivateRelayDocument currentState;
    /**
     * The origin last approved by allowsApi. It is cleared to empty by block, or when an accepted
     * document stops listing it.
     */
    public static String activeOrigin = "";
    /**
     * Normalized origins blocked through block. No method here removes entries, and acceptEnvelope
     * leaves them untouched.
     */
    public static final Set<String> disabledOrigins = new LinkedHashSet<>();
    /**
     * Every origin listed by any document that restore or acceptEnvelope accepted. Entries are
     * only added, so an origin dropped by a newer document stays here.
     */
    public static final Set<String> retiredOrigins = new LinkedHashSet<>();

    private RelayPolicy() {}

    /** 按 purpose 列出未被 block 的 origin */
    public final List<PrivateRelayOrigin> listPins(String purpose, long now) {
        // Returns an empty list when config or currentState is missing. Otherwise it returns the
        // origins that findOrigins gives for purpose at now, minus any whose origin string is in
        // disabledOrigins, in findOrigins' order.
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        synchronized (lock) {
            if (config == null) {
                return CollectionsKt.emptyList();
            }
            PrivateRelayDocument state = currentState;
            if (state == null) return CollectionsKt.emptyList();
            Iterable findOrigins = state.findOrigins(purpose, now);
            ArrayList destination = new ArrayList();
            for (Object element : findOrigins) {
                if (!disabledOrigins.contains(((PrivateRelayOrigin)element).getOrigin())) {
                    destination.add(element);
                }
            }
            return (List)destination;
        }
    }

    /** 逐 URL canonical parse + pin check */
    public final TrustState resolve(String address, String purpose, long now) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        synchronized (lock) {
            // An address that fails normalization is not treated as private at all.
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(address);
            if (path == null) return (TrustState)TrustState.NotPrivate.instance;
            PrivateRelayDocument state = currentState;
            // Only a single listed match counts; duplicates resolve to no origin.
            PrivateRelayOrigin origin = null;
            if (state != null) {
                PrivateRelayOrigin match = null;
                boolean found = false;
                boolean duplicate = false;
                // Example: a document listing the same origin twice sets found on the first hit
                // and duplicate on the second. origin then stays null, and the address falls
                // through to the unlisted branch below.
                for (Object candidate : state.getOrigins()) {
                    if (!Intrinsics.areEqual(((PrivateRelayOrigin)candidate).getOrigin(), path)) continue;
                    if (found) {
                        duplicate = true;
                        break;
                    }
                    found = true;
                    match = (PrivateRelayOrigin)candidate;
                }
                if (!duplicate) origin = match;
            }
            if (origin == null) {
                // A path that some accepted document once listed is rejected, tagged with the
                // current revision, or with lastVersion when no document is loaded. Any other
                // unlisted path is NotPrivate.
                if (retiredOrigins.contains(path)) return new TrustState.Rejected(new PrivateSecurityException("private_origin_retired", "unknown", state != null ? state.getRevision() : lastVersion));
                return TrustState.NotPrivate.instance;
            }
            TlsPinConfig cfg = config;
            // From here on, state is non-null, because origin is only set inside the state != null
            // branch. The checks run in a fixed order: missing config, blocked, expired, not
            // enforcing or purpose absent, then no pin valid at now. The first that applies
            // decides, so a blocked origin is rejected even after expiry.
            if (cfg == null) return new TrustState.Rejected(new PrivateSecurityException("private_tls_invalid", origin.getId(), state.getRevision()));
            if (disabledOrigins.contains(path)) return new TrustState.Rejected(new PrivateSecurityException("private_tls_invalid", origin.getId(), state.getRevision()));
            if (now >= state.getExpiresAt()) return TrustState.Expired.instance;
            if (!Intrinsics.areEqual(state.getMode(), "enforce") || !origin.getPurposes().contains(purpose)) return new TrustState.Rejected(new PrivateSecurityException("private_origin_unlisted", origin.getId(), state.getRevision()));
            List<String> pins = origin.pinValuesAt(now);
            if (pins.isEmpty()) return new TrustState.Rejected(new PrivateSecurityException("private_pin_mismatch", origin.getId(), state.getRevision()));
            return new TrustState.Authorized(origin, pins, state.getRevision(), cfg);
        }
    }

    /** 验证 envelope + anti-rollback 持久化 */
    public final boolean acceptEnvelope(JSONObject envelopeJson, long now) throws GeneralSecurityException, JSONException {
        Intrinsics.checkNotNullParameter(envelopeJson, "envelopeJson");
        synchronized (lock) {
            // Without a key or config, nothing is parsed and false is returned. Parse and verify
            // failures propagate as the declared exceptions before any field changes.
            byte[] key = discoveryKey;
            if (key == null) return false;
            TlsPinConfig cfg = config;
            if (cfg == null) return false;
            PrivateRelayEnvelope envelope = PrivateRelayEnvelope.Companion.parse(envelopeJson);
            PrivateRelayDocument doc = PrivateRelayVerifier.INSTANCE.verify(envelope, key, cfg.getSpkiPins(), now, lastVersion, lastRoot);
            // Receiving the already-persisted revision and digest again swaps in the new document
            // object without writing the cache or touching activeOrigin. This path needs a loaded
            // document, so the first acceptance after an empty start always writes.
            if (doc.getRevision() == lastVersion && Intrinsics.areEqual(doc.getDigest(), lastRoot) && currentState != null) {
                currentState = doc;
                for (Object origin : doc.getOrigins()) {
                    retiredOrigins.add(((PrivateRelayOrigin)origin).getOrigin());
                }
                return true;
            }
            Function1<PrivateRelayCacheState, Boolean> writeFn = writer;
            boolean persisted = writeFn != null
                    ? writeFn.invoke(new PrivateRelayCacheState(doc.getEnvelope(), doc.getRevision(), doc.getDigest(), now)).booleanValue()
                    : true;
            // The write happens before lastVersion, lastRoot and currentState change. A failed
            // write therefore returns false and keeps the previous baseline and document.
            if (!persisted) {
                return false;
            }
            lastVersion = doc.getRevision();
            lastRoot = doc.getDigest();
            currentState = doc;
            for (Object origin : doc.getOrigins()) {
                retiredOrigins.add(((PrivateRelayOrigin)origin).getOrigin());
            }
            // Drop the active origin once it is no longer listed.
            boolean unlisted = true;
            // Linear scan of the new origins. If none equals activeOrigin, the active origin is
            // reset to empty and must pass allowsApi again.
            Iterator iterator2 = doc.getOrigins().iterator();
            while (iterator2.hasNext()) {
                if (Intrinsics.areEqual(((PrivateRelayOrigin)iterator2.next()).getOrigin(), activeOrigin)) {
                    unlisted = false;
                    break;
                }
            }
            if (unlisted) {
                activeOrigin = "";
            }
            return true;
        }
    }

    /**
     * Accepts a full address or a bare origin. If normalizePath rejects it, StringsKt.trimEnd with '/' is
     * applied to the raw input instead. An empty result is ignored. Blocking the active origin
     * also clears it.
     */
    public final void block(String addressOrOrigin) {
        Intrinsics.checkNotNullParameter(addressOrOrigin, "addressOrOrigin");
        synchronized (lock) {
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(addressOrOrigin);
            if (path == null) {
                // trimEnd removes every trailing slash, so "x//" becomes "x". isBlocked applies
                // the same fallback, so its lookups match the keys stored here.
                path = kotlin.text.StringsKt.trimEnd(addressOrOrigin, new char[]{'/'});
            }
            if (((CharSequence)path).length() > 0) {
                disabledOrigins.add(path);
                if (Intrinsics.areEqual(activeOrigin, path)) {
                    activeOrigin = "";
                }
            }
        }
    }

    public final boolean allowsApi(String addressOrOrigin, long now) {
        Intrinsics.checkNotNullParameter(addressOrOrigin, "addressOrOrigin");
        synchronized (lock) {
            // Succeeds only for a normalized origin that is not blocked and appears in
            // findOrigins("api", now) of the loaded document. Success also records the origin as
            // activeOrigin, which getActiveOrigin then returns.
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(addressOrOrigin);
            if (path == null) return false;
            PrivateRelayDocument state = currentState;
            if (state == null || disabledOrigins.contains(path)) return false;
            Iterable findOrigins = state.findOrigins("api", now);
            Iterator iterator = findOrigins.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(((PrivateRelayOrigin)iterator.next()).getOrigin(), path)) {
                    activeOrigin = path;
                    return true;
                }
            }
            return false;
        }
    }

    /** Last origin that passed {@link #allowsApi}. */
    public final String getActiveOrigin() {
        synchronized (lock) {
            return activeOrigin;
        }
    }

    /**
     * Returns false for non-private or unknown origins; true when a known origin is blocked,
     * the policy does not enforce the given revision, or no single listed origin has a pin valid at now.
     */
    public final boolean passesPinCheck(String origin, long revision, long now) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        synchronized (lock) {
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(origin);
            if (path == null) return false;
            // Gate: a path outside retiredOrigins must be listed by the current document,
            // otherwise the method returns false before any pin logic runs.
            if (!retiredOrigins.contains(path)) {
                PrivateRelayDocument privateRelayDocument = currentState;
                if (privateRelayDocument == null) return false;
                List origins = privateRelayDocument.getOrigins();
                if (origins == null || origins.isEmpty()) {
                    return false;
                }
                Iterator iterator = origins.iterator();
                // do-while search. When the iterator is exhausted the method returns false.
                // Otherwise the loop condition takes the next origin and stops once it equals
                // path, which passes the gate.
                do {
                    if (iterator.hasNext()) continue;
                    return false;
                } while (!Intrinsics.areEqual(((PrivateRelayOrigin)iterator.next()).getOrigin(), path));
            }
            if (disabledOrigins.contains(path)) return true;
            PrivateRelayDocument doc = currentState;
            if (doc == null) return true;
            // Example: revision 7 against a loaded enforcing document of revision 7 that has not
            // expired goes on to the pin lookup. Revision 0, a revision of 6, a non-enforce mode,
            // or now at or past expiresAt returns true here.
            if (revision <= 0 || doc.getRevision() != revision || !Intrinsics.areEqual(doc.getMode(), "enforce") || now >= doc.getExpiresAt()) return true;
            // Only a single listed match counts; duplicates resolve to no origin.
            PrivateRelayOrigin match = null;
            boolean found = false;
            boolean duplicate = false;
            for (Object candidate : doc.getOrigins()) {
                if (!Intrinsics.areEqual(((PrivateRelayOrigin)candidate).getOrigin(), path)) continue;
                if (found) {
                    duplicate = true;
                    break;
                }
                found = true;
                match = (PrivateRelayOrigin)candidate;
            }
            if (duplicate || match == null) return true;
            // Past the gate, a single listed match with at least one pin valid at now is the only
            // case that yields false.
            return match.pinValuesAt(now).isEmpty();
        }
    }

    public final long getVersion() {
        synchronized (lock) {
            // Revision of the loaded document, or 0 when none is loaded. This can differ from
            // lastVersion, which restore sets even when verification then fails.
            PrivateRelayDocument privateRelayDocument = currentState;
            return privateRelayDocument != null ? privateRelayDocument.getRevision() : 0L;
        }
    }

    public final TlsPinConfig getConfig() {
        return config;
    }

    public static List listPins$default(RelayPolicy relayPolicy, String purpose, long now, int mask, Object marker) {
        // Default-argument bridge. Mask bit 1 selects "api" for purpose and bit 2 takes now from
        // clock, so mask 3 replaces both and mask 0 passes the caller's values through. marker is
        // not read.
        if ((mask & 1) != 0) {
            purpose = "api";
        }
        if ((mask & 2) != 0) {
            Function0<Long> function0 = clock;
            now = (Long)function0.invoke();
        }
        return relayPolicy.listPins(purpose, now);
    }

    public static TrustState resolve$default(RelayPolicy relayPolicy, String address, String purpose, long now, int mask, Object marker) {
        // Here bit 4 marks now, the third parameter. address and purpose have no defaults and are
        // passed unchanged.
        if ((mask & 4) != 0) {
            Function0<Long> function0 = clock;
            now = (Long)function0.invoke();
        }
        return relayPolicy.resolve(address, purpose, now);
    }

    public static boolean acceptEnvelope$default(RelayPolicy relayPolicy, JSONObject envelopeJson, long now, int mask, Object marker) throws GeneralSecurityException, JSONException {
        if ((mask & 2) != 0) {
            Function0<Long> function0 = clock;
            now = (Long)function0.invoke();
        }
        return relayPolicy.acceptEnvelope(envelopeJson, now);
    }

    public static boolean allowsApi$default(RelayPolicy relayPolicy, String addressOrOrigin, long now, int mask, Object marker) {
        if ((mask & 2) != 0) {
            Function0<Long> function0 = clock;
            now = (Long)function0.invoke();
        }
        return relayPolicy.allowsApi(addressOrOrigin, now);
    }

    public static boolean passesPinCheck$default(RelayPolicy relayPolicy, String origin, long revision, long now, int mask, Object marker) {
        // Bit 4 marks now, the third parameter, and revision is always passed through.
        if ((mask & 4) != 0) {
            Function0<Long> function0 = clock;
            now = (Long)function0.invoke();
        }
        return relayPolicy.passesPinCheck(origin, revision, now);
    }

    /** Whether both the discovery key and the TLS config are set. */
    public final boolean isReady() {
        // Reads both volatiles without the lock. After init with a bad key or bad roots, this
        // stays false even though initialized is true.
        return config != null && discoveryKey != null;
    }

    /** private origin 是否在已接受的 envelope 中出现过。 */
    public final boolean isKnownOrigin(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        synchronized (lock) {
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(address);
            if (path == null) return false;
            // retiredOrigins is checked first, so an origin dropped by a later document still
            // counts as known.
            if (retiredOrigins.contains(path)) return true;
            PrivateRelayDocument state = currentState;
            if (state == null) return false;
            for (Object origin : state.getOrigins()) {
                if (Intrinsics.areEqual(((PrivateRelayOrigin)origin).getOrigin(), path)) return true;
            }
            return false;
        }
    }

    /** disabled set 独立于 currentState。 */
    public final boolean isBlocked(String addressOrOrigin) {
        Intrinsics.checkNotNullParameter(addressOrOrigin, "addressOrOrigin");
        synchronized (lock) {
            String path = PrivateRelayVerifier.INSTANCE.normalizePath(addressOrOrigin);
            if (path == null) path = kotlin.text.StringsKt.trimEnd(addressOrOrigin, new char[]{'/'});
            return disabledOrigins.contains(path);
        }
    }

    /**
     * @param context its Application Context is used for the cache.
     * @param discoveryPublicKeyBase64 32-byte discovery public key, base64.
     * @param rootsPemBase64 RelayPolicy roots PEM, base64-encoded.
     * 任一无效时静默保持 default 状态
     */
    public final void init(Context context, String discoveryPublicKeyBase64, String rootsPemBase64) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(discoveryPublicKeyBase64, "discoveryPublicKeyBase64");
        Intrinsics.checkNotNullParameter(rootsPemBase64, "rootsPemBase64");
        // Fast path outside the lock. The second check inside the lock handles two threads that
        // race past this one.
        if (initialized) {
            return;
        }
        synchronized (lock) {
            if (initialized) {
                return;
            }
            byte[] pk;
            try {
                // Surrounding whitespace is trimmed first. A blank key or any decode error leaves
                // pk null, and a decoded length other than 32 bytes is discarded below.
                String clean = StringsKt.trim((CharSequence)discoveryPublicKeyBase64).toString();
                if (clean.length() <= 0) {
                    clean = null;
                }
                pk = clean != null ? Base64.getDecoder().decode(clean) : null;
            }
            catch (Throwable throwable) {
                pk = null;
            }
            if (pk != null && pk.length != 32) {
                pk = null;
            }
            TlsPinConfig cfg;
            try {
                cfg = PrivateRelayTls.INSTANCE.decodeRoots(rootsPemBase64);
            }
            catch (Throwable throwable) {
                cfg = null;
            }
            // Either failure still marks initialized, so later init calls return at once. The
            // policy then stays unconfigured: listPins returns an empty list and acceptEnvelope
            // returns false.
            if (pk == null || cfg == null) {
                initialized = true;
                return;
            }
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
            PrivateRelaysCache cache = new PrivateRelaysCache(appContext);
            CacheReader cacheReader = new CacheReader(cache);
            // restore runs while lock is held, and initialized is set only after it returns.
            INSTANCE.restore(pk, cfg, cacheReader, new CacheWriter(cache), CurrentSecondsFallback.INSTANCE);
            initialized = true;
        }
    }

    /**
     * @param key 32-byte discovery public key
     * @param config RelayPolicy TLS config
     * @param reader 初次启动时拉取已持久化的 {@link PrivateRelayCacheState}
     * @param writer 接受新 envelope 后写入
     * @param clock 当前秒
     */
    public final void restore(byte[] key, TlsPinConfig config, Function0<PrivateRelayCacheState> reader, Function1<PrivateRelayCacheState, Boolean> writer, Function0<Long> clock) {
        // restore takes no lock itself; when called through init, it runs under lock. The fields
        // are assigned first, so the key, config, writer and clock are in place for acceptEnvelope
        // even when no usable cache exists.
        RelayPolicy.discoveryKey = key;
        RelayPolicy.config = config;
        RelayPolicy.reader = reader;
        RelayPolicy.writer = writer;
        RelayPolicy.clock = clock;
        // restore 时从 reader 恢复 lastVersion/lastRoot 作为反回滚基线
        PrivateRelayCacheState cache;
        try {
            // A throwing reader is treated the same as an empty cache.
            cache = reader.invoke();
        }
        catch (Throwable throwable) {
            cache = null;
        }
        if (cache == null) return;
        // The baseline is adopted before verification, so it stays in place even if the cached
        // envelope then fails to verify and currentState remains null.
        lastVersion = cache.getHighest();
        lastRoot = cache.getDigest();
        long now = clock.invoke();
        PrivateRelayDocument doc;
        try {
            // The cache's own highest revision and digest serve as the baseline for this
            // verification.
            doc = PrivateRelayVerifier.INSTANCE.verify(cache.getEnvelope(), key, config.getSpkiPins(), now, cache.getHighest(), cache.getDigest());
        }
        catch (Throwable throwable) {
            doc = null;
        }
        if (doc == null) return;
        currentState = doc;
        for (Object origin : doc.getOrigins()) {
            retiredOrigins.add(((PrivateRelayOrigin)origin).getOrigin());
        }
    }

}
