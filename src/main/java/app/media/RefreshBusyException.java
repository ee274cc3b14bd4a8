package app.media;

import java.io.IOException;

/** A discovery refresh is already running (or ran a moment ago), so this caller gets no result. */
public final class RefreshBusyException extends IOException {
    public RefreshBusyException() {
        super("安全配置正在刷新，请稍后重试");
    }
}
