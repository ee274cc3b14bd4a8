/*
 * Holds one show as an immutable value, built from a JSON object by the shared Companion factory's
 * fromJson and compared by value across all eight fields. Fixed data such as title, cover and
 * episode count are fields, while looser data lives in the metadata JSONObject. getSeasonNumber,
 * getTags and getBadges read that metadata on each call. fromJson takes metadata from an override
 * or from the input's own "metadata" object, then layers top-level badges and the channel and
 * category keys over it. copy and copy$default build new instances and leave the original's fields
 * as they were.
 */
package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Show {
    /**
     * Single stateless factory instance through which all parsing goes.
     */
    public static final ShowFactory Companion = new ShowFactory(null);
    public final String id;
    public final String title;
    public final String summary;
    public final String cover;
    public final int episodeCount;
    public final boolean finished;
    /**
     * Stored as given and exposed as a mutable JSONObject. copy hands the same object on, so a put
     * through one Show is seen by its copies.
     */
    public final JSONObject metadata;
    public final String playEpisode;

    /**
     * Every reference argument is null-checked through Intrinsics before any field is set, and the
     * other constructor delegates here, so no Show holds a null field.
     */
    public Show(String id, String title, String summary, String cover, int episodeCount, boolean finished, JSONObject metadata, String playEpisode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "summary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cover, "cover");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playEpisode, "playEpisode");
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.cover = cover;
        this.episodeCount = episodeCount;
        this.finished = finished;
        this.metadata = metadata;
        this.playEpisode = playEpisode;
    }

    // Defaults playEpisode to "" when bit 0x80 of the mask is set.
    public Show(String id, String title, String summary, String cover, int episodeCount, boolean finished, JSONObject metadata, String playEpisode, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(id, title, summary, cover, episodeCount, finished, metadata, (defaults & 0x80) != 0 ? "" : playEpisode);
    }

    // Each set bit in the mask keeps the corresponding field of the given show.
    public static Show copy$default(Show show, String id, String title, String summary, String cover, int episodeCount, boolean finished, JSONObject metadata, String playEpisode, int defaults, Object unused) {
        // Example: mask 0x7F with "ep2" as playEpisode returns a copy that differs only in
        // playEpisode. The seven kept arguments may even be null, since the show's values replace
        // them before copy checks them.
        return show.copy((defaults & 1) != 0 ? show.id : id, (defaults & 2) != 0 ? show.title : title, (defaults & 4) != 0 ? show.summary : summary,
                (defaults & 8) != 0 ? show.cover : cover, (defaults & 0x10) != 0 ? show.episodeCount : episodeCount, (defaults & 0x20) != 0 ? show.finished : finished,
                (defaults & 0x40) != 0 ? show.metadata : metadata, (defaults & 0x80) != 0 ? show.playEpisode : playEpisode);
    }

    /**
     * Repeats the constructor's null checks and builds a fresh Show; metadata is passed by
     * reference, not cloned.
     */
    public final Show copy(String id, String title, String summary, String cover, int episodeCount, boolean finished, JSONObject metadata, String playEpisode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "summary");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cover, "cover");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(metadata, "metadata");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playEpisode, "playEpisode");
        return new Show(id, title, summary, cover, episodeCount, finished, metadata, playEpisode);
    }

    @Override
    public String toString() {
        String id = this.id;
        String title = this.title;
        String summary = this.summary;
        String cover = this.cover;
        int episodeCount = this.episodeCount;
        boolean finished = this.finished;
        JSONObject metadata = this.metadata;
        String playEpisode = this.playEpisode;
        // episodeCount is printed under the label "total", and metadata through
        // JSONObject.toString.
        return "Show(id=" + id + ", title=" + title + ", summary=" + summary + ", cover=" + cover + ", total=" + episodeCount + ", finished=" + finished + ", metadata=" + metadata + ", playEpisode=" + playEpisode + ")";
    }

    @Override
    public int hashCode() {
        // Folds the eight field hashes in declaration order with multiplier 31, covering the same
        // fields equals compares so equal shows hash alike.
        return ((((((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.summary.hashCode()) * 31 + this.cover.hashCode()) * 31
                + Integer.hashCode(this.episodeCount)) * 31 + Boolean.hashCode(this.finished)) * 31 + this.metadata.hashCode()) * 31 + this.playEpisode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Compares fields in declaration order and returns false at the first mismatch; metadata
        // is compared with JSONObject's own equals.
        if (this == other) {
            return true;
        } else if (!(other instanceof Show)) {
            return false;
        } else {
            Show show = (Show)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, show.id)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, show.title)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.summary, show.summary)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cover, show.cover)) {
                return false;
            } else if (this.episodeCount != show.episodeCount) {
                return false;
            } else if (this.finished != show.finished) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.metadata, show.metadata)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.playEpisode, show.playEpisode);
            }
        }
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getCover() {
        return this.cover;
    }

    public final int getEpisodeCount() {
        return this.episodeCount;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final JSONObject getMetadata() {
        return this.metadata;
    }

    public final String getPlayEpisode() {
        return this.playEpisode;
    }

    public final int getSeasonNumber() {
        // optInt yields 0 when "season_number" is absent or cannot be read as a number.
        return this.metadata.optInt("season_number");
    }

    public final List<String> getTags() {
        // Each tag object's "name" is read with optString, which gives "" when absent. Blank names
        // therefore stay in the list, unlike in getBadges, and the order follows the array.
        Iterable tagObjects = ApiMappers.toJsonObjectList(this.metadata.optJSONArray("tags"));
        ArrayList names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tagObjects, 10));
        for (JSONObject tag : (Iterable<JSONObject>) tagObjects) {
            names.add(tag.optString("name"));
        }
        return names;
    }

    public final List<String> getBadges() {
        List badges;
        // A missing or non-array "badges" value falls through to the empty list below.
        JSONArray array = this.metadata.optJSONArray("badges");
        if (array != null) {
            Iterable indices = kotlin.ranges.RangesKt.until(0, array.length());
            ArrayList values = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();

            while (iterator.hasNext()) {
                // Reads every index as a string, so number entries appear as their text form.
                values.add(array.optString(((kotlin.collections.IntIterator) iterator).nextInt()));
            }

            Collection nonBlank = new ArrayList<>();

            for (Object value : values) {
                String badge = (String) value;
                kotlin.jvm.internal.Intrinsics.checkNotNull(badge);
                // Drops entries that are empty or only whitespace.
                if (!kotlin.text.StringsKt.isBlank(badge)) {
                    nonBlank.add(value);
                }
            }

            // distinct keeps the first of each repeat, so ["HD", " ", "HD", "new"] ends as ["HD",
            // "new"].
            badges = kotlin.collections.CollectionsKt.distinct(nonBlank);
            if (badges != null) {
                return badges;
            }
        }

        badges = kotlin.collections.CollectionsKt.emptyList();
        return badges;
    }

    /**
     * Stateless; the marker constructor ignores its argument and delegates to the no-arg one.
     */
    public static final class ShowFactory {
        public ShowFactory() {}

        public ShowFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Bit 2 of the mask drops the metadata override.
        public static Show fromJson$default(ShowFactory factory, JSONObject json, JSONObject metadataOverride, int defaults, Object unused) {
            return factory.fromJson(json, (defaults & 2) != 0 ? null : metadataOverride);
        }

        /**
         * Only "id" is required, and getString throws when it is absent. Any exception raised in
         * the body is rethrown unchanged through rethrowUnchecked.
         */
        public final Show fromJson(JSONObject json, JSONObject metadataOverride) {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
                String id = json.getString("id");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                // The other scalar fields fall back to "" for strings and to 0 or false for the
                // count and flag.
                String title = json.optString("title");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                String summary = json.optString("summary");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(summary, "optString(...)");
                String cover = json.optString("cover_url");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cover, "optString(...)");
                int episodeCount = json.optInt("episode_count");
                boolean finished = json.optBoolean("finished");
                // Metadata base precedence: the non-null override, else the input's "metadata"
                // object, else a new empty object.
                JSONObject base = metadataOverride;
                if (metadataOverride == null) {
                    base = json.optJSONObject("metadata");
                    if (base == null) {
                        base = new JSONObject();
                    }
                }

                // Reparsing the serialized base gives an independent copy, so the puts below do
                // not alter the override or the input JSON.
                JSONObject metadata = new JSONObject(base.toString());
                // A top-level "badges" key in the input replaces whatever badges the base metadata
                // held.
                if (json.has("badges")) {
                    metadata.put("badges", json.optJSONArray("badges"));
                }

                for (String key : (List<String>) kotlin.collections.CollectionsKt.listOf(new String[]{
                        "channel_id",
                        "channel_slug",
                        "category"
                })) {
                    String value = json.optString(key);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    // Blank values and the literal text "null" are skipped, so the base metadata
                    // keeps its own value for that key. For example, category "null" leaves an
                    // existing metadata category in place.
                    if (kotlin.text.StringsKt.isBlank(value) || kotlin.jvm.internal.Intrinsics.areEqual(value, "null")) {
                        value = null;
                    }

                    if (value != null) {
                        metadata.put(key, value);
                    }
                }

                // An absent play_episode_id gives "", which becomes the Show's playEpisode.
                String playEpisodeId = json.optString("play_episode_id");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playEpisodeId, "optString(...)");
                return new Show(id, title, summary, cover, episodeCount, finished, metadata, playEpisodeId);
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
