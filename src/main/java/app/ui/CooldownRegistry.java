/*
 * Keeps one map, shared by the whole process, from an owner key to the elapsedRealtime millisecond
 * at which that owner's cooldown ends. The map is a Compose snapshot map, so composables that read
 * it recompose when it changes. startCooldown removes expired entries, keeps the map at eight
 * owners or fewer, and never shortens an owner's end time.
 */
package app.ui;

import android.os.SystemClock;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class CooldownRegistry {
    public static final CooldownRegistry INSTANCE = new CooldownRegistry();
    public static final SnapshotStateMap<String, Long> cooldowns = SnapshotStateKt.mutableStateMapOf();

    public final SnapshotStateMap<String, Long> getCooldowns() {
        return cooldowns;
    }

    public final void startCooldown(String owner, int seconds) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (StringsKt.isBlank(owner)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        SnapshotStateMap<String, Long> registry = cooldowns;
        // Forget cooldowns that have already expired.
        CollectionsKt.removeAll(registry.entrySet(), entry -> entry.getValue() <= now);
        // A new owner arriving at a full map evicts the first key in the map's iteration order, so
        // the map holds at most eight entries.
        if (!registry.containsKey(owner) && registry.size() >= 8) {
            registry.remove(CollectionsKt.first(registry.keySet()));
        }
        Long currentUntilMs = registry.get(owner);
        // Seconds are clamped to 1..3600, so a request of 0 ends at now + 1000 ms. Taking the max
        // means a shorter request never cuts an existing longer cooldown.
        long sanitizedSeconds = RangesKt.coerceIn(seconds, 1, 3600);
        registry.put(owner, Math.max(currentUntilMs != null ? currentUntilMs.longValue() : 0L, now + (sanitizedSeconds * 1000)));
    }
}
