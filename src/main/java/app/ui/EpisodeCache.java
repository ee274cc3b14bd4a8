/*
 * Keeps one SeekStateHolder per drama and episode pair, at most capacity of them, and drops the
 * least recently used. getOrCreate moves a hit to the end of the map's insertion order and trims
 * the front after adding a new holder. Blank ids all get the shared fallback holder.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeCache {
    public final int capacity;
    @NotNull
    public final LinkedHashMap<Pair<String, String>, SeekStateHolder> entries = new LinkedHashMap<>();
    @NotNull
    public final SeekStateHolder fallback = new SeekStateHolder();

    public EpisodeCache(int maxSize) {
        this.capacity = maxSize;
        // Capacity must be at least 1; zero or less throws IllegalArgumentException.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Bit 0 of i2 selects the default size, so (0, 1, null) gives capacity 128 and i is ignored.
     */
    public EpisodeCache(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 128 : i);
    }

    @NotNull
    public final SeekStateHolder getOrCreate(@NotNull String drama, @NotNull String episode) {
        Intrinsics.checkNotNullParameter(drama, "drama");
        Intrinsics.checkNotNullParameter(episode, "episode");
        // Blank ids share one holder that is never cached.
        if (StringsKt.isBlank(drama) || StringsKt.isBlank(episode)) {
            return this.fallback;
        }
        Pair<String, String> key = TuplesKt.to(drama, episode);
        SeekStateHolder removed = this.entries.remove(key);
        if (removed != null) {
            this.entries.put(key, removed);
            return removed;
        }
        SeekStateHolder seekStateHolder = new SeekStateHolder();
        this.entries.put(key, seekStateHolder);
        // Trims from the front, where the least recently used key sits: with capacity 2 holding A
        // then B, a new C evicts A.
        while (this.entries.size() > this.capacity) {
            LinkedHashMap linkedHashMap = this.entries;
            Set<Pair<String, String>> setKeySet = linkedHashMap.keySet();
            Intrinsics.checkNotNullExpressionValue(setKeySet, "<get-keys>(...)");
            linkedHashMap.remove(CollectionsKt.first((Iterable) setKeySet));
        }
        return seekStateHolder;
    }
}
