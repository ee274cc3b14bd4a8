/*
 * Returns the proof for a key from the shared memory cache, loading it through ProofFetchBlock
 * when the cache calls the loader. The proof is written to disk only when that load actually
 * happened. Cancellation is checked before and after the cache call, so a cancellation during
 * loading skips the disk write.
 */
package app.attest;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

public final class ProofResolveBlock extends Lambda<String> implements Function0<String> {
    public final Function0<Boolean> active;
    public final String challenge;
    public final String endpoint;
    public final String key;
    /**
     * Passed to getOrLoad unchanged.
     */
    public final String rejected;

    public ProofResolveBlock(Function0<Boolean> active, String key, String rejected, String challenge, String endpoint) {
        super(0);
        this.active = active;
        this.key = key;
        this.rejected = rejected;
        this.challenge = challenge;
        this.endpoint = endpoint;
    }

    @Override
    @NotNull
    public final String invoke() {
        if (!active.invoke().booleanValue()) {
            throw new CancellationException();
        }
        // A new flag for each call, so an earlier fetch cannot trigger a save on this call.
        Ref.BooleanRef fetched = new Ref.BooleanRef();
        String orLoad = RegionProofManager.getMemoryCache().getOrLoad(key, rejected, new ProofFetchBlock(active, challenge, endpoint, fetched));
        if (!active.invoke().booleanValue()) {
            throw new CancellationException();
        }
        if (fetched.element) {
            RegionProofManager.INSTANCE.saveProof(key, orLoad);
        }
        return orLoad;
    }
}
