/*
 * Builds the home-feed request path from a fixed base holding page, a page size of 6, channel and
 * seed, followed by repeated exclude, feedback, interest and recent parameters. Each value goes
 * through encode. appendParams adds parameters one at a time while a shared length budget allows,
 * so groups appended earlier get first claim on the space.
 */
package app.media;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class HomeUrlBuilder {
    public static final String buildHomePath(int page, String channel, String seed, Map interests, Set excluded, Map feedback, Map recent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seed, "seed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interests, "interests");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(excluded, "excluded");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedback, "feedback");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recent, "recent");
        String str = ("/api/v1/home?page=" + page + "&page_size=6&channel_id=" + encode(channel)) + "&seed=" + encode(seed);
        // The cap here covers only the base part; appendParams limits the appended parameters
        // separately.
        if (str.length() > 256) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        StringBuilder sb = new StringBuilder();
        appendParams(sb, "exclude", kotlin.collections.CollectionsKt.take(excluded, 100));
        // Map entries become key:value strings, taken in the map's iteration order up to each
        // group's limit: 100 excluded, 30 feedback, 30 interests, 100 recent.
        Iterable feedbackEntries = kotlin.collections.CollectionsKt.take(feedback.entrySet(), 30);
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(feedbackEntries, 10));
        Iterator it = feedbackEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            arrayList.add(entry.getKey() + ":" + entry.getValue());
        }
        appendParams(sb, "feedback", arrayList);
        Iterable interestEntries = kotlin.collections.CollectionsKt.take(interests.entrySet(), 30);
        Collection arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(interestEntries, 10));
        Iterator it2 = interestEntries.iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            arrayList2.add(entry2.getKey() + ":" + entry2.getValue());
        }
        appendParams(sb, "interest", arrayList2);
        Iterable recentEntries = kotlin.collections.CollectionsKt.take(recent.entrySet(), 100);
        Collection arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recentEntries, 10));
        Iterator it3 = recentEntries.iterator();
        while (it3.hasNext()) {
            Map.Entry entry3 = (Map.Entry) it3.next();
            arrayList3.add(entry3.getKey() + ":" + entry3.getValue());
        }
        appendParams(sb, "recent", arrayList3);
        return str + ((Object) sb);
    }

    // Parameters that would push the query past the length cap are skipped.
    public static final void appendParams(StringBuilder sb, String str, Iterable iterable) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String str2 = "&" + str + "=" + encode((String) it.next());
            // The budget counts only the appended parameters, not the base path. A value that does
            // not fit is skipped, and later, shorter ones may still be added.
            if (sb.length() + str2.length() <= 5882) {
                sb.append(str2);
            }
        }
    }

    public static final String encode(String str) {
        try {
            String strEncode = URLEncoder.encode(str, "UTF-8");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strEncode, "encode(...)");
            // URLEncoder uses form encoding, where a space becomes +, and swapping + for %20 gives
            // path-style spaces: "a b" becomes "a+b", then "a%20b". A literal plus was already
            // turned into %2B, so the swap leaves it alone.
            return kotlin.text.StringsKt.replace(strEncode, "+", "%20", false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any caught throwable unchanged without declaring it, so the checked encoding
     * exception can escape.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
