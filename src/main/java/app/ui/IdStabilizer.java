/*
 * Holds the newest currentId until the candidate agrees with it, using lastId and changed to
 * remember what the previous call saw.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class IdStabilizer {
    public String lastId;
    public boolean changed;

    // After currentId changes, keeps returning it until candidateId catches up with it.
    public final String resolve(String currentId, String candidateId) {
        Intrinsics.checkNotNullParameter(currentId, "currentId");
        if (!Intrinsics.areEqual(currentId, this.lastId)) {
            this.lastId = currentId;
            this.changed = !Intrinsics.areEqual(candidateId, currentId);
        } else if (this.changed && Intrinsics.areEqual(candidateId, currentId)) {
            this.changed = false;
        }
        // Once caught up, candidates pass through: resolve("a", "c") then returns "c".
        return this.changed ? currentId : candidateId;
    }
}
