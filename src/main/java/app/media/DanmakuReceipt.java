/*
 * Validated result of a submission: a receipt id, a moderation status and an optional published
 * item. The constructor throws IllegalArgumentException unless the id is 32 lowercase hex
 * characters, the status is one of six fixed values, and any attached item is visible and carries
 * the same id. Companion.parse reads these from JSON, checks that the item's episode matches the
 * requested one, and then calls the constructor.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuReceipt {
    /**
     * Static holder for parse.
     */
    public static final Companion factory = new Companion(null);
    public final String id;
    public final String status;
    public final DanmakuItem item;

    public DanmakuReceipt(String id, String status, DanmakuItem item) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");

        this.id = id;
        this.status = status;
        this.item = item;

        // The regex must match the whole id, so uppercase hex, 31 characters or 33 characters all
        // fail.
        if (!new kotlin.text.Regex("[a-f0-9]{32}").matches(id)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Comparison is exact and case-sensitive, so "Visible" is rejected.
        if (!kotlin.collections.SetsKt.setOf(new String[]{"pending", "visible", "rejected", "hidden", "deleted", "withdrawn"}).contains(status)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A null item is allowed with any status, including "visible"; a non-null item needs both
        // status "visible" and an equal id.
        if (item != null && (!Intrinsics.areEqual(status, "visible") || !Intrinsics.areEqual(item.getId(), id))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final String getStatus() {
        return this.status;
    }

    public final DanmakuItem getItem() {
        return this.item;
    }

    @Override
    public String toString() {
        return "DanmakuReceipt(id=" + this.id + ", status=" + this.status + ", item=" + this.item + ")";
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.status.hashCode();
        result = 31 * result + (this.item == null ? 0 : this.item.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DanmakuReceipt)) return false;
        DanmakuReceipt o = (DanmakuReceipt) other;
        if (!Intrinsics.areEqual(this.id, o.id)) return false;
        if (!Intrinsics.areEqual(this.status, o.status)) return false;
        if (!Intrinsics.areEqual(this.item, o.item)) return false;
        return true;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws JSONException when "id" is missing. A missing "status" defaults to "pending", and
         * an unknown status fails in the constructor.
         */
        public final DanmakuReceipt parse(JSONObject value, String episodeId) throws JSONException {
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(episodeId, "episodeId");

            String id = value.getString("id");
            String status = value.optString("status", "pending");
            // Null when "item" is absent or is not an object, which yields a receipt without an
            // item.
            JSONObject itemJson = value.optJSONObject("item");

            DanmakuItem safeItem = null;
            if (itemJson != null) {
                safeItem = DanmakuItem.Companion.fromJson(itemJson);
            }
            // An attached item must belong to the requested episode
            if (safeItem != null && !Intrinsics.areEqual(itemJson.getString("episode_id"), episodeId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            Intrinsics.checkNotNull(id);
            Intrinsics.checkNotNull(status);
            return new DanmakuReceipt(id, status, safeItem);
        }
    }
}
