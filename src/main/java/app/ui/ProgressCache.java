/*
 * Keeps playback progress per episode in memory, keyed by a JSON array of drama and episode ids,
 * and mirrors changes through persist: (key, JSON text) to store an entry and (key, null) to drop
 * one. The constructor loads and validates stored strings, then trim enforces capacity by evicting
 * the entry with the smallest updated stamp. update clamps the values, records them, refreshes the
 * drama's latest key, trims, and then persists unless the saved copy already matches or the
 * 5-second throttle applies. The three maps must stay in step: each eviction removes the key from
 * entries and persisted and rebuilds latestByDrama for that drama. getEntry, latestForDrama and
 * update are synchronized; trim and updateLatest run inside them or the constructor.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ProgressCache {
   /**
    * Called with (key, JSON string) on a write and with (key, null) when trim evicts a key.
    */
   public final Function2 persist;
   /**
    * Supplies the timestamp stored as updated and used for the write throttle; it must return a
    * Number.
    */
   public final Function0 now;
   /**
    * trim evicts while the entry count is above this value.
    */
   public final int capacity;
   /**
    * Key string to Entry. Eviction chooses by updated stamp, not by insertion order.
    */
   public final LinkedHashMap entries;
   // Entries as last handed to persist.
   public final Map persisted;
   // Drama id -> key of its most recently updated entry.
   public final Map latestByDrama;
   /**
    * Clock value of the last persist write; Long.MIN_VALUE means nothing has been written yet, so
    * the first write is never throttled.
    */
   public long lastPersistAt;

   public ProgressCache(Map initial, Function2 persist, Function0 now, int capacity) {
      try {
         Intrinsics.checkNotNullParameter(initial, "initial");
         Intrinsics.checkNotNullParameter(persist, "persist");
         Intrinsics.checkNotNullParameter(now, "now");
         this.persist = persist;
         this.now = now;
         this.capacity = capacity;
         this.entries = new LinkedHashMap();
         this.persisted = new LinkedHashMap();
         this.latestByDrama = new LinkedHashMap();
         this.lastPersistAt = Long.MIN_VALUE;
         // initial maps stored key strings to the JSON text written by update.
         Iterator iterator = initial.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String key = (String)mapEntry.getKey();
            String value = (String)mapEntry.getValue();

            ProgressCache.Entry entry;
            try {
               // A key must be a JSON array of exactly two ids, and an id for which StringsKt.isBlank
               // returns true is rejected; a rejected entry is dropped.
               JSONArray array = new JSONArray(key);
               if (array.length() != 2) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               String dramaId = array.getString(0);
               Intrinsics.checkNotNullExpressionValue(dramaId, "getString(...)");
               if (StringsKt.isBlank(dramaId)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               String secondId = array.getString(1);
               Intrinsics.checkNotNullExpressionValue(secondId, "getString(...)");
               if (StringsKt.isBlank(secondId)) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               JSONObject object = new JSONObject(value);
               // getLong and getBoolean throw when a field is missing or has the wrong type, and
               // the catch below drops the entry; updated is not range-checked.
               ProgressCache.Entry parsed = new ProgressCache.Entry(object.getLong("position"), object.getLong("duration"), object.getBoolean("finished"), object.getLong("updated"));
               long position = parsed.getPosition();
               // Position must lie in 0..86400000 inclusive; 86400001 is the first value rejected.
               if (0L > position || position >= 86400001L) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               long duration = parsed.getDuration();
               if (0L > duration || duration >= 86400001L) {
                  throw new IllegalArgumentException("Failed requirement.");
               }

               entry = parsed;
            } catch (Throwable e) {
               // Malformed stored entries are skipped.
               entry = null;
            }

            if (entry != null) {
               this.entries.put(key, entry);
               this.persisted.put(key, entry);
               // The key already parsed above, so reading the drama id again cannot fail here.
               String dramaId = new JSONArray(key).getString(0);
               Intrinsics.checkNotNullExpressionValue(dramaId, "getString(...)");
               // Because updateLatest keeps the larger updated stamp, the loaded latest key per
               // drama does not depend on map order, except that a tie goes to the key iterated
               // later.
               this.updateLatest(dramaId, key, entry);
            }
         }

         // Stored data may exceed capacity; evictions here also call persist(key, null) during
         // construction.
         this.trim();
      } catch (Throwable thrown) {
         // Rethrows the original Throwable, checked JSONException included, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   public ProgressCache(Map initial, Function2 persist, Function0 now, int capacity, int mask, DefaultConstructorMarker marker) {
      // Each mask bit picks a default: 1 takes MapsKt.emptyMap() for initial, 4 takes
      // System.currentTimeMillis as the clock, 8 takes capacity 2000. Persist is always taken as
      // given.
      this((mask & 1) != 0 ? MapsKt.emptyMap() : initial, persist, (mask & 4) != 0 ? SystemClock2.clock : now, (mask & 8) != 0 ? 2000 : capacity);
   }

   /**
    * Returns null when the cursor's episode has no entry.
    */
   public final synchronized ProgressCache.Entry getEntry(PlaybackCursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      return (ProgressCache.Entry)this.entries.get(this.keyFor(cursor));
   }

   /**
    * Returns the second id of the drama's latest key, paired with MapsKt.getValue's result for that key.
    * Returns null when the drama has no key.
    */
   public final synchronized Pair latestForDrama(String dramaId) {
      try {
         Intrinsics.checkNotNullParameter(dramaId, "dramaId");
         String key = (String)this.latestByDrama.get(dramaId);
         if (key == null) {
            return null;
         }

         // getValue cannot miss here: trim rebuilds latestByDrama whenever it evicts a drama's
         // latest key, so every stored key is still in entries.
         return TuplesKt.to((new JSONArray(key)).getString(1), MapsKt.getValue(this.entries, key));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final synchronized void update(PlaybackCursor cursor, long position, long duration, boolean finished, boolean force) {
      try {
         Intrinsics.checkNotNullParameter(cursor, "cursor");
         // An update whose drama or episode id is rejected by StringsKt.isBlank, or whose position is
         // negative, is ignored.
         if (!StringsKt.isBlank(cursor.getDramaId()) && !StringsKt.isBlank(cursor.getEpisodeId()) && position >= 0L) {
            String key = this.keyFor(cursor);
            ProgressCache.Entry previous = (ProgressCache.Entry)this.entries.get(key);
            // A finished episode resets its position to 0; otherwise the position is capped. For
            // example, 90000000 becomes 86400000. Negative positions were already excluded above.
            long clampedPosition = finished ? 0L : RangesKt.coerceAtMost(position, 86400000L);
            // Duration is clamped at both ends: -5 becomes 0.
            long clampedDuration = RangesKt.coerceIn(duration, 0L, 86400000L);
            long currentTime = ((Number)this.now.invoke()).longValue();
            ProgressCache.Entry entry;
            // Identical values reuse the previous entry, keeping its old updated stamp, so a
            // repeated report does not renew its recency for eviction or for latestByDrama.
            if (previous != null && previous.getPosition() == clampedPosition && previous.getDuration() == clampedDuration && previous.getFinished() == finished) {
               entry = previous;
            } else {
               entry = new ProgressCache.Entry(clampedPosition, clampedDuration, finished, currentTime);
            }

            // Putting an existing key into a LinkedHashMap keeps its original iteration position.
            this.entries.put(key, entry);
            // The reference comparison is true only when a new Entry was built above.
            if (entry != previous) {
               this.updateLatest(cursor.getDramaId(), key, entry);
            }

            this.trim();
            // updated is not compared, so a copy that differs only in its timestamp is never
            // rewritten.
            ProgressCache.Entry stored = (ProgressCache.Entry)this.persisted.get(key);
            if (stored != null && stored.getPosition() == entry.getPosition() && stored.getDuration() == entry.getDuration() && stored.getFinished() == entry.getFinished()) {
               return;
            }

            // Unless forced, writes are throttled to one per 5 seconds.
            if (!force && this.lastPersistAt != Long.MIN_VALUE && currentTime >= this.lastPersistAt && currentTime - this.lastPersistAt < 5000L) {
               // Example: with the last write at 10000, an update at 14999 is held back and
               // one at 15000 is written. A clock that went backwards never throttles.
               return;
            }

            // The write is recorded in persisted and lastPersistAt before persist is invoked.
            this.persisted.put(key, entry);
            this.lastPersistAt = currentTime;
            // Writes the same four fields the constructor reads back.
            this.persist.invoke(key, (new JSONObject()).put("position", entry.getPosition()).put("duration", entry.getDuration()).put("finished", entry.getFinished()).put("updated", entry.getUpdated()).toString());
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A finished entry resumes at 0. Otherwise a positive start position on the cursor wins, capped
    * at 86400000; failing that, the saved position is used, or 0 when nothing is saved. For
    * example, start 0 with a saved 4200 gives 4200.
    */
   public final long resumePosition(PlaybackCursor cursor) {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      ProgressCache.Entry entry = this.getEntry(cursor);
      long position = 0L;
      if (entry == null || !entry.getFinished()) {
         if (cursor.getStartPositionMs() > 0L) {
            position = RangesKt.coerceAtMost(cursor.getStartPositionMs(), 86400000L);
         } else if (entry != null) {
            position = entry.getPosition();
         }
      }

      return position;
   }

   // Evicts the least recently updated entries until the cache fits its capacity.
   public final void trim() {
      try {
         // Each pass scans every entry for the smallest updated stamp. The comparison is strict,
         // so on a tie the entry iterated first is evicted.
         while(this.entries.size() > this.capacity) {
            Iterator iterator = ((Iterable)this.entries.entrySet()).iterator();
            if (!iterator.hasNext()) {
               throw new NoSuchElementException();
            }

            Object oldest = iterator.next();
            if (iterator.hasNext()) {
               long oldestUpdated = ((ProgressCache.Entry)((Map.Entry)oldest).getValue()).getUpdated();

               do {
                  Object candidate = iterator.next();
                  long updated = ((ProgressCache.Entry)((Map.Entry)candidate).getValue()).getUpdated();
                  if (oldestUpdated > updated) {
                     oldest = candidate;
                     oldestUpdated = updated;
                  }
               } while(iterator.hasNext());
            }

            String key = (String)((Map.Entry)oldest).getKey();
            this.entries.remove(key);
            this.persisted.remove(key);
            // Tells storage to drop the evicted key.
            this.persist.invoke(key, null);
            String dramaId = new JSONArray(key).getString(0);
            if (Intrinsics.areEqual(this.latestByDrama.get(dramaId), key)) {
               this.latestByDrama.remove(dramaId);
               // For example, drama id d1 gives ["d1"], and the prefix becomes ["d1", which
               // matches the key ["d1","e2"] because both come from the same JSONArray encoding.
               String single = new JSONArray(CollectionsKt.listOf(dramaId)).toString();
               Intrinsics.checkNotNullExpressionValue(single, "toString(...)");
               // Keys of the same drama start with this prefix.
               String prefix = StringsKt.dropLast(single, 1) + ",";
               // The drama's latest key is rebuilt from its remaining entries, ending on the
               // largest updated stamp; if none remain, the drama has no latest key.
               LinkedHashMap matching = new LinkedHashMap();

               for (Map.Entry mapEntry : (Set<Map.Entry>)this.entries.entrySet()) {
                  if (StringsKt.startsWith((String)mapEntry.getKey(), prefix, false)) {
                     matching.put(mapEntry.getKey(), mapEntry.getValue());
                  }
               }

               for (Map.Entry mapEntry : (Set<Map.Entry>)matching.entrySet()) {
                  String matchingKey = (String)mapEntry.getKey();
                  ProgressCache.Entry entry = (ProgressCache.Entry)mapEntry.getValue();
                  Intrinsics.checkNotNull(dramaId);
                  this.updateLatest(dramaId, matchingKey, entry);
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // The key is a JSON array of the cursor's two ids.
   public final String keyFor(PlaybackCursor cursor) {
      // For example, a cursor with ids d1 and e2 gives ["d1","e2"]; JSON quoting keeps ids that
      // contain commas or quotes from colliding.
      String key = new JSONArray(CollectionsKt.listOf(new String[]{cursor.getDramaId(), cursor.getEpisodeId()})).toString();
      Intrinsics.checkNotNullExpressionValue(key, "toString(...)");
      return key;
   }

   /**
    * Replaces the drama's latest key when there is none, when that key is no longer in entries, or
    * when the new stamp is at least as large, so a tie goes to the newer call.
    */
   public final void updateLatest(String dramaId, String key, ProgressCache.Entry entry) {
      String latestKey = (String)this.latestByDrama.get(dramaId);
      ProgressCache.Entry latest = null;
      if (latestKey != null) {
         latest = (ProgressCache.Entry)this.entries.get(latestKey);
      }

      if (latest == null || entry.getUpdated() >= latest.getUpdated()) {
         this.latestByDrama.put(dramaId, key);
      }
   }

   /**
    * The cast to T is erased, so the original Throwable escapes unchanged; the return type lets
    * callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Immutable progress record; equals and hashCode cover all four fields, but the cache's own
    * comparisons in update ignore updated.
    */
   public static final class Entry {
      public final long position;
      public final long duration;
      public final boolean finished;
      public final long updated;

      public Entry(long position, long duration, boolean finished, long updated) {
         this.position = position;
         this.duration = duration;
         this.finished = finished;
         this.updated = updated;
      }

      public final long getDuration() {
         return this.duration;
      }

      public final boolean getFinished() {
         return this.finished;
      }

      public final long getPosition() {
         return this.position;
      }

      public final long getUpdated() {
         return this.updated;
      }

      @Override
      public String toString() {
         return "Entry(position=" + this.position + ", duration=" + this.duration + ", finished=" + this.finished + ", updated=" + this.updated + ")";
      }

      @Override
      public int hashCode() {
         return ((Long.hashCode(this.position) * 31 + Long.hashCode(this.duration)) * 31 + Boolean.hashCode(this.finished)) * 31 + Long.hashCode(this.updated);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }

         if (!(other instanceof ProgressCache.Entry)) {
            return false;
         }

         ProgressCache.Entry entry = (ProgressCache.Entry)other;
         if (this.position != entry.position) {
            return false;
         }

         if (this.duration != entry.duration) {
            return false;
         }

         if (this.finished != entry.finished) {
            return false;
         }

         return this.updated == entry.updated;
      }
   }
}
