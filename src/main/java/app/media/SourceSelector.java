/*
 * Orders candidate origin names for trying and reports which were skipped. Origins whose name is
 * in the unavailable set become skipped names, and the rest form a pool. If any pool member has
 * positive weight, those are ordered by repeated weighted random draws without replacement, and
 * the non-positive ones follow in pool order. Otherwise the pool's names are rotated to start at
 * the preferred name or at a random index. All randomness comes from choose, which receives an
 * exclusive bound n and must return a value in 0..n-1.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class SourceSelector {
    public static final kotlin.Pair selectSource(List<PrivateRelayOrigin> origins, String preferred, Set<String> unavailable, kotlin.jvm.functions.Function1 choose) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(origins, "origins");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferred, "preferred");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unavailable, "unavailable");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(choose, "choose");
        // Empty input returns two empty lists without calling choose.
        if (origins.isEmpty()) {
            return kotlin.TuplesKt.to(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
        } else {
            // Both passes test the same name against unavailable and keep input order, so each
            // origin lands in exactly one of pool or skipped.
            List<PrivateRelayOrigin> pool = new ArrayList<>();
            for (PrivateRelayOrigin origin : origins) {
                if (!unavailable.contains(origin.getOrigin())) {
                    pool.add(origin);
                }
            }

            List<PrivateRelayOrigin> blockedOrigins = new ArrayList<>();
            for (PrivateRelayOrigin origin : origins) {
                if (unavailable.contains(origin.getOrigin())) {
                    blockedOrigins.add(origin);
                }
            }

            Collection skipped = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(blockedOrigins, 10));
            for (PrivateRelayOrigin origin : blockedOrigins) {
                skipped.add(origin.getOrigin());
            }

            List ordered;
            // When every origin is unavailable, nothing is ordered and all names are reported as
            // skipped.
            if (pool.isEmpty()) {
                ordered = kotlin.collections.CollectionsKt.emptyList();
            } else {
                Collection weighted = new ArrayList<>();
                for (PrivateRelayOrigin origin : pool) {
                    if (origin.getWeight() > 0) {
                        weighted.add(origin);
                    }
                }

                if (!weighted.isEmpty()) {
                    List remaining = kotlin.collections.CollectionsKt.toMutableList(weighted);
                    Collection picked = new ArrayList<>();

                    // Each round picks one remaining origin with probability proportional to its weight.
                    pickLoop:
                    while (!remaining.isEmpty()) {
                        int totalWeight = 0;
                        for (Object item : remaining) {
                            totalWeight += ((PrivateRelayOrigin) item).getWeight();
                        }

                        // choose gets the total weight still remaining and must answer below it;
                        // any other answer throws IllegalArgumentException.
                        Number choice = (Number) choose.invoke(totalWeight);
                        int value = choice.intValue();
                        if (value < 0 || value >= totalWeight) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }

                        // Subtracts weights in list order until the remainder goes negative; since
                        // the answer is below the total, some origin matches. Example: weights A=3
                        // and B=1 give total 4, where answers 0..2 pick A and 3 picks B. The next
                        // round then has total 1 and must answer 0.
                        int targetWeight = choice.intValue();
                        for (Object item : remaining) {
                            PrivateRelayOrigin origin = (PrivateRelayOrigin) item;
                            targetWeight -= origin.getWeight();
                            if (targetWeight < 0) {
                                picked.add(origin.getOrigin());
                                remaining.remove(origin);
                                continue pickLoop;
                            }
                        }

                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }

                    // Origins with zero or negative weight are never drawn and go last, in pool
                    // order.
                    ArrayList<PrivateRelayOrigin> unweighted = new ArrayList<>();
                    for (PrivateRelayOrigin origin : pool) {
                        if (origin.getWeight() <= 0) {
                            unweighted.add(origin);
                        }
                    }

                    Collection unweightedNames = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unweighted, 10));
                    for (PrivateRelayOrigin origin : unweighted) {
                        unweightedNames.add(origin.getOrigin());
                    }

                    ordered = kotlin.collections.CollectionsKt.plus(picked, unweightedNames);
                } else {
                    ArrayList names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pool, 10));
                    for (PrivateRelayOrigin origin : pool) {
                        names.add(origin.getOrigin());
                    }

                    // Rotate the list so that the preferred (or a random) origin comes first.
                    int idx = names.indexOf(preferred);
                    // choose is consulted only when preferred is absent from the pool, which
                    // includes a preferred origin that was unavailable.
                    if (idx < 0) {
                        Number choice = (Number) choose.invoke(names.size());
                        int value = choice.intValue();
                        if (value < 0 || value >= names.size()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        idx = choice.intValue();
                    }

                    // Rotation keeps relative order: names [a, b, c, d] with idx 2 become [c, d,
                    // a, b].
                    ordered = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.drop(names, idx), kotlin.collections.CollectionsKt.take(names, idx));
                }
            }

            // The first list holds the ordered names to try; the second holds the names skipped as
            // unavailable.
            return kotlin.TuplesKt.to(ordered, skipped);
        }
    }
}
