/*
 * Models a server-configured playback prompt tied to an owner and a task, which offers VIP seconds
 * and member rights every so many episodes up to a display limit. Companion.parse builds a prompt
 * from JSON, checking id formats, ranges and array size, and throws on anything out of bounds; a
 * disabled prompt parses to a stub with an empty task and default values. A prompt then answers
 * which dramas it applies to and yields identity strings (promptId, contentKey, getRecordId) that
 * tell a new prompt apart from one already recorded.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaybackPrompt {
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;
    public final boolean enabled;
    /**
     * An enabled prompt from parse holds 1 to 10000; a disabled stub gets 30 from the mask
     * constructor.
     */
    public final int everyEpisodes;
    /**
     * Holds 0 to 10000 after parsing, and 0 is accepted.
     */
    public final int maxDisplays;
    public final String owner;
    public final MemberRights rights;
    public final String taskId;
    /**
     * Holds 1 to 31622400 for an enabled parsed prompt; it is 0 only in a disabled stub.
     */
    public final long vipSeconds;
    public final long version;
    /**
     * An empty set means the prompt applies to every drama; parse rejects source arrays with more
     * than 100 ids.
     */
    public final Set<String> dramaIds;

    /**
     * A disabled prompt allows no drama. An enabled prompt with no ids allows any drama; otherwise
     * only an exact match in dramaIds is allowed.
     */
    public final boolean allowsDrama(String drama) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drama, "drama");
        if (!this.enabled) {
            return false;
        }
        if (this.dramaIds.isEmpty()) {
            return true;
        }
        return this.dramaIds.contains(drama);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackPrompt)) {
            return false;
        }
        PlaybackPrompt playbackPrompt = (PlaybackPrompt) obj;
        // Compares all nine fields, with dramaIds compared as sets, so the order of ids in the
        // source array does not affect equality.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.owner, playbackPrompt.owner) || !kotlin.jvm.internal.Intrinsics.areEqual(this.taskId, playbackPrompt.taskId) || this.version != playbackPrompt.version || this.enabled != playbackPrompt.enabled || this.everyEpisodes != playbackPrompt.everyEpisodes || this.maxDisplays != playbackPrompt.maxDisplays || this.vipSeconds != playbackPrompt.vipSeconds || !kotlin.jvm.internal.Intrinsics.areEqual(this.rights, playbackPrompt.rights) || !kotlin.jvm.internal.Intrinsics.areEqual(this.dramaIds, playbackPrompt.dramaIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((((((((((((((this.owner.hashCode() * 31) + this.taskId.hashCode()) * 31) + Long.hashCode(this.version)) * 31) + Boolean.hashCode(this.enabled)) * 31) + Integer.hashCode(this.everyEpisodes)) * 31) + Integer.hashCode(this.maxDisplays)) * 31) + Long.hashCode(this.vipSeconds)) * 31) + this.rights.hashCode()) * 31) + this.dramaIds.hashCode();
    }

    @Override
    public String toString() {
        String owner = this.owner;
        String taskId = this.taskId;
        long version = this.version;
        boolean enabled = this.enabled;
        int everyEpisodes = this.everyEpisodes;
        int maxDisplays = this.maxDisplays;
        long vipSeconds = this.vipSeconds;
        MemberRights memberRights = this.rights;
        Set<String> set = this.dramaIds;
        return "PlaybackPrompt(owner=" + owner + ", taskId=" + taskId + ", version=" + version + ", enabled=" + enabled + ", everyEpisodes=" + everyEpisodes + ", maxDisplays=" + maxDisplays + ", vipSeconds=" + vipSeconds + ", rights=" + memberRights + ", dramaIds=" + set + ")";
    }

    public PlaybackPrompt(String owner, String taskId, long version, boolean enabled, int everyEpisodes, int maxDisplays, long vipSeconds, MemberRights rights, Set<String> dramaIds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "owner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskId, "taskId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rights, "rights");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dramaIds, "dramaIds");
        this.owner = owner;
        this.taskId = taskId;
        this.version = version;
        this.enabled = enabled;
        this.everyEpisodes = everyEpisodes;
        this.maxDisplays = maxDisplays;
        this.vipSeconds = vipSeconds;
        this.rights = rights;
        this.dramaIds = dramaIds;
    }

    /** The prompt's task: a new task id is a new prompt. */
    public final String promptId() {
        return this.taskId;
    }

    /** What the prompt offers; a fresh fetch must offer the same before a recorded prompt shows again. */
    public final String contentKey() {
        // Example: version 3 and vipSeconds 86400 give "3:86400:" followed by the rights' string
        // form; taskId is not part of the key.
        return this.version + ":" + this.vipSeconds + ":" + this.rights;
    }

    /** The record the store keeps for this prompt is named by its owner and task. */
    public final String getRecordId() {
        // Two prompts with the same owner and task share a record id even when their version or
        // rights differ.
        return this.owner + ":" + this.taskId;
    }

    public final long getRecordVersion() {
        return this.version;
    }

    /** A shown prompt stays while the server still sends it enabled. */
    public final boolean isValid() {
        return this.enabled;
    }

    public final long getVipSeconds() {
        return this.vipSeconds;
    }

    public final int getEveryEpisodes() {
        return this.everyEpisodes;
    }

    public final int getMaxDisplays() {
        return this.maxDisplays;
    }

    public final MemberRights getRights() {
        return this.rights;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getOwner() {
        return this.owner;
    }

    /**
     * Bits 16 to 256 of mask default everyEpisodes to 30, maxDisplays and vipSeconds to 0, rights
     * to a MemberRights built with mask 15, and dramaIds to an empty set.
     */
    public PlaybackPrompt(String owner, String taskId, long version, boolean enabled, int everyEpisodes, int maxDisplays, long vipSeconds, MemberRights rights, Set dramaIds, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(owner, taskId, version, enabled, (mask & 16) != 0 ? 30 : everyEpisodes, (mask & 32) != 0 ? 0 : maxDisplays, (mask & 64) != 0 ? 0 : vipSeconds, (mask & 128) != 0 ? new MemberRights(false, false, false, false, 15, null) : rights, (mask & 256) != 0 ? kotlin.collections.SetsKt.emptySet() : dramaIds);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final PlaybackPrompt parse(JSONObject v) {
            try {
                int dramaCount;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
                // owner must be 32 lower-case hex characters, or IllegalArgumentException is
                // thrown. A missing key throws JSONException, which is passed through as it is.
                String owner = v.getString("owner");
                kotlin.jvm.internal.Intrinsics.checkNotNull(owner);
                boolean withinLimit = true;
                if (new kotlin.text.Regex("[a-f0-9]{32}").matches(owner)) {
                    // When enabled is false, nothing beyond owner and enabled is read, so a
                    // disabled object may omit every other field.
                    boolean enabled = v.getBoolean("enabled");
                    if (!enabled) {
                        // Mask 496 sets bits 16, 32, 64, 128 and 256, so the zeros and nulls here
                        // are replaced: everyEpisodes becomes 30, maxDisplays and vipSeconds 0,
                        // rights the default, dramaIds empty; taskId stays "" and version 0.
                        return new PlaybackPrompt(owner, "", 0, false, 0, 0, 0, null, null, 496, null);
                    }
                    String taskId = v.getString("task_id");
                    long version = v.getLong("version");
                    int everyEpisodes = v.getInt("every_episodes");
                    int maxDisplays = v.getInt("max_displays");
                    long vipSeconds = v.getLong("vip_seconds");
                    kotlin.jvm.internal.Intrinsics.checkNotNull(taskId);
                    // Every check must pass: taskId is 32 lower-case hex characters, version is
                    // above 0, everyEpisodes is 1 to 10000, maxDisplays is 0 to 10000, vipSeconds
                    // is 1 to 31622400, and placeholder is true. Example: every_episodes 0 or
                    // vip_seconds 31622401 rejects the prompt.
                    if (new kotlin.text.Regex("[a-f0-9]{32}").matches(taskId) && version > 0 && 1 <= everyEpisodes && everyEpisodes < 10001 && maxDisplays >= 0 && maxDisplays < 10001 && 1 <= vipSeconds && vipSeconds < 31622401 && v.getBoolean("placeholder")) {
                        JSONObject rightsJson = v.getJSONObject("rights");
                        // drama_ids is optional; when it is absent or not an array it counts as
                        // zero ids.
                        JSONArray dramaArray = v.optJSONArray("drama_ids");
                        if (dramaArray == null) {
                            dramaCount = 0;
                        } else {
                            dramaCount = dramaArray.length();
                        }
                        // More than 100 ids rejects the whole prompt rather than truncating the
                        // list.
                        if (dramaCount > 100) {
                            withinLimit = false;
                        }
                        if (withinLimit) {
                            // All four rights flags are required booleans; a missing one throws
                            // JSONException.
                            MemberRights rights = new MemberRights(rightsJson.getBoolean("colored_danmaku"), rightsJson.getBoolean("danmaku_font_size"), rightsJson.getBoolean("kaomoji_picker"), rightsJson.getBoolean("member_badge"));
                            // Each index is read into a list and then into a set, so duplicate
                            // drama ids collapse into one.
                            Iterable indices = kotlin.ranges.RangesKt.until(0, dramaArray == null ? 0 : dramaArray.length());
                            ArrayList dramaIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
                            Iterator iterator = indices.iterator();
                            while (iterator.hasNext()) {
                                kotlin.jvm.internal.Intrinsics.checkNotNull(dramaArray);
                                dramaIds.add(dramaArray.getString(((kotlin.collections.IntIterator) iterator).nextInt()));
                            }
                            // enabled is always true at this point, because false returned
                            // earlier.
                            return new PlaybackPrompt(owner, taskId, version, enabled, everyEpisodes, maxDisplays, vipSeconds, rights, kotlin.collections.CollectionsKt.toSet(dramaIds));
                        }
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                throw new IllegalArgumentException("Failed requirement.".toString());
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
