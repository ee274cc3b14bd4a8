/*
 * Implements OkHttp's Dns so that literal IP strings come back directly and only hosts named by
 * the configured endpoints reach the secure resolver. updateEndpoints and lookup share the trusted
 * set, the answer cache, the failure deadlines and the callback under this object's monitor. For a
 * trusted host, a lookup serves a cached answer while it is inside its validity window and refuses
 * for 30 seconds after a failure. Otherwise it queries, caches the answer only when every address
 * is public, and then calls onResolved once the monitor is released.
 */
package app.media;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves hosts of the current API endpoints through the secure resolver and caches answers made only of
 * public addresses; any other host goes to the system resolver.
 */
public final class ApiDnsResolver implements Dns {

    /**
     * Queried only for trusted hosts. When it is a DohResolver, lookupHost supplies an answer with
     * its own validity window and evict clears that host during a reset.
     */
    public final Dns secureDns;

    public final Dns systemDns;

    /**
     * Maps host to DohAddressAnswer and is written only after every address in the answer passed
     * isPublicAddress. It is guarded by this object's monitor.
     */
    public final Map resolvedCache;

    /**
     * Replaced as a whole by updateEndpoints; lookup reads it under the monitor.
     */
    public Set trustedHosts;

    /**
     * Starts empty. updateEndpoints compares the incoming identity with it to decide whether all
     * cached answers and failure deadlines are dropped.
     */
    public String currentIdentity;

    /** Host to epoch second until which a failed lookup is not retried. */
    public final Map failedUntil;

    /**
     * Defaults to a no-op. It is read inside the locked block but invoked after the lock is
     * released.
     */
    public Function2 onResolved;

    public ApiDnsResolver(final Dns secure, final Dns system) {
        Intrinsics.checkNotNullParameter(secure, "secure");
        Intrinsics.checkNotNullParameter(system, "system");
        this.secureDns = secure;
        this.systemDns = system;
        this.resolvedCache = new LinkedHashMap();
        this.trustedHosts = SetsKt.emptySet();
        this.currentIdentity = "";
        this.failedUntil = new LinkedHashMap();
        this.onResolved = NoOpResolvedCallback.INSTANCE;
    }

    public ApiDnsResolver(final Dns secure, final Dns system, final int mask, final DefaultConstructorMarker marker) {
        // Mask bit 0x2 replaces system with Dns.SYSTEM.
        this(secure, (mask & 0x2) != 0x0 ? Dns.SYSTEM : system);
    }

    @Override
    public List lookup(final String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            final DohResolver.Companion addressHelper = DohResolver.Companion;
            // A hostname that parses as a literal address is answered without touching any
            // resolver, cache or backoff.
            final InetAddress literalAddress = addressHelper.parseAddress(hostname);
            if (literalAddress != null) {
                return CollectionsKt.listOf(literalAddress);
            }
            boolean trusted;
            synchronized (this) {
                trusted = trustedHosts.contains(hostname);
            }
            if (!trusted) {
                // Untrusted names skip the cache, the failure backoff and the public-address check
                // entirely.
                return systemDns.lookup(hostname);
            }
            DohAddressAnswer answer;
            Function2 callback;
            synchronized (this) {
                // Times are whole epoch seconds, the same unit as the fetched and until values in
                // answers and the deadlines in failedUntil.
                final long now = System.currentTimeMillis() / 1000L;
                final DohAddressAnswer cached = (DohAddressAnswer) resolvedCache.get(hostname);
                // A cached answer is used only while fetched <= now < until. For example, fetched
                // 100 and until 160 is served at now 159 but not at 160, and an answer fetched in
                // the future is ignored.
                if (cached != null && cached.getFetched() <= now && cached.getUntil() > now) {
                    return cached.getAddresses();
                }
                final Long blockedUntil = (Long) failedUntil.get(hostname);
                // A missing deadline counts as 0, so only a stored deadline later than now blocks
                // the lookup. The refusal uses UnknownHostException, the failure type Dns.lookup
                // declares.
                if ((blockedUntil != null ? blockedUntil.longValue() : 0L) > now) {
                    throw new UnknownHostException("API\u5730\u5740\u89e3\u6790\u6682\u4e0d\u53ef\u7528");
                }
                try {
                    if (secureDns instanceof DohResolver) {
                        answer = ((DohResolver) secureDns).lookupHost(hostname);
                    }
                    else {
                        // A plain Dns gives no validity window, so its answer is treated as valid
                        // for 60 seconds from now.
                        answer = new DohAddressAnswer(secureDns.lookup(hostname), now, now + 60L);
                    }
                    // An empty address list counts as not public, so it fails in the same way as a
                    // private address.
                    boolean allPublic = !answer.getAddresses().isEmpty();
                    if (allPublic) {
                        for (final Object address : answer.getAddresses()) {
                            if (!addressHelper.isPublicAddress((InetAddress) address)) {
                                allPublic = false;
                                break;
                            }
                        }
                    }
                    if (!allPublic) {
                        // Thrown inside the try so that the catch below records it as a failure,
                        // just like a resolver error.
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // Success replaces any earlier cached answer and also clears the host's
                    // failure deadline on the next line.
                    resolvedCache.put(hostname, answer);
                    failedUntil.remove(hostname);
                    callback = this.onResolved;
                }
                catch (final Exception cause) {
                    // Any failure, including a non-public answer, blocks this host for 30 seconds.
                    // A failure at now 1000 stores 1030, so lookups at 1029 are refused and a
                    // lookup at 1030 queries again.
                    failedUntil.put(hostname, now + 30);
                    // The original error is attached as the cause of the UnknownHostException
                    // thrown to the caller.
                    final UnknownHostException ex = new UnknownHostException("API\u5730\u5740\u89e3\u6790\u5931\u8d25");
                    ex.initCause(cause);
                    throw ex;
                }
            }
            // Callback failures must not fail the lookup.
            try {
                callback.invoke(hostname, answer);
            }
            catch (final Throwable ignored) {
            }
            return answer.getAddresses();
        }
        catch (final Throwable thrown) {
            // Whatever was thrown, checked or not, is rethrown unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each endpoint must be an http or https URL string, since HttpUrl.get throws on anything
     * else. The whole method holds the same monitor as the locked parts of lookup.
     */
    public final synchronized void updateEndpoints(final List endpoints, final Map restored, final boolean forceReset, final String identity, final Function2 onResolved) {
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(restored, "restored");
        Intrinsics.checkNotNullParameter(identity, "identity");
        Intrinsics.checkNotNullParameter(onResolved, "onResolved");

        // Compared before overwriting, so a changed identity can trigger the full reset below.
        final boolean sameIdentity = Intrinsics.areEqual(identity, currentIdentity);
        currentIdentity = identity;
        final Collection hosts = new ArrayList(CollectionsKt.collectionSizeOrDefault(endpoints, 10));
        for (final Object endpoint : endpoints) {
            hosts.add(HttpUrl.get((String) endpoint).host());
        }
        // Endpoints that share a host collapse into a single set entry.
        trustedHosts = CollectionsKt.toSet(hosts);
        this.onResolved = onResolved;

        // Entries for hosts that are no longer trusted are pruned even when the identity is
        // unchanged.
        resolvedCache.keySet().retainAll(trustedHosts);
        failedUntil.keySet().retainAll(trustedHosts);
        // A forced reset or a new identity evicts every trusted host from a DohResolver and clears
        // both maps, so no answer or backoff from the previous identity survives.
        if (forceReset || !sameIdentity) {
            for (final Object host : trustedHosts) {
                final Dns secureDns = this.secureDns;
                final DohResolver dnsResolver = secureDns instanceof DohResolver ? (DohResolver) secureDns : null;
                if (dnsResolver != null) {
                    dnsResolver.evict((String) host);
                }
            }
            resolvedCache.clear();
            failedUntil.clear();
        }
        final long now = System.currentTimeMillis() / 1000L;
        // Restored answers are added after any reset, and only when the host is trusted, the
        // answer is unexpired and non-empty, and every address is public. A single non-public
        // address skips the whole entry through continue outer; for example, an answer with until
        // 500 is skipped at now 600. Kept entries overwrite any cached answer for the same host.
        outer:
        for (final Object item : restored.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            final Object host = entry.getKey();
            final DohAddressAnswer dohAddressAnswer = (DohAddressAnswer) entry.getValue();
            if (trustedHosts.contains(host) && dohAddressAnswer.getUntil() > now && !dohAddressAnswer.getAddresses().isEmpty()) {
                final DohResolver.Companion addressHelper = DohResolver.Companion;
                for (final Object address : dohAddressAnswer.getAddresses()) {
                    if (!addressHelper.isPublicAddress((InetAddress) address)) {
                        continue outer;
                    }
                }
                resolvedCache.put(host, dohAddressAnswer);
            }
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the throwable leaves as-is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
