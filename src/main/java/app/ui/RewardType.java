package app.ui;

/**
 * What a registration bonus grants: VIP time only, coins only, or both.
 */
public enum RewardType {
   VIP_ONLY,
   COINS_ONLY,
   BOTH
}
