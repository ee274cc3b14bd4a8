/*
 * Holds an immutable description of a failed request for the UI: display texts, an ErrorKind, an
 * optional until value and a manual flag. Both construction and copy reject a null title, detail,
 * action or kind. The masked constructor fills in defaults, and copy$default builds changed
 * copies. equals, hashCode and toString cover all six fields.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.account.Strings;

public final class UiRequestFailure {
    public final String action;
    public final String detail;
    public final boolean manual;
    public final ErrorKind kind;
    public final String title;
    /**
     * This is the only nullable field. equals compares it null-safely, and hashCode counts null as
     * 0.
     */
    public final Long until;

    public UiRequestFailure(String title, String detail, String action, ErrorKind errorKind, Long until, boolean manual) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(errorKind, "kind");
        this.title = title;
        this.detail = detail;
        this.action = action;
        this.kind = errorKind;
        this.until = until;
        this.manual = manual;
    }

    /**
     * Each set mask bit keeps this instance's field, and each clear bit takes the argument: 1
     * title, 2 detail, 4 action, 8 kind, 16 until, 32 manual. The result still goes through the
     * null checks in copy.
     */
    public static UiRequestFailure copy$default(UiRequestFailure uiRequestFailure, String title, String detail, String action, ErrorKind errorKind, Long until, boolean manual, int mask, Object unused) {
        if ((mask & 1) != 0) {
            title = uiRequestFailure.title;
        }
        if ((mask & 2) != 0) {
            detail = uiRequestFailure.detail;
        }
        String newDetail = detail;
        if ((mask & 4) != 0) {
            action = uiRequestFailure.action;
        }
        String newAction = action;
        if ((mask & 8) != 0) {
            errorKind = uiRequestFailure.kind;
        }
        ErrorKind newKind = errorKind;
        if ((mask & 16) != 0) {
            until = uiRequestFailure.until;
        }
        Long newUntil = until;
        if ((mask & 32) != 0) {
            manual = uiRequestFailure.manual;
        }
        return uiRequestFailure.copy(title, newDetail, newAction, newKind, newUntil, manual);
    }

    public final UiRequestFailure copy(String title, String detail, String action, ErrorKind errorKind, Long until, boolean manual) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(errorKind, "kind");
        return new UiRequestFailure(title, detail, action, errorKind, until, manual);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiRequestFailure)) {
            return false;
        }
        UiRequestFailure uiRequestFailure = (UiRequestFailure) obj;
        if (!Intrinsics.areEqual(this.title, uiRequestFailure.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detail, uiRequestFailure.detail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, uiRequestFailure.action)) {
            return false;
        }
        // kind is compared with !=, which is by reference, while the strings and until use
        // null-safe equals.
        if (this.kind != uiRequestFailure.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.until, uiRequestFailure.until)) {
            return false;
        }
        return this.manual == uiRequestFailure.manual;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final ErrorKind getKind() {
        return this.kind;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Long getUntil() {
        return this.until;
    }

    public final int hashCode() {
        // Combines the same six fields as equals, so equal failures hash alike.
        int hashCode = ((((((this.title.hashCode() * 31) + this.detail.hashCode()) * 31) + this.action.hashCode()) * 31) + this.kind.hashCode()) * 31;
        Long until = this.until;
        return ((hashCode + (until == null ? 0 : until.hashCode())) * 31) + Boolean.hashCode(this.manual);
    }

    public final boolean isManual() {
        return this.manual;
    }

    public final String toString() {
        String title = this.title;
        String detail = this.detail;
        String action = this.action;
        ErrorKind errorKind = this.kind;
        Long until = this.until;
        boolean manual = this.manual;
        return "UiRequestFailure(title=" + title + ", detail=" + detail + ", action=" + action + ", kind=" + errorKind + ", until=" + until + ", manual=" + manual + ")";
    }

    public UiRequestFailure(String title, String detail, String action, ErrorKind errorKind, Long until, boolean manual, int mask, DefaultConstructorMarker marker) {
        // Only bits 4, 8, 16 and 32 have defaults: action becomes the "retry" text, kind GENERAL,
        // until null and manual false. Title and detail are always taken as passed, and
        // Strings.text is called only when the action default is used.
        this(title, detail, (mask & 4) != 0 ? Strings.text("retry") : action, (mask & 8) != 0 ? ErrorKind.GENERAL : errorKind, (mask & 16) != 0 ? null : until, (mask & 32) != 0 ? false : manual);
    }
}
