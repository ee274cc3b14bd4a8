/*
 * Keeps a signed discovery configuration in a caller-supplied store and decides on each call
 * whether to serve it from cache, use a newer pending bootstrap, or fetch a fresh one. readState
 * and writeState hold the persisted DiscoveryCacheState, every document is checked against
 * keyMaterial through CacheEntryCodec or PinVerifier, and accepted policies leave through the
 * install and report callbacks. It also keeps per-host DNS answers tied to the accepted document's
 * digest. lock guards the store and the mutable fields, and refresh waits on it. refreshing marks
 * one fetch in flight: it must be set before fetch works, and fetch clears it and wakes waiters
 * whether the download succeeds or fails.
 */
package app.media;

import java.io.IOException;
import java.net.InetAddress;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

/**
 * 已签名配置加载、刷新、可用性判断与应用的统一入口。
 */
public final class DiscoveryCache {
    // 待确认的引导配置：文本与接收时间
    public kotlin.Pair cache;
    /**
     * In-memory time of the last refresh attempt made while a pending bootstrap existed, with 0
     * meaning none yet; refresh refuses a non-forced retry less than 5 clock units after it.
     */
    public long refreshAttempted;
    /**
     * Exception from the most recent failed fetch, cleared when a fetch starts; a refresh that had
     * to wait for another thread's fetch rethrows it instead of fetching again.
     */
    public Exception lastRefresh;
    /**
     * Thread currently inside fetch, or null; refresh compares it with the calling thread so a
     * fetch that re-enters refresh fails fast instead of waiting on its own completion.
     */
    public Thread gate;
    /**
     * Key passed to every signature check made through PinVerifier and CacheEntryCodec.
     */
    public final byte[] keyMaterial;
    /**
     * Returns the persisted DiscoveryCacheState, or null when nothing is stored; each method
     * re-reads it under lock rather than keeping a copy.
     */
    public final kotlin.jvm.functions.Function0 readState;
    /**
     * Persists a state and returns a Boolean; depending on the caller, a false result becomes an
     * IllegalStateException or a false return.
     */
    public final kotlin.jvm.functions.Function1 writeState;
    /**
     * Receives the current state and returns a Pair of signed text and bytes, which installFetched
     * verifies and applies.
     */
    public final kotlin.jvm.functions.Function1 fetchState;
    /**
     * Returns the current time as a Number; the 5, 60, 300 and minInterval limits below are
     * compared in whatever unit it uses, which is seconds with the default SecondsClock.
     */
    public final kotlin.jvm.functions.Function0 clock;
    /**
     * Runs background refresh tasks; a false from tryExecute means the task was not taken, and
     * callers then reset refreshing themselves.
     */
    public final GuardedExecutor worker;
    public final kotlin.jvm.functions.Function1 installConfig;
    /**
     * Receives a pending bootstrap policy: from configFromText when one is stored, and from
     * refresh while one is still pending.
     */
    public final kotlin.jvm.functions.Function1 installPendingConfig;
    /**
     * Called by fetch with the ConnectionVerifyException when a download fails while a pending
     * bootstrap exists.
     */
    public final kotlin.jvm.functions.Function1 reportPendingConfig;
    /**
     * Called by fetch after a failed download for a RefreshBusyException, or, when a pending
     * bootstrap exists, for any failure that is neither IO nor cancellation.
     */
    public final kotlin.jvm.functions.Function0 reportUnavailable;
    /**
     * Monitor guarding every read-modify-write of the store and of cache, gate and lastRefresh;
     * refresh waits on it and fetch notifies it.
     */
    public final Object lock;
    /**
     * 0 when idle and 1 while a fetch is claimed; it is taken with compareAndSet, so only one
     * fetch runs at a time.
     */
    public final AtomicInteger refreshing;

    public DiscoveryCache(byte[] key, kotlin.jvm.functions.Function0 read, kotlin.jvm.functions.Function1 write, kotlin.jvm.functions.Function1 fetch, kotlin.jvm.functions.Function0 clock, GuardedExecutor worker,
            kotlin.jvm.functions.Function1 install, kotlin.jvm.functions.Function1 installPending, kotlin.jvm.functions.Function1 reportPending, kotlin.jvm.functions.Function0 reportUnavailable) {
        this.keyMaterial = key;
        this.readState = read;
        this.writeState = write;
        this.fetchState = fetch;
        this.clock = clock;
        this.worker = worker;
        this.installConfig = install;
        this.installPendingConfig = installPending;
        this.reportPendingConfig = reportPending;
        this.reportUnavailable = reportUnavailable;
        this.lock = new Object();
        this.refreshing = new AtomicInteger(0);
    }

    /**
     * Default-argument form. Each set bit from 0x10 to 0x200 replaces, in order, clock, worker,
     * install, installPending, reportPending and reportUnavailable with its default. For example,
     * mask 0x30 uses SecondsClock and a fresh single-thread worker while keeping the given
     * callbacks; key, read, write and fetch are always used as passed.
     */
    public DiscoveryCache(byte[] key, kotlin.jvm.functions.Function0 read, kotlin.jvm.functions.Function1 write, kotlin.jvm.functions.Function1 fetch, kotlin.jvm.functions.Function0 clock, GuardedExecutor worker,
            kotlin.jvm.functions.Function1 install, kotlin.jvm.functions.Function1 installPending, kotlin.jvm.functions.Function1 reportPending, kotlin.jvm.functions.Function0 reportUnavailable, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(key, read, write, fetch, (mask & 0x10) != 0 ? SecondsClock.INSTANCE : clock,
                (mask & 0x20) != 0
                        ? new GuardedExecutor(Executors.newSingleThreadExecutor(runnable -> newRefreshThread(runnable)))
                        : worker,
                (mask & 0x40) != 0 ? SaveHandler.INSTANCE : install,
                (mask & 0x80) != 0 ? DeleteHandler.INSTANCE : installPending,
                (mask & 0x100) != 0 ? ReportHandler.INSTANCE : reportPending,
                (mask & 0x200) != 0 ? ReportFailureAction.INSTANCE : reportUnavailable);
    }

    /**
     * A daemon thread, so a queued background refresh does not keep the JVM alive at exit.
     */
    public static final Thread newRefreshThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "binary-discovery-refresh");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Static entry used by the refresh task classes to call fetch with the flag already claimed.
     */
    public static final AcceptedDiscoveryConfiguration fetchNow(DiscoveryCache discoveryCache,
            DiscoveryCacheState state, boolean claimed) {
        return discoveryCache.fetch(state, claimed);
    }

    /**
     * Bit 2 of mask means claimed was omitted, so it defaults to false and fetch claims the flag
     * itself.
     */
    public static AcceptedDiscoveryConfiguration fetch$default(DiscoveryCache discoveryCache,
            DiscoveryCacheState state, boolean claimed, int mask, Object marker) {
        return discoveryCache.fetch(state, (mask & 2) != 0 ? false : claimed);
    }

    /**
     * Bit 1 of mask means minInterval was omitted; the default 60 lies inside the 30 to 300 range
     * that maybeRefresh requires.
     */
    public static boolean maybeRefresh$default(DiscoveryCache discoveryCache, long minInterval, int mask,
            Object marker) {
        return discoveryCache.maybeRefresh((mask & 1) != 0 ? 60L : minInterval);
    }

    public final Map cachedAnswers(String digest) {
        Map map;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            if (state == null) {
                map = kotlin.collections.MapsKt.emptyMap();
            } else {
                long now = ((Number) clock.invoke()).longValue();
                AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(state, keyMaterial,
                        now);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(accepted.getDigest(), digest)) {
                    map = kotlin.collections.MapsKt.emptyMap();
                } else {
                    Iterable endpoints = accepted.getDocument().getEndpoints();
                    // Hosts come from parsing each endpoint URL, so ports and paths do not affect
                    // matching.
                    Collection hosts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(endpoints, 10));
                    for (String endpoint : (Iterable<String>) endpoints) {
                        hosts.add(okhttp3.HttpUrl.get(endpoint).host());
                    }
                    Set hostSet = kotlin.collections.CollectionsKt.toSet(hosts);
                    Map entries = state.getAddresses();
                    Map valid = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                        String host = (String) entry.getKey();
                        HostAnswer value = (HostAnswer) entry.getValue();
                        if (hostSet.contains(host)
                                && value.isValid(digest, accepted.getDocument().getIssuedAt(), now)) {
                            valid.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // The second pass turns each kept entry's stored address strings into
                    // InetAddress values and keeps the first pass's order.
                    map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(valid.size()));
                    for (Object item : valid.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        Object host = entry.getKey();
                        HostAnswer value = (HostAnswer) entry.getValue();
                        Iterable addresses = value.getValues();
                        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(addresses, 10));
                        for (String s : (Iterable<String>) addresses) {
                            InetAddress address = DohResolver.Companion.parseAddress(s);
                            // If parseAddress cannot turn a stored string into an address,
                            // checkNotNull throws and the whole call fails instead of skipping
                            // that entry.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(address);
                            list.add(address);
                        }
                        long resolvedAt = value.getFetched();
                        long expiresAt = value.getUntil();
                        // The answer takes the entry's fetched and until times as its resolution
                        // and expiry times.
                        map.put(host, new DohAddressAnswer(list, resolvedAt, expiresAt));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Returns the text of a pending bootstrap configuration when one exists and was received,
     * checked or tried within the last 60 clock units; otherwise it records the attempt and
     * returns what query produces. query runs outside lock, so a slow lookup does not block other
     * users of this cache.
     */
    public final String resolveEndpoint(kotlin.jvm.functions.Function0 query) {
        try {
            synchronized (lock) {
                DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
                VerifiedPayload pick = pickNewerConfig(state);
                long now = ((Number) clock.invoke()).longValue();
                if (pick != null) {
                    // latest is the newest of the stored refresh attempt, the stored pending-check
                    // time and the in-memory receipt time. For example, 100, 130 and 150 give 150:
                    // at now 180 the gap is 30 and the bootstrap text is returned, while at now
                    // 215 the gap is 65 and query runs.
                    long refreshed = state != null ? state.getRefreshAttempted() : 0L;
                    long pendingAt = state != null ? state.getPendingChecked() : 0L;
                    kotlin.Pair pending = cache;
                    long latest = Math.max(refreshed,
                            Math.max(pendingAt, pending != null ? ((Number) pending.getSecond()).longValue() : 0L));
                    // A clock earlier than a recorded time would make the gap negative, so it is
                    // rejected with IllegalArgumentException.
                    if (now < latest) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // 引导配置刚更新不足 60 秒时直接使用引导配置
                    if (now - latest < 60L) {
                        // An expired pending policy cannot be served, even inside the window.
                        if (pick.getPolicy().getExpires() <= now) {
                            throw new ServiceConfigUnavailableException();
                        }
                        // The in-memory text, when present, takes priority over the stored pending
                        // bootstrap text.
                        kotlin.Pair current = cache;
                        String text;
                        if (current != null) {
                            text = (String) current.getFirst();
                            if (text != null) {
                                return text;
                            }
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                        text = state.getPendingBootstrap();
                        return text;
                    }
                    // Outside the window, now is written as the stored refresh-attempt time before
                    // query runs, so calls in the next 60 units return the bootstrap text instead
                    // of querying again.
                    if (state != null && !(Boolean) writeState.invoke(DiscoveryCacheState.copy$default(state, null, 0L,
                            null, 0L, null, null, null, 0L, null, 0L, now, null, 0L, 7167, null))) {
                        throw new IllegalStateException("\u5f15\u5bfc\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                }
            }
            // Reached when there is no pending configuration at all, or after the stamp above.
            return (String) query.invoke();
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown, checked exceptions included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Verifies and stores a fetched configuration, given as a Pair of signed text and bytes, then
     * installs its policy and returns the accepted result. If a pending bootstrap exists and the
     * fetched text verifies to that same revision, the two texts must match after
     * stripQuotesAndWhitespace, or an IllegalArgumentException rejects the fetch.
     */
    public final AcceptedDiscoveryConfiguration installFetched(kotlin.Pair fetched) {
        AcceptedDiscoveryConfiguration accepted;
        synchronized (lock) {
            long now = ((Number) clock.invoke()).longValue();
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            VerifiedPayload pick = pickNewerConfig(state);
            if (pick != null && new PinVerifier(keyMaterial)
                    .verifySingle((String) fetched.getFirst(), now, pick.getPolicy().getRevision()).getPolicy()
                    .getRevision() == pick.getPolicy().getRevision()) {
                kotlin.Pair pending = cache;
                String text;
                if (pending == null || (text = (String) pending.getFirst()) == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                    text = state.getPendingBootstrap();
                }
                CacheEntryCodec verifier = CacheEntryCodec.INSTANCE;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(verifier.stripQuotesAndWhitespace((String) fetched.getFirst()), verifier.stripQuotesAndWhitespace(text))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f85\u786e\u8ba4\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            CacheEntryCodec verifier = CacheEntryCodec.INSTANCE;
            // applyDiscovery builds the new state from the text, the bytes and the current state;
            // that state is verified before it is written, and the returned value comes from this
            // verification.
            DiscoveryCacheState updated = verifier.applyDiscovery((String) fetched.getFirst(), (byte[]) fetched.getSecond(),
                    keyMaterial, now, state);
            accepted = verifier.verifyCachedState(updated, keyMaterial, now);
            if (!(Boolean) writeState.invoke(updated)) {
                throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u7f13\u5b58\u4fdd\u5b58\u5931\u8d25");
            }
            // The in-memory pending text is dropped only after the write succeeds, so a failed
            // write leaves it in place and installs nothing.
            cache = null;
            installConfig.invoke(accepted.getDocument().getPolicy());
        }
        return accepted;
    }

    /**
     * Makes endpoint the stored preferred endpoint when the verified document lists it. Returns
     * true without writing if it already is, the write's result if it changes, and false when
     * there is no state or the endpoint is not listed.
     */
    public final boolean selectEndpoint(String endpoint) {
        boolean saved;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            saved = false;
            if (state != null && CacheEntryCodec.INSTANCE
                    .verifyCachedState(state, keyMaterial, ((Number) clock.invoke()).longValue()).getDocument().getEndpoints()
                    .contains(endpoint)) {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(state.getPreferred(), endpoint)) {
                    saved = (Boolean) writeState.invoke(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L,
                            endpoint, null, null, 0L, null, 0L, 0L, null, 0L, 8175, null));
                } else {
                    saved = true;
                }
            }
        }
        return saved;
    }

    /**
     * Accepts signed bootstrap text and, when it is an enforce-mode policy newer than the stored
     * highest revision, makes it the pending configuration in memory and in the store. Text whose
     * revision equals the stored highest or the pending revision must match that text after
     * normalization, or IllegalArgumentException rejects it.
     */
    public final void configFromText(String txt) {
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            VerifiedPayload pick = pickNewerConfig(state);
            PinVerifier parser = new PinVerifier(keyMaterial);
            long now = ((Number) clock.invoke()).longValue();
            long noVersion = 0L;
            long stateVersion = state != null ? state.getHighest() : 0L;
            long pendingVersion;
            TransportPolicy policy;
            if (pick != null && (policy = pick.getPolicy()) != null) {
                pendingVersion = policy.getRevision();
            } else {
                pendingVersion = 0L;
            }
            // The verification floor is the larger of the stored highest revision and the pending
            // revision, each 0 when absent; for example, stored 7 and pending 9 give 9.
            VerifiedPayload parsed = parser.verifySingle(txt, now, Math.max(stateVersion, pendingVersion));
            if (state != null && parsed.getPolicy().getRevision() == state.getHighest()) {
                CacheEntryCodec verifier = CacheEntryCodec.INSTANCE;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(verifier.stripQuotesAndWhitespace(txt), verifier.stripQuotesAndWhitespace(state.getEnvelope()))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            if (pick != null && parsed.getPolicy().getRevision() == pick.getPolicy().getRevision()) {
                kotlin.Pair pending = cache;
                String text;
                if (pending == null || (text = (String) pending.getFirst()) == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNull(state);
                    text = state.getPendingBootstrap();
                }
                CacheEntryCodec verifier = CacheEntryCodec.INSTANCE;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(verifier.stripQuotesAndWhitespace(txt), verifier.stripQuotesAndWhitespace(text))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f85\u786e\u8ba4\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            // 仅强制模式且版本更新的引导配置进入待确认状态
            if (kotlin.jvm.internal.Intrinsics.areEqual(parsed.getPolicy().getMode(), "enforce")
                    && parsed.getPolicy().getRevision() > (state != null ? state.getHighest() : noVersion)) {
                installPendingConfig.invoke(parsed.getPolicy());
                // The pair's second element is the receipt time: pickNewerConfig verifies the text
                // at that time, and resolveEndpoint measures its 60-unit window from it.
                cache = kotlin.TuplesKt.to(txt, clock.invoke());
                // This counts as an attempt, so refresh refuses a non-forced retry within the next
                // 5 units.
                refreshAttempted = ((Number) clock.invoke()).longValue();
                DiscoveryCacheState updated;
                if (state != null) {
                    long pendingAt = ((Number) clock.invoke()).longValue();
                    long attemptedAt = ((Number) clock.invoke()).longValue();
                    updated = DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null, null, null, 0L, null,
                            0L, attemptedAt, txt, pendingAt, 1023, null);
                } else {
                    // With no stored state, a new one is created that holds only the pending text
                    // and its times, with empty and zero values elsewhere.
                    updated = new DiscoveryCacheState("", 0L, "", ((Number) clock.invoke()).longValue(), null, null, null,
                            0L, null, 0L, ((Number) clock.invoke()).longValue(), txt, ((Number) clock.invoke()).longValue(),
                            1008, null);
                }
                if (!(Boolean) writeState.invoke(updated)) {
                    throw new IllegalStateException("\u5f85\u786e\u8ba4\u5b89\u5168\u914d\u7f6e\u4fdd\u5b58\u5931\u8d25");
                }
            }
        }
    }

    /**
     * Returns whichever of the stored pending bootstrap and the in-memory pending text verifies to
     * the higher revision, or null when neither exists. Each caller here holds lock, because this
     * reads cache. The in-memory text is verified at its own receipt time, with the stored highest
     * revision as the floor.
     */
    public final VerifiedPayload pickNewerConfig(DiscoveryCacheState state) {
        // A stored pending text whose check time lies after now means the clock went backwards, so
        // it is rejected.
        if (state != null && state.getPendingBootstrap().length() > 0
                && state.getPendingChecked() > ((Number) clock.invoke()).longValue()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        VerifiedPayload stored = CacheEntryCodec.INSTANCE.verifyPendingBootstrap(state, keyMaterial);
        kotlin.Pair pending = cache;
        Object newest = null;
        Iterator iterator = kotlin.collections.ArraysKt.filterNotNull(new VerifiedPayload[]{stored,
                pending != null ? new PinVerifier(keyMaterial)
                    .verifySingle((String) pending.getFirst(),
                        ((Number) pending.getSecond()).longValue(), state != null ? state.getHighest() : 0L)
                : null}).iterator();
        // 取版本最高的引导配置
        if (iterator.hasNext()) {
            newest = iterator.next();
            // The strict comparison keeps the earlier candidate on a tie, so the stored entry
            // beats an in-memory one of equal revision; stored 5 and in-memory 6 return the
            // in-memory one.
            if (iterator.hasNext()) {
                long newestVersion = ((VerifiedPayload) newest).getPolicy().getRevision();
                do {
                    Object candidate = iterator.next();
                    long version = ((VerifiedPayload) candidate).getPolicy().getRevision();
                    if (newestVersion < version) {
                        newest = candidate;
                        newestVersion = version;
                    }
                } while (iterator.hasNext());
            }
        }
        return (VerifiedPayload) newest;
    }

    /**
     * Returns the stored preferred endpoint if the verified document still lists it; otherwise, or
     * when nothing is stored, returns an empty string.
     */
    public final String getCurrent() {
        String endpoint;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            if (state == null) {
                endpoint = "";
            } else {
                AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(state, keyMaterial,
                        ((Number) clock.invoke()).longValue());
                endpoint = state.getPreferred();
                if (!accepted.getDocument().getEndpoints().contains(endpoint)) {
                    endpoint = null;
                }
                if (endpoint == null) {
                    endpoint = "";
                }
            }
        }
        return endpoint;
    }

    // claimed 为 true 时调用方已占用刷新标志
    public final AcceptedDiscoveryConfiguration fetch(DiscoveryCacheState state, boolean claimed) {
        try {
            int hasBootstrap = 1;
            // Without a prior claim the flag is taken here. If another fetch holds it,
            // RefreshConflictException is thrown before anything changes, and this call does not
            // release the flag.
            if (!claimed && !refreshing.compareAndSet(0, 1)) {
                throw new RefreshConflictException();
            }
            DiscoveryState diagnostics = DiscoveryState.INSTANCE;
            diagnostics.markStarted(((Number) clock.invoke()).longValue());
            // Clearing lastRefresh and setting gate under lock gives waiters in refresh a
            // consistent view of this run.
            synchronized (lock) {
                this.lastRefresh = null;
                gate = Thread.currentThread();
            }
            AcceptedDiscoveryConfiguration accepted;
            try {
                try {
                    // fetchState runs without lock, so readers are not blocked during the
                    // download; installFetched takes lock again to apply the result.
                    accepted = installFetched((kotlin.Pair) fetchState.invoke(state));
                    diagnostics.markSucceeded(((Number) clock.invoke()).longValue(), accepted.getDocument().getPolicy());
                } catch (Exception e) {
                    // The error is kept for refresh callers that waited on this run.
                    synchronized (lock) {
                        this.lastRefresh = e;
                    }
                    DiscoveryState.INSTANCE.markFailed(((Number) clock.invoke()).longValue(), e);
                    // Decides whether a pending bootstrap is still usable. An in-memory one always
                    // counts; otherwise the stored one counts only if pickNewerConfig finds it
                    // without throwing.
                    synchronized (lock) {
                        if (cache == null) {
                            Object result;
                            try {
                                result = LibraryBridgesKt.constructor_impl(pickNewerConfig((DiscoveryCacheState) readState.invoke()) != null);
                            } catch (Throwable t) {
                                result = LibraryBridgesKt.constructor_impl(kotlin.ResultKt.createFailure(t));
                            }
                            boolean usable = (Boolean) (LibraryBridgesKt.isFailure_impl(result) ? Boolean.FALSE : result);
                            if (!usable) {
                                hasBootstrap = 0;
                            }
                        }
                    }
                    // With a pending bootstrap, a ConnectionVerifyException goes to
                    // reportPendingConfig, while a RefreshBusyException or any error that is
                    // neither IOException nor CancellationException goes to reportUnavailable; IO
                    // and cancellation failures are not reported. Without a pending bootstrap,
                    // only a RefreshBusyException is reported.
                    if (hasBootstrap != 0) {
                        if (!(e instanceof ConnectionVerifyException)) {
                            if (e instanceof RefreshBusyException
                                    || !(e instanceof IOException) && !(e instanceof CancellationException)) {
                                reportUnavailable.invoke();
                            }
                        } else {
                            this.reportPendingConfig.invoke(e);
                        }
                    } else if (e instanceof RefreshBusyException) {
                        reportUnavailable.invoke();
                    }
                    throw e;
                }
            } catch (Throwable t) {
                // Releasing the flag, clearing gate and notifying on both the failure and success
                // paths keeps refreshing from staying at 1 and wakes waiters in refresh.
                synchronized (lock) {
                    gate = null;
                    refreshing.set(0);
                    lock.notifyAll();
                }
                throw t;
            }
            synchronized (lock) {
                gate = null;
                refreshing.set(0);
                lock.notifyAll();
            }
            return accepted;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the larger of the stored highest revision and the pending configuration's revision,
     * or 0 when neither exists; for example, 4 and 6 give 6.
     */
    public final long maxVersion(DiscoveryCacheState state) {
        long max;
        synchronized (lock) {
            long pendingVersion = 0L;
            long stateVersion = state != null ? state.getHighest() : 0L;
            VerifiedPayload pick = pickNewerConfig(state);
            if (pick != null) {
                TransportPolicy policy = pick.getPolicy();
                if (policy != null) {
                    pendingVersion = policy.getRevision();
                }
            }
            max = Math.max(stateVersion, pendingVersion);
        }
        return max;
    }

    /**
     * Starts a refresh unless one is running or the last attempt was less than minInterval ago;
     * minInterval must be 30 to 300 inclusive. With a still-valid cached configuration and no
     * pending one, it installs the cache, hands the fetch to worker and returns whether the task
     * was accepted; otherwise it calls refresh(true) synchronously. For example, with minInterval
     * 60 and a stored attempt at 1000, now 1030 returns false and now 1070 proceeds.
     */
    public final synchronized boolean maybeRefresh(long minInterval) {
        if (30L > minInterval || minInterval >= 301L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (refreshing.get() > 0) {
            return false;
        }
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            long now = ((Number) clock.invoke()).longValue();
            // A clock behind the stored attempt time is rejected.
            if (state != null && now < state.getRefreshAttempted()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (state != null && now >= state.getRefreshAttempted() && now - state.getRefreshAttempted() < minInterval) {
                return false;
            }
            if (state != null && pickNewerConfig(state) == null) {
                // The signature is checked as of the stored check time, while expiry is judged
                // against now.
                AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(state, keyMaterial,
                        state.getChecked());
                // 完整配置仍有效时先应用缓存，再在后台刷新
                if (accepted.getDocument().getPolicy().getExpires() > now) {
                    installConfig.invoke(accepted.getDocument().getPolicy());
                    DiscoveryState.INSTANCE.recordPolicy(accepted.getDocument().getPolicy());
                    // The attempt time is persisted before the task is queued, so calls within
                    // minInterval return false even if queueing fails.
                    DiscoveryCacheState refreshState = DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null,
                            null, null, 0L, null, 0L, now, null, 0L, 7167, null);
                    if (!(Boolean) writeState.invoke(refreshState)) {
                        throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                    // Another thread can claim the flag after the earlier check; this call then
                    // returns false with the cached policy already installed.
                    if (!refreshing.compareAndSet(0, 1)) {
                        return false;
                    }
                    try {
                        // The task calls fetch with claimed set to true because this method has
                        // already set the flag.
                        final class RefreshTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
                            public RefreshTask() {
                                super(0);
                            }

                            public final void runRefresh() {
                                DiscoveryCache.fetchNow(DiscoveryCache.this, refreshState, true);
                            }

                            @Override
                            public kotlin.Unit invoke() {
                                runRefresh();
                                return kotlin.Unit.INSTANCE;
                            }
                        }
                        if (worker.tryExecute(new RefreshTask())) {
                            return true;
                        }
                        // A rejected task releases the flag so later refreshes are not blocked.
                        refreshing.set(0);
                        return false;
                    } catch (Exception e) {
                        refreshing.set(0);
                        throw e;
                    }
                }
            }
        }
        // Reached when there is no stored state, when a pending configuration exists, or when the
        // cache has expired; the synchronous refresh blocks, and any exception from it propagates.
        refresh(true);
        return true;
    }

    /**
     * Stores a DNS answer for host under the current configuration. Returns the write's result, or
     * false unless all of these hold: a stored state exists, the digest matches, host appears in
     * an endpoint URL and is not itself an IP literal, and the new entry passes isValid.
     */
    public final boolean updateCache(String digest, String host, DohAddressAnswer answer) {
        boolean saved;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
            if (state != null) {
                long now = ((Number) clock.invoke()).longValue();
                AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(state, keyMaterial,
                        now);
                if (kotlin.jvm.internal.Intrinsics.areEqual(accepted.getDigest(), digest)) {
                    Iterable endpoints = accepted.getDocument().getEndpoints();
                    ArrayList hosts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(endpoints, 10));
                    for (String endpoint : (Iterable<String>) endpoints) {
                        hosts.add(okhttp3.HttpUrl.get(endpoint).host());
                    }
                    // 只缓存配置中出现且不是 IP 字面量的主机
                    if (hosts.contains(host) && DohResolver.Companion.parseAddress(host) == null) {
                        long resolvedAt = answer.getFetched();
                        // Expiry is capped at the policy's expiry; an answer valid until 5000
                        // under a policy expiring at 4000 is kept until 4000.
                        long expiresAt = Math.min(answer.getUntil(),
                                accepted.getDocument().getPolicy().getExpires());
                        Iterable addresses = answer.getAddresses();
                        ArrayList hostAddresses = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(addresses, 10));
                        for (InetAddress address : (Iterable<InetAddress>) addresses) {
                            String hostAddress = address.getHostAddress();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(hostAddress);
                            hostAddresses.add(hostAddress);
                        }
                        HostAnswer entry = new HostAnswer(digest, resolvedAt, expiresAt, hostAddresses);
                        if (entry.isValid(digest, accepted.getDocument().getIssuedAt(), now)) {
                            kotlin.jvm.functions.Function1 write = this.writeState;
                            // Stored entries that are no longer valid are pruned, and plus
                            // replaces any earlier entry for the same host with the new one.
                            Map entries = state.getAddresses();
                            AbstractMap kept = new LinkedHashMap<>();
                            for (Map.Entry item : (Set<Map.Entry>) entries.entrySet()) {
                                if (((HostAnswer) item.getValue()).isValid(digest,
                                        accepted.getDocument().getIssuedAt(), now)) {
                                    kept.put(item.getKey(), item.getValue());
                                }
                            }
                            saved = (Boolean) write.invoke(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null,
                                    kotlin.collections.MapsKt.plus(kept, kotlin.TuplesKt.to(host, entry)), null, 0L, null, 0L, 0L, null, 0L, 8159,
                                    null));
                        } else {
                            saved = false;
                        }
                    } else {
                        saved = false;
                    }
                } else {
                    saved = false;
                }
            } else {
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Returns a configuration by waiting for a running fetch, serving the cache, or fetching
     * synchronously. A timeout, or a call from the fetching thread itself, gives
     * RefreshBusyException, and an interrupt restores the thread's interrupt flag and throws
     * CancellationException. This method and maybeRefresh are both synchronized on the instance,
     * so two threads cannot be inside them at once.
     */
    public final synchronized AcceptedDiscoveryConfiguration refresh(boolean force) {
        try {
            Object current;
            synchronized (lock) {
                // 等待进行中的刷新结束，最多 9 秒
                long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(9L);
                int waited = 0;
                while (refreshing.get() > 0 && pickNewerConfig((DiscoveryCacheState) readState.invoke()) != null) {
                    // A fetch that calls back into refresh would wait on itself, so it fails at
                    // once.
                    if (this.gate == Thread.currentThread()) {
                        throw new RefreshBusyException();
                    }
                    long remaining = deadline - System.nanoTime();
                    if (remaining <= 0L) {
                        throw new RefreshBusyException();
                    }
                    try {
                        // timedWait releases lock while waiting, and fetch's notifyAll ends the
                        // wait early.
                        TimeUnit.NANOSECONDS.timedWait(lock, remaining);
                        waited = 1;
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new CancellationException();
                    }
                }
                // After waiting, a failure of that fetch is rethrown instead of starting another
                // one.
                if (waited != 0) {
                    Exception error = this.lastRefresh;
                    if (error != null) {
                        throw error;
                    }
                }
                current = readState.invoke();
                long now = ((Number) clock.invoke()).longValue();
                if (current != null && now < ((DiscoveryCacheState) current).getRefreshAttempted()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                VerifiedPayload pick = pickNewerConfig((DiscoveryCacheState) current);
                if (pick != null) {
                    // The pending policy is installed before the busy checks, so it applies even
                    // when this call then throws.
                    installPendingConfig.invoke(pick.getPolicy());
                    if (refreshing.get() > 0) {
                        throw new RefreshBusyException();
                    }
                    if (!force) {
                        long last = refreshAttempted;
                        // Non-forced calls within 5 units of the last attempt are refused; with
                        // the last attempt at 100, now 103 throws and now 105 proceeds.
                        if (last > 0L && now - last < 5L) {
                            throw new RefreshBusyException();
                        }
                    }
                    refreshAttempted = now;
                }
                // With only a full cached configuration, an expired one tried less than 60 units
                // ago yields ServiceConfigUnavailableException, and a valid one is served when the
                // call is not forced or a fetch is already running.
                if (current != null && pick == null) {
                    if (now < ((DiscoveryCacheState) current).getChecked()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(
                            (DiscoveryCacheState) current, keyMaterial, ((DiscoveryCacheState) current).getChecked());
                    if (accepted.getDocument().getPolicy().getExpires() <= now
                            && now - ((DiscoveryCacheState) current).getRefreshAttempted() < 60L) {
                        throw new ServiceConfigUnavailableException();
                    }
                    if ((!force || refreshing.get() > 0) && accepted.getDocument().getPolicy().getExpires() > now) {
                        installConfig.invoke(accepted.getDocument().getPolicy());
                        DiscoveryState.INSTANCE.recordPolicy(accepted.getDocument().getPolicy());
                        // A background fetch starts only when none is running and the last attempt
                        // is at least 300 units old; with the attempt at 1000, now 1350 qualifies
                        // and now 1200 does not.
                        if (refreshing.get() == 0 && now - ((DiscoveryCacheState) current).getRefreshAttempted() >= 300L) {
                            DiscoveryCacheState refreshState = DiscoveryCacheState.copy$default(
                                    (DiscoveryCacheState) current, null, 0L, null, 0L, null, null, null, 0L, null, 0L,
                                    now, null, 0L, 7167, null);
                            if (!(Boolean) writeState.invoke(refreshState)) {
                                throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                            }
                            if (refreshing.compareAndSet(0, 1)) {
                                try {
                                    final class BackgroundRefreshTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
                                        public BackgroundRefreshTask() {
                                            super(0);
                                        }

                                        public final void runRefresh() {
                                            DiscoveryCache.fetchNow(DiscoveryCache.this, refreshState, true);
                                        }

                                        @Override
                                        public kotlin.Unit invoke() {
                                            runRefresh();
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    }
                                    // A rejected task releases the flag; the cached result is
                                    // still returned.
                                    if (!worker.tryExecute(new BackgroundRefreshTask())) {
                                        refreshing.set(0);
                                    }
                                } catch (Exception e) {
                                    refreshing.set(0);
                                    throw e;
                                }
                            }
                        }
                        return accepted;
                    }
                }
            }
            // The attempt time is persisted before a synchronous fetch, so the 60-unit
            // unavailability window counts from this point.
            synchronized (lock) {
                DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
                if (state != null && pickNewerConfig(state) == null) {
                    long now = ((Number) clock.invoke()).longValue();
                    if (!(Boolean) writeState.invoke(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null, null,
                            null, 0L, null, 0L, now, null, 0L, 7167, null))) {
                        throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                }
            }
            try {
                // The unreachable throw lets the catch below name IOException, which fetch$default
                // can raise without declaring it.
                if (false) {
                    throw (IOException) null;
                }
                // claimed is false, so fetch takes the flag itself and may throw
                // RefreshConflictException; current is the state read before the attempt time was
                // written.
                return fetch$default(this, (DiscoveryCacheState) current, false, 2, null);
            } catch (IOException e) {
                // Pinning errors and non-transient SSL errors are rethrown without falling back to
                // the cache.
                PinningManager.rethrowIfPinningError(e);
                if (e instanceof SSLException && !SslErrors.isTransientSslError((SSLException) e)) {
                    throw e;
                }
                // 网络失败时回退到仍有效的完整配置缓存
                synchronized (lock) {
                    DiscoveryCacheState state = (DiscoveryCacheState) readState.invoke();
                    // The fallback applies only when no configuration is pending. The document is
                    // verified as of its stored check time, and a clock behind that time is
                    // rejected.
                    if (state != null && pickNewerConfig(state) == null) {
                        long now = ((Number) clock.invoke()).longValue();
                        if (now < state.getChecked()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        AcceptedDiscoveryConfiguration accepted = CacheEntryCodec.INSTANCE.verifyCachedState(state,
                                keyMaterial, state.getChecked());
                        if (accepted.getDocument().getPolicy().getExpires() > now) {
                            installConfig.invoke(accepted.getDocument().getPolicy());
                            DiscoveryState.INSTANCE.recordPolicy(accepted.getDocument().getPolicy());
                            return accepted;
                        }
                    }
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast is erased, so the original Throwable leaves unchanged. The RuntimeException
     * return type only lets callers write throw sneakyThrow(t); the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
