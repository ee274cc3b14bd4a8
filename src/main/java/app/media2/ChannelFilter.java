/*
 * Static helpers that inspect and patch the channel fields of a show's JSON metadata.
 * hasValidChannel decides whether a show has a usable channel id or slug, and otherwise checks its
 * category against a fixed set. mergeMissingFields copies usable channel fields from one metadata
 * object into another. withChannelSlug fills in a show's slug from browse channels matched by id.
 * The first two treat a blank value or the text null as absent.
 */
package app.media2;

import app.media.BrowseChannel;
import app.media.Show;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public abstract class ChannelFilter {
    /**
     * The keys that mergeMissingFields copies, in this order.
     */
    public static final List<String> channelKeys = CollectionsKt.listOf("channel_id", "channel_slug", "category");

    /**
     * Returns true as soon as channel_id, then channel_slug, holds a value that is neither blank
     * nor the text null, which is how optString renders a JSON null.
     */
    public static final boolean hasValidChannel(Show show) {
        Intrinsics.checkNotNullParameter(show, "<this>");
        List keys = CollectionsKt.listOf("channel_id", "channel_slug");
        if (keys == null || !keys.isEmpty()) {
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String opt = show.getMetadata().optString(key);
                Intrinsics.checkNotNullExpressionValue(opt, "optString(...)");
                if (!StringsKt.isBlank(opt) && !Intrinsics.areEqual(opt, "null")) {
                    return true;
                }
            }
        }
        // without a channel, fall back to the category
        Set categories = SetsKt.setOf("1", "real", "human", "live-action", "comic", "comics", "");
        // Reached only when neither channel key is usable. Locale.ROOT keeps the lowercasing
        // independent of the device locale; for example Comics becomes comics and matches, while
        // Anime becomes anime and does not.
        String category = show.getMetadata().optString("category");
        Intrinsics.checkNotNullExpressionValue(category, "optString(...)");
        String lowerCategory = category.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCategory, "toLowerCase(...)");
        return categories.contains(lowerCategory);
    }

    /**
     * Overwrites any target value that differs from a usable source value, not only a missing one,
     * and returns whether target changed. For example, target channel_id a and source b leave b in
     * target and return true, while a blank source category leaves target's category as it was.
     */
    public static final boolean mergeMissingFields(JSONObject target, JSONObject source) throws JSONException {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(source, "source");
        boolean changed = false;
        for (String key : channelKeys) {
            String str = source.optString(key);
            Intrinsics.checkNotNullExpressionValue(str, "optString(...)");
            String str2 = StringsKt.isBlank(str) ? null : str;
            String value = (str2 == null || Intrinsics.areEqual(str2, "null")) ? null : str2;
            if (value != null && !Intrinsics.areEqual(target.optString(key), value)) {
                target.put(key, value);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Returns the same show instance when no channel id matches, the matched slug is blank, or the
     * show already has that slug; otherwise returns a copy built from updated metadata.
     */
    public static final Show withChannelSlug(Show show, List<BrowseChannel> channels) {
        Object match;
        Show metadata;
        Intrinsics.checkNotNullParameter(show, "<this>");
        Intrinsics.checkNotNullParameter(channels, "channels");
        Iterator it = channels.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object element = it.next();
            BrowseChannel candidate = (BrowseChannel) element;
            String opt = show.getMetadata().optString("channel_id");
            Intrinsics.checkNotNullExpressionValue(opt, "optString(...)");
            if (Intrinsics.areEqual(candidate.getChannelId(), opt)) {
                match = element;
                break;
            }
        }
        BrowseChannel channel = (BrowseChannel) match;
        if (channel == null) {
            metadata = show;
        } else if (StringsKt.isBlank(channel.getSlug()) || Intrinsics.areEqual(show.getMetadata().optString("channel_slug"), channel.getSlug())) {
            metadata = show;
        } else {
            try {
                // Reparsing the serialized metadata yields a separate object, so putting the slug
                // leaves the original show's metadata unchanged.
                JSONObject copy = new JSONObject(show.getMetadata().toString());
                JSONObject updated = copy.put("channel_slug", channel.getSlug());
                Intrinsics.checkNotNullExpressionValue(updated, "put(...)");
                metadata = Show.copy$default(show, null, null, null, null, 0, false, updated, null, 191, null);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        return metadata;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception passes
        // through unwrapped; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
