/*
 * Keeps recently seen AnimeCard objects keyed by id, together with the clock time each was stored,
 * so lookups and related-card queries can reuse them for a short window. All access to entries is
 * synchronized on the map itself. Insertion order doubles as age order, which putCards relies on
 * to evict the oldest entries once more than 512 are held. The clock defaults to
 * ElapsedRealtimeClock (milliseconds), and salt changes the shuffle order of findCards from one
 * cache instance to another.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CardCache {
    public final int salt;
    public final Function0<Long> clock;
    public final LinkedHashMap<String, Pair<AnimeCard, Long>> entries;

    public CardCache(int salt, Function0<Long> clock) {
        this.salt = salt;
        this.clock = clock;
        this.entries = new LinkedHashMap<>();
    }

    /**
     * Default-argument constructor: mask bit 0 replaces salt with a random int, and bit 1 replaces
     * clock with ElapsedRealtimeClock.
     */
    public CardCache(int salt, Function0 clock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Random.Default.nextInt() : salt, (mask & 2) != 0 ? ElapsedRealtimeClock.INSTANCE : clock);
    }

    // Entries are treated as stale two minutes after they were stored.
    public final AnimeCard getCard(String titleId) {
        AnimeCard card;
        synchronized (this.entries) {
            Pair<AnimeCard, Long> entry = this.entries.get(titleId);
            card = null;
            if (entry != null) {
                // Stale entries are ignored but left in the map; only the eviction in putCards
                // removes them.
                if (this.clock.invoke().longValue() - entry.getSecond().longValue() >= 120000L) {
                    entry = null;
                }
                if (entry != null) {
                    card = entry.getFirst();
                }
            }
        }
        return card;
    }

    /**
     * Returns the cached card's category id, or null when the card is absent or stale.
     */
    public final Integer getCardRank(String titleId) {
        AnimeCard card = getCard(titleId);
        if (card != null) {
            return Integer.valueOf(card.getCategoryId());
        }
        return null;
    }

    public final void putCards(List<AnimeCard> cards) {
        synchronized (this.entries) {
            long now = this.clock.invoke().longValue();
            for (AnimeCard card : cards) {
                // Only cards without a slide id are cached; removing before putting moves a
                // re-stored key to the end of the insertion order, so it counts as newest.
                if (card.getSlideId() == null) {
                    this.entries.remove(card.getId());
                    this.entries.put(card.getId(), new Pair<>(card, Long.valueOf(now)));
                }
            }
            // Evict the oldest entries beyond 512.
            while (this.entries.size() > 512) {
                this.entries.remove(this.entries.keySet().iterator().next());
            }
        }
    }

    public final List<AnimeCard> findCards(String titleId, int rank) {
        long now = this.clock.invoke().longValue();
        Collection<AnimeCard> matches;
        synchronized (this.entries) {
            matches = new ArrayList<>();
            for (Pair<AnimeCard, Long> entry : this.entries.values()) {
                AnimeCard card = entry.component1();
                // Skips stale entries, the looked-up title itself, and cards whose category and
                // root category both differ from rank.
                if (now - entry.component2().longValue() >= 120000L || Intrinsics.areEqual(card.getId(), titleId)
                        || card.getCategoryId() != rank && card.getRootCategoryId() != rank) {
                    card = null;
                }
                if (card != null) {
                    matches.add(card);
                }
            }
        }
        // Seeding with titleId.hashCode() ^ salt makes the order repeatable for the same title,
        // cache and set of matches; at most 12 cards are returned, in a new list.
        List<AnimeCard> shuffled = CollectionsKt.shuffled(matches, RandomKt.Random(titleId.hashCode() ^ this.salt));
        return new ArrayList<>(shuffled.subList(0, Math.min(12, shuffled.size())));
    }
}
