/*
 * Keeps per-item viewing statistics as one JSON object keyed by item id, stored in a
 * SharedPreferences file chosen by a scope key. recordWatch adds up in-memory watch times per id
 * and per episode. recordSkip and recordCompletion later remove those totals and turn them into
 * skip, completion or replay counts in the item's entry, while setFlag stores 0/1 flags. Entries
 * stop counting once their stored time is 30 days old, and the read methods build capped summary
 * maps from the entries that remain. When disabled, the stored history is not loaded and the
 * record, flag and exclusion methods do nothing.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.SequencesKt;

public final class ViewingHistory {
    public final boolean enabled;
    public final SharedPreferences prefs;
    public final JSONObject values;
    /**
     * In-memory running watch time per item id, in insertion order and capped at 100 ids. It is
     * never saved, so it is lost with the instance.
     */
    public final Map watchTimes;
    /**
     * Works the same way per episode: it is fed by trackedMs and consumed by recordCompletion.
     */
    public final Map episodeWatchTimes;
    /**
     * Counts recordWatch calls since the last batched save.
     */
    public int pendingWrites;

    public ViewingHistory(final Context context, final boolean enabled, final String scopeKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scopeKey, "scopeKey");
        this.enabled = enabled;
        // The "mainland" scope uses the plain file name, and any other scope gets its own file;
        // for example, scope "eu" reads "viewing_interests:eu".
        this.prefs = context.getSharedPreferences("viewing_interests" + (Intrinsics.areEqual(scopeKey, "mainland") ? "" : ":" + scopeKey), 0);
        JSONObject loaded;
        if (!enabled) {
            loaded = new JSONObject();
        } else {
            Object result;
            // A failure while reading or parsing the stored text is captured instead of thrown, so
            // corrupt data gives an empty history rather than a failed construction.
            try {
                final Result.Companion companion = Result.Companion;
                final String stored = this.prefs.getString("values", "{}");
                Intrinsics.checkNotNull(stored);
                result = new JSONObject(stored);
            } catch (final Throwable error) {
                final Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(error);
            }
            final JSONObject fallback = new JSONObject();
            loaded = (JSONObject) (ComposeBridgesKt.Result_isFailure_impl(result) ? fallback : result);
        }

        this.values = loaded;
        this.watchTimes = new LinkedHashMap();
        this.episodeWatchTimes = new LinkedHashMap();
    }

    public ViewingHistory(Context context, boolean enabled, String scopeKey, int mask, DefaultConstructorMarker marker) {
        // Constructor that fills in defaults: bit 2 of mask replaces enabled with true, and bit 4
        // replaces scopeKey with "mainland". So mask 6 ignores both values passed in.
        this(context, (mask & 2) != 0 ? true : enabled, (mask & 4) != 0 ? "mainland" : scopeKey);
    }

    public final void persist() {
        if (this.enabled) {
            // getEntries already leaves out entries 30 or more days old, so these are deleted as
            // well, together with everything after the first 100 in descending stored-time order.
            final Iterable kept = CollectionsKt.take(CollectionsKt.sortedWith(this.getEntries(), new RecentFirstComparator()), 100);
            final Collection keptIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(kept, 10));
            for (final Object item : kept) {
                keptIds.add((String) ((Pair) item).getFirst());
            }

            final Set retain = CollectionsKt.toSet(keptIds);
            final Iterator<String> keys = this.values.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
            // Keys are copied into a list first, so removal only happens after iteration over
            // keys() has finished.
            final Iterable allIds = SequencesKt.toList(SequencesKt.asSequence(keys));
            final ArrayList stale = new ArrayList();
            for (final Object element : allIds) {
                if (!retain.contains((String) element)) {
                    stale.add(element);
                }
            }

            for (final String id : (ArrayList<String>) stale) {
                this.values.remove(id);
            }

            // apply writes in the background; the in-memory values are already up to date for
            // later reads.
            this.prefs.edit().putString("values", this.values.toString()).apply();
        }
    }

    public final JSONObject getOrCreateEntry(final String id) throws JSONException {
        JSONObject existing = this.values.optJSONObject(id);
        if (existing != null) {
            // An entry 30 or more days old, or with no stored time, is replaced by an empty one,
            // so its counters restart from zero.
            if (System.currentTimeMillis() - existing.optLong("") < 2592000000L) {
                return existing;
            }
        }

        final JSONObject created = new JSONObject();
        this.values.put(id, created);
        return created;
    }

    public final void recordWatch(final String id, final String episode, final long watchedMs, final long trackedMs) {
        try {
            Intrinsics.checkNotNullParameter(id, "");
            Intrinsics.checkNotNullParameter(episode, "episode");
            if (this.enabled) {
                final JSONObject entry = this.getOrCreateEntry(id);
                entry.put("", Math.min(entry.optLong("") + watchedMs, 86400000L));
                entry.put("", System.currentTimeMillis());
                // Per-id watch time and per-episode tracked time keep adding up across calls until
                // recordSkip or recordCompletion removes them.
                Map times = this.watchTimes;
                Long previous = (Long) times.get(id);
                times.put(id, (previous != null ? previous : 0L) + watchedMs);
                times = this.episodeWatchTimes;
                previous = (Long) times.get(episode);
                times.put(episode, (previous != null ? previous : 0L) + trackedMs);
                // Eviction removes the first key, which in a LinkedHashMap is the earliest
                // inserted. Adding time to an existing key keeps its position, so only a new
                // distinct key beyond 100 triggers eviction.
                if (this.episodeWatchTimes.size() > 100) {
                    final Map episodes = this.episodeWatchTimes;
                    episodes.remove(CollectionsKt.first((Iterable) episodes.keySet()));
                }

                if (this.watchTimes.size() > 100) {
                    final Map watched = this.watchTimes;
                    watched.remove(CollectionsKt.first((Iterable) watched.keySet()));
                }

                // Saves on every tenth call, for example calls 10, 20 and 30, and then the counter
                // restarts.
                ++this.pendingWrites;
                if (this.pendingWrites >= 10) {
                    this.pendingWrites = 0;
                    this.persist();
                }
            }
        } catch (Throwable error) {
            // Rethrows JSONException from the entry update without wrapping it, since the method
            // declares no checked exceptions.
            throw sneakyThrow(error);
        }
    }

    public final void recordCompletion(final String id, final String episode, final long durationMs) {
        try {
            Intrinsics.checkNotNullParameter(id, "");
            Intrinsics.checkNotNullParameter(episode, "episode");
            if (this.enabled) {
                // Removing the tracked time means one viewing is scored only once. Without an
                // earlier recordWatch for the episode, nothing is recorded.
                final Long tracked = (Long) this.episodeWatchTimes.remove(episode);
                if (tracked != null) {
                    final long trackedMs = tracked;
                    // Requires a positive duration and at least 80% of it tracked: for 60000 ms,
                    // 48000 ms counts and 47999 ms does not.
                    if (durationMs > 0L && !(trackedMs < durationMs * 0.8)) {
                        final JSONObject entry = this.getOrCreateEntry(id);
                        JSONArray storage = entry.optJSONArray("completed");
                        if (storage == null) {
                            storage = new JSONArray();
                        }

                        final Iterable indices = RangesKt.until(0, storage.length());
                        final ArrayList completed = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                        final Iterator iterator = indices.iterator();

                        while (iterator.hasNext()) {
                            completed.add(storage.getString(((IntIterator) iterator).nextInt()));
                        }

                        // An episode already in the list counts as a replay, otherwise as a
                        // completion, and either counter stops at 100.
                        final String key = completed.contains(episode) ? "replays" : "completions";
                        // distinct keeps the first occurrence, so a replayed episode stays in its
                        // old place instead of moving to the end. Only the last 30 ids are kept.
                        entry.put(key, Math.min(entry.optInt(key) + 1, 100)).put("completed", new JSONArray(CollectionsKt.takeLast(CollectionsKt.distinct(CollectionsKt.plus(completed, episode)), 30)));
                        this.persist();
                    }
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void recordSkip(final String id) {
        try {
            Intrinsics.checkNotNullParameter(id, "");
            if (this.enabled) {
                final Long watched = (Long) this.watchTimes.remove(id);
                if (watched != null) {
                    final long watchedMs = watched;
                    // Only a watch time from 500 ms to 3000 ms inclusive counts as a skip. Times
                    // outside that range are still removed, so 4000 ms leaves no trace.
                    if (500L <= watchedMs && watchedMs < 3001L) {
                        final JSONObject entry = this.getOrCreateEntry(id);
                        entry.put("skips", Math.min(entry.optInt("skips") + 1, 100));
                        this.persist();
                    }
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void addExcluded(final String id) {
        Intrinsics.checkNotNullParameter(id, "");
        if (this.enabled) {
            // Rebuilds the set with the new id added last and cuts it to the last 100, so a new id
            // is kept. Which older ids are dropped depends on the stored set's iteration order.
            this.prefs.edit().putStringSet("excluded", CollectionsKt.toSet(CollectionsKt.takeLast(CollectionsKt.toList((Iterable) SetsKt.plus(this.getExcluded(), id)), 100))).apply();
        }
    }

    public final Set getExcluded() {
        Set excluded;
        if (!this.enabled) {
            excluded = SetsKt.emptySet();
        } else {
            final Set<String> stored = this.prefs.getStringSet("excluded", SetsKt.emptySet());
            Intrinsics.checkNotNull(stored);
            // Copies the stored set, so callers never hold the instance that SharedPreferences
            // returned.
            excluded = CollectionsKt.toSet((Iterable) stored);
        }

        return excluded;
    }

    public final List getEntries() {
        Iterator<String> it = this.values.keys();
        Intrinsics.checkNotNullExpressionValue(it, "keys(...)");
        // The sequence is lazy, and toList evaluates it fully, so callers such as persist may
        // change values afterwards. A value that is not a JSON object makes getJSONObject throw,
        // and the exception is rethrown unchecked.
        return SequencesKt.toList(SequencesKt.filter(SequencesKt.map(SequencesKt.asSequence(it), new Function1() {
            @Override
            public Object invoke(final Object id) {
                try {
                    return TuplesKt.to(id, ViewingHistory.this.values.getJSONObject((String) id));
                } catch (Throwable error) {
                    throw sneakyThrow(error);
                }
            }
        }), RecentEntryFilter.INSTANCE));
    }

    public final Map getWatchSeconds() {
        final Iterable entries = this.getEntries();
        final Collection watched = new ArrayList();
        for (final Object item : entries) {
            // Entries under 1000 ms, which would show as 0 seconds, are left out; at most 30 of
            // the largest remain.
            if (((JSONObject) ((Pair) item).getSecond()).optLong("") >= 1000L) {
                watched.add(item);
            }
        }

        final Iterable top = CollectionsKt.take(CollectionsKt.sortedWith(watched, new WatchSecondsComparator()), 30);
        final Map seconds = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(top, 10)), 16));
        for (final Object item : top) {
            final Pair pair = (Pair) item;
            // Integer division drops the remainder, so 61500 becomes 61.
            final Pair result = TuplesKt.to(pair.getFirst(), (int) (((JSONObject) pair.getSecond()).optLong("") / 1000));
            seconds.put(result.getFirst(), result.getSecond());
        }

        return seconds;
    }

    public final Map getStats() {
        final Iterable top = CollectionsKt.take(CollectionsKt.sortedWith(this.getEntries(), new WatchTimeDescComparator()), 30);
        final Map stats = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(top, 10)), 16));
        final Iterator iterator = top.iterator();

        while (iterator.hasNext()) {
            final Integer[] counts = new Integer[6];
            final Pair pair = (Pair) iterator.next();
            final String id = (String) pair.component1();
            final JSONObject entry = (JSONObject) pair.component2();
            counts[0] = entry.optInt("completions");
            counts[1] = entry.optInt("replays");
            counts[2] = entry.optInt("skips");
            counts[3] = entry.optInt("liked");
            counts[4] = entry.optInt("favorite");
            // Whole days since the stored time, clamped to 0..30, so a time in the future gives 0.
            counts[5] = RangesKt.coerceIn((int) ((System.currentTimeMillis() - entry.optLong("")) / 86400000), 0, 30);
            // Joined with ':' and no limit, giving for example "3:1:0:1:0:2" for completions,
            // replays, skips, liked, favorite and age in days. Missing fields read as 0.
            final Pair result = TuplesKt.to(id, CollectionsKt.joinToString(CollectionsKt.listOf(counts), ":", "", "", -1, "...", null));
            stats.put(result.getFirst(), result.getSecond());
        }

        return stats;
    }

    public final Map getRecencyHours() {
        final Iterable top = CollectionsKt.take(CollectionsKt.sortedWith(this.getEntries(), new LastWatchedComparator()), 100);
        final Map hours = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(top, 10)), 16));
        for (final Object item : top) {
            final Pair pair = (Pair) item;
            // Whole hours since the stored time, clamped to 0..720, so 90 minutes gives 1.
            final Pair result = TuplesKt.to(pair.getFirst(), RangesKt.coerceIn((int) ((System.currentTimeMillis() - ((JSONObject) pair.getSecond()).optLong("")) / 3600000), 0, 720));
            hours.put(result.getFirst(), result.getSecond());
        }

        return hours;
    }

    public final void setFlag(final String id, final String key, final boolean value) {
        try {
            if (this.enabled) {
                // Flags are stored as 1 or 0 so that getStats can read them with optInt. The
                // entry's time is refreshed and saved at once.
                this.getOrCreateEntry(id).put(key, value ? 1 : 0).put("", System.currentTimeMillis());
                this.persist();
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked JSON exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
