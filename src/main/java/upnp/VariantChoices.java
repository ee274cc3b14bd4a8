/*
 * Holds the playable variants of one stream and the variant to start with. Factory.parse builds
 * them from a JSON object: the main "url" plus each parsable entry in "variants", deduplicated by
 * URL. The main stream is appended if no variant shares its URL. The initial choice is the one
 * matching a stored URL, or else the main stream. nextChoice maps a previously played item back
 * onto this list, first by exact URL and then by a unique same-media match.
 */
package upnp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VariantChoices {

    public static final Factory Companion = new Factory(null);

    public final List choices;
    public final CastMediaInfo initial;

    public VariantChoices(List choices, CastMediaInfo initial) {
        Intrinsics.checkNotNullParameter(choices, "choices");
        Intrinsics.checkNotNullParameter(initial, "initial");
        this.choices = choices;
        this.initial = initial;
    }

    public final List getChoices() {
        return this.choices;
    }

    public final CastMediaInfo getInitial() {
        return this.initial;
    }

    /**
     * An exact URL match wins even when other choices would also count as the same media.
     */
    public final CastMediaInfo nextChoice(CastMediaInfo previous) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        Object value = null;
        Object obj = null;
        boolean found = false;

        Iterator it = this.choices.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((CastMediaInfo) next).getMedia().getUrl(), previous.getMedia().getUrl())) {
                obj = next;
                break;
            }
        }
        CastMediaInfo currentChoice = (CastMediaInfo) obj;
        if (currentChoice != null) {
            return currentChoice;
        }

        // Fall back to the only choice with the same media; none or several give null
        Iterator it2 = this.choices.iterator();
        while (true) {
            if (!it2.hasNext()) {
                // obj was reset to null by the first loop, so it holds a value here only when
                // exactly one same-media choice was recorded. For example, if previous matches
                // only B by media, B is returned; if A matched too, the second hit has already
                // returned null.
                if (found) {
                    value = obj;
                }
                return (CastMediaInfo) value;
            }
            Object next2 = it2.next();
            if (((CastMediaInfo) next2).isSameMedia(previous)) {
                if (found) {
                    return null;
                }
                found = true;
                obj = next2;
            }
        }
    }

    public static final class Factory {

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * When mask bit 4 is set, storedUrl becomes null, so the initial choice falls back to the
         * main stream URL.
         */
        public static VariantChoices parse$default(Factory factory, JSONObject data, String title, String storedUrl, int mask, Object marker) {
            if ((mask & 4) != 0) {
                storedUrl = null;
            }
            return factory.parse(data, title, storedUrl);
        }

        public final VariantChoices parse(JSONObject data, String title, String storedUrl) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(title, "title");
            // optString gives an empty string for a missing "url". If StreamInfo.Companion.parse
            // returns null for the main stream, the whole parse returns null.
            String streamUrl = data.optString("url");
            StreamInfo.Companion companion = StreamInfo.Companion;
            Intrinsics.checkNotNull(streamUrl);
            StreamInfo parsedStream = companion.parse(data, streamUrl, title);
            Object selected = null;
            if (parsedStream == null) {
                return null;
            }
            JSONArray variants = data.optJSONArray("variants");
            // A missing or non-array "variants" gives an empty range, leaving only the main
            // stream.
            Iterable indices = RangesKt.until(0, variants != null ? variants.length() : 0);
            ArrayList parsedChoices = new ArrayList();
            Iterator it = indices.iterator();
            while (it.hasNext()) {
                int index = ((IntIterator) it).nextInt();
                // Entries that are not objects, or whose stream fails to parse, are skipped rather
                // than failing the whole list.
                JSONObject json = variants != null ? variants.optJSONObject(index) : null;
                CastMediaInfo choice;
                if (json != null) {
                    StreamInfo.Companion variantCompanion = StreamInfo.Companion;
                    String url = json.optString("url");
                    Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
                    StreamInfo stream = variantCompanion.parse(json, url, title);
                    if (stream != null) {
                        String desc = json.optString("desc");
                        Intrinsics.checkNotNullExpressionValue(desc, "optString(...)");
                        String variantTitle = json.optString("title");
                        Intrinsics.checkNotNullExpressionValue(variantTitle, "optString(...)");
                        String videoCodec = json.optString("vcodec");
                        Intrinsics.checkNotNullExpressionValue(videoCodec, "optString(...)");
                        // Missing "desc", "title" or "vcodec" fields become empty strings through
                        // optString.
                        choice = new CastMediaInfo(stream, desc, variantTitle, videoCodec);
                    } else {
                        choice = null;
                    }
                } else {
                    choice = null;
                }
                if (choice != null) {
                    parsedChoices.add(choice);
                }
            }
            // Keep only the first choice for each stream URL
            HashSet seenUrls = new HashSet();
            ArrayList distinctChoices = new ArrayList();
            Iterator it2 = parsedChoices.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (seenUrls.add(((CastMediaInfo) next).getMedia().getUrl())) {
                    distinctChoices.add(next);
                }
            }
            // Copied into a mutable list so that the main stream can be appended.
            List choices = CollectionsKt.toMutableList(distinctChoices);
            boolean containsStream = false;
            Iterator it3 = choices.iterator();
            while (it3.hasNext()) {
                CastMediaInfo choice = (CastMediaInfo) it3.next();
                if (Intrinsics.areEqual(choice.getMedia().getUrl(), streamUrl)) {
                    containsStream = true;
                    break;
                }
            }
            // The main stream is appended last with empty labels. When a variant already has its
            // URL, that variant and its labels are kept instead.
            if (!containsStream) {
                choices.add(new CastMediaInfo(parsedStream, "", "", ""));
            }
            Iterator it4 = choices.iterator();
            while (it4.hasNext()) {
                Object next = it4.next();
                // A stored URL that is no longer among the choices matches nothing and falls
                // through to the main-stream search.
                if (Intrinsics.areEqual(((CastMediaInfo) next).getMedia().getUrl(), storedUrl)) {
                    selected = next;
                    break;
                }
            }
            CastMediaInfo initial = (CastMediaInfo) selected;
            if (initial == null) {
                Iterator it5 = choices.iterator();
                // Takes the first choice whose URL equals streamUrl; if none matches,
                // NoSuchElementException propagates out of parse.
                do {
                    if (!it5.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    initial = (CastMediaInfo) it5.next();
                } while (!Intrinsics.areEqual(initial.getMedia().getUrl(), streamUrl));
            }
            return new VariantChoices(choices, initial);
        }
    }
}
