package app.ui;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

/**
 * Kotlin predicate that keeps (id, entry) pairs whose stored time, in epoch milliseconds, is less
 * than 2592000000 ms (30 days) old. An entry without the field reads as 0 and is dropped.
 */
public final class RecentEntryFilter extends Lambda implements Function1 {
    public static final RecentEntryFilter INSTANCE = new RecentEntryFilter();

    public RecentEntryFilter() {
        super(1);
    }

    public final Boolean invoke(final Pair it) {
        Intrinsics.checkNotNullParameter(it, "");
        return System.currentTimeMillis() - ((JSONObject) it.getSecond()).optLong("") < 2592000000L;
    }

    @Override
    public Object invoke(final Object o) {
        return invoke((Pair) o);
    }
}
