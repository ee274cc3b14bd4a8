/*
 * Holds an immutable snapshot of the active-devices screen: a loading flag, a list of items, the
 * id of a session being revoked, error and notice text, and a login-required flag. A change is
 * made by building a new instance through copy or copy$default, never by mutating fields. Equals,
 * hashCode and toString cover all six fields, so two snapshots with the same values compare equal.
 */
package app.media;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDevicesUiState {
    public final boolean loading;

    public final List items;

    /**
     * The only field that may be null; equals treats two nulls as equal and hashCode counts null
     * as 0.
     */
    public final String revokingSessionId;

    public final String error;

    public final String notice;
    public final boolean requiresLogin;

    /**
     * Items, error and notice are checked for null before assignment, so a null there fails here
     * instead of later in equals or hashCode.
     */
    public ActiveDevicesUiState(boolean loading, List items, String revokingSessionId, String error, String notice, boolean requiresLogin) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(notice, "notice");
        this.loading = loading;
        this.items = items;
        this.revokingSessionId = revokingSessionId;
        this.error = error;
        this.notice = notice;
        this.requiresLogin = requiresLogin;
    }

    /**
     * Each set bit in mask keeps the field from state and ignores the matching argument: 1
     * loading, 2 items, 4 revokingSessionId, 8 error, 16 notice, 32 requiresLogin. For example,
     * mask 62 sets every bit except 1, so only loading is taken from the arguments. The marker is
     * not read.
     */
    public static ActiveDevicesUiState copy$default(ActiveDevicesUiState state, boolean loading, List items, String revokingSessionId, String error, String notice, boolean requiresLogin, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.loading : loading, (mask & 2) != 0 ? state.items : items, (mask & 4) != 0 ? state.revokingSessionId : revokingSessionId, (mask & 8) != 0 ? state.error : error, (mask & 16) != 0 ? state.notice : notice, (mask & 32) != 0 ? state.requiresLogin : requiresLogin);
    }

    /**
     * Builds a new instance with the same list reference, so the copy and the original share one
     * items list object.
     */
    public final ActiveDevicesUiState copy(boolean loading, List items, String revokingSessionId, String error, String notice, boolean requiresLogin) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(notice, "notice");
        return new ActiveDevicesUiState(loading, items, revokingSessionId, error, notice, requiresLogin);
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getRevokingSessionId() {
        return this.revokingSessionId;
    }

    public final String getError() {
        return this.error;
    }

    public final String getNotice() {
        return this.notice;
    }

    public final boolean getRequiresLogin() {
        return this.requiresLogin;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveDevicesUiState)) {
            return false;
        }
        ActiveDevicesUiState activeDevicesUiState = (ActiveDevicesUiState) other;
        if (this.loading != activeDevicesUiState.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, activeDevicesUiState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.revokingSessionId, activeDevicesUiState.revokingSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, activeDevicesUiState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notice, activeDevicesUiState.notice)) {
            return false;
        }
        if (this.requiresLogin != activeDevicesUiState.requiresLogin) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, covering the same fields
        // equals compares, so equal states hash alike.
        int result = ((Boolean.hashCode(this.loading) * 31) + this.items.hashCode()) * 31;
        String sessionId = this.revokingSessionId;
        return ((((((result + (sessionId == null ? 0 : sessionId.hashCode())) * 31) + this.error.hashCode()) * 31) + this.notice.hashCode()) * 31) + Boolean.hashCode(this.requiresLogin);
    }

    @Override
    public String toString() {
        boolean loading = this.loading;
        List items = this.items;
        String revokingSessionId = this.revokingSessionId;
        String error = this.error;
        String notice = this.notice;
        boolean requiresLogin = this.requiresLogin;
        return "ActiveDevicesUiState(loading=" + loading + ", items=" + items + ", revokingSessionId=" + revokingSessionId + ", error=" + error + ", notice=" + notice + ", requiresLogin=" + requiresLogin + ")";
    }

    /**
     * For each field whose mask bit is set, this uses a default, with the same bit layout as
     * copy$default: loading true, an empty list, no revoking session, empty error and notice, and
     * requiresLogin false. A state built with every bit set therefore starts out loading.
     */
    public ActiveDevicesUiState(boolean loading, List items, String revokingSessionId, String error, String notice, boolean requiresLogin, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : loading, (mask & 2) != 0 ? CollectionsKt.emptyList() : items, (mask & 4) != 0 ? null : revokingSessionId, (mask & 8) != 0 ? "" : error, (mask & 16) != 0 ? "" : notice, (mask & 32) != 0 ? false : requiresLogin);
    }
}
