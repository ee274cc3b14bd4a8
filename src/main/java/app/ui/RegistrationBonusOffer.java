/*
 * An immutable offer record made of an active flag, a VIP duration in seconds, a coin amount,
 * start and end strings, a title and a server time string. hasRewards and getRewardType classify
 * the offer from the two amounts. The time strings are stored as given and never parsed here.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;


public final class RegistrationBonusOffer {
   public final boolean active;
   public final long vipSeconds;
   public final long coins;
   public final String startsAt;
   public final String endsAt;
   public final String title;
   public final String serverNow;

   public RegistrationBonusOffer(boolean active, long vipSeconds, long coins, String startsAt, String endsAt, String title, String serverNow) {
      Intrinsics.checkNotNullParameter(startsAt, "startsAt");
      Intrinsics.checkNotNullParameter(endsAt, "endsAt");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(serverNow, "serverNow");
      this.active = active;
      this.vipSeconds = vipSeconds;
      this.coins = coins;
      this.startsAt = startsAt;
      this.endsAt = endsAt;
      this.title = title;
      this.serverNow = serverNow;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final long getCoins() {
      return this.coins;
   }

   public final String getEndsAt() {
      return this.endsAt;
   }

   /**
    * True exactly when getRewardType would return a non-null value. Zero and negative amounts both
    * count as no reward.
    */
   public final boolean hasRewards() {
      return this.vipSeconds > 0L || this.coins > 0L;
   }

   /**
    * Picks BOTH when both amounts are positive, VIP_ONLY or COINS_ONLY when only one is, and null
    * when neither is. Example: vipSeconds 0 and coins 50 gives COINS_ONLY.
    */
   public final RewardType getRewardType() {
      RewardType type;
      if (this.vipSeconds > 0L && this.coins > 0L) {
         type = RewardType.BOTH;
      } else if (this.vipSeconds > 0L) {
         type = RewardType.VIP_ONLY;
      } else if (this.coins > 0L) {
         type = RewardType.COINS_ONLY;
      } else {
         type = null;
      }

      return type;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RegistrationBonusOffer)) {
         return false;
      } else {
         RegistrationBonusOffer offer = (RegistrationBonusOffer)other;
         if (this.active != offer.active) {
            return false;
         } else if (this.vipSeconds != offer.vipSeconds) {
            return false;
         } else if (this.coins != offer.coins) {
            return false;
         } else if (!Intrinsics.areEqual(this.startsAt, offer.startsAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endsAt, offer.endsAt)) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, offer.title)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.serverNow, offer.serverNow);
         }
      }
   }

   public final String getStartsAt() {
      return this.startsAt;
   }

   public final String getTitle() {
      return this.title;
   }

   public final long getVipSeconds() {
      return this.vipSeconds;
   }

   @Override
   public int hashCode() {
      // Folds all seven fields in declaration order with multiplier 31. The string fields are
      // checked non-null in the constructor, so no null guard is needed here.
      return (((((Boolean.hashCode(this.active) * 31 + Long.hashCode(this.vipSeconds)) * 31 + Long.hashCode(this.coins)) * 31 + this.startsAt.hashCode()) * 31 + this.endsAt.hashCode()) * 31 + this.title.hashCode()) * 31 + this.serverNow.hashCode();
   }

   @Override
   public String toString() {
      boolean active = this.active;
      long vipSeconds = this.vipSeconds;
      long coins = this.coins;
      String startsAt = this.startsAt;
      String endsAt = this.endsAt;
      String title = this.title;
      String serverNow = this.serverNow;
      return "RegistrationBonusOffer(active=" + active + ", vipSeconds=" + vipSeconds + ", coins=" + coins + ", startsAt=" + startsAt + ", endsAt=" + endsAt + ", title=" + title + ", serverNow=" + serverNow + ")";
   }
}
