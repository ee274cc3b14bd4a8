/*
 * Reducers for the active-devices screen. Each takes an ActiveDevicesUiState and returns a copy
 * with a few fields replaced for one event. Incoming lists are sorted before they are stored, and
 * removal filters the current list by session id. The single INSTANCE keeps no state of its own.
 */
package app.media;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SessionStateReducer {
    public static final SessionStateReducer INSTANCE = new SessionStateReducer();

    /**
     * Bit 4 of the mask stands for isError and sets it to false. The other bits are not looked at
     * here.
     */
    public static ActiveDevicesUiState withNotice$default(SessionStateReducer reducer, ActiveDevicesUiState current, String message, boolean isError, int mask, Object marker) {
        if ((mask & 4) != 0) {
            isError = false;
        }
        return reducer.withNotice(current, message, isError);
    }

    public final ActiveDevicesUiState withLoading(ActiveDevicesUiState current) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        // Turns loading on and passes null for the values it does not set. The mask 22 sent
        // alongside flags those same positions.
        return ActiveDevicesUiState.copy$default(current, true, null, null, "", null, false, 22, null);
    }

    public final ActiveDevicesUiState withItems(ActiveDevicesUiState current, List items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Sorts before storing, so every list this reducer puts into the state is already in
        // display order.
        return ActiveDevicesUiState.copy$default(current, false, sortSessions(items), null, "", null, false, 20, null);
    }

    public final ActiveDevicesUiState withMessage(ActiveDevicesUiState current, String message, boolean isError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        // Same loading-off update as withItems, but it carries a message and an error flag instead
        // of a new list.
        return ActiveDevicesUiState.copy$default(current, false, null, null, message, null, isError, 22, null);
    }

    public final ActiveDevicesUiState withNotice(ActiveDevicesUiState current, String message, boolean isError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        return ActiveDevicesUiState.copy$default(current, false, null, null, message, "", isError, 3, null);
    }

    public final ActiveDevicesUiState withSelectedSession(ActiveDevicesUiState current, String sessionId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // Selecting a session passes empty text for both message arguments and false for the error
        // flag.
        return ActiveDevicesUiState.copy$default(current, false, null, sessionId, "", "", false, 35, null);
    }

    public final ActiveDevicesUiState withoutSession(ActiveDevicesUiState current, String sessionId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // Keeps every item whose id differs. An unknown id keeps the same items, but the state
        // still gets a new list and the fixed removal notice.
        Iterable iterable = current.getItems();
        ArrayList remaining = new ArrayList<>();
        for (Object next : iterable) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((AccountSessionItem) next).getSessionId(), sessionId)) {
                remaining.add(next);
            }
        }
        return ActiveDevicesUiState.copy$default(current, false, remaining, null, "", "\u5df2\u5c06\u8be5\u8bbe\u5907\u8fdc\u7a0b\u4e0b\u7ebf", false, 33, null);
    }

    public final List sortSessions(List items) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // Current session first, then most recently active, then newest, then by session id.
        Comparator sessionIdComparator = new SessionIdComparator(new CreatedAtComparator(new LastActiveComparator(new PlatformComparator())));
        // Returns a new list and leaves the input unchanged. The sort is stable, so items the
        // comparator ranks equal keep their order.
        return kotlin.collections.CollectionsKt.sortedWith(items, sessionIdComparator);
    }
}
