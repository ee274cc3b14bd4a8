package app.media;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SessionStateReducer {
    public static final SessionStateReducer INSTANCE = new SessionStateReducer();

    public static ActiveDevicesUiState withNotice$default(SessionStateReducer reducer, ActiveDevicesUiState current, String message, boolean isError, int mask, Object marker) {
        if ((mask & 4) != 0) {
            isError = false;
        }
        return reducer.withNotice(current, message, isError);
    }

    public final ActiveDevicesUiState withLoading(ActiveDevicesUiState current) {
        z3.o_2.e(current, "current");
        return ActiveDevicesUiState.copyState$default(current, true, null, null, "", null, false, 22, null);
    }

    public final ActiveDevicesUiState withItems(ActiveDevicesUiState current, List items) {
        z3.o_2.e(current, "current");
        z3.o_2.e(items, "items");
        return ActiveDevicesUiState.copyState$default(current, false, sortSessions(items), null, "", null, false, 20, null);
    }

    public final ActiveDevicesUiState withMessage(ActiveDevicesUiState current, String message, boolean isError) {
        z3.o_2.e(current, "current");
        z3.o_2.e(message, "message");
        return ActiveDevicesUiState.copyState$default(current, false, null, null, message, null, isError, 22, null);
    }

    public final ActiveDevicesUiState withNotice(ActiveDevicesUiState current, String message, boolean isError) {
        z3.o_2.e(current, "current");
        z3.o_2.e(message, "message");
        return ActiveDevicesUiState.copyState$default(current, false, null, null, message, "", isError, 3, null);
    }

    public final ActiveDevicesUiState withSelectedSession(ActiveDevicesUiState current, String sessionId) {
        z3.o_2.e(current, "current");
        z3.o_2.e(sessionId, "sessionId");
        return ActiveDevicesUiState.copyState$default(current, false, null, sessionId, "", "", false, 35, null);
    }

    public final ActiveDevicesUiState withoutSession(ActiveDevicesUiState current, String sessionId) {
        z3.o_2.e(current, "current");
        z3.o_2.e(sessionId, "sessionId");
        Iterable iterable = current.getItems();
        ArrayList remaining = new ArrayList<>();
        for (Object next : iterable) {
            if (!z3.o_2.a(((AccountSessionItem) next).getSessionId(), sessionId)) {
                remaining.add(next);
            }
        }
        return ActiveDevicesUiState.copyState$default(current, false, remaining, null, "", "\u5df2\u5c06\u8be5\u8bbe\u5907\u8fdc\u7a0b\u4e0b\u7ebf", false, 33, null);
    }

    public final List sortSessions(List items) {
        z3.o_2.e(items, "items");
        // Current session first, then most recently active, then newest, then by session id.
        Comparator sessionIdComparator = new SessionIdComparator(new CreatedAtComparator(new LastActiveComparator(new PlatformComparator())));
        return m3.z_2.J0(items, sessionIdComparator);
    }
}
