/*
 * IOException with a fixed message and no extra state.
 */
package app.media;

import java.io.IOException;

public final class SecurityConfigStaleException extends IOException {
    public SecurityConfigStaleException() {
        super("服务安全配置已更新，请重试");
    }
}
