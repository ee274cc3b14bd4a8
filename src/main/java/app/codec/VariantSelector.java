/*
 * Chooses one playback variant from a JSON payload and returns a playback object built around it.
 * resolveVariant first screens the payload: the offline flag, a missing preference, and a missing
 * or empty variants array. It then drops tracks that are vip_required or flagged by a predicate,
 * asks selectBestTrack for a winner, and passes that winner to mergeTrackInfo. mergeTrackInfo
 * copies the winner and backfills the parent's variants and a fixed list of top-level keys. When
 * no preference applies or nothing is chosen, the choice goes to
 * VideoCapabilitySelector.selectVariant if z is true, and otherwise the input is returned
 * unchanged.
 */
package app.codec;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VariantSelector {
    public static final VariantSelector INSTANCE = new VariantSelector();
    /**
     * Top-level keys that mergeTrackInfo copies from the parent when the chosen track lacks them
     * or holds a blank value for them.
     */
    public static final List PRESERVED_KEYS = CollectionsKt
            .listOf("expires_at", "fetched_at", "line_id", "media_transport", "media_type");

    /**
     * Default-argument entry point. When bit 8 of mask is set, isTrackUnsupported is replaced by a
     * check that flags a track if vip_required is true, or, only when z is true, if
     * VideoCapabilitySelector reports a reason for it.
     */
    public static JSONObject resolveVariantDefault(VariantSelector selector, JSONObject data,
            PreferredQuality preference, boolean z, Function1 isTrackUnsupported, int mask, Object marker) {
        final class DefaultUnsupportedCheck extends Lambda implements Function1 {
            public DefaultUnsupportedCheck() {
                super(1);
            }

            public final Boolean isUnsupported(JSONObject track) {
                Intrinsics.checkNotNullParameter(track, "track");
                return Boolean.valueOf(track.optBoolean("vip_required", false)
                        || z && VideoCapabilitySelector.INSTANCE.getUnsupportedReason(track) != null);
            }

            @Override
            public Object invoke(Object value) {
                return isUnsupported((JSONObject) value);
            }
        }
        return selector.resolveVariant(data, preference, z,
                (mask & 8) != 0 ? new DefaultUnsupportedCheck() : isTrackUnsupported);
    }

    public final JSONObject resolveVariant(JSONObject data, PreferredQuality preference, boolean z,
            Function1 isTrackUnsupported) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(isTrackUnsupported, "isTrackUnsupported");
        // An offline payload is returned as is, before any preference or variant check, so neither
        // selection nor capability filtering happens for it.
        if (data.optBoolean("offline")) {
            return data;
        }
        // With no usable preference, the choice goes to VideoCapabilitySelector when z is true;
        // otherwise the payload passes through untouched.
        if (preference == null || !preference.isValid()) {
            return z ? VideoCapabilitySelector.INSTANCE.selectVariant(data) : data;
        }
        JSONArray variants = data.optJSONArray("variants");
        // A missing or empty variants array returns the payload unchanged even when z is true,
        // unlike the no-preference path above.
        if (variants == null) {
            return data;
        }
        if (variants.length() == 0) {
            return data;
        }
        // Keeps only the entries that are JSON objects and skips anything else in the array, so
        // positions in list can differ from positions in variants.
        Iterable iterable = RangesKt.until(0, variants.length());
        ArrayList list = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            JSONObject object = variants.optJSONObject(((IntIterator) iterator).nextInt());
            if (object != null) {
                list.add(object);
            }
        }
        if (list.isEmpty()) {
            return data;
        }
        ArrayList list1 = new ArrayList();
        Iterator iterator1 = list.iterator();
        while (iterator1.hasNext()) {
            Object element;
            Object elementAlias = element = iterator1.next();
            JSONObject object = (JSONObject) element;
            // A track is dropped if it is vip_required or the predicate returns true; the
            // predicate's result is cast to Boolean, so it must return a Boolean.
            if (!object.optBoolean("vip_required", false) && !((Boolean) isTrackUnsupported.invoke(object)).booleanValue()) {
                list1.add(elementAlias);
            }
        }
        // If every track was filtered out, the method falls back exactly as it does when there is
        // no preference.
        if (list1.isEmpty()) {
            return z ? VideoCapabilitySelector.INSTANCE.selectVariant(data) : data;
        }
        // A null result means no candidate matched by label or by a positive rank, and that case
        // takes the same fallback.
        JSONObject object = selectBestTrack(list1, preference, z);
        if (object == null) {
            return z ? VideoCapabilitySelector.INSTANCE.selectVariant(data) : data;
        }
        return mergeTrackInfo(data, object);
    }

    /**
     * Builds the result from a copy of the chosen track rather than from the parent, so the
     * track's own fields win and neither input object is modified here.
     */
    public final JSONObject mergeTrackInfo(JSONObject parent, JSONObject selectedTrack) {
        try {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(selectedTrack, "selectedTrack");
            // Round-tripping through toString yields a deep copy. A JSONException from parsing or
            // put is rethrown unchecked through rethrow.
            JSONObject result = new JSONObject(selectedTrack.toString());
            JSONArray parentVariants = parent.optJSONArray("variants");
            // The parent's full variants list replaces any variants the track carried, so the
            // result still lists every alternative, including tracks filtered out earlier.
            if (parentVariants != null)
                result.put("variants", new JSONArray(parentVariants.toString()));
            for (String key : (List<String>) VariantSelector.PRESERVED_KEYS) {
                // A key is filled only if the track lacks it or its string form is blank, and only
                // from a parent value that is present, not JSON null and not a blank string. For
                // example, a track line_id of "" with a parent line_id of "a" gives "a", while a
                // track expires_at of 0 is kept because "0" is not blank.
                if (!result.has(key) || StringsKt.isBlank(result.optString(key))) {
                    if (parent.has(key) && !parent.isNull(key)) {
                        Object value = parent.opt(key);
                        if (value != null && (!(value instanceof String) || !StringsKt.isBlank((CharSequence) value)))
                            result.put(key, value);
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            // rethrow never returns; the throw here only tells the compiler that the method ends
            // at this point.
            throw rethrow(e);
        }
    }

    /**
     * Returns the best track for the preference after up to four ordered passes, or null when the
     * preference is invalid, no non-vip track remains, or no pass finds a match.
     */
    public final JSONObject selectBestTrack(List tracks, PreferredQuality preference,
            boolean z) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Intrinsics.checkNotNullParameter(preference, "preference");
        // Filters vip_required again so that direct callers get the same exclusion that
        // resolveVariant applies.
        ArrayList tracksList = new ArrayList();
        Iterator iterator = tracks.iterator();
        while (iterator.hasNext()) {
            Object element;
            Object elementAlias = element = iterator.next();
            if (!((JSONObject) element).optBoolean("vip_required", false)) {
                tracksList.add(elementAlias);
            }
        }
        if (preference.isValid() && !tracksList.isEmpty()) {
            CharSequence label = PreferredQuality.Companion.normalizeLabel(preference.getLabel());
            int targetRank = preference.getRank();
            // Each Candidate keeps its position in the filtered list as its index, used only to
            // break ties. Its rank comes from resolveRank, which also receives z, and its subRank
            // comes from hdrLevel applied to the extracted text.
            ArrayList candidates = new ArrayList(
                    CollectionsKt.collectionSizeOrDefault(tracksList, 10));
            Iterator iterator1 = tracksList.iterator();
            int index = 0;
            while (iterator1.hasNext()) {
                Object element = iterator1.next();
                int nextIndex = index + 1;
                // Throws if the position counter has wrapped past Integer.MAX_VALUE rather than
                // recording a negative index.
                if (index < 0)
                    CollectionsKt.throwIndexOverflow();
                JSONObject trackItem = (JSONObject) element;
                PreferredQuality.Parser parser = PreferredQuality.Companion;
                String text = parser.extractText(trackItem);
                VariantSelector.Candidate candidate = new VariantSelector.Candidate(index, trackItem,
                        parser.resolveRank(trackItem, z),
                        parser.normalizeLabel(text),
                        parser.hdrLevel(text));
                candidates.add(candidate);
                index = nextIndex;
            }
            // Pass 1 runs only when the target label is non-empty. The first candidate in list
            // order whose normalized label equals the target wins, unless both it and the target
            // have positive ranks that differ. For example, a target rank of 720 accepts a
            // same-label candidate of rank 720 or 0, but not one of rank 1080.
            if (label.length() > 0) {
                Iterator iterator2 = candidates.iterator();
                Object element;
                Candidate match;
                do {
                    if (!iterator2.hasNext()) {
                        element = null;
                        break;
                    }
                    element = iterator2.next();
                    match = (Candidate) element;
                } while (!Intrinsics.areEqual(match.getNormalizedLabel(), label)
                        || targetRank > 0 && match.getRank() > 0 && match.getRank() != targetRank);
                Candidate labelMatch = (Candidate) element;
                if (labelMatch != null)
                    return labelMatch.getTrack();
            }
            // Passes 2 to 4 need a positive target rank; with a rank of 0 or below and no label
            // match, the method returns null.
            if (targetRank > 0) {
                Collection exact = new ArrayList();
                Iterator iterator2 = candidates.iterator();
                while (iterator2.hasNext()) {
                    Object element;
                    Object elementAlias = element = iterator2.next();
                    // Pass 2 takes candidates with exactly the target rank and picks the highest
                    // subRank. Ties go to the lowest index, because the tie comparator compares
                    // indexes in reverse and maxWithOrNull keeps the greater.
                    if (((Candidate) element).getRank() == targetRank) {
                        exact.add(elementAlias);
                    }
                }
                LabelComparator labelComparator = new LabelComparator();
                Candidate exactMatch = (Candidate) CollectionsKt.maxWithOrNull(exact,
                        new RankThenDescendingIndexComparator(labelComparator));
                if (exactMatch != null)
                    return exactMatch.getTrack();
                Collection lowerRanked = new ArrayList();
                Iterator iterator3 = candidates.iterator();
                while (iterator3.hasNext()) {
                    Object element;
                    Object elementAlias = element = iterator3.next();
                    int rank = ((Candidate) element).getRank();
                    // Pass 3 takes ranks from 1 up to just below the target; ranks of 0 or below
                    // never qualify here or in pass 4.
                    if (1 <= rank && rank < targetRank) {
                        lowerRanked.add(elementAlias);
                    }
                }
                RankComparator rankComparator = new RankComparator();
                RankThenSubRankComparator rankThenSubRank = new RankThenSubRankComparator(rankComparator);
                // The highest rank below the target wins, then the highest subRank, then the
                // lowest index. For example, target 720 with ranks 1080, 480 and 360 at indexes 0,
                // 1 and 2 picks 480 at index 1.
                Candidate lowerMatch = (Candidate) CollectionsKt.maxWithOrNull(lowerRanked,
                        new RankThenDescendingIndexComparatorAlt(rankThenSubRank));
                if (lowerMatch != null)
                    return lowerMatch.getTrack();
                Collection higherRanked = new ArrayList();
                Iterator iterator4 = candidates.iterator();
                while (iterator4.hasNext()) {
                    Object element;
                    Object elementAlias = element = iterator4.next();
                    // Pass 4 is reached only when nothing exists at or below the target, and it
                    // takes the ranks above the target.
                    if (((Candidate) element).getRank() > targetRank) {
                        higherRanked.add(elementAlias);
                    }
                }
                SecondRankComparator secondRankComparator = new SecondRankComparator();
                HigherRankThenSubRankComparator higherRankThenSubRank = new HigherRankThenSubRankComparator(secondRankComparator);
                // minWithOrNull picks the smallest rank above the target, then the lowest subRank,
                // then the lowest index. With only ranks 1080 and 1440 left, 1080 wins.
                Candidate higherMatch = (Candidate) CollectionsKt.minWithOrNull(higherRanked,
                        new RankThenIndexComparator(higherRankThenSubRank));
                if (higherMatch != null)
                    return higherMatch.getTrack();
            }
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable record pairing a track with the values selectBestTrack ranks it by; equals and
     * hashCode cover all five fields.
     */
    public static final class Candidate {
        public final int index;
        public final JSONObject track;
        public final int rank;
        public final String normalizedLabel;
        public final int subRank;

        public Candidate(int index, JSONObject track, int rank, String normalizedLabel, int subRank) {
            Intrinsics.checkNotNullParameter(track, "track");
            Intrinsics.checkNotNullParameter(normalizedLabel, "normalizedLabel");
            this.index = index;
            this.track = track;
            this.rank = rank;
            this.normalizedLabel = normalizedLabel;
            this.subRank = subRank;
        }

        public final int getIndex() {
            return this.index;
        }

        public final String getNormalizedLabel() {
            return this.normalizedLabel;
        }

        public final int getRank() {
            return this.rank;
        }

        public final int getSubRank() {
            return this.subRank;
        }

        public final JSONObject getTrack() {
            return this.track;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Candidate)) {
                return false;
            }
            Candidate other = (Candidate) obj;
            if (this.index != other.index) {
                return false;
            }
            if (!Intrinsics.areEqual(this.track, other.track)) {
                return false;
            }
            if (this.rank != other.rank) {
                return false;
            }
            if (!Intrinsics.areEqual(this.normalizedLabel, other.normalizedLabel)) {
                return false;
            }
            return this.subRank == other.subRank;
        }

        @Override
        public int hashCode() {
            return (((Integer.hashCode(this.index) * 31 + this.track.hashCode()) * 31
                    + Integer.hashCode(this.rank)) * 31 + this.normalizedLabel.hashCode()) * 31
                    + Integer.hashCode(this.subRank);
        }

        @Override
        public String toString() {
            int indexValue = this.index;
            JSONObject trackValue = this.track;
            int rankValue = this.rank;
            String labelValue = this.normalizedLabel;
            int subRankValue = this.subRank;
            return "Candidate(index=" + indexValue + ", track=" + trackValue + ", rank=" + rankValue
                    + ", normalizedLabel=" + labelValue + ", subRank=" + subRankValue + ")";
        }
    }

    /**
     * Compares subRank alone, in ascending order. Pass 2 uses it because every candidate there
     * already shares the same rank.
     */
    public static final class LabelComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getSubRank()),
                    Integer.valueOf(((Candidate) second).getSubRank()));
        }
    }

    /**
     * Compares rank in ascending order and forms the base of the pass 3 ordering.
     */
    public static final class RankComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getRank()),
                    Integer.valueOf(((Candidate) second).getRank()));
        }
    }

    /**
     * Uses the same ascending rank comparison as RankComparator and forms the base of the pass 4
     * ordering.
     */
    public static final class SecondRankComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getRank()),
                    Integer.valueOf(((Candidate) second).getRank()));
        }
    }

    /**
     * Returns the delegate's result and falls back to ascending subRank only when the delegate
     * reports a tie.
     */
    public static final class RankThenSubRankComparator implements Comparator {
        public final Comparator delegate;

        public RankThenSubRankComparator(Comparator comparator) { this.delegate = comparator; }

        @Override
        public final int compare(Object first, Object second) {
            int result = this.delegate.compare(first, second);
            return result == 0 ? ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getSubRank()),
                    Integer.valueOf(((Candidate) second).getSubRank())) : result;
        }
    }

    /**
     * Same chain as RankThenSubRankComparator, used in pass 4, where minWithOrNull turns it into a
     * preference for the lowest subRank.
     */
    public static final class HigherRankThenSubRankComparator implements Comparator {
        public final Comparator delegate;

        public HigherRankThenSubRankComparator(Comparator comparator) { this.delegate = comparator; }

        @Override
        public final int compare(Object first, Object second) {
            int result = this.delegate.compare(first, second);
            return result == 0 ? ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getSubRank()),
                    Integer.valueOf(((Candidate) second).getSubRank())) : result;
        }
    }

    /**
     * Breaks ties by ascending index, so minWithOrNull prefers the earliest candidate.
     */
    public static final class RankThenIndexComparator implements Comparator {
        public final Comparator delegate;

        public RankThenIndexComparator(Comparator comparator) { this.delegate = comparator; }

        @Override
        public final int compare(Object first, Object second) {
            int result = this.delegate.compare(first, second);
            return result == 0 ? ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) first).getIndex()),
                    Integer.valueOf(((Candidate) second).getIndex())) : result;
        }
    }

    /**
     * Reverses the index comparison on ties, so a lower index compares as greater and
     * maxWithOrNull prefers the earliest candidate. For example, with indexes 0 and 2 tied,
     * compare(first at 0, second at 2) is positive.
     */
    public static final class RankThenDescendingIndexComparator implements Comparator {
        public final Comparator delegate;

        public RankThenDescendingIndexComparator(Comparator comparator) { this.delegate = comparator; }

        @Override
        public final int compare(Object first, Object second) {
            int result = this.delegate.compare(first, second);
            return result == 0 ? ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) second).getIndex()),
                    Integer.valueOf(((Candidate) first).getIndex())) : result;
        }
    }

    /**
     * Applies the same reversed-index tie break, here in pass 3 on top of rank and then subRank.
     */
    public static final class RankThenDescendingIndexComparatorAlt implements Comparator {
        public final Comparator delegate;

        public RankThenDescendingIndexComparatorAlt(Comparator comparator) { this.delegate = comparator; }

        @Override
        public final int compare(Object first, Object second) {
            int result = this.delegate.compare(first, second);
            return result == 0 ? ComparisonsKt.compareValues(
                    Integer.valueOf(((Candidate) second).getIndex()),
                    Integer.valueOf(((Candidate) first).getIndex())) : result;
        }
    }
}
