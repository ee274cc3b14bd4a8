/*
 * IOException subclass that carries one fixed user-facing message and no cause.
 */
package app.media;

import java.io.IOException;

public final class ServiceConfigUnavailableException extends IOException {
    public ServiceConfigUnavailableException() {
        super("暂时无法获取服务配置，请检查网络后重试");
    }
}
