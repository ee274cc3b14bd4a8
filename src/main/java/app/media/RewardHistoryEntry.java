/*
 * Holds one reward history record with coin figures, VIP seconds and two timestamps, and refuses
 * to exist with out-of-range values. The constructor checks each field against fixed bounds and
 * throws IllegalArgumentException on failure. Companion.fromJson reads the JSON fields, converts
 * the numeric ones with RewardValues.toRewardLong and passes them through that same constructor,
 * so parsed entries obey the same bounds.
 */
package app.media;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.json.JSONException;
import org.json.JSONObject;

public final class RewardHistoryEntry {
   /**
    * Holds fromJson, reached as RewardHistoryEntry.Companion; it is built through the marker
    * constructor with a null argument.
    */
   public static final RewardHistoryEntry.Companion Companion = new RewardHistoryEntry.Companion(null);
   public final String id;
   public final String kind;
   public final long coinsDelta;
   public final long coinsAfter;
   public final long vipSeconds;
   public final long vipExpiresAfter;
   public final long createdAt;

   public RewardHistoryEntry(String id, String kind, long coinsDelta, long coinsAfter, long vipSeconds, long vipExpiresAfter, long createdAt) {
      this.id = id;
      this.kind = kind;
      this.coinsDelta = coinsDelta;
      this.coinsAfter = coinsAfter;
      this.vipSeconds = vipSeconds;
      this.vipExpiresAfter = vipExpiresAfter;
      this.createdAt = createdAt;
      // The id must be exactly 32 lowercase hex characters; uppercase letters or any other length
      // fail.
      if (!id.matches("[a-f0-9]{32}")) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // coinsDelta must lie in -1,000,000 to 1,000,000, and coinsAfter in 0 to 1,000,000,000,000,
      // both inclusive.
      if (-1000000L > coinsDelta || coinsDelta >= 1000001L || 0L > coinsAfter || coinsAfter >= 1000000000001L) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      // vipSeconds must lie in 0 to 31,622,400 and both timestamps in 0 to 253,402,300,799, all
      // inclusive, so a negative value from the JSON fails here.
      if (0L > vipSeconds || vipSeconds >= 31622401L || 0L > vipExpiresAfter || vipExpiresAfter >= 253402300800L || 0L > createdAt || createdAt >= 253402300800L) {
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public final long getCoinsDelta() {
      return this.coinsDelta;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final String getId() {
      return this.id;
   }

   public final String getKind() {
      return this.kind;
   }

   public final long getVipSeconds() {
      return this.vipSeconds;
   }

   @Override
   public boolean equals(Object other) {
      // Equality compares all seven fields, kind included.
      if (this == other) {
         return true;
      } else if (!(other instanceof RewardHistoryEntry)) {
         return false;
      } else if (!Objects.equals(this.id, ((RewardHistoryEntry)other).id)) {
         return false;
      } else if (!Objects.equals(this.kind, ((RewardHistoryEntry)other).kind)) {
         return false;
      } else if (this.coinsDelta != ((RewardHistoryEntry)other).coinsDelta) {
         return false;
      } else if (this.coinsAfter != ((RewardHistoryEntry)other).coinsAfter) {
         return false;
      } else if (this.vipSeconds != ((RewardHistoryEntry)other).vipSeconds) {
         return false;
      } else if (this.vipExpiresAfter != ((RewardHistoryEntry)other).vipExpiresAfter) {
         return false;
      } else {
         return this.createdAt == ((RewardHistoryEntry)other).createdAt;
      }
   }

   @Override
   public int hashCode() {
      int result = this.id.hashCode();
      result = result * 31 + this.kind.hashCode();
      result = result * 31 + Long.hashCode(this.coinsDelta);
      result = result * 31 + Long.hashCode(this.coinsAfter);
      result = result * 31 + Long.hashCode(this.vipSeconds);
      result = result * 31 + Long.hashCode(this.vipExpiresAfter);
      return result * 31 + Long.hashCode(this.createdAt);
   }

   @Override
   public String toString() {
      return "RewardHistoryEntry(id=" + this.id + ", kind=" + this.kind + ", coinsDelta=" + this.coinsDelta + ", coinsAfter=" + this.coinsAfter + ", vipSeconds=" + this.vipSeconds + ", vipExpiresAfter=" + this.vipExpiresAfter + ", createdAt=" + this.createdAt + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * A missing "id" or a missing numeric key makes the JSONObject getter throw JSONException;
       * only "kind" is optional and defaults to "other". A value that converts outside the bounds
       * throws IllegalArgumentException from the constructor.
       */
      public final RewardHistoryEntry fromJson(JSONObject json) throws JSONException {
         String id = json.getString("id");
         String kind = json.optString("kind", "other");
         // Each numeric field passes its raw JSON value, whatever its JSON type, to
         // RewardValues.toRewardLong.
         long coinsDelta = RewardValues.toRewardLong(json.get("coins_delta"));
         long coinsAfter = RewardValues.toRewardLong(json.get("coins_after"));
         long vipSeconds = RewardValues.toRewardLong(json.get("vip_seconds"));
         long vipExpiresAfter = RewardValues.toRewardLong(json.get("vip_expires_after"));
         long createdAt = RewardValues.toRewardLong(json.get("created_at"));
         return new RewardHistoryEntry(id, kind, coinsDelta, coinsAfter, vipSeconds, vipExpiresAfter, createdAt);
      }

      /**
       * Ignores the marker argument and delegates to the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
