/*
 * Immutable value describing one feedback thread: its text, the title, episode and line it points
 * at, a status and reply, timestamps, counters and a reply flag. New variants are made through
 * copy, or through copy$default, which fills each masked argument from an existing record, and
 * both pass through the constructor's null checks. Equality, hashing and toString cover all
 * nineteen fields, so two records that differ in any one of them, even a timestamp or counter, are
 * unequal.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeFeedbackRecord {
    /**
     * Each String field is non-null once construction succeeds, so equals and hashCode can call
     * into them without null guards.
     */
    public final String id;
    public final String kind;
    public final String content;
    public final String titleId;
    public final String titleName;
    public final String episodeId;
    public final String episodeTitle;
    public final String lineId;
    public final String status;
    public final String reply;
    /**
     * createdAt, updatedAt, handledAt and lastMessageAt are longs stored exactly as passed;
     * nothing in this class relates them or checks their order.
     */
    public final long createdAt;
    public final long updatedAt;
    public final long handledAt;
    /**
     * unreadCount and messageCount are stored unchecked, so negative values pass through
     * unchanged.
     */
    public final int unreadCount;
    public final String lastMessage;
    public final String lastSender;
    public final long lastMessageAt;
    public final int messageCount;
    /**
     * canReply is only stored and reported by isCanReply; nothing in this class derives it from
     * status or the counters.
     */
    public final boolean canReply;

    /**
     * The twelve String parameters are checked in declaration order, and the first null one makes
     * checkNotNullParameter throw with that parameter's name before any field is assigned.
     */
    public AnimeFeedbackRecord(String id, String kind, String content, String titleId, String titleName, String episodeId, String episodeTitle, String lineId, String status, String reply, long createdAt, long updatedAt, long handledAt, int unreadCount, String lastMessage, String lastSender, long lastMessageAt, int messageCount, boolean canReply) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(titleId, "titleId");
        Intrinsics.checkNotNullParameter(titleName, "titleName");
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        Intrinsics.checkNotNullParameter(episodeTitle, "episodeTitle");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reply, "reply");
        Intrinsics.checkNotNullParameter(lastMessage, "lastMessage");
        Intrinsics.checkNotNullParameter(lastSender, "lastSender");
        this.id = id;
        this.kind = kind;
        this.content = content;
        this.titleId = titleId;
        this.titleName = titleName;
        this.episodeId = episodeId;
        this.episodeTitle = episodeTitle;
        this.lineId = lineId;
        this.status = status;
        this.reply = reply;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.handledAt = handledAt;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.lastSender = lastSender;
        this.lastMessageAt = lastMessageAt;
        this.messageCount = messageCount;
        this.canReply = canReply;
    }

    /** Calls {@link #copy}, taking the field of {@code record} for every argument whose bit is set in {@code mask}. */
    public static AnimeFeedbackRecord copy$default(AnimeFeedbackRecord record, String id, String kind, String content, String titleId, String titleName, String episodeId, String episodeTitle, String lineId, String status, String reply, long createdAt, long updatedAt, long handledAt, int unreadCount, String lastMessage, String lastSender, long lastMessageAt, int messageCount, boolean canReply, int mask, Object marker) {
        // Example: to change only status, pass mask 0x7FEFF, which is every bit from 0x1 to
        // 0x40000 except 0x100, so eighteen fields come from record and status comes from the
        // argument; mask 0x7FFFF yields a record equal to the original.
        return record.copy((mask & 1) != 0 ? record.id : id, (mask & 2) != 0 ? record.kind : kind, (mask & 4) != 0 ? record.content : content, (mask & 8) != 0 ? record.titleId : titleId, (mask & 0x10) != 0 ? record.titleName : titleName, (mask & 0x20) != 0 ? record.episodeId : episodeId, (mask & 0x40) != 0 ? record.episodeTitle : episodeTitle, (mask & 0x80) != 0 ? record.lineId : lineId, (mask & 0x100) != 0 ? record.status : status, (mask & 0x200) != 0 ? record.reply : reply, (mask & 0x400) != 0 ? record.createdAt : createdAt, (mask & 0x800) != 0 ? record.updatedAt : updatedAt, (mask & 0x1000) != 0 ? record.handledAt : handledAt, (mask & 0x2000) != 0 ? record.unreadCount : unreadCount, (mask & 0x4000) != 0 ? record.lastMessage : lastMessage, (mask & 0x8000) != 0 ? record.lastSender : lastSender, (mask & 0x10000) != 0 ? record.lastMessageAt : lastMessageAt, (mask & 0x20000) != 0 ? record.messageCount : messageCount, (mask & 0x40000) != 0 ? record.canReply : canReply);
    }

    /**
     * Reads nothing from the receiver: every value comes from the arguments and goes through the
     * constructor, so the same null checks apply to replacement strings.
     */
    public final AnimeFeedbackRecord copy(String id, String kind, String content, String titleId, String titleName, String episodeId, String episodeTitle, String lineId, String status, String reply, long createdAt, long updatedAt, long handledAt, int unreadCount, String lastMessage, String lastSender, long lastMessageAt, int messageCount, boolean canReply) {
        return new AnimeFeedbackRecord(id, kind, content, titleId, titleName, episodeId, episodeTitle, lineId, status, reply, createdAt, updatedAt, handledAt, unreadCount, lastMessage, lastSender, lastMessageAt, messageCount, canReply);
    }

    public final boolean isCanReply() {
        return this.canReply;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeFeedbackRecord)) {
            return false;
        }
        AnimeFeedbackRecord that = (AnimeFeedbackRecord) other;
        // Strings are compared with areEqual and primitives with ==, so timestamps must match to
        // the exact unit and a record is equal to another only when all nineteen fields agree.
        return Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.kind, that.kind) && Intrinsics.areEqual(this.content, that.content) && Intrinsics.areEqual(this.titleId, that.titleId) && Intrinsics.areEqual(this.titleName, that.titleName) && Intrinsics.areEqual(this.episodeId, that.episodeId) && Intrinsics.areEqual(this.episodeTitle, that.episodeTitle) && Intrinsics.areEqual(this.lineId, that.lineId) && Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.reply, that.reply) && this.createdAt == that.createdAt && this.updatedAt == that.updatedAt && this.handledAt == that.handledAt && this.unreadCount == that.unreadCount && Intrinsics.areEqual(this.lastMessage, that.lastMessage) && Intrinsics.areEqual(this.lastSender, that.lastSender) && this.lastMessageAt == that.lastMessageAt && this.messageCount == that.messageCount && this.canReply == that.canReply;
    }

    public final String getEpisodeTitle() {
        return this.episodeTitle;
    }

    public final long getHandledAt() {
        return this.handledAt;
    }

    public final String getId() {
        return this.id;
    }

    public int hashCode() {
        // Multiplies the running value by 31 before adding each field's hash in declaration order;
        // the int arithmetic wraps on overflow, which is harmless for a hash, and the field set
        // matches equals.
        return (((((((((((((((((((((((((((((((((((this.id.hashCode() * 31) + this.kind.hashCode()) * 31) + this.content.hashCode()) * 31) + this.titleId.hashCode()) * 31) + this.titleName.hashCode()) * 31) + this.episodeId.hashCode()) * 31) + this.episodeTitle.hashCode()) * 31) + this.lineId.hashCode()) * 31) + this.status.hashCode()) * 31) + this.reply.hashCode()) * 31) + Long.hashCode(this.createdAt)) * 31) + Long.hashCode(this.updatedAt)) * 31) + Long.hashCode(this.handledAt)) * 31) + Integer.hashCode(this.unreadCount)) * 31) + this.lastMessage.hashCode()) * 31) + this.lastSender.hashCode()) * 31) + Long.hashCode(this.lastMessageAt)) * 31) + Integer.hashCode(this.messageCount)) * 31) + Boolean.hashCode(this.canReply);
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final long getLastMessageAt() {
        return this.lastMessageAt;
    }

    public final String getLastSender() {
        return this.lastSender;
    }

    public final int getMessageCount() {
        return this.messageCount;
    }

    public final String getReply() {
        return this.reply;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitleName() {
        return this.titleName;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public String toString() {
        String id = this.id;
        String kind = this.kind;
        String content = this.content;
        String titleId = this.titleId;
        String titleName = this.titleName;
        String episodeId = this.episodeId;
        String episodeTitle = this.episodeTitle;
        String lineId = this.lineId;
        String status = this.status;
        String reply = this.reply;
        long createdAt = this.createdAt;
        long updatedAt = this.updatedAt;
        long handledAt = this.handledAt;
        int unreadCount = this.unreadCount;
        String lastMessage = this.lastMessage;
        String lastSender = this.lastSender;
        long lastMessageAt = this.lastMessageAt;
        int messageCount = this.messageCount;
        boolean canReply = this.canReply;
        // Embeds every field verbatim, including the full content, reply and lastMessage text, so
        // long messages make the string long.
        return "AnimeFeedbackRecord(id=" + id + ", kind=" + kind + ", content=" + content + ", titleId=" + titleId + ", titleName=" + titleName + ", episodeId=" + episodeId + ", episodeTitle=" + episodeTitle + ", lineId=" + lineId + ", status=" + status + ", reply=" + reply + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", handledAt=" + handledAt + ", unreadCount=" + unreadCount + ", lastMessage=" + lastMessage + ", lastSender=" + lastSender + ", lastMessageAt=" + lastMessageAt + ", messageCount=" + messageCount + ", canReply=" + canReply + ")";
    }
}
