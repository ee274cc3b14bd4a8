/*
 * Orders endpoint strings for connection attempts. orderEndpoints splits them into three groups:
 * available endpoints whose host is an IPv6 literal, the other available endpoints, and those in
 * the unavailable set. It orders each group with weightedOrder and joins the groups in that order.
 * weightedOrder draws by positive weights or rotates to the preferred endpoint. It takes all
 * randomness from the caller's choose function, which receives an exclusive upper bound and must
 * return a value from zero up to it.
 */
package app.media;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class EndpointSelector {

    public static final EndpointSelector INSTANCE = new EndpointSelector();

    public final java.util.List orderEndpoints(List endpoints, String preferred, Set unavailable, Map weights, Function1 choose) {
        Intrinsics.checkNotNullParameter(endpoints, "endpoints");
        Intrinsics.checkNotNullParameter(preferred, "preferred");
        Intrinsics.checkNotNullParameter(unavailable, "unavailable");
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(choose, "choose");
        // Rejects an empty list or one with duplicates, since weightedOrder removes picks by value
        // and rotates with indexOf, both of which act only on the first match.
        if (endpoints.isEmpty() || CollectionsKt.distinct(endpoints).size() != endpoints.size()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        ArrayList literalHosts = new ArrayList();
        for (Object item : endpoints) {
            String endpoint = (String) item;
            if (INSTANCE.isIpv6Endpoint(endpoint) && !unavailable.contains(endpoint)) {
                literalHosts.add(item);
            }
        }
        java.util.List literalOrder = weightedOrder(choose, preferred, weights, literalHosts);
        ArrayList namedHosts = new ArrayList();
        for (Object item : endpoints) {
            String endpoint = (String) item;
            // Each available endpoint passes exactly one of the two filters, so together the two
            // passes keep every available endpoint once.
            if (!INSTANCE.isIpv6Endpoint(endpoint) && !unavailable.contains(endpoint)) {
                namedHosts.add(item);
            }
        }
        java.util.List available = CollectionsKt.plus((Collection) literalOrder, (Iterable) weightedOrder(choose, preferred, weights, namedHosts));
        ArrayList unavailableHosts = new ArrayList();
        for (Object item : endpoints) {
            if (unavailable.contains((String) item)) {
                unavailableHosts.add(item);
            }
        }
        // Each group calls weightedOrder on its own, so choose may be called for every non-empty
        // group.
        return CollectionsKt.plus((Collection) available, (Iterable) weightedOrder(choose, preferred, weights, unavailableHosts));
    }

    public final boolean isIpv6Endpoint(String str) {
        Intrinsics.checkNotNullParameter(str, "endpoint");
        Object result;
        boolean isLiteral;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // URI parsing throws on malformed input, and the catch below turns that into false. A
            // string with no host part, such as one without a scheme, gives a null host, which is
            // treated as empty and is not a literal.
            String host = new URI(str).getHost();
            if (host == null) {
                host = "";
            }
            String bareHost = StringsKt.removeSuffix(StringsKt.removePrefix(host, "["), "]");
            isLiteral = StringsKt.contains(bareHost, ':', false);
            // A host without a colon is then checked against the pattern, which must match the
            // whole host.
            if (!isLiteral) {
                isLiteral = new Regex("").matches(bareHost);
            }
            result = LibraryBridgesKt.constructor_impl(Boolean.valueOf(isLiteral));
        } catch (Throwable th) {
            kotlin.Result.Companion failureCompanion = kotlin.Result.Companion;
            result = LibraryBridgesKt.constructor_impl(ResultKt.createFailure(th));
        }
        Object value = result;
        boolean matches = false;
        // Any failure inside the try counts as not a literal.
        if (LibraryBridgesKt.isFailure_impl(result)) {
            value = Boolean.FALSE;
        }
        Boolean bool = (Boolean) value;
        if (bool != null) {
            matches = bool.booleanValue();
        }
        return matches;
    }

    // Orders endpoints by repeated weighted random picks; without positive weights,
    // rotates the list to start at the preferred (or a randomly chosen) endpoint.
    public static final java.util.List weightedOrder(Function1 choose, String preferred, Map weights, java.util.List list) {
        java.util.List rotated;
        if (list.isEmpty()) {
            // An empty group returns at once, so choose is never called for it.
            return list;
        }
        ArrayList weighted = new ArrayList();
        for (Object item : list) {
            Integer weight = (Integer) weights.get((String) item);
            // A missing or non-positive weight counts as zero, and that endpoint takes no part in
            // the draw.
            if ((weight != null ? weight.intValue() : 0) > 0) {
                weighted.add(item);
            }
        }
        if (!weighted.isEmpty()) {
            java.util.List remaining = CollectionsKt.toMutableList((Collection) weighted);
            ArrayList ordered = new ArrayList();
            // Each round sums the weights still left, asks choose for a value in [0, total) and
            // adds weights in order until the running sum exceeds that value. With a weighted 3
            // and b weighted 1, total is 4, so draws 0 to 2 pick a and 3 picks b. The last
            // endpoint left still needs choose(1) to return 0.
            while (!remaining.isEmpty()) {
                Iterator it = remaining.iterator();
                int total = 0;
                int cumulative = 0;
                while (it.hasNext()) {
                    total += ((Number) MapsKt.getValue(weights, (String) it.next())).intValue();
                }
                Number pick = (Number) choose.invoke(Integer.valueOf(total));
                int pickValue = pick.intValue();
                boolean inRange = false;
                if (pickValue >= 0 && pickValue < total) {
                    inRange = true;
                }
                // A draw outside [0, total) throws IllegalArgumentException rather than being
                // clamped.
                if (!inRange) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                int target = pick.intValue();
                Iterator candidates = remaining.iterator();
                while (true) {
                    if (candidates.hasNext()) {
                        String endpoint = (String) candidates.next();
                        cumulative += ((Number) MapsKt.getValue(weights, endpoint)).intValue();
                        if (target < cumulative) {
                            ordered.add(endpoint);
                            remaining.remove(endpoint);
                            break;
                        }
                    } else {
                        // This cannot be reached when the draw is in range, because the running
                        // sum ends at total.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
            }
            // Endpoints without a positive weight follow the drawn ones in input order, and
            // preferred is ignored whenever any weight is positive.
            ArrayList unweighted = new ArrayList();
            for (Object item : list) {
                if (!weighted.contains((String) item)) {
                    unweighted.add(item);
                }
            }
            return CollectionsKt.plus((Collection) ordered, (Iterable) unweighted);
        }
        // Without positive weights the list is rotated to start at preferred. For x, y, z with
        // preferred y, start is 1, the result is y, z, x, and choose is not called.
        int start = list.indexOf(preferred);
        if (start < 0) {
            // When preferred is not in the list, choose picks the start index from [0, size).
            Number pick = (Number) choose.invoke(Integer.valueOf(list.size()));
            int pickValue = pick.intValue();
            if (!(pickValue >= 0 && pickValue < list.size())) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            start = pick.intValue();
        }
        rotated = CollectionsKt.drop(list, start);
        return CollectionsKt.plus((Collection) rotated, (Iterable) CollectionsKt.take(list, start));
    }
}
