package app.ui;

import java.util.Objects;

import app.account.Strings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A player error state for display, as ErrorHandler2 maps it: the kind, the title and detail,
 * their short forms for compact layouts, the action (retry button) text with its hint, whether a
 * retry is offered, and for restrictions the end time and whether it was set by hand. A fatal
 * state (a corrupted offline file) is not retried.
 */
public final class TrackInfo {
    public final UiErrorType kind;
    public final String title;
    public final String detail;
    public final String compactTitle;
    public final String compactDetail;
    public final String action;
    public final String actionDetail;
    public final boolean retryable;
    public final Long until;
    public final boolean manual;
    public final boolean fatal;

    public TrackInfo(UiErrorType kind, String title, String detail, String compactTitle, String compactDetail, String action, String actionDetail, boolean retryable, Long until, boolean manual, boolean fatal) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.kind = kind;
        this.title = title;
        this.detail = detail;
        this.compactTitle = compactTitle;
        this.compactDetail = compactDetail;
        this.action = action;
        this.actionDetail = actionDetail;
        this.retryable = retryable;
        this.until = until;
        this.manual = manual;
        this.fatal = fatal;
    }

    /**
     * Each set mask bit takes the default instead of the argument: 8 compactTitle (the title),
     * 16 compactDetail (the detail), 32 action (the "retry" text), 64 actionDetail (none), 128
     * retryable (true), 256 until (null), 512 manual (false), 1024 fatal (false).
     */
    public TrackInfo(UiErrorType kind, String title, String detail, String compactTitle, String compactDetail, String action, String actionDetail, boolean retryable, Long until, boolean manual, boolean fatal, int mask, DefaultConstructorMarker marker) {
        this(kind, title, detail, (mask & 8) != 0 ? title : compactTitle, (mask & 16) != 0 ? detail : compactDetail, (mask & 32) != 0 ? Strings.text("retry") : action, (mask & 64) != 0 ? "" : actionDetail, (mask & 128) != 0 || retryable, (mask & 256) != 0 ? null : until, (mask & 512) == 0 && manual, (mask & 1024) == 0 && fatal);
    }

    public final UiErrorType getKind() {
        return this.kind;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getCompactTitle() {
        return this.compactTitle;
    }

    public final String getCompactDetail() {
        return this.compactDetail;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionDetail() {
        return this.actionDetail;
    }

    public final boolean isRetryable() {
        return this.retryable;
    }

    public final Long getUntil() {
        return this.until;
    }

    public final boolean isManual() {
        return this.manual;
    }

    public final boolean isFatal() {
        return this.fatal;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackInfo)) {
            return false;
        }
        TrackInfo other = (TrackInfo) obj;
        return this.kind == other.kind && this.title.equals(other.title) && this.detail.equals(other.detail) && Objects.equals(this.compactTitle, other.compactTitle) && Objects.equals(this.compactDetail, other.compactDetail) && Objects.equals(this.action, other.action) && Objects.equals(this.actionDetail, other.actionDetail) && this.retryable == other.retryable && Objects.equals(this.until, other.until) && this.manual == other.manual && this.fatal == other.fatal;
    }

    public final int hashCode() {
        return Objects.hash(this.kind, this.title, this.detail, this.compactTitle, this.compactDetail, this.action, this.actionDetail, this.retryable, this.until, this.manual, this.fatal);
    }

    public final String toString() {
        return "TrackInfo(kind=" + this.kind + ", title=" + this.title + ", detail=" + this.detail + ", compactTitle=" + this.compactTitle + ", compactDetail=" + this.compactDetail + ", action=" + this.action + ", actionDetail=" + this.actionDetail + ", retryable=" + this.retryable + ", until=" + this.until + ", manual=" + this.manual + ", fatal=" + this.fatal + ")";
    }
}
