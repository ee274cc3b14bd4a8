package app.media;

import java.io.IOException;

/** A fetch found the refresh flag already taken by another caller. */
public final class RefreshConflictException extends IOException {
    public RefreshConflictException() {
        super("安全配置刷新冲突");
    }
}
