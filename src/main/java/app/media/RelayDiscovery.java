package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.attest.RegionProofManager;
import app.attest.EnvelopeVerifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RelayDiscovery {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Guards blockedUntil and preferredEndpoint. It is taken inside refreshLock wherever both
     * locks are needed.
     */
    public static final Object stateLock = new Object();
    /**
     * Maps an endpoint to the System.nanoTime deadline until which it counts as blocked.
     * blockEndpoint sets deadlines 30 seconds ahead, and resolveSnapshot prunes keys no longer
     * known. Expired entries can linger, so every reader compares the deadline against the current
     * time.
     */
    public static final Map<String, Long> blockedUntil = new LinkedHashMap();
    /**
     * Endpoint that last passed a recovery probe; blank means none. It is cleared when that
     * endpoint is blocked, when it drops out of the known endpoint set, or when updateEndpoint
     * accepts a non-IPv6 endpoint.
     */
    public static String preferredEndpoint = "";
    /**
     * Recovery coordination: isOriginAllowed submits a recovery task only when tryTrigger returns
     * true. The task's finally block and a rejected submission both call deactivate.
     * resolveSnapshot reads arm/disarm through tryConsumeArmed.
     */
    public static final RefreshGate recoveryGate = new RefreshGate(null, 1, null);
    /**
     * Shared ApiClient built by ClientInitializer on first access. BootstrapFetcher reaches it
     * through Companion.getHttp, not through an instance's http field.
     */
    public static final Lazy clientLazy = LazyKt.lazy(ClientInitializer.INSTANCE);
    /**
     * Single daemon thread named relay-recovery, so queued recovery tasks run one after another
     * and do not keep the process alive.
     */
    public static final ExecutorService recoveryExecutor = Executors.newSingleThreadExecutor(runnable -> newRecoveryThread(runnable));
    public static final SecureRandom random = new SecureRandom();
    /**
     * Serializes discovery refresh, recovery-gate arming and updateEndpoint. It is held for the
     * whole of resolveSnapshot, so concurrent callers wait for each other.
     */
    public static final Object refreshLock = new Object();
    /**
     * Created on the first resolveSnapshot under refreshLock and reused by every later call and by
     * updateEndpoint; it stays null until then.
     */
    public static DiscoveryResolver discovery;
    /**
     * Cached discovery state read by updateEndpoint's last branch, and replaced there when an
     * accepted endpoint differs from its preferred value.
     */
    public static DiscoveryCacheState lastToken;
    /** The transport policy built from the stand-in's descriptor, reused until near expiry. */
    public static volatile TransportPolicy standInPolicy;
    public final Context appContext;
    public final ApiClient http;
    public final SharedPreferences prefs;
    /**
     * Encrypted persistence that updateEndpoint writes the updated discovery state to.
     */
    public final EncryptedStateCache store;

    /**
     * Initializes the region proof cache, RelayPolicy (with two fixed encoded strings) and
     * RelayScheduleCache before setting fields. These are process-wide singletons, so each new
     * instance calls their init again.
     */
    public RelayDiscovery(Context context, ApiClient http) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(http, "http");
        this.http = http;
        RegionProofManager regionProofManager = RegionProofManager.INSTANCE;
        Context proofContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(proofContext, "getApplicationContext(...)");
        regionProofManager.initCache(proofContext);
        RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        relayPolicy.init(applicationContext, "NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=", "LS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSUIxakNDQVgyZ0F3SUJBZ0lRUnhuc292LzhzSUtKUUdWRTA2VC9VVEFLQmdncWhrak9QUVFEQWpCS01SMHcKR3dZRFZRUUtFeFJZYVc1bmEyOXVaeUJRY21sMllYUmxJRkJMU1RFcE1DY0dBMVVFQXhNZ1dHbHVaMnR2Ym1jZwpVSEpwZG1GMFpTQlNaV3hoZVNCU2IyOTBJRU5CSUVFd0hoY05Nall4TWpBeU1EazBNelExV2hjTk16WXhNakF5Ck1EazBPRFExV2pCS01SMHdHd1lEVlFRS0V4UllhVzVuYTI5dVp5QlFjbWwyWVhSbElGQkxTVEVwTUNjR0ExVUUKQXhNZ1dHbHVaMnR2Ym1jZ1VISnBkbUYwWlNCU1pXeGhlU0JTYjI5MElFTkJJRUV3V1RBVEJnY3Foa2pPUFFJQgpCZ2dxaGtqT1BRTUJCd05DQUFSL2h5VHNqVnNhcTV0bVVhRzBCc2NQRkkrY0FEK3dhL2N6ZCtMZkNEU1dKVkVxCkd4SzE5VlBlTTFDZnFHMUpCK1lHZnd3OUxGdk9yenhsa3VIWVNPOENvMFV3UXpBT0JnTlZIUThCQWY4RUJBTUMKQVFZd0VnWURWUjBUQVFIL0JBZ3dCZ0VCL3dJQkFUQWRCZ05WSFE0RUZnUVU2T2dxckZYbnM1S09oVGJra25nZwozVCtyMXdvd0NnWUlLb1pJemowRUF3SURSd0F3UkFJZ1JiR0VPUUZEY0h1SURSTmFSMW9KNWlRQXI3QlZxZHdRCkxQeXFPaFAvNDFFQ0lCUy9PVGlFNGdvMnFucWtKcUYxaVhSMU81NUxxSHZCNWVyOFZ0UnNtQjlNCi0tLS0tRU5EIENFUlRJRklDQVRFLS0tLS0KLS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSUIxakNDQVgyZ0F3SUJBZ0lRUHRzU0FWb2R2UVJSU21DamRqRmVRakFLQmdncWhrak9QUVFEQWpCS01SMHcKR3dZRFZRUUtFeFJZYVc1bmEyOXVaeUJRY21sMllYUmxJRkJMU1RFcE1DY0dBMVVFQXhNZ1dHbHVaMnR2Ym1jZwpVSEpwZG1GMFpTQlNaV3hoZVNCU2IyOTBJRU5CSUVJd0hoY05Nall4TWpBeU1EazBNelExV2hjTk5ERXhNakF5Ck1EazBPRFExV2pCS01SMHdHd1lEVlFRS0V4UllhVzVuYTI5dVp5QlFjbWwyWVhSbElGQkxTVEVwTUNjR0ExVUUKQXhNZ1dHbHVaMnR2Ym1jZ1VISnBkbUYwWlNCU1pXeGhlU0JTYjI5MElFTkJJRUl3V1RBVEJnY3Foa2pPUFFJQgpCZ2dxaGtqT1BRTUJCd05DQUFRWHdjRXNweC9nc2dVQnlVRjhLSktob2hZMk1LcmpoaVlYZUQvdE9xTkVTNmFlCmVGN1h0aTA5cjJKVU1wV2ZDcU9VZjdSUXgvOVRicEpFSktOOGFaK0dvMFV3UXpBT0JnTlZIUThCQWY4RUJBTUMKQVFZd0VnWURWUjBUQVFIL0JBZ3dCZ0VCL3dJQkFUQWRCZ05WSFE0RUZnUVVONGIyTzNKS0J1WUNudnFwT29qVwo2eUJ2OVM0d0NnWUlLb1pJemowRUF3SURSd0F3UkFJZ1NPTE1FSC9DeUJaQlRqZFJBaVV3T29PNHpiYUlpSTVkCjh2VEovSDVHSHd3Q0lGSW1ud0RZRTFZQXRMWTBPTFF1UG1ZRzROTHYzTzdPSmRWRC9XVHhVNjRxCi0tLS0tRU5EIENFUlRJRklDQVRFLS0tLS0K");
        this.appContext = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("discovery", 0);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        this.store = new EncryptedStateCache(applicationContext2, false, 2, null);
        RelayScheduleCache scheduleCache = RelayScheduleCache.INSTANCE;
        PublicKey publicKey = EnvelopeVerifier.INSTANCE.getPublicKey();
        Intrinsics.checkNotNullExpressionValue(publicKey, "<get-key>(...)");
        // Gives the schedule cache the same public key EnvelopeVerifier exposes; resolveSnapshot
        // later queries it through RelayScheduleCache.resolve.
        scheduleCache.initialize(context, publicKey);
    }

    public static final SecureRandom getRandom() {
        return random;
    }

    public static final Lazy getClientLazy() {
        return clientLazy;
    }

    /**
     * Lets BootstrapFetcher call parseEndpoints. The recovery probe discards the returned list and
     * only cares whether parsing threw.
     */
    public static final List access$parseBootstrap(RelayDiscovery relayDiscovery, String responseJson) {
        return relayDiscovery.parseEndpoints(responseJson);
    }

    // Background recovery: probes candidate endpoints until one serves a valid bootstrap document.
    public static final void recoveryExecutor$lambda$0(RelayDiscovery relayDiscovery) {
        Intrinsics.checkNotNullParameter(relayDiscovery, "this$0");
        try {
            try {
                // Arms the gate before any probing; resolveSnapshot reads this through
                // tryConsumeArmed to decide allowVerifiedFallback.
                synchronized (refreshLock) {
                    recoveryGate.arm();
                    Unit unit = Unit.INSTANCE;
                }
                EndpointResolution snapshot = relayDiscovery.getSnapshot();
                Iterable endpoints = snapshot.getEndpoints();
                ArrayList<String> candidates = new ArrayList<>();
                for (Object endpoint : endpoints) {
                    String endpointUrl = (String) endpoint;
                    // Only IPv6 endpoints are probed; isOriginAllowed returns false for an IPv6
                    // origin without triggering recovery.
                    if (EndpointSelector.INSTANCE.isIpv6Endpoint(endpointUrl)) {
                        candidates.add(endpointUrl);
                    }
                }
                for (String host : candidates) {
                    Object result;
                    try {
                        Result.Companion companion = Result.Companion;
                        // Runs the fetch under the snapshot's policy and private revisions.
                        // Reaching the next line means the bootstrap document parsed and verified,
                        // so the result is true.
                        PinningManager.INSTANCE.runWithOverrides(snapshot.getPolicyRevision(), snapshot.getPrivateRevision(), new BootstrapFetcher(relayDiscovery, host));
                        result = LibraryBridgesKt.constructor_impl(Boolean.TRUE);
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.Companion;
                        result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
                    }
                    // Any failure maps to false, for example a network error or an envelope whose
                    // protocol is not 2.
                    Boolean fallback = Boolean.FALSE;
                    if (LibraryBridgesKt.isFailure_impl(result)) {
                        result = fallback;
                    }
                    // The first host that passes wins: it is unblocked, recorded as
                    // preferredEndpoint, and the loop returns; the finally block still runs.
                    if (((Boolean) result).booleanValue()) {
                        synchronized (stateLock) {
                            blockedUntil.remove(host);
                            RelayDiscovery.preferredEndpoint = host;
                            Unit unit2 = Unit.INSTANCE;
                        }
                        return;
                    }
                    // A failing host is blocked for 30 seconds, which also re-arms the gate, and
                    // then the next candidate is tried.
                    relayDiscovery.blockEndpoint(host);
                }
            } catch (Exception ignored) {
            }
        } finally {
            // Releases the gate on every exit: success, running out of candidates, or a swallowed
            // exception.
            recoveryGate.deactivate();
        }
    }

    /**
     * Thread factory for recoveryExecutor; daemon threads do not keep the JVM alive.
     */
    public static final Thread newRecoveryThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "relay-recovery");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Verifies a bootstrap envelope and returns its endpoints with trailing slashes removed. The
     * payload needs protocol 2 and an exchange_key equal to the Base64 of the local public key's
     * encoding. It also needs issued_at at most 60 seconds ahead of now, expires_at after now, and
     * 1 to 8 endpoints. Anything else throws IllegalStateException, and JSON errors propagate
     * unchanged through sneakyThrow. Example: issued_at = now + 60 passes, now + 61 fails.
     */
    public final List<String> parseEndpoints(String responseJson) {
        try {
            JSONObject payload = EnvelopeVerifier.INSTANCE.verifyEnvelope(new JSONObject(responseJson));
            boolean valid = false;
            if (payload.getInt("protocol") == 2) {
                boolean keyMatches = false;
                if (Intrinsics.areEqual(payload.getString("exchange_key"), EnvelopeVerifier.INSTANCE.encodeBase64(EnvelopeVerifier.INSTANCE.getPublicKey().getEncoded()))) {
                    keyMatches = true;
                }
                if (keyMatches) {
                    long issuedAt = payload.getLong("issued_at");
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    boolean issuedInTime = false;
                    if (issuedAt <= 60 + nowSeconds) {
                        issuedInTime = true;
                    }
                    if (issuedInTime && payload.getLong("expires_at") > System.currentTimeMillis() / 1000) {
                        valid = true;
                    }
                    if (valid) {
                        JSONArray endpointArray = payload.getJSONArray("endpoints");
                        // Accepts lengths 1 through 8: an empty array fails, and so does one with
                        // 9 entries.
                        if (!(1 <= endpointArray.length() && endpointArray.length() < 9)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        Iterable range = RangesKt.until(0, endpointArray.length());
                        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
                        Iterator iterator = range.iterator();
                        while (iterator.hasNext()) {
                            String string = endpointArray.getString(((IntIterator) iterator).nextInt());
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            arrayList.add(StringsKt.trimEnd(string, new char[]{'/'}));
                        }
                        return (List) arrayList;
                    }
                    throw new IllegalStateException("Check failed.");
                }
                throw new IllegalStateException("Check failed.");
            }
            throw new IllegalStateException("Check failed.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the endpoint resolution while holding refreshLock. It creates the DiscoveryResolver
     * if needed and asks it for a signed snapshot. On success it orders the discovered endpoints
     * and merges pinned API origins around them. On failure it falls back to pinned origins alone
     * when permitted; otherwise it rethrows the discovery error.
     */
    public final EndpointResolution resolveSnapshot() {
        try {
            EndpointResolution endpointResolution;
            synchronized (refreshLock) {
                DiscoveryResolver discoveryResolver = discovery;
                if (discoveryResolver == null) {
                    Context context = appContext;
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    // The same fixed key string that getSnapshot and updateEndpoint test for
                    // blankness and that the constructor passes to RelayPolicy.
                    byte[] publicKeyBytes = Base64.getDecoder().decode("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=");
                    Intrinsics.checkNotNullExpressionValue(publicKeyBytes, "decode(...)");
                    // Splits the comma-separated discovery host list and drops blank entries, so
                    // "a,,b" yields two hosts.
                    Iterable<String> hostParts = StringsKt.split("_discovery.relay-primary.example,_discovery.relay-backup.example", new char[]{','}, false, 0);
                    Collection discoveryHosts = new ArrayList();
                    for (String host : hostParts) {
                        if (!StringsKt.isBlank(host)) {
                            discoveryHosts.add(host);
                        }
                    }
                    discoveryResolver = new DiscoveryResolver(context, publicKeyBytes, (List) discoveryHosts, ApiClient.Companion.getState());
                    discovery = discoveryResolver;
                }
                // True when blockEndpoint or the recovery task armed the gate. In that case the
                // resolver snapshot may use a verified fallback, and updateEndpoints gets an empty
                // digest map instead of a lookup.
                boolean allowVerifiedFallback = recoveryGate.tryConsumeArmed();
                RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
                // Reads the pinned origins permitted for "api"; the policy version read next is
                // stored in whichever resolution this call returns.
                List listPins = RelayPolicy.listPins$default(relayPolicy, "api", 0L, 2, null);
                final long snapshotVersion = relayPolicy.getVersion();
                Collection pinnedEndpoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(listPins, 10));
                Iterator pinIterator = listPins.iterator();
                while (pinIterator.hasNext()) {
                    pinnedEndpoints.add(((PrivateRelayOrigin) pinIterator.next()).getOrigin());
                }
                Object result;
                try {
                    Result.Companion companion = Result.Companion;
                    result = LibraryBridgesKt.constructor_impl(discoveryResolver.snapshot(allowVerifiedFallback));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
                }
                // A failed Result becomes null here; the original throwable is recovered just
                // below.
                AcceptedDiscoveryConfiguration discoveryResult = (AcceptedDiscoveryConfiguration) (LibraryBridgesKt.isFailure_impl(result) ? null : result);
                if (discoveryResult == null) {
                    Throwable failure = LibraryBridgesKt.exceptionOrNull_impl(result);
                    Intrinsics.checkNotNull(failure);
                    // After rethrowIfPinningError, the failure is rethrown unless pinned origins
                    // exist and pinning has no enforced config and is not suspended.
                    PinningManager.rethrowIfPinningError(failure);
                    if (listPins.isEmpty() || PinningManager.hasEnforcedConfig() || PinningManager.isSuspended()) {
                        throw failure;
                    }
                    Pair fallbackSelection;
                    synchronized (RelayDiscovery.stateLock) {
                        long now = System.nanoTime();
                        Map<String, Long> blocked = blockedUntil;
                        // With no discovered list, blocks are pruned to pinned origins only. Only
                        // entries whose deadline is still after now count as blocked.
                        blocked.keySet().retainAll((Collection) CollectionsKt.toSet(pinnedEndpoints));
                        LinkedHashMap stillBlocked = new LinkedHashMap();
                        for (Map.Entry<String, Long> entry : blocked.entrySet()) {
                            if (entry.getValue().longValue() > now) {
                                stillBlocked.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Set blockedSet = stillBlocked.keySet();
                        fallbackSelection = SourceSelector.selectSource(listPins, RelayPolicy.INSTANCE.getActiveOrigin(), blockedSet, IndexPickerThree.INSTANCE);
                    }
                    // If there is no usable pinned primary, the original discovery failure is
                    // thrown rather than returning an empty list.
                    if (((Collection) fallbackSelection.getFirst()).isEmpty()) {
                        throw failure;
                    }
                    // The fallback list is the pinned primary followed by the remaining pinned
                    // origins. The policy revision is 0 because no discovery document is involved.
                    endpointResolution = new EndpointResolution(CollectionsKt.plus((Collection) fallbackSelection.getFirst(), (Iterable) fallbackSelection.getSecond()), 0L, snapshotVersion);
                } else {
                    List discoveredEndpoints = discoveryResult.getDocument().getEndpoints();
                    String currentHost = discoveryResolver.currentHost();
                    Pair selection;
                    synchronized (RelayDiscovery.stateLock) {
                        long now = System.nanoTime();
                        // The known set is discovered plus pinned endpoints. Blocks and the
                        // preferred endpoint are dropped for anything outside it, so hosts from an
                        // older document are forgotten.
                        Set knownEndpoints = SetsKt.plus(CollectionsKt.toSet(discoveredEndpoints), (Iterable) pinnedEndpoints);
                        Map<String, Long> blocked = blockedUntil;
                        blocked.keySet().retainAll((Collection) knownEndpoints);
                        if (!knownEndpoints.contains(preferredEndpoint)) {
                            preferredEndpoint = "";
                        }
                        LinkedHashMap stillBlocked = new LinkedHashMap();
                        for (Map.Entry<String, Long> entry : blocked.entrySet()) {
                            if (entry.getValue().longValue() > now) {
                                stillBlocked.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Set blockedSet = stillBlocked.keySet();
                        Pair pinnedSelection = SourceSelector.selectSource(listPins, RelayPolicy.INSTANCE.getActiveOrigin(), blockedSet, IndexPickerOne.INSTANCE);
                        List pinnedPrimary = (List) pinnedSelection.getFirst();
                        List pinnedRest = (List) pinnedSelection.getSecond();
                        String preferred = preferredEndpoint;
                        // The ordering hint is preferredEndpoint when it is set, otherwise the
                        // resolver's current host. The schedule cache also supplies input derived
                        // from the discovered list.
                        List ordered = EndpointSelector.INSTANCE.orderEndpoints(discoveredEndpoints, StringsKt.isBlank(preferred) ? currentHost : preferred, blockedSet, RelayScheduleCache.INSTANCE.resolve(discoveredEndpoints), IndexPickerTwo.INSTANCE);
                        // The first element is the discovered order alone, which goes to the API
                        // client cache. The second is pinned primary, then discovered, then other
                        // pinned, with duplicates removed at their first position. Example:
                        // primary [P], ordered [A, P], rest [Q] gives [P, A, Q].
                        selection = TuplesKt.to(ordered, CollectionsKt.distinct(CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) pinnedPrimary, (Iterable) ordered), (Iterable) pinnedRest)));
                    }
                    List primaryEndpoints = (List) selection.getFirst();
                    List candidateEndpoints = (List) selection.getSecond();
                    // The cache receives only discovered endpoints. The digest lookup runs only
                    // when no verified fallback is allowed, and AnswerHandler lets the cache check
                    // later DoH answers against this configuration's digest.
                    ApiClient.Companion.getCache().updateEndpoints(primaryEndpoints, allowVerifiedFallback ? MapsKt.emptyMap() : discoveryResolver.lookupDigest(discoveryResult.getDigest()), allowVerifiedFallback, discoveryResult.getDigest(), new AnswerHandler(discoveryResolver, discoveryResult));
                    // Returns the merged list with the discovery document's policy revision.
                    endpointResolution = new EndpointResolution(candidateEndpoints, discoveryResult.getDocument().getPolicy().getRevision(), snapshotVersion);
                }
            }
            return endpointResolution;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List<String> getEndpoints() {
        return getSnapshot().getEndpoints();
    }

    /**
     * Throws SecurityConfigStaleException when called on the main looper, so callers must use
     * another thread; a thread with no looper passes. Off the main looper, a set descriptor
     * property short-circuits to standInSnapshot, and everything else goes through
     * resolveSnapshot. Checked exceptions are rethrown undeclared.
     */
    public final EndpointResolution getSnapshot() {
        try {
            Looper looper = Looper.myLooper();
            if ((looper != null && Intrinsics.areEqual(looper, Looper.getMainLooper())) == false) {
                // The system property eldetor.server.descriptor names the descriptor file of the
                // local server stand-in. With it set, the stand-in is the only endpoint.
                String descriptor = System.getProperty("eldetor.server.descriptor");
                if (descriptor != null) {
                    return standInSnapshot(descriptor);
                }
                if (StringsKt.isBlank("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=")) {
                    throw new IllegalStateException("缺少新版发现公钥");
                }
                return resolveSnapshot();
            }
            throw new SecurityConfigStaleException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The stand-in's endpoint from its descriptor (base https URL and TLS pin, written by the
     * stand-in when it starts). The pin goes into an enforced transport policy for that one
     * origin, so https, pinning and expiry are checked as for any relay; only the provenance of
     * the policy (signed discovery) is skipped. The policy lives a day and is renewed when less
     * than an hour is left.
     */
    public static final EndpointResolution standInSnapshot(String path) throws IOException, JSONException {
        // A missing file or a missing "base" or "tls_pin" key throws and is not caught here.
        JSONObject descriptor = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        String base = StringsKt.trimEnd(descriptor.getString("base"), new char[]{'/'});
        String tlsPin = descriptor.getString("tls_pin");
        long now = System.currentTimeMillis() / 1000;
        TransportPolicy policy = standInPolicy;
        // Rebuilds the policy when none is cached, when fewer than 3600 seconds remain, or when
        // the descriptor's base or pin differs from the cached first origin and its first pin.
        // Example: a policy built at t expires at t + 86400 and is reused through t + 82800.
        if (policy == null || policy.getExpires() - now < 3600 || !Intrinsics.areEqual(((TransportOrigin) policy.getOrigins().get(0)).origin(), base)
                || !Intrinsics.areEqual(((TransportPin) ((TransportOrigin) policy.getOrigins().get(0)).pins().get(0)).spki(), tlsPin)) {
            TransportPin pin = new TransportPin(tlsPin, now - 60, now + 86400);
            TransportOrigin origin = new TransportOrigin("standin", base, "owned_direct", SetsKt.setOf(new String[]{"api", "update", "media", "playback_resolve"}), CollectionsKt.listOf(pin));
            policy = new TransportPolicy(now + 86400, 1L, "enforce", CollectionsKt.listOf(origin));
            standInPolicy = policy;
        }
        // Installed on every call, even when the cached policy is reused.
        PinningManager.INSTANCE.setPinConfig(policy);
        // Returns only the base URL, with the policy revision that was set to 1 when the policy
        // was built.
        return new EndpointResolution(CollectionsKt.listOf(base), policy.getRevision(), 0L);
    }

    // True when the preferred endpoint is usable; otherwise schedules a background recovery.
    public final boolean isOriginAllowed(String origin) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        boolean allowed;
        synchronized (stateLock) {
            boolean noDiscoveryHosts = StringsKt.isBlank("_discovery.relay-primary.example,_discovery.relay-backup.example");
            allowed = false;
            check: {
                // Nothing is allowed and no recovery starts for a blank origin, an IPv6 origin, or
                // a blank discovery host list. Past this check, only the preferred endpoint's
                // block is consulted, not the origin passed in.
                if (!noDiscoveryHosts && !StringsKt.isBlank(origin) && !EndpointSelector.INSTANCE.isIpv6Endpoint(origin)) {
                    long now = System.nanoTime();
                    if (!StringsKt.isBlank(preferredEndpoint)) {
                        Long blockedUntilTime = blockedUntil.get(preferredEndpoint);
                        // A missing block entry counts as 0, so a preferred endpoint with no entry
                        // or an expired deadline passes.
                        if ((blockedUntilTime != null ? blockedUntilTime.longValue() : 0L) <= now) {
                            allowed = true;
                            break check;
                        }
                    }
                    // If the executor rejects the task, the gate is deactivated so a later call
                    // can trigger again, and the exception reaches the caller.
                    if (recoveryGate.tryTrigger()) {
                        try {
                            RelayDiscovery relayDiscovery = this;
                            recoveryExecutor.execute(() -> recoveryExecutor$lambda$0(relayDiscovery));
                        } catch (RejectedExecutionException exception) {
                            recoveryGate.deactivate();
                            throw exception;
                        }
                    }
                }
            }
        }
        return allowed;
    }

    /**
     * Marks an endpoint as acceptable again, taking refreshLock then stateLock. If RelayPolicy
     * allows it for "api", it is unblocked and preferredEndpoint is cleared. Otherwise, with the
     * discovery key set, it is unblocked only if the existing DiscoveryResolver reports it
     * blocked. With no key, it is unblocked only if the cached signed document still verifies and
     * lists it. Every accepting path disarms the recovery gate.
     */
    public final void updateEndpoint(String endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        synchronized (refreshLock) {
            if (RelayPolicy.allowsApi$default(RelayPolicy.INSTANCE, endpoint, 0L, 2, null)) {
                recoveryGate.disarm();
                synchronized (stateLock) {
                    blockedUntil.remove(endpoint);
                    preferredEndpoint = "";
                    Unit unit = Unit.INSTANCE;
                }
            } else if (!StringsKt.isBlank("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=")) {
                DiscoveryResolver discoveryResolver = RelayDiscovery.discovery;
                if (discoveryResolver != null && discoveryResolver.isEndpointBlocked(endpoint)) {
                    recoveryGate.disarm();
                    synchronized (stateLock) {
                        blockedUntil.remove(endpoint);
                        // IPv6 endpoints leave preferredEndpoint alone, so a host chosen by the
                        // recovery probe, which only tries IPv6 endpoints, is kept.
                        if (!EndpointSelector.INSTANCE.isIpv6Endpoint(endpoint)) {
                            preferredEndpoint = "";
                        }
                        Unit unit2 = Unit.INSTANCE;
                    }
                }
            } else {
                DiscoveryCacheState cachedState = lastToken;
                if (cachedState != null) {
                    Object result;
                    try {
                        Result.Companion companion = Result.Companion;
                        DiscoveryDocumentParser verifier = DiscoveryDocumentParser.INSTANCE;
                        String signedDocument = cachedState.getEnvelope();
                        PublicKey publicKey = EnvelopeVerifier.INSTANCE.getPublicKey();
                        Intrinsics.checkNotNullExpressionValue(publicKey, "<get-key>(...)");
                        // Verifies against the current time in seconds. A bad signature or an
                        // expired document gives a failed Result, which is treated the same as the
                        // endpoint not being listed.
                        result = LibraryBridgesKt.constructor_impl(verifier.parseSignedDiscovery(signedDocument, publicKey, System.currentTimeMillis() / 1000));
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.Companion;
                        result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
                    }
                    DiscoveryDocument document = (DiscoveryDocument) (LibraryBridgesKt.isFailure_impl(result) ? null : result);
                    if (document != null && document.getEndpoints().contains(endpoint)) {
                        recoveryGate.disarm();
                        synchronized (stateLock) {
                            blockedUntil.remove(endpoint);
                            if (!EndpointSelector.INSTANCE.isIpv6Endpoint(endpoint)) {
                                preferredEndpoint = "";
                            }
                            Unit unit3 = Unit.INSTANCE;
                        }
                        // State is rewritten only when the accepted endpoint differs from the
                        // stored preferred value, which avoids a redundant write.
                        if (!Intrinsics.areEqual(cachedState.getPreferred(), endpoint)) {
                            // Copies the state with only the preferred field replaced: the mask
                            // 8175 is 8191 minus 16, which leaves just the fifth argument, the
                            // endpoint, supplied. The result is then persisted through the
                            // encrypted store.
                            DiscoveryCacheState updatedState = DiscoveryCacheState.copy$default(cachedState, null, 0L, null, 0L, endpoint, null, null, 0L, null, 0L, 0L, null, 0L, 8175, null);
                            lastToken = updatedState;
                            EncryptedStateCache stateCache = this.store;
                            Intrinsics.checkNotNull(updatedState);
                            stateCache.writeState(updatedState);
                        }
                    }
                }
            }
            Unit unit5 = Unit.INSTANCE;
        }
    }

    /**
     * Blocks an endpoint for 30 seconds of System.nanoTime (now N gives deadline N +
     * 30,000,000,000) and clears it if it is the preferred endpoint. The gate is armed even for a
     * blank endpoint, which is otherwise ignored. A repeat call pushes the deadline forward.
     */
    public final void blockEndpoint(String endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        synchronized (stateLock) {
            recoveryGate.arm();
            if (!StringsKt.isBlank(endpoint)) {
                blockedUntil.put(endpoint, Long.valueOf(System.nanoTime() + TimeUnit.SECONDS.toNanos(30L)));
                if (Intrinsics.areEqual(preferredEndpoint, endpoint)) {
                    preferredEndpoint = "";
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw sneakyThrow(x); the method itself
        // never returns.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared, lazily built client that BootstrapFetcher uses for bootstrap
         * requests.
         */
        public final ApiClient getHttp() {
            return (ApiClient) RelayDiscovery.getClientLazy().getValue();
        }
    }
}
