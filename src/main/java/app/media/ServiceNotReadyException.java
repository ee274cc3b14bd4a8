package app.media;

import java.io.IOException;

/// Thrown when the service's security configuration is not ready yet (error code S07).
public final class ServiceNotReadyException extends IOException {
    /**
     * Extends IOException, so handlers written for I/O failures also catch this. The message is
     * always the same.
     */
    public ServiceNotReadyException() {
        super("\u670d\u52a1\u5b89\u5168\u914d\u7f6e\u5c1a\u672a\u5c31\u7eea\uff0c\u8bf7\u7a0d\u540e\u91cd\u65b0\u6253\u5f00\u5e94\u7528\u6216\u8054\u7cfb\u5ba2\u670d\uff08S07\uff09");
    }
}
