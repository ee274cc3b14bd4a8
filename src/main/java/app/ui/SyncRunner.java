/*
 * Caches list snapshots per drama, episode and member key in least-recently-used order, bounded to
 * 4 snapshots and 10000 rows in total. get and put both remove and reinsert a key so it moves to
 * the end of the LinkedHashMap's insertion order, and put evicts from the front until both bounds
 * hold. Snapshot and CacheKey are value types whose equals and hashCode cover every field, which
 * lets CacheKey serve as the map key.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncRunner {
    @NotNull
    public final LinkedHashMap<CacheKey, Snapshot> entries = new LinkedHashMap<>();

    /**
     * A hit is removed and put back to become the most recent; a miss returns null and stores
     * nothing.
     */
    @Nullable
    public final Snapshot get(@NotNull CacheKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Snapshot value = this.entries.remove(key);
        if (value != null) {
            this.entries.put(key, value);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Stores snapshot under key as the most recent entry, then evicts old entries until the bounds
     * hold.
     */
    public final void put(@NotNull CacheKey key, @NotNull Snapshot snapshot) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        int maxRows = 10000;
        // A snapshot over 10000 rows is never stored, and any older snapshot for the same key is
        // dropped too, so a later get misses rather than returning stale rows.
        if (snapshot.getRows().size() > maxRows) {
            this.entries.remove(key);
            return;
        }
        // Removing first matters: put on an existing key of an insertion-ordered LinkedHashMap
        // keeps its old position, so the key would not become the most recent.
        this.entries.remove(key);
        this.entries.put(key, snapshot);
        // Evict the oldest entries until at most 4 snapshots and maxRows rows in total remain.
        while (this.entries.size() > 4 || this.entries.values().stream().mapToInt(item -> item.getRows().size()).sum() > maxRows) {
            // The row total is recomputed on every pass. Example, oldest first: 3000, 4000 and
            // 2000 rows plus a new 5000 give 14000; evicting 3000 leaves 11000, evicting 4000
            // leaves 7000 and the loop stops. The new snapshot has at most 10000 rows, so its own
            // put never evicts it.
            LinkedHashMap<CacheKey, Snapshot> linkedHashMap = this.entries;
            Set<CacheKey> keys = linkedHashMap.keySet();
            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
            linkedHashMap.remove(CollectionsKt.first((Iterable) keys));
        }
    }

    /**
     * Immutable holder of one list state. The rows, actions and avatars objects are kept by
     * reference, so later changes the caller makes to them also change the cached snapshot.
     */
    public static final class Snapshot {
        @NotNull
        public final List rows;
        @NotNull
        public final Map actions;
        @NotNull
        public final String sort;
        @NotNull
        public final String parent;
        @NotNull
        public final String replyNickname;
        @NotNull
        public final String replyDrama;
        @NotNull
        public final String replyEpisode;
        public final int page;
        public final boolean more;
        public final int index;
        public final int offset;
        public final boolean enabled;
        public final int maximum;
        @NotNull
        public final JSONObject avatars;
        @NotNull
        public final String appendError;

        /**
         * Every reference argument must be non-null; checkNotNullParameter throws before any field
         * is set.
         */
        public Snapshot(@NotNull List rows, @NotNull Map actions, @NotNull String sort, @NotNull String parent, @NotNull String replyNickname, @NotNull String replyDrama, @NotNull String replyEpisode, int page, boolean more, int index, int offset, boolean enabled, int maximum, @NotNull JSONObject avatars, @NotNull String appendError) {
            Intrinsics.checkNotNullParameter(rows, "rows");
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(sort, "sort");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(replyNickname, "replyNickname");
            Intrinsics.checkNotNullParameter(replyDrama, "replyDrama");
            Intrinsics.checkNotNullParameter(replyEpisode, "replyEpisode");
            Intrinsics.checkNotNullParameter(avatars, "avatars");
            Intrinsics.checkNotNullParameter(appendError, "appendError");
            this.rows = rows;
            this.actions = actions;
            this.sort = sort;
            this.parent = parent;
            this.replyNickname = replyNickname;
            this.replyDrama = replyDrama;
            this.replyEpisode = replyEpisode;
            this.page = page;
            this.more = more;
            this.index = index;
            this.offset = offset;
            this.enabled = enabled;
            this.maximum = maximum;
            this.avatars = avatars;
            this.appendError = appendError;
        }

        /**
         * Compares all 15 fields in declaration order, primitives with == and the rest with
         * Intrinsics.areEqual, stopping at the first difference. avatars is an org.json
         * JSONObject, which does not override equals, so two snapshots match only if they share
         * the same avatars instance.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Snapshot)) {
                return false;
            }
            Snapshot snapshot = (Snapshot) obj;
            if (!Intrinsics.areEqual(this.rows, snapshot.rows)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.actions, snapshot.actions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sort, snapshot.sort)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.parent, snapshot.parent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.replyNickname, snapshot.replyNickname)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.replyDrama, snapshot.replyDrama)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.replyEpisode, snapshot.replyEpisode)) {
                return false;
            }
            if (this.page != snapshot.page) {
                return false;
            }
            if (this.more != snapshot.more) {
                return false;
            }
            if (this.index != snapshot.index) {
                return false;
            }
            if (this.offset != snapshot.offset) {
                return false;
            }
            if (this.enabled != snapshot.enabled) {
                return false;
            }
            if (this.maximum != snapshot.maximum) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatars, snapshot.avatars)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appendError, snapshot.appendError)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final Map getActions() {
            return this.actions;
        }

        @NotNull
        public final String getAppendError() {
            return this.appendError;
        }

        @NotNull
        public final JSONObject getAvatars() {
            return this.avatars;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final int getIndex() {
            return this.index;
        }

        public final int getMaximum() {
            return this.maximum;
        }

        public final boolean getMore() {
            return this.more;
        }

        public final int getOffset() {
            return this.offset;
        }

        public final int getPage() {
            return this.page;
        }

        @NotNull
        public final String getParent() {
            return this.parent;
        }

        @NotNull
        public final String getReplyDrama() {
            return this.replyDrama;
        }

        @NotNull
        public final String getReplyEpisode() {
            return this.replyEpisode;
        }

        @NotNull
        public final String getReplyNickname() {
            return this.replyNickname;
        }

        @NotNull
        public final List getRows() {
            return this.rows;
        }

        @NotNull
        public final String getSort() {
            return this.sort;
        }

        /**
         * Folds the same 15 fields as equals with multiplier 31, so equal snapshots hash alike;
         * avatars contributes its identity hash.
         */
        public int hashCode() {
            return (((((((((((((((((((((((((((this.rows.hashCode() * 31) + this.actions.hashCode()) * 31) + this.sort.hashCode()) * 31) + this.parent.hashCode()) * 31) + this.replyNickname.hashCode()) * 31) + this.replyDrama.hashCode()) * 31) + this.replyEpisode.hashCode()) * 31) + Integer.hashCode(this.page)) * 31) + Boolean.hashCode(this.more)) * 31) + Integer.hashCode(this.index)) * 31) + Integer.hashCode(this.offset)) * 31) + Boolean.hashCode(this.enabled)) * 31) + Integer.hashCode(this.maximum)) * 31) + this.avatars.hashCode()) * 31) + this.appendError.hashCode();
        }

        @NotNull
        public String toString() {
            // Lists every field, including rows and avatars in full, so the output grows with the
            // cached data.
            return "Snapshot(rows=" + this.rows + ", actions=" + this.actions + ", sort=" + this.sort + ", parent=" + this.parent + ", replyNickname=" + this.replyNickname + ", replyDrama=" + this.replyDrama + ", replyEpisode=" + this.replyEpisode + ", page=" + this.page + ", more=" + this.more + ", index=" + this.index + ", offset=" + this.offset + ", enabled=" + this.enabled + ", maximum=" + this.maximum + ", avatars=" + this.avatars + ", appendError=" + this.appendError + ")";
        }
    }

    /**
     * Identifies a cached snapshot by drama, episode and member; all three strings must match for
     * a hit.
     */
    public static final class CacheKey {
        @NotNull
        public final String drama;
        @NotNull
        public final String episode;
        @NotNull
        public final String member;

        /**
         * All three ids must be non-null; no other validation is done.
         */
        public CacheKey(@NotNull String drama, @NotNull String episode, @NotNull String member) {
            Intrinsics.checkNotNullParameter(drama, "drama");
            Intrinsics.checkNotNullParameter(episode, "episode");
            Intrinsics.checkNotNullParameter(member, "member");
            this.drama = drama;
            this.episode = episode;
            this.member = member;
        }

        /**
         * Field-by-field equality matching hashCode, which get and put rely on to find an existing
         * entry.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey cacheKey = (CacheKey) obj;
            if (!Intrinsics.areEqual(this.drama, cacheKey.drama)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.episode, cacheKey.episode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.member, cacheKey.member)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the three string hashes with multiplier 31 in the same field order as
            // equals.
            return (((this.drama.hashCode() * 31) + this.episode.hashCode()) * 31) + this.member.hashCode();
        }

        @NotNull
        public String toString() {
            // Labels itself Key rather than CacheKey.
            return "Key(drama=" + this.drama + ", episode=" + this.episode + ", member=" + this.member + ")";
        }
    }
}
