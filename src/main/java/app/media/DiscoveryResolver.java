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

    /**
     * key must be exactly 32 bytes and names must hold one or two entries. Anything else throws
     * IllegalArgumentException.
     */
    public DiscoveryResolver(Context context, byte[] key, List<String> names, DohResolver doh) {
        z3.o_2.e(context, "context");
        z3.o_2.e(key, "key");
        z3.o_2.e(names, "names");
        z3.o_2.e(doh, "doh");
        // The copy means later changes to the caller's array do not reach this resolver.
        byte[] keyCopy = Arrays.copyOf(key, key.length);
        z3.o_2.d(keyCopy, "copyOf(...)");
        if (keyCopy.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.key = keyCopy;
        List<String> nameList = m3.z_2.S0(names);
        int size = nameList.size();
        // Accepts one or two host names only.
        if (1 <= size && size < 3) {
            this.hostNames = nameList;
            Context applicationContext = context.getApplicationContext();
            z3.o_2.d(applicationContext, "getApplicationContext(...)");
            // The application context keeps the store from holding a shorter-lived context.
            this.store = new EncryptedStateCache(applicationContext, false, 2, null);
            this.codec = new DiscoveryConfigFetcher(null, null, null, 7, null);
            y3.a_2 readState = new y3.a_2() {
                @Override
                public DiscoveryCacheState e() {
                    return DiscoveryResolver.this.store.readForBinaryResolution();
                }
            };
            y3.l_2 writeState = new y3.l_2() {
                @Override
                public Object c(Object state) {
                    return Boolean.valueOf(DiscoveryResolver.this.store.write((DiscoveryCacheState) state));
                }
            };
            y3.l_2 fetchConfig = new y3.l_2() {
                @Override
                public Object c(Object value) {
                    DiscoveryCacheState state = (DiscoveryCacheState) value;
                    // Time in epoch seconds, sent to the lookup together with maxVersion.
                    long nowSeconds = System.currentTimeMillis() / 1000;
                    long maxVersion = DiscoveryResolver.this.resolver.maxVersion(state);
                    String str = DiscoveryResolver.this.resolver.resolveWith(new y3.a_2() {
                        @Override
                        public String e() {
                            try {
                                String text = (String) m3.z_2.j0(doh.lookupOrdered(DiscoveryResolver.this.hostNames, DiscoveryResolver.this.key, nowSeconds, maxVersion));
                                // A null lookup result throws ServiceConfigUnavailableException,
                                // so resolution never continues without config text.
                                if (text == null) {
                                    throw new ServiceConfigUnavailableException();
                                }
                                // The config text is applied before it is returned to resolveWith.
                                DiscoveryResolver.this.resolver.applyConfigText(text);
                                return text;
                            } catch (Throwable thrown) {
                                // Checked exceptions from the lookup pass through this callback
                                // unwrapped, even though it declares none.
                                throw sneakyThrow(thrown);
                            }
                        }
                    });
                    // The stored digest is reused only if state exists, its highest version equals
                    // maxVersion and it has a digest. Otherwise an empty string is sent.
                    String digest = (state == null || maxVersion != state.getHighest() || state.getDigest() == null) ? "" : state.getDigest();
                    // The timestamp is taken again here, so it may be later than nowSeconds.
                    return l3.r_2.a(str, DiscoveryResolver.this.codec.fetch(str, DiscoveryResolver.this.key, System.currentTimeMillis() / 1000, maxVersion, digest));
                }
            };
            // The callbacks read this.resolver only when invoked, so DiscoveryCache must not call
            // them while it is being constructed.
            this.resolver = new DiscoveryCache(this.key, readState, writeState, fetchConfig, null, null, null, null, null, null, 1008, null);
            // Each policy change triggers a refresh of this resolver's cache.
            DiscoveryPolicyMonitor.INSTANCE.addListener(new y3.a_2() {
                @Override
                public Object e() {
                    // Refresh with the call's default argument.
                    DiscoveryCache.maybeRefresh$default(DiscoveryResolver.this.resolver, 0L, 1, null);
                    return l3.w_2.a;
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
        return this.resolver.snapshot(allowStale);
    }

    public final String currentHost() {
        return this.resolver.currentEndpoint();
    }

    public final Map<String, byte[]> lookupDigest(String digest) {
        z3.o_2.e(digest, "digest");
        return this.resolver.lookupDigest(digest);
    }

    public final boolean isEndpointBlocked(String endpoint) {
        z3.o_2.e(endpoint, "endpoint");
        return this.resolver.isEndpointBlocked(endpoint);
    }

    public final boolean verifyAnswer(String digest, String host, DohAddressAnswer answer) {
        z3.o_2.e(digest, "digest");
        z3.o_2.e(host, "host");
        z3.o_2.e(answer, "answer");
        return this.resolver.updateAnswer(digest, host, answer);
    }
}
