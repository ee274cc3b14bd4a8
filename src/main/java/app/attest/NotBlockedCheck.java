package app.attest;

import com.eldetor.app.security.guard.SecurityRuntime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotBlockedCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public static final NotBlockedCheck INSTANCE = new NotBlockedCheck();

    public NotBlockedCheck() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // True only when neither the server's device block (BlockTrackerHolder) nor SecurityRuntime reports a block.
        return BlockTrackerHolder.blockTracker.currentBlock() == null && !SecurityRuntime.blocked();
    }
}
