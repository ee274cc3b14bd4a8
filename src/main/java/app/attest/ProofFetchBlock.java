/*
 * Loads a fresh proof over the network as the loader for the memory cache, and returns the proof
 * paired with its lifetime in milliseconds. It throws CancellationException before any request if
 * active reports false. The fetched flag is set only after requestProof returns, so the caller can
 * tell a network load from a cache hit.
 */
package app.attest;

import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class ProofFetchBlock extends Lambda<Pair<String, Long>> implements Function0<Pair<String, Long>> {
    public final Function0<Boolean> active;
    public final String challenge;
    public final String endpoint;
    /**
     * Shared with the ProofResolveBlock that created this block, which reads it after the cache
     * call.
     */
    public final Ref.BooleanRef fetched;

    public ProofFetchBlock(Function0<Boolean> active, String challenge, String endpoint, Ref.BooleanRef fetched) {
        super(0);
        this.active = active;
        this.challenge = challenge;
        this.endpoint = endpoint;
        this.fetched = fetched;
    }

    @Override
    @NotNull
    public final Pair<String, Long> invoke() {
        if (!active.invoke().booleanValue()) {
            throw new CancellationException();
        }
        Pair<String, Long> fetchedProof = RegionProofManager.INSTANCE.requestProof(this.challenge, this.endpoint);
        fetched.element = true;
        return fetchedProof;
    }
}
