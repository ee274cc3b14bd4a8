package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.attest.RegionProofManager;
import app.attest.EnvelopeVerifier;

import E3.RangesKt___RangesKt;
import H3.StringsKt__StringsJVMKt;
import H3.StringsKt__StringsKt;

import l3.Lazy;
import l3.LazyKt__LazyJVMKt;
import l3.Pair;
import l3.Result;
import l3.ResultKt;
import l3.TuplesKt;
import l3.Unit;

import m3.CollectionsKt__IterablesKt;
import m3.CollectionsKt___CollectionsKt;
import m3.IntIterator;
import m3.SetsKt__SetsKt;
import m3.SetsKt___SetsKt;

import z3.Intrinsics;
import z3.DefaultConstructorMarker;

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
import org.json.JSONObject;

/**
 * Resolves the ordered relay endpoint list from signed discovery, falls back to pinned policy
 * endpoints when discovery fails, and keeps 30-second blocks and one preferred endpoint shared by
 * all instances.
 */
public final class RelayDiscovery {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Guards blockedUntil and preferredEndpoint. Where both locks are held, refreshLock is taken
     * first and stateLock inside it.
     */
    public static final Object stateLock = new Object();
    /**
     * Values are System.nanoTime() deadlines. A host counts as blocked only while its deadline is
     * greater than now. Entries for hosts no longer known are pruned on each resolve.
     */
    public static final Map<String, Long> blockedUntil = new LinkedHashMap();
    /**
     * An empty string means no preference. Recovery sets this to an IPv6 endpoint that served a
     * valid bootstrap.
     */
    public static String preferredEndpoint = "";
    public static final RefreshGate recoveryGate = new RefreshGate(null, 1, null);
    public static final Lazy clientLazy = LazyKt__LazyJVMKt.b(ClientInitializer.INSTANCE);
    /**
     * A single daemon thread, so at most one recovery task runs at a time and it never keeps the
     * process alive.
     */
    public static final ExecutorService recoveryExecutor = Executors.newSingleThreadExecutor(runnable -> newRecoveryThread(runnable));
    public static final SecureRandom random = new SecureRandom();
    /**
     * Guards the lazy resolver, lastToken and the arm/consume steps of recoveryGate.
     */
    public static final Object refreshLock = new Object();
    public static DiscoveryResolver discovery;
    public static DiscoveryCacheState lastToken;
    public final Context appContext;
    public final ApiClient http;
    public final SharedPreferences prefs;
    public final EncryptedStateCache store;

    public RelayDiscovery(Context context, ApiClient http) {
        Intrinsics.e(context, "context");
        Intrinsics.e(http, "http");
        this.http = http;
        RegionProofManager regionProofManager = RegionProofManager.INSTANCE;
        Context proofContext = context.getApplicationContext();
        Intrinsics.d(proofContext, "getApplicationContext(...)");
        regionProofManager.initCache(proofContext);
        RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.d(applicationContext, "getApplicationContext(...)");
        // Policy must be initialised before any snapshot reads pins from it.
        relayPolicy.init(applicationContext, "NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=", "LS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSUIxakNDQVgyZ0F3SUJBZ0lRUnhuc292LzhzSUtKUUdWRTA2VC9VVEFLQmdncWhrak9QUVFEQWpCS01SMHcKR3dZRFZRUUtFeFJZYVc1bmEyOXVaeUJRY21sMllYUmxJRkJMU1RFcE1DY0dBMVVFQXhNZ1dHbHVaMnR2Ym1jZwpVSEpwZG1GMFpTQlNaV3hoZVNCU2IyOTBJRU5CSUVFd0hoY05Nall4TWpBeU1EazBNelExV2hjTk16WXhNakF5Ck1EazBPRFExV2pCS01SMHdHd1lEVlFRS0V4UllhVzVuYTI5dVp5QlFjbWwyWVhSbElGQkxTVEVwTUNjR0ExVUUKQXhNZ1dHbHVaMnR2Ym1jZ1VISnBkbUYwWlNCU1pXeGhlU0JTYjI5MElFTkJJRUV3V1RBVEJnY3Foa2pPUFFJQgpCZ2dxaGtqT1BRTUJCd05DQUFSL2h5VHNqVnNhcTV0bVVhRzBCc2NQRkkrY0FEK3dhL2N6ZCtMZkNEU1dKVkVxCkd4SzE5VlBlTTFDZnFHMUpCK1lHZnd3OUxGdk9yenhsa3VIWVNPOENvMFV3UXpBT0JnTlZIUThCQWY4RUJBTUMKQVFZd0VnWURWUjBUQVFIL0JBZ3dCZ0VCL3dJQkFUQWRCZ05WSFE0RUZnUVU2T2dxckZYbnM1S09oVGJra25nZwozVCtyMXdvd0NnWUlLb1pJemowRUF3SURSd0F3UkFJZ1JiR0VPUUZEY0h1SURSTmFSMW9KNWlRQXI3QlZxZHdRCkxQeXFPaFAvNDFFQ0lCUy9PVGlFNGdvMnFucWtKcUYxaVhSMU81NUxxSHZCNWVyOFZ0UnNtQjlNCi0tLS0tRU5EIENFUlRJRklDQVRFLS0tLS0KLS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSUIxakNDQVgyZ0F3SUJBZ0lRUHRzU0FWb2R2UVJSU21DamRqRmVRakFLQmdncWhrak9QUVFEQWpCS01SMHcKR3dZRFZRUUtFeFJZYVc1bmEyOXVaeUJRY21sMllYUmxJRkJMU1RFcE1DY0dBMVVFQXhNZ1dHbHVaMnR2Ym1jZwpVSEpwZG1GMFpTQlNaV3hoZVNCU2IyOTBJRU5CSUVJd0hoY05Nall4TWpBeU1EazBNelExV2hjTk5ERXhNakF5Ck1EazBPRFExV2pCS01SMHdHd1lEVlFRS0V4UllhVzVuYTI5dVp5QlFjbWwyWVhSbElGQkxTVEVwTUNjR0ExVUUKQXhNZ1dHbHVaMnR2Ym1jZ1VISnBkbUYwWlNCU1pXeGhlU0JTYjI5MElFTkJJRUl3V1RBVEJnY3Foa2pPUFFJQgpCZ2dxaGtqT1BRTUJCd05DQUFRWHdjRXNweC9nc2dVQnlVRjhLSktob2hZMk1LcmpoaVlYZUQvdE9xTkVTNmFlCmVGN1h0aTA5cjJKVU1wV2ZDcU9VZjdSUXgvOVRicEpFSktOOGFaK0dvMFV3UXpBT0JnTlZIUThCQWY4RUJBTUMKQVFZd0VnWURWUjBUQVFIL0JBZ3dCZ0VCL3dJQkFUQWRCZ05WSFE0RUZnUVVONGIyTzNKS0J1WUNudnFwT29qVwo2eUJ2OVM0d0NnWUlLb1pJemowRUF3SURSd0F3UkFJZ1NPTE1FSC9DeUJaQlRqZFJBaVV3T29PNHpiYUlpSTVkCjh2VEovSDVHSHd3Q0lGSW1ud0RZRTFZQXRMWTBPTFF1UG1ZRzROTHYzTzdPSmRWRC9XVHhVNjRxCi0tLS0tRU5EIENFUlRJRklDQVRFLS0tLS0K");
        this.appContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("discovery", 0);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.d(applicationContext2, "getApplicationContext(...)");
        this.store = new EncryptedStateCache(applicationContext2, false, 2, null);
        RelayScheduleCache scheduleCache = RelayScheduleCache.INSTANCE;
        PublicKey publicKey = EnvelopeVerifier.INSTANCE.getPublicKey();
        Intrinsics.d(publicKey, "<get-key>(...)");
        scheduleCache.initialize(context, publicKey);
    }

    public static final SecureRandom getRandom() {
        return random;
    }

    public static final Lazy getClientLazy() {
        return clientLazy;
    }

    /**
     * Lets BootstrapFetcher reach parseEndpoints.
     */
    public static final List access$parseBootstrap(RelayDiscovery relayDiscovery, String responseJson) {
        return relayDiscovery.parseEndpoints(responseJson);
    }

    // Background recovery: probes candidate endpoints until one serves a valid bootstrap document.
    public static final void recoveryExecutor$lambda$0(RelayDiscovery relayDiscovery) {
        Intrinsics.e(relayDiscovery, "this$0");
        try {
            try {
                // Arming under refreshLock lets the next resolveSnapshot consume it and allow the
                // verified fallback once.
                synchronized (refreshLock) {
                    recoveryGate.arm();
                    Unit unit = Unit.a;
                }
                // Safe here because recovery runs on the executor thread; getSnapshot throws on
                // the main thread.
                EndpointResolution snapshot = relayDiscovery.getSnapshot();
                Iterable endpoints = snapshot.getEndpoints();
                // Only IPv6 endpoints from the snapshot are probed.
                ArrayList<String> candidates = new ArrayList<>();
                for (Object endpoint : endpoints) {
                    String endpointUrl = (String) endpoint;
                    if (EndpointSelector.INSTANCE.isIpv6Endpoint(endpointUrl)) {
                        candidates.add(endpointUrl);
                    }
                }
                for (String host : candidates) {
                    Object result;
                    try {
                        Result.Companion companion = Result.o;
                        // Each probe runs with pinning overrides for the snapshot's policy and
                        // private revisions.
                        PinningManager.INSTANCE.runWithOverrides(snapshot.getPolicyRevision(), snapshot.getPrivateRevision(), new BootstrapFetcher(relayDiscovery, host));
                        result = Result.b(Boolean.TRUE);
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.o;
                        result = Result.b(ResultKt.a(th));
                    }
                    // Any thrown failure becomes false; a probe that returns counts as success.
                    Boolean fallback = Boolean.FALSE;
                    if (Result.f(result)) {
                        result = fallback;
                    }
                    if (((Boolean) result).booleanValue()) {
                        // The first host that succeeds is unblocked and becomes preferred, and the
                        // remaining hosts are not probed.
                        synchronized (stateLock) {
                            blockedUntil.remove(host);
                            RelayDiscovery.preferredEndpoint = host;
                            Unit unit2 = Unit.a;
                        }
                        return;
                    }
                    // A failed host is blocked for 30 seconds and the gate is re-armed.
                    relayDiscovery.blockEndpoint(host);
                }
            } catch (Exception ignored) {
            }
        } finally {
            // Always runs, so a later isOriginAllowed can trigger a new recovery even after an
            // exception.
            recoveryGate.deactivate();
        }
    }

    public static final Thread newRecoveryThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "relay-recovery");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Accepts the document only if the envelope opens, protocol is 2 and exchange_key matches
     * exactly. issued_at may be up to 60 s ahead of the device clock: with now=1000, 1060 passes
     * and 1061 fails. expires_at must be strictly after now, so 1000 fails.
     */
    public final List<String> parseEndpoints(String responseJson) {
        try {
            JSONObject payload = EnvelopeVerifier.INSTANCE.openEnvelope(new JSONObject(responseJson));
            boolean valid = false;
            if (payload.getInt("protocol") == 2) {
                boolean keyMatches = false;
                if (Intrinsics.a(payload.getString("exchange_key"), "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAui/epE1lhU/WqZZLQnjYIdCNF58bv8To4PnqWnQ09PpAmvzsNqb7S0asZQfceZ792FbPxkfJAN7ceJF1vxf9q6IqZimSL+hThLKupIpP95DUbqornVXv8cvmobnTv6n18pAk18ywgRJ1rPgLLtCEJQS6N+uUj1fnRupCPt9AP5Wm59crnbhoahac4vCIilqyulA5JZNQ9+OuQZZT+Yv2KoGcV1MdJJ6zpXauSC5tbZ79MZrlA2Q8F/Jk8V50Jw6ONzXiq/hHA1R+X7CDrjJw/XxhPrLVV/AbHt4n1FwVxfFYAqubrOF6DXqttJ7RpDvttQ8fkFbl670CobCmnQLnPUclYIFOA99egRjQJuNTGsW6NCJb5BJpWROdk0+bZ6uW4hVB+d35bUD4JBgsvHmEX8ZkAHkurn9UxBlAea8tuPVZiTePwOj+PWQj6Bfo+GVfO/bpBbjGK/hVZgPZZjy9QWBzMyVpSZZRbuksfFLY415AN8I7b6C/KnXen8BpTIu1AgMBAAE=")) {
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
                        // The document must list between 1 and 8 endpoints inclusive.
                        if (!(1 <= endpointArray.length() && endpointArray.length() < 9)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        Iterable range = RangesKt___RangesKt.u(0, endpointArray.length());
                        Collection arrayList = new ArrayList(CollectionsKt__IterablesKt.z(range, 10));
                        Iterator iterator = range.iterator();
                        while (iterator.hasNext()) {
                            String string = endpointArray.getString(((IntIterator) iterator).b());
                            Intrinsics.d(string, "getString(...)");
                            arrayList.add(StringsKt__StringsKt.P0(string, '/'));
                        }
                        return (List) arrayList;
                    }
                    throw new IllegalStateException("Check failed.");
                }
                throw new IllegalStateException("Check failed.");
            }
            throw new IllegalStateException("Check failed.");
        } catch (Throwable thrown) {
            // JSON errors and "Check failed." errors propagate unchanged. BootstrapFetcher's
            // caller treats any throw as a failed probe.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The whole body runs under refreshLock, so concurrent callers resolve one after another and
     * share one resolver.
     */
    public final EndpointResolution resolveSnapshot() {
        try {
            EndpointResolution endpointResolution;
            synchronized (refreshLock) {
                DiscoveryResolver discoveryResolver = discovery;
                if (discoveryResolver == null) {
                    Context context = appContext;
                    Intrinsics.d(context, "applicationContext");
                    byte[] publicKeyBytes = Base64.getDecoder().decode("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=");
                    Intrinsics.d(publicKeyBytes, "decode(...)");
                    // Discovery hosts are split on commas, and blank entries are dropped.
                    Iterable<String> hostParts = StringsKt__StringsKt.t0("_discovery.relay-primary.example,_discovery.relay-backup.example", new char[]{','}, false, 0, 6, null);
                    Collection discoveryHosts = new ArrayList();
                    for (String host : hostParts) {
                        if (!StringsKt__StringsJVMKt.t(host)) {
                            discoveryHosts.add(host);
                        }
                    }
                    discoveryResolver = new DiscoveryResolver(context, publicKeyBytes, (List) discoveryHosts, ApiClient.Companion.getFastClient());
                    discovery = discoveryResolver;
                }
                // Consumes the armed flag, so the verified fallback applies to at most one resolve
                // per arm.
                boolean allowVerifiedFallback = recoveryGate.tryConsumeArmed();
                RelayPolicy relayPolicy = RelayPolicy.INSTANCE;
                // Pins and policy version are read before the discovery call, and the result
                // carries this version.
                List listPins = RelayPolicy.listPins$default(relayPolicy, "api", 0L, 2, null);
                final long snapshotVersion = relayPolicy.getVersion();
                Collection pinnedEndpoints = new ArrayList(CollectionsKt__IterablesKt.z(listPins, 10));
                Iterator pinIterator = listPins.iterator();
                while (pinIterator.hasNext()) {
                    pinnedEndpoints.add(((PickerTab) pinIterator.next()).getHost());
                }
                Object result;
                try {
                    Result.Companion companion = Result.o;
                    result = Result.b(discoveryResolver.snapshot(allowVerifiedFallback));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.o;
                    result = Result.b(ResultKt.a(th));
                }
                AcceptedDiscoveryConfiguration discoveryResult = (AcceptedDiscoveryConfiguration) (Result.f(result) ? null : result);
                if (discoveryResult == null) {
                    Throwable failure = Result.d(result);
                    Intrinsics.b(failure);
                    // Pin failures always propagate. Otherwise, pinned fallback is used only if
                    // pins exist, no enforced config is present and pinning is not suspended.
                    PinningManager.rethrowIfPinFailure(failure);
                    if (listPins.isEmpty() || PinningManager.hasEnforcedConfig() || PinningManager.isSuspended()) {
                        throw failure;
                    }
                    Pair fallbackSelection;
                    synchronized (RelayDiscovery.stateLock) {
                        long now = System.nanoTime();
                        Map<String, Long> blocked = blockedUntil;
                        // Drops block entries for hosts that are no longer pinned. Expired entries
                        // stay in the map but are not passed as blocked.
                        blocked.keySet().retainAll((Collection) CollectionsKt___CollectionsKt.X0(pinnedEndpoints));
                        LinkedHashMap stillBlocked = new LinkedHashMap();
                        for (Map.Entry<String, Long> entry : blocked.entrySet()) {
                            if (entry.getValue().longValue() > now) {
                                stillBlocked.put(entry.getKey(), entry.getValue());
                            }
                        }
                        Set blockedSet = stillBlocked.keySet();
                        fallbackSelection = SourceSelector.selectSource(listPins, RelayPolicy.INSTANCE.getActiveOrigin(), blockedSet, IndexPickerThree.INSTANCE);
                    }
                    // If the selection yields no primary endpoints, the original discovery failure
                    // is rethrown.
                    if (((Collection) fallbackSelection.c()).isEmpty()) {
                        throw failure;
                    }
                    // Fallback results carry policy revision 0.
                    endpointResolution = new EndpointResolution(CollectionsKt___CollectionsKt.B0((Collection) fallbackSelection.c(), (Iterable) fallbackSelection.d()), 0L, snapshotVersion);
                } else {
                    List discoveredEndpoints = discoveryResult.getDocument().getEndpoints();
                    String currentHost = discoveryResolver.currentHost();
                    Pair selection;
                    synchronized (RelayDiscovery.stateLock) {
                        long now = System.nanoTime();
                        // Discovered and pinned endpoints together form the known set. Blocks and
                        // the preference for anything outside it are discarded.
                        Set knownEndpoints = SetsKt___SetsKt.j(CollectionsKt___CollectionsKt.X0(discoveredEndpoints), pinnedEndpoints);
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
                        List pinnedPrimary = (List) pinnedSelection.a();
                        List pinnedRest = (List) pinnedSelection.b();
                        String preferred = preferredEndpoint;
                        // Ordering is biased toward the preferred endpoint, or toward the
                        // resolver's current host when no preference is set.
                        List ordered = EndpointSelector.INSTANCE.orderEndpoints(discoveredEndpoints, StringsKt__StringsJVMKt.t(preferred) ? currentHost : preferred, blockedSet, RelayScheduleCache.INSTANCE.resolve(discoveredEndpoints), IndexPickerTwo.INSTANCE);
                        // The candidate list combines pinned primary endpoints, the discovered
                        // order and the remaining pinned endpoints.
                        selection = TuplesKt.a(ordered, CollectionsKt___CollectionsKt.Z(CollectionsKt___CollectionsKt.B0(CollectionsKt___CollectionsKt.B0(pinnedPrimary, ordered), pinnedRest)));
                    }
                    List primaryEndpoints = (List) selection.a();
                    List candidateEndpoints = (List) selection.b();
                    // When the verified fallback is allowed, no lookup digest is supplied;
                    // otherwise the accepted configuration's digest is. Each DoH answer is checked
                    // by AnswerHandler.
                    ApiClient.Companion.getCallClient().primeHosts(primaryEndpoints, allowVerifiedFallback ? SetsKt__SetsKt.h() : discoveryResolver.lookupDigest(discoveryResult.getConfiguration()), allowVerifiedFallback, discoveryResult.getConfiguration(), new AnswerHandler(discoveryResolver, discoveryResult));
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
     * Refuses to run on the main thread because resolving takes locks and waits on discovery.
     */
    public final EndpointResolution getSnapshot() {
        try {
            Looper looper = Looper.myLooper();
            if ((looper != null && Intrinsics.a(looper, Looper.getMainLooper())) == false) {
                // A blank discovery key string is a configuration error.
                if (StringsKt__StringsJVMKt.t("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=")) {
                    throw new IllegalStateException("缺少新版发现公钥");
                }
                return resolveSnapshot();
            }
            throw new SecurityConfigStaleException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // True when the preferred endpoint is usable; otherwise schedules a background recovery.
    public final boolean isOriginAllowed(String origin) {
        Intrinsics.e(origin, "origin");
        boolean allowed;
        synchronized (stateLock) {
            boolean noDiscoveryHosts = StringsKt__StringsJVMKt.t("_discovery.relay-primary.example,_discovery.relay-backup.example");
            allowed = false;
            check: {
                // Returns false for a blank or IPv6 origin, or when the discovery host list is
                // blank.
                if (!noDiscoveryHosts && !StringsKt__StringsJVMKt.t(origin) && !EndpointSelector.INSTANCE.isIpv6Endpoint(origin)) {
                    long now = System.nanoTime();
                    if (!StringsKt__StringsJVMKt.t(preferredEndpoint)) {
                        Long blockedUntilTime = blockedUntil.get(preferredEndpoint);
                        // A preferred endpoint with no entry counts as unblocked, since a missing
                        // deadline reads as 0.
                        if ((blockedUntilTime != null ? blockedUntilTime.longValue() : 0L) <= now) {
                            allowed = true;
                            break check;
                        }
                    }
                    // tryTrigger lets only one recovery be queued until the gate is deactivated.
                    if (recoveryGate.tryTrigger()) {
                        try {
                            RelayDiscovery relayDiscovery = this;
                            recoveryExecutor.execute(() -> recoveryExecutor$lambda$0(relayDiscovery));
                        } catch (RejectedExecutionException exception) {
                            // Resets the gate so a later call can retry the schedule, then
                            // propagates the rejection.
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
     * Marks an endpoint as working. Policy-allowed endpoints clear the preference. Endpoints known
     * to discovery, or listed in the cached signed document, clear it only when they are not IPv6,
     * so a preference set by recovery survives.
     */
    public final void updateEndpoint(String endpoint) {
        Intrinsics.e(endpoint, "endpoint");
        synchronized (refreshLock) {
            if (RelayPolicy.allowsApi$default(RelayPolicy.INSTANCE, endpoint, 0L, 2, null)) {
                recoveryGate.disarm();
                synchronized (stateLock) {
                    blockedUntil.remove(endpoint);
                    preferredEndpoint = "";
                    Unit unit = Unit.a;
                }
            } else if (!StringsKt__StringsJVMKt.t("NqIyKvq+Ege/3P0/tqVK5nFjziw77wbdQS9VEteoOsk=")) {
                DiscoveryResolver discoveryResolver = RelayDiscovery.discovery;
                if (discoveryResolver != null && discoveryResolver.isKnownEndpoint(endpoint)) {
                    recoveryGate.disarm();
                    synchronized (stateLock) {
                        blockedUntil.remove(endpoint);
                        if (!EndpointSelector.INSTANCE.isIpv6Endpoint(endpoint)) {
                            preferredEndpoint = "";
                        }
                        Unit unit2 = Unit.a;
                    }
                }
            } else {
                DiscoveryCacheState cachedState = lastToken;
                if (cachedState != null) {
                    Object result;
                    try {
                        Result.Companion companion = Result.o;
                        DiscoveryVerifier2 verifier = DiscoveryVerifier2.instance;
                        String signedDocument = cachedState.getSignedDocument();
                        PublicKey publicKey = EnvelopeVerifier.INSTANCE.getPublicKey();
                        Intrinsics.d(publicKey, "<get-key>(...)");
                        // The cached document is re-verified against the current time, so an
                        // expired token no longer vouches for the endpoint.
                        result = Result.b(verifier.parseSignedDiscovery(signedDocument, publicKey, System.currentTimeMillis() / 1000));
                    } catch (Throwable th) {
                        Result.Companion companion2 = Result.o;
                        result = Result.b(ResultKt.a(th));
                    }
                    DiscoveryDocument document = (DiscoveryDocument) (Result.f(result) ? null : result);
                    if (document != null && document.getAllowedEndpoints().contains(endpoint)) {
                        recoveryGate.disarm();
                        synchronized (stateLock) {
                            blockedUntil.remove(endpoint);
                            if (!EndpointSelector.INSTANCE.isIpv6Endpoint(endpoint)) {
                                preferredEndpoint = "";
                            }
                            Unit unit3 = Unit.a;
                        }
                        if (!Intrinsics.a(cachedState.getActiveEndpoint(), endpoint)) {
                            // Mask 8175 is 8191 minus 16, which clears only bit 4. Only the fifth
                            // argument, the active endpoint, replaces the cached value.
                            DiscoveryCacheState updatedState = DiscoveryCacheState.copy$default(cachedState, null, 0L, null, 0L, endpoint, null, null, 0L, null, 0L, 0L, null, 0L, 8175, null);
                            lastToken = updatedState;
                            EncryptedStateCache stateCache = this.store;
                            Intrinsics.b(updatedState);
                            // Persisted only when the active endpoint actually changes.
                            stateCache.writeState(updatedState);
                        }
                    }
                }
            }
            Unit unit5 = Unit.a;
        }
    }

    public final void blockEndpoint(String endpoint) {
        Intrinsics.e(endpoint, "endpoint");
        synchronized (stateLock) {
            // The gate is armed even when the endpoint is blank.
            recoveryGate.arm();
            if (!StringsKt__StringsJVMKt.t(endpoint)) {
                // Example: with nanoTime 5_000_000_000 the deadline is 35_000_000_000.
                blockedUntil.put(endpoint, Long.valueOf(System.nanoTime() + TimeUnit.SECONDS.toNanos(30L)));
                if (Intrinsics.a(preferredEndpoint, endpoint)) {
                    preferredEndpoint = "";
                }
            }
            Unit unit = Unit.a;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared ApiClient, created on first use.
         */
        public final ApiClient getHttp() {
            return (ApiClient) RelayDiscovery.getClientLazy().getValue();
        }
    }
}
