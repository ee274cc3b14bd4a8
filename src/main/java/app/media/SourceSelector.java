package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class SourceSelector {
    /**
     * Returns a pair of (ordered origin names, skipped names). Origins whose name is in
     * unavailable are skipped, in input order. choose(n) must return a value in [0, n), or
     * IllegalArgumentException is thrown.
     */
    public static final l3.k_2 selectSource(List<PrivateRelayOrigin> origins, String preferred, Set<String> unavailable, y3.l_2 choose) {
        z3.o_2.e(origins, "origins");
        z3.o_2.e(preferred, "preferred");
        z3.o_2.e(unavailable, "unavailable");
        z3.o_2.e(choose, "choose");
        if (origins.isEmpty()) {
            // With no origins, choose is never called.
            return l3.r_2.a(m3.r_2.n(), m3.r_2.n());
        } else {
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

            Collection skipped = new ArrayList<>(m3.s_2.z(blockedOrigins, 10));
            for (PrivateRelayOrigin origin : blockedOrigins) {
                skipped.add(origin.getOrigin());
            }

            List ordered;
            if (pool.isEmpty()) {
                ordered = m3.r_2.n();
            } else {
                Collection weighted = new ArrayList<>();
                for (PrivateRelayOrigin origin : pool) {
                    if (origin.getWeight() > 0) {
                        weighted.add(origin);
                    }
                }

                // When any origin has a positive weight, preferred is ignored. Weighted origins
                // are drawn in random order, then weight <= 0 origins are appended in input order.
                if (!weighted.isEmpty()) {
                    List remaining = m3.z_2.V0(weighted);
                    Collection picked = new ArrayList<>();

                    // Each round picks one remaining origin with probability proportional to its weight.
                    pickLoop:
                    while (!remaining.isEmpty()) {
                        int totalWeight = 0;
                        for (Object item : remaining) {
                            totalWeight += ((PrivateRelayOrigin) item).getWeight();
                        }

                        Number choice = (Number) choose.c(totalWeight);
                        int value = choice.intValue();
                        if (value < 0 || value >= totalWeight) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }

                        // With weights [3, 1, 2] the total is 6. Choices 0..2 pick the first
                        // origin, 3 picks the second, and 4..5 pick the third.
                        int targetWeight = choice.intValue();
                        for (Object item : remaining) {
                            PrivateRelayOrigin origin = (PrivateRelayOrigin) item;
                            targetWeight -= origin.getWeight();
                            if (targetWeight < 0) {
                                picked.add(origin.getOrigin());
                                remaining.remove(origin);
                                // Leaving the inner loop right after remove means its iterator is
                                // never used on the changed list.
                                continue pickLoop;
                            }
                        }

                        // Only reached if choice falls outside the summed weights, which the range
                        // check above prevents.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }

                    ArrayList<PrivateRelayOrigin> unweighted = new ArrayList<>();
                    for (PrivateRelayOrigin origin : pool) {
                        if (origin.getWeight() <= 0) {
                            unweighted.add(origin);
                        }
                    }

                    Collection unweightedNames = new ArrayList<>(m3.s_2.z(unweighted, 10));
                    for (PrivateRelayOrigin origin : unweighted) {
                        unweightedNames.add(origin.getOrigin());
                    }

                    ordered = m3.z_2.B0(picked, unweightedNames);
                } else {
                    ArrayList names = new ArrayList<>(m3.s_2.z(pool, 10));
                    for (PrivateRelayOrigin origin : pool) {
                        names.add(origin.getOrigin());
                    }

                    // Rotate the list so that the preferred (or a random) origin comes first.
                    int idx = names.indexOf(preferred);
                    if (idx < 0) {
                        // choose is called only when preferred is not among the available names.
                        Number choice = (Number) choose.c(names.size());
                        int value = choice.intValue();
                        if (value < 0 || value >= names.size()) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        idx = choice.intValue();
                    }

                    ordered = m3.z_2.B0(m3.z_2.a0(names, idx), m3.z_2.L0(names, idx));
                }
            }

            return l3.r_2.a(ordered, skipped);
        }
    }
}
