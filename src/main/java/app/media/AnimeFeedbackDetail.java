/*
 * Immutable value that pairs a feedback record with its message list and an unread total. The
 * constructor rejects a null item or null messages. equals, hashCode and toString all cover the
 * three fields, so two details are equal only when the record, every message in order and the
 * total all match.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeFeedbackDetail {
    public final AnimeFeedbackRecord item;
    public final List<AnimeFeedbackMessage> messages;
    /**
     * Stored as given and never checked against messages; it can be negative or differ from the
     * list size.
     */
    public final int unreadTotal;

    public AnimeFeedbackDetail(AnimeFeedbackRecord item, List<AnimeFeedbackMessage> messages, int unreadTotal) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.item = item;
        // The list is stored by reference, so equality and hash follow any later change to that
        // list.
        this.messages = messages;
        this.unreadTotal = unreadTotal;
    }

    public final AnimeFeedbackRecord getItem() {
        return this.item;
    }

    public final List<AnimeFeedbackMessage> getMessages() {
        return this.messages;
    }

    public final int getUnreadTotal() {
        return this.unreadTotal;
    }

    @Override
    public String toString() {
        return "AnimeFeedbackDetail(item=" + this.item + ", messages=" + this.messages + ", unreadTotal=" + this.unreadTotal + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order.
        int result = this.item.hashCode();
        result = 31 * result + this.messages.hashCode();
        result = 31 * result + Integer.hashCode(this.unreadTotal);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AnimeFeedbackDetail)) return false;
        AnimeFeedbackDetail o = (AnimeFeedbackDetail) other;
        if (!Intrinsics.areEqual(this.item, o.item)) return false;
        if (!Intrinsics.areEqual(this.messages, o.messages)) return false;
        if (this.unreadTotal != o.unreadTotal) return false;
        return true;
    }
}
