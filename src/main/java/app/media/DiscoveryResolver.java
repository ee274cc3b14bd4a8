/*
 * Wires up service discovery and exposes lookups on the result. The constructor checks the key and
 * the host-name list, then creates an encrypted state store and a config fetcher. It joins them
 * into a DiscoveryCache through three callbacks: load state, save state and fetch. The fetch
 * callback passes the first ordered DohResolver TXT answer to resolveEndpoint, then fetches the
 * configuration from the endpoint it returns. A refresher registered on the shared
 * DiscoveryPolicyMonitor lets a policy change trigger a cache refresh, and every public method
 * delegates to the cache.
 */
package app.media;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class DiscoveryResolver {
    public final DiscoveryConfigFetcher codec;
    public DiscoveryCache resolver;
    public final byte[] key;
    public final List<String> hostNames;
    public final EncryptedStateCache store;

    public DiscoveryResolver(Context context, byte[] key, List<String> names, DohResolver doh) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(names, "names");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doh, "doh");
        byte[] keyCopy = Arrays.copyOf(key, key.length);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keyCopy, "copyOf(...)");
        // The key is copied before the length check, so later changes to the caller's array have
        // no effect. Any length other than 32 bytes is rejected.
        if (keyCopy.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.key = keyCopy;
        List<String> nameList = kotlin.collections.CollectionsKt.toList(names);
        int size = nameList.size();
        // Only one or two host names are accepted. An empty list, or one with three or more names,
        // falls through to the exception at the end.
        if (1 <= size && size < 3) {
            this.hostNames = nameList;
            Context applicationContext = context.getApplicationContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            this.store = new EncryptedStateCache(applicationContext, false, 2, null);
            this.codec = new DiscoveryConfigFetcher(null, null, null, 7, null);
            kotlin.jvm.functions.Function0 readState = new kotlin.jvm.functions.Function0() {
                @Override
                public DiscoveryCacheState invoke() {
                    return DiscoveryResolver.this.store.loadState();
                }
            };
            kotlin.jvm.functions.Function1 writeState = new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object state) {
                    return Boolean.valueOf(DiscoveryResolver.this.store.writeState((DiscoveryCacheState) state));
                }
            };
            kotlin.jvm.functions.Function1 fetchConfig = new kotlin.jvm.functions.Function1() {
                @Override
                public Object invoke(Object value) {
                    DiscoveryCacheState state = (DiscoveryCacheState) value;
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    long maxVersion = DiscoveryResolver.this.resolver.maxVersion(state);
                    String str = DiscoveryResolver.this.resolver.resolveEndpoint(new kotlin.jvm.functions.Function0() {
                        @Override
                        public String invoke() {
                            try {
                                // Only the first of the ordered TXT answers is used. An empty list
                                // means no configuration is available.
                                String text = (String) kotlin.collections.CollectionsKt.firstOrNull(doh.resolveOrderedTxt(DiscoveryResolver.this.hostNames, DiscoveryResolver.this.key, nowSeconds, maxVersion));
                                if (text == null) {
                                    throw new ServiceConfigUnavailableException();
                                }
                                // The text passes through configFromText before it is returned, so
                                // if that call throws, the text never reaches resolveEndpoint as
                                // an answer.
                                DiscoveryResolver.this.resolver.configFromText(text);
                                return text;
                            } catch (Throwable thrown) {
                                // Checked exceptions from the lookup are rethrown unchanged
                                // through a supplier that declares none.
                                throw sneakyThrow(thrown);
                            }
                        }
                    });
                    // The stored digest is reused only if the state exists, its highest version
                    // equals maxVersion, and it has a digest; otherwise an empty digest is sent.
                    // Example: a state with highest 5 and a maxVersion of 6 sends an empty digest.
                    String digest = (state == null || maxVersion != state.getHighest() || state.getDigest() == null) ? "" : state.getDigest();
                    // The time is read again here, after resolution. The result pairs the resolved
                    // endpoint with the fetched configuration.
                    return kotlin.TuplesKt.to(str, DiscoveryResolver.this.codec.fetch(str, DiscoveryResolver.this.key, System.currentTimeMillis() / 1000, maxVersion, digest));
                }
            };
            // The callbacks above read this.resolver only when they are invoked, and this
            // assignment is what gives it a value.
            this.resolver = new DiscoveryCache(this.key, readState, writeState, fetchConfig, null, null, null, null, null, null, 1008, null);
            DiscoveryPolicyMonitor.INSTANCE.setPolicyRefresher(new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    // Refresh with the call's default argument.
                    DiscoveryCache.maybeRefresh$default(DiscoveryResolver.this.resolver, 0L, 1, null);
                    return kotlin.Unit.INSTANCE;
                }
            });
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final AcceptedDiscoveryConfiguration snapshot(boolean allowStale) {
        return this.resolver.refresh(allowStale);
    }

    public final String currentHost() {
        return this.resolver.getCurrent();
    }

    public final Map<String, byte[]> lookupDigest(String digest) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digest, "digest");
        return this.resolver.cachedAnswers(digest);
    }

    public final boolean isEndpointBlocked(String endpoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return this.resolver.selectEndpoint(endpoint);
    }

    public final boolean verifyAnswer(String digest, String host, DohAddressAnswer answer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digest, "digest");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(answer, "answer");
        return this.resolver.updateCache(digest, host, answer);
    }
}
