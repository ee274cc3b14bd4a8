/*
 * Pairs a StreamInfo with descriptive texts for casting. It builds a display label from whichever
 * texts are non-blank. It also tells whether two entries describe the same media by comparing all
 * texts and the stream MIME type.
 */
package upnp;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CastMediaInfo {
    public final String codec;
    public final String description;
    public final StreamInfo media;
    public final String name;

    public CastMediaInfo(StreamInfo media, String description, String name, String codec) {
        this.media = media;
        this.description = description;
        this.name = name;
        this.codec = codec;
    }

    public final StreamInfo getMedia() {
        return this.media;
    }

    public final String getDisplayLabel() {
        // Order is description, name, codec; example: "Movie", "" and "H264" give "Movie H264",
        // with no truncation since the limit is -1.
        Iterable parts = CollectionsKt.listOf(this.description, this.name, this.codec);
        Collection nonBlank = new ArrayList();
        for (Object next : parts) {
            String it = (String) next;
            if (!StringsKt.isBlank(it)) {
                nonBlank.add(next);
            }
        }
        return CollectionsKt.joinToString(CollectionsKt.toList(nonBlank), " ", "", "", -1, "...", null);
    }

    public final boolean isSameMedia(CastMediaInfo other) {
        // An entry whose three texts are all blank never matches, not even itself; stream URLs are
        // not compared, only MIME types.
        return !StringsKt.isBlank(getDisplayLabel()) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.codec, other.codec) && Intrinsics.areEqual(this.media.getMimeType(), other.media.getMimeType());
    }
}
