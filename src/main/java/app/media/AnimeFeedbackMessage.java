/*
 * Immutable value for one message in a feedback thread: its id, the id of the feedback it belongs
 * to, the sender's role, the body text and the creation time. The constructor null-checks the four
 * strings; createdAt accepts any long. Equality spans all five fields, so two messages with the
 * same id but different bodies are not equal.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeFeedbackMessage {
    public final String id;
    /**
     * Has no getter here; inside this class it is read only by equals, hashCode and toString.
     */
    public final String feedbackId;
    /**
     * Accepted as any non-null string; no set of allowed roles is checked.
     */
    public final String senderRole;
    public final String body;
    /**
     * Any long is accepted, including zero or negative values.
     */
    public final long createdAt;

    public AnimeFeedbackMessage(String id, String feedbackId, String senderRole, String body, long createdAt) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(feedbackId, "feedbackId");
        Intrinsics.checkNotNullParameter(senderRole, "senderRole");
        Intrinsics.checkNotNullParameter(body, "body");

        this.id = id;
        this.feedbackId = feedbackId;
        this.senderRole = senderRole;
        this.body = body;
        this.createdAt = createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSenderRole() {
        return this.senderRole;
    }

    public final String getBody() {
        return this.body;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String toString() {
        // The string form includes the full body text.
        return "AnimeFeedbackMessage(id=" + this.id + ", feedbackId=" + this.feedbackId + ", senderRole=" + this.senderRole + ", body=" + this.body + ", createdAt=" + this.createdAt + ")";
    }

    @Override
    public int hashCode() {
        // Mirrors the fields that equals compares, so equal messages always share a hash.
        int result = this.id.hashCode();
        result = 31 * result + this.feedbackId.hashCode();
        result = 31 * result + this.senderRole.hashCode();
        result = 31 * result + this.body.hashCode();
        result = 31 * result + Long.hashCode(this.createdAt);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnimeFeedbackMessage)) return false;
        AnimeFeedbackMessage o = (AnimeFeedbackMessage) other;
        if (!Intrinsics.areEqual(this.id, o.id)) return false;
        if (!Intrinsics.areEqual(this.feedbackId, o.feedbackId)) return false;
        if (!Intrinsics.areEqual(this.senderRole, o.senderRole)) return false;
        if (!Intrinsics.areEqual(this.body, o.body)) return false;
        if (this.createdAt != o.createdAt) return false;
        return true;
    }
}
