/*
 * Picks a random index in [0, bound) from RelayDiscovery's shared SecureRandom. resolveSnapshot
 * passes it to SourceSelector when choosing among pinned origins after discovery succeeds.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexPickerOne extends Lambda implements Function1 {
    public static final IndexPickerOne INSTANCE = new IndexPickerOne();

    public IndexPickerOne() {
        super(1);
    }

    public final Integer nextIndex(int bound) {
        return RelayDiscovery.getRandom().nextInt(bound);
    }

    /**
     * Unboxes the argument as a Number; a bound of zero or less makes SecureRandom.nextInt throw
     * IllegalArgumentException.
     */
    @Override
    public Object invoke(Object obj) {
        return nextIndex(((Number) obj).intValue());
    }
}
