/*
 * Immutable pair of a feedback record and a feedback message, both required to be non-null. equals
 * and hashCode cover both fields, item first: hashCode is item's hash times 31 plus message's
 * hash.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackReplyResult {
    private final AnimeFeedbackRecord item;
    private final AnimeFeedbackMessage message;

    public FeedbackReplyResult(AnimeFeedbackRecord item, AnimeFeedbackMessage message) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(message, "message");
        this.item = item;
        this.message = message;
    }

    public final AnimeFeedbackRecord item() {
        return this.item;
    }

    public final AnimeFeedbackMessage message() {
        return this.message;
    }

    public String toString() {
        AnimeFeedbackRecord animeFeedbackRecord = this.item;
        AnimeFeedbackMessage animeFeedbackMessage = this.message;
        // The text begins with the AnimeFeedbackReplyResult label rather than this class's simple
        // name, so log searches must use that label.
        return "AnimeFeedbackReplyResult(item=" + animeFeedbackRecord + ", message=" + animeFeedbackMessage + ")";
    }

    public int hashCode() {
        int n = this.item.hashCode();
        return n * 31 + this.message.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only another FeedbackReplyResult can be equal. Null and other types fall through to
        // false.
        if (object instanceof FeedbackReplyResult) {
            FeedbackReplyResult feedbackReplyResult = (FeedbackReplyResult)object;
            if (!Intrinsics.areEqual(this.item, feedbackReplyResult.item)) return false;
            if (!Intrinsics.areEqual(this.message, feedbackReplyResult.message)) return false;
            return true;
        }
        return false;
    }
}
