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
    public l3.k_2 cache;
    public long refreshAttempted;
    public Exception lastRefresh;
    public Thread gate;
    public final byte[] keyMaterial;
    public final y3.a_2 readState;
    public final y3.l_2 writeState;
    public final y3.l_2 fetchState;
    public final y3.a_2 clock;
    public final GuardedExecutor worker;
    public final y3.l_2 installConfig;
    public final y3.l_2 installPendingConfig;
    public final y3.l_2 reportPendingConfig;
    public final y3.a_2 reportUnavailable;
    public final Object lock;
    public final AtomicInteger refreshing;

    public DiscoveryCache(byte[] key, y3.a_2 read, y3.l_2 write, y3.l_2 fetch, y3.a_2 clock, GuardedExecutor worker,
            y3.l_2 install, y3.l_2 installPending, y3.l_2 reportPending, y3.a_2 reportUnavailable) {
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

    public DiscoveryCache(byte[] key, y3.a_2 read, y3.l_2 write, y3.l_2 fetch, y3.a_2 clock, GuardedExecutor worker,
            y3.l_2 install, y3.l_2 installPending, y3.l_2 reportPending, y3.a_2 reportUnavailable, int mask,
            z3.g_2 marker) {
        // Each set bit from 0x10 to 0x200 swaps one argument for its default. Bit 0x20 builds a
        // dedicated single-thread executor, so the worker argument is ignored.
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
     * The thread is a daemon, so a pending refresh never keeps the JVM alive on shutdown.
     */
    public static final Thread newRefreshThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "binary-discovery-refresh");
        thread.setDaemon(true);
        return thread;
    }

    public static final AcceptedDiscoveryConfiguration fetchNow(DiscoveryCache discoveryCache,
            DiscoveryCacheState state, boolean claimed) {
        return discoveryCache.fetch(state, claimed);
    }

    public static AcceptedDiscoveryConfiguration fetch$default(DiscoveryCache discoveryCache,
            DiscoveryCacheState state, boolean claimed, int mask, Object marker) {
        // Bit 2 forces claimed to false, so the fetch must win the refreshing flag itself.
        return discoveryCache.fetch(state, (mask & 2) != 0 ? false : claimed);
    }

    public static boolean maybeRefresh$default(DiscoveryCache discoveryCache, long minInterval, int mask,
            Object marker) {
        // Bit 1 applies the 60-second default, which falls inside the 30..300 range that
        // maybeRefresh accepts.
        return discoveryCache.maybeRefresh((mask & 1) != 0 ? 60L : minInterval);
    }

    /**
     * Returns cached address answers only when digest matches the verified configuration. With no
     * state or a different digest, the map is empty. Entries for hosts no longer among the
     * endpoints, or entries that fail isValid, are dropped.
     */
    public final Map cachedAnswers(String digest) {
        Map map;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            if (state == null) {
                map = m3.L_2.h();
            } else {
                long now = ((Number) clock.e()).longValue();
                AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(state, keyMaterial,
                        now);
                if (!z3.o_2.a(accepted.getDigest(), digest)) {
                    map = m3.L_2.h();
                } else {
                    Iterable endpoints = accepted.getConfig().getEndpoints();
                    Collection hosts = new ArrayList<>(m3.s_2.z(endpoints, 10));
                    for (String endpoint : (Iterable<String>) endpoints) {
                        hosts.add(S3.u_2.k.d(endpoint).i());
                    }
                    Set hostSet = m3.z_2.X0(hosts);
                    Map entries = state.getAddressCache();
                    Map valid = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                        String host = (String) entry.getKey();
                        CacheEntry value = (CacheEntry) entry.getValue();
                        if (hostSet.contains(host)
                                && value.isValid(digest, accepted.getConfig().getPolicy().getResetUnavailable(), now)) {
                            valid.put(entry.getKey(), entry.getValue());
                        }
                    }
                    map = new LinkedHashMap<>(m3.K_2.d(valid.size()));
                    for (Object item : valid.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        Object host = entry.getKey();
                        CacheEntry value = (CacheEntry) entry.getValue();
                        Iterable addresses = value.getAddresses();
                        ArrayList list = new ArrayList<>(m3.s_2.z(addresses, 10));
                        for (String s : (Iterable<String>) addresses) {
                            // Addresses are persisted as strings and parsed back here. A string
                            // that does not parse fails the null check rather than being skipped.
                            InetAddress address = IpLiterals.INSTANCE.parse(s);
                            z3.o_2.b(address);
                            list.add(address);
                        }
                        long resolvedAt = value.getResolvedAt();
                        long expiresAt = value.getExpiresAt();
                        map.put(host, new DohAddressAnswer(list, resolvedAt, expiresAt));
                    }
                }
            }
        }
        return map;
    }

    /**
     * While a bootstrap is pending and was touched less than 60 seconds ago, returns its text
     * instead of calling query. Otherwise it stamps the refresh time and defers to query. Example:
     * latest 1000, now 1030 returns the bootstrap; now 1075 persists and calls query.
     */
    public final String resolveEndpoint(y3.a_2 query) {
        try {
            synchronized (lock) {
                DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
                VerifiedPayload pick = pickNewerConfig(state);
                long now = ((Number) clock.e()).longValue();
                if (pick != null) {
                    long refreshed = state != null ? state.getRefreshAttempted() : 0L;
                    long pendingAt = state != null ? state.getVerifiedExpires() : 0L;
                    l3.k_2 pending = cache;
                    long latest = Math.max(refreshed,
                            Math.max(pendingAt, pending != null ? ((Number) pending.d()).longValue() : 0L));
                    // A clock earlier than any recorded timestamp is rejected rather than treated
                    // as a fresh update.
                    if (now < latest) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // 引导配置刚更新不足 60 秒时直接使用引导配置
                    if (now - latest < 60L) {
                        if (pick.getPolicy().getResetUnavailable() <= now) {
                            throw new ServiceConfigUnavailableException();
                        }
                        // The in-memory pending text takes precedence over the persisted value.
                        l3.k_2 current = cache;
                        String text;
                        if (current != null) {
                            text = (String) current.c();
                            if (text != null) {
                                return text;
                            }
                        }
                        z3.o_2.b(state);
                        text = state.getValue();
                        return text;
                    }
                    if (state != null && !(Boolean) writeState.c(DiscoveryCacheState.copy$default(state, null, 0L,
                            null, 0L, null, null, null, 0L, null, 0L, now, null, 0L, 7167, null))) {
                        throw new IllegalStateException("\u5f15\u5bfc\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                }
            }
            return (String) query.e();
        } catch (Throwable thrown) {
            // Checked exceptions propagate unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores and verifies a fetched full configuration. A pending bootstrap with the same version
     * must have an identical fingerprint to the fetched text, or the install is refused.
     */
    public final AcceptedDiscoveryConfiguration installFetched(l3.k_2 fetched) {
        AcceptedDiscoveryConfiguration accepted;
        synchronized (lock) {
            long now = ((Number) clock.e()).longValue();
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            VerifiedPayload pick = pickNewerConfig(state);
            // The pending version is passed as the minimum, so an older fetched bootstrap fails
            // parsing here.
            if (pick != null && new BootstrapParser(keyMaterial)
                    .parse((String) fetched.c(), now, pick.getPolicy().getVersion()).getPolicy()
                    .getVersion() == pick.getPolicy().getVersion()) {
                l3.k_2 pending = cache;
                String text;
                if (pending == null || (text = (String) pending.c()) == null) {
                    z3.o_2.b(state);
                    text = state.getValue();
                }
                ConfigVerifier verifier = ConfigVerifier.INSTANCE;
                if (!z3.o_2.a(verifier.fingerprint((String) fetched.c()), verifier.fingerprint(text))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f85\u786e\u8ba4\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            ConfigVerifier verifier = ConfigVerifier.INSTANCE;
            DiscoveryCacheState updated = verifier.storeFullConfig((String) fetched.c(), (byte[]) fetched.d(),
                    keyMaterial, now, state);
            accepted = verifier.verifyFullConfig(updated, keyMaterial, now);
            // State is written before the pending cache is cleared and the policy is installed. If
            // the write fails, the pending bootstrap stays and nothing is applied.
            if (!(Boolean) writeState.c(updated)) {
                throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u7f13\u5b58\u4fdd\u5b58\u5931\u8d25");
            }
            cache = null;
            installConfig.c(accepted.getConfig().getPolicy());
        }
        return accepted;
    }

    /**
     * Only endpoints in the verified configuration can be selected. Re-selecting the current one
     * returns true without writing.
     */
    public final boolean selectEndpoint(String endpoint) {
        boolean saved;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            saved = false;
            if (state != null && ConfigVerifier.INSTANCE
                    .verifyFullConfig(state, keyMaterial, ((Number) clock.e()).longValue()).getConfig().getEndpoints()
                    .contains(endpoint)) {
                if (!z3.o_2.a(state.getPreferredEndpoint(), endpoint)) {
                    saved = (Boolean) writeState.c(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L,
                            endpoint, null, null, 0L, null, 0L, 0L, null, 0L, 8175, null));
                } else {
                    saved = true;
                }
            }
        }
        return saved;
    }

    /**
     * Accepts bootstrap text. A version equal to the stored or pending one must match that text's
     * fingerprint. Only "enforce" mode with a version above the stored one becomes pending.
     */
    public final void configFromText(String txt) {
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            VerifiedPayload pick = pickNewerConfig(state);
            BootstrapParser parser = new BootstrapParser(keyMaterial);
            long now = ((Number) clock.e()).longValue();
            long noVersion = 0L;
            long stateVersion = state != null ? state.getVersion() : 0L;
            long pendingVersion;
            TransportPolicy policy;
            if (pick != null && (policy = pick.getPolicy()) != null) {
                pendingVersion = policy.getVersion();
            } else {
                pendingVersion = 0L;
            }
            // The minimum version is the higher of the stored and pending versions, so the text
            // cannot roll back either one.
            VerifiedPayload parsed = parser.parse(txt, now, Math.max(stateVersion, pendingVersion));
            if (state != null && parsed.getPolicy().getVersion() == state.getVersion()) {
                ConfigVerifier verifier = ConfigVerifier.INSTANCE;
                if (!z3.o_2.a(verifier.fingerprint(txt), verifier.fingerprint(state.getBootstrapText()))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            if (pick != null && parsed.getPolicy().getVersion() == pick.getPolicy().getVersion()) {
                l3.k_2 pending = cache;
                String text;
                if (pending == null || (text = (String) pending.c()) == null) {
                    z3.o_2.b(state);
                    text = state.getValue();
                }
                ConfigVerifier verifier = ConfigVerifier.INSTANCE;
                if (!z3.o_2.a(verifier.fingerprint(txt), verifier.fingerprint(text))) {
                    throw new IllegalArgumentException("\u540c\u7248\u672c\u5f85\u786e\u8ba4\u5f15\u5bfc\u914d\u7f6e\u51b2\u7a81");
                }
            }
            // 仅强制模式且版本更新的引导配置进入待确认状态
            if (z3.o_2.a(parsed.getPolicy().getMode(), "enforce")
                    && parsed.getPolicy().getVersion() > (state != null ? state.getVersion() : noVersion)) {
                installPendingConfig.c(parsed.getPolicy());
                // The in-memory pending entry and the persisted state both record the text, so a
                // restart keeps it pending.
                cache = l3.r_2.a(txt, clock.e());
                refreshAttempted = ((Number) clock.e()).longValue();
                DiscoveryCacheState updated;
                if (state != null) {
                    long pendingAt = ((Number) clock.e()).longValue();
                    long attemptedAt = ((Number) clock.e()).longValue();
                    updated = DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null, null, null, 0L, null,
                            0L, attemptedAt, txt, pendingAt, 1023, null);
                } else {
                    // With no prior state, a placeholder state is created that carries only the
                    // pending text and timestamps.
                    updated = new DiscoveryCacheState("", 0L, "", ((Number) clock.e()).longValue(), null, null, null,
                            0L, null, 0L, ((Number) clock.e()).longValue(), txt, ((Number) clock.e()).longValue(),
                            1008, null);
                }
                if (!(Boolean) writeState.c(updated)) {
                    throw new IllegalStateException("\u5f85\u786e\u8ba4\u5b89\u5168\u914d\u7f6e\u4fdd\u5b58\u5931\u8d25");
                }
            }
        }
    }

    /**
     * Returns the highest-version bootstrap among the stored one and the in-memory pending one. On
     * a tie the stored one wins, because the comparison is strict.
     */
    public final VerifiedPayload pickNewerConfig(DiscoveryCacheState state) {
        // Precondition: a non-empty stored value must not have a verified expiry later than now.
        if (state != null && state.getValue().length() > 0
                && state.getVerifiedExpires() > ((Number) clock.e()).longValue()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        VerifiedPayload stored = ConfigVerifier.INSTANCE.storedBootstrap(state, keyMaterial);
        l3.k_2 pending = cache;
        Object newest = null;
        Iterator iterator = m3.r_2.s(new VerifiedPayload[]{stored,
                pending != null ? new BootstrapParser(keyMaterial).parse((String) pending.c(),
                        ((Number) pending.d()).longValue(), state != null ? state.getVersion() : 0L)
                : null}).iterator();
        // 取版本最高的引导配置
        if (iterator.hasNext()) {
            newest = iterator.next();
            if (iterator.hasNext()) {
                long newestVersion = ((VerifiedPayload) newest).getPolicy().getVersion();
                do {
                    Object candidate = iterator.next();
                    long version = ((VerifiedPayload) candidate).getPolicy().getVersion();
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
     * Returns "" when there is no state, or when the preferred endpoint is no longer in the
     * verified endpoints.
     */
    public final String getCurrent() {
        String endpoint;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            if (state == null) {
                endpoint = "";
            } else {
                AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(state, keyMaterial,
                        ((Number) clock.e()).longValue());
                endpoint = state.getPreferredEndpoint();
                if (!accepted.getConfig().getEndpoints().contains(endpoint)) {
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
            if (!claimed && !refreshing.compareAndSet(0, 1)) {
                throw new RefreshConflictException();
            }
            DiscoveryDiagnostics diagnostics = DiscoveryDiagnostics.INSTANCE;
            diagnostics.onRefreshStarted(((Number) clock.e()).longValue());
            synchronized (lock) {
                // The earlier error is cleared so that waiters in refresh() never rethrow a stale
                // failure.
                this.lastRefresh = null;
                // gate lets refresh() detect a call from this same thread and fail instead of
                // waiting on itself.
                gate = Thread.currentThread();
            }
            AcceptedDiscoveryConfiguration accepted;
            try {
                try {
                    accepted = installFetched((l3.k_2) fetchState.c(state));
                    diagnostics.onRefreshSucceeded(((Number) clock.e()).longValue(), accepted.getConfig().getPolicy());
                } catch (Exception e) {
                    synchronized (lock) {
                        this.lastRefresh = e;
                    }
                    DiscoveryDiagnostics.INSTANCE.onRefreshFailed(((Number) clock.e()).longValue(), e);
                    synchronized (lock) {
                        // When no pending cache exists, failure handling depends on whether a
                        // stored bootstrap still verifies. An exception from pickNewerConfig
                        // counts as none usable.
                        if (cache == null) {
                            Object result;
                            try {
                                result = l3.m_2.b(pickNewerConfig((DiscoveryCacheState) readState.e()) != null);
                            } catch (Throwable t) {
                                result = l3.m_2.b(l3.n_2.a(t));
                            }
                            boolean usable = (Boolean) (l3.m_2.f(result) ? Boolean.FALSE : result);
                            if (!usable) {
                                hasBootstrap = 0;
                            }
                        }
                    }
                    // IOException and CancellationException are not reported while a bootstrap is
                    // usable. A connection verification failure goes to reportPendingConfig.
                    // Without a usable bootstrap, only RefreshBusyException reports
                    // unavailability.
                    if (hasBootstrap != 0) {
                        if (!(e instanceof ConnectionVerifyException)) {
                            if (e instanceof RefreshBusyException
                                    || !(e instanceof IOException) && !(e instanceof CancellationException)) {
                                reportUnavailable.e();
                            }
                        } else {
                            this.reportPendingConfig.c(e);
                        }
                    } else if (e instanceof RefreshBusyException) {
                        reportUnavailable.e();
                    }
                    throw e;
                }
            } catch (Throwable t) {
                // Releasing the flag and calling notifyAll on every path wakes threads blocked in
                // refresh().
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
     * Returns the higher of the stored and pending bootstrap versions, or 0 when neither exists.
     */
    public final long maxVersion(DiscoveryCacheState state) {
        long max;
        synchronized (lock) {
            long pendingVersion = 0L;
            long stateVersion = state != null ? state.getVersion() : 0L;
            VerifiedPayload pick = pickNewerConfig(state);
            if (pick != null) {
                TransportPolicy policy = pick.getPolicy();
                if (policy != null) {
                    pendingVersion = policy.getVersion();
                }
            }
            max = Math.max(stateVersion, pendingVersion);
        }
        return max;
    }

    /**
     * minInterval must be within 30..300 seconds. Returns false while a refresh runs or when the
     * last attempt is newer than minInterval. Example: interval 60, last attempt 1000; now 1050
     * gives false, now 1060 proceeds.
     */
    public final synchronized boolean maybeRefresh(long minInterval) {
        if (30L > minInterval || minInterval >= 301L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (refreshing.get() > 0) {
            return false;
        }
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            long now = ((Number) clock.e()).longValue();
            if (state != null && now < state.getRefreshAttempted()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (state != null && now >= state.getRefreshAttempted() && now - state.getRefreshAttempted() < minInterval) {
                return false;
            }
            if (state != null && pickNewerConfig(state) == null) {
                // Verification uses the fetch time. Expiry is judged separately against
                // resetUnavailable.
                AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(state, keyMaterial,
                        state.getFetchedAt());
                // 完整配置仍有效时先应用缓存，再在后台刷新
                if (accepted.getConfig().getPolicy().getResetUnavailable() > now) {
                    installConfig.c(accepted.getConfig().getPolicy());
                    DiscoveryDiagnostics.INSTANCE.onCachedPolicyUsed(accepted.getConfig().getPolicy());
                    DiscoveryCacheState refreshState = DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null,
                            null, null, 0L, null, 0L, now, null, 0L, 7167, null);
                    if (!(Boolean) writeState.c(refreshState)) {
                        throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                    // The flag is claimed only after the stamp is persisted. Losing the race still
                    // leaves the cached policy applied.
                    if (!refreshing.compareAndSet(0, 1)) {
                        return false;
                    }
                    try {
                        final class RefreshTask extends z3.p_2 implements y3.a_2 {
                            public RefreshTask() {
                                super(0);
                            }

                            public final void runRefresh() {
                                DiscoveryCache.fetchNow(DiscoveryCache.this, refreshState, true);
                            }

                            @Override
                            public Object e() {
                                runRefresh();
                                return l3.w_2.a;
                            }
                        }
                        // If the worker does not accept the task, the flag is released, or every
                        // later refresh would see a refresh in progress.
                        if (worker.load(new RefreshTask())) {
                            return true;
                        }
                        refreshing.set(0);
                        return false;
                    } catch (Exception e) {
                        refreshing.set(0);
                        throw e;
                    }
                }
            }
        }
        // A pending bootstrap or an expired cache forces a synchronous refresh.
        refresh(true);
        return true;
    }

    /**
     * Caches a DNS answer only for a host named by the current endpoints and only under the
     * matching digest. Invalid entries are pruned in the same write.
     */
    public final boolean updateCache(String digest, String host, DohAddressAnswer answer) {
        boolean saved;
        synchronized (lock) {
            DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
            if (state != null) {
                long now = ((Number) clock.e()).longValue();
                AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(state, keyMaterial,
                        now);
                if (z3.o_2.a(accepted.getDigest(), digest)) {
                    Iterable endpoints = accepted.getConfig().getEndpoints();
                    ArrayList hosts = new ArrayList<>(m3.s_2.z(endpoints, 10));
                    for (String endpoint : (Iterable<String>) endpoints) {
                        hosts.add(S3.u_2.k.d(endpoint).i());
                    }
                    // 只缓存配置中出现且不是 IP 字面量的主机
                    if (hosts.contains(host) && IpLiterals.INSTANCE.parse(host) == null) {
                        long resolvedAt = answer.getResolvedAt();
                        // Expiry is capped at the policy's resetUnavailable. Example: an answer
                        // expiring at 5000 under a reset of 4000 is kept until 4000.
                        long expiresAt = Math.min(answer.getExpiresAt(),
                                accepted.getConfig().getPolicy().getResetUnavailable());
                        Iterable addresses = answer.getAddresses();
                        ArrayList hostAddresses = new ArrayList<>(m3.s_2.z(addresses, 10));
                        for (InetAddress address : (Iterable<InetAddress>) addresses) {
                            String hostAddress = address.getHostAddress();
                            z3.o_2.b(hostAddress);
                            hostAddresses.add(hostAddress);
                        }
                        CacheEntry entry = new CacheEntry(digest, resolvedAt, expiresAt, hostAddresses);
                        if (entry.isValid(digest, accepted.getConfig().getPolicy().getResetUnavailable(), now)) {
                            y3.l_2 write = this.writeState;
                            Map entries = state.getAddressCache();
                            AbstractMap kept = new LinkedHashMap<>();
                            for (Map.Entry item : (Set<Map.Entry>) entries.entrySet()) {
                                if (((CacheEntry) item.getValue()).isValid(digest,
                                        accepted.getConfig().getPolicy().getResetUnavailable(), now)) {
                                    kept.put(item.getKey(), item.getValue());
                                }
                            }
                            saved = (Boolean) write.c(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null,
                                    m3.L_2.o(kept, l3.r_2.a(host, entry)), null, 0L, null, 0L, 0L, null, 0L, 8159,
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
     * Synchronous refresh. force skips the 5-second throttle for a pending bootstrap and skips
     * serving a still-valid cached configuration.
     */
    public final synchronized AcceptedDiscoveryConfiguration refresh(boolean force) {
        try {
            Object current;
            synchronized (lock) {
                // 等待进行中的刷新结束，最多 9 秒
                long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(9L);
                int waited = 0;
                // Waiting happens only while a bootstrap is pending. Without one, the cached
                // configuration below can be served immediately.
                while (refreshing.get() > 0 && pickNewerConfig((DiscoveryCacheState) readState.e()) != null) {
                    // The refreshing thread would wait on itself until the deadline.
                    if (this.gate == Thread.currentThread()) {
                        throw new RefreshBusyException();
                    }
                    long remaining = deadline - System.nanoTime();
                    if (remaining <= 0L) {
                        throw new RefreshBusyException();
                    }
                    try {
                        TimeUnit.NANOSECONDS.timedWait(lock, remaining);
                        waited = 1;
                    } catch (InterruptedException e) {
                        // The interrupt status is restored before surfacing the interrupt as
                        // CancellationException.
                        Thread.currentThread().interrupt();
                        throw new CancellationException();
                    }
                }
                // After waiting for another refresh, its failure is rethrown instead of fetching
                // again.
                if (waited != 0) {
                    Exception error = this.lastRefresh;
                    if (error != null) {
                        throw error;
                    }
                }
                current = readState.e();
                long now = ((Number) clock.e()).longValue();
                if (current != null && now < ((DiscoveryCacheState) current).getRefreshAttempted()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                VerifiedPayload pick = pickNewerConfig((DiscoveryCacheState) current);
                if (pick != null) {
                    // The pending policy is applied before fetching, so it is in force even if the
                    // fetch fails.
                    installPendingConfig.c(pick.getPolicy());
                    if (refreshing.get() > 0) {
                        throw new RefreshBusyException();
                    }
                    if (!force) {
                        long last = refreshAttempted;
                        // Without force, attempts less than 5 seconds apart are rejected. Example:
                        // last 100, now 103 throws; now 105 proceeds.
                        if (last > 0L && now - last < 5L) {
                            throw new RefreshBusyException();
                        }
                    }
                    refreshAttempted = now;
                }
                if (current != null && pick == null) {
                    if (now < ((DiscoveryCacheState) current).getFetchedAt()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(
                            (DiscoveryCacheState) current, keyMaterial, ((DiscoveryCacheState) current).getFetchedAt());
                    // An expired cache with an attempt less than 60 seconds ago fails fast instead
                    // of refetching.
                    if (accepted.getConfig().getPolicy().getResetUnavailable() <= now
                            && now - ((DiscoveryCacheState) current).getRefreshAttempted() < 60L) {
                        throw new ServiceConfigUnavailableException();
                    }
                    if ((!force || refreshing.get() > 0) && accepted.getConfig().getPolicy().getResetUnavailable() > now) {
                        installConfig.c(accepted.getConfig().getPolicy());
                        DiscoveryDiagnostics.INSTANCE.onCachedPolicyUsed(accepted.getConfig().getPolicy());
                        // A background refresh is started only when 300 seconds or more have
                        // passed since the last attempt.
                        if (refreshing.get() == 0 && now - ((DiscoveryCacheState) current).getRefreshAttempted() >= 300L) {
                            DiscoveryCacheState refreshState = DiscoveryCacheState.copy$default(
                                    (DiscoveryCacheState) current, null, 0L, null, 0L, null, null, null, 0L, null, 0L,
                                    now, null, 0L, 7167, null);
                            if (!(Boolean) writeState.c(refreshState)) {
                                throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                            }
                            if (refreshing.compareAndSet(0, 1)) {
                                try {
                                    final class BackgroundRefreshTask extends z3.p_2 implements y3.a_2 {
                                        public BackgroundRefreshTask() {
                                            super(0);
                                        }

                                        public final void runRefresh() {
                                            DiscoveryCache.fetchNow(DiscoveryCache.this, refreshState, true);
                                        }

                                        @Override
                                        public Object e() {
                                            runRefresh();
                                            return l3.w_2.a;
                                        }
                                    }
                                    if (!worker.load(new BackgroundRefreshTask())) {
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
            // The attempt is stamped before the network call, so the interval checks count this
            // attempt even if the fetch fails.
            synchronized (lock) {
                DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
                if (state != null && pickNewerConfig(state) == null) {
                    long now = ((Number) clock.e()).longValue();
                    if (!(Boolean) writeState.c(DiscoveryCacheState.copy$default(state, null, 0L, null, 0L, null, null,
                            null, 0L, null, 0L, now, null, 0L, 7167, null))) {
                        throw new IllegalStateException("\u5b8c\u6574\u914d\u7f6e\u5237\u65b0\u72b6\u6001\u4fdd\u5b58\u5931\u8d25");
                    }
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                return fetch$default(this, (DiscoveryCacheState) current, false, 2, null);
            } catch (IOException e) {
                PinningManager.recordNetworkFailure(e);
                // Unrecoverable TLS failures propagate. Other network failures may fall back to a
                // cached configuration that is still valid.
                if (e instanceof SSLException && !SslFailures.isRecoverable((SSLException) e)) {
                    throw e;
                }
                // 网络失败时回退到仍有效的完整配置缓存
                synchronized (lock) {
                    DiscoveryCacheState state = (DiscoveryCacheState) readState.e();
                    if (state != null && pickNewerConfig(state) == null) {
                        long now = ((Number) clock.e()).longValue();
                        if (now < state.getFetchedAt()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        AcceptedDiscoveryConfiguration accepted = ConfigVerifier.INSTANCE.verifyFullConfig(state,
                                keyMaterial, state.getFetchedAt());
                        if (accepted.getConfig().getPolicy().getResetUnavailable() > now) {
                            installConfig.c(accepted.getConfig().getPolicy());
                            DiscoveryDiagnostics.INSTANCE.onCachedPolicyUsed(accepted.getConfig().getPolicy());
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
     * Throws any Throwable, checked or not, without wrapping it. The return type only lets callers
     * write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
