/*
 * Reads a reward field that must be an Integer or a Long, widening Integer 7 to 7L. Any other
 * value, including null or a Double such as 7.0, throws IllegalArgumentException.
 */
package app.media;

public abstract class RewardValues {
    public static final long toRewardLong(Object value) {
        long result;
        if (value instanceof Integer) {
            result = ((Number) value).intValue();
        } else {
            if (!(value instanceof Long)) {
                throw new IllegalArgumentException("Expected an integer reward field");
            }
            result = ((Number) value).longValue();
        }
        return result;
    }
}
